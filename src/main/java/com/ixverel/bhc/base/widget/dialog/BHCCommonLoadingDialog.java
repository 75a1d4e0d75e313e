/*
 * A loading dialog fragment that inflates a fixed layout and carries only the arguments the base
 * class builds from the Builder. Callers get a Builder from newBHCCommonLoadingDialog, and build
 * passes it through getInstance to attach those arguments. show first removes any fragment already
 * registered under the shared tag, then shows this one under that same tag.
 */
package com.ixverel.bhc.base.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixverel.bhc.base.R;

/**
 * 公共loading提示框
 *
 * 具体参数配置见BHCBaseDialogFragment
 */
public class BHCCommonLoadingDialog extends BHCBaseDialogFragment {

    /**
     * Every instance is shown and looked up under this one tag, so a later show finds the dialog
     * added by an earlier one.
     */
    private static final String LOADING_TAG = "com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog";

    public static class Builder extends BHCBaseDialogFragment.Builder<Builder, BHCCommonLoadingDialog> {
        public Builder() {

        }

        @Override
        public BHCCommonLoadingDialog build() {
            return getInstance(this);
        }
    }

    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bhc_cm_dialog_loading, container, false);
    }


    /**
     * No extra keys are added, so the bundle holds only what the base class puts in it.
     */
    private static BHCCommonLoadingDialog getInstance(Builder builder) {
        BHCCommonLoadingDialog dialog = new BHCCommonLoadingDialog();
        Bundle bundle = BHCCommonLoadingDialog.getArgumentBundle(builder);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 在显示时先移除上次添加
     */
    @Override
    public void show(FragmentManager manager) {
        try {
            // The lookup is by the shared tag, so this may return a different instance than the
            // one being shown.
            Fragment fragment = manager.findFragmentByTag(LOADING_TAG);
            if (fragment != null)
                manager.beginTransaction().remove(fragment).commit();
            // Any exception from the lookup or either transaction is dropped, and show then
            // returns without showing.
            show(manager, LOADING_TAG);
        } catch (Exception e) {
        }
    }

    /**
     * 创建配置类
     */
    public static Builder newBHCCommonLoadingDialog() {
        return new Builder();
    }

}
