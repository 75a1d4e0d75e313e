/*
 * Reacts to special response statuses by opening a dialog activity on top of whatever screen is
 * showing. It acts only when the application object exists and its top activity is a
 * BaseFragmentActivity, since goActivity is called on that type. Statuses -10 and -11 both open
 * OffLineDialogActivity and differ only in the dialogContentType they pass (3 and 2). Status -13
 * opens ForceUpdateDialogActivity with the whole response JSON as a string, and any other status
 * does nothing.
 */
package com.elvonia.sq.doctor.okhttputils;

import android.app.Activity;
import android.os.Bundle;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.ForceUpdateDialogActivity;
import com.elvonia.sq.doctor.activity.OffLineDialogActivity;

import org.json.JSONObject;

public class DefaultGlobalStatusProcessor implements IGlobalStatusProcessor {

    @Override
    public int successStatus() {
        // Matches the status == 1 test that PhysiqueSearchViewModel applies to its responses.
        return 1;
    }

    @Override
    public void onProcessor(int status, JSONObject jsonObjectData) {
        DoctorApplication doctorApplication = DoctorApplication.getApp();
        if (doctorApplication == null) {
            return;
        }
        Activity ac = DoctorApplication.getApp().getTopActivity();//拿到程序运行时最顶层的activity
        if (ac == null || !(ac instanceof BaseFragmentActivity)) {
            return;
        }
        switch (status) {
            case -10:
                if (ac instanceof OffLineDialogActivity) {   //防止出现多个此弹窗
                    return;
                }
                final Bundle otherBundleOffLine = new Bundle();
                otherBundleOffLine.putInt("dialogContentType", 3);
                ((BaseFragmentActivity) ac).goActivity(otherBundleOffLine, OffLineDialogActivity.class);
                break;
            case -11:
                if (ac instanceof OffLineDialogActivity) {   //防止出现多个此弹窗
                    return;
                }
                final Bundle otherBundle = new Bundle();
                otherBundle.putInt("dialogContentType", 2);
                ((BaseFragmentActivity) ac).goActivity(otherBundle, OffLineDialogActivity.class);
                break;
            case -13:
                if (ac instanceof ForceUpdateDialogActivity) {   //防止出现多个此弹窗
                    return;
                }
                final Bundle otherBundleUpdate = new Bundle();
                // Bundle has no entry type for a JSONObject, so the object is passed in its string
                // form.
                otherBundleUpdate.putString("jsonObject", jsonObjectData.toString());
                ((BaseFragmentActivity) ac).goActivity(otherBundleUpdate, ForceUpdateDialogActivity.class);
                break;
        }
    }
}
