package com.github.lzyzsd.jsbridge;

/** Replacement for JsBridge's BridgeHandler: handles a message sent from the page. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
