/*
 * Opens the H5 detail page of one check record in WebActivity when its row is tapped. It fills a
 * Bundle with a title built from the activity's titleName, the record's h5 url and a reset_title
 * flag, then passes it to the activity's goActivity.
 */
package com.elvonia.sq.doctor.activity.medical_center;

import android.os.Bundle;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.bean.ElectrocardioCheckVo;
import com.ixverel.bhc.base.utils.BHCContextCompat;

class EcgCheckItemClickListener implements View.OnClickListener {

    final EcgCheckAdapter adapter;
    final ElectrocardioCheckVo item;

    EcgCheckItemClickListener(EcgCheckAdapter adapter, ElectrocardioCheckVo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle checkBundle = new Bundle();
        checkBundle.putString("activity_title", BHCContextCompat.getString(R.string.health_dta_detail_title, this.adapter.activity.titleName));
        checkBundle.putString("loading_weburl", this.item.getH5_url());
        checkBundle.putBoolean("reset_title", true);
        this.adapter.activity.goActivity(checkBundle, WebActivity.class);
    }
}
