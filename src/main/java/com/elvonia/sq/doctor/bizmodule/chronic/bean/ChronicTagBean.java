/*
 * A selectable tag whose toString returns its name, so the name is what shows wherever the bean is
 * rendered as text.
 */
package com.elvonia.sq.doctor.bizmodule.chronic.bean;

public class ChronicTagBean {
    public String code;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
