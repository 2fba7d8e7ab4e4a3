/*
 * Presenter for the order review screen: it fetches one item to review, opens the image picker,
 * and submits a review with optional photos. order_pingxiang posts a user, order and goods map and
 * passes the returned OrderBean to view.model. order_ping serialises the review fields to JSON and
 * encrypts them into one multipart part named parameter, then adds one file part per picked image.
 * On success it broadcasts an action, shows a toast and closes the screen. In both requests the
 * view's dialog is dismissed through completeDialog when SubscriberRes reports a failure.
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
import com.ixvafen.gouba.beans.OrderBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.AESCrypt;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddPresenter extends BasePresenter<EntityView<OrderBean>> {


    /**
     * No dialog is shown before this request. On success the OrderBean goes straight to
     * view.model, and on any failure only dismissDialog runs.
     */
    public void order_pingxiang(View view, String order_formId, String goodsId) {
        final Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("order_formId",order_formId);
        params.put("goodsId",goodsId);
        new SubscriberRes<OrderBean>(view,Net.getService().order_pingxiang(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(OrderBean data) {
                AddPresenter.this.view.model(data);
            }
            @Override
            public void completeDialog() {
                AddPresenter.this.view.dismissDialog();
            }
        };
    }

    /**
     * Opens the gallery from the given Activity for one to nine compressed images, with the camera
     * allowed. The picked images come back through that Activity's onActivityResult with request
     * code 10086, so the caller must handle that code and turn the result into the image list that
     * order_ping takes.
     */
    public void config(Activity ac){
        // 进入相册
        PictureSelector.create(ac)
                .openGallery(PictureMimeType.ofImage())// 全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isCamera(true)
                .maxSelectNum(9)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(600, 600)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(10086);//结果回调onActivityResult code
    }

    /**
     * Unlike order_pingxiang, the text fields are not sent as a form map. They travel as one
     * encrypted JSON string inside a multipart body, next to the image files; images must not be
     * null because size is read on it.
     */
    public void order_ping(View view, String orderFormId, String content, List<MyPhotoBean> images, int score, String goodsId){
        final Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);
        params.put("order_formId",orderFormId);
        params.put("goodsId",goodsId);
        params.put("content",content);
        params.put("score",score);
        String json = StringUtil.toJson(params);
        String encrypted;
        try {
             // If encryption throws, encrypted stays null and is still passed on, so the request carries
             // no usable parameter.
             encrypted = AESCrypt.getInstance().encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
            encrypted =null;
        }
        // The encrypted text goes through StringUtil.replaceBlank before it becomes the part named
        // parameter.
        String parameter = StringUtil.replaceBlank(encrypted);
        Log.e("TAG",parameter);
        Map<String,RequestBody> map_body = new HashMap<>();
        map_body.put("parameter",ToolsUtils.getBody(parameter));
        if (images.size()!=0){
            for (int i = 0;i<images.size();i++){
                File file = new File(images.get(i).imagepath);
                // The key embeds the filename in the part header: for i = 0 and a file photo.jpg
                // the key is s0comentImg"; filename="photo.jpg, so each image gets a distinct
                // numbered part with its own file name.
                map_body.put("s" + i +"comentImg\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
            }
        }
        // The dialog is shown just before sending. The success path and completeDialog both
        // dismiss it.
        this.view.showDialog();
        new SubscriberRes<ArrayList<String>>(view,Net.getService().order_ping(map_body)) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                // LocalBroadcastManager delivers this action only inside the app process, to
                // receivers registered for it, telling them a review was submitted.
                Intent intent = new Intent("android.intent.action.PINGJIAJIEMIAN");
                LocalBroadcastManager.getInstance(AddPresenter.this.view.getContext()).sendBroadcast(intent);
                ToolsUtils.toast(AddPresenter.this.view.getContext(),"评价成功");
                AddPresenter.this.view.dismissDialog();
                AddPresenter.this.view.finishActivity();
            }
            @Override
            public void completeDialog() {
                AddPresenter.this.view.dismissDialog();
            }
        };
    }

}
