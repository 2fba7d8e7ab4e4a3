package com.luck.picture.lib.config;

/** Replacement for PictureSelector's PictureConfig: selection modes. */
public class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
