/* Stand-in for the Pgyer update check: there is never an update. */
package com.pgyersdk.update;

import android.net.Uri;

public class PgyUpdateManager {

    public static void downLoadApk(String downloadUrl) {
    }

    public static void installApk(Uri uri) {
    }

    public static class Builder {
        private UpdateManagerListener updateManagerListener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean delete) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateManagerListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            return this;
        }

        public void register() {
            if (updateManagerListener != null) {
                updateManagerListener.onNoUpdateAvailable();
            }
        }
    }
}
