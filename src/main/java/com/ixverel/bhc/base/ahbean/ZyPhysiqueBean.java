/*
 * Holds a single public URL string with no accessors or checks.
 */
package com.ixverel.bhc.base.ahbean;

public class ZyPhysiqueBean {
    public String url;
}
