/*
 * One domain choice: a description, its address, a product flag and a sort level, with select set
 * at construction only for the "当前域名" entry. Instances sort by level, lowest first, then by
 * description under a Chinese-locale Collator. Two instances are equal when description, content
 * and isProduct match.
 */
package com.ixverel.bhc.my.switch_domain;

import com.google.gson.annotations.Expose;

import java.text.Collator;
import java.util.Locale;

public class SwitchDoMain implements Comparable<SwitchDoMain> {
    @Expose
    public String itemDesc;
    @Expose
    public String itemContent;
    @Expose
    public boolean select = false;
    @Expose
    public int level;
    @Expose
    public int isProduct;
    /**
     * Never serialized or read by Gson; it is created lazily in compareTo.
     */
    @Expose(serialize = false, deserialize = false)
    private Collator mCollator;

    public SwitchDoMain(String itemDesc, String itemContent, int isProduct) {
        this.itemDesc = itemDesc;
        this.itemContent = itemContent;
        this.isProduct = isProduct;
        // Using -Integer.MAX_VALUE keeps compareTo's subtraction within int range: 0 -
        // (-2147483647) = 2147483647, which fits. Descriptions not listed keep level 0.
        if ("当前域名".equals(itemDesc)) {
            level = -Integer.MAX_VALUE + 0;
            select = true;
        } else if ("自定义域名【只支持测试域名】".equals(itemDesc)) {
            level = -Integer.MAX_VALUE + 1;
        } else if ("线上域名".equals(itemDesc)) {
            level = -Integer.MAX_VALUE + 2;
        } else if ("预发域名【需要连接vpn和特定wifi:test-verif-wifi】".equals(itemDesc)) {
            level = -Integer.MAX_VALUE + 3;
        } else if ("开发公共域名【无配置默认】".equals(itemDesc)) {
            level = -Integer.MAX_VALUE + 4;
        } else if ("移动端公共域名".equals(itemDesc)) {
            level = -Integer.MAX_VALUE + 5;
        }
    }

    public SwitchDoMain(String itemDesc, String itemContent) {
        this(itemDesc, itemContent, 2);
    }

    public void setProduct(int isProduct) {
        this.isProduct = isProduct;
    }

    public int isProduct() {
        return isProduct;
    }

    @Override
    public int compareTo(SwitchDoMain doMain) {
        int currentVal = level;
        int compareVal = doMain.level;
        if (currentVal != compareVal) {
            // Negative when this level is lower, so level -2147483647 sorts ahead of 0.
            return currentVal - compareVal;
        } else {
            // 当前数值相同的情况下，按照汉字顺序排序（默认）
            if (mCollator == null) {
                mCollator = Collator.getInstance(Locale.CHINA);
            }
            return mCollator.compare(itemDesc, doMain.itemDesc);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Level and select are ignored, so an entry re-leveled by setAllDoMain still equals its
        // stored copy. A null itemDesc or itemContent here throws NullPointerException.
        if (obj instanceof SwitchDoMain) {
            SwitchDoMain doMain = (SwitchDoMain) obj;
            return itemDesc.equals(doMain.itemDesc)
                    && itemContent.equals(doMain.itemContent)
                    && isProduct == doMain.isProduct;
        }
        return false;
    }
}
