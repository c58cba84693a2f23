/*
 * Robolectric tests of the data tab's receipt, outbound and stock sub-screens, run against the
 * per-test backend that AppTest starts. Each test renews the backend's validity, logs in with a
 * seed phone, posts orders straight to the backend over HTTP, and then opens MainActivity's third
 * tab and one of its sub-tabs. It then picks a site or warehouse in a wheel dialog and a date
 * range in a calendar dialog, and waits for the figures to appear. Every tap is followed by
 * settle(), so that network answers and their callbacks run on the paused main looper before any
 * text is read.
 */
package com.syririx.abrenewable;

import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.syririx.abrenewable.backend.Backend;
import com.syririx.abrenewable.data.DomainClient;
import com.syririx.abrenewable.fragment.ChuHuoDataFragment;
import com.syririx.abrenewable.fragment.DataFragment;
import com.syririx.abrenewable.fragment.KuCunDataFragment;
import com.syririx.abrenewable.fragment.ShouHuoDataFragment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 13-15: the data tab's receipt, outbound and stock figures, computed by the stand-in from stored orders. */
public class DataTest extends AppTest {

    @Test
    public void receiptDataForASiteAndRange() throws IOException {
        backend.renewValidity();
        // The seed phone is also the password source: loggedIn types its last six digits, here
        // 000002.
        loggedIn("13800000002");
        // The first two orders go to site 1 and the third to site 3, so a single site shows two
        // orders while 全部 counts all three.
        receipt(1, 11, "黄板纸", 100, 120, 1.5);
        receipt(1, 21, "废铁", 50, 100, 2.4);
        receipt(3, 22, "废铜", 10, 450, 50);
        Fragment shou = dataTab(0);
        assertTrue(shou instanceof ShouHuoDataFragment);

        click(shou, R.id.dianWei_name);
        pickWheelRow(siteRow("朝阳回收站"));
        click(shou, R.id.zhandian_time_choose);
        pickRange(0, today(), today());
        // The assertions expect 朝阳回收站 to be site 1. Total weight is 100+50=150 kg and price is
        // 120+100=220. Profit is amount times outboundPrice less price, summed:
        // (150-120)+(120-100)=50.
        waitFor(() -> text(shou, R.id.zhandian_dingdan_num).equals("2"));

        assertEquals("朝阳回收站", text(shou, R.id.zhandian_city_value));
        assertEquals("150千克", text(shou, R.id.zhandian_total));
        assertEquals("220元", text(shou, R.id.zhandian_order_price));
        assertEquals("50元", text(shou, R.id.profit_count));
        assertEquals("150千克", lastRowText(shou, R.id.bar_chart_rv, R.id.weight_desc));
        assertEquals(List.of("废纸", "废金属"), rowTexts(shou, R.id.first_chart_listview, R.id.name));
        // The shares are by weight: 100/150 gives 66.7% and 50/150 gives 33.3%.
        assertEquals(List.of("66.7%", "33.3%"), rowTexts(shou, R.id.first_chart_listview, R.id.proportion_desc));
        assertEquals("李站长", text(shou, R.id.name));

        // Tapping the second first-category row (废金属) narrows the second list to that category's
        // items.
        rows(shou, R.id.first_chart_listview).get(1).performClick();
        waitFor(() -> rowTexts(shou, R.id.second_chart_listview, R.id.name).equals(List.of("废铁")));
    }

    @Test
    public void allSitesCountEverySiteDownToSecondCategories() throws IOException {
        backend.renewValidity();
        loggedIn("13800000001");
        receipt(1, 21, "废铁", 50, 100, 2.4);
        receipt(3, 22, "废铜", 10, 450, 50);
        Fragment shou = dataTab(0);
        // Only these two orders are posted, so 全部 gives 50+10=60 kg. Profit is
        // (50×2.4-100)+(10×50-450)=20+50=70.
        waitFor(() -> text(shou, R.id.zhandian_dingdan_num).equals("2"));

        assertEquals("全部", text(shou, R.id.zhandian_city_value));
        assertEquals("60千克", text(shou, R.id.zhandian_total));
        assertEquals("70元", text(shou, R.id.profit_count));
        waitFor(() -> rowTexts(shou, R.id.second_chart_listview, R.id.name).size() == 2);
        assertEquals(List.of("废铜", "废铁"), rowTexts(shou, R.id.second_chart_listview, R.id.name));
    }

