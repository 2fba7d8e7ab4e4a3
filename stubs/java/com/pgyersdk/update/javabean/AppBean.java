package com.pgyersdk.update.javabean;

/** Stand-in for Pgyer's AppBean: the new version's code and download address. */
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
