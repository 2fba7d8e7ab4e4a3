/* Replacement for PictureSelector's PictureMimeType: images only. */
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
