/*
 * Drives Android runtime permission requests behind an explanatory pre-prompt dialog, with a
 * fallback to the system settings page. Each preset requester picks a permission set and two
 * string resources and passes them to requestPermissionSameGroup. That method reports onGrant at
 * once if every permission is already held; otherwise it shows an allow/reject dialog and, on
 * allow, asks the system through WYPermission. A denial that still has a rationale ends in
 * onDenied; otherwise a second dialog offers a settings page chosen by ROM type. Every path ends
 * with onRequestPermissionFinish unless onGoToSetting returns true.
 */
package com.ixverel.bhc.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvetor.talriro.permission.WYPermission;
import com.talvetor.talriro.permission.apply.PermissionUtils;
import com.talvetor.talriro.permission.checker.PermissionChecker;
import com.talvetor.talriro.permission.listener.Action;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.widget.dialog.BHCCommonDialog;

import java.util.List;

public class BHCPermissionUtils {
    private static final String TAG = "BHCPermissionUtils";


    /**
     * 展示提示允许权限的DIalog
     */
    public static void showAllowPermisstionDialog(FragmentActivity activity, @StringRes int stringRes, final IPreRequestPermissionCallback callback) {
        // Resolves the resource to text and delegates, so both overloads show the same dialog.
        showAllowPermisstionDialog(activity, BHCContextCompat.getString(stringRes), callback);
    }

    /**
     * 展示提示允许权限的Dialog
     */
    public static void showAllowPermisstionDialog(FragmentActivity activity, String msg, final IPreRequestPermissionCallback iPreRequestPermissionCallback) {
        // Confirm maps to onAllowRequest and cancel to onRejectRequest; the callback is only
        // dereferenced when the user taps a button, so it must not be null.
        BHCCommonDialog.DialogConfirmListener confirmListener = new BHCCommonDialog.DialogConfirmListener() {
            @Override
            public void result(Object o) {
                iPreRequestPermissionCallback.onAllowRequest();
            }
        };

        BHCCommonDialog.DialogCancelListener dialogCancelListener = new BHCCommonDialog.DialogCancelListener() {
            @Override
            public void onCancel() {
                iPreRequestPermissionCallback.onRejectRequest();
            }
        };

        // Title and button labels come from string resources; only the body text changes per call.
        BHCCommonDialog.showConfirm(
                activity,
                BHCContextCompat.getString(R.string.bhc_cm_tips),
                msg,
                BHCContextCompat.getString(R.string.bhc_cm_allow),
                BHCContextCompat.getString(R.string.bhc_cm_reject),
                false,
                true,
                activity.getSupportFragmentManager(),
                confirmListener, dialogCancelListener);
    }


    /**
     * 前去展示拒绝权限申请的dialog
     */
    public static void showGoToSettingPermissionDialog(FragmentActivity activity, @StringRes int stringRes, IGoToSettingPermissionCallback callback) {
        showGoToSettingPermissionDialog(activity, BHCContextCompat.getString(stringRes), callback);
    }

    /**
     * 展示拒绝权限申请的dialog
     */
    public static void showGoToSettingPermissionDialog(final FragmentActivity fragmentActivity, String msg, final IGoToSettingPermissionCallback iGoToSettingPermissionCallback) {

        // The settings page is started before onGotoSetting runs, so the callback sees a page
        // already opened or a failure already logged.
        BHCCommonDialog.DialogConfirmListener confirmListener = new BHCCommonDialog.DialogConfirmListener() {
            @Override
            public void result(Object o) {
                goToOpenPermission(fragmentActivity);
                iGoToSettingPermissionCallback.onGotoSetting();
            }
        };

        BHCCommonDialog.DialogCancelListener dialogCancelListener = new BHCCommonDialog.DialogCancelListener() {
            @Override
            public void onCancel() {
                iGoToSettingPermissionCallback.onCancel();
            }
        };

        // Unlike the pre-prompt dialog, the title and button labels here are fixed literals rather
        // than resources.
        BHCCommonDialog.showConfirm(
                fragmentActivity,
                "提示",
                msg,
                "去打开",
                "取消",
                false,
                true,
                fragmentActivity.getSupportFragmentManager(),
                confirmListener, dialogCancelListener);
    }


