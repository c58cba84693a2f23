/*
 * Drives the app through its first screens under Robolectric while a local backend answers its
 * requests. start owns the backend for the whole run and stops it in the finally block, even when
 * a screen throws. It feeds each started intent to show, which builds the activity, draws it to a
 * PNG and returns it. Then start clicks that screen's guide or login control. settle is the only
 * way posted work runs, because the main looper is paused.
 */
package com.syririx.abrenewable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.syririx.abrenewable.backend.Backend;
import com.syririx.abrenewable.data.DomainClient;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test: surefire's default patterns skip it). Starts the backend stand-in, points
 * DomainClient at it, launches the MAIN/LAUNCHER activity as the manifest names it and follows the
 * screens a user reaches: the guide's finish button, then a login with the seeded user. Saves a
 * screenshot of each screen under target/screenshots/ and prints which activity shows.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        // Set before any activity exists, so the first screen's requests already reach the
        // in-process server.
        DomainClient.getInstance().setDomain(backend.baseUrl());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Gives the intent an explicit component; show needs one because it loads the class
            // from getComponent().
            launch.setClassName(launch.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(launch, 0).activityInfo.name);
            Activity a = show(launch, 1);
            // Step 1 is the launch screen. At most five more screens follow, so a loop of screens
            // still ends, and each step numbers its screenshot.
            for (int step = 2; step <= 6 && a != null; step++) {
                View finishGuide = a.findViewById(R.id.finishGuideBtn);
                View login = a.findViewById(R.id.login);
                if (finishGuide != null) {
                    finishGuide.performClick();
                } else if (login != null && a instanceof LoginActivity) {
                    ((LoginActivity) a).getBinding().username.setText("13800000001");
                    ((LoginActivity) a).getBinding().password.setText("000001");
                    ((LoginActivity) a).getBinding().agreeCheckbox.setChecked(true);
                    login.performClick();
                    // Login goes over HTTP to another thread, so the looper is pumped for about
                    // two seconds before the code looks for the next started activity.
                    settle();
                } else {
                    break;
                }
                Intent next = shadowOf(a).getNextStartedActivity();
                // No started activity means the screen stayed put, so the walk ends here.
                if (next == null) break;
                a = show(next, step);
            }
        } finally {
            backend.stop();
        }
    }

    private static void settle() throws InterruptedException {
        // 40 rounds of 50 ms is about 2 s. Idling between sleeps runs main-looper tasks posted
        // from other threads while waiting.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static Activity show(Intent intent, int step) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(
                intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        Activity a = c.get();
        // Checked right after create, so a screen that only redirects is neither shown nor saved.
        // Its successor keeps the same step number.
        if (a.isFinishing()) {
            // It handed on in onCreate, as LoginActivity does to the guide or the main screen.
            System.out.println("Passed through: " + a.getClass().getSimpleName());
            return show(shadowOf(a).getNextStartedActivity(), step);
        }
        // Taking the activity to visible attaches and lays out the window, which gives the decor
        // view a real size to draw.
        c.start().postCreate(null).resume().visible();
        settle();
        System.out.println("Showing: " + a.getClass().getSimpleName());
        View root = a.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured view still yields a
        // 1×1 image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        // Step 1 on LoginActivity, for example, writes "1-LoginActivity.png".
        try (FileOutputStream out = new FileOutputStream(new File(dir, step + "-" + a.getClass().getSimpleName() + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return a;
    }
}
