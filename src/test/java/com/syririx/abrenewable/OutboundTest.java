/*
 * Drives the outbound sale screen ChuKuActivity under Robolectric, from a simulated location fix,
 * through picking goods in ChangeThingsActivity, to the order and stock the backend keeps. open()
 * and addGoods() prepare each scenario. open() grants location and places the device so the screen
 * selects a warehouse, and addGoods() runs the goods picker as a started-for-result activity and
 * hands its result back by hand. call() reads the backend over plain HTTP, so the tests can check
 * what the submit stored. loggedIn, backend, waitFor, settle and text come from AppTest; whether a
 * test renews the validity decides whether submitting finishes the screen.
 */
package com.syririx.abrenewable;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririx.abrenewable.dialog.ValidityAtBottomDialog;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: an outbound sale from the nearest (or a picked) warehouse. */
public class OutboundTest extends AppTest {

    /** The outbound screen with location on near 城东仓库, once its warehouse has loaded. */
    private ChuKuActivity open() {
        // Permissions and the enabled GPS provider are set before setup(), so the screen finds
        // location usable while it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ChuKuActivity a = Robolectric.buildActivity(ChuKuActivity.class).setup().get();
        // The fix comes only after setup(), once the screen is running, and places the device so
        // that 城东仓库 is the warehouse shown.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.459);
        here.setLatitude(39.911);
        shadowOf(lm).simulateLocation(here);
        waitFor(() -> text(a, R.id.cangku_value).equals("城东仓库"));
        return a;
    }

