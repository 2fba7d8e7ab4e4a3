/*
 * Fills the ten view fields of a ProductsAdapter.ProductsHolder from its row view and nulls them
 * in unbind. It is reached by ButterKnife.bind(this, itemView) in the ProductsHolder constructor,
 * which runs it once for every holder the adapter creates.
 */
package com.ixvafen.gouba.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvafen.gouba.R;

public class ProductsAdapter$ProductsHolder$$ViewBinder<T extends ProductsAdapter.ProductsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findOptionalView gives null when R.id.iv_hongdian or any later id is missing from the
        // row, so the holder also works with rows that lack some of these views. castView only
        // checks the class, and names the field when it does not match.
        view = finder.findOptionalView(source, R.id.iv_hongdian, null);
        target.iv_hongdian = finder.castView(view, R.id.iv_hongdian, "field 'iv_hongdian'");
        view = finder.findOptionalView(source, R.id.iv_image, null);
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findOptionalView(source, R.id.tv_name, null);
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findOptionalView(source, R.id.tv_price, null);
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findOptionalView(source, R.id.tv_yuexiao, null);
        target.tv_yuexiao = finder.castView(view, R.id.tv_yuexiao, "field 'tv_yuexiao'");
        view = finder.findOptionalView(source, R.id.ll_tianjia, null);
        target.ll_tianjia = finder.castView(view, R.id.ll_tianjia, "field 'll_tianjia'");
        view = finder.findOptionalView(source, R.id.iv_jian, null);
        target.iv_jian = finder.castView(view, R.id.iv_jian, "field 'iv_jian'");
        view = finder.findOptionalView(source, R.id.tv_num, null);
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findOptionalView(source, R.id.iv_jia, null);
        target.iv_jia = finder.castView(view, R.id.iv_jia, "field 'iv_jia'");
        view = finder.findOptionalView(source, R.id.iv_shopcar, null);
        target.iv_shopcar = finder.castView(view, R.id.iv_shopcar, "field 'iv_shopcar'");
    }

    /**
     * After unbind every field is null again, so code that still holds the ProductsHolder must
     * null-check its views before use.
     */
    @Override
    public void unbind(T target) {
        target.iv_hongdian = null;
        target.iv_image = null;
        target.tv_name = null;
        target.tv_price = null;
        target.tv_yuexiao = null;
        target.ll_tianjia = null;
        target.iv_jian = null;
        target.tv_num = null;
        target.iv_jia = null;
        target.iv_shopcar = null;
    }
}
