package com.ixvafen.gouba.view;

import android.content.Context;

/**
 * View of a screen that shows one loaded object; the presenter hands it over through model().
 */
public interface EntityView<T> {
    /**
     * The only way the presenter hands over the loaded object.
     */
    void model(T t);

    Context getContext();

    void snb(String msg);

    void showDialog();

    void dismissDialog();

    void finishActivity();

    void startActivity(Class<?> cls);
}
