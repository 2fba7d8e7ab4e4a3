/*
 * Robolectric tests that drive the account screens through their views. Each test types into
 * fields by id, clicks buttons, and waits for the next started activity or a toast. It then checks
 * the user stored by UserUtil and the records held by server. Helpers build the flows reused
 * across tests: opening the login screen, logging in by password, registering through the SMS and
 * invitation code screens, and binding a WeChat identity to a phone.
 */
package com.ixvafen.gouba;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ixvafen.gouba.activity.BindTelActivity;
import com.ixvafen.gouba.activity.ChangeActivity;
import com.ixvafen.gouba.activity.CodeLoginActivity;
import com.ixvafen.gouba.activity.ForgotActivity;
import com.ixvafen.gouba.activity.LoginActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.RegisterActivity;
import com.ixvafen.gouba.activity.SettingActivity;
import com.ixvafen.gouba.activity.WelcomeActivity;
import com.ixvafen.gouba.activity.YaoQingMaActivity;
import com.ixvafen.gouba.base.BaseApp;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.utils.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.wechat.friends.Wechat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: auto-login, password and SMS login, registration, password reset, WeChat, other device, change password. */
public class AccountTest extends ShopTest {

    /** This device's id (the app sends ANDROID_ID as "code" when there is no IMEI). */
    @Before
    public void device() {
        // ANDROID_ID is fixed before each test so the device id the app reports is known. The
        // other-device test logs in with device-B to tell the two devices apart.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-A");
    }


