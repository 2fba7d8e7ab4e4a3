/* Replacement for JsBridge's CallBackFunction: the answer to the page. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
