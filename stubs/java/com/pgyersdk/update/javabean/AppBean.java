/* Stand-in for Pgyer's AppBean: the new version's code and download address. */
package com.pgyersdk.update.javabean;

public class AppBean {
    private String versionCode;
    private String downloadURL;

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
