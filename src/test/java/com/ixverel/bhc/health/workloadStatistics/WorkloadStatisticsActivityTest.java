package com.ixverel.bhc.health.workloadStatistics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.health.HealthScreens;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.my.setting.SignedInDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Workload statistics from the home menu: a doctor whose range is not known yet is asked for it,
 * and the survey of that range is shown (totals, residents by group, services by group).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkloadStatisticsActivityTest {

    private static String item(String title, String value) {
        return "{\"title\":\"" + title + "\",\"value\":\"" + value + "\",\"type\":1}";
    }

    @Test
    public void theSurveyOfTheDoctorsRangeIsShown() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        SignedInDoctor.signIn();
        backend.answer("/api/doctor/identity", "{\"code\":0,\"message\":\"ok\",\"data\":{\"doctorAuthority\":\"1\","
                + "\"authRangeCode\":\"3701\",\"authRangeType\":\"2\",\"registerDate\":\"2020-01-01\"}}");
        backend.answer("/api/doctor/workload/survey", "{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"工作统计\","
                + "\"sumCnt\":{\"title\":\"总数\",\"list\":[" + item("管理人数", "120") + "," + item("签约人数", "80") + ","
                + item("随访人数", "60") + "," + item("建档人数", "100") + "]},"
                + "\"populationTagCnt\":{\"title\":\"人群\",\"list\":[" + item("高血压", "12") + "," + item("糖尿病", "5") + "]},"
                + "\"populationTagServiceCnt\":{\"title\":\"服务\",\"subTitle\":{\"signTitle\":\"签约率\",\"archiveTitle\":\"建档率\"},"
                + "\"list\":[{\"title\":\"老年人\",\"archiveRate\":80,\"signRate\":60}]}}}");
        WorkloadStatisticsActivity activity = HealthScreens.route("/health/WorkloadStatisticsActivity", new Bundle());
        View survey = activity.getSupportFragmentManager().getFragments().get(0).getView();
        TextView managed = survey.findViewById(R.id.tvManageNumber);
        HealthScreens.until(() -> "120".equals(managed.getText().toString()));

        JsonObject asked = JsonParser.parseString(backend.received("/api/doctor/workload/survey").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("2", asked.get("type").getAsString());
        assertEquals("3701", asked.get("globalId").getAsString());
        assertEquals("3701", AccountServiceManager.getInstance().getAccount().authRangeCode);
        assertEquals("100", ((TextView) survey.findViewById(R.id.tvElectronicArchivesNumber)).getText().toString());
        assertEquals(2, ((RecyclerView) survey.findViewById(R.id.rvResidentManager)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) survey.findViewById(R.id.rvCrowdManager)).getAdapter().getItemCount());
    }
}
