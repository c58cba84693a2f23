/*
 * Robolectric tests for the settle screen, opened with a one-line receipt through open(). They
 * type a plate, add a remark through a dialog and attach camera photos, then press the settle
 * button. The saved order is then read back over HTTP from the backend to check its status, plate,
 * remark and attachments. takePhoto answers the camera intent by registering JPEG bytes for the
 * output uri the app supplied. Tests that save log in and renew validity first, and the
 * expired-service test skips the renewal. Native graphics mode lets Bitmap compress and decode
 * real pixels.
 */
package com.syririx.abrenewable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syririx.abrenewable.data.OrderTabEnum;
import com.syririx.abrenewable.data.huishou.DetailsData;
import com.syririx.abrenewable.data.huishou.ReceiptData;
import com.syririx.abrenewable.dialog.MarkDialog;
import com.syririx.abrenewable.dialog.ValidityAtBottomDialog;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: settle a receipt (or keep it as temporary) with plate, remark and photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettleTest extends AppTest {

    /** The settle screen as the receipt screen's 结算 (status 1) or 暂存 (status 2) opens it: site 1, one line of 黄板纸. */
    private SheQuHuiShouJieSuanActivity open(int status) {
        // Amount times unit price, 10.0 × 1.2 = 12.0, agrees with the price and with the
        // totalPrice extra, so the screen is expected to show ¥12元.
        DetailsData line = new DetailsData();
        line.setFirstCategoryId("1");
        line.setSecondCategoryId("11");
        line.setSecondCategoryName("黄板纸");
        line.setUnit(1);
        line.setAmount(10.0);
        line.setUnitPrice(1.2);
        line.setPrice(12.0);
        ReceiptData data = new ReceiptData();
        data.setSiteId(1);
        data.setStatus(status);
        data.getDetails().add(line);
        Bundle bundle = new Bundle();
        bundle.putString("siteName", "朝阳回收站");
        bundle.putParcelable("data", data);
        bundle.putDouble("totalPrice", 12.0);
        // The source tab follows the status: 1 gives the RECEIPTS ordinal and anything else gives
        // TEMPORARY, which keepAsTemporary later expects back on the detail intent.
        bundle.putInt("src", (status == 1 ? OrderTabEnum.RECEIPTS : OrderTabEnum.TEMPORARY).ordinal());
        // Every value rides inside one nested Bundle under the "bundle" extra, not as top-level
        // extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheQuHuiShouJieSuanActivity.class).putExtra("bundle", bundle);
        // setup() runs create, start and resume, so views and adapters exist before the test reads
        // them.
        return Robolectric.buildActivity(SheQuHuiShouJieSuanActivity.class, intent).setup().get();
    }

    /**
     * Joins each plate slot's text with '|' so a whole plate compares as one string. Typing
     * 京A12345 yields a string that starts 京|A|1|2|3|4|5|, and any later slots follow. Every
     * adapter position must already have a bound view holder.
     */
    private static String slots(Activity a) {
        RecyclerView slots = a.findViewById(R.id.carNumber_rv);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < slots.getAdapter().getItemCount(); i++) {
            s.append(((TextView) slots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_car_number)).getText()).append('|');
        }
        return s.toString();
    }

    /** Taps the add-photo control (the button, later the grid's add cell) and answers the camera with a photo written to the uri the app gave it. */
    private static void takePhoto(Activity a) {
        // Granting up front makes the click go straight to the camera instead of a permission
        // request, the path photoNeedsCameraPermission covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        GridView grid = a.findViewById(R.id.gv_pic);
        // The button is visible only before the first photo; after that the add cell is the grid's
        // last item. With one photo the count is 2, so position 1 is clicked.
        if (a.findViewById(R.id.upload_img_btn).isShown()) {
            a.findViewById(R.id.upload_img_btn).performClick();
        } else {
            int last = grid.getAdapter().getCount() - 1;
            grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
        }
        // The intent comes from the shadow, so its EXTRA_OUTPUT uri is the exact one the app will
        // read the photo from.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 1600×1200 red bitmap compressed at quality 90 gives real JPEG bytes. The supplier
        // makes a fresh stream on each call, so the app may open the uri more than once.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The result data is null, as when a camera writes to EXTRA_OUTPUT. Idling the main looper
        // lets posted work update the grid before the caller checks it.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settleWithPlateRemarkAndPhoto() throws Exception {
        loggedIn("13800000001");
        // Renewing validity lets the settle button pass the service check, whereas
        // expiredServiceShowsValidityDialog leaves it out and gets the dialog instead.
        backend.renewValidity();
        SheQuHuiShouJieSuanActivity settle = open(1);
        assertEquals("朝阳回收站", ((TextView) settle.findViewById(R.id.location_name_tv)).getText().toString());
        assertEquals("¥12元", ((TextView) settle.findViewById(R.id.cal_totalPrice)).getText().toString());
        assertEquals(1, ((RecyclerView) settle.findViewById(R.id.listview)).getAdapter().getItemCount());

        typePlate(settle, 0, "京A12345");
        // The slots string doubles as the failure message, so a mismatch shows what actually
        // landed in the slots.
        assertTrue(slots(settle), slots(settle).startsWith("京|A|1|2|3|4|5|"));

        // The remark typed in the dialog is expected to become the mark button's own text once
        // make_sure is pressed.
        settle.findViewById(R.id.mark_btn).performClick();
        MarkDialog mark = (MarkDialog) ShadowDialog.getLatestDialog();
        ((TextView) mark.findViewById(R.id.mark_et)).setText("雨天受潮");
        mark.findViewById(R.id.make_sure).performClick();
        assertEquals("雨天受潮", ((TextView) settle.findViewById(R.id.mark_btn)).getText().toString());

        takePhoto(settle);
        GridView grid = settle.findViewById(R.id.gv_pic);
        assertTrue(grid.isShown());
        assertEquals(2, grid.getAdapter().getCount()); // the photo and the add cell

        // Saving is asynchronous, so waitFor polls until the screen finishes; only then is the
        // detail screen the next started activity.
        settle.findViewById(R.id.cal_btn).performClick();
        waitFor(settle::isFinishing);
        Intent detail = shadowOf(settle).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("clear", 0));
        assertEquals("朝阳回收站", detail.getStringExtra("location"));

        // The order id comes from the detail intent, which ties the server record to this settle.
        JsonObject order = get("app/receipt?orderId=" + detail.getStringExtra("id")).getAsJsonObject("data");
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("京A12345", order.get("numberplate").getAsString());
        assertEquals("雨天受潮", order.get("remark").getAsString());
        JsonArray photos = order.getAsJsonArray("remarkAttachs");
        assertEquals(1, photos.size());
        // Downloading the attachment and decoding it to a non-null bitmap shows the backend stored
        // real image bytes.
        try (InputStream in = new URL(photos.get(0).getAsJsonObject().get("url").getAsString()).openStream()) {
            assertNotNull(android.graphics.BitmapFactory.decodeStream(in));
        }
    }

    /**
     * Fetches baseUrl + path with a plain GET, decodes the body as UTF-8 and parses it as a JSON
     * object. Callers then take its "data" member.
     */
    private JsonObject get(String path) throws Exception {
        try (InputStream in = new URL(backend.baseUrl() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), "UTF-8")).getAsJsonObject();
        }
    }

    /** 暂存 with a half-typed plate (sent as no plate), four photos (the add cell goes), one deleted in the preview (it comes back). */
    @Test
    public void keepAsTemporary() throws Exception {
        loggedIn("13800000001");
        backend.renewValidity();
        SheQuHuiShouJieSuanActivity settle = open(2);
        typePlate(settle, 0, "京A1");
        // Three photos plus the add cell make 4 cells, and the fourth takePhoto uses that add
        // cell. The fourth photo removes the add cell, so the count stays 4.
        for (int i = 0; i < 4; i++) takePhoto(settle);
        GridView grid = settle.findViewById(R.id.gv_pic);
        assertEquals(4, grid.getAdapter().getCount());
        // A visible delete mark on position 3 shows it is a photo, not the add cell.
        assertEquals(android.view.View.VISIBLE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.square_x).getVisibility());

        // Tapping photo 0 starts the preview for a result. Robolectric does not run it, so the
        // preview is built by hand from the parcelled intent.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity.IntentForResult preview = shadowOf(settle).getNextStartedActivityForResult();
        PreviewGoodsActivity pa = Robolectric.buildActivity(PreviewGoodsActivity.class, parcelled(preview.intent)).setup().get();
        assertEquals(4, ((ViewPager2) pa.findViewById(R.id.guideViewPage2)).getAdapter().getItemCount());
        // Deleting in the preview and then going back finishes it with a result, which is handed
        // to the settle screen through receiveResult.
        pa.findViewById(R.id.delete_pic).performClick();
        pa.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(pa.isFinishing());
        shadowOf(settle).receiveResult(preview.intent, shadowOf(pa).getResultCode(), shadowOf(pa).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The count is still 4, but position 3 has lost its delete mark: three photos plus the
        // returned add cell.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(android.view.View.GONE, grid.getAdapter().getView(3, null, grid).findViewById(R.id.square_x).getVisibility());

        settle.findViewById(R.id.cal_btn).performClick();
        waitFor(settle::isFinishing);
        Intent detail = shadowOf(settle).getNextStartedActivity();
        assertEquals(OrderTabEnum.TEMPORARY.ordinal(), detail.getIntExtra("src", -1));
        JsonObject order = get("app/receipt?orderId=" + detail.getStringExtra("id")).getAsJsonObject("data");
        assertEquals(2, order.get("status").getAsInt());
        // The four-character plate reaches the server as an empty string.
        assertEquals("", order.get("numberplate").getAsString());
        // Only the three photos left after the preview delete are uploaded.
        assertEquals(3, order.getAsJsonArray("remarkAttachs").size());
    }

    /** Without camera permission the add button asks for it; refused, a toast; granted, the camera opens. */
    @Test
    public void photoNeedsCameraPermission() {
        // Nothing is granted here, so the click must ask for permission instead of opening the
        // camera.
        SheQuHuiShouJieSuanActivity settle = open(1);
        settle.findViewById(R.id.upload_img_btn).performClick();
        String[] asked = shadowOf(settle).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The permission request is itself an activity start. Taking it here keeps the later null
        // check about the camera only.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(settle).getNextStartedActivity().getAction());
        // An all-zero results array reads as PERMISSION_GRANTED, yet the toast follows, so the
        // screen decides from the real permission state, which is still ungranted.
        settle.onRequestPermissionsResult(shadowOf(settle).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        assertEquals("您没有授权权限,该功能暂时不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(settle).getNextStartedActivity());
        // After a real grant the same callback, with the same array, now opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        settle.onRequestPermissionsResult(shadowOf(settle).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(settle).getNextStartedActivityForResult().intent.getAction());
    }

    /** On a dense screen the plate slots keep their dimension's size, in pixels, not scaled twice. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void plateSlotsKeepTheirSizeOnDenseScreens() {
        SheQuHuiShouJieSuanActivity settle = open(1);
        RecyclerView slots = settle.findViewById(R.id.carNumber_rv);
        // getDimension already returns pixels at xxhdpi, so the text sizes must equal it within
        // 0.01. A second density scaling would make them several times larger.
        float size = settle.getResources().getDimension(R.dimen.car_number_province);
        for (int i = 0; i < 2; i++) {
            TextView slot = slots.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_car_number);
            assertEquals(size, slot.getTextSize(), 0.01f);
        }
    }

    @Test
    public void expiredServiceShowsValidityDialog() {
        // Logged in but without renewing validity, so the settle press must stop at the validity
        // dialog.
        loggedIn("13800000001");
        SheQuHuiShouJieSuanActivity settle = open(2);
        settle.findViewById(R.id.cal_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ValidityAtBottomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The screen stays open because the order was not saved.
        assertFalse(settle.isFinishing());
    }
}
