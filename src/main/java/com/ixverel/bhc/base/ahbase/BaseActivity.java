/*
 * Common base activity. It registers each instance with ActivityStack for its lifetime, tints the
 * system bar whenever content is set, and reports resume and pause to Baidu StatService. It tracks
 * OkHttp calls so they are cancelled on destroy, and keeps a single shared loading dialog.
 * Navigation helpers build intents and launch them through BHCUIExecutor, routing through a parent
 * activity when one exists, while the startActivity overrides add a slide transition. It also pins
 * the font scale to 1, drops saved fragment state, and opens the camera and gallery pickers whose
 * results come back to onActivityResult.
 */
package com.ixverel.bhc.base.ahbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.picture.gallery.GalleryActivity;
import com.ixverel.bhc.base.ahconstant.IntentResultConstant;
import com.ixverel.bhc.base.ahnet.utils.ElvoniaStorageUtils;
import com.ixverel.bhc.base.ahwidget.ActivityHeaderView;
import com.ixverel.bhc.base.ahwidget.ErrorView;
import com.ixverel.bhc.base.ahwidget.dialog.popupwindow.SharePopupWindow;
import com.ixverel.bhc.base.callback.FragmentBackListener;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCKeyboardUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.base.utils.BHCUIExecutor;
import com.ixverel.bhc.base.utils.BHCUriUtils;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;
import com.ixverel.bhc.base.widget.dialog.BHCCommonLoadingDialog;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BaseActivity extends AppCompatActivity {
    /**
     * Bundle key under which saved fragment state is stored. It is stripped both when saving and
     * when restoring, so fragments are not recreated from old state.
     */
    protected static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    protected static Object mCache;
    protected static Object mCache2;
    /**
     * Single tracked request, cancelled together with mCallList in cancelCallRequest.
     */
    protected Call mCall;
    protected List<Call> mCallList;
    public ErrorView mErrorview;
    public ActivityHeaderView mHeaderView;
    /**
     * Shared singleton, so every subclass pushes into and pops from the same stack.
     */
    public ActivityStack mStack = ActivityStack.getInstance();
    protected String mCacheImagePath;
    protected ArrayList<String> mSelectedList;
    private FragmentBackListener mFragmentBackListener;
    private BHCCommonLoadingDialog mLoadingDialog;

    /**
     * Subclasses override this to return false and skip StatService reporting in onResume and
     * onPause.
     */
    protected Boolean statistical() {
        return true;
    }


    @Override
    protected  void onCreate(Bundle savedInstanceState){
        // Removing the fragments entry before super.onCreate means the fragment manager finds no
        // saved fragments to restore after the process is recreated.
        if (savedInstanceState != null) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
        // Paired with the pop in onDestroy, so the stack holds each activity from creation until
        // destruction.
        mStack.push(this);
        // Pans the window instead of resizing it for the keyboard, and starts with the keyboard
        // hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SharePopupWindow.onNewIntent(intent);
    }

    public void showLoadingDialog(String text) {
        // Both this overload and the int overload delegate to the no-argument version and share
        // its single dialog.
        showLoadingDialog();
    }

    protected void showLoadingDialog(int resId) {
        showLoadingDialog();
    }

    protected BHCCommonLoadingDialog showLoadingDialog() {
        // Shows at most one loading dialog. A repeat call while one is showing returns the
        // existing instance.
        if (mLoadingDialog == null) {
            mLoadingDialog = BHCCommonDialog.showLoading(false, getSupportFragmentManager());
            // Clears the field when the dialog is dismissed by any path, so the next call creates
            // a fresh dialog.
            mLoadingDialog.setDialogDimissListener(() -> {
                mLoadingDialog = null;
            });
        }
        return mLoadingDialog;
    }


    public synchronized void dismissLoadingDialog() {
        if(mLoadingDialog==null){
            return;
        }
        // Allowing state loss lets the dismiss run even after onSaveInstanceState, where a plain
        // dismiss would throw.
        mLoadingDialog.dismissAllowingStateLoss();
        mLoadingDialog=null;
    }

    /**
     * One-argument forms use the shared reminder string as the title.
     */
    protected void showMessageTipsDialog(int resId) {
        showMessageTipsDialog(BHCContextCompat.getString(R.string.bhc_cm_reminder), BHCContextCompat.getString(resId));
    }

    protected void showMessageTipsDialog(String message) {
        showMessageTipsDialog(BHCContextCompat.getString(R.string.bhc_cm_reminder),message);
    }

    protected void showMessageTipsDialog(int titleResId, int messageResId) {
        showMessageTipsDialog(BHCContextCompat.getString(titleResId), BHCContextCompat.getString(messageResId));
    }

    protected void showMessageTipsDialog(String title, String message) {
        // Shows a confirm dialog with confirm and cancel labels and no click callbacks, so either
        // button only closes it.
        BHCCommonDialog.showConfirm(BaseActivity.this, title, message, BHCContextCompat.getString(R.string.bhc_cm_confirm), BHCContextCompat.getString(R.string.bhc_cm_cancel),
                false, true, getSupportFragmentManager(),
                null,
                null, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload reapplies the status bar colour after the content is
        // installed.
        initImmersionStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initImmersionStatusBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initImmersionStatusBar();
    }

    /**
     * Subclasses override this to change or skip the default app-colour system bar.
     */
    protected void initImmersionStatusBar() {
        BHCScreenUtils.setSystemBarColor(this, BHCContextCompat.getColor(R.color.app_color));
    }

    /**
     * Calls added here are cancelled in cancelCallRequest during onDestroy. The list is created on
     * first use.
     */
    public void addCall(Call call) {
        if (mCallList == null) {
            mCallList = new ArrayList<>();
        }
        mCallList.add(call);
    }

    public void changeStatusBarColor(int color) {
        // A value of -1 leaves the bar colour unchanged.
        if (color != -1) {
            BHCScreenUtils.setSystemBarColor(BaseActivity.this, color);
        }
    }

    public void changeStatusBarImage() {
        BHCScreenUtils.setImage(this);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so nothing is written to outState; the removal only applies to keys
        // already present.
        if (outState != null) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header is handed to this activity on every start, after the subclass has had a
        // chance to create it.
        if (mHeaderView != null) {
            mHeaderView.setActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (statistical()) {
            StatService.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statistical()) {
            StatService.onPause(this);
        }
    }

    public void closeSoftKeyboard(View view) {
        BHCKeyboardUtils.hideSoftKeyboard(view);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before leaving the stack and before super.onDestroy, so
        // callbacks are not delivered to a destroyed activity.
        cancelCallRequest();
        mStack.pop(this);
        super.onDestroy();
    }


    @Override
    public void startActivity(Intent intent) {
        ComponentName componentName = intent.getComponent();
        // Explicit intents get the slide-from-right animation, except when launching
        // UCropActivity. Implicit intents, where getComponent is null, get no custom animation.
        if (componentName != null && !UCropActivity.class.getName().equals(componentName.getClassName())) {
            overridePendingTransition(R.anim.bhc_cm_side_right_enter, R.anim.bhc_cm_side_right_exit);
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null && !UCropActivity.class.getName().equals(componentName.getClassName())) {
            overridePendingTransition(R.anim.bhc_cm_side_right_enter, R.anim.bhc_cm_side_right_exit);
        }
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes a null bundle, so the target receives no extras.
     */
    public void goActivityForResult(Class<? extends Activity> goClass, int requestCode) {
        goActivityForResult(goClass, requestCode, null);
    }

    public void goActivityForResult(Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // When this activity is embedded in a parent activity, the launch goes through the
                // parent, so the result is delivered to the parent.
                Activity parentActivity = getParent();
                if (parentActivity == null) {
                    startActivityForResult(intent, requestCode);
                } else {
                    parentActivity.startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    public void goActivityForResult(final Class<? extends Activity> goClass, final int requestCode, final Bundle bundle) {
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Builds the intent from the base context with the class as an explicit component,
                // so the transition in startActivityForResult applies.
                Intent intent = new Intent(getBaseContext(), goClass);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                Activity parentActivity = getParent();
                if (parentActivity == null) {
                    startActivityForResult(intent, requestCode);
                } else {
                    parentActivity.startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    public void goActivity(Class<? extends Activity> goClass) {
        goActivity(null, goClass);
    }

    public void goActivity(final Intent intent) {
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Null is checked inside the task, so a null intent is silently ignored after
                // being queued.
                if (intent == null) {
                    return;
                }
                Activity parentActivity = getParent();
                if (parentActivity == null) {
                    startActivity(intent);
                } else {
                    parentActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Same path as goActivityForResult with a bundle, but no result is expected.
     */
    public void goActivity(final Bundle bundle, final Class<? extends Activity> goClass) {
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getBaseContext(), goClass);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                Activity parentActivity = getParent();
                if (parentActivity == null) {
                    startActivity(intent);
                } else {
                    parentActivity.startActivity(intent);
                }
            }
        });
    }

    public void goGalleryActivityBySingle(int requestCode) {
        Bundle bundle = new Bundle();
        // Opens the gallery in single-choice mode. Any previously selected paths in mSelectedList
        // are passed as "selectList" so they show as already chosen.
        bundle.putSerializable("chooseMode", GalleryActivity.ChooseMode.Single_Choose);
        if (mSelectedList != null && mSelectedList.size() > 0) {
            bundle.putStringArrayList("selectList", mSelectedList);
        }
        goActivityForResult(GalleryActivity.class, requestCode, bundle);
    }

    public void goGalleryActivityByMulti(int max, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("chooseMode", GalleryActivity.ChooseMode.Multi_Choose);
        if (mSelectedList != null && mSelectedList.size() > 0) {
            bundle.putStringArrayList("selectList", mSelectedList);
        }
        // Upper bound on how many images the multi-choice gallery allows.
        bundle.putInt("limit", max);
        goActivityForResult(GalleryActivity.class, requestCode, bundle);
    }

    public void goTakePhotoActivity() {
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The timestamped name gives each capture its own file. mCacheImagePath keeps
                    // the path for reading once REQUEST_CAMERA returns.
                    mCacheImagePath = ElvoniaStorageUtils.getDiskCachePath_PhotoCache(BaseActivity.this) + System.currentTimeMillis() + ".jpg";
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File tempFile = new File(mCacheImagePath);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, BHCUriUtils.getUriCompatibleN(getApplicationContext(), tempFile));
                    startActivityForResult(
                            cameraIntent, IntentResultConstant.REQUEST_CAMERA);
                } catch (Exception e) {
                    ElvoNiaLog.logException(e);
                }
            }
        });
    }

    /**
     * Alias of showToast. Both string and resource forms hand the toast to BHCUIExecutor, so they
     * may be called from any thread.
     */
    public void postToast(String msg) {
        showToast(msg);
    }

    public void showToast(final String msg) {
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BHCToastUtils.popUpToast(msg);
            }
        });
    }

    public void postToast(final int msgRid) {
        showToast(msgRid);
    }

    public void showToast(final int msgRid) {
        BHCUIExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BHCToastUtils.popUpToast(msgRid);
            }
        });
    }

    /**
     * Forces the font scale back to 1 every time resources are read, so the system font size
     * setting is ignored. For example, a system fontScale of 1.3 is reset to 1.0, and 14sp text
     * renders at 14dp.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            Configuration configuration = res.getConfiguration();
            if (configuration != null && configuration.fontScale != 1F) {
                configuration.fontScale = 1F;
                res.updateConfiguration(configuration, res.getDisplayMetrics());
            }
        }
        return res;
    }


    /**
     * 执行取消Call操作
     */
    public void cancelCallRequest() {
        // Cancels the single call and then every listed call, skipping nulls and calls that are
        // already cancelled. Calling it twice does no harm.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
        if (mCallList != null) {
            for (Call call : mCallList) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }


    public FrameLayout getContentParentView() {
        // The window's android.R.id.content container that holds whatever setContentView
        // installed.
        return (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /**
     * 获取setContent的view
     */
    public View getContentView() {
        // Returns the root view set through setContentView, or the content container itself when
        // nothing has been set or reading the child fails.
        FrameLayout frameLayout = getContentParentView();
        View view;
        try {
            view = frameLayout.getChildAt(0);
            if (view != null) {
                return view;
            } else {
                return frameLayout;
            }
        } catch (Exception e) {

        }
        return frameLayout;
    }


    public View getFocusView() {
        // Prefers the view holding input focus. Otherwise it falls back to the content root, and
        // then to the container.
        View focusView = getWindow().getCurrentFocus();
        if (focusView != null) {
            return focusView;
        } else {
            FrameLayout frameLayout = getContentParentView();

            View contentView = frameLayout.getChildAt(0);
            if (contentView != null) {
                return contentView;
            } else {
                return frameLayout;
            }
        }
    }

    public boolean shouldOverrideUrlLoadingPermission(WebView view, String url) {
        // "tel:" links open the dialer with the number filled in instead of loading in the
        // WebView.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(url));
            startActivity(intent);
            return true;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 无可处理该链接的应用
            }
            return true;
        } else {
            // Every other URL loads in the same WebView. The method returns true for all three
            // cases, so the WebView never handles the URL itself.
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Holder for a fragment's back-press listener. This class only stores it; reading and acting
     * on it is left to callers.
     */
    public FragmentBackListener getFragmentBackListener() {
        return mFragmentBackListener;
    }

    public void setFragmentBackListener(FragmentBackListener fragmentBackListener) {
        this.mFragmentBackListener = fragmentBackListener;
    }
}