    /**
     * 导航到手机权限设置页面
     */
    private static void goToOpenPermission(FragmentActivity fragmentActivity) {
        // EMUI, OTHER_ROM and any unlisted ROM type all open the standard app-details page; only
        // MIUI and Flyme get a vendor screen, and each falls back to app-details if that screen
        // cannot start.
        switch (BHCOSUtils.getRomType()) {
            case EMUI_ROM:
                getAppDetailSettingIntent(fragmentActivity);//华为机型
                break;
            case MIUI_ROM:
                gotoMiuiPermission(fragmentActivity); //小米机型
                break;
            case FLYME_ROM:
                gotoFlyMePermission(fragmentActivity); //魅族
                break;
            case OTHER_ROM:
                getAppDetailSettingIntent(fragmentActivity);
                break;
            default:
                getAppDetailSettingIntent(fragmentActivity);
                break;
        }
    }

    private static void gotoMiuiPermission(FragmentActivity fragmentActivity) {
        try {
            // Targets the MIUI security center's per-app permission editor by explicit component;
            // if that activity is missing, startActivity throws and the catch opens the
            // app-details page instead.
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
            intent.putExtra("extra_pkgname", fragmentActivity.getPackageName());
            fragmentActivity.startActivity(intent);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            getAppDetailSettingIntent(fragmentActivity);
        }
    }

