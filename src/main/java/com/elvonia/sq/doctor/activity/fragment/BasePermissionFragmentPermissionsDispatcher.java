/*
 * Performs the runtime permission checks for BasePermissionFragment's camera and phone-call
 * actions. Each WithCheck method runs the action at once when the permission is held. Otherwise it
 * stores the arguments in a pending GrantableRequest and then either shows a rationale or sends
 * the system request directly. onRequestPermissionsResult matches the request code, runs the
 * pending request's grant on success, chooses between the never-ask-again and denied callbacks on
 * failure, and clears the pending slot. The pending slots are static, so every fragment using this
 * class shares them and only the latest request per permission is kept.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.net.Uri;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BasePermissionFragmentPermissionsDispatcher {
    /**
     * These request codes tie a permission result back to its pending request; the two must stay
     * distinct for the switch below to tell them apart.
     */
    private static final int REQUEST_OPENCAMERA = 9;
    private static final int REQUEST_CALLPHONE = 10;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};
    private static final String[]  PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Set only when a request has to wait for the user, and reset to null once the matching result
     * arrives.
     */
    private static GrantableRequest PENDING_OPENCAMERA;
    private static GrantableRequest PENDING_CALLPHONE;

    private BasePermissionFragmentPermissionsDispatcher() {}

    /**
     * 第四步：编写分配处理类的代码
     * 编写BasePermissionFragmentPermissionsDispatcher助手类，该类将保存整个fragment或者activity的运行时权限处理
     * 在申请权限之前，先检测是否有权限
     * */
    static void openCameraWithCheck(BasePermissionFragment target, Bundle bundle) {
        //检查是否还有该权限(注意，判断一个权限，PERMISSION_OPENCAMERA一般是一条权限，所以这里写一个表达式是没有问题的)
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENCAMERA)) {
            target.openCamera(bundle);
        } else {
            //创建待处理的权限请求，保存调用类和传入的数据
            PENDING_OPENCAMERA = new OpenCameraPermissionRequest(target, bundle);
            //判断是否需要对这个权限做一个解释对话框，然后走对应的实现。
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                // The pending request is handed to the rationale UI, so a later proceed or cancel
                // acts on the same stored arguments.
                target.onShowRationale_Camera(PENDING_OPENCAMERA);
            } else {
                // Without a rationale the system dialog appears directly; the answer returns
                // through onRequestPermissionsResult with code 9.
                target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
            }
        }
    }
    /**
     * Holds the fragment weakly so a waiting request does not keep a discarded fragment alive;
     * every method does nothing once the reference has been cleared.
     */
    private static final class OpenCameraPermissionRequest implements GrantableRequest {
        private final WeakReference<BasePermissionFragment> weakTarget;
        private final Bundle bundle;

        private OpenCameraPermissionRequest(BasePermissionFragment target, Bundle bundle) {
            this.weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
        }

        @Override
        public void proceed() {
            BasePermissionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Sends the same request code used above, so the result completes the pending camera
            // request.
            target.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        @Override
        public void cancel() {
            BasePermissionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Cancelling from the rationale is reported as an ordinary denial, not as
            // never-ask-again.
            target.onPermissionDenied_Camera();
        }

        @Override
        public void grant() {
            BasePermissionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // The bundle stored at request time is passed through unchanged to openCamera.
            target.openCamera(bundle);
        }
    }


    /**
     * 编写BasePermissionFragmentPermissionsDispatcher助手类，该类将保存整个fragment或者activity的运行时权限处理
     */
    static void callPhoneWithCheck(BasePermissionFragment target, Uri telUri, Bundle bundle) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPHONE)) {
            target.callPhone(telUri, bundle);
        } else {
            // Replaces any earlier pending call-phone request, so only the most recent URI and
            // bundle are kept.
            PENDING_CALLPHONE = new CallPhonePermissionRequest(target, telUri, bundle);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                target.onShowRationale_CallPhone(PENDING_CALLPHONE);
            } else {
                // The answer comes back through onRequestPermissionsResult with code 10.
                target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
            }
        }
    }
    private static final class CallPhonePermissionRequest implements GrantableRequest {
        private final WeakReference<BasePermissionFragment> weakTarget;
        private final Uri telUri;
        private final Bundle bundle;

        private CallPhonePermissionRequest(BasePermissionFragment target, Uri telUri, Bundle bundle) {
            this.weakTarget = new WeakReference<>(target);
            this.telUri = telUri;
            this.bundle = bundle;
        }

        @Override
        public void proceed() {
            BasePermissionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Reuses REQUEST_CALLPHONE so the result is matched to this pending request.
            target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
            BasePermissionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onPermissionDenied_CallPhone();
        }

        @Override
        public void grant() {
            BasePermissionFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Places the call with the URI and bundle captured when the permission was first
            // requested.
            target.callPhone(telUri, bundle);
        }
    }

    /**
     * 第四步：编写分配处理类的代码
     */
    static void onRequestPermissionsResult(BasePermissionFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // verifyPermissions succeeds only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENCAMERA != null) {
                        PENDING_OPENCAMERA.grant();
                    }
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the never-ask-again handler runs; true means an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                        target.onNeverAskAgain_Camera();
                    } else {
                        target.onPermissionDenied_Camera();
                    }
                }
                // Cleared in every outcome, so a later result cannot re-run an old request's
                // grant.
                PENDING_OPENCAMERA = null;
                break;
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_CALLPHONE != null) {
                        PENDING_CALLPHONE.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                        target.onNeverAskAgain_CallPhone();
                    } else {
                        target.onPermissionDenied_CallPhone();
                    }
                }
                PENDING_CALLPHONE = null;
                break;
            // Other request codes, such as ones the fragment sends elsewhere, are ignored here.
            default:
                break;
        }
    }
}
