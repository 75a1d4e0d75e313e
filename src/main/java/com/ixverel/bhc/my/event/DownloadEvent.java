/*
 * Event that carries the URL to be downloaded.
 */
package com.ixverel.bhc.my.event;

public class DownloadEvent {
    //下载的url
    public String url;

    public DownloadEvent(String url) {
        this.url = url;
    }
}
