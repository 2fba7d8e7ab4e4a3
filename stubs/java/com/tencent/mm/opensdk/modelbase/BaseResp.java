/* Stand-in for the WeChat OpenSDK: WeChat's answer to a request; errCode 0 is success. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
