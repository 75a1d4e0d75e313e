/*
 * Adds a mutable static DOMAIN string, empty at start, to RuntimeHelper.
 */
package com.ixverel.bhc.base.net.feature;

import com.talvetor.talriro.common.server.okhttp.RuntimeHelper;

public class BHCRuntimeHelper extends RuntimeHelper{
    public static String DOMAIN = "";
}
