/*
 * Declares no members of its own; everything comes from BasePresenter.
 */
package com.ixvafen.gouba.presenter;

import com.ixvafen.gouba.base.BasePresenter;

public class PayPasswordPresenter extends BasePresenter {

}
