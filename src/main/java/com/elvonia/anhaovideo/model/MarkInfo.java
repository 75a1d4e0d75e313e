package com.elvonia.anhaovideo.model;

import java.io.Serializable;

/**
 * 书签信息：影片记录里保存的书签
 */
public class MarkInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
