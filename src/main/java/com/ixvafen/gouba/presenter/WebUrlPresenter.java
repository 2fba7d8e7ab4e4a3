/*
 * Declares a presenter bound to an EntityView of WebBean, with no methods.
 */
package com.ixvafen.gouba.presenter;

import com.ixvafen.gouba.base.BasePresenter;
import com.ixvafen.gouba.beans.WebBean;
import com.ixvafen.gouba.view.EntityView;

public class WebUrlPresenter extends BasePresenter<EntityView<WebBean>> {
}
