/*
 * Shows a doctor's family doctor teams, or an apply prompt when there is no team to list. It picks
 * between the two panels from the intent's team_status, from results of the screens it opens, and
 * from pushed team messages. Every path that shows the list calls getDoctorTeam, which posts the
 * my_team request tagged "myTeam". onSuccess parses the reply into a staging list, then on the UI
 * thread copies it into doctorTeamVos and creates or refreshes the single adapter. The stored read
 * mark (2,14) drives the red dot on the header's right image; tapping that image clears the mark
 * before the message screen opens.
 */
package com.elvonia.sq.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.DoctorTeamMessage;
import com.elvonia.sq.doctor.bean.DoctorTeamVo;
import com.elvonia.sq.doctor.bean.ServiceOverView;
import com.elvonia.sq.doctor.contants.MessageOptionValue;
import com.elvonia.sq.doctor.dao.imp.ReadMarkDbOperator;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.CircleImageView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务总览
 */
public class ServiceOverviewActivity extends BaseSocketActivity {
    /**
     * Apply prompt panel; every place that switches panels sets it and listView to opposite
     * visibilities, so one shows and the other is hidden.
     */
    private LinearLayout llMyDoctorTeamApply;
    /**
     * Tapping this text opens the team list screen for applying, under request code 172.
     */
    private TextView tvMyDoctorTeamStatus;
    private ServiceOverView item;
    /**
     * Built once by setAdapter over doctorTeamVos; later loads only notify it of changes.
     */
    private CommonListViewAdapter adapter;
    private ListView listView;
    /**
     * List the adapter renders. After onCreate it is only cleared and refilled in place on the UI
     * thread, so the adapter keeps the same instance. The row click handler and the 177 result
     * branch also read it.
     */
    ArrayList<DoctorTeamVo> doctorTeamVos;
    /**
     * Staging list filled while parsing a reply. If parsing fails halfway, the partial data stays
     * here and the shown list is left untouched.
     */
    private ArrayList<DoctorTeamVo> cachedoctorTeamVos;
    /**
     * Content container; it is hidden while the loading overlay shows and made visible again on
     * success.
     */
    private LinearLayout llView;
    private String hasTream; // "2" 显示贤医团列表，其他显示申请界面
    /**
     * Comes from the team_expert extra. It is passed on to the apply screen and compared with "9"
     * when the detail screen returns status 3.
     */
    String teamExpert;
    /**
     * Read-mark store; the pair (2,14) holds the header red-dot flag, where 1 means the dot is
     * shown.
     */
    private ReadMarkDbOperator readMarkDbOperator;
    /**
     * The intent extras and readMarkDbOperator must be set before initView, which reads hasTream
     * and queries the read mark. The lists must exist before setListener's handlers can fire. Only
     * a team_status of "2" loads teams at once; any other value, a missing extra included, leaves
     * the apply panel showing and sends no request.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_service_overview);
        item = (ServiceOverView) getIntent().getSerializableExtra("service");
        hasTream = getIntent().getStringExtra("team_status");
        teamExpert = getIntent().getStringExtra("team_expert");
        doctorTeamVos = new ArrayList<>();
        cachedoctorTeamVos = new ArrayList<>();
        readMarkDbOperator = new ReadMarkDbOperator(this);
        bindMessageService();
        initView();
        setListener();
        if ("2".equals(hasTream)) {
            isInited = true;
            getDoctorTeam();
        }
    }

    /**
     * Re-reads the red-dot mark each time the screen returns, so a mark reset by the header
     * handler before leaving is reflected here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (readMarkDbOperator.queryReadMark(2,14) == 1) { // 小红点
            headerView.setRightMissMark(View.VISIBLE);
        } else {
            headerView.setRightMissMark(View.GONE);
        }
    }

    /**
     * Binds the views, turns on the header's right image with its initial red dot, then picks the
     * panel from hasTream: "2" shows the list, and anything else, null included, shows the apply
     * panel.
     */
    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.service_overview_headerView);
        headerView.setTitle(getString(R.string.family_doctor_service));
        llMyDoctorTeamApply = (LinearLayout)findViewById(R.id.ll_my_doctor_team_apply);
        tvMyDoctorTeamStatus = (TextView)findViewById(R.id.my_doctor_team_status);
        listView= (ListView) findViewById(R.id.lv_doctor_team);
        errorView =  (ErrorView) findViewById(R.id.service_overview_viewerror_view);
        llView = (LinearLayout)findViewById(R.id.service_overview_view);
        // The right image is the message entry; its dot follows the (2,14) mark below.
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT_IMAGE, View.VISIBLE);
        if (readMarkDbOperator.queryReadMark(2,14) == 1) { // 小红点
            headerView.setRightMissMark(View.VISIBLE);
        } else {
            headerView.setRightMissMark(View.GONE);
        }
        if ("2".equals(hasTream)) {
            listView.setVisibility(View.VISIBLE);
            llMyDoctorTeamApply.setVisibility(View.GONE);
        } else {
            llMyDoctorTeamApply.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

    }

    /**
     * Wires the header message button, the apply link, the list rows and the error view's retry.
     * Each screen opened here uses its own request code (174, 172, 177), which onActivityResult
     * switches on.
     */
    private void setListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component c, String... arg) {
                switch (c) {
                    case RIGHT_IMAGE:   // 消息
                        // The mark is reset to 0 before leaving, so onResume hides the dot when
                        // the screen comes back.
                        if (readMarkDbOperator.queryReadMark(2,14) == 1) {
                            readMarkDbOperator.updatePointStatus(2,14,0);
                            headerView.setRightMissMark(View.GONE);
                        }
                       goActivityForResult(MyDoctorTeamMessageActivity.class,174);
                        break;
                }
            }
        });
        tvMyDoctorTeamStatus.setOnClickListener(new View.OnClickListener() { //立即申请
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The expert flag is passed on unchanged; a null teamExpert is put as null.
                bundle.putString("team_expert",teamExpert);
                goActivityForResult(MyDoctorTeamListActivity.class,172,bundle);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 跳转到详情页
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // An isleader of "1" opens the detail with from 3, and "0" with from 2. Any other
                // value, including the empty string optString gives for a missing key, puts no
                // from key at all.
                if  ("1".equals( doctorTeamVos.get(position).getIsleader())){
                    bundle.putInt("from",3);
                } else if ("0".equals( doctorTeamVos.get(position).getIsleader())) {
                    bundle.putInt("from",2);
                }
                bundle.putString("team_id",doctorTeamVos.get(position).getTeamid());
                goActivityForResult(MyDoctorTeamDetailActivity.class,177,bundle);
            }
        });

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                // Setting isInited makes a retry show the loading overlay, just as the first load
                // does.
                isInited = true;
                getDoctorTeam();
            }
        });
    }

    // 获取我的贤医团信息
    private void getDoctorTeam() {
        // When isInited is set, the loading overlay replaces the content until the reply is
        // handled. Every caller in this class sets isInited to true before calling.
        if (isInited) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
            llView.setVisibility(View.GONE);
        }
        // The "myTeam" flag routes the reply to the matching case in onSuccess and onError; the
        // call goes through the shared simpleWrapsRequestCallback.
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/team/my_team/"))
                .flag("myTeam")
                .builder()
                .enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    /**
     * Handles the "myTeam" reply. A status other than 1 goes to ResponseErrorRunnable with the
     * reply's msg. With status 1, each element of data becomes a DoctorTeamVo. Plain fields use
     * optString, so a missing key yields an empty string. data, professional and avatar are read
     * with getJSONArray, so a missing or non-array value throws JSONException; the load then ends
     * in the JSON error runnable and the shown list does not change.
     */
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject) {
        super.onSuccess(url, flag, wraps, jsonObject);
        if (flag != null) {
            switch (flag) {
                case "myTeam":
                    try {
                        if (jsonObject.optInt("status") == 1) {
                            JSONArray array = jsonObject.getJSONArray("data");
                            // Cleared before parsing, so a reload does not append to the teams
                            // from the previous reply.
                            cachedoctorTeamVos.clear();
                            for (int i=0;i<array.length();i++) {
                                JSONObject obj = array.getJSONObject(i);
                                DoctorTeamVo doctorTeamVo = new DoctorTeamVo();
                                doctorTeamVo.setTeamid(obj.optString("teamid"));
                                doctorTeamVo.setStatus(obj.optString("status"));
                                doctorTeamVo.setIsleader(obj.optString("isleader"));
                                doctorTeamVo.setName(obj.optString("name"));
                                doctorTeamVo.setIntroduce(obj.optString("introduce"));
                                doctorTeamVo.setDoctorname(obj.optString("doctorname"));
                                // For example, professional ["a","b"] becomes a two-element array,
                                // and [] gives a zero-length array that later hides the tag row.
                                JSONArray arrayprof = obj.getJSONArray("professional");
                                String[] prof = new String[arrayprof.length()];
                                for (int j=0;j< arrayprof.length();j++) {
                                    prof[j] = arrayprof.optString(j);
                                }
                                doctorTeamVo.setProfessional(prof);
                                JSONArray arrayavatar = obj.getJSONArray("avatar");
                                String[] avatar = new String[arrayavatar.length()];
                                for (int j=0;j< arrayavatar.length();j++) {
                                    avatar[j] = arrayavatar.optString(j);
                                }
                                doctorTeamVo.setAvatar(avatar);
                                cachedoctorTeamVos.add(doctorTeamVo);
                            }
                            // The shown list and the adapter are touched only inside this
                            // UI-thread runnable. The copy is made here so the adapter never sees
                            // a list that is half rebuilt.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    doctorTeamVos.clear();
                                    doctorTeamVos.addAll(cachedoctorTeamVos);
                                    errorView.setVisibility(View.GONE);
                                    llView.setVisibility(View.VISIBLE);
                                    setAdapter();
                                }
                            });
                        }else {
                            runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, jsonObject.optString("msg"))));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new BaseFragmentActivity.ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE, getString(R.string.jsonException))));
                    }
                    break;
            }
        }
    }

    /**
     * Request failures for "myTeam" show a dialog with the exception's message; other flags get
     * only the base class handling.
     */
    @Override
    protected void onError(String url, String flag, Object[] wraps, RequestException e) {
        super.onError(url, flag, wraps, e);
        if (flag != null) {
            switch (flag) {
                case "myTeam":
                    postErrorDialog(e.getErrorMsg());
                    break;
            }
        }
    }

    /**
     * The first successful load builds the adapter over doctorTeamVos and attaches it to the list.
     * Each later load only notifies it, which works because the list instance is shared and
     * refilled in place.
     */
    private void setAdapter() {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }else {
            adapter = new CommonListViewAdapter<DoctorTeamVo, ServiceHolder>(this, R.layout.item_doctor_team, doctorTeamVos) {
                @Override
                public ServiceHolder initView(View view) {
                    ServiceHolder sHolder = new ServiceHolder();
                    sHolder.tvTeamName = (TextView) view.findViewById(R.id.item_doctor_team_name);
                    sHolder.tvTeamStatus = (TextView) view.findViewById(R.id.item_doctor_team_status);
                    sHolder.avatar1 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar1);
                    sHolder.avatar2 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar2);
                    sHolder.avatar3 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar3);
                    sHolder.avatar4 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar4);
                    sHolder.avatar5 = (CircleImageView) view.findViewById(R.id.item_doctor_team_avatar5);
                    sHolder.tvDoctorname = (TextView) view.findViewById(R.id.item_doctor_team_doctorname);
                    sHolder.tvIntroduce = (TextView) view.findViewById(R.id.item_doctor_team_introduce);
                    sHolder.professional = (FlowLayout) view.findViewById(R.id.item_doctor_team_professional);
                    sHolder.llProfessional = (LinearLayout) view.findViewById(R.id.ll_item_professional);
                    return sHolder;
                }

                // Fills one row from one team. The name, avatar slots, tag row and introduction
                // each set their content or visibility on every bind, so a reused row view shows
                // none of these from an earlier team.
                @Override
                public void initData(int position, ServiceHolder holder, DoctorTeamVo item) {
                    holder.tvTeamName.setText(item.getName());
                    if ("1".equals(item.getStatus())) {// 审核中
                        holder.tvTeamStatus.setVisibility(View.VISIBLE);
                        holder.tvTeamStatus.setText(getString(R.string.auditing));
                        holder.tvTeamStatus.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
                    } else if ("2".equals(item.getStatus())) {// 审核成功
                        holder.tvTeamStatus.setVisibility(View.GONE);
                    } else if ("3".equals(item.getStatus())) {// 审核失败
                        holder.tvTeamStatus.setVisibility(View.VISIBLE);
                        holder.tvTeamStatus.setText(getString(R.string.video_refuse));
                        holder.tvTeamStatus.setTextColor(getResources().getColor(R.color.red_default));
                    }
                    // Up to five avatar slots are filled from the first entries. Zero entries
                    // hide every slot; more than five fill all five slots with the first five.
                    switch (Math.min(item.getAvatar().length, 5)) {
                        case 1:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);
                            holder.avatar2.setVisibility(View.GONE);
                            holder.avatar3.setVisibility(View.GONE);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);
                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);
                            holder.avatar3.setVisibility(View.GONE);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);
                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);
                            holder.avatar3.setVisibility(View.VISIBLE);
                            holder.avatar3.setImageUrl(item.getAvatar()[2]);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);
                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);
                            holder.avatar3.setVisibility(View.VISIBLE);
                            holder.avatar3.setImageUrl(item.getAvatar()[2]);
                            holder.avatar4.setVisibility(View.VISIBLE);
                            holder.avatar4.setImageUrl(item.getAvatar()[3]);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                        case 5:
                            holder.avatar1.setVisibility(View.VISIBLE);
                            holder.avatar1.setImageUrl(item.getAvatar()[0]);
                            holder.avatar2.setVisibility(View.VISIBLE);
                            holder.avatar2.setImageUrl(item.getAvatar()[1]);
                            holder.avatar3.setVisibility(View.VISIBLE);
                            holder.avatar3.setImageUrl(item.getAvatar()[2]);
                            holder.avatar4.setVisibility(View.VISIBLE);
                            holder.avatar4.setImageUrl(item.getAvatar()[3]);
                            holder.avatar5.setVisibility(View.VISIBLE);
                            holder.avatar5.setImageUrl(item.getAvatar()[4]);
                            break;
                        default:
                            holder.avatar1.setVisibility(View.GONE);
                            holder.avatar2.setVisibility(View.GONE);
                            holder.avatar3.setVisibility(View.GONE);
                            holder.avatar4.setVisibility(View.GONE);
                            holder.avatar5.setVisibility(View.GONE);
                            break;
                    }
                    // The leader's name is the argument to the doctor_team_leader format string.
                    holder.tvDoctorname.setText(getString(R.string.doctor_team_leader,item.getDoctorname()));

                    //显示擅长的项目标签
                    int dp10 = (int) SysUtils.convertDpToPixel(10);
                    // Pixel sizes for tag styling: a 4dp margin on every side, 10dp left and right
                    // padding, and 2dp top and bottom padding.
                    int dp4 = (int) SysUtils.convertDpToPixel(4);
                    int dp2 = (int) SysUtils.convertDpToPixel(2);
                    // The tag row shows only when the team has at least one professional entry; an
                    // empty array hides it.
                    if (item.getProfessional().length > 0) { // 标签
                        holder.llProfessional.setVisibility(View.VISIBLE);
                        if (null != holder.professional) {
                            // Old tags are removed first; without this, a row bound again would
                            // add its tags after the ones already there.
                            holder.professional.removeAllViews();
                        }
                        for (int j = 0; j < item.getProfessional().length; j++) {
                            // One TextView is created per tag on every bind, with white 14sp
                            // centred text on the blue label background; three entries add three
                            // views.
                            TextView tvTag = new TextView(ServiceOverviewActivity.this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(dp4, dp4, dp4, dp4);
                            tvTag.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                            tvTag.setText(item.getProfessional()[j]);
                            tvTag.setTextColor(Color.WHITE);
                            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            tvTag.setPadding(dp10, dp2, dp10, dp2);
                            tvTag.setGravity(Gravity.CENTER);
                            tvTag.setLayoutParams(params);
                            tvTag.setVisibility(View.VISIBLE);
                            holder.professional.addView(tvTag);
                        }
                    } else {
                        holder.llProfessional.setVisibility(View.GONE);
                    }
                    // isEmpty covers both null and the empty string optString gives for a missing
                    // introduce key.
                    if (TextUtils.isEmpty(item.getIntroduce())) {
                        holder.tvIntroduce.setVisibility(View.GONE);
                    } else {
                        holder.tvIntroduce.setVisibility(View.VISIBLE);
                        holder.tvIntroduce.setText(item.getIntroduce());
                    }
                }
            };
            listView.setAdapter(adapter);
        }
    }

    /**
     * Only RESULT_OK results are handled. Codes 174 (message screen) and 177 (detail) read
     * team_status, which defaults to 0 when absent, and 0 changes nothing. A status of 2 shows the
     * list and reloads; a status of 3 shows the apply panel. Code 172 (apply) always shows the
     * list and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 174:
                if (null != data) {
                    int status = data.getIntExtra("team_status",0);
                    if (status == 2) {  // 2显示贤医团
                        listView.setVisibility(View.VISIBLE);
                        llMyDoctorTeamApply.setVisibility(View.GONE);
                        isInited = true;
                        getDoctorTeam();
                    } else if (status == 3) { // 3显示申请界面
                        llMyDoctorTeamApply.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
            case 172:
                listView.setVisibility(View.VISIBLE);
                llMyDoctorTeamApply.setVisibility(View.GONE);
                isInited = true;
                getDoctorTeam();
                break;
            case 177:
                if (null != data) {
                    int status = data.getIntExtra("team_status",0);
                    if (status == 2) {  // 2显示贤医团
                        listView.setVisibility(View.VISIBLE);
                        llMyDoctorTeamApply.setVisibility(View.GONE);
                        isInited = true;
                        getDoctorTeam();
                    } else if (status == 3) {
                        // With team_expert "9", the choice depends on the list loaded before the
                        // detail screen returned. A size of 2 or more reloads the list; a size of
                        // 1 or 0 shows the apply panel.
                        if ("9".equals(teamExpert)) {
                            if (doctorTeamVos.size() > 1) {
                                listView.setVisibility(View.VISIBLE);
                                llMyDoctorTeamApply.setVisibility(View.GONE);
                                isInited = true;
                                getDoctorTeam();
                            } else {
                                llMyDoctorTeamApply.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        } else {
                            llMyDoctorTeamApply.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A missing result intent from the detail screen is handled like status 2: the
                    // list is shown and reloaded.
                    listView.setVisibility(View.VISIBLE);
                    llMyDoctorTeamApply.setVisibility(View.GONE);
                    isInited = true;
                    getDoctorTeam();
                }
                break;
        }
    }

    /**
     * Row view holder filled once by the adapter's initView and read on each initData.
     */
    private class ServiceHolder {
        private TextView tvTeamName;
        private TextView tvTeamStatus;
        /**
         * Five fixed avatar slots; initData shows as many as the team has avatars, up to five.
         */
        private CircleImageView avatar1;
        private CircleImageView avatar2;
        private CircleImageView avatar3;
        private CircleImageView avatar4;
        private CircleImageView avatar5;
        private TextView tvDoctorname;
        private TextView tvIntroduce;
        private FlowLayout professional;
        private LinearLayout llProfessional;
    }

    /**
     * Handles pushed service messages on the UI thread, acting only on the family doctor team
     * option.
     */
    @Override
    public void onDealServiceModuleMsg(String optionValue, final Object Object) {
        if (optionValue.equals(MessageOptionValue.Community_Doctor_Family_Doctor_Team)) {
            //贤医团
            ElvoNiaLog.e("-----------ServiceOverviewActivity-------", "Community_Doctor_Family_Doctor_Team");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The red dot and the read-mark updates apply only when the top activity's
                    // class is this class or one of its supertypes. The panel switch below runs in
                    // either case.
                    Activity activity = app.getTopActivity();//判断页面逻辑 刷新需放在判断里面
                    if (activity != null && activity.getClass().isAssignableFrom(ServiceOverviewActivity.class)) {
                        headerView.setRightMissMark(View.VISIBLE);
                        readMarkDbOperator.updatePointStatus(1,1,0);
                        readMarkDbOperator.updatePointStatus(2,12,0);
                        readMarkDbOperator.updatePointStatus(2,13,0);
                    }
                    // A non-null payload is cast to DoctorTeamMessage. Marks 1, 3 and 7 show and
                    // reload the list, marks 2 and 8 show the apply panel, and any other mark
                    // leaves the panels as they are.
                    if (null != Object) {
                        DoctorTeamMessage doctorTeamMessage = (DoctorTeamMessage)Object;
                        switch (doctorTeamMessage.getMark()) {
                            case 1:
                            case 3:
                            case 7:
                                listView.setVisibility(View.VISIBLE);
                                llMyDoctorTeamApply.setVisibility(View.GONE);
                                isInited = true;
                                getDoctorTeam();
                                break;
                            case 2:
                            case 8:
                                llMyDoctorTeamApply.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            });
        }
    }
}
