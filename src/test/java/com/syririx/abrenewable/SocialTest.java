/*
 * Tests for the social circle that seed posts straight onto the backend with OkHttp multipart
 * requests. They then drive the main screen's circle tab, the my-posts screen and the publish
 * screen under Robolectric. Results are compared with what the backend's article list endpoint
 * returns, reached through stored(). laidOut measures and lays out the window at 1080×1920 so
 * RecyclerView binds rows, and it is called again after each scroll. touch builds raw down and up
 * events so both taps and long presses can be driven on a row.
 */
package com.syririx.abrenewable;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.syririx.abrenewable.adapter.ArticalListAdapter;
import com.syririx.abrenewable.fragment.SocialCircleFragment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import javax.imageio.ImageIO;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the circle tab, my posts with delete, publishing a post. */
public class SocialTest extends AppTest {

    /** Posts an article straight to the stand-in, as another phone would (its author is the last login). */
    private void post(String description, String link) throws Exception {
        // The JSON is built by concatenation, so a description or link containing a quote or
        // backslash would break it. The fixed telephone is what the dial check later expects.
        String json = "{\"description\":\"" + description + "\",\"address\":\"示例市\",\"link\":\"" + link + "\",\"telephone\":\"01012345678\"}";
        // One multipart form carries an "article" JSON part and a "file" JPEG part, and a success
        // body must contain "code":0.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("article", null, RequestBody.create(json, MediaType.get("application/json; charset=utf-8")))
                .addFormDataPart("file", "a.jpg", RequestBody.create(jpeg(), MediaType.get("image/jpeg")))
                .build();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app/article").post(body).build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":0"));
        }
    }

    /** The stand-in's stored posts (status 4), newest first, optionally of one user. */
    private JSONArray stored(int userId) throws Exception {
        // The same query asks for page 1, 100 rows and status 4. stored(0) in the delete test
        // still returns the other user's post, so 0 covers every user.
        RequestBody body = RequestBody.create("{\"page\":1,\"size\":100,\"status\":4,\"userId\":" + userId + "}", MediaType.get("application/json"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app/article/list").post(body).build()).execute()) {
            return new JSONObject(r.body().string()).getJSONObject("data").getJSONArray("rows");
        }
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO runs on the plain JVM, with no Android Bitmap; a fresh 40×30 RGB image is all
        // black.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static RecyclerView laidOut(AppCompatActivity a) {
        RecyclerView rv = a.findViewById(R.id.quan_rv);
        View root = a.getWindow().getDecorView();
        // Exact 1080×1920 specs give RecyclerView a size to lay out rows. scrollToPosition takes
        // effect only at the next layout, which is why tests call this again after scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String desc(RecyclerView rv, int i) {
        // Position i must be laid out, or findViewHolderForAdapterPosition has no holder to read.
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.desc)).getText().toString();
    }

    private static void touch(View v, int action, View child) {
        long t = SystemClock.uptimeMillis();
        // The point sits 10 px inside the child's top-left corner, in the RecyclerView's
        // coordinates. Down and event time match, so a DOWN then UP with no idle is a tap.
        MotionEvent e = MotionEvent.obtain(t, t, action, child.getLeft() + 10, child.getTop() + 10, 0);
        v.dispatchTouchEvent(e);
    }

    @Test
    public void circleTabPagesRefreshesAndOpensLinks() throws Exception {
        loggedIn("13800000001");
        String longText = "长".repeat(300);
        // Twelve posts are made, and the long one is last, so a newest-first list puts it at row
        // 0.
        for (int i = 1; i <= 12; i++) post(i == 12 ? longText : "第" + i + "条", "http://example.com/" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.main_tab)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.quan_rv) != null);
        RecyclerView rv = main.findViewById(R.id.quan_rv);
        // Only the first page of 10 of the 12 posts is loaded at first.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        laidOut(main);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        int cut = ((ArticalListAdapter) rv.getAdapter()).getTextMaxCount();
        // The adapter's own cut length is read rather than fixed, and the text is clipped to it
        // with "...更多" appended.
        assertEquals(longText.substring(0, cut) + "...更多", desc(rv, 0));
        assertEquals("示例市", ((TextView) row.findViewById(R.id.address_tv)).getText().toString());
        assertEquals("张经理", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.time)).getText().toString().isEmpty());
        // The icon's imageid tag holds the image url of the newest stored post.
        assertEquals(stored(1).getJSONObject(0).getString("image"), row.findViewById(R.id.icon).getTag(R.id.imageid));

        row.findViewById(R.id.link).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomizeWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/12", web.getStringExtra("url"));
        row.findViewById(R.id.communication_iv).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
        // A bare down and up on row 1, the eleventh post, opens that post's link.
        touch(rv, MotionEvent.ACTION_DOWN, rv.getChildAt(1));
        touch(rv, MotionEvent.ACTION_UP, rv.getChildAt(1));
        assertEquals("http://example.com/11", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Showing the last loaded row, position 9, triggers the next page, bringing the list to
        // all 12.
        rv.scrollToPosition(9);
        laidOut(main);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        post("新的一条", "");
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection and called as a pull would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        // Refreshing resets to the first page of 10 with the new post on top.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.scrollToPosition(0);
        laidOut(main);
        assertEquals("新的一条", desc(rv, 0));
    }

    @Test
    public void publishWithAPhotoShowsInMyPosts() throws Exception {
        loggedIn("13800000001");
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
        // partial photo access: only the selected photos
        shadowOf(social.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        ((TextView) social.findViewById(R.id.des)).setText("收废纸，价格面议");
        ((TextView) social.findViewById(R.id.address_ev)).setText("示例市");
        ((TextView) social.findViewById(R.id.link_ev)).setText("http://example.com/p");
        social.findViewById(R.id.upload_img_btn).performClick();  // the camera, cancelled: its empty entry goes
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent cancelled = shadowOf(social).getNextStartedActivityForResult().intent;
        // After a cancelled capture, the uri the app created for it must appear among the
        // resolver's deleted uris.
        shadowOf(social).receiveResult(cancelled, android.app.Activity.RESULT_CANCELED, null);
        Uri empty = cancelled.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertTrue(shadowOf(social.getApplicationContext().getContentResolver()).getDeletedUris().contains(empty));
        assertEquals(View.GONE, social.findViewById(R.id.take_photo_rl).getVisibility());
        social.findViewById(R.id.upload_img_btn).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(social).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        byte[] photo = jpeg();
        shadowOf(social.getContentResolver()).registerInputStreamSupplier(out, () -> new ByteArrayInputStream(photo));
        shadowOf(social).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        // With a photo attached, the photo area shows and the upload button hides.
        assertEquals(View.VISIBLE, social.findViewById(R.id.take_photo_rl).getVisibility());
        assertEquals(View.GONE, social.findViewById(R.id.upload_img_btn).getVisibility());
        social.findViewById(R.id.square_x).performClick();  // not this one: one from the gallery
        assertEquals(View.GONE, social.findViewById(R.id.take_photo_rl).getVisibility());
        social.findViewById(R.id.upload_img_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_pic).performClick();
        Intent gallery = shadowOf(social).getNextStartedActivityForResult().intent;
        // The picker returns its uri as the result data, and the photo bytes are registered for
        // that uri.
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/7");
        shadowOf(social.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        shadowOf(social).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, social.findViewById(R.id.take_photo_rl).getVisibility());

        social.findViewById(R.id.send_button).performClick();
        waitFor(social::isFinishing);
        JSONObject saved = stored(1).getJSONObject(0);
        assertEquals("收废纸，价格面议", saved.getString("description"));
        // The form has no telephone entry, so the stored telephone is empty.
        assertEquals("", saved.getString("telephone"));
        // Fetching the stored image url must answer 200 with a non-empty body.
        try (Response img = new OkHttpClient().newCall(new Request.Builder().url(saved.getString("image")).build()).execute()) {
            assertEquals(200, img.code());
            assertTrue(img.body().bytes().length > 0);
        }

        // The screen opened after publishing shows the one post with the same image tag.
        MySocialActivity mine = next(social, MySocialActivity.class);
        RecyclerView rv = mine.findViewById(R.id.quan_rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        laidOut(mine);
        assertEquals("收废纸，价格面议", desc(rv, 0));
        assertEquals(saved.getString("image"), rv.getChildAt(0).findViewById(R.id.icon).getTag(R.id.imageid));
    }

    @Test
    public void myPostsShowOnlyMineAndLongPressDeletes() throws Exception {
        RequestBody login = RequestBody.create("{\"telephone\":\"13800000002\",\"password\":\"000002\"}", MediaType.get("application/json"));
        // Logging in a second account over HTTP makes it the author of the next direct post, which
        // must not appear among mine.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app/login").post(login).build()).execute().close();
        post("别人的", "");
        loggedIn("13800000001");
        post("我的一", "");
        post("我的二", "");
        org.robolectric.android.controller.ActivityController<MySocialActivity> c = Robolectric.buildActivity(MySocialActivity.class).setup();
        c.recreate();  // e.g. a rotation: the restored list is still mine, and only once
        MySocialActivity mine = c.get();
        // One fragment after recreating means the restored fragment was not added twice.
        assertEquals(1, mine.getSupportFragmentManager().getFragments().size());
        RecyclerView rv = mine.findViewById(R.id.quan_rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        laidOut(mine);

        touch(rv, MotionEvent.ACTION_DOWN, rv.getChildAt(0));
        // Idling one second between down and up makes the touch a long press, which asks for
        // delete confirmation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(rv, MotionEvent.ACTION_UP, rv.getChildAt(0));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除吗？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Confirming deletes row 0, the newest post 我的二, leaving 我的一 on screen and two posts
        // overall on the backend.
        confirm.findViewById(R.id.positiveTextView).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        laidOut(mine);
        assertEquals("我的一", desc(rv, 0));
        JSONArray left = stored(0);
        assertEquals(2, left.length());
        assertEquals("我的一", left.getJSONObject(0).getString("description"));
    }

    @Test
    public void aLaterPageThatCameBackEmptyIsAskedForAgain() throws Exception {
        loggedIn("13800000001");
        for (int i = 1; i <= 12; i++) post("第" + i + "条", "");
        MySocialActivity mine = Robolectric.buildActivity(MySocialActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.quan_rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10);
        // stored(1) is newest first, so the twelfth and then the eleventh posts are deleted,
        // leaving 10 and an empty page 2.
        for (int i = 0; i < 2; i++) {  // deleted on another phone: page 2 is empty now
            String id = stored(1).getJSONObject(0).getString("id");
            new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "app/article/" + id).delete().build()).execute().close();
        }
        laidOut(mine);
        // Scrolling to row 9 asks for page 2, which now comes back empty.
        rv.scrollToPosition(9);
        laidOut(mine);
        settle();
        // Two new posts refill page 2, and scrolling to row 9 again must ask for it once more and
        // reach 12.
        post("第13条", "");
        post("第14条", "");
        rv.scrollToPosition(0);
        laidOut(mine);
        rv.scrollToPosition(9);
        laidOut(mine);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void requiredFieldsThenPostWithoutPhoto() throws Exception {
        loggedIn("13800000001");
        SocialActivity social = Robolectric.buildActivity(SocialActivity.class).setup().get();
        // An empty form toasts for the content, and content alone toasts for the city, so nothing
        // is stored.
        social.findViewById(R.id.send_button).performClick();
        assertEquals("请填写要发布的内容", ShadowToast.getTextOfLatestToast());
        ((TextView) social.findViewById(R.id.des)).setText("只有文字");
        social.findViewById(R.id.send_button).performClick();
        assertEquals("请填写您所在的城市", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, stored(0).length());

        ((TextView) social.findViewById(R.id.address_ev)).setText("示例市");
        social.findViewById(R.id.send_button).performClick();
        waitFor(social::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        MySocialActivity mine = next(social, MySocialActivity.class);
        RecyclerView rv = mine.findViewById(R.id.quan_rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        laidOut(mine);
        View row = rv.getChildAt(0);
        // With no photo, link or telephone, the row hides the icon, link and call views, and the
        // stored image is empty.
        assertEquals(View.GONE, row.findViewById(R.id.icon).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.link).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.communication_iv).getVisibility());
        assertEquals("", stored(1).getJSONObject(0).getString("image"));
    }
}
