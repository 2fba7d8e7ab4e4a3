/*
 * Submits the user's feedback text with optional photos, and opens the image picker used to choose
 * them. opinion puts userId and content into a map, turns it into JSON and encrypts it, and sends
 * the result as the "parameter" part with one part per picked photo. It shows a dialog before the
 * request, and both callbacks dismiss it. On success it toasts and finishes the activity; config
 * opens a multi-select gallery whose result the activity receives under request code 10086.
 */
package com.ixvafen.gouba.presenter;

import android.app.Activity;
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

public class OpinionPresenter extends BasePresenter<StateView> {
    public void opinion(View view, String content,List<MyPhotoBean> data) {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUser().userId);
        map.put("content",content);
        String json = StringUtil.toJson(map);
        String parms = null;
        // An exception from encrypt is caught and printed, and the method carries on.
        try {
            parms = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonStr = StringUtil.replaceBlank(parms);
        Log.e("TAG",jsonStr);
        HashMap mapok = new HashMap<>();//网络请求参数封装
        mapok.put("parameter", ToolsUtils.getBody(jsonStr));

        // With an empty list, only the parameter part is sent.
        if (data.size() != 0) {
            //图片添加
            for (int i = 0; i < data.size(); i++) {
                File file = new File(data.get(i).imagepath);
                // The key puts a quoted filename after the field name. For i = 0 and a file named
                // a.jpg it becomes s0img"; filename="a.jpg, so each photo gets its own field:
                // s0img, s1img and so on.
                mapok.put("s" + i + "img" + "\"; filename=\""+file.getName(), ToolsUtils.getBody(file));
            }
        }

        this.view.showDialog();
        new SubscriberRes<ArrayList<String>>(view, Net.getService().opintion(mapok)) {
            @Override
            public void onSuccess(ArrayList<String> arrayList) {
                ToolsUtils.toast(OpinionPresenter.this.view.getContext(),"提交成功");
                OpinionPresenter.this.view.dismissDialog();
                OpinionPresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {
                OpinionPresenter.this.view.dismissDialog();
            }
        };
    }

    /**
     * The picker allows between 1 and 9 images, offers the camera, compresses the images and does
     * not crop them.
     */
    public void config(Activity actiity) {
        PictureSelector.create(actiity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .previewImage(false)
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .isCamera(true)
                .maxSelectNum(9)
                .enableCrop(false)
                .compress(true)
                .glideOverride(600, 600)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(10086);
    }
}
