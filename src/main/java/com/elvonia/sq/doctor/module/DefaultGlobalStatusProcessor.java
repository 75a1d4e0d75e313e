/*
 * Maps global response statuses to app-wide reactions: success is 1, failure and no-data are both
 * 0, and a few negative codes open a dialog activity through the router. Routing happens only when
 * the application instance and a top activity both exist. Each dialog is skipped when that same
 * dialog is already the top activity.
 */
package com.elvonia.sq.doctor.module;

import android.app.Activity;
import android.os.Bundle;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.activity.ForceUpdateDialogActivity;
import com.elvonia.sq.doctor.activity.OffLineDialogActivity;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahnet.IGlobalStatusProcessor;
import com.ixverel.bhc.base.router.RouterUtils;

import org.json.JSONObject;

public class DefaultGlobalStatusProcessor implements IGlobalStatusProcessor {

    @Override
    public int successStatus() {
        return 1;
    }

    @Override
    public int failStatus() {
        return 0;
    }

    @Override
    public int noDataStatus() {
        // This is the same value that failStatus returns, so the two cannot be told apart by
        // number alone.
        return 0;
    }

    @Override
    public void onProcessor(int status, JSONObject jsonObject) {
        if (DoctorApplication.getApp() == null) {
            return;
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        switch (status) {
            // 版本过低，强制更新
            case -13:

                // Returning when this dialog is already on top keeps repeated responses from
                // stacking copies of it.
                if (activity instanceof ForceUpdateDialogActivity){
                    return;
                }
                Bundle options = new Bundle();
                options.putString("jsonObject",jsonObject.toString());
                RouterUtils.getInstance().navigationWithBundle("/app/ForceUpdateDialogActivity",options);
                break;

            case -11:

                if (activity instanceof OffLineDialogActivity){
                    return;
                }
                Bundle passwordResetOptions = new Bundle();
                passwordResetOptions.putInt("dialogContentType",2);
                RouterUtils.getInstance().navigationWithBundle("/app/OffLineDialogActivity",passwordResetOptions);
                break;

            // Both codes open the same dialog with content type 3. Any status not listed in this
            // switch falls through with no effect.
            case -14:
            case -10:

                if (activity instanceof OffLineDialogActivity){
                    return;
                }
                Bundle loginResetOptions = new Bundle();
                loginResetOptions.putInt("dialogContentType",3);
                RouterUtils.getInstance().navigationWithBundle("/app/OffLineDialogActivity",loginResetOptions);
                break;
        }
    }

}
