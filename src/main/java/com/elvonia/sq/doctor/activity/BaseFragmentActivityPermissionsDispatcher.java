/*
 * Gates nine permission-dependent actions of BaseFragmentActivity behind Android runtime
 * permission checks. Each xxxWithCheck method runs the activity's action at once when every
 * permission in its group is already held. Otherwise it saves the call's arguments in a request
 * object held in a static pending field, then either hands that request to the activity's
 * rationale callback or asks the system directly under a fixed request code. The activity must
 * forward its permission results to onRequestPermissionsResult. That method matches the code,
 * replays the saved call through grant() on success or picks a denied or never-ask-again callback,
 * and then clears the pending field. The pending fields are shared static state with one slot per
 * group, so a second check for the same group before its result arrives replaces the first saved
 * call.
 */
package com.elvonia.sq.doctor.activity;

import android.net.Uri;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.View;

import com.elvonia.sq.doctor.callback.PermissionsEventListener;
import com.elvonia.sq.doctor.utils.BDLocationUtils;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Holds only static members and a private constructor, so all state between a check and its result
 * lives in the static PENDING_ fields below.
 */
final class BaseFragmentActivityPermissionsDispatcher {
    /**
     * Camera call saved while its request is outstanding. openCameraWithCheck sets it, and the
     * camera case of onRequestPermissionsResult resets it to null; while null, a granted result
     * for REQUEST_OPENCAMERA runs nothing.
     */
    private static GrantableRequest PENDING_OPENCAMERA;

    private static GrantableRequest PENDING_READCONTACTS;

    /**
     * The saved location request keeps the BDLocationUtils, bundle and listener, so the deferred
     * location call receives the same arguments as the original check.
     */
    private static GrantableRequest PENDING_LOCATION;

    private static GrantableRequest PENDING_RECORDAUDIO;

    private static GrantableRequest PENDING_PHONESTATE;

    private static GrantableRequest PENDING_CALLPHONE;

    private static GrantableRequest PENDING_DEALSENDSMS;

    private static GrantableRequest PENDING_DEALREADSMS;

    /**
     * Like the other pending slots, this one is static, so it outlives the activity instance; the
     * request inside reaches the activity only through a weak reference.
     */
    private static GrantableRequest PENDING_HASSTORAGEPERMISSIONS;

    /**
     * Codes 0 to 8 are distinct so onRequestPermissionsResult can tell which group a result
     * belongs to. Each code is used both by the initial request and by proceed(), so both paths
     * land in the same switch case.
     */
    private static final int REQUEST_OPENCAMERA = 0;

    private static final int REQUEST_READCONTACTS = 1;

    private static final int REQUEST_LOCATION = 2;

    private static final int REQUEST_RECORDAUDIO = 3;

    private static final int REQUEST_PHONESTATE = 4;

    private static final int REQUEST_CALLPHONE = 5;

    private static final int REQUEST_DEALSENDSMS = 6;

    private static final int REQUEST_DEALREADSMS = 7;

    private static final int REQUEST_HASSTORAGEPERMISSIONS = 8;

    /**
     * Each array lists the permissions that must all be granted for its action. hasSelfPermissions
     * checks the whole array, and the result handler checks every returned grant.
     */
    private static final String[] PERMISSION_OPENCAMERA = {"android.permission.CAMERA"};

    /**
     * The two contacts entries are requested together under one code, so the action runs only when
     * both are granted; one granted and one denied counts as a denial.
     */
    private static final String[] PERMISSION_READCONTACTS = {"android.permission.READ_CONTACTS", "android.permission.GET_ACCOUNTS"};

    /**
     * Fine and coarse location are requested as a pair; if coarse is granted and fine is denied,
     * the location branch treats the result as denied.
     */
    private static final String[] PERMISSION_LOCATION = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final String[] PERMISSION_RECORDAUDIO = {"android.permission.RECORD_AUDIO"};

    private static final String[] PERMISSION_PHONESTATE = {"android.permission.READ_PHONE_STATE"};

    private static final String[] PERMISSION_CALLPHONE = {"android.permission.CALL_PHONE"};

    private static final String[] PERMISSION_DEALSENDSMS = {"android.permission.SEND_SMS"};

