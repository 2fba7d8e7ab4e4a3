package com.luck.picture.lib.entity;

/** Replacement for PictureSelector's LocalMedia: a picked image's local file path. */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
