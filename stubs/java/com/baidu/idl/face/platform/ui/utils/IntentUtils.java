package com.baidu.idl.face.platform.ui.utils;

/** Stand-in for Baidu face SDK's hand-over of the chosen image's path between screens. */
public class IntentUtils {

    private static final IntentUtils INSTANCE = new IntentUtils();

    private String bitmap;

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBitmap() {
        return bitmap;
    }
}
