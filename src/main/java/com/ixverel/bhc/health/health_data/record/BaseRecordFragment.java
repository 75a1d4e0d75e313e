package com.ixverel.bhc.health.health_data.record;

import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.health.health_data.save.viewmodel.BaseSaveViewModel;

/**
 * Base of the record fragments that RecordActivity hosts: it reads the resident's pid from the
 * arguments, and each fragment gives the view model that saves what it records.
 */
public abstract class BaseRecordFragment<Binding extends ViewDataBinding> extends BaseBindingFragment<Binding> {
    protected String pid;

    @Override
    protected void init() {
        if (getArguments() != null) {
            pid = getArguments().getString("pid");
        }
    }

    protected abstract BaseSaveViewModel getBaseSaveViewModel();
}
