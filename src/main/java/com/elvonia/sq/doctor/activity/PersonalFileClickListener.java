/*
 * Turns a tap on the record title into navigation: it copies the record fields the owning screen
 * last loaded, plus its patient sign, id kind and id, into a Bundle and starts the web record
 * screen for a result under request code 109, which the owning screen's onActivityResult checks
 * for.
 */
package com.elvonia.sq.doctor.activity;

import android.os.Bundle;
import android.view.View;

class PersonalFileClickListener implements View.OnClickListener {
    final PersonalFilesActivity activity;

    PersonalFileClickListener(PersonalFilesActivity activity) {
        this.activity = activity;
    }

    // Rapid repeated clicks are filtered by the ClickFilterHook aspect woven around onClick.
    @Override
    public void onClick(View v) {
        // Fields are read at click time, so the Bundle carries whatever the latest load stored;
        // type is 1 when uid came from the patientuid extra and 2 when it came from patientFid.
        Bundle extras = new Bundle();
        extras.putString("title", activity.mPersonalFileVo.title);
        extras.putString("addUrl", activity.mPersonalFileVo.add_url);
        extras.putString("detailUrl", activity.mPersonalFileVo.detail_url);
        extras.putString("editUrl", activity.mPersonalFileVo.edit_url);
        extras.putString("title_copywriter", activity.mPersonalFileVo.title_copywriter);
        extras.putInt("patientSign", activity.mSign);
        extras.putInt("title_status", activity.mPersonalFileVo.title_status);
        extras.putInt("isHave", activity.mPersonalFileVo.is_has_record);
        extras.putInt("health_record", activity.mPersonalFileVo.health_record);
        extras.putInt("type", activity.mType);
        extras.putInt("uid", activity.mPatientId);
        activity.goActivityForResult(
                PersonalFileWebActivity.class,
                109, extras);
    }
}
