/*
 * Holds image and video paths plus an in-memory Bitmap.
 */
package com.ixvafen.gouba.beans;

import android.graphics.Bitmap;

public class PictureBean {
    public Bitmap bitmap;

    public String exhibitionImg;//广告轮播
    public String image;
    public String videopath;
    public String imagepath;
}
