/*
 * Wraps one Retrofit call and turns its response envelope into callbacks. A successful HTTP reply
 * whose body code is 200 stores recordCount and hands data to onSuccess. A non-200 body code, an
 * HTTP error status or a transport failure each call completeDialog, log the message and show it
 * as a toast. Subclasses are created anonymously, and the request is queued in the constructor, so
 * creating the object is what sends it.
 */
package com.ixvafen.gouba.network;

import android.util.Log;
import android.view.View;

import com.ixvafen.gouba.utils.ToolsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class SubscriberRes<T> {
    public abstract void onSuccess(T model);
    public abstract void completeDialog();
    /**
     * Holds the count from the last successful envelope and stays 0 until one arrives.
     */
    protected int recordCount = 0;
    protected View rootView;
    public SubscriberRes(View rootView,Call<BaseEntityRes<T>> call){
        this.rootView = rootView;
        call.enqueue(new Callback<BaseEntityRes<T>>() {
            @Override
            public void onResponse(Call<BaseEntityRes<T>> call, Response<BaseEntityRes<T>> response) {
                // An HTTP error status has no body: it is a failure like a lost connection.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A body code other than 200 is a rejection reported by the server: its message is
                // shown and onSuccess is not called.
                if (response.body().code!=200){
                    completeDialog();
                    Log.e("%",response.body().message);
                    ToolsUtils.toast(rootView.getContext(),response.body().message);
                }else {
                    // recordCount is set before onSuccess, so a subclass can already read it
                    // inside onSuccess.
                    recordCount = response.body().recordCount;
                    onSuccess(response.body().data);
                }
            }

            @Override
            public void onFailure(Call<BaseEntityRes<T>> call, Throwable t) {
                Log.e("%",t.getMessage());
                completeDialog();
                ToolsUtils.toast(rootView.getContext(),t.getMessage());
            }
        });
    }
}
