/*
 * Robolectric tests of the account flows that drive the real activities and the mine tab against
 * the backend provided by AppTest, then check screens, toasts, started intents and the values
 * saved in SharePerfenceUtil. Helpers share the steps: loginScreen opens login, logIn fills and
 * submits it and waits for the reply, mineTab reaches the mine tab with a logged-in seed user, and
 * confirm accepts a CustomDialog. Some tests change a seed user's state, such as cancelling the
 * account or setting a new password, and then log in again to check the server's new answer.
 */
package com.syririx.abrenewable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import com.syririx.abrenewable.fragment.MyItemFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: log in, register, privacy pages, logout, cancel account, change password. */
public class AccountTest extends AppTest {

    /**
     * The hasSeeGuide flag is saved before the activity is built, so it is already in place while
     * the screen starts.
     */
    private static LoginActivity loginScreen() {
        SharePerfenceUtil.getInstance().saveInt("hasSeeGuide", 1);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types phone and password on the login screen, ticks the agreement and presses login. */
    private static void logIn(LoginActivity login, String phone, String password) {
        login.getBinding().username.setText(phone);
        login.getBinding().password.setText(password);
        login.getBinding().agreeCheckbox.setChecked(true);
        login.getBinding().login.performClick();
        // && binds tighter than ||: the test goes on once the screen finishes, or once a message
        // is shown and the loading view is gone.
        waitFor(() -> login.isFinishing() || login.getBinding().loginMessage.getText().length() > 0
                && login.getBinding().loading.getVisibility() == View.GONE);
    }

    private static String message(LoginActivity login) {
        return login.getBinding().loginMessage.getText().toString();
    }

    /** Logs in with a seed user, opens the main screen through the saved cookie and shows the mine tab. */
    private MyItemFragment mineTab(String phone) {
        loggedIn(phone);
        // The login activity is only created, not fully set up, and is expected to move straight
        // on to MainActivity.
        MainActivity main = next(Robolectric.buildActivity(LoginActivity.class).create().get(), MainActivity.class);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.main_tab)).getTabAt(4).select();
        settle();
        // The shown fragment is found by its type; if there is no MyItemFragment among them, the
        // test fails.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyItemFragment) return (MyItemFragment) f;
        }
        throw new AssertionError("mine tab not shown");
    }

    /** Confirms the CustomDialog a click opened and waits for the screen it leads to. */
    private static Intent confirm(MyItemFragment mine, int button, String title) {
        // Robolectric keeps one list of started activities for the whole app: drop the earlier ones.
        while (shadowOf(mine.requireActivity()).getNextStartedActivity() != null) { }
        mine.requireView().findViewById(button).performClick();
        // The latest dialog is the one the click just opened; checking its title first stops the
        // test from confirming a different dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((android.widget.TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.positiveTextView).performClick();
        Activity main = mine.requireActivity();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void logInStoresUserAndOpensMain() {
        LoginActivity login = loginScreen();
        login.getBinding().username.setText("123");
        // The clear button empties the phone field.
        login.getBinding().usernameClear.performClick();
        assertEquals("", login.getBinding().username.getText().toString());
        login.getBinding().passwordEye.setChecked(true);
        assertTrue(login.getBinding().password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Masking with TYPE_MASK_CLASS drops the variation bits, so only the text class is
        // compared, whether the password is shown or hidden.
        assertEquals(InputType.TYPE_CLASS_TEXT, login.getBinding().password.getInputType() & InputType.TYPE_MASK_CLASS);
        login.getBinding().passwordEye.setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT, login.getBinding().password.getInputType() & InputType.TYPE_MASK_CLASS);

        logIn(login, "13800000001", "000001");
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800000001", SharePerfenceUtil.getInstance().getPhoneNum());
        // The cookie prefix and the outbound permission show that the reply was parsed and stored,
        // not only that the screen moved on.
        assertTrue(SharePerfenceUtil.getInstance().getLoginCookie().startsWith("JSESSIONID="));
        assertTrue(SharePerfenceUtil.getInstance().getPermisson().contains("outbound"));
    }

    @Test
    public void aSessionCookieWithoutAttributesIsSaved() throws Exception {
        // Port 0 lets the system pick a free port; the server answers every path with a bare
        // session cookie and no body (length -1).
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc");
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            new okhttp3.OkHttpClient.Builder().addInterceptor(new com.syririx.abrenewable.Interceptor.ReceivedCookiesInterceptor()).build()
                    .newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build()).execute().close();
        } finally {
            server.stop(0);
        }
        // The stored value is the Set-Cookie header exactly as sent.
        assertEquals("JSESSIONID=abc", SharePerfenceUtil.getInstance().getLoginCookie());
    }

    @Test
    public void loginRefusals() {
        LoginActivity login = loginScreen();
        login.getBinding().username.setText("13800000001");
        login.getBinding().password.setText("000001");
        // The agreement is left unticked here, so a toast refuses the login and the screen stays
        // open.
        login.getBinding().login.performClick();
        settle();
        assertEquals("请勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        logIn(login, "13800000001", "999999");
        assertEquals("密码错误", message(login));
        assertFalse(login.isFinishing());

        logIn(login, "13800000004", "000004");
        // The message field still holds the previous refusal, so logIn's wait can return at once;
        // this second wait holds until the no-permission toast appears.
        waitFor(() -> "您没有任何权限可以使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The login is refused for lacking permissions even though the password matched: the saved
        // cookie is cleared and no screen is started.
        assertEquals("", SharePerfenceUtil.getInstance().getLoginCookie());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerFillsLoginThatWorks() {
        LoginActivity login = loginScreen();
        login.getBinding().registerBtn.performClick();
        // Registration is started for a result; the result is handed back by hand at the
        // receiveResult call, since the two activities are built separately.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        android.widget.EditText name = register.findViewById(R.id.username_content);
        android.widget.EditText phone = register.findViewById(R.id.phone_num);
        name.setText("新员工");
        phone.setText("13800000002");
        register.findViewById(R.id.register_btn).performClick();
        // The first phone number is already registered, so registration is refused and the screen
        // stays.
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        phone.setText("13912345678");
        register.findViewById(R.id.register_btn).performClick();
        waitFor(register::isFinishing);
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("13912345678", login.getBinding().username.getText().toString());
        // Here the filled password is the new phone's last six digits: 13912345678 gives 345678.
        assertEquals("345678", login.getBinding().password.getText().toString());

        login.getBinding().agreeCheckbox.setChecked(true);
        login.getBinding().login.performClick();
        waitFor(login::isFinishing);
        assertEquals("13912345678", SharePerfenceUtil.getInstance().getPhoneNum());
    }

    @Test
    public void privacyPageAndManual() {
        LoginActivity login = loginScreen();
        login.getBinding().privacyBtn.performClick();
        PrivacyActivity privacy = next(login, PrivacyActivity.class);
        String url = shadowOf((WebView) privacy.findViewById(R.id.privacy_webview)).getLastLoadedUrl();
        // The privacy page is the backend's base URL with the #/privacy fragment.
        assertEquals(backend.baseUrl() + "#/privacy", url);

        login.getBinding().kefuBtn.performClick();
        CustomizeWebView manual = next(login, CustomizeWebView.class);
        assertFalse(manual.isFinishing());
        // For the manual, only a loaded URL is checked, not which one.
        assertNotNull(shadowOf((WebView) manual.findViewById(R.id.customize_webView)).getLastLoadedUrl());
    }

    @Test
    public void mineTabLogsOut() {
        MyItemFragment mine = mineTab("13800000002");
        View v = mine.requireView();
        assertEquals("李站长", ((android.widget.TextView) v.findViewById(R.id.name)).getText().toString());
        assertEquals("服务有效期至：2024-12-31", ((android.widget.TextView) v.findViewById(R.id.phone_num)).getText().toString());
        assertEquals("示例市环保路1号", ((android.widget.TextView) v.findViewById(R.id.company_address)).getText().toString());
        // The rei_xian row is shown for this user, and a tap on it starts a dial intent.
        assertTrue(v.findViewById(R.id.rei_xian).isShown());
        v.findViewById(R.id.rei_xian).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(mine.requireActivity()).getNextStartedActivity().getAction());

        Intent next = confirm(mine, R.id.cancel_Login, "退出登录");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears both the saved cookie and the saved phone number, and the login
        // screen it opens shows its login button.
        assertEquals("", SharePerfenceUtil.getInstance().getLoginCookie());
        assertEquals("", SharePerfenceUtil.getInstance().getPhoneNum());
        assertTrue(Robolectric.buildActivity(LoginActivity.class, next).setup().get().getBinding().login.isShown());
    }

    @Test
    public void cancelAccountRemovesUser() {
        // This seed user is not logged in by any other test in this class, since cancelling
        // removes the account.
        MyItemFragment mine = mineTab("13800000003");
        Intent next = confirm(mine, R.id.logoff, "注销账号提醒");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        logIn(login, "13800000003", "000003");
        // After cancelling, the server reports the account as missing.
        assertEquals("该账号不存在，请先注册", message(login));
    }

    @Test
    public void changePassword() {
        MyItemFragment mine = mineTab("13800000001");
        mine.requireView().findViewById(R.id.change_password).performClick();
        ChangePasswordActivity change = next(mine.requireActivity(), ChangePasswordActivity.class);
        android.widget.EditText password = change.findViewById(R.id.password_num);
        // A five-character password is refused with a toast.
        password.setText("12345");
        change.findViewById(R.id.register_btn).performClick();
        assertEquals("请确认密码是否正确", ShadowToast.getTextOfLatestToast());
        password.setText("246810");
        change.findViewById(R.id.register_btn).performClick();
        waitFor(change::isFinishing);

        // The saved cookie is cleared so the new login screen does not pass straight through to
        // MainActivity with the old session.
        SharePerfenceUtil.getInstance().saveLoginCookie("");
        LoginActivity login = loginScreen();
        logIn(login, "13800000001", "000001");
        // The old password is now refused and the new one is accepted.
        assertEquals("密码错误", message(login));
        logIn(login, "13800000001", "246810");
        assertTrue(login.isFinishing());
    }
}
