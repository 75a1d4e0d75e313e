/*
 * Plain holder for one auth form row: title, hint text, and whether to show a warning mark and an
 * arrow.
 */
package com.ixverel.bhc.my.auth.bean;

public class BaseMyAuthLabel {
    public BaseMyAuthLabel(String title, String hint, boolean showWarning, boolean showArrow) {
        this.title = title;
        this.hint = hint;
        this.showWarning = showWarning;
        this.showArrow = showArrow;
    }

    public String title;
    public String hint;
    public boolean showWarning;
    public boolean showArrow;
}