    /**
     * Receiving and reading SMS share one request code and one pending slot, so both must be
     * granted before dealReadSms runs.
     */
    private static final String[] PERMISSION_DEALREADSMS = {"android.permission.RECEIVE_SMS", "android.permission.READ_SMS"};

    private static final String[] PERMISSION_HASSTORAGEPERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Private and empty, so no instance is ever created; callers use the static methods only.
     */
    private BaseFragmentActivityPermissionsDispatcher() {}

    /**
     * If the camera permission is held, openCamera runs synchronously with the given bundle.
     * Otherwise the call is deferred, and openCamera runs later through grant() only if the user
     * accepts.
     */
    static void openCameraWithCheck(BaseFragmentActivity target, Bundle bundle) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera(bundle);
        } else {
            // The request is stored before choosing a branch because both the rationale path, via
            // proceed(), and the direct request path end in onRequestPermissionsResult, which
            // looks for it there.
            PENDING_OPENCAMERA = new OpenCameraPermissionRequest(target, bundle);
            // When the system suggests a rationale, no system dialog is shown yet. The activity
            // receives the pending request and must call proceed() to ask, or cancel() to report a
            // denial.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                target.onShowRationale_Camera(PENDING_OPENCAMERA);
            } else {
                // The request is asynchronous. This method returns at once, and the outcome
                // arrives later through the activity's permission result callback under code 0.
                ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
            }
        }
    }

    /**
     * Follows the camera flow, but both contacts permissions must be held; the bundle is kept for
     * the deferred readContacts call.
     */
    static void readContactsWithCheck(BaseFragmentActivity target, Bundle bundle) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_READCONTACTS)) {
            target.readContacts(bundle);
        } else {
            PENDING_READCONTACTS = new ReadContactsPermissionRequest(target, bundle);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READCONTACTS)) {
                target.onShowRationale_Contacts(PENDING_READCONTACTS);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_READCONTACTS, REQUEST_READCONTACTS);
            }
        }
    }

    /**
     * The only check that passes three values through. All of them are captured in
     * LocationPermissionRequest so grant() can call location with the same objects.
     */
    static void locationWithCheck(BaseFragmentActivity target, BDLocationUtils bdLocationUtils, Bundle bundle, PermissionsEventListener eventListener) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
            target.location(bdLocationUtils, bundle, eventListener);
        } else {
            // Replacing an earlier pending location request here means only the latest arguments
            // are replayed when the result arrives.
            PENDING_LOCATION = new LocationPermissionRequest(target, bdLocationUtils, bundle, eventListener);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
                target.onShowRationale_Location(PENDING_LOCATION);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
            }
        }
    }

    /**
     * Both views are captured by the pending request and held strongly until the result arrives or
     * the slot is replaced.
     */
    static void recordAudioWithCheck(BaseFragmentActivity target, View componentsView, View focusView) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_RECORDAUDIO)) {
            target.recordAudio(componentsView, focusView);
        } else {
            PENDING_RECORDAUDIO = new RecordAudioPermissionRequest(target, componentsView, focusView);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECORDAUDIO)) {
                target.onShowRationale_MicroPhone(PENDING_RECORDAUDIO);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_RECORDAUDIO, REQUEST_RECORDAUDIO);
            }
        }
    }

    /**
     * The listener travels with the deferred call; phoneState receives it only when the permission
     * is already held or is granted later, not on denial.
     */
    static void phoneStateWithCheck(BaseFragmentActivity target, Bundle bundle, PermissionsEventListener eventListener) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PHONESTATE)) {
            target.phoneState(bundle, eventListener);
        } else {
            PENDING_PHONESTATE = new PhoneStatePermissionRequest(target, bundle, eventListener);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                target.onShowRationale_PhoneState(PENDING_PHONESTATE);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
            }
        }
    }

    /**
     * The phone-number Uri is captured along with the bundle, so a call started before permission
     * is granted dials the same number afterwards.
     */
    static void callPhoneWithCheck(BaseFragmentActivity target, Uri telUri, Bundle bundle) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone(telUri, bundle);
        } else {
            PENDING_CALLPHONE = new CallPhonePermissionRequest(target, telUri, bundle);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                target.onShowRationale_CallPhone(PENDING_CALLPHONE);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
            }
        }
    }

    /**
     * Send-SMS follows the same check, rationale or request flow under code 6.
     */
    static void dealSendSmsWithCheck(BaseFragmentActivity target, Bundle bundle) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DEALSENDSMS)) {
            target.dealSendSms(bundle);
        } else {
            PENDING_DEALSENDSMS = new DealSendSmsPermissionRequest(target, bundle);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DEALSENDSMS)) {
                target.onShowRationale_SendSms(PENDING_DEALSENDSMS);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DEALSENDSMS, REQUEST_DEALSENDSMS);
            }
        }
    }

    /**
     * The action runs immediately only if both receive and read SMS are held; if just one is held,
     * both are requested again together.
     */
    static void dealReadSmsWithCheck(BaseFragmentActivity target, Bundle bundle) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DEALREADSMS)) {
            target.dealReadSms(bundle);
        } else {
            PENDING_DEALREADSMS = new DealReadSmsPermissionRequest(target, bundle);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DEALREADSMS)) {
                target.onShowRationale_ReadSms(PENDING_DEALREADSMS);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_DEALREADSMS, REQUEST_DEALREADSMS);
            }
        }
    }

    /**
     * The storage check carries a listener like phoneState and location; the listener is passed on
     * only when the action actually runs.
     */
    static void hasStoragePermissionsWithCheck(BaseFragmentActivity target, Bundle bundle, PermissionsEventListener eventListener) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_HASSTORAGEPERMISSIONS)) {
            target.hasStoragePermissions(bundle, eventListener);
        } else {
            PENDING_HASSTORAGEPERMISSIONS = new HasStoragePermissionsPermissionRequest(target, bundle, eventListener);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_HASSTORAGEPERMISSIONS)) {
                target.onShowRationale_Storage(PENDING_HASSTORAGEPERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_HASSTORAGEPERMISSIONS, REQUEST_HASSTORAGEPERMISSIONS);
            }
        }
    }

    /**
     * Routes a permission result by request code. The requested permission names are not read
     * here; each case uses its own constant array. The order in each case is grant-or-deny first,
     * then clear the slot.
     */
    static void onRequestPermissionsResult(BaseFragmentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENCAMERA:
                // verifyPermissions succeeds only when every entry in grantResults is granted. For
                // example, {granted, denied} for location falls into the denial branch.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The slot can be null if no camera check is outstanding, for example after an
                    // earlier result already cleared it. In that case a granted result triggers no
                    // action.
                    if (PENDING_OPENCAMERA != null) {
                        PENDING_OPENCAMERA.grant();
                    }
                } else {
                    // After a denial, a false rationale flag means the system will no longer show
                    // the dialog, so the never-ask-again callback fires; a true flag means an
                    // ordinary denial that may be retried.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                        target.onNeverAskAgain_Camera();
                    } else {
                        target.onPermissionDenied_Camera();
                    }

                }

                // Cleared on every outcome, so a later result under the same code cannot replay
                // this saved call.
                PENDING_OPENCAMERA = null;
                break;
            case REQUEST_READCONTACTS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_READCONTACTS != null) {
                        PENDING_READCONTACTS.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_READCONTACTS)) {
                        target.onNeverAskAgain_Contacts();
                    } else {
                        target.onPermissionDenied_Contacts();
                    }

                }

                // Same reset as the camera case: the contacts call is replayed at most once per
                // result.
                PENDING_READCONTACTS = null;
                break;
            case REQUEST_LOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_LOCATION != null) {
                        PENDING_LOCATION.grant();
                    }
                } else {
                    // Because location uses two permissions, the rationale check covers the whole
                    // array, so the never-ask-again choice depends on the library's evaluation of
                    // both names.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
                        target.onNeverAskAgain_Location();
                    } else {
                        target.onPermissionDenied_Location();
                    }

                }

                // After this reset, a fresh locationWithCheck call is needed to obtain a location,
                // even when the result was a denial the user might reverse.
                PENDING_LOCATION = null;
                break;
            case REQUEST_RECORDAUDIO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_RECORDAUDIO != null) {
                        PENDING_RECORDAUDIO.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_RECORDAUDIO)) {
                        target.onNeverAskAgain_MicroPhone();
                    } else {
                        target.onPermissionDenied_MicroPhone();
                    }

                }

                // Clearing the slot also drops the strong references to both views held by the
                // saved request.
                PENDING_RECORDAUDIO = null;
                break;
            case REQUEST_PHONESTATE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_PHONESTATE != null) {
                        PENDING_PHONESTATE.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PHONESTATE)) {
                        target.onNeverAskAgain_PhoneState();
                    } else {
                        target.onPermissionDenied_PhoneState();
                    }

                }

                PENDING_PHONESTATE = null;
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

                // Once cleared, a granted result arriving again under code 5 finds null and does
                // not place a second call.
                PENDING_CALLPHONE = null;
                break;
            case REQUEST_DEALSENDSMS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DEALSENDSMS != null) {
                        PENDING_DEALSENDSMS.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DEALSENDSMS)) {
                        target.onNeverAskAgain_SendSms();
                    } else {
                        target.onPermissionDenied_SendSms();
                    }

                }

                PENDING_DEALSENDSMS = null;
                break;
            case REQUEST_DEALREADSMS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_DEALREADSMS != null) {
                        PENDING_DEALREADSMS.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_DEALREADSMS)) {
                        target.onNeverAskAgain_ReadSms();
                    } else {
                        target.onPermissionDenied_ReadSms();
                    }

                }

                // Both SMS permissions are judged together; a partial grant reaches the denial
                // branch above before this reset.
                PENDING_DEALREADSMS = null;
                break;
            case REQUEST_HASSTORAGEPERMISSIONS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_HASSTORAGEPERMISSIONS != null) {
                        PENDING_HASSTORAGEPERMISSIONS.grant();
                    }
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_HASSTORAGEPERMISSIONS)) {
                        target.onNeverAskAgain_Storage();
                    } else {
                        target.onPermissionDenied_Storage();
                    }

                }

                // Last group reset; every case in this switch ends by nulling its own slot and
                // touches no other.
                PENDING_HASSTORAGEPERMISSIONS = null;
                break;
            // Codes outside 0 to 8 are ignored, so results for other requests the activity makes
            // pass through without effect.
            default:
                break;
        }
    }

    /**
     * Saved camera call. The activity is held through a WeakReference, so the static pending field
     * does not keep a destroyed activity alive; the bundle is held strongly.
     */
    private static final class OpenCameraPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Bundle bundle;

        private OpenCameraPermissionRequest(BaseFragmentActivity target, Bundle bundle) {
            weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
        }

        /**
         * Called by the activity's rationale UI when the user agrees. It reissues the request with
         * the same code, so the answer reaches the camera case of onRequestPermissionsResult.
         */
        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            // If the activity has been garbage-collected, the call does nothing instead of
            // requesting permissions on a dead screen.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }

        /**
         * Called when the user declines the rationale. It reports a plain denial, not
         * never-ask-again, because no system dialog was shown.
         */
        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_Camera();
        }

        /**
         * Invoked only from onRequestPermissionsResult after a full grant; it replays openCamera
         * with the bundle captured at check time.
         */
        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.openCamera(bundle);
        }
    }

    /**
     * Saved contacts call; it follows the same weak-target pattern as the camera request.
     */
    private static final class ReadContactsPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Bundle bundle;

        private ReadContactsPermissionRequest(BaseFragmentActivity target, Bundle bundle) {
            weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_READCONTACTS, REQUEST_READCONTACTS);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_Contacts();
        }

        /**
         * Replays readContacts with the original bundle only when both contacts permissions were
         * granted.
         */
        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.readContacts(bundle);
        }
    }

    /**
     * Keeps the three location arguments strongly and the activity weakly, so only the activity
     * can be collected while the request is pending.
     */
    private static final class LocationPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final BDLocationUtils bdLocationUtils;
        private final Bundle bundle;
        private final PermissionsEventListener eventListener;

        private LocationPermissionRequest(BaseFragmentActivity target, BDLocationUtils bdLocationUtils, Bundle bundle, PermissionsEventListener eventListener) {
            weakTarget = new WeakReference<>(target);
            this.bdLocationUtils = bdLocationUtils;
            this.bundle = bundle;
            this.eventListener = eventListener;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_Location();
        }

        /**
         * Passes the stored location helper, bundle and listener, unchanged, to location.
         */
        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.location(bdLocationUtils, bundle, eventListener);
        }
    }

    /**
     * Holds both views strongly, so they stay reachable until this request is dropped from its
     * static slot.
     */
    private static final class RecordAudioPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final View componentsView;
        private final View focusView;

        private RecordAudioPermissionRequest(BaseFragmentActivity target, View componentsView, View focusView) {
            weakTarget = new WeakReference<>(target);
            this.componentsView = componentsView;
            this.focusView = focusView;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_RECORDAUDIO, REQUEST_RECORDAUDIO);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_MicroPhone();
        }

        /**
         * If the activity is gone, the recording call is skipped even though the views are still
         * held.
         */
        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.recordAudio(componentsView, focusView);
        }
    }

    /**
     * Saved phone-state call; its listener is kept for the deferred phoneState invocation.
     */
    private static final class PhoneStatePermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Bundle bundle;
        private final PermissionsEventListener eventListener;

        private PhoneStatePermissionRequest(BaseFragmentActivity target, Bundle bundle, PermissionsEventListener eventListener) {
            weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
            this.eventListener = eventListener;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PHONESTATE, REQUEST_PHONESTATE);
        }

        /**
         * Declining the rationale calls the denied callback only; the stored listener is not
         * notified here.
         */
        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_PhoneState();
        }

        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.phoneState(bundle, eventListener);
        }
    }

    /**
     * Captures the Uri to dial so the call made after the grant uses the number from the original
     * check.
     */
    private static final class CallPhonePermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Uri telUri;
        private final Bundle bundle;

        private CallPhonePermissionRequest(BaseFragmentActivity target, Uri telUri, Bundle bundle) {
            weakTarget = new WeakReference<>(target);
            this.telUri = telUri;
            this.bundle = bundle;
        }

        /**
         * Reissues the request under code 5 so the result replays this saved call.
         */
        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_CallPhone();
        }

        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.callPhone(telUri, bundle);
        }
    }

    /**
     * Saved send-SMS call; it carries only the bundle.
     */
    private static final class DealSendSmsPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Bundle bundle;

        private DealSendSmsPermissionRequest(BaseFragmentActivity target, Bundle bundle) {
            weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DEALSENDSMS, REQUEST_DEALSENDSMS);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_SendSms();
        }

        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.dealSendSms(bundle);
        }
    }

    /**
     * Saved read-SMS call; proceed() requests both SMS permissions again as one group.
     */
    private static final class DealReadSmsPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Bundle bundle;

        private DealReadSmsPermissionRequest(BaseFragmentActivity target, Bundle bundle) {
            weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_DEALREADSMS, REQUEST_DEALREADSMS);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_ReadSms();
        }

        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.dealReadSms(bundle);
        }
    }

    /**
     * Saved storage call with bundle and listener; it follows the same proceed, cancel and grant
     * pattern as the other requests.
     */
    private static final class HasStoragePermissionsPermissionRequest implements GrantableRequest {
        private final WeakReference<BaseFragmentActivity> weakTarget;
        private final Bundle bundle;
        private final PermissionsEventListener eventListener;

        private HasStoragePermissionsPermissionRequest(BaseFragmentActivity target, Bundle bundle, PermissionsEventListener eventListener) {
            weakTarget = new WeakReference<>(target);
            this.bundle = bundle;
            this.eventListener = eventListener;
        }

        public void proceed() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_HASSTORAGEPERMISSIONS, REQUEST_HASSTORAGEPERMISSIONS);
        }

        public void cancel() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied_Storage();
        }

        /**
         * Runs hasStoragePermissions with the stored bundle and listener once both storage
         * permissions are granted.
         */
        public void grant() {
            BaseFragmentActivity target = weakTarget.get();
            if (target == null) return;
            target.hasStoragePermissions(bundle, eventListener);
        }
    }
}
