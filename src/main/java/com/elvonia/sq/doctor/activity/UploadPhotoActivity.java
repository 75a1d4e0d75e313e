/*
 * Lets the user pick images from the gallery and uploads them to the health-record attachment
 * endpoint one after another, each request carrying the record, user and type read from the intent
 * extras. The tap listener opens the gallery, onActivityResult appends the returned paths to
 * upLoadList and calls uploadImg, and each successful response goes through parseImageData, which
 * stores the returned url, advances index and starts the next upload. After the last image it
 * opens EditPersonalPhotoActivity with request code 142, and when that screen returns RESULT_OK
 * this activity also returns RESULT_OK and finishes. Any failure dismisses the dialog, shows a
 * toast and stops the chain.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.contants.ElvoniaResultContants;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPhotoActivity extends BaseFragmentActivity{

	/**
	 * Paths returned by the gallery, uploaded in list order; new picks are appended to whatever is
	 * already here.
	 */
	private final List<String> upLoadList=new ArrayList<String>();
	private int index;//标记当前传的哪一张
	/**
	 * Stay 0 when the intent has no extras; each is sent as a form parameter with every upload and
	 * passed on to EditPersonalPhotoActivity.
	 */
	private int health_record,type,uid;
	private final List<String> picUrL = new ArrayList<String>();
	/**
	 * Collects the url returned for each uploaded image, in upload order.
	 */
	private final List<String> picUrLALL = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_photo);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			health_record = bundle.getInt("health_record");
			type  = bundle.getInt("type");
			uid=bundle.getInt("uid");
		}
		
		initView();
	}
	
	private void initView() {
		headerView=(ActivityHeaderView) findViewById(R.id.include_upload_photo);
		findViewById(R.id.tv_Up).setOnClickListener(new UploadClickListener(this));
	}
	
	/**
	 * 成功上传后重置全局变量
	 */
	private void resetPicSumitStatus() {
		// Only index and the url lists are reset; upLoadList keeps its paths.
		index = 0;
		picUrL.clear();
		picUrLALL.clear();
	}
	
	/**
	 * Uploads the single image at index; the next one starts only from parseImageData after this
	 * one succeeds, so uploads never overlap.
	 */
	protected void uploadImg() {

		if ( index >= upLoadList.size()) {
			resetPicSumitStatus();
			return;
		}
		
		// Compresses the picked file and uploads the result; an empty path means compression
		// failed, and the chain stops before any request is sent.
		String pathStr=SysUtils.compressUploadImage(upLoadList.get(index),false);
		if (TextUtils.isEmpty(pathStr)) {
			postDismissDialog(-3);
			postToast(R.string.get_photo_fail);
			return;
		}
		
		// uploadImg is also reached from the request callback through parseImageData, so the
		// dialog is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showLoadingDialog(R.string.submit_ing);
			}
		});
		
		call=OkHttpController.getUploadFileRequest().uploadFile(pathStr)
				.post().url(getGeneralUrl("/healthrecords/addAttachment/")).addParams("health_record",String.valueOf(health_record))
				.addParams("user",String.valueOf(uid))
				.addParams("type",String.valueOf(type)).builder()
				.enqueue(new RequestCallback<JSONObject>() {
					@Override
					public void onSuccess(String url, String flag, JSONObject response) {
						try {
							if (response.getInt("status")==1) {
								// Only a success on the last image closes the dialog. Earlier
								// ones leave it open because the next upload follows at once.
								if (index == upLoadList.size()-1) {
									postDismissDialog(-3);
								}
								parseImageData(response.getJSONObject("data"));
							} else {
								postDismissDialog(-3);
								postToast(response.optString("msg"));
								
								// If earlier images already went up (index > 0), the edit screen
								// is still opened for the same record, user and type.
								if (index>0) {
									Bundle bundle = new Bundle();
									bundle.putInt("health_record", health_record);
									bundle.putInt("uid", uid);
									bundle.putInt("type", type);
									goActivityForResult(EditPersonalPhotoActivity.class, 142, bundle);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							postDismissDialog(-3);
							postToast(getString(R.string.jsonException));
						}
					}
					
					@Override
					public void onProgress(double progress, long num, long total, boolean done) {
						
					}
					
					@Override
					public void onNetworkError(String url, String flag) {
						// A network error, like onError below, stops the chain at the current
						// image.
						postDismissDialog(-3);
						postToast(R.string.offline_warn);
					}
					
					@Override
					public void onError(String url, String flag, RequestException exception) {
						postDismissDialog(-3);
						postToast(exception.getMessage());
					}
					
					@Override
					public void onCheckNewVersion(String url, JSONObject json) {
						
					}
					
					@Override
					public void onBefore(String url, Call call) {
						
					}
					
					@Override
					public void onVerifyFail(String url, RequestException exception) {
						
					}
				});
	}

	/**
	 * Worked example with 3 picked images: the third success raises index to 3, so no further
	 * upload starts and the edit screen opens.
	 */
	protected void parseImageData(JSONObject jsonObject) {
		String url = jsonObject.optString("url");
		picUrLALL.add(url);

		index++;
		if (index < upLoadList.size()) {
			uploadImg();
		}
		if (index == upLoadList.size()) {
			Bundle bundle = new Bundle();
			bundle.putInt("health_record", health_record);
			bundle.putInt("uid", uid);
			bundle.putInt("type", type);
			goActivityForResult(EditPersonalPhotoActivity.class, 142, bundle);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; cancelled or failed results are ignored.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case ElvoniaResultContants.REQUEST_PICS:
				Bundle bundle=data.getExtras();
				mSelectedList= bundle.getStringArrayList("data");
				if (mSelectedList!=null) {
					// Upload resumes from the current index, so only images not yet uploaded are
					// sent.
					upLoadList.addAll(mSelectedList);
					uploadImg();
				}
				break;

			case 142:
				// The edit screen returned OK, so the result is passed on to this activity's
				// caller.
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static nested class that keeps an explicit reference to the activity instead of capturing it
	 * implicitly.
	 */
	static class UploadClickListener implements View.OnClickListener {
		final UploadPhotoActivity activity;

		UploadClickListener(UploadPhotoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// The picked paths come back in onActivityResult under request code REQUEST_PICS.
			activity.goGalleryActivityByMulte(30, ElvoniaResultContants.REQUEST_PICS);
		}
	}
}
