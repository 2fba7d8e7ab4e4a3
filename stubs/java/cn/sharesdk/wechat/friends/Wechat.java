/*
 * Stand-in for ShareSDK's WeChat platform. Test hook: Wechat.setTestIdentity(openId, name, icon)
 * makes sign-in (showUser) and share on the WeChat platforms complete with that identity;
 * setTestIdentity(null, null, null) restores the default answer, onCancel.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    private Wechat() {
    }

    public static void setTestIdentity(String openId, String name, String icon) {
        testOpenId = openId;
        testName = name;
        testIcon = icon;
    }
}
