/*
 * Common base fragment. It keeps the hosting activity from onAttach for Baidu StatService resume
 * and pause reporting, cancels tracked OkHttp calls in onDestroy, and shows at most one loading
 * dialog in the host activity's fragment manager. Dialog and call handling mirror BaseActivity,
 * but are scoped to this fragment.
 */
package com.ixverel.bhc.base.ahbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobstat.StatService;
import com.ixverel.bhc.base.widget.dialog.BHCBaseDialogFragment;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and used by the StatService calls. The cast means hosts must be
     * AppCompatActivity instances.
     */
    protected AppCompatActivity activity;
    protected List<Call> callList;
    private BHCCommonLoadingDialog mLoadingDialog;


    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog() {
        // Does nothing while detached, since the dialog needs the activity's fragment manager.
        if(getActivity()==null){
            return;
        }
        // Reuses the dialog already showing. The dismiss listener clears the field so a later call
        // can show a new one.
        if (mLoadingDialog == null) {
            mLoadingDialog = BHCCommonDialog.showLoading(false, getActivity().getSupportFragmentManager());
            mLoadingDialog.setDialogDimissListener(new BHCBaseDialogFragment.DialogDismissListener() {
                @Override
                public void onDismiss() {
                    mLoadingDialog = null;
                }
            });
        }
    }


    protected synchronized void dismissLoadingDialog() {
            if(mLoadingDialog==null){
                return;
            }
            // Allowing state loss keeps the dismiss from throwing when it runs after the host has
            // saved its state.
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog=null;
    }

    /**
     * Tracked calls are cancelled in onDestroy through cancelCallRequest. The list is created on
     * first use.
     */
    public void addCall(Call call) {
        if (callList == null) {
            callList = new ArrayList<>();
        }
        callList.add(call);
    }

    public void cancelCallRequest() {
        if (callList != null) {
            for (Call c : callList) {
                if (c != null && !c.isCanceled()) {
                    c.cancel();
                }
            }
        }
    }

    public void goToActivity(FragmentActivity activity, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Launches through the fragment, so any animation set by the host's startActivity override
        // is bypassed.
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(activity);
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests before the fragment is torn down, so their callbacks do not
        // reach a destroyed fragment.
        cancelCallRequest();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
