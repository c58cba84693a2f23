/*
 * Runs the order screens end to end against the backend's HTTP endpoints. Orders are created and
 * read back directly through OkHttp and then handled through the app's real activities. receipt()
 * posts a multipart form holding the order JSON and optional JPEG photos and returns the new id.
 * stored() fetches the saved order, so the assertions check what the app sent and not only what it
 * shows. ordersTab, pull, rows and row reach the list inside DingDanFragment, drag() calls its
 * refresh handlers directly, and detail() opens OrderDetailActivity with the list's extras.
 * camera() and takePhoto() answer the capture intent by serving a generated JPEG at the app's
 * output uri. NATIVE graphics mode is needed so that Bitmap drawing and JPEG compression run real
 * native code.
 */
package com.syririx.abrenewable;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.syririx.abrenewable.data.OrderDetailSourceEnum;
import com.syririx.abrenewable.data.OrderTabEnum;
import com.syririx.abrenewable.dialog.MarkDialog;
import com.syririx.abrenewable.dialog.SheQuHuiShouBottomSheetDialog2;
import com.syririx.abrenewable.fragment.DingDanFragment;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-12: the orders list, the order detail with editing, photos and rating. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest extends AppTest {
    /**
     * The outbound post is sent as a JSON body, unlike receipts, which go as a multipart form.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** 10 kg 废铁 at 2 元 and 1 kg 废铜 at 45 元: 65 元. */
    private static final String LINES = "[{\"secondCategoryId\":\"21\",\"secondCategoryName\":\"废铁\",\"unit\":1,\"amount\":10,\"unitPrice\":2,\"price\":20,\"outboundPrice\":2.4},"
            + "{\"secondCategoryId\":\"22\",\"secondCategoryName\":\"废铜\",\"unit\":1,\"amount\":1,\"unitPrice\":45,\"price\":45,\"outboundPrice\":50}]";
    /**
     * One client serves all of the test's direct calls to the backend.
     */
    private final OkHttpClient http = new OkHttpClient();

    // ---------------------------------------------------------------- the stand-in's own API

    private JsonObject call(Request.Builder request) throws IOException {
        // try-with-resources closes each response after its body is read, and every reply is
        // parsed as a JSON object, so a reply that is not an object fails here.
        try (Response response = http.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A receipt at site 1 with LINES, created as the settle screen does; photos become its remark photos. */
    private String receipt(int status, String plate, byte[]... photos) throws IOException {
        // The order JSON is built by concatenation, so the plate must not contain quotes or
        // backslashes. Status 1 is used for completed orders and 2 for temporary ones, matching
        // the status texts that the detail tests check.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("order",
                "{\"siteId\":1,\"type\":1,\"status\":" + status + ",\"numberplate\":\"" + plate + "\",\"remark\":\"雨天\",\"details\":" + LINES + "}");
        // Each photo becomes one files part with the same file name; with no photos the form
        // carries only the order part.
        for (byte[] photo : photos) body.addFormDataPart("files", "p.jpg", RequestBody.create(photo, MediaType.parse("image/jpeg")));
        JsonObject reply = call(new Request.Builder().url(backend.baseUrl() + "app/receipt").post(body.build()));
        // The whole reply is the failure message, so a non-zero code shows what the backend
        // answered.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        // The new order's id is returned as a string because the detail intent and orderId query
        // both take it that way.
        return reply.getAsJsonObject("data").get("id").getAsString();
    }

    private JsonObject stored(String id) throws IOException {
        // Returns only the data object, which is null when the reply has no data field.
        return call(new Request.Builder().url(backend.baseUrl() + "app/receipt?orderId=" + id)).getAsJsonObject("data");
    }

    private static byte[] jpeg() {
        // A 64 by 48 solid red bitmap at quality 90 makes a small but valid JPEG, and each call
        // returns a fresh array.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- screens

    /** The main screen on its 订单 tab, and the list once its first answer arrived. */
    private ListView ordersTab(ActivityController<MainActivity> main) {
        ((TabLayout) main.get().findViewById(R.id.main_tab)).getTabAt(1).select();
        // Idling lets the tab change reach the pager and attach the orders fragment before pull()
        // searches for it.
        ShadowLooper.idleMainLooper();
        ListView list = pull(main.get()).getRefreshableView();
        // rows() stays 0 while no adapter is set, so this waits until the first page has been
        // bound.
        waitFor(() -> rows(list) > 0);
        return list;
    }

    private static PullToRefreshListView pull(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The first DingDanFragment found supplies the list; its getView() is null if that
            // fragment has no view yet.
            if (f instanceof DingDanFragment) return f.getView().findViewById(R.id.pull_refresh_list);
        }
        // An AssertionError makes a missing orders fragment a test failure rather than a null
        // dereference.
        throw new AssertionError("no orders tab");
    }

    private static int rows(ListView list) {
        // Headers and footers added by PullToRefreshListView are excluded, so with one header and
        // one footer around 12 orders, getCount is 14 and rows is 12.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(ListView list, int i) {
        // The index is shifted past the headers, and a fresh view is built with no recycled view,
        // so its texts reflect the adapter's data at call time rather than the screen.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** The list's own pull-down (false) or pull-up (true) handler, as the gesture calls it. */
    @SuppressWarnings("unchecked")
    private static void drag(PullToRefreshListView pull, boolean up) throws Exception {
        // mOnRefreshListener2 is private, so it is read reflectively to call the handler a pull
        // gesture would reach without the gesture and animation; if the list were given a one-way
        // listener, this field would be null and the call would throw.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(pull);
        if (up) listener.onPullUpToRefresh(pull);
        else listener.onPullDownToRefresh(pull);
    }

    /** The detail as the list opens it (the list's extras), once its lines arrived. */
    private OrderDetailActivity detail(String id, OrderTabEnum tab) {
        // src and from carry enum ordinals, so reordering OrderTabEnum or OrderDetailSourceEnum
        // changes what the activity receives; totalPrice 65.0 matches the sum of LINES.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("id", id).putExtra("time", "2025-01-01 10:00:00").putExtra("name", "张经理")
                .putExtra("src", tab.ordinal()).putExtra("from", OrderDetailSourceEnum.LIST.ordinal())
                .putExtra("location", "朝阳回收站").putExtra("siteId", 1).putExtra("numberplate", "京B12345").putExtra("totalPrice", 65.0);
        // setup() runs the whole start-up sequence, which sends the request for the order lines.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The lines adapter has one more item than the order has lines (three for the two in
        // LINES, as a later test checks), so a count above one means at least one line has
        // arrived.
        waitFor(() -> lines(detail).getAdapter() != null && lines(detail).getAdapter().getItemCount() > 1);
        return detail;
    }

    private static RecyclerView lines(Activity detail) {
        return detail.findViewById(R.id.recycle_view);
    }

    private static void tapLine(Activity detail, int i) {
        // Idling before the lookup lets pending layout bind the holder, and idling after the click
        // lets the dialog it opens show.
        ShadowLooper.idleMainLooper();
        lines(detail).findViewHolderForAdapterPosition(i).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the grid's add-photo cell; the camera's request, with a photo written to the uri the app gave it. */
    private static ShadowActivity.IntentForResult camera(Activity a, GridView grid) {
        // The camera and media permissions are granted first, so the tap goes to the camera rather
        // than to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // The add cell is the adapter's last item; with no photos it is the only item, as the
        // rating test checks.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The app chooses where the camera writes, so serving the JPEG at that uri reproduces the
        // file a camera app would leave.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = jpeg();
        // The supplier runs on each open and returns a new stream over the same bytes, so the app
        // can read the uri more than once.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(photo));
        return camera;
    }

    private static void takePhoto(Activity a, GridView grid) {
        // No data intent is returned, as with EXTRA_OUTPUT, so the app reads the photo from the
        // uri it supplied.
        shadowOf(a).receiveResult(camera(a, grid).intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout makes the pager's inner RecyclerView place its
        // pages, which the view-holder lookups need.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    // ---------------------------------------------------------------- list

    @Test
    public void listsTabsTenAPageAndStopsAtTheEnd() throws Exception {
        backend.renewValidity();
        // Twelve completed receipts with plates ending 0 to 9, then 0 and 1; the last one, ending
        // in 1, is the newest and heads the list.
        for (int i = 0; i < 12; i++) receipt(1, "京A1000" + (i % 10));
        receipt(2, "京B12345");
        // One outbound at warehouse 1 gives the outbound tab exactly one row.
        JsonObject out = call(new Request.Builder().url(backend.baseUrl() + "app/outbound").post(RequestBody.create(
                "{\"warehouseId\":1,\"title\":\"六月废铁\",\"buyer\":\"钢厂\",\"details\":" + LINES + "}", JSON)));
        assertEquals(0, out.get("code").getAsInt());
        loggedIn("13800000001");
        // MainActivity is built directly because loggedIn has already stored the session.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = ordersTab(main);
        PullToRefreshListView pull = pull(main.get());

        // Page 1 holds 10 of the 12 completed orders; the temporary and outbound orders belong to
        // the other tabs.
        assertEquals(10, rows(list));
        View first = row(list, 0); // the newest
        assertTrue(text(first, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("张经理", text(first, R.id.order_mainType));
        assertEquals("朝阳回收站", text(first, R.id.title));
        assertEquals("京A10001", text(first, R.id.carNumber_rv));
        // 65 is the sum of LINES' prices, 20 plus 45, shown without decimals.
        assertEquals("65", text(first, R.id.price_value));

        // Pulling up fetches page 2, which holds the remaining 2 orders.
        drag(pull, true);
        waitFor(() -> rows(list) == 12);
        // All 12 are shown, so pulling up again asks for nothing, not even the order added since.
        receipt(1, "京C00001");
        drag(pull, true);
        settle();
        assertEquals(12, rows(list));
        // Pulling down reloads page 1: 10 rows, headed by the order added since.
        drag(pull, false);
        waitFor(() -> rows(list) == 10 && text(row(list, 0), R.id.carNumber_rv).equals("京C00001"));
        // Back on the screen after a second page, the list starts again from page 1, not that page again.
        drag(pull, true);
        // 13 orders now exist, so page 2 adds 3 rows.
        waitFor(() -> rows(list) == 13);
        // Pausing and resuming stands for leaving the screen and returning, which reloads page 1
        // and gives 10 rows.
        main.pause().resume();
        settle();
        assertEquals(10, rows(list));

        // The inner tab bar switches the list's kind: index 2 shows the single temporary receipt,
        // and index 1 shows the outbound, whose row shows the warehouse in its title and hides the
        // plate.
        TabLayout tabs = main.get().findViewById(R.id.ding_dan_tab);
        tabs.getTabAt(2).select();
        waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.carNumber_rv).equals("京B12345"));
        tabs.getTabAt(1).select();
        waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.title).equals("城东仓库"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.carNumber_rv).getVisibility());
    }

    @Test
    public void rowOpensDetailAndUnchangedReturnSkipsOneReload() throws Exception {
        backend.renewValidity();
        String id = receipt(1, "京A12345");
        loggedIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = ordersTab(main);
        // performItemClick takes the list position, which counts headers, so the first order sits
        // at the header count.
        int pos = list.getHeaderViewsCount();
        list.performItemClick(row(list, 0), pos, list.getItemIdAtPosition(pos));
        // The row opens the detail for a result, which lets the list act on the returned code.
        ShadowActivity.IntentForResult open = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(OrderDetailActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(id, open.intent.getStringExtra("id"));
        assertEquals("京A12345", open.intent.getStringExtra("numberplate"));

        // The detail is built from the intent the list actually sent, so its extras are real.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open.intent).setup().get();
        // Two order lines give an item count of three.
        waitFor(() -> lines(detail).getAdapter() != null && lines(detail).getAdapter().getItemCount() == 3);
        assertEquals("朝阳回收站", text(detail, R.id.location_desc));
        assertEquals("订单已完成", text(detail, R.id.OrderStatusDesc));
        assertEquals("雨天", text(detail, R.id.mark_btn));
        assertEquals("总计：65元", text(detail, R.id.total_price));
        RecyclerView plate = detail.findViewById(R.id.carNumber_rv);
        // The plate is shown one character per cell, and cell 0 holds its first character.
        assertEquals("京", text(plate.findViewHolderForAdapterPosition(0).itemView, R.id.tv_car_number));
        detail.getOnBackPressedDispatcher().onBackPressed();
        // Leaving an unchanged order returns 10000.
        assertEquals(10000, shadowOf(detail).getResultCode());

        // Nothing changed: coming back does not reload; the next return does.
        main.pause().stop();
        receipt(1, "京A55555");
        // Delivering 10000 between stop and restart matches returning from the detail: that resume
        // keeps 1 row, and only the next pause and resume reloads to 2.
        shadowOf(main.get()).receiveResult(open.intent, 10000, null);
        main.restart().resume();
        settle();
        assertEquals(1, rows(list));
        main.pause().resume();
        waitFor(() -> rows(list) == 2);
    }

    // ---------------------------------------------------------------- detail editing

    @Test
    public void editAndSubmitTemporaryOrder() throws Exception {
        backend.renewValidity();
        // Status 2 makes this a temporary order, which the detail shows with an edit button.
        String id = receipt(2, "京B12345");
        OrderDetailActivity detail = detail(id, OrderTabEnum.TEMPORARY);
        assertEquals("订单暂存未提交", text(detail, R.id.OrderStatusDesc));

        // 取消 drops an edited remark.
        detail.findViewById(R.id.changeBtn).performClick();
        detail.findViewById(R.id.mark_btn).performClick();
        MarkDialog mark = (MarkDialog) ShadowDialog.getLatestDialog();
        ((TextView) mark.findViewById(R.id.mark_et)).setText("不要");
        // Confirming the remark dialog changes only the screen; cancel_button restores the stored
        // remark and shows changeBtn again, which leaves edit mode.
        mark.findViewById(R.id.make_sure).performClick();
        detail.findViewById(R.id.cancel_button).performClick();
        waitFor(() -> text(detail, R.id.mark_btn).equals("雨天"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.changeBtn).getVisibility());

        detail.findViewById(R.id.changeBtn).performClick();
        tapLine(detail, 0); // 废铁: 10 kg becomes 20 kg
        SheQuHuiShouBottomSheetDialog2 edit = (SheQuHuiShouBottomSheetDialog2) ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.liang_value)).setText("20");
        // make_sure applies the new amount to the line.
        edit.findViewById(R.id.make_sure).performClick();
        tapLine(detail, 1); // 废铜 is deleted
        ((SheQuHuiShouBottomSheetDialog2) ShadowDialog.getLatestDialog()).findViewById(R.id.make_delete).performClick();
        ShadowLooper.idleMainLooper();
        // One line remains, and the count includes the extra item.
        assertEquals(2, lines(detail).getAdapter().getItemCount());
        // 20 kg at a unit price of 2 gives 40, and the deleted line's 45 no longer counts.
        assertEquals("总计：40元", text(detail, R.id.total_price));

        // Replacing plate cell 1 turns the plate into the one checked below.
        typePlate(detail, 1, "C");
        detail.findViewById(R.id.mark_btn).performClick();
        mark = (MarkDialog) ShadowDialog.getLatestDialog();
        ((TextView) mark.findViewById(R.id.mark_et)).setText("已核对");
        mark.findViewById(R.id.make_sure).performClick();

        detail.findViewById(R.id.cal_btn).performClick(); // 提交
        // The completed status text appears once the submit has been answered, and the stored
        // order then carries status 1 and every edit.
        waitFor(() -> text(detail, R.id.OrderStatusDesc).equals("订单已完成"));
        JsonObject order = stored(id);
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("京C12345", order.get("numberplate").getAsString());
        assertEquals("已核对", order.get("remark").getAsString());
        // The price is recomputed from the remaining line: 20 times 2.
        assertEquals(40.0, order.get("price").getAsDouble(), 0.001);
        JsonArray details = order.getAsJsonArray("details");
        assertEquals(1, details.size());
        assertEquals(20.0, details.get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
    }

    // ---------------------------------------------------------------- photos and rating

    @Test
    public void rateWithStarsCommentAndPhoto() throws Exception {
        backend.renewValidity();
        String id = receipt(1, "京A12345");
        OrderDetailActivity detail = detail(id, OrderTabEnum.RECEIPTS);
        GridView attach = detail.findViewById(R.id.gv_attach);
        assertEquals(1, attach.getAdapter().getCount()); // only the add cell

        detail.findViewById(R.id.navi_rate_page).performClick(); // 评价
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The detail opens the rating screen with type 2, for which the screen shows its rating
        // title.
        assertEquals(2, open.getIntExtra("type", 0));
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class, parcelled(open)).setup().get();
        assertEquals("评价", text(rating, R.id.top_title));
        RatingBar stars = rating.findViewById(R.id.order_rating_numbers);
        stars.setRating(4);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4, true); // as the bar reports a tap on the 4th star
        int quality = 4;
        ((TextView) rating.findViewById(R.id.mark_et)).setText("分拣干净");
        GridView photos = rating.findViewById(R.id.gv_pic);
        // One photo plus the add cell gives 2 items.
        takePhoto(rating, photos);
        assertEquals(2, photos.getAdapter().getCount());

        // Submitting sends the stars, comment and photo; the screen finishes with 3000, and the
        // stored order holds quality 4, the comment and one goods attachment.
        rating.findViewById(R.id.summit_button).performClick();
        waitFor(rating::isFinishing);
        assertEquals(3000, shadowOf(rating).getResultCode());
        JsonObject order = stored(id);
        assertEquals(quality, order.get("quality").getAsInt());
        assertEquals("分拣干净", order.get("attachDesc").getAsString());
        assertEquals(1, order.getAsJsonArray("goodsAttachs").size());

        // Handing 3000 back makes the detail reload and show its attachment grid with the new
        // photo and the add cell; item 0's name is the url the backend stored.
        shadowOf(detail).receiveResult(open, 3000, null);
        waitFor(() -> attach.getVisibility() == View.VISIBLE && attach.getAdapter().getCount() == 2);
        assertEquals(order.getAsJsonArray("goodsAttachs").get(0).getAsJsonObject().get("url").getAsString(),
                ((com.syririx.abrenewable.data.PicURI) attach.getAdapter().getItem(0)).getName());
    }

    /** Turning the phone keeps the chosen photos, once each, and a photo taken while the screen is recreated arrives. */
    @Test
    public void ratingKeepsPhotosWhenRecreated() throws Exception {
        backend.renewValidity();
        String id = receipt(1, "京A12345");
        OrderDetailActivity detail = detail(id, OrderTabEnum.RECEIPTS);
        detail.findViewById(R.id.navi_rate_page).performClick();
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityController<RatingActivity> rating = Robolectric.buildActivity(RatingActivity.class, parcelled(open)).setup();
        takePhoto(rating.get(), rating.get().findViewById(R.id.gv_pic));
        // After recreation the one photo is still there exactly once: 2 items including the add
        // cell.
        rating.recreate();
        GridView photos = rating.get().findViewById(R.id.gv_pic);
        assertEquals(2, photos.getAdapter().getCount());

        // The camera is opened and the screen recreated before the result arrives; dispatching by
        // request code through the new registry reaches the recreated screen's launcher.
        int request = camera(rating.get(), photos).requestCode;
        rating.recreate();
        rating.get().getActivityResultRegistry().dispatchResult(request, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        RatingActivity last = rating.get();
        // Two photos plus the add cell give 3 items, and the stored order then holds both photos.
        assertEquals(3, ((GridView) last.findViewById(R.id.gv_pic)).getAdapter().getCount());
        last.findViewById(R.id.summit_button).performClick();
        waitFor(last::isFinishing);
        assertEquals(2, stored(id).getAsJsonArray("goodsAttachs").size());
    }

    @Test
    public void deleteServerPhotosFromPreviewAndGrid() throws Exception {
        backend.renewValidity();
        // Two remark photos, shown in the grid with the add cell as 3 items.
        String id = receipt(1, "京A12345", jpeg(), jpeg());
        OrderDetailActivity detail = detail(id, OrderTabEnum.RECEIPTS);
        GridView grid = detail.findViewById(R.id.gv_pic);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);

        // Tapping photo 0 opens the preview for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        PreviewGoodsActivity preview = Robolectric.buildActivity(PreviewGoodsActivity.class, parcelled(open)).setup().get();
        ViewPager2 pager = preview.findViewById(R.id.guideViewPage2);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, used here to compare
        // page holders.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The delete request goes out, and the pager moves to page 1 before the answer, as a swipe
        // would.
        preview.findViewById(R.id.delete_pic).performClick(); // the first photo
        pager.setCurrentItem(1, false); // swiped on before the server answers
        layout(preview);
        // The holder of the second photo, taken before the answer, to check that the same page is
        // still shown after the list shrinks.
        RecyclerView.ViewHolder second = pages.findViewHolderForAdapterPosition(1);
        assertTrue(second != null);
        waitFor(() -> text(preview, R.id.title_tv).endsWith("/1")); // the app has the server's answer
        layout(preview);
        // The same holder now at position 0 shows that the pager kept showing the second photo
        // after it moved down one place.
        assertSame(second, pages.findViewHolderForAdapterPosition(0)); // the second photo is the one shown
        assertEquals(1, stored(id).getAsJsonArray("remarkAttachs").size());
        preview.getOnBackPressedDispatcher().onBackPressed();
        // Going back returns 1000 with the preview's result intent, from which the detail drops
        // the deleted photo, leaving one photo and the add cell.
        assertEquals(1000, shadowOf(preview).getResultCode());
        shadowOf(detail).receiveResult(open, 1000, shadowOf(preview).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals(2, grid.getAdapter().getCount());

        // The grid's own delete badge removes the other one.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.square_x).performClick();
        // The badge also deletes on the server: the grid keeps only the add cell and remarkAttachs
        // becomes empty.
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(0, stored(id).getAsJsonArray("remarkAttachs").size());
    }
}
