/*
 * One entry of the token refresh reply; the downloader reads url.
 */
package com.ixverel.bhc.im.voice;

class RefreshVoiceKanoResponse {
    public String kanoId;
    public String url;
}
