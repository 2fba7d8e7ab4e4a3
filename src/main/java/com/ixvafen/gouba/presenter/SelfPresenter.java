/*
 * Loads the current user's profile by user id, stores the fresh copy through UserUtil.putUser,
 * then hands it to the view, so later UserUtil.getUser calls see the updated data.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.UserBean;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.EntityView;

import java.util.HashMap;

public class SelfPresenter extends BasePresenter<EntityView<UserBean>> {

    public void my(View rootView) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUser().userId);
        new SubscriberRes<UserBean>(rootView, Net.getService().my(HttpUtils.getMap(map))) {
            @Override
            public void onSuccess(UserBean model) {
                // Saved before display so the cached user matches what the screen shows.
                UserUtil.putUser( model );
                view.model( model );
            }

            @Override
            public void completeDialog() {
            }
        };
    }
}
