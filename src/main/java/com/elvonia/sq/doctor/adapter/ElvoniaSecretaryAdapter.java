/*
 * Binds a list of ElvoniaSecretaryRebuild records into a RecyclerView whose rows all inflate one
 * layout with three sections: a chat bubble row, a single-article card and a multi-article card.
 * Binding shows one section and hides the other two. Records with iteSecretaryType 1 become
 * article cards, chosen by how many SecretaryItem entries they carry. All other records become
 * chat bubbles, placed on the right when fromType is 3 and on the left otherwise. Because holders
 * are recycled, each bind path resets the visibility, gravity and listeners it uses, and article
 * clicks reach WebActivity through listeners that first pass ClickFilterHook's repeat-click check.
 */
package com.elvonia.sq.doctor.adapter;

import android.os.Bundle;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.UserDetailActivity;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.ElvoniaSecretaryRebuild;
import com.elvonia.sq.doctor.dao.bean.SecretaryItem;
import com.elvonia.sq.doctor.okhttputils.image.NetworkImageView;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.DateTimeUtils;
import com.elvonia.sq.doctor.utils.FileUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.MsgImageView;
import com.elvonia.sq.doctor.widget.MsgTextView;
import com.elvonia.sq.doctor.widget.MsgVoicePlayView;
import com.elvonia.sq.doctor.widget.SecretaryItemView;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The data list, activity, chat edit view, colours, account, reSendCallBack and loadImage are
 * inherited from BaseChatAdapter. This class only decides, per record, which section of the row to
 * fill and how.
 */
public class ElvoniaSecretaryAdapter extends  BaseChatAdapter<ElvoniaSecretaryRebuild, ElvoniaSecretaryAdapter.SecretaryViewHolder> {

    /**
     * When false, the time row container is hidden on every row, whatever the per-row time rules
     * decide. The three-argument constructor leaves it true.
     */
    private boolean isChat = true;

    /**
     * Built on the first multi-article bind, then reused for the main picture of every
     * multi-article row. All of them therefore share one size: screen width less 20dp, at a
     * 321:180 ratio.
     */
    private FrameLayout.LayoutParams frame_Params;

    /**
     * Built once in the same way for single-article covers: screen width less 40dp, with 8dp
     * margins on every side.
     */
    private  LinearLayout.LayoutParams linear_Params;


    /**
     * Leaves isChat at its default of true, so time rows are shown.
     */
    public ElvoniaSecretaryAdapter(
            BaseFragmentActivity baseFragmentActivity,
            List<ElvoniaSecretaryRebuild> data,
            ChatEditView editView) {
        super(baseFragmentActivity, data, editView);
    }

    /**
     * Passing false hides the time row container for all rows this adapter binds.
     */
    public ElvoniaSecretaryAdapter(
            BaseFragmentActivity baseFragmentActivity,
            List<ElvoniaSecretaryRebuild> data,
            ChatEditView editView,
            boolean isChat) {
        super(baseFragmentActivity, data, editView);
        this.isChat = isChat;
    }

