/*
 * Exercises the receipt screen SheQuHuiShouActivity under Robolectric: finding the nearest site
 * from a simulated fix, weighing goods into the cart, the price arithmetic of the weighing sheet,
 * and editing both category lists, including reordering in DragSortActivity. Each test starts from
 * open(), which grants location, waits for categories and returns the screen, then acts through
 * dialogs read back as ShadowDialog's latest dialog. ListView rows are built straight from the
 * adapter by row(), so clicks and reads need no layout. RecyclerViews in dialogs and in
 * DragSortActivity must first be laid out by layout() before they have rows. What settling hands
 * on is read from the started intent's bundle.
 */
package com.syririx.abrenewable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.syririx.abrenewable.adapter.PinnedAdapter;
import com.syririx.abrenewable.data.huishou.CategoriesDataItem;
import com.syririx.abrenewable.data.huishou.ReceiptData;
import com.syririx.abrenewable.view.DragSortActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: receipt registration (SheQuHuiShouActivity): site, categories, weighing into the cart, category management. */
public class ReceiptTest extends AppTest {

    /**
     * Adds 10 kg of the first item at 1.2 (12) and 12 pieces of a second category's item at 3.0
     * each (36), so the total is 12 + 36 = 48 over 2 lines, with red points 1, none, 1 on the
     * left; calBtn and saveBtn then hand on the same 2 lines with status 1 and 2.
     */
    @Test
    public void weighItemIntoCartThenSettleOrKeep() {
        SheQuHuiShouActivity a = open();
        assertEquals("东城回收站", a.binding.locationNameTv.getText().toString());
        assertEquals(Arrays.asList("废纸", "废金属", "废塑料"), names(a.binding.lvLeft, R.id.tv_left));
        assertEquals(Arrays.asList("黄板纸", "书本纸"), names(a.binding.lvRight, R.id.tv_content));

        Dialog d = weigh(a, 0, "10");
        assertEquals("12", text(d, R.id.realPay_value));
        click(d, R.id.make_sure);
        // A second line from another first-level category: each category's red count follows its own lines.
        a.binding.lvLeft.performItemClick(row(a.binding.lvLeft, 2), 2, 2);
        // Selecting a left row reloads the right list, so the weighing waits until 塑料桶 from the
        // new category shows.
        waitFor(() -> names(a.binding.lvRight, R.id.tv_content).contains("塑料桶"));
        click(weigh(a, 1, "12"), R.id.make_sure);
        assertEquals("2", a.binding.chooseRedValue.getText().toString());
        assertEquals("¥48", a.binding.calTotalPrice.getText().toString());
        assertEquals(Arrays.asList("1", "", "1"), names(a.binding.lvLeft, R.id.left_redPoint_value));

        // carIcon opens the cart as the latest dialog; cart() lays it out on each read so the
        // holders at 0 and 1 exist.
        a.binding.carIcon.performClick();
        assertEquals(2, cart().getAdapter().getItemCount());
        assertEquals("1.2元/公斤", text(cart().findViewHolderForAdapterPosition(0).itemView, R.id.receiptPrice_value));
        View piece = cart().findViewHolderForAdapterPosition(1).itemView;
        assertEquals("12.0个", text(piece, R.id.storagePrice_value));
        assertEquals("3.0元/个", text(piece, R.id.receiptPrice_value));

        a.binding.calBtn.performClick();
        assertSettle(a, 1, 2);
        // The cart survives calBtn: saveBtn right after it still hands on both lines, differing
        // only in status.
        a.binding.saveBtn.performClick();
        assertSettle(a, 2, 2);
    }