    @Test
    public void profitIsHiddenWithoutAnAdminRole() throws IOException {
        backend.renewValidity();
        // Seed user ...003 still sees the order price, but the profit field shows a dash.
        loggedIn("13800000003");
        receipt(1, 11, "黄板纸", 100, 120, 1.5);
        Fragment shou = dataTab(0);
        waitFor(() -> text(shou, R.id.zhandian_dingdan_num).equals("1"));
        assertEquals("120元", text(shou, R.id.zhandian_order_price));
        assertEquals("--", text(shou, R.id.profit_count));
    }

    @Test
    public void emptyRangeShowsNothing() throws IOException {
        backend.renewValidity();
        loggedIn("13800000001");
        receipt(1, 11, "黄板纸", 100, 120, 1.5);
        Fragment shou = dataTab(0);
        waitFor(() -> text(shou, R.id.zhandian_dingdan_num).equals("1"));

        click(shou, R.id.zhandian_time_choose);
        // This goes back one month and picks days 1 to 2, where no orders exist. Two days in the
        // range give two bars, and the ranking section is hidden.
        pickRange(-1, 1, 2);
        waitFor(() -> text(shou, R.id.zhandian_dingdan_num).equals("0"));
        waitFor(() -> bars(shou) == 2);
        assertEquals("0千克", text(shou, R.id.zhandian_total));
        assertEquals("0元", text(shou, R.id.zhandian_order_price));
        assertEquals(List.of(), rowTexts(shou, R.id.first_chart_listview, R.id.name));
        assertEquals(View.GONE, shou.getView().findViewById(R.id.vg_ranking).getVisibility());
    }

    @Test
    public void outboundDataForAWarehouse() throws IOException {
        backend.renewValidity();
        loggedIn("13800000001");
        outbound(1, 11, "黄板纸", 40, 60);
        outbound(1, 21, "废铁", 20, 48);
        // Warehouse 1 gets two orders and warehouse 2 gets one. The default view shows 城西仓库 with
        // one order, so that is warehouse 2.
        outbound(2, 11, "黄板纸", 5, 7.5);
        Fragment chu = dataTab(1);
        assertTrue(chu instanceof ChuHuoDataFragment);
        waitFor(() -> text(chu, R.id.zhandian_dingdan_num).equals("1"));
        assertEquals("城西仓库", text(chu, R.id.zhandian_city_value));

        click(chu, R.id.dianWei_name);
        pickWheelRow(warehouseRow("城东仓库"));
        // 城东仓库 (warehouse 1): 40+20=60 kg and 60+48=108. The default range gives seven bars, and
        // today's bar is the last one.
        waitFor(() -> text(chu, R.id.zhandian_dingdan_num).equals("2"));
        assertEquals("城东仓库", text(chu, R.id.zhandian_city_value));
        assertEquals("60千克", text(chu, R.id.zhandian_total));
        assertEquals("108元", text(chu, R.id.zhandian_order_price));
        assertTrue(chu.getView().findViewById(R.id.zhandian_order_price).isShown());
        waitFor(() -> bars(chu) == 7);
        assertEquals("60千克", lastRowText(chu, R.id.bar_chart_rv, R.id.weight_desc));

        click(chu, R.id.zhandian_time_choose);
        pickRange(-1, 1, 2);
        waitFor(() -> text(chu, R.id.zhandian_dingdan_num).equals("0") && bars(chu) == 2);
    }

    @Test
    public void stockIsReceiptsLessOutbound() throws IOException {
        backend.renewValidity();
        loggedIn("13800000001");
        receipt(1, 11, "黄板纸", 100, 120, 1.5);
        // The receipt at site 1 adds 100 kg and this outbound removes 30 kg, so the assertions
        // expect 70 kg in 城东仓库.
        outbound(1, 11, "黄板纸", 30, 45);
        Fragment ku = dataTab(2);
        assertTrue(ku instanceof KuCunDataFragment);
        click(ku, R.id.dianWei_name);
        pickWheelRow(warehouseRow("城东仓库"));
        waitFor(() -> text(ku, R.id.zhandian_total).equals("70千克"));
        assertTrue(ku.getView().findViewById(R.id.zhandian_total).isShown());
        waitFor(() -> rowTexts(ku, R.id.second_chart_listview, R.id.name).equals(List.of("黄板纸")));
        assertEquals(List.of("废纸"), rowTexts(ku, R.id.first_chart_listview, R.id.name));
    }

