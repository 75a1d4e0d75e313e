/*
 * Pairs a list position and a level id with a display name; toString returns only the name, so
 * anything that renders the object by toString shows levelName.
 */
package com.ixverel.bhc.base.ahbean;

public class DoctorLevel {

    public int position;
    public int levelId;
    public String levelName;

    public DoctorLevel(int position, int levelId, String levelName) {
        this.position    = position;
        this.levelId     = levelId;
        this.levelName   = levelName;
    }

    @Override
    public String toString() {
        return levelName;
    }

}
