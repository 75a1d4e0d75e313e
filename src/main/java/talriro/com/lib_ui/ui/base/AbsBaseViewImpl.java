/*
 * Base Activity for the login screens, implementing the shared BaseView operations: toasts,
 * orientation, one loading dialog and keyboard-aware scrolling. onCreate calls initPresenter
 * before initData, so a subclass's presenter exists when its data setup runs. onDestroy hides the
 * dialog before calling releaseResources. The loadingDialog field is the state shared by
 * showLoadingDialog, hideLoading and onBackPressed.
 */
package talriro.com.lib_ui.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import talriro.com.lib_ui.ui.widget.LoadingDialog;
import talriro.com.lib_ui.util.SoftKeyboardObserver;
import talriro.com.login.R;

public abstract class AbsBaseViewImpl extends AppCompatActivity implements BaseView {
    @Override
    public void showToastResId(int resId) {
        showToast(getString(resId));
    }

    /**
     * Scrolls layout up when the keyboard covers focusedView, and back to the top when the
     * keyboard hides. Example: if the view's top is at window y 900, its height is 100 and the
     * visible frame ends at 800, the scroll is 900 + 100 - 800 + 25 = 225 pixels. If the view
     * already fits, the result is zero or negative and nothing scrolls.
     */
    public void adjustScrollForKeyboard(final View layout, final View focusedView) {
        SoftKeyboardObserver keyboardObserver = new SoftKeyboardObserver(layout);
        keyboardObserver.addListener(new SoftKeyboardObserver.SoftKeyboardListener() {

            @Override
            public void onKeyboardHidden() {
                layout.scrollTo(0, 0);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                Rect r = new Rect();
                layout.getWindowVisibleDisplayFrame(r);
                int[] location = new int[2];
                focusedView.getLocationInWindow(location);
                int scrollHeight = location[1] + focusedView.getHeight() - r.bottom + 25;
                if (scrollHeight > 0) {
                    layout.scrollTo(0, scrollHeight);
                }
            }
        });
    }

    protected abstract void initPresenter();

    @Override
    public void setLandscape(boolean landscape) {
        setRequestedOrientation(landscape ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showToast(String msg) {
        //页面已销毁时不弹出提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    private LoadingDialog loadingDialog;

    @Override
    public void clearInput() {

    }

    protected abstract void initData();

    public void showLoadingDialog(String loadingTitle) {
        // Only one dialog is shown at a time; a second call while one is showing keeps the first
        // dialog and its title.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = null;
        loadingDialog = new LoadingDialog.Builder(this)
                .setTitle(loadingTitle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();
        loadingDialog.show();
    }

    /**
     * 释放资源
     */
    protected abstract void releaseResources();

    @Override
    public void showLoading() {
        showLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
        loadingDialog = null;
    }

    protected abstract void onLoadingCancelled();

    @Override
    public Activity getActivity() {
        return AbsBaseViewImpl.this;
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * Back first closes an open loading dialog and reports it through onLoadingCancelled. Only
     * when no dialog is showing does the activity handle back as usual.
     */
    @Override
    public void onBackPressed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
            onLoadingCancelled();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        releaseResources();
    }
}