    /** 添加货物: picks the first goods of the first category with the given weight and price, and brings the list back. */
    private static void addGoods(ChuKuActivity a, String weight, String price) {
        // The add button must start the picker for a result with request code 2000; the intent is
        // kept so the result can later be routed back to that same request.
        a.findViewById(R.id.add_someTings).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2000, pick.requestCode);
        ChangeThingsActivity things = Robolectric.buildActivity(ChangeThingsActivity.class, pick.intent).setup().get();
        ListView right = things.binding.lvRight;
        // The right-hand list fills after setup, so item 0 is clicked only once the adapter exists
        // and has rows; the click opens the weight-and-price sheet, read back as the latest
        // dialog.
        waitFor(() -> right.getAdapter() != null && right.getAdapter().getCount() > 0);
        right.performItemClick(right.getAdapter().getView(0, null, right), 0, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.liang_value)).setText(weight);
        ((TextView) sheet.findViewById(R.id.price_value)).setText(price);
        sheet.findViewById(R.id.make_sure).performClick();
        settle();
        // calBtn ends the picker with a result; the assertion makes sure it finished before its
        // result code and intent are read.
        things.binding.calBtn.performClick();
        assertTrue(things.isFinishing());
        // The two activities are built separately, so the picker's result code and intent are
        // passed to the outbound screen by hand, and settle() then lets it redraw the list and
        // total.
        shadowOf(a).receiveResult(pick.intent, shadowOf(things).getResultCode(), shadowOf(things).getResultIntent());
        settle();
    }

    /**
     * Sells from the second warehouse picked on the wheel and checks the order and stock the
     * backend stores; renewValidity() is what lets this submit through, unlike in
     * checksThenExpiredService.
     */
    @Test
    public void sellFromPickedWarehouse() throws Exception {
        loggedIn("13800000002");
        backend.renewValidity();
        ChuKuActivity a = open();

        a.findViewById(R.id.cangku_value).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.wheelview);
        // The picker's window is measured at 1080 wide before the touch, so the wheel has a real
        // size and the tap position below falls on a row.
        layout(picker.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart on the wheel's last pixel row move the selection from the
        // nearest warehouse to 城西仓库.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, wheel.getHeight() - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() - 1, 0));
        picker.findViewById(R.id.make_sure).performClick();
        settle();
        assertEquals("城西仓库", text(a, R.id.cangku_value));

        addGoods(a, "10", "1.5");
        // 10 kg at 1.5 gives 10 × 1.5 = 15, shown as 合计¥15元.
        assertEquals("合计¥15元", text(a, R.id.cal_totalPrice));
        ListView goods = a.findViewById(R.id.recycle_view);
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("10公斤", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.storagePrice_value)).getText().toString());
        ((TextView) a.findViewById(R.id.remark_value)).setText("五月废纸");
        ((TextView) a.findViewById(R.id.company_value)).setText("宏达纸业");
        // With goods, title and buyer filled, submitting finishes the screen and starts the order
        // detail screen.
        a.findViewById(R.id.cal_btn).performClick();
        waitFor(a::isFinishing);

        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("城西仓库", detail.getStringExtra("location"));
        // The stored order is fetched by the id handed to the detail screen; its title and buyer
        // are the remark and company typed above, and its price is the 15 total.
        JsonObject order = call("GET", "app/outbound?orderId=" + detail.getStringExtra("id"), null).getAsJsonObject("data");
        assertEquals("五月废纸", order.get("title").getAsString());
        assertEquals("宏达纸业", order.get("buyer").getAsString());
        assertEquals(15.0, order.get("price").getAsDouble(), 1e-9);

        // The stock summary shows the first warehouse untouched at 0 and the second at 0 - 10 =
        // -10 after the sale.
        JsonArray stock = call("POST", "app/summary/stock/warehouses", "{}").getAsJsonArray("data");
        assertEquals(0.0, stock.get(0).getAsJsonObject().get("amount").getAsDouble(), 1e-9);
        assertEquals(-10.0, stock.get(1).getAsJsonObject().get("amount").getAsDouble(), 1e-9);
    }

    /** The screen's checks in order (goods, title, buyer), then the expired service's validity dialog. */
    @Test
    public void checksThenExpiredService() {
        loggedIn("13800000002");
        ChuKuActivity a = open();
        a.findViewById(R.id.cal_btn).performClick();
        assertEquals("请选择要卖出的货物", ShadowToast.getTextOfLatestToast());

        addGoods(a, "10", "1.5");
        a.findViewById(R.id.cal_btn).performClick();
        assertEquals("请给订单起一个名字", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.remark_value)).setText("五月废纸");
        a.findViewById(R.id.cal_btn).performClick();
        assertEquals("请输入购买者信息", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.company_value)).setText("宏达纸业");
        a.findViewById(R.id.cal_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ValidityAtBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    /** A picked line opened again from the cart and confirmed unchanged keeps its weight. */
    @Test
    public void cartLineConfirmedUnchangedKeepsItsWeight() {
        loggedIn("13800000002");
        ChuKuActivity a = open();
        addGoods(a, "10", "1.5");
        a.findViewById(R.id.add_someTings).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ChangeThingsActivity things = Robolectric.buildActivity(ChangeThingsActivity.class, parcelled(pick.intent)).setup().get();
        things.binding.carIcon.performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        // The cart dialog is laid out first so its RecyclerView creates the row holder at position
        // 0.
        layout(cart.getWindow().getDecorView());
        ((RecyclerView) cart.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.change_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.make_sure).performClick();
        things.binding.calBtn.performClick();
        shadowOf(a).receiveResult(pick.intent, shadowOf(things).getResultCode(), parcelled(shadowOf(things).getResultIntent()));
        settle();
        ListView goods = a.findViewById(R.id.recycle_view);
        assertEquals("10公斤", ((TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.storagePrice_value)).getText().toString());
        assertEquals("合计¥15元", text(a, R.id.cal_totalPrice));
    }

    /**
     * Measures the tree at exactly 1080 wide and at most 1920 high, then lays it out at the
     * measured size.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Sends one request to the test backend and parses the reply as a JSON object; a null body
     * writes no request body, as for the GET of an order.
     */
    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws an IOException on an error status, so a failing backend call fails
        // the test instead of returning a partial object.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