    /** Waits for the activity to start the next screen, checks its class and starts it. */
    static <A extends Activity> A next(Activity from, Class<A> cls) {
        // Fails here if the activity started nothing or a different screen. The next screen is
        // launched with the intent that was sent, so its extras reach it.
        Intent intent = waitForStart(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Asks the screen for an SMS code (its tv_code) and returns the code the stand-in sent. */
    static String askCode(Activity a, String phone) {
        type(a, R.id.et_tel, phone);
        click(a, R.id.tv_code);
        // The code is looked up by phone, so the test types the same code the screen asked for.
        return smsCode(phone);
    }

    LoginActivity loginScreen() {
        return launch(LoginActivity.class, new Intent());
    }

    static MainActivity submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // Fails on any refusal, because a password login must land on MainActivity. Refusals are
        // tested separately.
        return next(login, MainActivity.class);
    }

    MainActivity passwordLogin(String phone, String password) {
        return submitLogin(loginScreen(), phone, password);
    }

    @Test
    public void autoLoginRefreshesTheStoredUser() {
        // The intro flag is set so this run checks the path from the welcome screen to
        // MainActivity.
        BaseApp.getModel().setIsIntro("1");
        String id = loginAs("13800000001", "123456").userId;
        // The balance is changed on the server after login, so the stored user only shows 88.00 if
        // the welcome screen fetched the profile again.
        server.setBalance(id, 88);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper clock by three seconds so a delayed start on the welcome screen
        // can run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), waitForStart(welcome).getComponent().getClassName());
        assertEquals("88.00", UserUtil.getUser().cashDibs);
        assertEquals(server.profile(id).get("invitationCode"), UserUtil.getUser().invitationCode);
    }

    @Test
    public void passwordLoginStoresUserAndPrefillsPhone() {
        String id = server.createUser("13800000002", "abc123");
        passwordLogin("13800000002", "abc123");
        assertEquals(id, UserUtil.getUser().userId);
        // A fresh login screen shows the phone of the stored user.
        assertEquals("13800000002", text(loginScreen(), R.id.et_tel));
    }

    @Test
    public void passwordLoginRefusals() {
        server.createUser("13800000002", "abc123");
        LoginActivity login = loginScreen();
        type(login, R.id.et_tel, "13800000002");
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.tv_login);
        waitForToast("密码错误");
        // The refusals are checked in turn on the same screen: wrong password, empty phone, then a
        // seven-digit phone that fails the format check. None of them starts a screen.
        type(login, R.id.et_tel, "");
        click(login, R.id.tv_login);
        waitForToast("手机号不能为空！");
        type(login, R.id.et_tel, "1380000");
        click(login, R.id.tv_login);
        waitForToast("手机号格式无效！");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogin() {
        String id = server.createUser("13800000003", "abc123");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_code_login);
        CodeLoginActivity codeLogin = next(login, CodeLoginActivity.class);
        String code = askCode(codeLogin, "13800000003");
        // Picks a code that differs from the one sent, so the first attempt must fail.
        type(codeLogin, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(codeLogin, R.id.tv_login);
        waitForToast("验证码错误");
        assertNull(shadowOf(codeLogin).getNextStartedActivity());
        type(codeLogin, R.id.et_code, code);
        click(codeLogin, R.id.tv_login);
        next(codeLogin, MainActivity.class);
        assertEquals(id, UserUtil.getUser().userId);
    }

    /** Register screen -> SMS code -> invitation code screen. */
    YaoQingMaActivity register(String phone) {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_edit);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_code, askCode(register, phone));
        type(register, R.id.et_password, "pass123");
        click(register, R.id.iv_select);
        click(register, R.id.tv_register);
        return next(register, YaoQingMaActivity.class);
    }

    @Test
    public void registerWithInvitationCode() {
        YaoQingMaActivity yaoQing = register("13800000004");
        type(yaoQing, R.id.et_code, "GB2018");
        // without the phone-state permission the device is named by its ANDROID_ID
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        click(yaoQing, R.id.tv_register);
        next(yaoQing, MainActivity.class);
        String id = server.findUser("13800000004");
        assertNotNull(id);
        assertEquals(id, UserUtil.getUser().userId);
        // Logging in with the password typed at registration shows it was stored.
        passwordLogin("13800000004", "pass123");
    }

    @Test
    public void registerRefusesDuplicatePhoneAndUnknownCode() {
        YaoQingMaActivity yaoQing = register("13800000005");
        type(yaoQing, R.id.et_code, "NOPE99");
        click(yaoQing, R.id.tv_register);
        waitForToast("邀请码不存在");
        // 13800000000 is expected to be registered already, so this run checks the duplicate-phone
        // refusal.
        yaoQing = register("13800000000");
        type(yaoQing, R.id.et_code, "GB2018");
        click(yaoQing, R.id.tv_register);
        waitForToast("该手机号已注册");
        // Neither refused registration may create a user on the server or store one locally.
        assertNull(server.findUser("13800000005"));
        assertNull(UserUtil.getUser());
    }

    @Test
    public void forgotPasswordSetsTheNewOne() {
        server.createUser("13800000006", "old123");
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forgot);
        ForgotActivity forgot = next(login, ForgotActivity.class);
        type(forgot, R.id.et_code, askCode(forgot, "13800000006"));
        type(forgot, R.id.et_password, "new123");
        type(forgot, R.id.et_passwords, "new123");
        click(forgot, R.id.tv_submit);
        waitForToast("修改成功");
        // A successful reset closes the screen. After that the new password works and the old one
        // is refused.
        assertTrue(forgot.isFinishing());
        passwordLogin("13800000006", "new123");
        login = loginScreen();
        type(login, R.id.et_password, "old123");
        click(login, R.id.tv_login);
        waitForToast("密码错误");
    }

    /** WeChat button -> sign-in stand-in -> disanf says not bound -> BindTelActivity with an SMS-checked phone. */
    BindTelActivity bindPhone(LoginActivity login, String phone) {
        click(login, R.id.ll_weixin);
        BindTelActivity bind = next(login, BindTelActivity.class);
        type(bind, R.id.et_code, askCode(bind, phone));
        click(bind, R.id.iv_select);
        click(bind, R.id.tv_next);
        return bind;
    }

    @Test
    public void wechatLoginBindsAnExistingPhoneThenLogsInDirectly() {
        LoginActivity login = loginScreen();
        click(login, R.id.ll_weixin);
        // No WeChat identity is set yet, so this sign-in is expected to end as cancelled.
        waitForToast("取消登录");
        String id = server.createUser("13800000007", "abc123");
        Wechat.setTestIdentity("wx-open-7", "微信七", "");
        next(bindPhone(login, "13800000007"), MainActivity.class);
        assertEquals(id, UserUtil.getUser().userId);
        // After logout the same WeChat identity is already bound, so the second sign-in skips
        // binding and goes straight to MainActivity.
        UserUtil.removeUserInfo();
        login = loginScreen();
        click(login, R.id.ll_weixin);
        next(login, MainActivity.class);
        assertEquals(id, UserUtil.getUser().userId);
    }

    @Test
    public void wechatLoginWithANewPhoneAsksForAnInvitationCode() {
        Wechat.setTestIdentity("wx-open-8", "微信八", "");
        YaoQingMaActivity yaoQing = next(bindPhone(loginScreen(), "13800000008"), YaoQingMaActivity.class);
        type(yaoQing, R.id.et_code, "GB2018");
        click(yaoQing, R.id.tv_register);
        next(yaoQing, MainActivity.class);
        String id = server.findUser("13800000008");
        assertEquals(id, UserUtil.getUser().userId);
        // The WeChat nickname becomes the new user's nickname on the server.
        assertEquals("微信八", server.profile(id).get("nickName"));
    }

    @Test
    public void loginOnAnotherDeviceSendsThisOneToLogin() throws Exception {
        server.createUser("13800000009", "abc123");
        MainActivity main = passwordLogin("13800000009", "abc123");
        HashMap<String, Object> other = new HashMap<>();
        other.put("userPhone", "13800000009");
        other.put("loginPassword", "abc123");
        other.put("code", "device-B");
        // A second login to the same account from device-B is made through the API directly, as
        // another phone would make it.
        assertEquals(200, Net.getService().login(HttpUtils.getMap(other)).execute().body().code);
        // Delivers the push message that tells the app its account was used elsewhere. The main
        // screen must react by sending this device to login.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "otherlogin"));
        LoginActivity login = next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // The logout keeps only the phone, so userId is empty while the login screen still shows
        // the number.
        assertEquals("", UserUtil.getUser().userId);
        assertEquals("账号在其他设备登录，如非本人操作，请尽快修改密码",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("13800000009", text(login, R.id.et_tel));
    }

    @Test
    public void changePasswordChecksTheOldOneAndReturnsToLogin() {
        loginAs("13800000010", "old123");
        launch(MainActivity.class, new Intent());
        SettingActivity setting = launch(SettingActivity.class, new Intent());
        click(setting, R.id.ll_change);
        ChangeActivity change = next(setting, ChangeActivity.class);
        type(change, R.id.et_oldpassword, "bad123");
        type(change, R.id.et_newpassword, "new123");
        type(change, R.id.et_newpasswords, "new123");
        click(change, R.id.tv_sure);
        waitForToast("原密码错误");
        type(change, R.id.et_oldpassword, "old123");
        click(change, R.id.tv_sure);
        LoginActivity login = next(change, LoginActivity.class);
        // Changing the password also finishes the settings screen behind it, and the new password
        // then works for login.
        assertTrue(setting.isFinishing());
        submitLogin(login, "13800000010", "new123");
    }
}
