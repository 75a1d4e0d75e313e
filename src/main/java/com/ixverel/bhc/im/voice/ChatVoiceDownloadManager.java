/*
 * Resolves a voice message url to a playable local file path. A non-http url is checked on disk as
 * a local file. An http url is looked up in the voice disk cache under a name taken from its
 * token-free address and downloaded into that file if missing. A 404 leads to a token refresh by
 * kanoId and one blocking retry with the new url, saved under the same cache name. Results go to a
 * VoiceLoadListener, which may be null.
 */
package com.ixverel.bhc.im.voice;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.net.exception.BHCServiceException;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCKanoUrlUtils;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

class ChatVoiceDownloadManager {
    private static volatile ChatVoiceDownloadManager mInstance;

    public static ChatVoiceDownloadManager getInstance() {
        if (mInstance == null) {
            synchronized (ChatVoiceDownloadManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatVoiceDownloadManager();
                }
            }
        }
        return mInstance;
    }

    private ChatVoiceDownloadManager() {
    }

    /**
     * An empty or null url fails at once with a NullPointerException handed to the listener;
     * nothing is thrown to the caller.
     */
    public void asyncLoadVoiceFile(final String url, final String kanoId, VoiceLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailed(new NullPointerException("语音url不能为空"));
            }
            return;
        }

        //判断是否是本地文件
        if (isLocalFile(url)) {
            File localFile = new File(url);
            if (localFile.exists()) {
                if (listener != null) {
                    listener.onSuccess(localFile.getPath(), url);
                }
            } else {
                if (listener != null) {
                    listener.onFailed(new FileNotFoundException("找不到语音文件！"));
                }
            }
        } else {
            downloadVoiceFile(url, kanoId, listener);
        }
    }

    private void downloadVoiceFile(final String url, final String kanoId, final VoiceLoadListener listener) {
        // The cache name ignores the token, so a voice fetched with an old or a refreshed token
        // maps to one file, and a later play is served from disk without onNetLoadStart.
        final String cacheFileName = getCacheFileName(url);
        File cacheFile = new File(ElvoniaStorageUtils.getDiskCachePath_Voice(BHCAppHolder.getApp()), cacheFileName);
        if (cacheFile.exists()) {
            if (listener != null) {
                listener.onSuccess(cacheFile.getPath(), url);
            }
        } else {
            if (listener != null) {
                listener.onNetLoadStart();
            }
            new ChatVoiceDownloadRequest(url, cacheFileName).schedule(new BHCNetResponseListener<String>() {
                @Override
                public void onSuccess(String result) {
                    if (listener != null) {
                        listener.onSuccess(result, url);
                    }
                }

                /**
                 * 下载返回404时，刷新语音文件token后重新下载
                 */
                @Override
                public void onFailed(NetResponseInfo info) {
                    // Only code "404" leads to the refresh; every other failure is passed on
                    // unchanged.
                    if (TextUtils.equals(info.code, "404")) {
                        ElvoNiaLog.e("kano_token_tag", "语音文件已过期，尝试刷新语音文件token");
                        refreshVoiceKanoTokenThenDownload(kanoId, cacheFileName, listener);
                    } else {
                        if (listener != null) {
                            listener.onFailed(info);
                        }
                    }
                }

            });
        }
    }

    //刷新语音文件的token，然后再次下载
    private void refreshVoiceKanoTokenThenDownload(String kanoId, String fileName, VoiceLoadListener listener) {
        // Both the refresh and the retried download use execute, so this method blocks the thread
        // the failure callback runs on until both finish.
        try {
            List<RefreshVoiceKanoResponse> refreshVoiceKanoResponses = new RefreshVoiceKanoTokenRequest(kanoId).execute();
            if (refreshVoiceKanoResponses == null || refreshVoiceKanoResponses.size() == 0) {
                if (listener != null) {
                    listener.onFailed(new BHCServiceException("刷新语音文件token异常，返回的新的地址错误！"));
                }
                return;
            }
            // Only the first returned entry is used; an empty list or an empty url ends in a
            // single failure reported to the listener.
            String refreshVoiceKanoUrl = refreshVoiceKanoResponses.get(0).url;
            if (TextUtils.isEmpty(refreshVoiceKanoUrl)) {
                if (listener != null) {
                    listener.onFailed(new BHCServiceException("刷新语音文件token异常，返回的新的地址错误！"));
                }
                return;
            }

            ElvoNiaLog.e("kano_token_tag", "刷新语音文件token成功，新的url为：" + refreshVoiceKanoUrl);
            //下载
            ChatVoiceDownloadRequest downloadReq = new ChatVoiceDownloadRequest(refreshVoiceKanoUrl, fileName);
            final String result = downloadReq.execute();
            ElvoNiaLog.e("kano_token_tag", "刷新完语音文件token之后语音下载成功，filePath:" + result);
            if (listener != null) {
                // The refreshed url, not the original, is reported as the second argument, so
                // listeners must compare urls without their token.
                listener.onSuccess(result, refreshVoiceKanoUrl);
            }

        } catch (Exception e) {
            ElvoNiaLog.e("kano_token_tag", "刷新完语音文件token之后语音下载失败，e:" + e.getMessage());
            if (listener != null) {
                listener.onFailed(e);
            }
        }

    }

    private boolean isLocalFile(String path) {
        // The test is a case-insensitive prefix, so http and https urls count as remote, while
        // file paths and any other scheme count as local.
        return !path.toLowerCase().startsWith("http");
    }

    public String getCacheFileName(String url) {
        String fileName;
        String noTokenUrl = BHCKanoUrlUtils.removeTokenParam(url);
        // The name is the decimal String hashCode of the token-free url, which may be negative,
        // e.g. "-1234567890", becoming "-1234567890.amr" when an extension is found.
        fileName = String.valueOf(noTokenUrl.hashCode());

        String ext = getExtName(url);
        if (ext != null) {
            fileName = String.format("%s.%s", fileName, ext);
        }
        return fileName;
    }

    /**
     * URL中获取文件扩展名（不带“.”号）
     */
    private String getExtName(String url) {
        String ext = null;
        try {
            URL parsedUrl = new URL(formatUrl(url));
            String path = parsedUrl.getPath();
            if (path != null) {
                // The extension comes from the url path, which excludes the query, so a token does
                // not affect it; a dot at the very end, as in "/v/a.", gives no extension.
                int index = path.lastIndexOf(".");
                if (index > 0 && index < (path.length() - 1)) {
                    ext = path.substring(index + 1);
                }
            }
        } catch (MalformedURLException e) {
        }

        // A string that URL cannot parse yields null here, and the cache name then has no
        // extension.
        return ext;
    }

    private String formatUrl(String url) {
        if (url != null && url.startsWith("/")) {
        }
        return url;
    }

}
