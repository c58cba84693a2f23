/*
 * Drives the main screen after login to check its tab bar and the workbench entries, which depend
 * on the account, the device's location state and the location permission. Each test grants or
 * withholds location permission first, and then main() logs in and follows the launcher to
 * MainActivity. main() drains the intents started along the way, so later checks see only the
 * starts that the test's own taps cause. tapEntry scrolls the workbench list until the row is
 * bound and then clicks it. nextStarted reports the resulting start by class name, or by action
 * for implicit intents. answer() completes a pending permission request through the activity's own
 * result dispatch.
 */
package com.syririx.abrenewable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.syririx.abrenewable.fragment.MainScrollingFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the five tabs of the main screen and the workbench's gated entries. */
public class MainScreenTest extends AppTest {
    /**
     * Activity.requestPermissions starts an intent with this action, so a permission request
     * appears in the started-activity queue like any other start.
     */
    private static final String REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    /**
     * Fine and coarse location are granted or denied as a pair, and answer() always replies with
     * two results to match.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Logs in through the stand-in; the launcher then opens the main screen for the saved cookie. */
    private MainActivity main(String phone, boolean locationOn) {
        // Set before any activity is built, so every screen created afterwards sees this provider
        // state.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(locationOn);
        loggedIn(phone);
        MainActivity main = next(Robolectric.buildActivity(LoginActivity.class).create().get(), MainActivity.class);
        // Each call pops one started intent, so this loop empties the queue and the first
        // nextStarted afterwards returns a start caused by the test.
        while (shadowOf(main).getNextStartedActivity() != null) { } // the login's own starts
        return main;
    }

    /**
     * Looked up on every call rather than cached; get() throws NoSuchElementException if the main
     * screen holds no workbench fragment.
     */
    private static MainScrollingFragment workbench(MainActivity main) {
        return (MainScrollingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainScrollingFragment).findFirst().get();
    }

    private static void tapEntry(MainActivity main, int row) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled to and settled before its holder is fetched.
        workbench(main).binding.mainRecycleView.scrollToPosition(row);
        settle();
        workbench(main).binding.mainRecycleView.findViewHolderForAdapterPosition(row).itemView.performClick();
        settle();
    }

    private static String nextStarted(MainActivity main) {
        Intent i = shadowOf(main).getNextStartedActivity();
        // An explicit intent is reported by its class name, an implicit one such as a settings or
        // view intent by its action, and null means nothing was started.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    @Test
    public void fiveTabsAndAnEntry() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        MainActivity main = main("13800000001", true);
        TabLayout tabs = main.findViewById(R.id.main_tab);
        // The five titles in tab order; index 4 is the last tab, selected below.
        String[] titles = {"工作台", "订单", "数据", "圈子", "我的"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_menu_item)).getText().toString());
            assertNotNull(((android.widget.ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_menu_img)).getDrawable());
        }
        // Selecting the last tab moves the pager to page 4 and sets the status bar to color53, and
        // going back to tab 0 sets it to gray82.
        tabs.getTabAt(4).select();
        settle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(ContextCompat.getColor(main, R.color.color53), main.getWindow().getStatusBarColor());
        tabs.getTabAt(0).select();
        settle();
        assertEquals(ContextCompat.getColor(main, R.color.gray82), main.getWindow().getStatusBarColor());

        // With location on and permission granted, row 0 opens SheQuHuiShouActivity, and the qun
        // view opens an ACTION_VIEW intent.
        tapEntry(main, 0);
        assertEquals(SheQuHuiShouActivity.class.getName(), nextStarted(main));
        workbench(main).binding.qun.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(main));
    }

    @Test
    public void missingCodeRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // The account logged in here gets a different result on each row: row 3 shows the dialog
        // checked below, row 1 is refused with a toast, and row 2 still opens ExpensesActivity.
        MainActivity main = main("13800000003", true);
        tapEntry(main, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("申请权限", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        tapEntry(main, 1);
        assertEquals("您没有该业务使用权限", ShadowToast.getTextOfLatestToast());
        tapEntry(main, 2);
        assertEquals("com.syririx.abrenewable.view.ExpensesActivity", nextStarted(main));
    }

    @Test
    public void locationOffOpensSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Permission is granted but location is off, so row 0 sends the user to the system
        // location settings instead of opening the entry.
        MainActivity main = main("13800000001", false);
        tapEntry(main, 0);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(main));
    }

    /** Answers the pending permission request as the system does, granting or denying both. */
    private static void answer(MainActivity main, int result) {
        // The last recorded request supplies the request code and the permission names that the
        // reply must echo.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // These extras mirror the platform's permission result intent, and both entries carry the
        // same result, so a partial grant is never produced.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        // On a grant the shadow's permission state is updated as well, so a later permission check
        // agrees with the reply.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // dispatchRequestPermissionsResult is not part of the public Activity API, so it is called
        // reflectively to route the reply the way the system does.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
        // Settling lets the dialog or start that the callback triggers happen before the test
        // checks for it.
        settle();
    }

    @Test
    public void locationPermissionAsked() {
        // No location permission is granted in this test, so tapping row 1 requests it instead of
        // opening the entry.
        MainActivity main = main("13800000001", true);
        tapEntry(main, 1);
        assertEquals(REQUEST, nextStarted(main));
        // A denial shows an explanation dialog and starts nothing, and the next tap asks again.
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("权限说明", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(null, nextStarted(main));

        tapEntry(main, 1);
        assertEquals(REQUEST, nextStarted(main));
        // Once both permissions are granted, the pending tap goes straight on to ChuKuActivity.
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(ChuKuActivity.class.getName(), nextStarted(main));
    }
}
