package com.github.lzyzsd.jsbridge;

/** Stand-in for JsBridge's BridgeHandler: handles a call from the page and may answer through the function. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
