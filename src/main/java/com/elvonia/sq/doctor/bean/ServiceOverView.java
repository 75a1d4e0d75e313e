/*
 * Serializable holder for one service overview item: its name, type, status fields and UI flags.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class ServiceOverView implements Serializable {
    public String type;
    public String name;
    public String open;
    public int level;
    public String status;
    public int isButton;
    public  boolean isClick;
    public boolean isClickAble;
}
