/* Stand-in for ShareSDK's WeChat Moments platform (share target); answers as Wechat does. */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
