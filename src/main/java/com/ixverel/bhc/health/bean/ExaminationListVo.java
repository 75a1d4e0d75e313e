package com.ixverel.bhc.health.bean;

import java.io.Serializable;

/**
 * @ClassName ExaminationListVo
 * @Description 体格检查
 */

public class ExaminationListVo implements Serializable {
    /*id	String	-	id
    name	String	-	检查名称
    url	String	-	检查地址
    date	String	-	检查时间
    isSignature	Integer	-	是否需要签字（1：需要，0：不需要）*/

    public String id;
    public String name;
    public String url;
    public String date;
    /**
     * An unset int is 0, which reads as no signature required.
     */
    public int isSignature;

}
