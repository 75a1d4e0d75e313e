/*
 * Turns a received message into its short display text. Attachments are checked first: a picture
 * gives "[图片]" and a voice clip gives "[语音]". Otherwise the numeric method code picks a
 * string-resource template, filled with the sender name or with fields read from the message's
 * JSON body. Codes that are not listed fall back to the raw message text. The codes that read JSON
 * throw JSONException when the body is not valid JSON.
 */
package com.elvonia.sq.doctor.utils.notification;

import android.content.Context;
import android.text.TextUtils;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgFormatUtils {

    /**
     * 返回格式化后的消息
     */
    public static String formateMethodMsg(Context context, IMessageRebuild msg) throws JSONException {
        // The text starts empty, so code 12, or a code-28 notetype that no branch matches, returns
        // an empty string.
        String displayMsg = "";
        JSONObject json;
        String owner, ownername;
        // TextUtils.isEmpty treats null and "" the same, so only a pic with content counts.
        // Because pic is checked before voice, a message with both shows as a picture.
        if (!TextUtils.isEmpty(msg.pic)) {
            displayMsg = "[图片]";
        } else if (!TextUtils.isEmpty(msg.voice)) {
            displayMsg = "[语音]";
        } else {
            switch (msg.method) {
                // Codes 3 and 16 share the same appointment-question template.
                case 3:
                case 16:
                    displayMsg = context.getString(R.string.appoint_question_replace, msg.fromUsername);
                    break;
                case 4:// 患者结束提问
                    displayMsg = context.getString(R.string.patient_end_question_replace, msg.fromUsername);
                    break;
                case 5:// 患者点评
                    displayMsg = context.getString(R.string.patient_appraise_doctor_replace, msg.fromUsername);
                    break;
                case 7:// 接受加号入群申请
                    displayMsg = context.getString(R.string.patient_accept_add_form_replace, msg.fromUsername);
                    break;
                case 8:// 拒绝加号入群申请
                    displayMsg = context.getString(R.string.patient_refuse_add_form_replace, msg.fromUsername);
                    break;
                case 11:// 患者请求视频问诊
                    displayMsg = context.getString(R.string.patient_request_video_replace, msg.fromUsername);
                    break;
                case 12:
                    break;
                case 14://  视频无应答
                    displayMsg = context.getString(R.string.video_not_response);
                    break;
                case 19: //患者完善信息
                    displayMsg = context.getString(R.string.patient_prefect_info_replace, msg.fromUsername);
                    break;
                case 21:// 医生：预约会员图文问诊，填写预录病例信息
                    // Code 21 parses message as JSON, and optString reads a missing key as an
                    // empty string.
                    json = new JSONObject(msg.message);
                    owner = json.optString("owner");
                    ownername = json.optString("ownername");
                    // An owner of "1" picks the family template, which also fills in ownername;
                    // any other or missing owner uses the sender name only.
                    if ("1".equals(owner)) {
                        displayMsg = context.getString(R.string.patient_prefect_arrange_info_replace_family, msg.fromUsername, ownername);
                    } else {
                        displayMsg = context.getString(R.string.patient_prefect_arrange_info_replace, msg.fromUsername);
                    }
                    break;
                case 28://预约挂号提示
                    // optInt gives 0 when notetype is missing or not a number; 0 matches no
                    // branch, so the text stays empty.
                    int notetype = new JSONObject(msg.message).optInt("notetype");
                    if (notetype == 1 || notetype == 4) {
                        displayMsg = context.getString(R.string.appointment_success_to_confirm_tip);
                    } else if (notetype == 2) {
                        displayMsg = context.getString(R.string.appointment_fail_tip);
                    } else if (notetype == 3) {
                        displayMsg = context.getString(R.string.appointment_timeout_tip);
                    } else if (notetype == 5) {
                        displayMsg = context.getString(R.string.appointment_success_tip);
                    }
                    break;
                case 31:{
                    json = new JSONObject(msg.message);
                    String name = json.optString("name");
                    String type = json.optString("type");
                    // The text joins three parts: the first template filled with name, the raw
                    // type string, then a second fixed template. For example, name "A" and type
                    // "B" give template1(A) + "B" + template2.
                    displayMsg = context.getString(R.string.sharecase_skip_share, name) 
                            + type + context.getString(R.string.sharecase_skip_content);
                    break;
                }
                case 33:
                    json = new JSONObject(msg.message);
                    // Code 33 names the patient from the body's patientName field instead of from
                    // fromUsername.
                    displayMsg=context.getString(R.string.patient_evaluate,json.optString("patientName"));
                    break;
                default:
                    displayMsg = msg.message;
                    break;
            }
        }

        return displayMsg;
    }

}
