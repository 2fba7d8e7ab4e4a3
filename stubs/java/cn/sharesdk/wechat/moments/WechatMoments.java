package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's WeChat Moments platform (share target); answers as Wechat does. */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
