package adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over a list of strings; callers fill {@link #items} before handing it to the wheel.
 */
public class StringWheelAdapter implements WheelAdapter<String> {
    public List<String> items = new ArrayList<>();

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        // An index outside 0 until getItemsCount throws, as List.get does.
        return items.get(index);
    }
}
