/*
 * Text-row variant of BaseMyAuthLabel, adding nothing beyond its constructor.
 */
package com.ixverel.bhc.my.auth.bean;

public class MyAuthLabelText extends BaseMyAuthLabel {


    public MyAuthLabelText(String title, String hint, boolean showWarning, boolean showArrow) {
        super(title, hint, showWarning, showArrow);
    }
}
