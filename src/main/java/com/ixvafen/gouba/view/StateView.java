package com.ixvafen.gouba.view;

import android.content.Context;

/**
 * View of a form screen. verification() is called once an SMS code has been sent.
 */
public interface StateView {
    /**
     * Called when the form is accepted; verification() covers only the code step.
     */
    void success();

    void verification();

    Context getContext();

    void snb(String msg);

    void showDialog();

    void dismissDialog();

    void finishActivity();

    void startActivity(Class<?> cls);
}
