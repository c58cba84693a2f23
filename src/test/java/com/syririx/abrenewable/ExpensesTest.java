/*
 * Robolectric tests of the income and expenses screen. They cover the records list with long-press
 * delete and paging, adding entries through the category grid, remark dialog, date sheet and
 * number keyboard, and the statistics tab with pie charts. Entries are seeded directly over HTTP
 * with call() and entry(), and stored() reads up to 100 rows back to check what the app saved. The
 * activity's decor view is laid out at 1080×1920 before rows are read or touched, because
 * RecyclerView attaches children only after layout. Several tests destroy the activity while a
 * request is still pending and then drain the looper.
 */
package com.syririx.abrenewable;

import android.app.Dialog;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.syririx.abrenewable.data.expenses.ExpenseRows;
import com.syririx.abrenewable.view.ExpensesActivity;
import com.syririx.abrenewable.view.ui.notifications.NotificationsViewModel;
import com.syririx.abrenewable.view.NumberKeyBoardView;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: income and expenses: records with delete, adding an entry, statistics. */
public class ExpensesTest extends AppTest {

    private JSONObject call(String path, String json) {
        Request.Builder b = new Request.Builder().url(backend.baseUrl() + path);
        // A null body means DELETE. Anything else is POSTed as JSON.
        b = json == null ? b.delete() : b.post(RequestBody.create(json, MediaType.get("application/json")));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // The whole answer is parsed as one JSON object, and any I/O or parse error becomes an
            // unchecked exception.
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** An entry stored straight in the stand-in, as another phone would. */
    private void entry(int thing, int type, double price, String createAt) throws Exception {
        // The tests treat type 1 as an expense and type 2 as income, as the assertions on stored
        // rows show.
        assertEquals(0, call("app/expense", "{\"expenseId\":" + thing + ",\"type\":" + type + ",\"price\":" + price
                + ",\"createAt\":\"" + createAt + "\",\"remark\":\"\"}").getInt("code"));
    }

    private JSONArray stored() {
        try {
            // One page of 100 rows is enough for every test here, where at most 12 entries are
            // stored.
            return call("app/expense/list", "{\"page\":1,\"size\":100}").getJSONObject("data").getJSONArray("rows");
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static String lastMonth() {
        Calendar c = Calendar.getInstance();
        // The day is set to 15 before going back a month, so the add never lands on a day the
        // previous month lacks. On 31 March this gives 15 February 10:00:00.
        c.set(Calendar.DAY_OF_MONTH, 15);
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()) + " 10:00:00";
    }

    private static void layout(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // With an exact size, RecyclerViews create their child rows, so getChildAt and touch
        // coordinates work.
        root.layout(0, 0, 1080, 1920);
    }

    private static void tab(ExpensesActivity a, int id) {
        a.findViewById(id).performClick();
        settle();
        layout(a);
    }

    private static void type(NumberKeyBoardView keys, String amount) {
        // Each character is passed as its char code, for example '1' as 49. DONE then submits the
        // amount.
        for (char c : amount.toCharArray()) keys.onKey(c, null);
        keys.onKey(Keyboard.KEYCODE_DONE, null);
    }

    /** Picks days in the open date sheet: back months, then the cells with these day numbers, then OK if asked. */
    private static void pickDays(int back, boolean ok, String... days) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int i = 0; i < back; i++) sheet.findViewById(R.id.layout_calendar_goup).performClick();
        View root = sheet.getWindow().getDecorView();
        // The height is AT_MOST, so the sheet measures to its content within a 1920 px screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        RecyclerView grid = sheet.findViewById(R.id.calendar_rv);
        for (String day : days) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (text(grid.getChildAt(i), R.id.calendar_day_tv).equals(day)) {
                    // The click goes to the cell's inner layout, calendar_day_rl. A day with no
                    // matching cell is skipped silently.
                    grid.getChildAt(i).findViewById(R.id.calendar_day_rl).performClick();
                    break;
                }
            }
        }
        if (ok) sheet.findViewById(R.id.btn_ok).performClick();
        settle();
    }

    private static void longPress(RecyclerView rv, int position) {
        View child = rv.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        // Touch points are 10 px inside the row's top-left corner, so a row that is not laid out
        // would be missed.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, child.getLeft() + 10, child.getTop() + 10, 0));
        // The main clock is advanced one second between DOWN and UP, which is past the long-press
        // timeout. The row's long-press handler therefore fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, child.getLeft() + 10, child.getTop() + 10, 0));
    }

    @Test
    public void addAnExpenseAndAnIncomeThenListThem() throws Exception {
        loggedIn("13800000001");
        ActivityController<ExpensesActivity> c = Robolectric.buildActivity(ExpensesActivity.class).setup();
        ExpensesActivity a = c.get();
        settle();
        // With no records yet, the ding_lin view is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ding_lin).getVisibility());

        tab(a, R.id.navigation_dashboard);
        GridView grid = a.findViewById(R.id.gv_name);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        assertEquals("运费", text(grid.getAdapter().getView(0, null, grid), R.id.name));
        // Grid position 1 is the category that the stored row later names 工资.
        grid.performItemClick(null, 1, 1);
        a.findViewById(R.id.remark_tv).performClick();
        Dialog mark = ShadowDialog.getLatestDialog();
        ((TextView) mark.findViewById(R.id.mark_et)).setText("三月工资");
        mark.findViewById(R.id.make_sure).performClick();
        assertEquals("三月工资", text(a.findViewById(android.R.id.content), R.id.remark_tv));
        type(a.findViewById(R.id.num_keyboard), "12.5");
        // The success dialog is a newer dialog than the remark one, and it has to be showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != mark && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("成功记一笔", text(done.findViewById(R.id.content), R.id.title));
        done.findViewById(R.id.positiveTextView).performClick();
        // Confirming the success dialog clears the amount field, ready for the next entry.
        assertEquals("", text(a.findViewById(android.R.id.content), R.id.money_value));

        a.findViewById(R.id.ru_zhang).performClick();
        // After switching to income, grid position 4 is 卖货收入.
        grid.performItemClick(null, 4, 4);
        a.findViewById(R.id.time_tv).performClick();
        // On this screen a single tapped day is taken without OK, as the next assertion shows.
        pickDays(0, false, "1");
        assertEquals(today("yyyy-MM") + "-01", text(a.findViewById(android.R.id.content), R.id.time_tv));
        type(a.findViewById(R.id.num_keyboard), "300");
        waitFor(() -> stored().length() == 2);

        JSONArray rows = stored();
        JSONObject expense = rows.getJSONObject(0), income = rows.getJSONObject(1);
        assertEquals("工资", expense.getString("name"));
        assertEquals(1, expense.getInt("type"));
        assertEquals(12.5, expense.getDouble("price"), 0);
        assertEquals("三月工资", expense.getString("remark"));
        assertTrue(expense.getString("createAt").startsWith(today("yyyy-MM-dd")));
        assertEquals("卖货收入", income.getString("name"));
        assertEquals(2, income.getInt("type"));
        // A picked day is stored at midnight, while the expense entered without a date carries
        // today's date.
        assertEquals(today("yyyy-MM") + "-01 00:00:00", income.getString("createAt"));

        tab(a, R.id.navigation_home);
        RecyclerView list = a.findViewById(R.id.detailsRv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(a);
        // Each row shows the category and user joined by " | ". Expenses are shown as negative and
        // income as positive.
        assertEquals("工资 | 张经理", text(list.getChildAt(0), R.id.name));
        assertEquals("-12.5", text(list.getChildAt(0), R.id.price));
        assertEquals("三月工资", text(list.getChildAt(0), R.id.remark));
        assertEquals("+300.0", text(list.getChildAt(1), R.id.price));
        assertEquals("无备注", text(list.getChildAt(1), R.id.remark));

        tab(a, R.id.navigation_dashboard);
        type(a.findViewById(R.id.num_keyboard), "8");
        // The activity is destroyed straight after submitting. The server still receives the
        // entry, making three stored rows.
        c.pause().stop().destroy();  // left before the answer came
        settle();
        assertEquals(3, stored().length());
    }

    @Test
    public void longPressDeletesOnlyWhatTheServerDeleted() throws Exception {
        loggedIn("13800000001");
        entry(1, 1, 20, today("yyyy-MM-dd") + " 08:00:00");
        entry(2, 1, 30, today("yyyy-MM-dd") + " 09:00:00");
        ActivityController<ExpensesActivity> c = Robolectric.buildActivity(ExpensesActivity.class).setup();
        c.pause().resume();  // the user leaves and comes back
        ExpensesActivity a = c.get();
        RecyclerView list = a.findViewById(R.id.detailsRv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(a);

        // The first stored entry is deleted on the server, so the delete from the list will fail
        // for it.
        call("app/expense/" + stored().getJSONObject(0).getString("id"), null);  // gone on another phone
        longPress(list, 0);
        // A single long press must open exactly one showing dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除吗？", text(confirm.findViewById(R.id.content), R.id.message));
        confirm.findViewById(R.id.positiveTextView).performClick();
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed delete the list keeps both rows.
        assertEquals(2, list.getAdapter().getItemCount());

        layout(a);
        // Row 1 is the entry still on the server, so its delete succeeds and only row 0 is left in
        // the list.
        longPress(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(0, stored().length());

        layout(a);
        longPress(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView).performClick();
        // The activity is destroyed while the last delete is pending. The test passes if draining
        // the looper then throws nothing.
        c.pause().stop().destroy();  // left before the answer came
        settle();
    }

    @Test
    public void statisticsSumByCategoryForTheRange() throws Exception {
        loggedIn("13800000001");
        String day = today("yyyy-MM-dd") + " 08:00:00";
        entry(1, 1, 30, day);
        entry(1, 1, 6.2, day);
        // Category 1 totals 30+6.2=36.2 and category 2 adds 1280.4, giving 1316.6 in expenses. The
        // 300 is income. Last month's 999 falls outside the default range.
        entry(2, 1, 1280.4, day);
        entry(5, 2, 300, day);
        entry(3, 1, 999, lastMonth());
        ExpensesActivity a = Robolectric.buildActivity(ExpensesActivity.class).setup().get();
        tab(a, R.id.navigation_notifications);
        waitFor(() -> text(a.findViewById(android.R.id.content), R.id.zhi_chu_value).equals("1316.6")
                && text(a.findViewById(android.R.id.content), R.id.ru_zhang_value).equals("300"));
        layout(a);
        RecyclerView out = a.findViewById(R.id.zhichu_listview);
        assertEquals(2, out.getAdapter().getItemCount());
        assertEquals("运费", text(out.getChildAt(0), R.id.name));
        assertEquals("¥36.2", text(out.getChildAt(0), R.id.price));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.ruzhang_listview)).getAdapter().getItemCount());
        List<Float> slices = new ArrayList<>();
        for (PieEntry e : ((PieChart) a.findViewById(R.id.zhichu_chart)).getData().getDataSet().getEntries()) slices.add(e.getY());
        // There is one slice per category, in the order of the statistics list.
        assertEquals(List.of(36.2f, 1280.4f), slices);
        ArrayList<ExpenseRows> many = new ArrayList<>();  // more categories than slice colours
        for (int i = 0; i < 12; i++) {
            ExpenseRows row = new ExpenseRows();
            row.setName("类" + i);
            row.setPrice(1);
            many.add(row);
        }
        androidx.fragment.app.Fragment stats = a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_expenses).getChildFragmentManager().getFragments().get(0);
        // Twelve rows of 1 are pushed straight into the expense LiveData. The chart gets 8 slices:
        // seven named ones plus a last slice holding the other 5 (12-7). The total becomes 12.
        new androidx.lifecycle.ViewModelProvider(stats).get(NotificationsViewModel.class).getZhiChuExpenseRows().setValue(many);
        List<PieEntry> withOther = ((PieChart) a.findViewById(R.id.zhichu_chart)).getData().getDataSet().getEntries();
        assertEquals(8, withOther.size());
        assertEquals(5f, withOther.get(7).getY(), 0);
        assertEquals("12", text(a.findViewById(android.R.id.content), R.id.zhi_chu_value));

        a.findViewById(R.id.text_home).performClick();
        // This picks days 1 to 28 of last month, a range containing the 999 entry on the 15th.
        pickDays(1, true, "1", "28");
        waitFor(() -> text(a.findViewById(android.R.id.content), R.id.zhi_chu_value).equals("999"));
        assertEquals("0", text(a.findViewById(android.R.id.content), R.id.ru_zhang_value));
        // With no income in the range, the income chart still holds one entry.
        assertEquals(1, ((PieChart) a.findViewById(R.id.ruzhang_chart)).getData().getDataSet().getEntries().size());
    }

    @Test
    public void recordsPageByTenAnEmptyRangeListsNothingAndAnEmptyAmountIsRefused() throws Exception {
        loggedIn("13800000001");
        // Twelve entries are stored, with seconds 10 to 21. The list loads them in pages of ten.
        for (int i = 10; i < 22; i++) entry(1, 1, i, today("yyyy-MM-dd") + " 08:00:" + i);
        ExpensesActivity a = Robolectric.buildActivity(ExpensesActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.detailsRv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        layout(a);
        // With the backend stopped, scrolling down asks for page 2 and fails.
        backend.stop();  // page 2 fails, then the server is back
        list.smoothScrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // This starts a new, empty backend and points the app at it, so the twelve entries are
        // stored again. Scrolling up and back down then retries page 2.
        startBackend();
        for (int i = 10; i < 22; i++) entry(1, 1, i, today("yyyy-MM-dd") + " 08:00:" + i);
        list.smoothScrollBy(0, -5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.smoothScrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        a.findViewById(R.id.text_home).performClick();
        pickDays(1, true, "1", "28");
        // Last month's range holds no entries, so ding_lin shows and the records list is hidden.
        waitFor(() -> a.findViewById(R.id.ding_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.detailsSFL).getVisibility());

        tab(a, R.id.navigation_dashboard);
        ((NumberKeyBoardView) a.findViewById(R.id.num_keyboard)).onKey(Keyboard.KEYCODE_DONE, null);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        // An amount of 0 is refused the same way. The stored count stays at 12 afterwards.
        type(a.findViewById(R.id.num_keyboard), "0");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(12, stored().length());
    }
}
