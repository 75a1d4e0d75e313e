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
}
