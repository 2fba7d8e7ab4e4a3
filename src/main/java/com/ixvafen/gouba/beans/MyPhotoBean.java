/*
 * Holds one image id and its path, plus a selection flag.
 */
package com.ixvafen.gouba.beans;

public class MyPhotoBean {

    /**
     * imageId : 1
     * imagepath : http://h.hiphotos.baidu.com/image/pic/item/d833c895d143ad4b9b0805ab8b025aafa40f0601.jpg
     */

    public String imageId;
    public String imagepath;
    /**
     * Starts false, the same as the default, so new instances stay unselected until this is set.
     */
    public boolean isSelect = false;

}
