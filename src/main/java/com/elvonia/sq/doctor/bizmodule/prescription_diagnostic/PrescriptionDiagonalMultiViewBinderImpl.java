/*
 * Lists the two row binders for the multi-layout prescription diagnostic list: the shared resident
 * row and the header defined alongside.
 */
package com.elvonia.sq.doctor.bizmodule.prescription_diagnostic;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.IMultiViewBinder;
import com.ixverel.bhc.base.ahbase.mvvm.base.viewbinder.BaseViewBinder;
import com.ixverel.bhc.resident.ResidentViewBinder;

/**
 * 处方诊断. 多布局
 */

public class PrescriptionDiagonalMultiViewBinderImpl implements IMultiViewBinder {

    public PrescriptionDiagonalMultiViewBinderImpl() {

    }

    @Override
    public Class<? extends BaseViewBinder>[] getViewBinderClasses() {
        // Java cannot create a generic array directly, so a raw Class array is used and the
        // unchecked warning is suppressed.
        @SuppressWarnings("unchecked")
        Class<? extends BaseViewBinder>[] classes = new Class[]{ResidentViewBinder.class
                ,PrescriptionDiagnosticResidentHeadViewBinder.class};
        return classes;
    }

}
