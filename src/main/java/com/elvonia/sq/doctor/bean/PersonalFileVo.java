/*
 * Serializable holder for one personal-file entry: its title, related URLs, status ints and a list
 * of Attachment objects that stays null until assigned.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalFileVo implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances be read back while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public String add_url;
    public String edit_url;
    public String detail_url;
    public String title_copywriter;
    public int  title_status;
    public int  is_has_record;
    public String url;
    public int  synchronous_attachment;
    public int health_record;
    public List<Attachment> attachment;

}
