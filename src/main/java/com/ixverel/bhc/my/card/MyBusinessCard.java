package com.ixverel.bhc.my.card;

import android.graphics.Bitmap;

/**
 * @类描述：我的名片
 **/
public class MyBusinessCard {
    public String doctorName;
    public String hospitalName;
    public String doctorUid;
    public String avatar;
    /**
     * Filled in by the view model after parsing, either reused from the previous card or newly
     * generated. Transient: the JSON parser leaves it alone (on a JVM it cannot look into Bitmap).
     */
    public transient Bitmap mBitmapCode;
}
