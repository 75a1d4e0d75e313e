/*
 * Loads the system build.prop file into a Properties object on first use and answers checks for
 * whether a key is present. When the file cannot be read, getInstance rethrows the IOException and
 * leaves instance null, so a later call tries again.
 */
package talriro.com.login.system;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties2 {

    private static BuildProperties2 instance;

    private Properties properties;

    private BuildProperties2() throws IOException {
        this.properties = new Properties();
        this.properties.load(new FileInputStream(new File(Environment.getRootDirectory(),
                "build.prop")));
    }

    public static BuildProperties2 getInstance() throws IOException {
        if (null == instance) {
            instance = new BuildProperties2();
        }
        return instance;
    }

    /**
     * Checks only that the key exists; a key with an empty value still counts.
     */
    public boolean hasProperty(String key) {
        return this.properties.containsKey(key);
    }
}
