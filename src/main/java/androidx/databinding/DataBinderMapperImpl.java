/*
 * Resolves data-binding layouts to their binding classes. A layout id from R.layout, or a view tag
 * such as "layout/bar_chart_item_0", is matched against the same four layouts, and any other value
 * gives null or 0. Variable ids become names by their position in BR.
 */
package androidx.databinding;

import android.view.View;

import com.syririx.abrenewable.R;
import com.syririx.abrenewable.databinding.BarChartItemBindingImpl;
import com.syririx.abrenewable.databinding.LayoutDataShouhuoBindingImpl;
import com.syririx.abrenewable.databinding.ScecondCategoryItemBindingImpl;
import com.syririx.abrenewable.databinding.SecondCategoryItemBindingImpl;

/**
 * Stands in for the mapper the data-binding compiler generates (DataBindingUtil instantiates this
 * name): maps the four data-binding layouts to their Impl classes. Variable ids as in the Impls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The index is the variable id, so the order must follow the ids: 1 gives "data" and 3 gives
   * "viewModel".
   */
  private static final String[] BR = {"_all", "data", "date", "viewModel"};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.layout_data_shouhuo) return new LayoutDataShouhuoBindingImpl(component, view);
    if (layoutId == R.layout.bar_chart_item) return new BarChartItemBindingImpl(component, view);
    if (layoutId == R.layout.scecond_category_item) return new ScecondCategoryItemBindingImpl(component, view);
    if (layoutId == R.layout.second_category_item) return new SecondCategoryItemBindingImpl(component, view);
    // An unknown layout id returns null instead of throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here binds several root views, so this returns null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag becomes the empty string, which matches no case and returns 0, so the switch does
    // not throw on null.
    switch (tag == null ? "" : tag) {
      case "layout/layout_data_shouhuo_0": return R.layout.layout_data_shouhuo;
      case "layout/bar_chart_item_0": return R.layout.bar_chart_item;
      case "layout/scecond_category_item_0": return R.layout.scecond_category_item;
      case "layout/second_category_item_0": return R.layout.second_category_item;
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids outside 0 to 3, such as -1 or 4, give null instead of an index error.
    return id >= 0 && id < BR.length ? BR[id] : null;
  }
}
