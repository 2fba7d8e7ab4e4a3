/* Replacement for JsBridge's BridgeHandler: handles a message sent from the page. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