    private static void gotoFlyMePermission(FragmentActivity fragmentActivity) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Identifies the app by the application id from ConfigServiceManager, not by
            // getPackageName as the other intents do.
            intent.putExtra("packageName", ConfigServiceManager.getInstance().getApplicationId());
            fragmentActivity.startActivity(intent);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            getAppDetailSettingIntent(fragmentActivity);
        }
    }

    @SuppressWarnings("unused")
    private static void gotoEMUIPermission(FragmentActivity fragmentActivity) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            fragmentActivity.startActivity(intent);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
            getAppDetailSettingIntent(fragmentActivity);
        }
    }

    private static void getAppDetailSettingIntent(FragmentActivity fragmentActivity) {
        try {
            Intent localIntent = new Intent();
            // Opens the system app-details screen for this package in a new task. This is the last
            // fallback, so a failure here is only logged and no screen appears.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", fragmentActivity.getPackageName(), null);
            localIntent.setData(uri);
            fragmentActivity.startActivity(localIntent);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }


    public static boolean hasSelfPermissions(@NonNull Context context, @NonNull String... permissions) {
        // True only when the denied list from the SYSTEM checker is empty, meaning every requested
        // permission is already granted.
        return PermissionUtils.getDeniedPermissions(PermissionChecker.SYSTEM, context, permissions).isEmpty();
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String... permissions) {
        // Returns true as soon as any one permission in the set would show a rationale; an empty
        // set yields false.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Fragment fragment, @NonNull String... permissions) {
        // Fragment counterpart of the Activity check, with the same any-match rule.
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 文件的读写权限同组
     */
    public static void requestStoratePermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // Both storage permissions are checked and requested together, so the already-granted
        // shortcut needs both of them.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int confirmStringRes = R.string.bhc_cm_app_permission_storage_new;
        int cancelStringRes = R.string.bhc_cm_app_permission_storage_tips;
        requestPermissionSameGroup(fragmentActivity, permissions, confirmStringRes, cancelStringRes, iRequestPermissionSameGroupCallback);
    }

    /**
     * 申请升级权限
     */
    public static void requestUpgradePermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // Same permission set as the storage request; only the pre-prompt message differs, and the
        // settings-page message is shared.
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        int confirmStringRes = R.string.bhc_cm_app_permission_upgrade_app_new;
        int cancelStringRes = R.string.bhc_cm_app_permission_storage_tips;
        requestPermissionSameGroup(fragmentActivity, permissions, confirmStringRes, cancelStringRes, iRequestPermissionSameGroupCallback);
    }


    /**
     * 地址权限
     */
    public static void requestLocationPermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // BLUETOOTH is part of this set, so the already-granted shortcut needs all three
        // permissions; requestLocationPermissionNew asks for the two location permissions alone.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH};
        requestPermissionSameGroup(fragmentActivity, permissions, R.string.bhc_cm_app_permission_location_new, R.string.bhc_cm_app_permission_location_tips, iRequestPermissionSameGroupCallback);
    }


    /**
     * 请求 BLE 权限
     */
    public static void requestBlePermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT go through the flow as one group, with their own
        // pair of messages.
        String[] permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        requestPermissionSameGroup(fragmentActivity, permissions, R.string.bhc_cm_app_permission_ble, R.string.bhc_cm_app_permission_bele_tips, iRequestPermissionSameGroupCallback);
    }


    /**
     * 地址权限
     */
    public static void requestLocationPermissionNew(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        requestPermissionSameGroup(fragmentActivity, permissions, R.string.bhc_cm_app_permission_location_new, R.string.bhc_cm_app_permission_location_tips, iRequestPermissionSameGroupCallback);
    }


    /**
     * 申请相机权限
     */
    public static void requestCameraPermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        requestPermissionSameGroup(fragmentActivity, permissions, R.string.bhc_cm_app_permission_camera_new, R.string.bhc_cm_app_permission_camera_tips, iRequestPermissionSameGroupCallback);
    }

    /**
     * 申请通讯录权限
     */
    public static void requestContactsPermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.GET_ACCOUNTS};
        int confirmStringRes = R.string.bhc_cm_app_permission_contacts_new;
        int cancelStringRes = R.string.bhc_cm_app_permission_contacts_tips;
        requestPermissionSameGroup(fragmentActivity, permissions, confirmStringRes, cancelStringRes, iRequestPermissionSameGroupCallback);
    }

    /**
     * 申请麦克风权限
     */
    public static void requestMicroPhonePermission(@NonNull FragmentActivity fragmentActivity, @NonNull IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        int confirmStringRes = R.string.bhc_cm_app_permission_micro_phone_new;
        int cancelStringRes = R.string.bhc_cm_app_permission_micro_phone_tips;
        requestPermissionSameGroup(fragmentActivity, permissions, confirmStringRes, cancelStringRes, iRequestPermissionSameGroupCallback);
    }


    private static void requestPermissionSameGroup(@NonNull FragmentActivity fragmentActivity,
                                                   @NonNull String[] permissionsGroup,
                                                   int confirmStringRes,
                                                   int cancelStringRes,
                                                   @NonNull final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // The first resource is the pre-prompt text shown before asking the system. The second is
        // the go-to-settings text shown after a denial that the system will no longer explain.
        String msg = BHCContextCompat.getString(confirmStringRes);
        String goToSettingMsg = BHCContextCompat.getString(cancelStringRes);
        requestPermissionSameGroup(fragmentActivity, permissionsGroup, msg, goToSettingMsg, iRequestPermissionSameGroupCallback);
    }

    /**
     * 同组权限申请
     */
    @SuppressLint("CheckResult")
    private static void requestPermissionSameGroup(@NonNull final FragmentActivity fragmentActivity,
                                                   @NonNull final String[] permissionsGroup,
                                                   String msg,
                                                   String disabledMsg,
                                                   @NonNull final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // Already-granted shortcut: no dialog appears, and the caller gets onGrant followed by
        // onRequestPermissionFinish(true).
        if (hasSelfPermissions(fragmentActivity, permissionsGroup)) {
            iRequestPermissionSameGroupCallback.onGrant();
            iRequestPermissionSameGroupCallback.onRequestPermissionFinish(true);
        } else {
            // The Activity path always shows the pre-prompt when anything is missing, whatever the
            // rationale state; rejecting it ends the flow without asking the system.
            showAllowPermisstionDialog(fragmentActivity, msg, new IPreRequestPermissionCallback() {
                @Override
                public void onRejectRequest() {
                    iRequestPermissionSameGroupCallback.onRejectRequest();
                    iRequestPermissionSameGroupCallback.onRequestPermissionFinish(false);
                }

                @Override
                public void onAllowRequest() {
                    // disabledMsg is passed on so the denial handler can show it in the settings
                    // dialog.
                    requestWithActivity(fragmentActivity, permissionsGroup, disabledMsg, iRequestPermissionSameGroupCallback);
                }
            });
        }
    }


    /**
     * 同组权限申请
     */
    private static void requestPermissionSameGroup(Fragment fragment, String[] permissions, int confirmStringRes, int cancelStringRes, final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {

        String msg = BHCContextCompat.getString(confirmStringRes);
        String goToSettingMsg = BHCContextCompat.getString(cancelStringRes);
        requestPermissionSameGroup(fragment, permissions, msg, goToSettingMsg, iRequestPermissionSameGroupCallback);
    }


    /**
     * 同组权限申请
     */
    @SuppressLint("CheckResult")
    private static void requestPermissionSameGroup(final Fragment fragment, final String[] permissionsGroup, final String msg, String disabledMsg, final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {
        // The fragment must be attached, because the grant check and both dialogs use
        // getActivity().
        if (hasSelfPermissions(fragment.getActivity(), permissionsGroup)) {
            iRequestPermissionSameGroupCallback.onGrant();
            iRequestPermissionSameGroupCallback.onRequestPermissionFinish(true);
            return;
        }
        // Unlike the Activity path, the pre-prompt appears only when some permission would show a
        // rationale; otherwise the system request starts directly.
        if (shouldShowRequestPermissionRationale(fragment, permissionsGroup)) {

            showAllowPermisstionDialog(fragment.getActivity(), msg, new IPreRequestPermissionCallback() {
                @Override
                public void onRejectRequest() {
                    iRequestPermissionSameGroupCallback.onRejectRequest();
                    iRequestPermissionSameGroupCallback.onRequestPermissionFinish(false);
                }

                @Override
                public void onAllowRequest() {
                    requestWithFragment(fragment, permissionsGroup, disabledMsg, iRequestPermissionSameGroupCallback);
                }
            });
        } else {
            requestWithFragment(fragment, permissionsGroup, disabledMsg, iRequestPermissionSameGroupCallback);
        }
    }

    /**
     * 使用 activity 进行权限申请
     */
    private static void requestWithActivity(@NonNull final FragmentActivity fragmentActivity,
                                            @NonNull final String[] permissionsGroup,
                                            final String disabledMsg,
                                            final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {

        // WYPermission reports one outcome per request. On denial the denied list is ignored, and
        // the rationale check runs again over the whole group.
        WYPermission.with(fragmentActivity).permission(permissionsGroup).onResult(new Action<List<String>>() {
            @Override
            public void onGranted(List<String> data) {
                iRequestPermissionSameGroupCallback.onGrant();
                iRequestPermissionSameGroupCallback.onRequestPermissionFinish(true);
            }

            @Override
            public void onDenied(List<String> data) {
                // Rationale is read after the denial, which is what separates a plain refusal from
                // one the system will not ask about again.
                boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(fragmentActivity, permissionsGroup);
                disposePermissionResult(iRequestPermissionSameGroupCallback, disabledMsg, shouldShowRequestPermissionRationale, fragmentActivity);
            }
        }).start();
    }

    /**
     * 使用 fragment 进行权限申请
     */
    private static void requestWithFragment(final Fragment fragment,
                                            @NonNull final String[] permissionsGroup,
                                            final String disabledMsg,
                                            final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback) {

        // Fragment counterpart of requestWithActivity; any dialog shown after a denial is attached
        // to the fragment's activity.
        WYPermission.with(fragment).permission(permissionsGroup).onResult(new Action<List<String>>() {
            @Override
            public void onGranted(List<String> data) {
                iRequestPermissionSameGroupCallback.onGrant();
                iRequestPermissionSameGroupCallback.onRequestPermissionFinish(true);
            }

            @Override
            public void onDenied(List<String> data) {
                boolean shouldShowRequestPermissionRationale =
                        shouldShowRequestPermissionRationale(fragment, permissionsGroup);
                disposePermissionResult(iRequestPermissionSameGroupCallback, disabledMsg, shouldShowRequestPermissionRationale, fragment.getActivity());
            }
        }).start();
    }


    /**
     * 处理申请权限之后的结果
     */
    private static void disposePermissionResult(final IRequestPermissionSameGroupCallback iRequestPermissionSameGroupCallback, String disabledMsg, boolean shouldShowRationale, final FragmentActivity fragmentActivity) {
        // After a denial, no rationale means the system will not prompt again, for instance when
        // the user chose not to be asked, so only the settings page remains. With a rationale the
        // flow simply ends in onDenied.
        if (shouldShowRationale) {
            iRequestPermissionSameGroupCallback.onDenied();
            iRequestPermissionSameGroupCallback.onRequestPermissionFinish(false);
        } else {
            showGoToSettingPermissionDialog(fragmentActivity, disabledMsg, new IGoToSettingPermissionCallback() {
                @Override
                public void onCancel() {
                    iRequestPermissionSameGroupCallback.onCancelGoToSetting();
                    iRequestPermissionSameGroupCallback.onRequestPermissionFinish(false);
                }

                @Override
                public void onGotoSetting() {
                    // onGoToSetting returning true means the caller takes over and finish is not
                    // reported. False ends the flow with onRequestPermissionFinish(false) right
                    // after the settings page opens, without waiting for what the user does there.
                    boolean dealed = iRequestPermissionSameGroupCallback.onGoToSetting();
                    if (!dealed) {
                        iRequestPermissionSameGroupCallback.onRequestPermissionFinish(false);
                    }
                }
            });
        }
    }

    /**
     * 权限申请
     */
    @SuppressLint("CheckResult")
    public static void requestPermissionGroup(@NonNull final FragmentActivity fragmentActivity, @NonNull final String[] permissions, @NonNull final IRequestPermissionGroupCallback iRequestPermissionGroupCallback) {

        // Skips the dialogs and the already-granted shortcut: the system request runs at once, and
        // the granted or denied list from WYPermission is passed through unchanged.
        WYPermission.with(fragmentActivity).permission(permissions).onResult(new Action<List<String>>() {
            @Override
            public void onGranted(List<String> permissions) {
                iRequestPermissionGroupCallback.onGranted(permissions);
            }

            @Override
            public void onDenied(List<String> permissions) {
                iRequestPermissionGroupCallback.onDenied(permissions);
            }
        }).start();
    }


    /**
     * 选择允许拒绝权限的回调
     */
    public interface IPreRequestPermissionCallback {
        /**
         * 拒绝权限申请
         */
        void onRejectRequest();

        /**
         * 允许权限申请
         */
        void onAllowRequest();
    }

    /**
     * 权限申请的结果的回调接口
     */
    public interface IRequestPermissionGroupCallback {
        /**
         * 授权权限集合
         */
        void onGranted(@NonNull List<String> permissions);

        /**
         * 拒绝的权限接口
         */
        void onDenied(@NonNull List<String> permissions);

    }


    /**
     * 去设置页面
     */
    public interface IGoToSettingPermissionCallback {
        /**
         * 选择取消
         */
        void onCancel();

        /**
         * 选择去设置
         */
        void onGotoSetting();
    }

    /**
     * 同一组权限申请的回调
     */
    public interface IRequestPermissionSameGroupCallback {
        /**
         * 拒绝权限申请
         */
        void onRejectRequest();

        /**
         * 允许权限
         */
        void onGrant();

        /**
         * 权限拒绝
         */
        void onDenied();

        /**
         * 取消去设置权限
         */
        void onCancelGoToSetting();

        /**
         * 去设置申请的权限
         */
        boolean onGoToSetting();

        /**
         * 权限申请结束
         */
        void onRequestPermissionFinish(boolean isAllow);
    }



    /**
     * 权限申请回调的适配器
     */
    public static abstract class AbsSimpleRequestPermissionSameGroupCallback implements IRequestPermissionSameGroupCallback {


        /**
         * Empty defaults let callers override only the events they need; onRequestPermissionFinish
         * stays abstract, so every subclass still handles the end of the flow.
         */
        @Override
        public void onRejectRequest() {

        }

        @Override
        public void onGrant() {

        }

        @Override
        public void onDenied() {

        }

        @Override
        public void onCancelGoToSetting() {

        }

        @Override
        public boolean onGoToSetting() {
            // Returning false by default means disposePermissionResult reports
            // onRequestPermissionFinish(false) once the settings page is opened.
            return false;
        }

    }

}
