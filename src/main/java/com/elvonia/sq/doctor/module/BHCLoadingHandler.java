/*
 * Shows and hides a loading dialog on the activity passed to create, counting shows so that
 * dismiss calls beyond them are ignored. Calls may come from any thread. Work off the main thread
 * is posted to BHCUIExecutor, and the pending-show counter lets a dismiss wait until queued shows
 * have run. create must be called before showLoading, or nothing appears.
 */
package com.elvonia.sq.doctor.module;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvetor.talriro.common.server.module.ILoadingHandler;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;

import java.lang.ref.WeakReference;

/**
 * @title 弹窗loading
 */
public class BHCLoadingHandler implements ILoadingHandler {


    private static final String TAG = "BHCLoadingHandler";
    /**
     * Held weakly so the handler does not keep the activity alive; once it is collected, shows do
     * nothing.
     */
    private WeakReference<Activity> mWeakReference;
    /**
     * Number of shows that have run and not yet been matched by a dismiss.
     */
    private int mCount = 0;
    /**
     * Shows posted to BHCUIExecutor that have not run yet.
     */
    private int mPendingShows = 0;
    private BHCCommonLoadingDialog mLoadingDialog;

    @Override
    public void create(Activity activity) {
        if (activity == null) {
            return;
        }

        mWeakReference = new WeakReference<>(activity);
    }

    @Override
    public synchronized void showLoading() {
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            showLoadingFragment();
        } else {
            mPendingShows++;
            BHCUIExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Locks the handler so the decrement and the show do not interleave with a
                    // synchronized dismissLoading.
                    synchronized (BHCLoadingHandler.this) {
                        mPendingShows--;
                        showLoadingFragment();
                    }
                }
            });
        }
    }

    private void showLoadingFragment() {
        // Only a FragmentActivity has the fragment manager the dialog needs; other activities get
        // no dialog and no count.
        if (mWeakReference != null && mWeakReference.get() != null && mWeakReference.get() instanceof FragmentActivity) {
            try {
                mLoadingDialog = BHCCommonDialog.showLoading(false, ((FragmentActivity) mWeakReference.get()).getSupportFragmentManager());
            } catch (Exception e) {
                ElvoNiaLog.e(TAG, e.getMessage(), e);

            }
            mCount++;
        }
    }

    @Override
    public synchronized void dismissLoading() {
        // A dismiss that arrives while a show is still queued re-posts itself to the executor
        // instead of acting now, retrying until no show is pending.
        if (mPendingShows > 0) {
            BHCUIExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            return;
        }
        // With nothing counted or no dialog created, an extra dismiss is a no-op.
        if (mCount > 0 && mLoadingDialog != null) {

            mCount--;
            if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
                dismissFragmentDialog();
            } else {
                BHCUIExecutor.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissFragmentDialog();
                    }
                });
            }
        }
    }

    private void dismissFragmentDialog() {
        try {
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            ElvoNiaLog.e(TAG, e.getMessage(), e);

        }
    }

    public void showToast(int msgId) {
        BHCToastUtils.popUpToast(msgId);
    }

    @Override
    public void showToast(String msg) {
        BHCToastUtils.popUpToast(msg);
    }
}
