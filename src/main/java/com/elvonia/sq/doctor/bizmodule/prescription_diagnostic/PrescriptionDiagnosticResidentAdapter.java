/*
 * Maps every ResidentBean in the prescription list to one of two binders: a head binder or the
 * shared ResidentViewBinder. The class linker chooses between them for each item from the
 * resident's type.
 */
package com.elvonia.sq.doctor.bizmodule.prescription_diagnostic;

import androidx.annotation.NonNull;

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseMultiAdapter;
import com.ixverel.bhc.resident.ResidentViewBinder;
import com.ixverel.bhc.resident.bean.ResidentBean;

import java.util.List;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;

public class PrescriptionDiagnosticResidentAdapter extends BaseMultiAdapter<PrescriptionDiagonalMultiViewBinderImpl> {


    public PrescriptionDiagnosticResidentAdapter(@NonNull List<?> items) {
        super(items);
    }

    @Override
    protected boolean isCustomRegisterViewBinder() {
        return true;
    }

    @Override
    protected void onCustomRegisterViewBinder() {
        // Both binders are registered for the same class, so the linker must pick one per item.
        // ResidentViewBinder is given second, and the activity casts the binder at index 1 to its
        // type.
        register(ResidentBean.class)
                .to(new PrescriptionDiagnosticResidentHeadViewBinder(), new ResidentViewBinder())
                .withClassLinker(new ClassLinker<ResidentBean>() {
                    @Override
                    @NonNull
                    public Class<? extends ItemViewBinder<ResidentBean, ?>>
                    index(int position, @NonNull ResidentBean resident) {
                        //类型为"0"时使用头部视图
                        if ("0".equals(resident.getType())) {
                            return PrescriptionDiagnosticResidentHeadViewBinder.class;
                        } else {
                            // Any other type goes here, and so does a null type, because
                            // "0".equals(null) is false.
                            return ResidentViewBinder.class;
                        }
                    }
                });
    }
}
