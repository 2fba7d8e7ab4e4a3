/*
 * Submits the user's card details with three card photos, after SMS checks on the phone bound to
 * the account. validphone and validDate run the same phone checks as registration, but also
 * require the phone to equal the logged-in user's userPhone before a code is requested or
 * submitted. autonym_set encrypts the text fields into the "parameter" part and attaches three
 * photo files under fixed field names. On success it toasts and finishes the activity.
 */
package com.ixvafen.gouba.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.AESCrypt;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RenZhengPresenter extends BasePresenter<StateView> {
    /**
     * Single selection, so each call returns one image; the result reaches the activity under
     * request code 10086.
     */
    public void config(Activity actiity) {
        PictureSelector.create(actiity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)//最小选择数量
                .previewImage(false)
                .selectionMode(PictureConfig.SINGLE)//单选
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(600, 600)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(10086);
    }

    public void validphone(String phone) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
        } else if (!TextUtil.isMobile(phone)) {
            view.snb("手机格式无效");
        } else if (!phone.equals(UserUtil.getUser().userPhone)) {
            view.snb("与绑定手机号不一致");
        } else {
            SMSSDK.getVerificationCode("86", phone, "10085150", new OnSendMessageHandler() {
                @Override
                public boolean onSendMessage(String country, String phone) {
                    return false;
                }
            });
            view.verification();
        }
    }

    public void validDate(String phone, String varification) {
        if (StringUtil.isEmpty(phone)) {
            view.snb("手机号不能为空");
        } else if (!TextUtil.isMobile(phone)) {
            view.snb("手机号格式无效");
        } else if (!phone.equals(UserUtil.getUser().userPhone)) {
            view.snb("与绑定手机号不一致");
        } else {
            SMSSDK.submitVerificationCode("86", phone, varification);
        }
    }

    /**
     * photo, photo1 and photo2 are file paths for the cardFace, cardBack and handCard parts, in
     * that order. Each must be non-null, since new File throws NullPointerException on a null
     * path.
     */
    public void autonym_set(View view, String user_phone, String card_name, String cardId, String photo, String photo1, String photo2) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("userPhone", user_phone);
        map.put("card_name", card_name);
        map.put("cardId", cardId);
        // Only the four text fields go into the encrypted JSON; the photos travel as separate
        // parts outside it.
        String json = StringUtil.toJson(map);
        String parms = null;
        try {
            parms = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = StringUtil.replaceBlank(parms);
        Log.e("TAG",jsonStr);

        HashMap mapok = new HashMap<>();//网络请求参数封装
        mapok.put("parameter", ToolsUtils.getBody(jsonStr));
        //图片添加
        File file = new File(photo);
        // As in OpinionPresenter, the key puts a quoted filename after the field name. For a path
        // ending in front.jpg it reads cardFace"; filename="front.jpg.
        mapok.put("cardFace" + "\"; filename=\""+file.getName(), ToolsUtils.getBody(file));
        File file1 = new File(photo1);
        mapok.put("cardBack" + "\"; filename=\""+file1.getName(), ToolsUtils.getBody(file1));
        File file2 = new File(photo2);
        mapok.put("handCard" + "\"; filename=\""+file2.getName(), ToolsUtils.getBody(file2));

        // No dialog is shown before this request, yet completeDialog still calls dismissDialog.
        new SubscriberRes<ArrayList<String>>(view, Net.getService().autonym_set(mapok)) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                ToolsUtils.toast(RenZhengPresenter.this.view.getContext(),"提交成功，请耐心等待审核");
                RenZhengPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                RenZhengPresenter.this.view.dismissDialog();
            }
        };
    }

}
