/*
 * Checks the team and shareholder screens against ShopTest's server object, driving them by taps
 * and reading their views and public fields. The team helper registers invitees with the user's
 * invitation code. The verified helper gives a user a card type, a balance and a pay password.
 * Each test logs in, prepares server state with these helpers or direct api calls, launches a
 * screen and polls with waitFor until its list is filled. Results are read from the views, from
 * the ShareSDK log written by the platform stub, and from server state read back through profile
 * or the my call.
 */
package com.ixvafen.gouba;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixvafen.gouba.activity.GuDongActivity;
import com.ixvafen.gouba.activity.MainActivity;
import com.ixvafen.gouba.activity.MyGuDongActivity;
import com.ixvafen.gouba.activity.PayPasswordActivity;
import com.ixvafen.gouba.activity.SearchTeamActivity;
import com.ixvafen.gouba.activity.ShuoMingActivity;
import com.ixvafen.gouba.activity.SuccessActivity;
import com.ixvafen.gouba.activity.TeamActivity;
import com.ixvafen.gouba.activity.WebUrlActivity;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.fragment.SelfFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.ixvafen.gouba.MemberTest.list;
import static com.ixvafen.gouba.MemberTest.row;
import static com.ixvafen.gouba.MemberTest.rows;
import static com.ixvafen.gouba.MemberTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team and the shareholder screens of the member centre, against the shop server replacement. */
public class TeamTest extends ShopTest {

    /** A user with two invitees registered with their invitation code; returns that code. */
    private String team(UserBean user, String... phones) {
        // The code comes from the server profile, not from the app, so the invitees are linked on
        // the server before any screen loads. With no phones given, the code is simply returned.
        String code = (String) server.profile(user.userId).get("invitationCode");
        for (String phone : phones) {
            api("zhuce", "userPhone", phone, "loginPassword", "123456", "invitationCode", code, "code", "device-" + phone);
        }
        return code;
    }

