/*
 * Binds a patient report card sent by the other party. It caps the bubble width, shows the time
 * header and an avatar with a doctor or user placeholder, then fills the card text from the
 * message's attachment fields. Name, gender and age, the visit date and the diagnosis result are
 * formatted into string resources. A tips line appears only when the status field is 3. Reading
 * the fields is guarded, so a malformed attachment leaves a partly filled card instead of breaking
 * the list.
 */
package com.ixverel.bhc.im.chat.binder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixverel.bhc.base.ahbase.mvvm.base.viewholder.BaseViewHolder;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.im.R;
import com.ixverel.bhc.im.bean.ChatMessage;
import com.ixverel.bhc.im.databinding.ImItemChatOtherPatientReportCardBinding;

public class OtherChatPatientReportCardViewBinder extends BaseChatViewBinder<ChatMessage, OtherChatPatientReportCardViewBinder.OtherChatViewHolder, ImItemChatOtherPatientReportCardBinding> {

    private Drawable mAvatarDrawable;

    /**
     * Type 2 selects the doctor placeholder; any other value, including 0 or a negative one,
     * selects the user placeholder.
     */
    public OtherChatPatientReportCardViewBinder(int type) {
        // type 2: the other side is a doctor
        if (type == 2) {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_doctor_default_40);
        } else {
            mAvatarDrawable = BHCContextCompat.getDrawable(R.drawable.bhc_icon_avatar_user_default_40);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.im_item_chat_other_patient_report_card;
    }

    @Override
    protected void onBaseBindViewHolder(ImItemChatOtherPatientReportCardBinding ui, OtherChatViewHolder self, ChatMessage item, int position) {
        ui.imItemChatOtherPatientReportCardBubble.setMaxWidth(BUBBLE_MAX_WIDTH);
        displayTime(ui.imItemChatOtherTime, item, position);
        GlideBindingAdapter.setCircleImageUrl(ui.imItemChatOtherAvatar, item.getFromAvatar(), 0, mAvatarDrawable);
        parsePatientReportInfo(ui, item);
    }

    /**
     * Any exception while reading attachment fields is logged and swallowed so binding goes on.
     * Fields set before the failure keep their new text, and the rest are left cleared.
     */
    private void parsePatientReportInfo(ImItemChatOtherPatientReportCardBinding ui, ChatMessage item) {
        // Clearing first matters because rows are recycled: without it, a card whose attachment
        // fails to read would keep the previous message's name, date and result.
        ui.imItemChatOtherPatientReportCardNameGenderAge.setText("");
        ui.imItemChatOtherPatientReportCardDate.setText("");
        ui.imItemChatOtherPatientReportCardResult.setText("");
        ui.imItemChatOtherPatientReportCardPassAutoTips.setVisibility(View.GONE);
        try {
            // The label is set first inside the try, so it is still shown when a later field
            // fails.
            ui.imItemChatOtherPatientReportCardLabel.setText(R.string.im_chat_item_patient_report_card_title);
            ui.imItemChatOtherPatientReportCardNameGenderAge.setText(BHCContextCompat.getString(R.string.im_chat_item_patient_report_card_diagnosis_people_placeholder,
                    item.getAttachmentDataInnerStringValue("name"),
                    item.getAttachmentDataInnerStringValue("gender"),
                    item.getAttachmentDataInnerIntegerValue("age")));
            ui.imItemChatOtherPatientReportCardDate.setText(BHCContextCompat.getString(R.string.im_chat_item_patient_report_card_diagnosis_date_placeholder,
                    item.getAttachmentDataInnerStringValue("seekDate")));
            ui.imItemChatOtherPatientReportCardResult.setText(BHCContextCompat.getString(R.string.im_chat_item_patient_report_card_diagnosis_result_placeholder,
                    item.getAttachmentDataInnerStringValue("diagnosisResult")));
            // Only status 3 shows the tips; any other value leaves the line hidden, as reset
            // above.
            ui.imItemChatOtherPatientReportCardPassAutoTips.setVisibility(item.getAttachmentDataInnerIntegerValue("status") == 3 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            ElvoNiaLog.logException(e);
        }
    }

    public static class OtherChatViewHolder extends BaseViewHolder {

        public OtherChatViewHolder(View itemView) {
            super(itemView);
        }
    }
}