    /**
     * Every view type inflates the same row layout, and onBindViewHolder decides which section is
     * visible. attachToRoot is false so that RecyclerView attaches the view itself.
     */
    @Override
    public SecretaryViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secretary_chat_listview, parent, false);
        return new SecretaryViewHolder(view);
    }


    /**
     * Routes by record type. A type 1 record with exactly one item gets the single card. A null
     * list, an empty list or two or more items go to the multi card, which hides itself when the
     * list is null or empty. Chat records first decide whether their timestamp is shown, then fill
     * the bubble.
     */
    @Override
    public void onBindViewHolder(final SecretaryViewHolder holder, final int position) {
        final ElvoniaSecretaryRebuild secretary = data.get(position);


        // Set on every bind because a recycled holder may arrive in the other state.
        if (isChat) {
            holder.layout_chat_time_row.setVisibility(View.VISIBLE);
        } else {
            holder.layout_chat_time_row.setVisibility(View.GONE);
        }

        if (secretary.iteSecretaryType == 1) {
            if (secretary.list != null && secretary.list.size() == 1) {
                // 单篇
                initSecretarySingleItem(secretary, holder);
            } else {
                // 多篇
                initSecretaryMultiItem(secretary, holder);
            }

        } else {
            // 处理时间
            dealTimeRowDisplay(position, secretary, holder);
            initSecretaryChat(secretary, position, holder);
        }
    }


    /**
     * Fills the single-article card from the first item of the list. The caller only routes lists
     * of size one here.
     */
    private void initSecretarySingleItem(ElvoniaSecretaryRebuild secretary, SecretaryViewHolder holder) {
        holder.layout_chat_row.setVisibility(View.GONE);
        holder.layout_secretary_multi_item.setVisibility(View.GONE);
        holder.layout_secretary_single_item.setVisibility(View.VISIBLE);

        if (secretary.list.size() < 1) {
            return;
        }
        // The header time uses secretaryDateline, while the chat path uses dateline.
        holder.chat_time.setText(DateTimeUtils.tranTime(secretary.secretaryDateline));
        holder.chat_time.setVisibility(View.VISIBLE);

        // Example: on a 1080px wide screen where convertDpToPixel(40) gives 120px, the width is
        // 960px. The height is 960 × 180 / 321 = 538px, with integer division dropping the
        // remainder.
        if (linear_Params == null) {
            int width = (int) (SysUtils.getScreenSize(DoctorApplication.getApp())[0] - SysUtils.convertDpToPixel(40));
            linear_Params = new LinearLayout.LayoutParams(width, width * 180 / 321);
            int py = (int) SysUtils.convertDpToPixel(8);
            linear_Params.setMargins(py, py, py, py);
        }
        // 单独发表
        final SecretaryItem singleData = secretary.list.get(0);

        // FIT_XY stretches the cover to fill the fixed-ratio box instead of keeping the picture's
        // own proportions.
        holder.secretary_item_single_pic.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.secretary_item_single_pic.setLayoutParams(linear_Params);
        holder.secretary_item_single_pic.setLoadImageId(R.drawable.icon_default_pic_data);
        holder.secretary_item_single_pic.setErrorImageId(R.drawable.icon_default_pic_data);
        holder.secretary_item_single_pic.setImageUrl(singleData.cover);

        holder.secretary_item_single_title.setText(singleData.title);
        holder.secretary_item_single_time.setText(DateTimeUtils.millionsToDate(secretary.secretaryDateline));
        holder.secretary_item_single_content.setText(singleData.content);
        //跳转页面
        holder.layout_secretary_single_item.setOnClickListener(new SingleItemClickListener(this, singleData));
    }


    /**
     * Fills the multi-article card. The first item becomes the large main picture and title, and
     * each later item is appended below it as a divider plus a SecretaryItemView row.
     */
    private void initSecretaryMultiItem(ElvoniaSecretaryRebuild secretary, SecretaryViewHolder holder) {
        holder.layout_chat_row.setVisibility(View.GONE);
        holder.layout_secretary_single_item.setVisibility(View.GONE);
        holder.layout_secretary_multi_item.setVisibility(View.VISIBLE);

        // A null or empty list hides the multi section too, leaving a row with all three sections
        // gone.
        if (secretary.list == null || secretary.list.size() < 1) {
            holder.layout_secretary_multi_item.setVisibility(View.GONE);
            return;
        }

        holder.chat_time.setText(DateTimeUtils.tranTime(secretary.secretaryDateline));
        holder.chat_time.setVisibility(View.VISIBLE);
        holder.secretary_item_multi_main_time.setText(DateTimeUtils.millionsToDate(secretary.secretaryDateline));

        // Example: if 20dp is 60px on a 1080px screen, the width is 1020px and the height is 1020
        // × 180 / 321 = 571px.
        if (frame_Params == null) {
            int width = (int) (SysUtils.getScreenSize(DoctorApplication.getApp())[0] - SysUtils.convertDpToPixel(20));
            frame_Params = new FrameLayout.LayoutParams(width, width * 180 / 321);
        }
        // 多次发表
        final SecretaryItem secretaryItem = secretary.list.get(0);
        holder.secretary_item_multi_main_pic.setLayoutParams(frame_Params);
        holder.secretary_item_multi_main_pic.setLoadImageId(R.drawable.icon_default_pic_data);
        holder.secretary_item_multi_main_pic.setErrorImageId(R.drawable.icon_default_pic_data);
        holder.secretary_item_multi_main_pic.setImageUrl(secretaryItem.cover);
        holder.secretary_item_multi_main_title.setText(secretaryItem.title);

        //跳转页面
        holder.secretary_item_multi_main_layout.setOnClickListener(new MultiMainClickListener(this, secretaryItem));


        // With fewer than two items there is nothing to append after the main picture.
        if (secretary.list.size() < 2) {
            return;
        }

        // The first two children come from the inflated layout. Anything past them was appended by
        // an earlier bind of this recycled holder, and removing it stops rows from piling up.
        // Example: a holder that last showed four items has 2 + 3 × 2 = 8 children and is trimmed
        // back to 2.
        holder.layout_secretary_multi_item.removeViews(2, holder.layout_secretary_multi_item.getChildCount() - 2);

        // Starts at 1 because item 0 already fills the main picture.
        for (int i = 1; i < secretary.list.size(); i++) {
            SecretaryItem item = secretary.list.get(i);
            addItemView(item, holder);
        }
    }


    /**
     * Appends two new children per item: a divider and the item row, both created afresh on each
     * bind.
     */
    private void addItemView(SecretaryItem item, SecretaryViewHolder holder) {
        TextView divider = new TextView(baseFragmentActivity);
        divider.setBackgroundResource(R.drawable.common_horizontal_divider);
        // The height of 1 is in pixels, not dp, so the divider is one pixel thick at any density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        divider.setLayoutParams(params);
        holder.layout_secretary_multi_item.addView(divider);

        SecretaryItemView siv = new SecretaryItemView(baseFragmentActivity);
        LinearLayout.LayoutParams li = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int two = (int) SysUtils.convertDpToPixel(2);
        li.setMargins(two, two, two, two);
        siv.setLayoutParams(li);

        siv.initData(item.title, item.cover);
        // Each appended row gets its own listener bound to its own item, so a click opens that
        // item's page.
        siv.setOnClickListener(new MultiItemClickListener(this, item));
        holder.layout_secretary_multi_item.addView(siv);
    }



    ////////////////////////////// elvonia chats /////////////////////////////////////
    private void initSecretaryChat(ElvoniaSecretaryRebuild secretary, int position, SecretaryViewHolder holder) {
        // fromType 3 rows are drawn as the user's own: right-aligned, with resend and upload
        // handling. Every other value is drawn as an incoming bubble.
        if (secretary.fromType == 3) {
            initSelf(secretary, position,holder);
        } else {
            initOther(secretary, true, position,holder);
        }
    }

    /**
     * Shows the timestamp for the first row, and for any row more than 1,800,000 ms after the
     * previous record's dateline. The test is strict, so a gap of exactly 30 minutes hides it.
     * Example: previous at 10:00:00 and this one at 10:31:00 gives 1,860,000 ms and the time
     * shows; at 10:20:00 the gap is 1,200,000 ms and it is hidden.
     */
    private void dealTimeRowDisplay(int position, ElvoniaSecretaryRebuild secretary, SecretaryViewHolder holder) {
        if (position == 0) {
            holder.chat_time.setVisibility(View.VISIBLE);
        } else {
            ElvoniaSecretaryRebuild lastSecretary = data.get(position - 1);
            long timediff = secretary.dateline - lastSecretary.dateline;
            if (timediff > 1800000L) {//大于30分钟显示时间
                holder.chat_time.setVisibility(View.VISIBLE);
            } else {
                holder.chat_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws an incoming bubble on the left. Gravity is written back on the row and on each of the
     * three bubble views every time, because initSelf sets them to RIGHT on the same recycled
     * holders.
     */
    private void initOther(ElvoniaSecretaryRebuild secretary, boolean webMsg, int position, SecretaryViewHolder holder) {
        holder.layout_chat_row.setVisibility(View.VISIBLE);
        holder.layout_secretary_multi_item.setVisibility(View.GONE);
        holder.layout_secretary_single_item.setVisibility(View.GONE);

        // INVISIBLE keeps the hidden avatar's space in the row, where GONE would remove it.
        holder.chat_siv_me_head.setVisibility(View.INVISIBLE);
        holder.chat_siv_other_head.setVisibility(View.VISIBLE);

        TableLayout.LayoutParams lp_root = (TableLayout.LayoutParams) holder.layout_chat_row.getLayoutParams();
        lp_root.gravity = Gravity.LEFT;
        holder.layout_chat_row.setLayoutParams(lp_root);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.chat_tv_msg.getLayoutParams();
        lp.gravity = Gravity.LEFT;
        holder.chat_tv_msg.setLayoutParams(lp);
        lp = (FrameLayout.LayoutParams) holder.chat_siv_pic.getLayoutParams();
        lp.gravity = Gravity.LEFT;
        holder.chat_siv_pic.setLayoutParams(lp);
        FrameLayout.LayoutParams voiceLp = (FrameLayout.LayoutParams) holder.chat_layout_voice.getLayoutParams();
        voiceLp.gravity = Gravity.LEFT;
        holder.chat_layout_voice.setLayoutParams(voiceLp);
        // Registered anew on each bind so that the voice view's listener refers to the record now
        // bound, not to one from an earlier bind.
        holder.chat_layout_voice.getVoicePlayView().registeListener(new PlayerClickedListener(secretary));


        // Content is chosen in priority order: text message first, then picture, then voice. Only
        // the first non-empty one is shown.
        if (webMsg) {
            holder.chat_time.setText(DateTimeUtils.tranTime(secretary.dateline));
            // For fromType 3 the avatar is loaded from the sender's uid, with the doctor default
            // as placeholder and error image. Otherwise the fixed secretary icon is used.
            if (secretary.fromType == 3) {
                String avatarUrl = FileUtils.getDoctorHeadImageById(secretary.fromUid);
                holder.chat_siv_other_head.setLoadImageId(R.drawable.ic_avatar_doctor_default);
                holder.chat_siv_other_head.setErrorImageId(R.drawable.ic_avatar_doctor_default);
                holder.chat_siv_other_head.setImageUrl(avatarUrl);
            } else {
                holder.chat_siv_other_head.setImageResource(R.drawable.ic_elvonia_secretary);
            }
            if (!TextUtils.isEmpty(secretary.message)) {
                holder.chat_tv_msg.setVisibility(View.VISIBLE);
                holder.chat_siv_pic.setVisibility(View.GONE);
                holder.chat_layout_voice.setVisibility(View.GONE);
                holder.chat_tv_msg.setData(false, secretary.message, otherColor, otherLinkColor, secretary.msgStatus);
            } else if (!TextUtils.isEmpty(secretary.pic)) {
                holder.chat_siv_pic.setVisibility(View.VISIBLE);
                holder.chat_tv_msg.setVisibility(View.GONE);
                holder.chat_layout_voice.setVisibility(View.GONE);
                this.loadImage(holder.chat_siv_pic, false, secretary.pic, secretary.msgUploadTag, secretary.msgStatus);
                holder.chat_siv_pic.setOnClickListener(new ImageClickedListener(position));
            } else if (!TextUtils.isEmpty(secretary.voice)) {
                holder.chat_layout_voice.setVisibility(View.VISIBLE);
                holder.chat_tv_msg.setVisibility(View.GONE);
                holder.chat_siv_pic.setVisibility(View.GONE);
                // The label is the length followed by a double-quote mark; a voiceLength of 12
                // shows as 12".
                holder.chat_layout_voice.setData(false, secretary.voiceLength + "\"", otherColor, secretary.msgStatus);
                // canPlay decides whether this bind starts or stops playback. The stop branch also
                // halts audio left running in a recycled voice view.
                if (secretary.canPlay) {
                    holder.chat_layout_voice.getVoicePlayView().setUrl(secretary.voice);
                    holder.chat_layout_voice.getVoicePlayView().startPlay();
                    ElvoNiaLog.e("layout_voice", "position :" + position + "  consult.canPlay:" + secretary.canPlay + "  layout_voice.isNotPlaying() play");
                } else {
                    holder.chat_layout_voice.getVoicePlayView().stopPlay();
                    ElvoNiaLog.e("layout_voice", "position :" + position + "  consult.canPlay:" + secretary.canPlay + "  layout_voice.isPlaying() stopPlay");
                }
                holder.chat_layout_voice.getVoicePlayView().setOnClickListener(new VoiceClickedListener(secretary));
            }
        } else {
            holder.chat_tv_msg.setVisibility(View.VISIBLE);
            holder.chat_siv_pic.setVisibility(View.GONE);
            holder.chat_layout_voice.setVisibility(View.GONE);
            holder.chat_time.setText(DateTimeUtils.tranTime(secretary.secretaryDateline));
            holder.chat_siv_other_head.setImageResource(R.drawable.ic_elvonia_secretary);
            holder.chat_tv_msg.setData(false, secretary.message, otherColor, otherLinkColor, secretary.msgStatus);
        }
    }


    /**
     * Draws the user's own bubble on the right, with resend listeners attached. Before drawing, a
     * record with msgUploadTag 1 and msgStatus 2 starts its file upload.
     */
    private void initSelf(ElvoniaSecretaryRebuild secretary, int position, SecretaryViewHolder holder) {
        if (secretary.msgUploadTag == 1 && secretary.msgStatus == 2) {
            // The tag becomes 3 and is stored back into data before the upload starts. The next
            // bind of this row then fails the condition and starts no second upload.
            secretary.msgUploadTag = 3;
            data.set(position, secretary);
            // An empty pic means the voice file is uploaded; otherwise the picture path is sent.
            // UploadFileCallback receives the record, the path, the position and the voice length.
            SendType sendType = TextUtils.isEmpty(secretary.pic) ? SendType.VOICE : SendType.IMAGE;
            switch (sendType) {
                case IMAGE:
                    chatEditView.startUpload(new UploadFileCallback(sendType, secretary, secretary.pic, position, secretary.voiceLength), sendType, secretary.pic);
                    break;
                case VOICE:
                    chatEditView.startUpload(new UploadFileCallback(sendType, secretary, secretary.voice, position, secretary.voiceLength), sendType, secretary.voice);
                    break;
                default:
                    break;
            }
        }
        holder.layout_chat_row.setVisibility(View.VISIBLE);
        holder.layout_secretary_multi_item.setVisibility(View.GONE);
        holder.layout_secretary_single_item.setVisibility(View.GONE);
        
        holder.chat_siv_me_head.setVisibility(View.VISIBLE);
        holder.chat_siv_other_head.setVisibility(View.INVISIBLE);
        
        // Mirrors the left alignment in initOther, and is reset on each bind for the same
        // recycling reason.
        TableLayout.LayoutParams lp_root = (TableLayout.LayoutParams) holder.layout_chat_row.getLayoutParams();
        lp_root.gravity = Gravity.RIGHT;
        holder.layout_chat_row.setLayoutParams(lp_root);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.chat_tv_msg.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        holder.chat_tv_msg.setLayoutParams(lp);
        lp = (FrameLayout.LayoutParams) holder.chat_siv_pic.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        holder.chat_siv_pic.setLayoutParams(lp);
        lp = (FrameLayout.LayoutParams) holder.chat_layout_voice.getLayoutParams();
        lp.gravity = Gravity.RIGHT;
        holder.chat_layout_voice.setLayoutParams(lp);

        holder.chat_time.setText(DateTimeUtils.tranTime(secretary.dateline));
        holder.chat_siv_me_head.setLoadImageId(R.drawable.ic_avatar_doctor_default);
        holder.chat_siv_me_head.setErrorImageId(R.drawable.ic_avatar_doctor_default);
        // With no stored avatar URL, the image is fetched by the account's doctoruid through
        // FileUtils. Otherwise the stored URL is loaded.
        if (TextUtils.isEmpty(account.avatar)) {
            holder.chat_siv_me_head.setImageUrl(true, FileUtils.getDoctorHeadImageById(account.doctoruid));
        } else {
            holder.chat_siv_me_head.setImageUrl(account.avatar);
        }
        holder.chat_layout_voice.getVoicePlayView().registeListener(new PlayerClickedListener(secretary));
        if (!TextUtils.isEmpty(secretary.message)) {
            holder.chat_tv_msg.setVisibility(View.VISIBLE);
            holder.chat_siv_pic.setVisibility(View.GONE);
            holder.chat_layout_voice.setVisibility(View.GONE);
            holder.chat_tv_msg.setData(true, secretary.message, selfColor, selfLinkColor, secretary.msgStatus);
            // Only own messages get a resend listener, keyed by adapter position.
            holder.chat_tv_msg.setMsgReSendListener(reSendCallBack, position);
        } else if (!TextUtils.isEmpty(secretary.pic)) {
            holder.chat_siv_pic.setVisibility(View.VISIBLE);
            holder.chat_tv_msg.setVisibility(View.GONE);
            holder.chat_layout_voice.setVisibility(View.GONE);
            this.loadImage(holder.chat_siv_pic, true, secretary.pic, secretary.msgUploadTag, secretary.msgStatus);
            holder.chat_siv_pic.setMsgReSendListener(reSendCallBack, position);
            holder.chat_siv_pic.setOnClickListener(new ImageClickedListener(position));
        } else if (!TextUtils.isEmpty(secretary.voice)) {
            holder.chat_layout_voice.setVisibility(View.VISIBLE);
            holder.chat_tv_msg.setVisibility(View.GONE);
            holder.chat_siv_pic.setVisibility(View.GONE);
            holder.chat_layout_voice.setData(true, secretary.voiceLength + "\"", selfColor, secretary.msgStatus);
            holder.chat_layout_voice.setMsgReSendListener(reSendCallBack, position);
            // A voice value that names an existing local file is played from disk. Any other value
            // is handed over as a URL and started.
            if (secretary.canPlay) {
                File file = new File(secretary.voice);
                if (file.exists()) {
                    holder.chat_layout_voice.getVoicePlayView().play(file);
                } else {
                    holder.chat_layout_voice.getVoicePlayView().setUrl(secretary.voice);
                    holder.chat_layout_voice.getVoicePlayView().startPlay();
                }
                ElvoNiaLog.e("layout_voice", "position :" + position + "  consult.canPlay:" + secretary.canPlay + "  layout_voice.isNotPlaying() play");
            } else {
                holder.chat_layout_voice.getVoicePlayView().stopPlay();
                ElvoNiaLog.e("layout_voice", "position :" + position + "  consult.canPlay:" + secretary.canPlay + "  layout_voice.isPlaying() stopPlay");
            }
            holder.chat_layout_voice.getVoicePlayView().setOnClickListener(new VoiceClickedListener(secretary));
        }
    }


    /**
     * Handles avatar taps. The user's own avatar opens UserDetailActivity, and any other opens
     * WebActivity on the about-us page. Its join point static part is built per instance by a
     * field initializer, whereas the listener classes in their own files build theirs once per
     * class.
     */
    private class HeaderImageClickListener implements View.OnClickListener {
        private final JoinPoint.StaticPart clickStaticPart = createStaticPart();
        private boolean isSelf;

        public HeaderImageClickListener(boolean isSelf) {
            this.isSelf = isSelf;
        }

        private JoinPoint.StaticPart createStaticPart() {
            // Describes this class's onClick as a method-execution join point, which filterClick
            // receives together with the clicked view.
            Factory factory = new Factory("ElvoniaSecretaryAdapter.java", HeaderImageClickListener.class);
            return factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.elvonia.sq.doctor.adapter.ElvoniaSecretaryAdapter$HeaderImageClickListener",
                            "android.view.View", "v", "", "void"), 406);
        }

        @Override
        public void onClick(View v) {
            // The join point carries the clicked view as its only argument, and that is where the
            // filter looks for the view to throttle.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            filterClick(v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
        }

        // Lets the click through unless the same view was clicked again too quickly
        private void filterClick(View v, ClickFilterHook hook, ProceedingJoinPoint joinPoint) {
            // Set just before each performClick call. The catch block then runs the click only if
            // the filter failed before reaching it, and never runs it twice.
            boolean proceeded = false;
            try {
                Object[] args = joinPoint.getArgs();
                View view = ClickFilterHook.getViewFromArgs(hook,
                        args);
                // If the hook finds no view in the arguments, the click runs without throttling.
                if (view == null) {
                    Log.d("ClickFilterHook", "unknown type method, so proceed it");
                    proceeded = true;
                    performClick(v);
                    return;
                }
                // Clicks on these ids always go through, with no throttling.
                switch (view.getId()) {
                    case R.id.layout_ablum_gridview_item:
                    case R.id.layout_energize:
                    case R.id.layout_message:
                    case R.id.layout_patient:
                    case R.id.layout_peer:
                    case R.id.main_rb_energize:
                    case R.id.main_rb_message:
                    case R.id.main_rb_patient:
                    case R.id.main_rb_peer:
                        proceeded = true;
                        performClick(v);
                        return;
                    default: {
                        // The time of the last accepted click is kept as a tag on the view itself,
                        // under single_click_key. elapsedRealtime is used so that wall-clock
                        // changes do not affect it. A missing tag means this is the first click on
                        // that view.
                        Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                        if (lastClickTime == null) {
                            Log.d("ClickFilterHook",
                                    "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            performClick(v);
                            return;
                        }
                        // canClick judges whether enough time has passed since lastClickTime. If
                        // so, the timestamp is refreshed and the click runs; otherwise the click
                        // is dropped and only logged.
                        if (ClickFilterHook.canClick(hook,
                                lastClickTime)) {
                            Log.d("ClickFilterHook",
                                    "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                            view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                            proceeded = true;
                            performClick(v);
                            return;
                        }
                        Log.e("ClickFilterHook",
                                "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                        break;
                    }
                }
            } catch (Throwable e) {
                // Any failure inside the filter falls back to running the click, unless it had
                // already started.
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    performClick(v);
                }
            }
        }

        private void performClick(View v) {
            if (isSelf) {
                // 本人头像
                baseFragmentActivity.goActivity(UserDetailActivity.class);
            } else {

                Bundle bundle = new Bundle();
                // activity_title and loading_weburl are the same keys the article listeners use
                // when they start WebActivity.
                bundle.putString("activity_title", baseFragmentActivity.getString(R.string.about_us));
                bundle.putString("loading_weburl", baseFragmentActivity.getString(R.string.about_us_url));
                baseFragmentActivity.goActivity(bundle, WebActivity.class);
            }
        }
    }





    /**
     * Holds every view of the three sections, so each bind only toggles and fills them; the
     * lookups happen once per inflated row.
     */
    class SecretaryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_chat_time_row;
        LinearLayout layout_secretary_single_item;
        LinearLayout layout_secretary_multi_item;

        TableRow layout_chat_row;
        CircleImageView chat_siv_me_head;
        CircleImageView chat_siv_other_head;
        MsgTextView chat_tv_msg;
        MsgImageView chat_siv_pic;
        MsgVoicePlayView chat_layout_voice;
        TextView chat_time;

        public NetworkImageView secretary_item_single_pic;
        public TextView secretary_item_single_title;
        public TextView secretary_item_single_time;
        public TextView secretary_item_single_content;

        FrameLayout secretary_item_multi_main_layout;
        TextView secretary_item_multi_main_time;
        NetworkImageView secretary_item_multi_main_pic;
        TextView secretary_item_multi_main_title;


        public SecretaryViewHolder(View itemView) {
            super(itemView);

            // Each cast must match the view type in item_secretary_chat_listview; a mismatch
            // throws ClassCastException when the holder is created.
            layout_chat_row = (TableRow) itemView.findViewById(R.id.layout_secretary_listview_item_chat);
            layout_chat_time_row = (LinearLayout) itemView.findViewById(R.id.layout_secretary_listview_item_time);

            layout_secretary_multi_item = (LinearLayout) itemView.findViewById(R.id.layout_secretary_listview_item_multi_secretary);
            layout_secretary_single_item = (LinearLayout) itemView.findViewById(R.id.layout_secretary_listview_item_single_secretary);


            chat_siv_other_head = (CircleImageView) itemView.findViewById(R.id.layout_secretary_listview_item_other_head);
            chat_tv_msg = (MsgTextView) itemView.findViewById(R.id.layout_secretary_listview_item_msg);
            chat_siv_pic = (MsgImageView) itemView.findViewById(R.id.layout_secretary_listview_item_pic);
            chat_layout_voice = (MsgVoicePlayView) itemView.findViewById(R.id.layout_secretary_listview_item_voiceplayer);
            chat_siv_me_head = (CircleImageView) itemView.findViewById(R.id.layout_secretary_listview_item_me_head);
            chat_time = (TextView) itemView.findViewById(R.id.layout_secretary_listview_item_dateline);



            secretary_item_multi_main_layout = (FrameLayout) itemView.findViewById(R.id.secretary_item_multi_main_layout);
            secretary_item_multi_main_time= (TextView) itemView.findViewById(R.id.layout_secretary_listview_item_multi_secretary_time);
            secretary_item_multi_main_pic = (NetworkImageView) itemView.findViewById(R.id.secretary_item_multi_main_pic);
            secretary_item_multi_main_title = (TextView) itemView.findViewById(R.id.secretary_item_multi_main_title);

            secretary_item_single_title = (TextView) itemView.findViewById(R.id.layout_secretary_listview_item_single_secretary_title);
            secretary_item_single_time = (TextView) itemView.findViewById(R.id.layout_secretary_listview_item_single_secretary_time);
            secretary_item_single_pic = (NetworkImageView) itemView.findViewById(R.id.layout_secretary_listview_item_single_secretary_pic);
            secretary_item_single_content = (TextView) itemView.findViewById(R.id.layout_secretary_listview_item_single_secretary_content);
        }
    }


}