    /**
     * Tapping one row below the wheel's centre picks 朝阳回收站 instead of the nearest site; a fresh
     * screen keeps that pick until it is stored with a time 86 400 000 ms, one day, earlier, when
     * the nearest site 东城回收站 comes back.
     */
    @Test
    public void pickedSiteIsKeptForTheDay() {
        SheQuHuiShouActivity a = open();
        a.binding.sitesVg.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View wheel = layout(d).findViewById(R.id.wheelview);
        // The row height is taken as three times 16sp, converted to pixels with the display's
        // metrics, so the tap lands on the row under the selected one.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 3;
        tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + row);
        click(d, R.id.make_sure);
        assertEquals("朝阳回收站", a.binding.locationNameTv.getText().toString());

        assertEquals("朝阳回收站", open().binding.locationNameTv.getText().toString());
        SharePerfenceUtil.getInstance().saveSiteId(1, System.currentTimeMillis() - 86_400_000L);
        assertEquals("东城回收站", open().binding.locationNameTv.getText().toString());
    }

    /**
     * Two lines, 10 kg at 1.2 (12) and 5 kg of 书本纸 (5), give 17; editing 书本纸 to 8 kg gives 12 + 8
     * = 20 with still 2 lines. Deleting the 12 line leaves ¥8, and deleting the last hides the
     * count, shows ¥0 and disables calBtn.
     */
    @Test
    public void editAndDeleteCartLine() {
        SheQuHuiShouActivity a = open();
        click(weigh(a, 0, "10"), R.id.make_sure);
        click(weigh(a, 1, "5"), R.id.make_sure);
        assertEquals("¥17", a.binding.calTotalPrice.getText().toString());

        a.binding.carIcon.performClick();
        cart().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.change_btn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("书本纸", text(edit, R.id.children_name));
        assertEquals("5", text(edit, R.id.liang_value));
        setText(edit, R.id.liang_value, "8");
        // The sheet recomputes the line total as the weight is typed: 8 kg at 1 per kg gives 8.
        assertEquals("8", text(edit, R.id.realPay_value));
        click(edit, R.id.make_sure);
        assertEquals("2", a.binding.chooseRedValue.getText().toString());
        assertEquals("¥20", a.binding.calTotalPrice.getText().toString());

        a.binding.carIcon.performClick();
        assertEquals("8.0公斤", text(cart().findViewHolderForAdapterPosition(1).itemView, R.id.storagePrice_value));
        // Deleted while another category is selected: the line's own category counts down.
        a.binding.lvLeft.performItemClick(row(a.binding.lvLeft, 2), 2, 2);
        // The cart is still the latest dialog, so row 0, the 黄板纸 line, is deleted; 书本纸 stays under
        // the first category, which keeps its 1.
        cart().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.change_btn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.make_delete);
        assertEquals("1", a.binding.chooseRedValue.getText().toString());
        assertEquals("¥8", a.binding.calTotalPrice.getText().toString());
        assertEquals(Arrays.asList("1", "", ""), names(a.binding.lvLeft, R.id.left_redPoint_value));

        a.binding.carIcon.performClick();
        cart().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.change_btn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.make_delete);
        assertEquals(View.GONE, a.binding.chooseRedValue.getVisibility());
        assertEquals("¥0", a.binding.calTotalPrice.getText().toString());
        assertFalse(a.binding.calBtn.isEnabled());
        assertEquals("", names(a.binding.lvLeft, R.id.left_redPoint_value).get(0));
    }

    /**
     * Adds, renames, moves to top and bottom, sorts and deletes first-level categories, then
     * checks that a fresh screen shows the stored order without the deleted one.
     */
    @Test
    public void manageFirstLevelCategories() {
        SheQuHuiShouActivity a = open();
        ListView left = a.binding.lvLeft;
        // The footer row below the categories opens the add dialog.
        footer(left).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        setText(add, R.id.things_value, "废玻璃");
        click(add, R.id.make_sure);
        // The list is waited on until its 4th row exists, and the new category sits last.
        waitFor(() -> count(left) == 4);
        assertEquals("废玻璃", names(left, R.id.tv_left).get(3));

        // A long-press opens a menu dialog; changeBtn opens the edit dialog prefilled with the
        // current name.
        longPress(left, 3);
        click(ShadowDialog.getLatestDialog(), R.id.changeBtn);
        Dialog change = ShadowDialog.getLatestDialog();
        assertEquals("废玻璃", text(change, R.id.things_value));
        setText(change, R.id.things_value, "玻璃");
        click(change, R.id.make_sure);
        waitFor(() -> names(left, R.id.tv_left).get(3).equals("玻璃"));

        longPress(left, 3);
        click(ShadowDialog.getLatestDialog(), R.id.alignToTopLin);
        assertEquals(Arrays.asList("玻璃", "废纸", "废金属", "废塑料"), names(left, R.id.tv_left));
        longPress(left, 0);
        click(ShadowDialog.getLatestDialog(), R.id.alignToBottomLin);
        assertEquals(Arrays.asList("废纸", "废金属", "废塑料", "玻璃"), names(left, R.id.tv_left));

        // Sort: drag the first row below the second in DragSortActivity, then back.
        longPress(left, 0);
        click(ShadowDialog.getLatestDialog(), R.id.sortLin);
        // Sorting runs in DragSortActivity started for a result; its list needs a laid-out window
        // before it has child rows.
        ShadowActivity.IntentForResult sort = shadowOf(a).getNextStartedActivityForResult();
        DragSortActivity drag = Robolectric.buildActivity(DragSortActivity.class, sort.intent).setup().get();
        RecyclerView rv = layout(drag).findViewById(R.id.sortRv);
        assertEquals(4, rv.getChildCount());
        // Dragging row 0 down by the distance from its top to row 1's bottom swaps the first two
        // rows.
        dragDown(rv, rv.getChildAt(0), rv.getChildAt(1).getBottom() - rv.getChildAt(0).getTop());
        View third = rv.getChildAt(2);
        swipe(rv, third, 400); // rows only move up and down: a sideways swipe leaves the row in place
        assertEquals(0f, third.getTranslationX(), 0f);
        drag.findViewById(R.id.back_btn).performClick();
        assertTrue(drag.isFinishing());
        // The sorted order reaches the receipt screen only through the result handed over by hand,
        // after back_btn finished the sort screen.
        shadowOf(a).receiveResult(sort.intent, shadowOf(drag).getResultCode(), shadowOf(drag).getResultIntent());
        assertEquals(Arrays.asList("废金属", "废纸", "废塑料", "玻璃"), names(left, R.id.tv_left));

        longPress(left, 2);
        // Row 2, 废塑料 after the sort, is deleted; settle() lets the change finish before a new
        // screen reads the stored list.
        click(ShadowDialog.getLatestDialog(), R.id.deleteBtn);
        waitFor(() -> count(left) == 3);
        settle();

        SheQuHuiShouActivity again = open();
        assertEquals(Arrays.asList("废金属", "废纸", "玻璃"), names(again.binding.lvLeft, R.id.tv_left));
    }

    /**
     * A long-press on a right row offers addBtn; the new item takes a name, price_value and
     * chu_value and lands last, at index 2. Its price is then changed from 1.1 to 1.25 and row 0
     * is deleted, and a fresh screen keeps both.
     */
    @Test
    public void manageSecondLevelCategories() {
        SheQuHuiShouActivity a = open();
        ListView right = a.binding.lvRight;
        longPress(right, 1);
        click(ShadowDialog.getLatestDialog(), R.id.addBtn);
        Dialog add = ShadowDialog.getLatestDialog();
        setText(add, R.id.things_value, "纸箱");
        setText(add, R.id.price_value, "1.1");
        setText(add, R.id.chu_value, "1.4");
        click(add, R.id.make_sure);
        waitFor(() -> count(right) == 3);
        assertEquals("1.1元/公斤", names(right, R.id.receiptPrice_value).get(2));

        longPress(right, 2);
        click(ShadowDialog.getLatestDialog(), R.id.changeBtn);
        Dialog change = ShadowDialog.getLatestDialog();
        assertEquals("1.1", text(change, R.id.price_value));
        setText(change, R.id.price_value, "1.25");
        click(change, R.id.make_sure);
        waitFor(() -> names(right, R.id.receiptPrice_value).get(2).equals("1.25元/公斤"));

        longPress(right, 0);
        click(ShadowDialog.getLatestDialog(), R.id.deleteBtn);
        waitFor(() -> count(right) == 2);

        SheQuHuiShouActivity again = open();
        assertEquals(Arrays.asList("书本纸", "纸箱"), names(again.binding.lvRight, R.id.tv_content));
        assertEquals("1.25元/公斤", names(again.binding.lvRight, R.id.receiptPrice_value).get(1));
    }

    /** Single weighing: net = gross; two weighings: net = gross - tare; total = net × unit price, never below 0. */
    @Test
    public void weighingArithmeticInBothModes() {
        SheQuHuiShouActivity a = open();
        Dialog d = weigh(a, 0, "10");
        // Gross 10 at 1.2 gives 12; typing a total of 30 works back to a unit price of 30 / 10 =
        // 3.
        assertEquals("1.2", text(d, R.id.price_value));
        assertEquals("12", text(d, R.id.realPay_value));
        setText(d, R.id.realPay_value, "30");
        assertEquals("3", text(d, R.id.price_value));

        // truck_switch turns on two weighings: tare 2 gives net 10 - 2 = 8 and total 8 × 3 = 24,
        // while tare 12 gives net -2 and the total stops at 0.
        click(d, R.id.truck_switch);
        setText(d, R.id.pi_value, "2");
        assertEquals("8", text(d, R.id.jingzhong_value));
        assertEquals("24", text(d, R.id.realPay_value));
        setText(d, R.id.pi_value, "12");
        assertEquals("-2", text(d, R.id.jingzhong_value));
        assertEquals("0", text(d, R.id.realPay_value));
        setText(d, R.id.pi_value, "2");

        // Back to one weighing: the tare no longer counts, for the line as for the total.
        click(d, R.id.truck_switch);
        assertEquals("10", text(d, R.id.jingzhong_value));
        assertEquals("30", text(d, R.id.realPay_value));
        // The confirmed line keeps the single-weighing values, 10.0公斤 and 30.0元, with the last
        // tare ignored.
        click(d, R.id.make_sure);
        a.binding.carIcon.performClick();
        View line = cart().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("10.0公斤", text(line, R.id.storagePrice_value));
        assertEquals("30.0元", text(line, R.id.totalPrice_tv));
    }

    /**
     * make_sure stays disabled until the gross is a number, which a lone "." is not; two weighings
     * also need the tare, and clearing the gross disables it again.
     */
    @Test
    public void emptyOrInvalidInputIsRefused() {
        SheQuHuiShouActivity a = open();
        Dialog d = weigh(a, 0, "");
        View sure = d.findViewById(R.id.make_sure);
        assertFalse(sure.isEnabled());
        setText(d, R.id.liang_value, ".");
        assertFalse(sure.isEnabled());
        setText(d, R.id.liang_value, "10");
        assertTrue(sure.isEnabled());
        click(d, R.id.truck_switch);
        assertFalse("two weighings need the tare", sure.isEnabled());
        setText(d, R.id.pi_value, "2");
        assertTrue(sure.isEnabled());
        setText(d, R.id.liang_value, "");
        assertFalse(sure.isEnabled());

        // A second-level category needs its name and both prices.
        footer(a.binding.lvRight).performClick();
        // The right list's footer opens the add dialog for a second-level item, whose confirm
        // turns on only once chu_value, the last of the three fields, is filled.
        Dialog add = ShadowDialog.getLatestDialog();
        View addSure = add.findViewById(R.id.make_sure);
        assertFalse(addSure.isEnabled());
        setText(add, R.id.things_value, "纸箱");
        setText(add, R.id.price_value, "1.1");
        assertFalse(addSure.isEnabled());
        setText(add, R.id.chu_value, "1.4");
        assertTrue(addSure.isEnabled());
    }

    /** With location off the settings open once; back from them with it still off, the screen stays usable. */
    @Test
    public void locationOffOpensSettingsOnce() {
        // Both providers are off before setup, so the screen has no location source when it
        // starts.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<SheQuHuiShouActivity> c = Robolectric.buildActivity(SheQuHuiShouActivity.class).setup();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(c.get()).getNextStartedActivity().getAction());
        // Pausing and resuming, as returning from the settings does, must start no second
        // activity.
        c.pause().resume();
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
    }

    /** A lone "." as expected outbound price counts as none: the category's price when adding, the line's own when editing. */
    @Test
    public void lonePointOutboundPriceKeepsThePrice() {
        SheQuHuiShouActivity a = open();
        Dialog d = weigh(a, 0, "10");
        // A "." on adding falls back to the category's 1.5, which the edit sheet then shows, and a
        // "." on editing keeps that 1.5; the first detail handed on carries outbound price 1.5 and
        // amount 10.
        setText(d, R.id.storagePrice_set, ".");
        click(d, R.id.make_sure);
        a.binding.carIcon.performClick();
        cart().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.change_btn).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("1.5", text(edit, R.id.storagePrice_set));
        setText(edit, R.id.storagePrice_set, ".");
        click(edit, R.id.make_sure);
        a.binding.calBtn.performClick();
        // The ReceiptData is read from the bundle extra of the started intent, so the check covers
        // what leaves this screen.
        ReceiptData data = shadowOf(a).getNextStartedActivity().getBundleExtra("bundle").getParcelable("data");
        assertEquals(1.5, data.getDetails().get(0).getOutboundPrice(), 0);
        assertEquals(10.0, data.getDetails().get(0).getAmount(), 0);
    }

    /** A row reused for an item without prices shows none, not the previous item's. */
    @Test
    public void recycledRowWithoutPricesShowsNone() {
        SheQuHuiShouActivity a = open();
        // bare has only a name set and no prices.
        CategoriesDataItem bare = new CategoriesDataItem();
        bare.setName("纸箱");
        PinnedAdapter ad = new PinnedAdapter(a, new ArrayList<>(Arrays.asList((CategoriesDataItem) a.binding.lvRight.getAdapter().getItem(0), bare)), null);
        // A fresh row for the first item shows 1.2元/公斤; passing that same view back as convertView
        // for bare must overwrite both price texts with 暂无推荐.
        View reused = ad.getView(0, null, a.binding.lvRight);
        assertEquals("1.2元/公斤", text(reused, R.id.receiptPrice_value));
        ad.getView(1, reused, a.binding.lvRight);
        assertEquals("暂无推荐", text(reused, R.id.receiptPrice_value));
        assertEquals("暂无推荐", text(reused, R.id.storagePrice_value));
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the screen with location on, near 东城回收站, and waits for its categories. */
    private SheQuHuiShouActivity open() {
        // Permissions and the GPS provider are set before setup(), and the fix is given after it,
        // placing the device near 东城回收站.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SheQuHuiShouActivity a = Robolectric.buildActivity(SheQuHuiShouActivity.class).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.421);
        here.setLatitude(39.931);
        shadowOf(lm).simulateLocation(here);
        // The right list filling is the sign that the site and its categories have loaded.
        waitFor(() -> count(a.binding.lvRight) > 0);
        return a;
    }

    /** Taps the right-hand item and enters the gross weight, if any, in the sheet that opens. */
    private static Dialog weigh(SheQuHuiShouActivity a, int pos, String gross) {
        // performItemClick gets a fresh adapter view and fires the item listener without any
        // layout; the sheet it opens is the latest dialog.
        a.binding.lvRight.performItemClick(row(a.binding.lvRight, pos), pos, pos);
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty gross leaves liang_value as the sheet opened it, which
        // emptyOrInvalidInputIsRefused relies on.
        if (!gross.isEmpty()) setText(d, R.id.liang_value, gross);
        return d;
    }

    /**
     * Checks the intent the settle or save button started: it targets SheQuHuiShouJieSuanActivity,
     * and its bundle holds a ReceiptData with the given status and line count, site id 2 and
     * siteName 东城回收站.
     */
    private static void assertSettle(SheQuHuiShouActivity a, int status, int lines) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SheQuHuiShouJieSuanActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("bundle");
        ReceiptData data = bundle.getParcelable("data");
        assertEquals(status, data.getStatus());
        assertEquals(lines, data.getDetails().size());
        assertEquals(2, data.getSiteId());
        assertEquals("东城回收站", bundle.getString("siteName"));
    }

    /**
     * Lays out the latest dialog, expected to be the cart, on every call, so holders exist for
     * rows just added or removed.
     */
    private static RecyclerView cart() {
        return layout(ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerView);
    }

    /**
     * The adapter's count includes footer rows, so they are subtracted; with no adapter yet the
     * count is 0, which the waits rely on.
     */
    private static int count(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getFooterViewsCount();
    }

    /**
     * Builds a new row view on each call with no convertView, so reads reflect the adapter's
     * current data rather than what is on screen.
     */
    private static View row(ListView lv, int pos) {
        return lv.getAdapter().getView(pos, null, lv);
    }

    /**
     * Footers follow the items, so with no header rows position count is the first footer.
     */
    private static View footer(ListView lv) {
        return row(lv, count(lv));
    }

    /** The text each row shows in the given view; "" where it is hidden. */
    private static List<String> names(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(lv); i++) {
            TextView t = row(lv, i).findViewById(id);
            out.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
        }
        return out;
    }

    /**
     * Calls the long-click listener directly instead of timing a press.
     */
    private static void longPress(ListView lv, int pos) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, pos), pos, pos);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void setText(Dialog d, int id, String s) {
        ((TextView) d.findViewById(id)).setText(s);
    }

    /**
     * settle() after the click lets posted work, such as saving or redrawing, finish before the
     * next assertion.
     */
    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    /** Lays a window out at phone size, so lists create their rows. */
    private static View layout(Dialog d) {
        return layout(d.getWindow().getDecorView());
    }

    private static View layout(Activity a) {
        return layout(a.getWindow().getDecorView());
    }

    /**
     * Measures and lays out at exactly 480 × 800 so wheels and RecyclerViews have a size and
     * create their rows.
     */
    private static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return root;
    }

    /**
     * A down and an up at the same point 50 ms apart, close enough to count as a tap.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Moves a finger sideways across a row by dx, as a swipe does. */
    private static void swipe(RecyclerView rv, View rowView, float dx) {
        // The finger starts 40 px from the left at the row's centre line, and dx is split into
        // four equal moves 20 ms apart before the up at 100 ms.
        float x = 40, y = (rowView.getTop() + rowView.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Idling the main looper for a second lets any swipe or settle animation run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888))); // a swiped row is moved as it is drawn
    }

    /** Long-presses a row and drags it down by dy, as a finger does. */
    private static void dragDown(RecyclerView rv, View rowView, float dy) {
        // The finger goes down at the row's centre and is held while the looper idles a second,
        // long enough for a long-press to start the drag.
        float x = rowView.getWidth() / 2f, y = (rowView.getTop() + rowView.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The window is laid out again after the long-press, so row positions are current when the
        // moves arrive.
        layout(rv.getRootView());
        long now = SystemClock.uptimeMillis();
        // The first move hands the gesture to the drag helper, the next one moves the row.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, now, MotionEvent.ACTION_MOVE, x, y + 1, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, now + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, now + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
        // The last idle lets the dropped row settle and the new order be applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
