package com.ixvafen.gouba.view;

import android.content.Context;

import java.util.List;

/**
 * View of a paged list. count is the server's total record count; list may be null.
 */
public interface ArrayView<T> {
    /**
     * count is the server's total, not list.size(); list may hold fewer.
     */
    void addNews(List<T> list, int count);

    void hideProgress();

    Context getContext();
}
