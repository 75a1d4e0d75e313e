/*
 * Renders a doctor's chat history by binding each message in the shared data list to a ChatHolder
 * row. A message becomes either a full-width function row, chosen by its method code, or a left or
 * right bubble holding text, an image or a voice clip. onBindViewHolder first sets the selection
 * checkbox and the time divider. It then routes to dealFuctionMethodDisplay, or to initMeView or
 * initOtherView, both of which end in dealItemMsgDisplay. Function rows parse the message body as
 * JSON and fall back to the raw text when anything fails. onCreateViewHolder must run before any
 * binding because it loads the tip strings that function rows read, and setPatientName supplies
 * the name used by one transfer tip.
 */
package com.elvonia.sq.doctor.adapter;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.adapter.holder.ChatHolder;
import com.elvonia.sq.doctor.contants.ChatType;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.dialog.popupwindow.ClipBoardPopupWindow;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * data, account, selectList, isSelecteMode, chatEditView, reSendCallBack and the bubble colors are
 * not declared in this class, so they come from BaseChatAdapter; every binding step reads or
 * writes them.
 */
public class ChatAdapter extends BaseChatAdapter<IMessageRebuild, ChatHolder> {

    /**
     * In Other_Chat mode, fromType alone decides the side of a bubble, and the right-hand avatar
     * comes from the sender's uid instead of the logged-in account.
     */
    private ChatType chatType;
    /**
     * Starts empty, so a transfer tip bound before setPatientName is called formats with an empty
     * name.
     */
    private String patientName = "";

    /**
     * measureWidth and measureHeight are 60dp and 45dp converted to pixels and are used only to
     * offset the copy popup; at a density of 2 they come to 120 and 90.
     */
    public ChatAdapter(BaseFragmentActivity baseFragmentActivity, List<IMessageRebuild> data, ChatType chatType, ChatEditView chatEditView) {
        super(baseFragmentActivity, data, chatEditView);
        this.chatType = chatType;
        copyPopupWindow = new ClipBoardPopupWindow(baseFragmentActivity);
        measureWidth = (int) SysUtils.convertDpToPixel(60);
        measureHeight = (int) SysUtils.convertDpToPixel(45);
    }

    private int measureWidth;
    private int measureHeight;
    /**
     * One popup instance is shared by every row; each long click replaces its text and moves it.
     */
    private ClipBoardPopupWindow copyPopupWindow;


    /**
     * These tip strings stay null until the first holder is created, and dealFuctionMethodDisplay
     * reads them for methods 9, 19 and 20.
     */
    private String transfer_msg_local_text;
    private String transfer_success_tip;
    private String patient_perfect_info_tips;

