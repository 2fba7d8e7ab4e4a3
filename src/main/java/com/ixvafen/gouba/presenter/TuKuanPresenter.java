/*
 * Submits a return or refund request with optional photos, and sets up the image picker that
 * supplies those photos. order_tui turns the form fields into JSON and encrypts it into a single
 * "parameter" part. It adds one part per photo and sends the map through the service's order_tui
 * call. On success it shows a toast, broadcasts an action chosen by type, dismisses the dialog and
 * finishes the screen. config opens a multi-select gallery of up to 9 images; the calling Activity
 * gets the result under request code 10086.
 */
package com.ixvafen.gouba.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.MyPhotoBean;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.AESCrypt;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Describe:退货，退款
 */

public class TuKuanPresenter extends BasePresenter<StateView> {
    public void order_tui(View v, String order_formId, String regundExplain, List<MyPhotoBean> list, int type, String goodsId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        map.put("order_formId", order_formId);
        map.put("regundExplain", regundExplain);
        map.put("type", type);
        // Only type 2 adds goodsId to the request; every other type sends the order fields without
        // it.
        if (type == 2)//退货退款要多传一个参数
            map.put("goodsId", goodsId);
        String text = StringUtil.toJson(map);

        String encrypt = null;
        // Exceptions from encryption are printed and not rethrown, so order_tui goes on to build
        // and send the request.
        try {
            encrypt = AESCrypt.getInstance().encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String parameter = StringUtil.replaceBlank(encrypt);
        Log.e("TAG", parameter);
        Map<String, RequestBody> mapuser = new HashMap<>();
        mapuser.put("parameter", ToolsUtils.getBody(parameter));

        // An empty list sends only the parameter part, and the list itself has to be non-null
        // because size is called on it.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i).imagepath);
                // The key carries header text after the part name, so for i = 0 and a file named
                // a.jpg it becomes s0reufndImg"; filename="a.jpg. This gives each photo its own
                // numbered part with its file name.
                mapuser.put("s" + i + "reufndImg\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
            }
        }
        // The dialog is dismissed on success and on failure.
        view.showDialog();
        new SubscriberRes<ArrayList<String>>(v,Net.getService().order_tui(mapuser)) {

            @Override
            public void onSuccess(ArrayList<String> model) {
                ToolsUtils.toast(view.getContext(), "已提交申请，请耐心等待");
                // When type is 1, the SHUAXINDINGDAN action is sent through the local broadcast
                // manager of the view's context; any other type sends PINGJIAJIEMIAN.
                if (type == 1) {//订单
                    Intent intent = new Intent("android.intent.action.SHUAXINDINGDAN");
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.PINGJIAJIEMIAN");
                    LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                }
                view.dismissDialog();
                view.finishActivity();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
    }

    public void config(Activity context) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .minSelectNum(1)
                .previewImage(false)// 是否可预览图片 true or false
                .selectionMode(PictureConfig.MULTIPLE) // 单选or多选
                .isCamera(true)// 是否显示拍照按钮 true or false
                .maxSelectNum(9)
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(600, 600)// 长宽高，单位为像素 ,长宽小于0表示原图 override(160, 160)的话就是宽160、高160  int
                .withAspectRatio(1, 1)
                .rotateEnabled(false) // 是否可旋转图片 true or false
                .forResult(10086);//结果回调onActivityResult code
    }
}
