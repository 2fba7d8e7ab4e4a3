/*
 * Collects a user's name, ID number, phone, SMS code and three ID photos and submits them for
 * real-name verification. Tapping the code button asks the presenter to check the phone; its
 * verification callback starts a 60-second countdown, and flag blocks new requests until it ends.
 * Tapping a photo slot sets type before calling the presenter's config, and onActivityResult
 * stores the picked path in cardFace, cardBack or handCard according to type. Save validates every
 * field and calls validDate; when the SMS handler later reports a completed code submission,
 * updateUIPostAsyncTask re-reads the fields on the UI thread and calls autonym_set. onDestroy
 * cancels the countdown and removes the SMS handler registered in initAllMembersView.
 */
package com.ixvafen.gouba.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.presenter.RenZhengPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

import org.json.JSONObject;

import java.util.List;

public class RenZhengActivity extends ToolBarActivity<RenZhengPresenter> implements StateView {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.et_shenfen)
    EditText et_shenfen;
    @Bind(R.id.iv_pic1)
    ImageView iv_pic1;
    @Bind(R.id.iv_pic2)
    ImageView iv_pic2;
    @Bind(R.id.iv_pic3)
    ImageView iv_pic3;
    /**
     * Local paths of the front, back and hand-held ID photos; they stay null until picked, and
     * both save and the final upload stop while any of them is empty.
     */
    public String cardFace, cardBack, handCard;
    /**
     * True while a code request may be sent: set in initAllMembersView, cleared by verification,
     * and set again when the countdown finishes.
     */
    private boolean flag = false;
    /**
     * Slot for the next picker result (1 front, 2 back, 3 hand-held); written before config is
     * called and read in onActivityResult.
     */
    public int type = 1;

    @Override
    public RenZhengPresenter createPresenter() {
        return new RenZhengPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        flag = true;
        // afterEvent receives the outcome of each SMS SDK request. On success, a code submission
        // leads to the upload and a code request only shows a message; on failure, the error is
        // parsed from the Throwable's message as JSON.
        SMSSDK.registerEventHandler(new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                // afterEvent会在子线程被调用，因此如果后续有UI相关操作，需要将数据发送到UI线程
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {

                        updateUIPostAsyncTask();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        snb("验证码已经发送");
                    }

                } else {
                    try {
                        // Expects data to be a Throwable whose message is a JSON object; a cast
                        // failure or unparsable message lands in the catch below.
                        JSONObject object = new JSONObject(((Throwable) data).getMessage());
                        String des = object.optString("detail");//错误描述
                        int status = object.optInt("status");//错误代码
                        // Only a positive status with a non-empty detail is shown; any other
                        // failure passes without a message.
                        if (status > 0 && !TextUtils.isEmpty(des)) {
                            snb(des);

                        }
                    } catch (Exception e) {
                        snb("发送端新验证码失败，请稍后再试!");
                    }
                }
            }
        });
    }


    /** The running code countdown, stopped when the screen is destroyed. */
    private CountDownTimer countDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code has been sent, so it is null when the screen closes
        // before any request.
        if (countDown != null) {
            countDown.cancel();
        }
        // The SMS handler goes with the screen, as on the other code screens.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * One handler for all five views. tel is read up front, but only the code branch uses it.
     */
    @OnClick({R.id.tv_code, R.id.tv_save, R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3})
    protected void message(View view) {
        String tel = et_tel.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_code:
                // While a countdown runs, flag is false and taps on the code button do nothing.
                if (flag) {
                    hideSoftMethod(et_tel);
                    presenter.validphone(tel);
                }

                break;
            case R.id.iv_pic1:
                type = 1;
                // type is set before config is called because onActivityResult reads it later to
                // decide which slot the picked photo fills.
                presenter.config(this);
                break;
            case R.id.iv_pic2:
                type = 2;
                presenter.config(this);

                break;
            case R.id.iv_pic3:
                type = 3;
                presenter.config(this);

                break;
            case R.id.tv_save:
                String name = et_name.getText().toString().trim();
                String card = et_shenfen.getText().toString().trim();
                String phone = et_tel.getText().toString().trim();
                String code = et_code.getText().toString().trim();
                // Checks run in on-screen order and stop at the first empty field, so only one
                // toast shows. The photos are checked before the code.
                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.toast(getContext(), "请输入真实姓名");
                } else if (StringUtil.isEmpty(card)) {
                    ToolsUtils.toast(getContext(), "请输入身份证号");
                } else if (StringUtil.isEmpty(phone)) {
                    ToolsUtils.toast(getContext(), "请输入手机号");
                } else if (StringUtil.isEmpty(cardFace)) {
                    ToolsUtils.toast(getContext(), "请上传身份证正面照片");
                } else if (StringUtil.isEmpty(cardBack)) {
                    ToolsUtils.toast(getContext(), "请上传身份证反面照片");
                } else if (StringUtil.isEmpty(handCard)) {
                    ToolsUtils.toast(getContext(), "请上传手持身份证照片");
                } else if (StringUtil.isEmpty(code)) {
                    ToolsUtils.toast(getContext(), "请输入验证码");
                } else {
                    // Only the phone and code go to the presenter. The other values are read from
                    // the views again in updateUIPostAsyncTask.
                    presenter.validDate(phone, code);
                }
                break;
        }

    }

    /**
     * 使用UI线程处理异步任务,该方法也可以改为公有的，然后在任何地方调用。
     */
    private void updateUIPostAsyncTask() {
        // afterEvent runs off the UI thread, so the view reads, toasts and presenter call are
        // posted to rootView to run on the main thread.
        rootView.post(new Runnable() {
            public void run() {
                // These are the same checks as save minus the code, since this runs after the code
                // submission has completed.
                String name = et_name.getText().toString().trim();
                String card = et_shenfen.getText().toString().trim();
                String phone = et_tel.getText().toString().trim();

                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.toast(getContext(), "请输入真实姓名");
                } else if (StringUtil.isEmpty(card)) {
                    ToolsUtils.toast(getContext(), "请输入身份证号");
                } else if (StringUtil.isEmpty(phone)) {
                    ToolsUtils.toast(getContext(), "请输入手机号");
                } else if (StringUtil.isEmpty(cardFace)) {
                    ToolsUtils.toast(getContext(), "请上传身份证正面照片");
                } else if (StringUtil.isEmpty(cardBack)) {
                    ToolsUtils.toast(getContext(), "请上传身份证反面照片");
                } else if (StringUtil.isEmpty(handCard)) {
                    ToolsUtils.toast(getContext(), "请上传手持身份证照片");
                } else {
                    presenter.autonym_set(rootView, phone, name, card, cardFace, cardBack, handCard);
                }
            }
        });
    }

    /**
     * 获取短信验证码返回
     */
    @Override
    public void verification() {
        // Called once a code has been sent: it blocks further requests and starts a countdown of
        // 60000 ms ticking every 1000 ms. The timer is kept so onDestroy can cancel it.
        flag = false;
        countDown = new MyCount(60000, 1000).start();
    }

    @Override
    public void success() {

    }

    /**
     * Shows the seconds left on the code button and allows a new request when time runs out.
     */
    class MyCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the code button and restores its label when time is up.
            flag = true;
            // tv_code is null once unbind has run, so a tick or finish after the views are
            // released changes nothing.
            if (tv_code != null) {
                tv_code.setText("验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_code != null) {
                // Shows whole seconds left, rounded down by integer division: 59500 ms left gives
                // 59 / "59s".
                tv_code.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled; a cancelled picker leaves all three photo
        // paths unchanged.
        if (resultCode == RESULT_OK) {
            if (null != data) {
                if (type == 1) {
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item's path is kept, replacing any earlier photo for
                    // this slot.
                    cardFace = obtainMultipleResult.get(0).getPath();
                    TextUtil.getImagePath(getContext(), cardFace, iv_pic1, 100);

                } else if (type == 2) {
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    cardBack = obtainMultipleResult.get(0).getPath();
                    TextUtil.getImagePath(getContext(), cardBack, iv_pic2, 100);

                } else if (type == 3) {
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    handCard = obtainMultipleResult.get(0).getPath();
                    TextUtil.getImagePath(getContext(), handCard, iv_pic3, 100);

                }

            }
        }
    }

    @Override
    protected String provideTitle() {
        return "实名认证";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_renzheng;
    }

}