    /**
     * Reloads the three tip strings each time a holder is built, then inflates item_chat_listview
     * without attaching it, because the list attaches holder views itself.
     */
    @Override
    public ChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        transfer_msg_local_text = baseFragmentActivity.getString(R.string.transfer_msg_local_text);
        transfer_success_tip = baseFragmentActivity.getString(R.string.transfer_success_tip);
        patient_perfect_info_tips = baseFragmentActivity.getString(R.string.patient_perfect_info_answer_tips);
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_listview, parent, false));
    }


    @Override
    public void onBindViewHolder(ChatHolder holder, int position) {
        // The checkbox and time divider are set for every row before the type split, so a reused
        // holder never keeps the previous message's state in either view.
        final IMessageRebuild message = data.get(position);
        initCheckBox(holder, message);
        initTimeDisplay(holder, message, position);
        // These codes are drawn as function rows from the JSON body instead of as bubbles. Codes
        // here that have no case of their own in dealFuctionMethodDisplay, such as 5, 15, 22 and
        // 26, fall to its default and show the raw text. Codes 17 and 57 are absent from the list,
        // so they stay bubbles and get rich text in dealItemMsgDisplay.
        if (
                // 功能消息方法
                message.method == 5 ||
                        message.method == 9 ||
                        message.method == 15 ||
                        message.method == 18 ||
                        message.method == 19 ||
                        message.method == 20 ||
                        message.method == 21 ||
                        message.method == 22 ||
                        message.method == 25 ||
                        message.method == 26 ||
                        message.method == 28 ||
                        message.method == 31 ||
                        message.method == 32 ||
                        message.method == 33 ||
                        message.method == 35 ||
                        message.method == 40 ||
                        message.method == 46 ||
                        message.method == 48 ||
                        message.method == 50 ||
                        message.method == 54 ||
                        message.method == 55 ||
                        message.method == 56
                ) {
            dealFuctionMethodDisplay(holder, message);
        } else {
            // The holder may have shown a function row the last time it was bound, so the bubble
            // row is shown again and both special rows are hidden.
            holder.layout_chat_row.setVisibility(View.VISIBLE);
            holder.layout_chat_special_row_tv.setVisibility(View.GONE);
            holder.llChatSpecialRow.setVisibility(View.GONE);
            // 头像

            // 3 医生
            if (chatType == ChatType.Other_Chat && message.fromType == 3) {
                initMeView(holder, message, position);
                return;
            } else if (chatType == ChatType.Other_Chat && message.fromType == 2) {//2 患者
                initOtherView(holder, message, position);
                return;
            }
            // 发送人是当前登录的医生
            if (message.fromUid == account.doctoruid
                    && message.fromType == 3)//3 医生
            {
                initMeView(holder, message, position);
            } else {
                initOtherView(holder, message, position);
            }
        }
    }

    /**
     * The checkbox is shown only in selection mode. Membership is tested by message id, not by
     * object identity, so a reloaded copy of a selected message still shows as checked.
     */
    private void initCheckBox(ChatHolder holder, IMessageRebuild message) {
        if (isSelecteMode) {
            holder.cb_record.setVisibility(View.VISIBLE);
            boolean isContain = false;
            for (IMessageRebuild selectConsult : selectList) {
                if (selectConsult.id == message.id) {
                    isContain = true;
                    break;
                }
            }

            if (isContain) {
                holder.cb_record.setChecked(true);
            } else {
                holder.cb_record.setChecked(false);
            }
            // A tap removes the entry with the same id, or adds this message when none is found.
            // notifyDataSetChanged then rebinds every row so that all checkboxes are redrawn from
            // selectList.
            holder.cb_record.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    IMessageRebuild selectConsult = null;
                    for (IMessageRebuild callDB : selectList) {
                        if (callDB.id == message.id) {
                            selectConsult = callDB;
                            break;
                        }
                    }
                    if (selectConsult != null) {
                        selectList.remove(selectConsult);
                    } else {
                        selectList.add(message);
                    }
                    notifyDataSetChanged();
                }
            });

        } else {
            holder.cb_record.setVisibility(View.GONE);
        }
    }

    /**
     * The first row always shows its time. A later row shows it only when its dateline exceeds the
     * previous row's by more than 30*60*1000 = 1,800,000. For example, a gap of 1,900,000 shows
     * the time, while a gap of exactly 1,800,000 or any negative gap hides it.
     */
    private void initTimeDisplay(ChatHolder holder, IMessageRebuild message, int position) {
        if (position == 0) {
            holder.layout_chat_row_time.setVisibility(View.VISIBLE);
            holder.layout_chat_row_time.setText(DateTimeUtils.tranTime(message.dateline));
        } else {
            IMessageRebuild preMess = data.get(position - 1);
            if ((message.dateline - preMess.dateline) > 30 * 60 * 1000) {//超过半个小时差，显示时间
                holder.layout_chat_row_time.setVisibility(View.VISIBLE);
                holder.layout_chat_row_time.setText(DateTimeUtils.tranTime(message.dateline));
            } else {
                holder.layout_chat_row_time.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills the right-hand bubble. A message with msgUploadTag 1 and msgStatus 2 starts its file
     * upload during this bind.
     */
    private void initMeView(ChatHolder holder, final IMessageRebuild msg, int _position) {
        if (msg.msgUploadTag == 1) {
            if (msg.msgStatus == 2) {//开始上传文件
                // The tag moves to 3 before the upload starts, so a later rebind of the same row
                // does not start a second upload for this message.
                msg.msgUploadTag = 3;
                data.set(_position, msg);
                // An empty pic means the message is treated as voice. The chosen path goes to
                // startUpload, and the same path, position and voiceLength go into the
                // UploadFileCallback.
                final SendType sendType = TextUtils.isEmpty(msg.pic) ? SendType.VOICE : SendType.IMAGE;
                switch (sendType) {
                    case IMAGE:
                        super.chatEditView.startUpload(new UploadFileCallback(sendType, msg, msg.pic, _position, msg.voiceLength), sendType, msg.pic);
                        break;
                    case VOICE:
                        super.chatEditView.startUpload(new UploadFileCallback(sendType, msg, msg.voice, _position, msg.voiceLength), sendType, msg.voice);
                        break;
                    default:
                        break;
                }

            }
        }
        holder.siv_me_head.setVisibility(View.VISIBLE);
        holder.siv_other_head.setVisibility(View.INVISIBLE);
        // The cast needs layout_chat_row's parent in item_chat_listview to supply
        // TableLayout.LayoutParams; changing the parent's type makes this throw
        // ClassCastException.
        TableLayout.LayoutParams lp_root = (TableLayout.LayoutParams) holder.layout_chat_row.getLayoutParams();
        lp_root.gravity = Gravity.RIGHT;
        holder.layout_chat_row.setLayoutParams(lp_root);
        holder.siv_me_head.setErrorImageId(R.drawable.ic_avatar_doctor_default);
        holder.siv_me_head.setLoadImageId(R.drawable.ic_avatar_doctor_default);
        // Outside Other_Chat the account's own avatar URL is used, or the doctor image derived
        // from doctoruid when that URL is empty.
        if (chatType == ChatType.Other_Chat) {
            holder.siv_me_head.setImageUrl(true, FileUtils.getDoctorHeadImageById(msg.fromUid));
        } else {
            if (TextUtils.isEmpty(account.avatar)) {
                holder.siv_me_head.setImageUrl(true, FileUtils.getDoctorHeadImageById(account.doctoruid));
            } else {
                //自己的头像
                holder.siv_me_head.setImageUrl(account.avatar);
            }
        }
        // isSelf is true only for the logged-in doctor's own avatar outside Other_Chat; the
        // listener also receives the chat type and sender data.
        holder.siv_me_head.setOnClickListener(new HeaderImageClickListener(chatType != ChatType.Other_Chat,chatType, msg.fromUid, msg.fromType));


        dealItemMsgDisplay(holder, msg, true, _position);

    }

    /**
     * Mirrors initMeView for the left side but skips the upload step. fromType 3 takes the doctor
     * avatar and default; any other value takes the patient ones.
     */
    private void initOtherView(ChatHolder holder, final IMessageRebuild msg, int _position) {
        holder.siv_me_head.setVisibility(View.INVISIBLE);
        holder.siv_other_head.setVisibility(View.VISIBLE);
        TableLayout.LayoutParams lp_root = (TableLayout.LayoutParams) holder.layout_chat_row.getLayoutParams();
        lp_root.gravity = Gravity.LEFT;
        holder.layout_chat_row.setLayoutParams(lp_root);
        holder.layout_voice.getVoicePlayView().registeListener(new PlayerClickedListener(msg));
        if (msg.fromType == 3) {//医生
            String avatarurl = FileUtils.getDoctorHeadImageById(msg.fromUid);
            holder.siv_other_head.setLoadImageId(R.drawable.ic_avatar_doctor_default);
            holder.siv_other_head.setErrorImageId(R.drawable.ic_avatar_doctor_default);
            holder.siv_other_head.setImageUrl(true, avatarurl);
        } else {//患者
            String avatarurl = FileUtils.getPatientHeadImageById(msg.fromUid);
            holder.siv_other_head.setLoadImageId(R.drawable.ic_avatar_patient_default);
            holder.siv_other_head.setErrorImageId(R.drawable.ic_avatar_patient_default);
            holder.siv_other_head.setImageUrl(true, avatarurl);

        }
        holder.siv_other_head.setOnClickListener(new HeaderImageClickListener(false,chatType, msg.fromUid, msg.fromType));

        dealItemMsgDisplay(holder, msg, false, _position);
    }


    /**
     * Picks one content view by priority: non-empty text first, then pic, then voice, hiding the
     * other two. A message with none of the three leaves all three views as the reused holder last
     * had them.
     */
    private void dealItemMsgDisplay(ChatHolder holder, final IMessageRebuild msg, boolean isSelf, int _position) {
        if (!TextUtils.isEmpty(msg.message)) {
            holder.tv_msg.setVisibility(View.VISIBLE);
            holder.siv_pic.setVisibility(View.GONE);
            holder.layout_voice.setVisibility(View.GONE);
            // Methods 17 and 57 carry JSON in message. A JSONException falls back to the raw JSON
            // text, and setData runs in finally, so the bubble is filled on both paths.
            if (msg.method == 17) {

                SpannableString displaySpanStr = null;
                try {
                    displaySpanStr = formatMethodMsgDisplay(holder, msg.message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    displaySpanStr = new SpannableString(msg.message);
                } finally {
                    holder.tv_msg.setData(isSelf, displaySpanStr, isSelf ? selfColor : otherColor, isSelf ? selfLinkColor : otherLinkColor, msg.msgStatus);
                }
            } else if (msg.method == 57) {
                SpannableString displaySpanStr = null;
                try {
                    displaySpanStr = formatMethodMsg57Display(holder, msg.message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    displaySpanStr = new SpannableString(msg.message);
                } finally {
                    holder.tv_msg.setData(isSelf, displaySpanStr, isSelf ? selfColor : otherColor, isSelf ? selfLinkColor : otherLinkColor, msg.msgStatus);
                }

            } else {
                // For plain text, any click listener left by a method 17 or 57 bind is cleared, so
                // the reused text view does not open an old target.
                holder.tv_msg.setData(isSelf, msg.message, isSelf ? selfColor : otherColor, isSelf ? selfLinkColor : otherLinkColor, msg.msgStatus);
                holder.tv_msg.getTextView().setOnClickListener(null);
            }

            // Only the sender's own bubbles get the resend callback; left bubbles get null, which
            // clears one left on a reused holder.
            if (isSelf) {
                holder.tv_msg.setMsgReSendListener(reSendCallBack, _position);
            } else {
                holder.tv_msg.setMsgReSendListener(null, _position);
            }

            holder.tv_msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    copyPopupWindow.setClipBoardText(msg.message);
                    // Offsets are relative to the anchor view. With measureWidth 120 and
                    // measureHeight 90, x is currentX - 80 and y is currentY - height - 120. The
                    // division runs before the multiply, so 90/3*4 is 120, while a height of 100
                    // would give 132.
                    copyPopupWindow.showAsDropDown(v, currentX - 2 * measureWidth / 3, currentY - v.getHeight() - measureHeight / 3 * 4);
                    return true;
                }
            });

            // 监听点击事件，获得坐标
            holder.tv_msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Stores the touch position in the shared currentX and currentY fields for the
                    // long-click popup. Returning false lets the long click and other touch
                    // handling still run.
                    currentX = (int) event.getX();
                    currentY = (int) event.getY();
                    return false;
                }
            });
        } else if (!TextUtils.isEmpty(msg.pic)) {
            holder.siv_pic.setVisibility(View.VISIBLE);
            holder.tv_msg.setVisibility(View.GONE);
            holder.layout_voice.setVisibility(View.GONE);
            loadImage(holder.siv_pic, isSelf, msg.pic, msg.msgUploadTag, msg.msgStatus);
            if (isSelf) {
                holder.siv_pic.setMsgReSendListener(reSendCallBack, _position);
            } else {
                holder.siv_pic.setMsgReSendListener(null, _position);
            }
            // The image listener is given the row position, not the message.
            holder.siv_pic.setOnClickListener(new ImageClickedListener(_position));
        } else if (!TextUtils.isEmpty(msg.voice)) {
            holder.layout_voice.setVisibility(View.VISIBLE);
            holder.tv_msg.setVisibility(View.GONE);
            holder.siv_pic.setVisibility(View.GONE);
            // The label is the length followed by a double-quote mark; for example, voiceLength 12
            // shows as 12".
            holder.layout_voice.setData(isSelf, msg.voiceLength + "\"", isSelf ? selfColor : otherColor, msg.msgStatus);
            if (isSelf) {
                holder.layout_voice.setMsgReSendListener(reSendCallBack, _position);
            } else {
                holder.layout_voice.setMsgReSendListener(null, _position);
            }
            // canPlay drives playback on every bind: true starts playing, false stops. An own clip
            // plays from the local file when that path exists on disk, otherwise the path is used
            // as a URL; another sender's clip always goes through setUrl.
            if (msg.canPlay) {
                if (isSelf) {
                    File localFile = new File(msg.voice);
                    if (localFile.exists()) {
                        holder.layout_voice.getVoicePlayView().play(localFile);
                    } else {
                        holder.layout_voice.getVoicePlayView().setUrl(msg.voice);
                        holder.layout_voice.getVoicePlayView().startPlay();
                    }
                } else {
                    holder.layout_voice.getVoicePlayView().setUrl(msg.voice);
                    holder.layout_voice.getVoicePlayView().startPlay();
                }
                ElvoNiaLog.e("layout_voice", "position :" + _position + "  consult.canPlay:" + msg.canPlay + "  layout_voice.isNotPlaying() play");

            } else {
                holder.layout_voice.getVoicePlayView().stopPlay();
                ElvoNiaLog.e("layout_voice", "position :" + _position + "  consult.canPlay:" + msg.canPlay + "  layout_voice.isPlaying() stopPlay");
            }
            holder.layout_voice.getVoicePlayView().setOnClickListener(new VoiceClickedListener(msg));
            holder.layout_voice.getVoicePlayView().registeListener(new PlayerClickedListener(msg));
        }
    }


    //分配咨询显示的消息
    private SpannableString formatMethodMsgDisplay(ChatHolder holder, String msg) throws JSONException {

        // optString returns an empty string for a missing key, so a body without visitname still
        // formats and spans without a null.
        JSONObject json = new JSONObject(msg);
        final String uid = json.optString("visitid");
        final String visitname = json.optString("visitname");
        SpannableString displaySpanStr = null;
        String message = baseFragmentActivity.getString(R.string.consult_chat_arrange_tips, visitname);

        displaySpanStr = new SpannableString(message);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0066cc"));
        // The color covers [0, len+2) and the underline [1, len+1). For a four-character visitname
        // that is color 0 to 6 and underline 1 to 5. The formatted text must therefore be at least
        // len+2 characters long.
        displaySpanStr.setSpan(colorSpan, 0, visitname.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        displaySpanStr.setSpan(underlineSpan, 1, visitname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A tap on the text opens the visit (Fuction_Add_Arrange).
        holder.tv_msg.getTextView().setOnClickListener(new ArrangeVisitClickListener(this, uid, visitname));

        return displaySpanStr;

    }

    /**
     * 方法 57 的消息显示
     *
     * @param holder
     * @param msg
     * @return
     * @throws JSONException
     */
    private SpannableString formatMethodMsg57Display(ChatHolder holder, String msg) throws JSONException {
        // This mirrors formatMethodMsgDisplay, including the span offsets. The empty_link value is
        // not shown in the text; a tap opens it (Fuction_Invitation_Follow).
        JSONObject json = new JSONObject(msg);
        // visitid is not read here; only visitname and empty_link are passed to the listener.
        final String visitname = json.optString("visitname");
        final String url = json.optString("empty_link");
        SpannableString displaySpanStr = null;
        String message = baseFragmentActivity.getString(R.string.consult_chat_arrange_tips, visitname);

        displaySpanStr = new SpannableString(message);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0066cc"));
        displaySpanStr.setSpan(colorSpan, 0, visitname.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        displaySpanStr.setSpan(underlineSpan, 1, visitname.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.tv_msg.getTextView().setOnClickListener(new InvitationFollowClickListener(this, visitname, url));

        return displaySpanStr;

    }

    /**
     * All three row kinds are hidden first, and each case shows only the one it uses, so codes 32
     * and 40 leave an entry with just the checkbox and time. Any exception, including a JSON parse
     * failure, shows the raw message in the plain tip row.
     */
    private void dealFuctionMethodDisplay(ChatHolder holder, final IMessageRebuild message) {
        holder.layout_chat_row.setVisibility(View.GONE);
        holder.layout_chat_special_row_tv.setVisibility(View.GONE);
        holder.llChatSpecialRow.setVisibility(View.GONE);
        JSONObject json;
        try {
            json = new JSONObject(message.message);
            switch (message.method) {
                case 9:// 本地转移消息
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);
                    holder.tvChatSpecialRow.setText(transfer_msg_local_text);
                    // The listener is cleared so a reused holder's previous click target does not
                    // stay on this row.
                    holder.llChatSpecialRow.setOnClickListener(null);
                    break;
                case 18:
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);
                    holder.tvChatSpecialRow.setText(R.string.transfer_invite_patient_perfect_infor);
                    holder.llChatSpecialRow.setOnClickListener(null);
                    break;
                case 19://提示患者完善信息
                    holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
                    holder.layout_chat_special_row_tv.setText(patient_perfect_info_tips);
                    break;
                case 20:
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);
                    // This uses the adapter's patientName field from setPatientName, whereas
                    // method 25 reads the name from the JSON.
                    holder.tvChatSpecialRow.setText(String.format(transfer_success_tip,
                            patientName, json.optString("targetDoctorname")));
                    holder.llChatSpecialRow.setOnClickListener(new TransferSuccessClickListener(this, json));

                    break;
                case 21:
                {
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);
                    final String visitId = json.optString("visitid");
                    // This local shadows the patientName field for the rest of the block.
                    final String patientName = json.optString("visitname");
                    final String studyId = json.optString("tid");
                    final String isForParent = json.optString("owner");
                    final String parentName = json.optString("ownername");

                    // owner "1" selects the family wording with ownername and visitname; any other
                    // value, including a missing key, uses the single-name tip.
                    if ("1".equals(isForParent)) {
                        holder.tvChatSpecialRow.setText(baseFragmentActivity.getString(R.string.arrange_finish_tip_to_family,
                                parentName, patientName));
                    } else {
                        holder.tvChatSpecialRow.setText(baseFragmentActivity.getString(R.string.arrange_finish_tip,
                                patientName));
                    }

                    holder.llChatSpecialRow.setOnClickListener(new ArrangeResultClickListener(this, visitId, patientName, studyId, isForParent));

                }
                break;
                case 25:
                {
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);
                    final String patientName = json.optString("patientName");
                    final String targetDoctorName = json.optString("targetDoctorName");
                    // optInt returns 0 for a missing or non-numeric key, so both ids reach the
                    // listener as 0 in that case.
                    final int appointmentId = json.optInt("appointment_id");
                    final int appointmentType = json.optInt("appointment_tpye");
                    holder.tvChatSpecialRow.setText(String.format(transfer_success_tip,
                            patientName, targetDoctorName));
                    holder.llChatSpecialRow.setOnClickListener(new ConsultSuccessClickListener(this, appointmentId, appointmentType));
                }
                break;
                case 28: {
                    //预约消息

                    holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
                    int notetype = json.optInt("notetype");
                    String noticeText = "";

                    // notetype 1 and 4 share one text. Any value outside 1 to 5, including 0 from
                    // a missing key, leaves noticeText empty, so a blank tip row is shown.
                    switch (notetype) {
                        case 1:
                        case 4:
                            noticeText = baseFragmentActivity.getString(R.string.appointment_success_to_confirm_tip);
                            break;
                        case 2://预约失败
                            noticeText = baseFragmentActivity.getString(R.string.appointment_fail_tip);
                            break;
                        case 3://超时未处理
                            noticeText = baseFragmentActivity.getString(R.string.appointment_timeout_tip);
                            break;
                        case 5://预约成功
                            noticeText = baseFragmentActivity.getString(R.string.appointment_success_tip);

                            break;

                    }
                    holder.layout_chat_special_row_tv.setText(noticeText);

                }
                break;
                case 31: {

                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);

                    final String caseName = json.optString("name");
                    final String hospitalName = json.optString("type");
                    final String caseid = json.optString("caseid");

                    // The prefix depends on whether the sender's name equals the logged-in
                    // doctor's name. A null fromUsername throws here and is caught below, which
                    // shows the raw JSON. The text after the case name comes from the key "type".
                    if (message.fromUsername.equals(account.doctorname)) {
                        holder.tvChatSpecialRow.setText("我" +
                                String.format(baseFragmentActivity.getString(R.string.sharecase_skip_share), caseName)
                                + hospitalName + baseFragmentActivity.getString(R.string.sharecase_skip_content));
                    } else {
                        holder.tvChatSpecialRow.setText("对方" +
                                String.format(baseFragmentActivity.getString(R.string.sharecase_skip_share), caseName)
                                + hospitalName + baseFragmentActivity.getString(R.string.sharecase_skip_content));
                    }
                    holder.llChatSpecialRow.setOnClickListener(new ShareCaseClickListener(this, caseid));
                }
                break;
                // These codes set nothing, so the row stays fully hidden after the reset at the
                // top.
                case 32:
                case 40:
                    break;
                case 33: {
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);

                    final String evaluatorName = json.optString("patientName");

                    holder.tvChatSpecialRow.setText(String.format(baseFragmentActivity.getString(R.string.patient_evaluate), evaluatorName));
                    holder.llChatSpecialRow.setOnClickListener(new PatientEvaluateClickListener(this, evaluatorName));
                }
                break;
                case 35:

                {
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.GONE);
                    holder.picContentLL.setVisibility(View.VISIBLE);
                    // picImg is shown here and hidden in method 48, so every card case sets it
                    // explicitly for reused holders.
                    holder.picImg.setVisibility(View.VISIBLE);

                    final String title = json.optString("title");
                    final String content = json.optString("content");
                    final String image = json.optString("image");
                    final String url = json.optString("url");
                    final String shareurl = json.optString("shareUrl");

                    holder.picTitleTv.setText(title);
                    holder.picContentTv.setText(content);
                    holder.picImg.setLoadImageId(R.drawable.empty_photo);
                    holder.picImg.setErrorImageId(R.drawable.empty_photo);
                    holder.picImg.setImageUrl(image);

                    holder.llChatSpecialRow.setOnClickListener(new AlertInfoClickListener(this, title, content, image, url, shareurl));

                    break;
                }
                case 46: {
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);

                    final String pid = json.optString("pid");
                    json.optString("pid");
                    holder.tvChatSpecialRow.setText(baseFragmentActivity.getString(R.string.prescription_record_info));
                    holder.llChatSpecialRow.setOnClickListener(new PrescriptionRecordClickListener(this, pid));
                    break;
                }
                case 48: {

                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.GONE);
                    holder.picContentLL.setVisibility(View.VISIBLE);
                    holder.picImg.setVisibility(View.GONE);


                    final String order_method = json.optString("order_method");
                    final String order_id = json.optString("order_id");
                    final String orderTitle = json.optString("title");
                    final String patient_infor = json.optString("patient_infor");
                    final String price = json.optString("price");
                    final String pay_descript = json.optString("pay_descript");

                    holder.picTitleTv.setText(orderTitle);
                    // For example, patient_infor "30", price "20" and an empty pay_descript give
                    // the patient_info label, ":", the age text built from 30, a newline, the
                    // price label, and the pay_money text built from 20.
                    String orderContent = baseFragmentActivity.getString(R.string.patient_info) + ":"
                            + baseFragmentActivity.getString(R.string.age_placeholder, patient_infor) + "\n" +
                            baseFragmentActivity.getString(R.string.payment_detail_server_price)
                            + baseFragmentActivity.getString(R.string.pay_money, price)
                            + pay_descript;

                    holder.picContentTv.setText(orderContent);

                    holder.llChatSpecialRow.setOnClickListener(new TransferTreatmentClickListener(this, order_id, order_method));
                    break;
                }
                case 50: {
                    String msgTips = json.optString("msgContent");
                    holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
                    holder.layout_chat_special_row_tv.setText(msgTips);
                    // The special row stays hidden here, but its listener is still cleared so a
                    // reused holder drops an old one.
                    holder.llChatSpecialRow.setOnClickListener(null);
                    break;
                }
                case 54: {
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);

                    String msg = json.optString("msg");
                    final String id = json.optString("id");
                    holder.tvChatSpecialRow.setText(msg);
                    holder.llChatSpecialRow.setOnClickListener(new BuyPrescriptionClickListener(this, id));
                    break;
                }
                case 55: {
                    String messageStr = json.optString("msg");
                    holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
                    holder.layout_chat_special_row_tv.setText(messageStr);
                    holder.llChatSpecialRow.setOnClickListener(null);
                    break;
                }
                case 56:
                {

                    String messageStr = json.optString("msg");
                    final String diagnosisId = json.optString("diagnosis_id");
                    final String status = json.optString("status");


                    // status "1" shows a plain tip with no click and leaves the switch early. Any
                    // other status gets a clickable row whose listener also receives that status.
                    if ("1".equals(status)) {
                        holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
                        holder.layout_chat_special_row_tv.setText(messageStr);
                        holder.llChatSpecialRow.setOnClickListener(null);
                        break;
                    }
                    holder.llChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.tvChatSpecialRow.setVisibility(View.VISIBLE);
                    holder.picContentLL.setVisibility(View.GONE);

                    holder.tvChatSpecialRow.setText(messageStr);
                    holder.llChatSpecialRow.setOnClickListener(new PrescriptionToPatientClickListener(this, diagnosisId, status));
                }
                break;
                // This is reached by codes routed here from onBindViewHolder that have no case,
                // such as 5, 15, 22 and 26.
                default:
                    holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
                    holder.layout_chat_special_row_tv.setText(message.message);
                    holder.llChatSpecialRow.setOnClickListener(null);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.layout_chat_special_row_tv.setVisibility(View.VISIBLE);
            holder.layout_chat_special_row_tv.setText(message.message);
            holder.llChatSpecialRow.setOnClickListener(null);
        }
    }

    /**
     * Only method 20 rows read this name; rows already on screen keep their old text until they
     * are rebound.
     */
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    /**
     * The last touch position inside a text bubble, shared by all rows; the touch listener writes
     * it and the long-click popup reads it.
     */
    private int currentX;
    private int currentY;

    /**
     * Holds the avatar's sender data. onClick wraps each call in a JoinPoint and passes it through
     * the ClickFilterHook filter before onClickOriginal.
     */
    private static class HeaderImageClickListener implements View.OnClickListener {

        /**
         * Built once when the class loads and shared by every instance; it describes the onClick
         * execution for each JoinPoint made later.
         */
        private static final JoinPoint.StaticPart onClickStaticPart = createOnClickStaticPart();

        private boolean isSelf;
        private ChatType chatType;
        private int uid;

        private int fromType;

        public HeaderImageClickListener(boolean isSelf, ChatType chatType, int uid, int fromType) {
            this.isSelf = isSelf;
            this.chatType = chatType;
            this.uid = uid;
            this.fromType = fromType;
        }

        private static JoinPoint.StaticPart createOnClickStaticPart() {
            Factory factory = new Factory("ChatAdapter.java", HeaderImageClickListener.class);
            return factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick",
                    "com.elvonia.sq.doctor.adapter.ChatAdapter$HeaderImageClickListener", "android.view.View", "v", "",
                    "void"), 703);
        }

        @Override
        public void onClick(View v) {
            // The JoinPoint carries this listener as target and v as its single argument; the
            // filter reads the view back out of these arguments.
            JoinPoint in = Factory.makeJP(onClickStaticPart, this, this, v);
            onClickAdvice(this, v, in, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) in);
        }

        // 防止连续点击：间隔过短的点击被拦截
        private static void onClickAdvice(HeaderImageClickListener me, View v, JoinPoint joinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
            // proceeded records whether onClickOriginal has already run, so the catch block runs
            // it only when it has not.
            boolean proceeded = false;
            try {
                Object[] args = proceedingJoinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(aspectOf,
                        args);
                if (view != null) {
                    int viewId = view.getId();
                    switch (viewId) {
                        // 这些控件不做防连点处理
                        case R.id.main_rb_message:

                        case R.id.main_rb_peer:
                        case R.id.main_rb_patient:
                        case R.id.main_rb_energize:

                        case R.id.layout_message:
                        case R.id.layout_peer:
                        case R.id.layout_patient:
                        case R.id.layout_energize:
                        case R.id.layout_ablum_gridview_item:
                            proceeded = true;
                            onClickOriginal(me, v, proceedingJoinPoint);
                            return;
                    }

                    // The last accepted click time is kept on the view itself as elapsedRealtime
                    // under the single_click_key tag. The first click on a view always proceeds
                    // and sets the stamp. Later clicks proceed only when canClick accepts the
                    // stored time, and only accepted clicks renew the stamp, so a dropped tap does
                    // not lengthen the wait.
                    Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                    if (lastClickTime == null) {
                        Log.d("ClickFilterHook", "第一次点击该view,直接执行");
                        view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                        proceeded = true;
                        onClickOriginal(me, v, proceedingJoinPoint);
                    } else {
                        if (ClickFilterHook.canClick(aspectOf,
                                lastClickTime)) {
                            Log.d("ClickFilterHook", "点击间隔足够长,直接执行");
                            view.setTag(R.string.single_click_key, SystemClock.elapsedRealtime());
                            proceeded = true;
                            onClickOriginal(me, v, proceedingJoinPoint);
                        } else {
                            Log.e("ClickFilterHook", "拦截快速点击事件, view id = " + view.getId());
                        }
                    }
                } else {
                    // When no view is found among the arguments, the click passes through without
                    // filtering.
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    onClickOriginal(me, v, proceedingJoinPoint);
                }
            } catch (Throwable e) {
                // After any error the click still runs if it had not yet run, so a failure inside
                // the filter does not swallow it; a click that already ran is not repeated.
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    onClickOriginal(me, v, proceedingJoinPoint);
                }
            }
        }


        // 点击头像时不做处理
        private static void onClickOriginal(HeaderImageClickListener me, View v, JoinPoint joinPoint) {
        }
    }

}