    @Test
    public void zeroAmountsStillRank() throws IOException {
        backend.renewValidity();
        loggedIn("13800000002");
        // The order has zero weight and zero price, yet the ranking list still shows one row, for
        // the logged-in manager.
        receipt(1, 11, "黄板纸", 0, 0, 1.5);
        Fragment shou = dataTab(0);
        waitFor(() -> text(shou, R.id.zhandian_dingdan_num).equals("1"));
        waitFor(() -> rows(shou, R.id.rv_rankinglist).size() == 1);
        assertEquals("李站长", text(shou, R.id.name));
    }

    @Test
    public void failedReceiptCategoriesEmptyTheCharts() throws IOException {
        backend.renewValidity();
        loggedIn("13800000001");
        receipt(1, 11, "黄板纸", 100, 120, 1.5);
        Fragment shou = dataTab(0);
        waitFor(() -> rowTexts(shou, R.id.second_chart_listview, R.id.name).equals(List.of("黄板纸")));

        // From here on, requests fail. Choosing today's range again triggers fresh requests, and
        // their failure must leave both category lists empty rather than keep the old rows.
        serverGone();
        click(shou, R.id.zhandian_time_choose);
        pickRange(0, today(), today());
        waitFor(() -> rowTexts(shou, R.id.first_chart_listview, R.id.name).isEmpty()
                && rowTexts(shou, R.id.second_chart_listview, R.id.name).isEmpty());
    }

    @Test
    public void failedStockCategoriesEmptyTheCharts() throws IOException {
        backend.renewValidity();
        loggedIn("13800000001");
        receipt(1, 11, "黄板纸", 100, 120, 1.5);
        Fragment ku = dataTab(2);
        click(ku, R.id.dianWei_name);
        pickWheelRow(warehouseRow("城东仓库"));
        waitFor(() -> rowTexts(ku, R.id.second_chart_listview, R.id.name).equals(List.of("黄板纸")));

        serverGone();
        click(ku, R.id.dianWei_name);
        // Row 0 means no taps, so the wheel's current row is simply confirmed again, which is
        // enough to refetch.
        pickWheelRow(0);
        waitFor(() -> rowTexts(ku, R.id.first_chart_listview, R.id.name).isEmpty()
                && rowTexts(ku, R.id.second_chart_listview, R.id.name).isEmpty());
    }

    // ---------------------------------------------------------------- the screens

    /** Logs-in user's main screen, its 数据 tab, and the given sub-tab's fragment once it shows. */
    private Fragment dataTab(int sub) {
        // A new MainActivity is built for each call, so it reads the login that loggedIn saved
        // earlier.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).view.performClick();
        // settle() lets the tab's fragment attach and its first requests answer before the
        // fragment manager is searched.
        settle();
        DataFragment data = (DataFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DataFragment).findFirst().get();
        ((TabLayout) data.getView().findViewById(R.id.shuju_tab)).getTabAt(sub).view.performClick();
        settle();
        NavHostFragment host = (NavHostFragment) data.getChildFragmentManager().findFragmentById(R.id.container);
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        // The current navigation destination is taken to be the last fragment the host's child
        // manager lists.
        return shown.get(shown.size() - 1);
    }

    private static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        // Clicks often open a dialog or start a request, so the looper is drained before the
        // caller goes on.
        settle();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static List<View> rows(Fragment f, int listId) {
        // Only attached children are returned, meaning rows that are laid out. Rows scrolled off
        // screen are missing, which is why lastRowText scrolls first.
        RecyclerView rv = f.getView().findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    private static List<String> rowTexts(Fragment f, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(f, listId)) texts.add(((TextView) row.findViewById(textId)).getText().toString());
        return texts;
    }

    /** Points the app at a server that has stopped, so its requests fail at the network level. */
    private static void serverGone() {
        Backend gone = Backend.start();
        gone.stop();
        // The domain lives in a shared singleton, so every later app request goes to the dead
        // address. The test's own backend keeps running until @After stops it.
        DomainClient.getInstance().setDomain(gone.baseUrl());
    }

