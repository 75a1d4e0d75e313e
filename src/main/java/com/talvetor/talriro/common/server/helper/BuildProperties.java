/*
 * Loads the system build.prop file under Android's root directory into a Properties map; the
 * private constructor throws IOException if reading fails.
 */
package com.talvetor.talriro.common.server.helper;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    private Properties properties = new Properties();

    private BuildProperties() throws IOException {
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }
}
