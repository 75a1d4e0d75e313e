/*
 * Tells whether the device brand from PermissionsPageManager.getManufacturer is in a fixed brand
 * set; matching is exact and case-sensitive, so "Xiaomi" would not match "XIAOMI".
 */
package com.talvetor.talriro.permission.support;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ManufacturerSupportUtil {

    private static String[] basicBrands = {"XIAOMI", "meizu"};
    private static Set<String> basicBrandSet = new HashSet<String>(Arrays.asList(basicBrands));

    private static String[] extendedBrands = {"XIAOMI", "meizu", "OPPO"};
    private static Set<String> extendedBrandSet = new HashSet<String>(Arrays.asList(extendedBrands));

    /**
     * 判断当前手机品牌是否属于基本权限适配的品牌
     *
     * @return 是否支持
     */
    public static boolean isBasicManufacturer() {
        return basicBrandSet.contains(PermissionsPageManager.getManufacturer());
    }
}