    @Test
    public void teamShowsTheMembersTheCodeAndTheInviteQrAndSharesTheServerImage() throws Exception {
        UserBean user = loginAs("13900000020", "123456");
        // a failed index leaves nothing to share, and the share icon waits for it
        server.failCalls(503);
        TeamActivity early = launch(TeamActivity.class, new Intent());
        waitForToast("HTTP 503 Service Unavailable");
        tap(early.getWindow().getDecorView(), R.id.iv_col);
        // With the index load failed, tapping the share icon opens no popup at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // Setting 0 lets later calls succeed again, which the rest of the test depends on.
        server.failCalls(0);
        String code = team(user, "13900000021", "13900000022");
        final TeamActivity a = launch(TeamActivity.class, new Intent());
        // Waits for both the loaded team and two list rows, one per invitee registered by team().
        waitFor(() -> a.team != null && rows(a) == 2);
        assertEquals("邀请码：" + code, a.tv_code.getText().toString());
        assertEquals("我的团队（共2人）", a.tv_num.getText().toString());
        // Names are "用户" plus the last four digits of the phone, so 13900000021 shows as 用户0021.
        // Here the invitees sit at positions 1 and 2, while the search screen's match is at 0.
        assertEquals("用户0021", MemberTest.text(row(list(a), 1), R.id.tv_name));
        assertEquals("13900000022", MemberTest.text(row(list(a), 2), R.id.tv_tel));

        // The QR bitmap is read back from the ImageView. Its ARGB pixels go through
        // RGBLuminanceSource and HybridBinarizer so QRCodeReader can decode it, and the decoded
        // text must be the invite link ending in this user's code.
        Bitmap qr = ((BitmapDrawable) a.iv_image.getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertEquals("http://localhost:8080/goubaApi/page/invite?code=" + code, link);

        tap(a.getWindow().getDecorView(), R.id.iv_col);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView(), R.id.tv_weixin);
        // Tapping tv_weixin calls the stub Platform.share, which logs "share <title> <imageUrl>
        // <url> <text>" under the ShareSDK tag. Only the title, the image address and the closing
        // code text are checked, not the url in between.
        String posted = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(posted, posted.startsWith("share 偷偷购吧 http://localhost:8080/goubaApi/login.png "));
        assertTrue(posted, posted.endsWith("注册邀请码：" + code));

        // iv_qiandao on this screen opens SearchTeamActivity.
        tap(a.getWindow().getDecorView(), R.id.iv_qiandao);
        assertEquals(SearchTeamActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchTeamFindsAMemberByPhoneOrName() {
        UserBean user = loginAs("13900000023", "123456");
        team(user, "13900000024", "13900000025");
        final SearchTeamActivity a = launch(SearchTeamActivity.class, new Intent());
        EditText search = (EditText) a.findViewById(R.id.et_search);
        shadowOf(a).setCurrentFocus(search);
        // Each pair is a query and the name expected in the single result row. "0025" finds its
        // member through the phone digits, and "用户0024" finds its member by the full name.
        String[][] cases = {{"0025", "用户0025"}, {"用户0024", "用户0024"}};
        for (final String[] c : cases) {
            search.setText(c[0]);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The array c is final, so the lambda can read it. The wait ends only when exactly one
            // row is shown and row 0 carries the expected name.
            waitFor(() -> rows(a) == 1 && c[1].equals(MemberTest.text(row(list(a), 0), R.id.tv_name)));
        }
        // A query that matches nobody shows a toast instead of a row.
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("未搜索该成员");
    }

    /** A verified user with a balance and a pay password, as joining the shareholders needs. */
    private UserBean verified(String phone) {
        // Card type 1, a balance of 500 and pay password 123456. The 500 later becomes 401.00
        // after the 99.00 level is paid.
        UserBean user = loginAs(phone, "123456");
        server.setCardType(user.userId, 1);
        server.setBalance(user.userId, 500);
        server.setPayPassword(user.userId, "123456");
        return user;
    }

    @Test
    public void joiningTheShareholdersPaysByBalanceWhileWechatAndAlipayStayUnpaid() {
        UserBean user = verified("13900000030");
        final GuDongActivity a = launch(GuDongActivity.class, new Intent());
        // Five rows, one per shareholder level. Row 1 is the first level at 99.00.
        waitFor(() -> rows(a) == 5);
        assertEquals("一级股东", MemberTest.text(row(list(a), 1), R.id.tv_vip));
        assertEquals("99.00", MemberTest.text(row(list(a), 1), R.id.tv_money));
        // Clicking position 1 directly sets a.window to the agreement popup. tv_title on it opens
        // WebUrlActivity with type 3.
        a.onItemClick(null, 1);
        final PopupWindow agreement = a.window;
        tap(agreement.getContentView(), R.id.tv_title);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(3, web.getIntExtra("type", 0));
        tap(agreement.getContentView(), R.id.tv_sure);
        // tv_sure replaces a.window with a different PopupWindow for payment, so the wait is on
        // the field changing and the new window showing.
        waitFor(() -> a.window != agreement && a.window.isShowing());
        View pay = a.window.getContentView();

        // Selecting WeChat and then Alipay and tapping pay each time only yields the "支付失败" toast.
        // gudong_type stays 0, so nothing is recorded on the server.
        tap(pay, R.id.ll_weixin);
        tap(pay, R.id.tv_pay);
        tap(pay, R.id.ll_zhifubao);
        tap(pay, R.id.tv_pay);
        waitForToast("支付失败");
        assertEquals(0, server.profile(user.userId).get("gudong_type"));

        // closed and opened again, the popup pays by balance as its icons show
        tap(pay, R.id.iv_close);
        // Reopening passes through the agreement again. The wait then only needs the pay popup's
        // view to differ from the one used before.
        a.onItemClick(null, 1);
        tap(a.window.getContentView(), R.id.tv_sure);
        waitFor(() -> a.window.getContentView() != pay && a.window.isShowing());
        // Paying by balance starts PayPasswordActivity with the amount "99.00" as the money extra.
        tap(a.window.getContentView(), R.id.tv_pay);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("99.00", next.getStringExtra("money"));
        final PayPasswordActivity password = launch(PayPasswordActivity.class, next);
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        // Nothing is tapped after the six digits are entered. The test only waits for the success
        // toast and checks that SuccessActivity follows and GuDongActivity finishes.
        waitForToast("支付成功");
        assertEquals(SuccessActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The server now holds type 1, level 1 and a balance of 401.00, which is 500 minus 99.00.
        UserBean my = api("my", "userId", user.userId);
        assertEquals(1, my.gudong_type);
        assertEquals(1, my.gudong_leve);
        assertEquals("401.00", my.cashDibs);
    }

    @Test
    public void myShareholdingShowsTheLevelProgressAndExplanationThenLeaves() {
        UserBean user = verified("13900000031");
        // Joining through the api with partnerTaskId 2 and paying the returned order by balance
        // sets up the second level without any screen, which the SelfFragment below shows as 二级股东.
        String number = api("jiagudong", "userId", user.userId, "partnerTaskId", "2");
        api("yuepay", "userId", user.userId, "orderNumber", number, "zfpassword", "123456");
        team(user, "13900000032");

        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.getWindow().getDecorView(), R.id.ll_wode);
        // The ll_wode tap makes SelfFragment the visible fragment. Its data loads later, hence the
        // wait on userBean.
        final SelfFragment self = (SelfFragment) StartTest.visibleFragment(main);
        final View root = self.getView();
        waitFor(() -> self.userBean != null);
        assertEquals("二级股东", MemberTest.text(root, R.id.tv_dengji));
        tap(root, R.id.ll_gudong);
        // Having joined already this month, tapping ll_gudong only shows this toast, and it is
        // checked at once, without waiting.
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("您本月已加入股东，不能重复加入"));
        tap(root, R.id.ll_dengji);
        final MyGuDongActivity a = launch(MyGuDongActivity.class, shadowOf(main).getNextStartedActivity());
        // One row, for the single invitee 13900000032. The progress reads 0 out of /5.
        waitFor(() -> rows(a) == 1);
        assertEquals("0", a.tv_num.getText().toString());
        assertEquals("/5", a.tv_all.getText().toString());
        assertEquals("用户0032", MemberTest.text(row(list(a), 1), R.id.tv_name));

        // tv_shuoming lives in the list header. The explanation screen must show exactly
        // MyGuDongActivity's static explanContent, which must not be empty.
        tap(a.header, R.id.tv_shuoming);
        ShuoMingActivity about = launch(ShuoMingActivity.class, shadowOf(a).getNextStartedActivity());
        assertFalse(text(about, R.id.tv_content).isEmpty());
        assertEquals(MyGuDongActivity.explanContent, text(about, R.id.tv_content));

        tap(a.getWindow().getDecorView(), R.id.tv_edit);
        tap(a.window.getContentView(), R.id.tv_no); // "确定退出"
        // tv_no on the popup confirms leaving. The activity finishes, and the server resets
        // gudong_type to 0.
        waitFor(a::isFinishing);
        assertEquals(0, server.profile(user.userId).get("gudong_type"));
    }
}
