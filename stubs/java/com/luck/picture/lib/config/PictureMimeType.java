package com.luck.picture.lib.config;

/** Replacement for PictureSelector's PictureMimeType: images only. */
public class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
