package com.talvetor.talriro.common.server.upgrade;

import android.app.Application;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 多证书升级流程
 *
 */
public class MultiCerUpgradeFlow {
    Application app;
    String assetName;

    /**
     * Accepts only names of the form VERSION_*.gh, the form CerDownloader writes.
     */
    static class CerFileNameFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            if (name.startsWith("VERSION_") && name.endsWith(".gh")) {
                return true;
            }
            return false;
        }
    }
}
