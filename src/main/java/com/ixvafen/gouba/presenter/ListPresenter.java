/*
 * Base for presenters that fill an ArrayView page by page through getList, given page p and page
 * size num.
 */
package com.ixvafen.gouba.presenter;

import android.view.View;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.view.ArrayView;

public abstract class ListPresenter<V extends ArrayView> extends BasePresenter<V> {
    //获取列表
    public abstract void getList(View rootView, int p, int num);
}
