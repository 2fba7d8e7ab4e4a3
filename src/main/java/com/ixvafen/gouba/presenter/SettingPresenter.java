/*
 * Backs the settings screen: my reloads and caches the user profile, config opens a single-image
 * picker, dialog edits the nickname, and alter sends one changed field. alter encrypts the field
 * map as JSON into a parameter part and, for an avatar, adds the image file as a second part. On
 * success it reloads the profile through my, so the cached user and the view pick up the change.
 */
package com.ixvafen.gouba.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.AESCrypt;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;
import com.ixvafen.gouba.widget.MyDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public class SettingPresenter extends BasePresenter<EntityView<UserBean>> {
    public void my(View rootView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<UserBean>(rootView, Net.getService().my(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(UserBean model) {
                UserUtil.putUser( model );
                view.model( model );
            }

            @Override
            public void completeDialog() {
            }
        };
    }
    /**
     * Lets the user choose exactly one image, with the camera allowed and compression on; the
     * choice comes back to the activity's result handler under request code 10086.
     */
    public void config(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .minSelectNum(1)
                .previewImage(false)
                .selectionMode(PictureConfig.SINGLE).isCamera(true)
                .enableCrop(false).compress(true).glideOverride(600, 600)
                .withAspectRatio(1, 1).rotateEnabled(false)
                .forResult(10086);
    }

    public void dialog(TextView tv) {
        MyDialog dialog = new MyDialog(view.getContext(), new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String name = ((MyDialog) dialog).getText(R.id.tv_edit);
                if (StringUtil.isEmpty(name)) {
                    ToolsUtils.toast(view.getContext(),"昵称不能为空");
                }
                else if (name.length()>10){
                    ToolsUtils.toast(view.getContext(),"昵称太长，请限制在10个字以内");
                }
                else {
                    dialog.dismiss();
                    // tv doubles as the root view for the request, and its text is set right away
                    // without waiting for the server.
                    alter( tv,0,name );
                    tv.setText( name );
                }
            }
        },10);
        dialog.show();
        dialog.setText( R.id.tv_edit, tv.getText().toString() ).setText( R.id.tv_title, "昵称" );
    }

    /**
     * type selects the field: 0 nickname, 1 sex, 2 address, 3 avatar file path; any other type
     * sends only the user id.
     */
    public void alter(View rootView, int type, String value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        if (type==0){
            map.put("nickName",value );
        }

        else if (type==1){
            // Any value other than 男 is sent as 2, so an empty or unexpected label counts as the
            // second option.
            if ( value.equals("男")){
                map.put("sex",1 );
            }else {
                map.put("sex",2 );
            }

        }
        else if (type==2){
            map.put("address",value );
        }
        String json = StringUtil.toJson( map );
        String encrypt = null;
        try {
            encrypt = AESCrypt.getInstance().encrypt( json );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blanks are stripped from the cipher text before it is wrapped as the parameter part.
        encrypt = StringUtil.replaceBlank( encrypt );
        Log. e("TAG", encrypt);
        HashMap<String, RequestBody> body = new HashMap<>();
        body.put("parameter", ToolsUtils.getBody( encrypt ));
        if (type==3){
            File file = new File( value );
            // The key closes the part name and appends a filename attribute, so the part header
            // names headImg with the file's own name.
            body.put("headImg\"; filename=\"" + file.getName(), ToolsUtils.getBody( file ));
        }
        new SubscriberRes<ArrayList<String>>(rootView, Net.getService().alter(body)) {
            @Override
            public void onSuccess(ArrayList<String> model) {
                ToolsUtils.toast(view.getContext(),"设置成功");
                // Reloads the profile so UserUtil and the view reflect the saved change.
                my(rootView);

            }

            @Override
            public void completeDialog() {

            }
        };
    }
}
