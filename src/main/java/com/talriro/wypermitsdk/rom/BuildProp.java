/*
 * Loads the system build.prop into Properties once and answers whether a key is present; loading
 * throws IOException if the file cannot be read.
 */
package com.talriro.wypermitsdk.rom;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {

    private final Properties props;
    private static BuildProp instance;

    private BuildProp() throws IOException {
        props = new Properties();
        props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    /**
     * If loading fails, instance stays null, so the next call tries again.
     */
    public static BuildProp getInstance() throws IOException {
        if (instance == null) {
            instance = new BuildProp();
        }
        return instance;
    }

    public boolean hasProperty(String name) {
        return props.containsKey(name);
    }
}
