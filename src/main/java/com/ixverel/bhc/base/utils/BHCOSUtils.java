/*
 * Classifies the device ROM as EMUI, MIUI, Flyme or other by checking system build property keys
 * read through BuildProperties. The checks run in a fixed order and return at the first match, so
 * a device carrying both EMUI and MIUI keys reports EMUI. An IOException while reading the
 * properties is logged and the result falls back to OTHER_ROM.
 */
package com.ixverel.bhc.base.utils;

import android.text.TextUtils;

import com.ixverel.bhc.base.utils.properties.BuildProperties;

import java.io.IOException;

public class BHCOSUtils {

    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    private static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    private static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";
    private static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    private static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";

    public static ROM_TYPE getRomType() {
        // 默认其他ROM
        ROM_TYPE rom_type = ROM_TYPE.OTHER_ROM;

        try {
            BuildProperties properties = BuildProperties.getInstance();

            // EMUI is checked before MIUI and Flyme, so its keys take priority if several ROM keys
            // are present.
            if (properties.containsKey(KEY_EMUI_VERSION_CODE) || properties.containsKey(KEY_EMUI_API_LEVEL)) {
                // 华为手机
                return ROM_TYPE.EMUI_ROM;
            }

            if (properties.containsKey(KEY_MIUI_VERSION_CODE) || properties.containsKey(KEY_MIUI_VERSION_NAME)) {
                // 小米手机
                return ROM_TYPE.MIUI_ROM;
            }

            if (properties.containsKey(KEY_FLYME_ICON_FALG)
                    || properties.containsKey(KEY_FLYME_SETUP_FALG)
                    || properties.containsKey(KEY_FLYME_PUBLISH_FALG)) {
                // 魅族手机
                return ROM_TYPE.FLYME_ROM;
            }

            // 魅族手机
            if (properties.containsKey(KEY_FLYME_ID_FALG_KEY)) {
                // The presence of this key alone is not enough; its value must contain "Flyme" for
                // a match.
                String romName = properties.getProperty(KEY_FLYME_ID_FALG_KEY);
                if (!TextUtils.isEmpty(romName) && romName.contains(KEY_FLYME_ID_FALG_VALUE_KEYWORD)) {
                    return ROM_TYPE.FLYME_ROM;
                }
            }

        } catch (IOException e) {
            ElvoNiaLog.logException(e);
        }

        // Reached when no key matched or when reading the properties failed.
        return rom_type;
    }

    /**
     * Results of getRomType; OTHER_ROM is the default when nothing matches.
     */
    public enum ROM_TYPE {
        MIUI_ROM,//小米手机
        FLYME_ROM,//魅族手机
        EMUI_ROM,//华为手机
        OTHER_ROM//其他手机厂商
    }

}
