/*
 * Describes one electrocardiogram service entry by name, description, icon and marking, all plain
 * strings returned as set.
 */
package com.elvonia.sq.doctor.bean;

public class ElectrocardioService {
    private String description;
    /**
     * Holds whatever string is set; nothing here loads or checks it.
     */
    private String icon;
    private String marking;
    private String name;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMarking() {
        return marking;
    }

    public void setMarking(String marking) {
        this.marking = marking;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
