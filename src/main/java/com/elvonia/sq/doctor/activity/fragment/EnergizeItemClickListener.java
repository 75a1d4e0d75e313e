/*
 * Routes a tap on an EnergizeFragment row by the tapped item's server id. The item comes from the
 * fragment's energizeArrayList at the clicked position. Ids 1 to 6 map to fixed actions, and other
 * ids open a web page only for type 2.
 */
package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WYWebActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.activity.medical_center.MedicalCenterActivity;
import com.elvonia.sq.doctor.activity.train.TrainingActivity;
import com.elvonia.sq.doctor.module.UrlManager;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;

class EnergizeItemClickListener implements AdapterView.OnItemClickListener {

    final EnergizeFragment fragment;

    EnergizeItemClickListener(EnergizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The switch keys on the item's server-supplied id, not on the row position.
        switch (fragment.energizeArrayList.get(position).getId()) {
            case 1:     //培训中心
                Bundle trainingBundle = new Bundle();
                // TrainingActivity receives a Component value of 1 in its bundle.
                trainingBundle.putInt("Component", 1);
                fragment.mActivity.goActivity(trainingBundle, TrainingActivity.class);
                break;
            case 2:     //医生团队
                // The page URL is the WY prefix plus the configured server URL plus the team intro
                // path.
                String url = UrlManager.getWYServerUrlPrefix() + ConfigServiceManager.getInstance().getIxveRelServerUrl() + "/eteam/intros";
                ElvoNiaLog.e("------url-----", url);
                bundle.putString("web_title", BHCContextCompat.getString(R.string.doctor_team_title));
                bundle.putString("loading_weburl", url);
                fragment.mActivity.goActivity(bundle, WYWebActivity.class);
                break;
            case 3:
                RouterUtils.getInstance().navigation("/peer/MyPeerActivity");
                break;
            // Id 4 matches but starts nothing.
            case 4:
                break;
            case 5:
                // Id 5 only shows a maintenance toast.
                BHCToastUtils.popUpToast(fragment.getString(R.string.under_functional_maintenance));
                break;
            case 6:     //就诊办
                fragment.mActivity.goActivity(MedicalCenterActivity.class);
                break;
            default:
                // For an id outside 1 to 6, type 2 opens WebActivity with the item's title and
                // URL. For example, id 9 with type 2 loads its URL, while id 9 with type 1 does
                // nothing.
                if (fragment.energizeArrayList.get(position).getType() == 2){
                    bundle.putString("activity_title",fragment.energizeArrayList.get(position).getTitle());
                    bundle.putString("loading_weburl", fragment.energizeArrayList.get(position).getUrl());
                    fragment.mActivity.goActivity(bundle, WebActivity.class);
                }
                break;
        }

    }
}
