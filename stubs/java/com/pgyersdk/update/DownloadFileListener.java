package com.pgyersdk.update;

import android.net.Uri;

/** Stand-in for Pgyer's apk download listener. */
public interface DownloadFileListener {
    void downloadFailed();

    void downloadSuccessful(Uri uri);

    void onProgressUpdate(Integer... args);
}
