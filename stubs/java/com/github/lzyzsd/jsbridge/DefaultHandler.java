/* Replacement for JsBridge's DefaultHandler: sends nothing back to the page. */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
    }
}
