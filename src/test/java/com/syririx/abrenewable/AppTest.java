package com.syririx.abrenewable;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.syririx.abrenewable.backend.Backend;
import com.syririx.abrenewable.data.DomainClient;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test base: a fresh backend stand-in per test, DomainClient pointed at it, and a wait that runs the main looper. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * A new backend for every test, so orders and accounts never carry over.
     */
    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        // Set before any screen is built, so every request of the test goes to this test's
        // backend.
        DomainClient.getInstance().setDomain(backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), failing after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline: network answers come from other threads, so real time has to pass
        // between looper runs.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // In PAUSED mode, posted tasks run only when the main looper is idled explicitly.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a check made right at the end can
            // still pass.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Lets pending network calls answer and their callbacks run: returns once the main looper got nothing new for 300 ms. */
    protected static void settle() {
        // busy is the last time the looper still had queued work.
        long start = System.currentTimeMillis(), busy = start;
        while (System.currentTimeMillis() - start < 10_000) {
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) busy = System.currentTimeMillis();
            ShadowLooper.idleMainLooper();
            long now = System.currentTimeMillis();
            // Runs at least 500 ms even if the looper was idle from the start, then needs 300 ms
            // with nothing new; after 10 s it returns without failing.
            if (now - start >= 500 && now - busy >= 300) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    protected static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The intent as another activity receives it on a phone: through a Parcel, so lists in it are copies. */
    protected static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Without the test class loader, the app's own Parcelable extras could not be read back.
        copy.setExtrasClassLoader(AppTest.class.getClassLoader());
        return copy;
    }

    /** Saves the flags and login a user has after the guide and a login with the given seed phone. */
    protected void loggedIn(String phone) {
        SharePerfenceUtil.getInstance().saveInt("hasSeeGuide", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().username.setText(phone);
        // The seed password is the last six digits of the phone; a phone shorter than six
        // characters throws.
        login.getBinding().password.setText(phone.substring(phone.length() - 6));
        login.getBinding().agreeCheckbox.setChecked(true);
        login.getBinding().login.performClick();
        waitFor(login::isFinishing);
    }

    /** The activity the given one started last, built and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent, so a second call yields the one started
        // before it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps plate slot i, then types the keys on the plate keyboard. */
    protected static void typePlate(Activity a, int slot, String keys) {
        RecyclerView slots = a.findViewById(R.id.carNumber_rv);
        slots.findViewHolderForAdapterPosition(slot).itemView.findViewById(R.id.tv_car_number).performClick();
        ShadowLooper.idleMainLooper();
        KeyboardView kv = a.findViewById(R.id.keyboard_view);
        for (char c : keys.toCharArray()) {
            // Repeated for each key so every touch lands on a measured, laid-out view 1080 px
            // wide.
            kv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            kv.layout(0, 0, kv.getMeasuredWidth(), kv.getMeasuredHeight());
            // Keys are matched on their first code; a character not on the keyboard throws
            // NoSuchElementException.
            Keyboard.Key key = kv.getKeyboard().getKeys().stream().filter(k -> k.codes[0] == c).findFirst().orElseThrow();
            // Touches the centre of the key, offset by the view's padding.
            float x = kv.getPaddingLeft() + key.x + key.width / 2f, y = kv.getPaddingTop() + key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            kv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // UP follows DOWN 50 ms later, a short tap.
            kv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
        }
    }
}
