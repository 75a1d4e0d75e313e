/*
 * Server model of the auto-examine setting: an integer status read as on or off, plus optional
 * text shown for the setting.
 */
package com.elvonia.sq.doctor.bizmodule.patientReport.patientReportSetting;

import android.text.TextUtils;

import com.elvonia.sq.doctor.R;
import com.ixverel.bhc.base.utils.BHCContextCompat;

public class PatientReportStatus {
    /**
     * 1表示开启自动检测,其他则表示关闭自动检测
     **/
    public int status;
    /**
     * auto-examine 的配置项说明
     **/
    public String msg;

    public boolean isOpen() {
        // Only 1 counts as on, so 0 or any other value reads as off.
        return status == 1;
    }

    /**
     * 优先显示接口返回的消息,如果没有则显示默认提示.
     **/
    public String getDisplayText() {
        return TextUtils.isEmpty(msg) ? BHCContextCompat.getString(R.string.main_patient_report_setting_item_name) : msg;
    }
}
