package com.ixvafen.gouba.base;

/**
 * Holds the view the presenter reports to. The view is kept until the presenter is dropped, so a
 * late reply still finds it.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        // Called from ToolBarActivity.onCreate right after createPresenter.
        this.view = view;
    }
}
