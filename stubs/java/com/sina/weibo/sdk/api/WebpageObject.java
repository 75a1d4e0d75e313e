/*
 * Stand-in for the Weibo SDK's WebpageObject (com.sina.weibo.sdk.api): the linked page of a share.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
    public String actionUrl;

    /** The older SDK's thumbnail setter, kept as JPEG bytes like ImageObject's picture. */
    public void setThumbImage(android.graphics.Bitmap bitmap) {
        ImageObject image = new ImageObject();
        image.setImageData(bitmap);
        thumbData = image.imageData;
    }
}
