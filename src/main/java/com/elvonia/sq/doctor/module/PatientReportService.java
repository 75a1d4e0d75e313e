/*
 * Turns an incoming patient-report JSON message into three effects: a new unreviewed count on the
 * live-data bus, a ReceiveNewPatientReportEvent carrying a PatientReport on RxBus, and a
 * notification that opens PatientReportExamineActivity. The steps run in that order. The class is
 * registered for router lookup at the shown path, and init does nothing.
 */
package com.elvonia.sq.doctor.module;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportExamine.PatientReportExamineActivity;
import com.elvonia.sq.doctor.bizmodule.patientReport.patientReportList.PatientReport;
import com.elvonia.sq.doctor.event.ReceiveNewPatientReportEvent;
import com.elvonia.sq.doctor.myMessage.msgPatientReport.PatientReportNumber;
import com.elvonia.sq.doctor.utils.notification.ElvoniaNotificationManager;
import com.ixverel.bhc.base.ahbase.ActivityStack;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.router.router_service.IPatientReportService;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCAppHolder;
import com.ixverel.bhc.base.utils.BHCContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/app/PatientReportService")
public class PatientReportService implements IPatientReportService {


    @Override
    public void showNotification(JSONObject jsonObject) {
        ElvoNiaLog.e("OnIMSystemMessageListenerImpl", "PatientReportService==" + jsonObject.toString());
        try {
            // reviewCount is read as a string and then parsed, so it must arrive as a numeric
            // string; for example "3" posts a count of 3.
            PatientReportNumber patientReportNumber = new PatientReportNumber("1",Integer.parseInt(jsonObject.getString("reviewCount")));
            LiveDataBus.get().with("patient_report_key_untreated_number_change", PatientReportNumber.class).postValue(patientReportNumber);

            // Each getter throws JSONException when its key is missing or holds an incompatible
            // type. That skips the event, the notification and every later field, but the count
            // already posted above stays posted.
            PatientReport patientReport = new PatientReport();
            patientReport.id = jsonObject.getString("patientReportId");
            patientReport.pid = jsonObject.getString("pid");
            patientReport.name = jsonObject.getString("patientName");
            patientReport.status = jsonObject.getInt("status");
            patientReport.seekDate = jsonObject.getString("patientReportTime");
            patientReport.avatar = jsonObject.getString("avatar");
            patientReport.weiyiUserId = jsonObject.getLong("weiyiUid");
            RxBus.getInstance().post(new ReceiveNewPatientReportEvent(patientReport));

            // The top activity may be null here, and it is handed to the notification manager as
            // is.
            Activity currentCacheActivity = ActivityStack.getInstance().getTopActivity();
            Bundle bundle = new Bundle();
            // The bundle repeats pid, report id and patient name under the IntentKeyConstant keys,
            // for the activity the notification opens.
            bundle.putString(IntentKeyConstant.PATIENT_REPORT_KEY_PID, jsonObject.getString("pid"));
            bundle.putString(IntentKeyConstant.PATIENT_REPORT_KEY_ID, jsonObject.getString("patientReportId"));
            bundle.putString(IntentKeyConstant.PATIENT_REPORT_KEY_NAME, jsonObject.getString("patientName"));
            ElvoniaNotificationManager.getInstance(BHCAppHolder.getApp()).showMessageNotification(currentCacheActivity, BHCContextCompat.getString(R.string.app_name), 0, BHCContextCompat.getString(R.string.main_patient_report_notification_msg), PatientReportExamineActivity.class, bundle);
        } catch (JSONException e) {
            ElvoNiaLog.logException(e);
        }
    }

    @Override
    public void init(Context context) {

    }
}