    /** How many days the bar chart holds. */
    private static int bars(Fragment f) {
        // This reads the adapter count, not the attached children, so it counts bars that are off
        // screen too.
        return ((RecyclerView) f.getView().findViewById(R.id.bar_chart_rv)).getAdapter().getItemCount();
    }

    /** The text of the list's last row, scrolled into view. */
    private static String lastRowText(Fragment f, int listId, int textId) {
        RecyclerView rv = f.getView().findViewById(listId);
        // Scrolling to the adapter's last position attaches that row. Once settled, it is the last
        // attached child.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        settle();
        List<String> texts = rowTexts(f, listId, textId);
        return texts.get(texts.size() - 1);
    }

    /** Row of a site in the site picker: the stand-in lists sites nearest first, after 全部. */
    private int siteRow(String name) {
        // An unknown name gives -1, and pickWheelRow then taps zero times, leaving the wheel on
        // its current row.
        return List.of("全部", "海淀回收站", "东城回收站", "朝阳回收站").indexOf(name);
    }

    private int warehouseRow(String name) {
        return List.of("城西仓库", "城东仓库").indexOf(name);
    }

    /** Taps the row below the wheel's middle row `row` times, then confirms. */
    private static void pickWheelRow(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View wheel = dialog.findViewById(R.id.wheelview);
        // The tap offset is three times 16sp converted to pixels with the device's display
        // metrics. Each tap at that distance below the centre is counted as one row down.
        float step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, wheel.getResources().getDisplayMetrics()) * 3;
        for (int i = 0; i < row; i++) {
            long t = SystemClock.uptimeMillis();
            // The y value is recomputed every time, but it is the same each pass because the
            // wheel's height does not change.
            float y = wheel.getHeight() / 2f + step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
        }
        // make_sure confirms the pick. settle() then lets the screen's new request answer.
        dialog.findViewById(R.id.make_sure).performClick();
        settle();
    }

    /** In the date dialog: `months` months from this one, taps the first and last day, then 确定. */
    private static void pickRange(int months, int first, int last) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only zero or negative values move: -1 taps the previous-month control once. Positive
        // values are ignored.
        for (int i = 0; i > months; i--) dialog.findViewById(R.id.layout_calendar_goup).performClick();
        settle();
        // The first tap starts the range and the second ends it. With first equal to last, the
        // range is a single day.
        dayCell(dialog, first).performClick();
        dayCell(dialog, last).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();
    }

    private static View dayCell(Dialog dialog, int day) {
        ViewGroup days = dialog.findViewById(R.id.calendar_rv);
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.calendar_day_tv)).getText().toString().equals(String.valueOf(day))) return cell;
        }
        // Only attached cells are searched. A day that is not shown fails the test instead of
        // returning null.
        throw new AssertionError("no day " + day);
    }

    private static int today() {
        // The day of month comes from the default time zone, matching the day the backend stores
        // orders on in these tests.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    // ---------------------------------------------------------------- orders through the stand-in's HTTP API

    private void receipt(int siteId, int secondId, String name, double amount, double price, double outboundPrice) throws IOException {
        // The order JSON is built by hand. Numbers go in through Java's double-to-string, so 100
        // becomes 100.0. Status 1 is sent with every receipt.
        String order = "{\"siteId\":" + siteId + ",\"status\":1,\"details\":[{\"secondCategoryId\":" + secondId
                + ",\"secondCategoryName\":\"" + name + "\",\"amount\":" + amount + ",\"price\":" + price
                + ",\"outboundPrice\":" + outboundPrice + "}]}";
        // Receipts go as a multipart form field named order, while outbounds below go as a raw
        // JSON body.
        post("app/receipt", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("order", order).build());
    }

    private void outbound(int warehouseId, int secondId, String name, double amount, double price) throws IOException {
        String order = "{\"warehouseId\":" + warehouseId + ",\"title\":\"出货\",\"buyer\":\"回收厂\",\"details\":[{\"secondCategoryId\":"
                + secondId + ",\"secondCategoryName\":\"" + name + "\",\"amount\":" + amount + ",\"price\":" + price + "}]}";
        post("app/outbound", RequestBody.create(order, MediaType.get("application/json; charset=utf-8")));
    }

    private void post(String path, RequestBody body) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + path).post(body).build()).execute()) {
            // Any answer whose text lacks "code":0 fails the test at the point of setup. The try
            // block closes the response.
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }
}
