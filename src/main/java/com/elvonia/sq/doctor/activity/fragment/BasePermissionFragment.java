/*
 * Routes camera and phone-call actions through runtime permission checks made by the dispatcher
 * class, and supplies the callbacks it invokes for each outcome. Once a permission is held,
 * openCamera or callPhone either hands off to an overridable delegate or falls back to the host
 * activity's photo screen or an ACTION_CALL intent. Rationale and never-ask-again cases are passed
 * to the host activity, while a plain denial shows a toast naming the refused permission.
 * onRequestPermissionsResult must forward the system's answer so pending requests are completed.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ToastUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 要实现Android 6.0 运行时权限，请遵循下面的步骤
 * 第一步. 在权限的fragment或者activity中，实现以下代码
 * @RuntimePermissions注解会检测当前环境中所有的权限注解
 */
@RuntimePermissions
public abstract class BasePermissionFragment extends BaseFragment {
    /**
     * android 6.0 以后打开相机------无权限的检查
     * */
    public void requestCameraPermissions(Bundle bundle) {
        // The dispatcher either calls openCamera at once when the permission is already held or
        // starts the rationale or request flow; the log line runs in both cases.
        BasePermissionFragmentPermissionsDispatcher.openCameraWithCheck(this, bundle);
        ElvoNiaLog.e("Permissions", "BasePermissionFragment requestCameraPermissions");
    }


    /**
     * 绑定CAMERA权限请求
     * 第二步：添加一个标记了@NeedsPermission注解的注解
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    void openCamera(Bundle bundle) {
        /*根据拍照功能类型判断拍照后调用的接口*/
        if (useCameraDelegate()) {
            // A subclass that overrides useCameraDelegate to return true takes over what happens
            // once the camera permission is held, receiving the same bundle.
            cameraDelegate(bundle);
        } else {
            if(activity != null){
                // When activity is null, no photo screen is opened and nothing else happens.
                activity.goTakePhotoActivity();
            }
        }
    }

    /**
     * 是否使用打开相机后提供的回调接口
     * */
    public boolean useCameraDelegate() {
        return false;
    }

    /**
     * 打开相机后走这个接口，在父类中不做处理
     * */
    public void cameraDelegate(Bundle bundle) {

    }

    /*对请求权限做出详细说明弹出dialog*/
    @OnShowRationale(Manifest.permission.CAMERA)
    void onShowRationale_Camera(final PermissionRequest request) {
        if(activity != null){
            // The host activity shows the rationale and receives the PermissionRequest, whose
            // proceed sends the system request and whose cancel reports a denial.
            activity.onShowRationale_Camera(request);
        }
    }

    /*被拒绝之后权限之后的回调*/
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDenied_Camera() {
        // The denial message is built from a format string, with the camera permission's name as
        // its argument.
        ToastUtils.popUpToast(getString(R.string.app_request_permission_text_holder_reject,
                getString(R.string.app_permission_camera)));
    }

    /*点击缺省权限弹出的对话框，拒绝且不再询问，会执行这个接口*/
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskAgain_Camera() {
        if(activity != null){
            // Reached after the user has refused and chosen not to be asked again, when the system
            // dialog can no longer be shown.
            activity.onNeverAskAgain_Camera();
        }
    }

    /*************  拨打电话  ***************/
    /*android 6.0 以后拨打电话-----无权限的检查*/
    public void requestCallPhonePermissions(Uri telUri, Bundle bundle) {
        BasePermissionFragmentPermissionsDispatcher.callPhoneWithCheck(this, telUri, bundle);
        ElvoNiaLog.e("Permissions", "BasePermissionFragment requestCallPhonePermissions");
    }

    /**
     * 绑定CALL_PHONE权限请求
     * 第二步：添加一个标记了@NeedsPermission注解的注解
     */
    @NeedsPermission({Manifest.permission.CALL_PHONE})
    void callPhone(Uri telUri, Bundle bundle) {
        if (useCallPhoneDelegate()) {
            // Subclasses that return true from useCallPhoneDelegate handle the call themselves
            // with the URI and bundle.
            callPhoneDelegate(telUri, bundle);
        } else {
            // ACTION_CALL places the call directly, without the dialer, which is why CALL_PHONE is
            // checked first.
            final Intent intent = new Intent(Intent.ACTION_CALL, telUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 是否使用拨打电话的回调接口
     */
    protected boolean useCallPhoneDelegate() {
        return false;
    }

    /**
     * 获得拨打电话权限后的回调，在父类中不做处理
     * */
    protected void callPhoneDelegate(Uri telUri, Bundle bundle) {

    }

    /*对请求权限做出详细说明弹出dialog*/
    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void onShowRationale_CallPhone(final PermissionRequest request) {
        if(activity != null){
            // As with the camera, the rationale UI belongs to the host activity, which decides
            // between proceed and cancel on the request.
            activity.onShowRationale_CallPhone(request);
        }
    }

    /*被拒绝之后权限之后的回调*/
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onPermissionDenied_CallPhone() {
        // Same message format as the camera denial, with the call-phone permission's name
        // substituted.
        ToastUtils.popUpToast(getString(R.string.app_request_permission_text_holder_reject, getString(R.string.app_permission_call_phone)));
    }

    /*点击缺省权限弹出的对话框，拒绝且不再询问，会执行这个接口*/
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onNeverAskAgain_CallPhone() {
        if(activity != null){
            activity.onNeverAskAgain_CallPhone();
        }
    }

    /**
     * 相应被请求的权限结果,
     * 第三步：
     * 使用从OnRequestPermissionsResult实现方法
     * 现在我们所有的申请权限请求都实现了。下面一段异常关键重点！！！谨慎食用
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, a request sent through requestPermissions would never reach
        // grant or the denial handlers.
        BasePermissionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
