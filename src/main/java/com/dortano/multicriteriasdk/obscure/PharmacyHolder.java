/*
 * Public static fields holding a PharmacyInfo, an encoded string constant and a loaded flag,
 * shared process-wide with no locking.
 */
package com.dortano.multicriteriasdk.obscure;

import com.dortano.multicriteriasdk.entity.PharmacyInfo;

public class PharmacyHolder {

  public static PharmacyInfo pharmacyInfo;
    public static String encodedData = "KFCaGT0XSHeTETl3LXKGETWBA4EKWYWUaHAQuDOdCL3EbTtGqsdjPLE6swegtB4f/dprwRdQOu8i9KfgJz//ic5umCVaPJ2WUsl0U4WocpVWvHarXnB4iWdBUALHSiXq4xDRBBu/EtV4x39esswWn4ghnd61Ni1IhPq2YsC8wIvSSFkPFPnWbGtXKVRarsVdNmH7tT5XT0JXHNiAuNEYUJSS";
    public static boolean pharmacyLoaded = false;

}
