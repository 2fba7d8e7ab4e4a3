/*
 * Submits the return shipment details for a refund request: the courier, tracking number, contact
 * phone and note are posted with the user and refund ids. On success it sends a local broadcast,
 * shows a toast, and closes its own screen and ThxxActivity. On failure only SubscriberRes's toast
 * appears, because completeDialog is empty.
 */
package com.ixvafen.gouba.presenter;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixvafen.gouba.activity.ThxxActivity;
import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.network.HttpUtils;
import com.ixvafen.gouba.network.Net;
import com.ixvafen.gouba.network.SubscriberRes;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.utils.UserUtil;
import com.ixvafen.gouba.view.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddWuLiuPresenter extends BasePresenter<StateView> {

    //退货物流
    public void order_tuis(View view,String tuihuoId, String wuliugs, String wuliuhao, String lianxidianhua, String neirong) {
        // The map keys are sent exactly as written, so renaming one changes the field name the
        // server receives.
        Map<String,Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUser().userId);//用户Id
        params.put("refundId", tuihuoId);//退货申请Id
        params.put("refundLogistics",wuliugs);//物流公司
        params.put("refundLogisticsNumber",wuliuhao);//物流单号
        params.put("rufundPhone",lianxidianhua);//退货联系方式
        params.put("regundExplain",neirong);//退货说明

        new SubscriberRes<ArrayList<String>>(view,Net.getService().order_tuis(HttpUtils.getMap(params))) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                // Receivers registered with LocalBroadcastManager for this action learn, inside
                // the app process, that the return was submitted.
                Intent intent = new Intent("android.intent.action.TUIKUANFUWU");
                LocalBroadcastManager.getInstance(AddWuLiuPresenter.this.view.getContext()).sendBroadcast(intent);
                ToolsUtils.toast(AddWuLiuPresenter.this.view.getContext(),"退货申请成功，请耐心等待");
                // Also closes the open ThxxActivity, if it is still there.
                if (ThxxActivity.mActivity != null) {
                    ThxxActivity.mActivity.finish();
                }
                // The view finishes last, after the broadcast and the ThxxActivity check.
                AddWuLiuPresenter.this.view.finishActivity();
            }
            @Override
            public void completeDialog() {
            }
        };
    }

}
