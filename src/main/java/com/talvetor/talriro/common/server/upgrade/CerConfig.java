/*
 * Carries one certificate upgrade: the version to use, the newest version, its SHA-1 digest, the
 * download address and the directory where files are stored.
 */
package com.talvetor.talriro.common.server.upgrade;

import java.io.File;

public class CerConfig {
    public String validVersion;
    public String newVersion;
    public String digestInfo;
    public String downUrl;
    public File dir;

    @Override
    public String toString() {
        return "dir:" + dir  + " validVersion:" + validVersion + " newVersion:" +
                newVersion + " digestInfo:" + digestInfo + " downUrl:" + downUrl;
    }
}
