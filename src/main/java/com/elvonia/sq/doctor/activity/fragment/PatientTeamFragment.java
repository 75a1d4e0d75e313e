package com.elvonia.sq.doctor.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.TeamPatientListActivity;
import com.elvonia.sq.doctor.adapter.CommonListViewAdapter;
import com.elvonia.sq.doctor.bean.TeamPatientVo;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixverel.bhc.encryption.Encryption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientTeamFragment extends BaseFragment {
    private ListView listView;

    private CommonListViewAdapter mListAdapter;

    List<TeamPatientVo> mListData;

    TeamPatientListActivity mActivity;

    private int mTagId ;

    private ImageLoader imageLoader;

    private DisplayImageOptions avatarOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (TeamPatientListActivity) getActivity();
        mListData = new ArrayList<>();
         mTagId = getArguments().getInt("patient_education_tag_id");

        imageLoader = ImageLoader.getInstance();
        avatarOption = ImageLoaderUtils.getInstance().getPatientAvatarDisplatOption();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_team_list, null);
        listView = (ListView) view.findViewById(R.id.fragment_patient_team_clv);
        errorView = (ErrorView) view.findViewById(R.id.fragment_patient_team_errorview);
        requestArticleList();
        setListener();
        return view;
    }

    private void setListener() {
        listView.setOnItemClickListener(new PatientTeamFragment$1(this));

        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener() {
            @Override
            public void onRetryRequest() {
                isInited = true;
                requestArticleList();
            }
        });
    }

    private void requestArticleList() {
        if (isInited) errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        call = OkHttpController.getJsonObjectRequest().post()
                .url(getGeneralUrl("/team/share_patient/"))
                .addParams("type", Encryption.encrypt3DES(String.valueOf(mTagId)))
                .builder().enqueue(simpleWrapsRequestCallback);
    }

    @Override
    protected void onSuccess(String requestUrl, String tag, Object[] extraData, JSONObject jsonObject) {
        super.onSuccess(requestUrl, tag, extraData, jsonObject);
        try {
            String eString = jsonObject.getString("data");
            String data = Encryption.decrypt3DES(eString, "");
            ElvoNiaLog.e("----", data);
            if (jsonObject.getInt("status") == 1) {
                isInited = false;
                JSONArray dataJSON = new JSONArray(data);
                parseListData(dataJSON);
            } else if (jsonObject.getInt("status") == 0) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
                }
            });
        }
    }

    @Override
    protected void onError(String requestUrl, String tag, Object[] extraData, final RequestException e) {
        super.onError(requestUrl, tag, extraData, e);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_ERROR);
            }
        });
    }

    private void parseListData(JSONArray datasJSON) throws JSONException {
        if (datasJSON != null && datasJSON.length() > 0) {
            List<TeamPatientVo> cachePatientList = new ArrayList<TeamPatientVo>();
            for (int i = 0; i < datasJSON.length(); i++) {
                JSONObject dataJSONObject = datasJSON.getJSONObject(i);
                TeamPatientVo patientEducationVo = new TeamPatientVo();
                patientEducationVo.setRealname(dataJSONObject.getString("realname"));
                patientEducationVo.setFid(dataJSONObject.getInt("fid"));
                patientEducationVo.setUid(dataJSONObject.getInt("uid"));
                patientEducationVo.setRed_status(dataJSONObject.getInt("red_status"));
                patientEducationVo.setIsElvonia(dataJSONObject.getInt("isElvonia"));
                patientEducationVo.setTime(dataJSONObject.getString("time"));
                patientEducationVo.setAvatar(dataJSONObject.getString("avatar"));
                patientEducationVo.setDoctorName(dataJSONObject.getString("doctorName"));
                cachePatientList.add(patientEducationVo);
            }
            mListData.clear();
            mListData.addAll(cachePatientList);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listView.setVisibility(View.VISIBLE);
                    errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                    setAdapter();
                }
            });
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                }
            });
        }
    }

    private void setAdapter() {
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
            if (listView.getAdapter() != mListAdapter) {
                listView.setAdapter(mListAdapter);
            }
        } else {
            mListAdapter = new CommonListViewAdapter<TeamPatientVo, TeamPatientListActivity.Holder>(mActivity, R.layout.item_team_patient, mListData) {
                @Override
                public TeamPatientListActivity.Holder initView(View view) {
                    return new TeamPatientListActivity.Holder(view);
                }

                @Override
                public void initData(int position, TeamPatientListActivity.Holder holder, TeamPatientVo data) {
                    holder.tvName.setText(getString(R.string.team_patient_name, data.getRealname()));
                    holder.tvDocotrName.setText(getString(R.string.team_patient_doctor, data.getDoctorName()));
                    holder.tvTime.setText(getString(R.string.team_patient_time, data.getTime()));

                    imageLoader.displayImage(data.getAvatar(), holder.civAvatar, avatarOption);
                    if (data.getRed_status() == 1) {
                        holder.isTip.setVisibility(View.VISIBLE);
                    } else {
                        holder.isTip.setVisibility(View.GONE);
                    }
                }
            };
            listView.setAdapter(mListAdapter);
        }
    }

}
