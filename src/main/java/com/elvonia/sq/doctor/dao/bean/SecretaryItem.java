/*
 * Serializable article entry kept in a secretary message's list: title, content, cover, link and
 * share link, each starting as an empty string.
 */
package com.elvonia.sq.doctor.dao.bean;

import java.io.Serializable;

/**
 * 当前为秘书消息的含有list的消息体
 */

public class SecretaryItem implements Serializable {

    /**
     * 文章消息字段
     */
    public String title = "";               //文章标题
    public String content = "";             //文章内容
    public String cover = "";               //微校封面
    public String url = "";                 //文章链接
    public String shareurl = "";            //微校分享线路


}
