/*
 * Pairs a certificate display label with its numeric type code and supplies the fixed set of
 * choices a picker can show.
 */
package com.ixverel.bhc.resident.residentManager.bean;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.redisent.R;

import java.util.ArrayList;
import java.util.List;

public class CertificateTypeInfo {

    /**
     * code=1,身份证
     * code=2,护照
     */
    public String certificateName;

    public int certificateType;

    /**
     * Returns the label alone, so anything that displays this object through toString shows the
     * localized name rather than the type code.
     */
    @NonNull
    @Override
    public String toString() {
        return certificateName;
    }




    /**
     * Builds a new two-entry list on every call, code 1 first and then code 2, with labels read
     * from string resources at call time.
     */
    public static List<CertificateTypeInfo> list() {

        List<CertificateTypeInfo> items = new ArrayList<>();

        CertificateTypeInfo one = new CertificateTypeInfo();
        one.certificateName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type1);
        one.certificateType = 1;

        items.add(one);

        CertificateTypeInfo two = new CertificateTypeInfo();
        two.certificateName = BHCContextCompat.getString(R.string.bhc_cm_patient_add_activity_identity_card_type2);
        two.certificateType = 2;

        items.add(two);

        return items;
    }
}
