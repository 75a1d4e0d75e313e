/*
 * Holds one uploaded cover image for data binding, keeping the server path used on submit apart
 * from the url used for display.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * 上传的封面图：path 为服务器上的路径（提交时用），url 为显示用的地址
 */
public class UpLoadImgBean extends BaseObservable {

    /**
     * setPath fires no change event, so only a change to url refreshes bound views.
     */
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // 数据绑定生成的url属性id
        notifyPropertyChanged(166);
    }
}
