/* Stand-in for the WeChat OpenSDK: a request from WeChat to the app (the stand-in sends none). */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
