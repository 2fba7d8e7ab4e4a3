/*
 * Collects an invite code and completes a registration whose details arrive as intent extras. When
 * register is pressed, the stored details, the code and a device identifier go to the presenter. A
 * non-empty password selects the phone-and-password registration. Otherwise the three_zhuce call
 * is used, with userName, img and open_id.
 */
package com.ixvafen.gouba.activity;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.presenter.YaoQingPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.EntityView;

public class YaoQingMaActivity extends ToolBarActivity<YaoQingPresenter> implements EntityView<UserBean> {
    @Bind(R.id.et_code)
    EditText et_code;
     /**
      * Copied from the intent extras in initAllMembersView; any missing extra stays null.
      */
     public  String tel;
     public  String   password;
    public  String   img;
    public  String   userName;
    public  String open_id;


    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_yaoqingma;
    }

    @Override
    protected String provideTitle() {
        return "输入邀请码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public YaoQingPresenter createPresenter() {
        return new YaoQingPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        tel=getIntent().getStringExtra("tel");
        password=getIntent().getStringExtra("password");
        img=getIntent().getStringExtra("img");
        userName=getIntent().getStringExtra("userName");
        open_id=getIntent().getStringExtra("open_id");
    }
    @Override
    public void model(UserBean o) {

    }
    @OnClick(R.id.tv_register)
    protected void message(View view) {
        // The code is trimmed, so input of only spaces counts as empty and shows the prompt toast
        // instead of sending a request.
        String code = et_code.getText().toString().trim();
        if (view.getId() == R.id.tv_register) {
            if (StringUtil.isEmpty(code)) {
                ToolsUtils.toast(getContext(), "请输入邀请码");
            } else {
                if(!StringUtil.isEmpty(password)){
                    // The device code is the IMEI when it can be read, otherwise ANDROID_ID.
                    // getDeviceId runs twice here: once for the emptiness test and once for the
                    // value.
                    presenter.register(rootView, tel, password,code,(StringUtil.isEmpty(getDeviceId(getContext()))?getAndroid():getDeviceId(getContext())));
                }else{
                    presenter.three_zhuce(rootView,userName,img,open_id,tel,code,(StringUtil.isEmpty(getDeviceId(getContext()))?getAndroid():getDeviceId(getContext())));
                }

            }
        }
    }
    public String getAndroid() {
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    /**
     * Returns the telephony device id, or null if reading it throws SecurityException.
     */
    public static synchronized String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm.getDeviceId();
        } catch (SecurityException e) {
            // without the phone-state permission, or where the system keeps the id to itself
            return null;
        }
    }
}
