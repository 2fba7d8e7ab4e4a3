/*
 * Stand-in for a ShareSDK platform (WeChat here). showUser and share answer onCancel unless a test
 * has set an identity with Wechat.setTestIdentity; then showUser fills getDb() and both answer
 * onComplete. Listeners are called on the calling thread. A share is "posted" to the log, tag ShareSDK:
 * "share <title> <imageUrl> <url> <text>".
 */
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    // set by Wechat.setTestIdentity
    protected static String testOpenId;
    protected static String testName;
    protected static String testIcon;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform() {
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.put(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub. In ShareSDK, SSOSetting(true) turns off sign-in through the WeChat
     * app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (testOpenId == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        } else {
            db.put(testOpenId, testName, testIcon);
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share " + params.title + " " + params.imageUrl + " " + params.url + " " + params.text);
        if (listener == null) {
            return;
        }
        if (testOpenId == null) {
            listener.onCancel(this, ACTION_SHARE);
        } else {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
