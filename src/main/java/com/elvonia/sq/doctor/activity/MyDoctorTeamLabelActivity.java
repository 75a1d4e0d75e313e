/*
 * Lets the user pick team specialty tags and hands the choice back to the caller. The full tag
 * list is fetched from the server, and tags already in the selection passed in under "Tags" are
 * marked, with ishave 1 meaning selected. Each tag is drawn as a clickable TextView in a flow
 * layout, and a click flips its flag and redraws the whole list. Leaving through the header's left
 * button or the back key rebuilds the selection from the flags and returns it as the result.
 * isInited is a flag held by the base class; when set, a request shows the loading view.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.PatientLabel;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.elvonia.sq.doctor.widget.FlowLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDoctorTeamLabelActivity extends BaseFragmentActivity implements View.OnClickListener
{
    private ScrollView scrollView;
    private FlowLayout flowLayout;
    private ArrayList<PatientLabel> labels;// 从服务器填充过来的所有标签
    /**
     * Filled from the "Tags" extra in onCreate. parseData matches server tags against it with
     * contains, so a match depends on how PatientLabel defines equals.
     */
    private ArrayList<PatientLabel> seleLabel;// 团队专长标签
    /**
     * Staging list for one response: parseData clears it, fills it, then copies it into labels.
     */
    private ArrayList<PatientLabel> cacehLabel;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doctor_team_label);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (seleLabel != null)
            {
                seleLabel.clear();
            }
            // Replaces any earlier list with the caller's selection.
            seleLabel = (ArrayList<PatientLabel>) extras.getSerializable("Tags");
        }
        // initView must run first, since requestData and setListener use the views and lists it
        // creates.
        initView();
        requestData();
        setListener();
    }
    
    private void initView()
    {
        headerView = (ActivityHeaderView) findViewById(R.id.my_doctor_team_label_headerView);
        headerView.setTitle(getString(R.string.doctor_team_create_professional));// 标题
        errorView = (ErrorView) findViewById(R.id.my_doctor_team_label_error_view);
        scrollView = (ScrollView) findViewById(R.id.my_doctor_team_label);
        flowLayout = (FlowLayout) findViewById(R.id.my_doctor_team_label_flowly);
        labels = new ArrayList<PatientLabel>();
        cacehLabel = new ArrayList<PatientLabel>();
    }
    
    private void setListener()
    {
        errorView.addErrorViewEventListener(new ErrorView.ErrorViewEventListener()
        {
            
            @Override
            public void onRetryRequest()
            {
                // With the flag set, requestData hides the scroll view and shows the loading state
                // while the request runs again.
                isInited = true;// 正在加载
                requestData();
                
            }
        });
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener()
        {
            
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args)
            {
                switch (component)
                {
                    case LEFT:
                        HandlerBack();
                        break;
                    default:
                        break;
                }
                
            }
        }, true);
    }
    
    private void HandlerBack()
    {
        // Once tags are loaded, the selection is rebuilt from ishave, so the result holds exactly
        // the labels marked 1, in server order; before that the passed-in selection is kept.
        // It is returned under the same "Tags" key that onCreate reads.
        if (!labels.isEmpty())
        {
            seleLabel.clear();
            for (int i = 0; i < labels.size(); i++)
            {
                if (labels.get(i).getIshave() == 1)
                {
                    seleLabel.add(labels.get(i));
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("Tags", seleLabel);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void onBackPressed()
    {
        HandlerBack();
        // HandlerBack has already set the result and called finish before the default back
        // handling runs.
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View v)
    {
        // The view id is the label's index in labels, set by creatMark with setId(i). For example,
        // clicking the third tag (id 2) with ishave 0 sets it to 1, and the redraw paints it blue
        // with white text. A flag that is neither 0 nor 1 is left unchanged.
        int i = v.getId();
        if (labels.get(i).getIshave() == 1)
        {
            labels.get(i).setIshave(0);
        }
        else if (labels.get(i).getIshave() == 0)
        {
            labels.get(i).setIshave(1);
        }
        // Every tag is rebuilt so each background and text color matches its current flag.
        creatMark();
    }
    
    private void creatMark()
    {
        // These are pixel sizes: 10dp horizontal padding, 4dp margins on every side and 2dp
        // vertical padding.
        int paddingDp = (int) SysUtils.convertDpToPixel(10);
        int paddingDp1 = (int) SysUtils.convertDpToPixel(4);
        int paddingDp2 = (int) SysUtils.convertDpToPixel(2);
        // Clearing first makes each redraw replace the old tags instead of adding a second copy.
        flowLayout.removeAllViews();
        for (int i = 0; i < labels.size(); i++)
        {
            TextView tvMarker = new TextView(MyDoctorTeamLabelActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(paddingDp1, paddingDp1, paddingDp1, paddingDp1);
            tvMarker.setText("" + labels.get(i).getName());
            // The index stored as the id is how onClick finds the label again.
            tvMarker.setId(i);
            if (labels.get(i).getIshave() == 1)// 选中
            {
                tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_bule);
                tvMarker.setTextColor(0xffffffff);
            }
            else
            {
                tvMarker.setBackgroundResource(R.drawable.bg_common_label_bg_defalut);
                tvMarker.setTextColor(getResources().getColor(R.color.navigation_text_selected_color));
            }
            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvMarker.setPadding(paddingDp, paddingDp2, paddingDp, paddingDp2);
            tvMarker.setGravity(Gravity.CENTER);
            tvMarker.setLayoutParams(params);
            tvMarker.setOnClickListener(MyDoctorTeamLabelActivity.this);
            tvMarker.setVisibility(View.VISIBLE);
            flowLayout.addView(tvMarker);
        }
        
    }
    
    private void requestData()
    {
        // The list is hidden and the loading view shown only when isInited is set.
        if (isInited)
        {
            scrollView.setVisibility(View.GONE);
            errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        }
        // The call is kept in a field of the base class. The response reaches onSuccess below as a
        // JSONObject.
        call = OkHttpController.getJsonObjectRequest().post().url(getGeneralUrl("/team/team_specialty_tag")).builder()
                .enqueue(simpleWrapsRequestCallback);
    }
    
    @Override
    protected void onSuccess(String url, String flag, Object[] wraps, JSONObject jsonObject)
    {
        super.onSuccess(url, flag, wraps, jsonObject);
        try
        {
            // A status of 1 parses the tags, 0 shows the no-data picture, and any other status
            // reports an error carrying the server's msg. Every view change is posted with
            // runOnUiThread.
            if (jsonObject.getInt("status") == 1)
            {
                // The data value is read as text and parsed again. If it is not JSON array text,
                // this throws JSONException, which the catch below reports as an encode error.
                JSONArray dataJSONArray = new JSONArray(jsonObject.optString("data"));
                parseData(dataJSONArray);
            }
            else if (jsonObject.getInt("status") == 0)
            {
                runOnUiThread(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        errorView.setMode(ErrorView.ErrorMode.MODE_NO_DATA_PICTURE);
                    }
                });
            }
            else
            {
                runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE,
                        jsonObject.optString("msg"))));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A missing status, a bad array or a bad tag object all end here. They are shown as
            // ERROR_ENCODE with the app's JSON error string.
            runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_ENCODE,
                    getString(R.string.jsonException))));
        }
    }
    
    private void parseData(JSONArray array) throws JSONException
    {
        // The staging list is emptied so it holds only this response's tags.
        cacehLabel.clear();
        for (int j = 0; j < array.length(); j++)
        {
            JSONObject obj = array.getJSONObject(j);
            PatientLabel seLabel = new PatientLabel();
            seLabel.setName(obj.optString("name"));
            seLabel.setTid(obj.optString("id"));
            // A tag starts selected only if the caller's selection contains an equal label. This
            // mark is what HandlerBack later reads back.
            if (seleLabel.contains(seLabel))
            {
                seLabel.setIshave(1);
            }
            else
            {
                seLabel.setIshave(0);
            }
            cacehLabel.add(seLabel);
        }
        // Tags are appended to labels rather than replacing them, and server order is kept. That
        // order sets each view's id and the order of the returned selection.
        labels.addAll(cacehLabel);
        runOnUiThread(new Runnable()
        {
            
            @Override
            public void run()
            {
                // Clearing the flag means later requests show the loading view only after a retry
                // sets it again.
                isInited = false;
                scrollView.setVisibility(View.VISIBLE);
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                creatMark();
            }
        });
    }
}
