package com.github.lzyzsd.jsbridge;

/** Replacement for JsBridge's CallBackFunction: the answer to the page. */
public interface CallBackFunction {
    void onCallBack(String data);
}
