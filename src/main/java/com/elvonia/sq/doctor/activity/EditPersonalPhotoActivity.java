/*
 * Shows a grid of a user's record attachments, fetched from the server, with a trailing add cell,
 * and lets the user upload gallery picks or delete existing images. Three lists are kept
 * index-aligned: urlAllList holds server URLs, listAttachment the matching Attachment records, and
 * adapterPicList the copy the adapter draws, refreshed through addData. Fetch and delete replies
 * arrive in onSuccess and onError, routed by the flag given to each request. Uploads use their own
 * callback, which chains one file after another by advancing index. The header's right button
 * toggles edit mode, which shows delete badges and stops taps from opening the viewer.
 */
package com.elvonia.sq.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.bean.Attachment;
import com.elvonia.sq.doctor.okhttputils.OkHttpController;
import com.elvonia.sq.doctor.okhttputils.callback.RequestCallback;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.okhttputils.request.JSONObjectRequest;
import com.elvonia.sq.doctor.okhttputils.request.UploadFileRequest;
import com.ixverel.bhc.base.ahnet.utils.ErrorCode;
import com.elvonia.sq.doctor.utils.Bimp;
import com.elvonia.sq.doctor.utils.ImageLoaderUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ActivityHeaderView;
import com.elvonia.sq.doctor.widget.ErrorView;
import com.ixverel.bhc.base.ahwidget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPersonalPhotoActivity extends BaseFragmentActivity{

    private MyGridView myGridView;
    private ArrayList<String> passPicList = new ArrayList<>();
    /**
     * What the grid draws, in cell order; addData replaces it wholesale. It must line up index for
     * index with listAttachment, because getView reads listAttachment's status at the same
     * position.
     */
    ArrayList<String> adapterPicList = new ArrayList<>();
    private ArrayList<Integer> adapterIdList = new ArrayList<>();
    /**
     * Local paths picked from the gallery, uploaded one at a time in list order.
     */
    private ArrayList<String> upLoadList = new ArrayList<>();
    private MyGridiewAdapter adapter;
    private ArrayList<String> picUrL = new ArrayList<String>();
    private ArrayList<String> picUrLALL = new ArrayList<String>();
    private ArrayList<String> picOld = new ArrayList<String>();
    /**
     * Position in upLoadList of the file being uploaded; it is advanced only after a successful
     * upload.
     */
    private int index;
    private int health_record;
    private int uid;
    private int type;
    /**
     * When true, cells show delete badges and a tap on an image does not open the viewer;
     * ItemClickListener reads it.
     */
    boolean edit;
    /**
     * Server URLs of the attachments, in the same order as listAttachment; DelImageClickListener
     * reads both lists at a cell's position.
     */
    ArrayList<String> urlAllList = new ArrayList<String>();
    List<Attachment> listAttachment;
    /**
     * Mirrors edit and decides which way the right header button toggles.
     */
    private boolean isShow;
    /**
     * Cell position of the pending delete, read back when the deleteAttachment reply arrives.
     */
    private int imgPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_personal_photo);
        listAttachment = new ArrayList<>();
        // Without extras the ids stay 0, and the requests are sent with 0 for user and type.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            health_record = bundle.getInt("health_record", 0);
            type = bundle.getInt("type", 0);
            uid = bundle.getInt("uid", 0);
        }
        // initView must run first, because getAttachments switches the grid and error view that
        // initView looks up.
        initView();
        getAttachments();
        initListener();
    }

    private void initListener() {
        headerView.setOnHeaderListener(new ActivityHeaderView.HeaderEventListener() {
            @Override
            public void onEvent(ActivityHeaderView.Component component, String... args) {
                switch (component) {
                    case LEFT:
                        // Reports RESULT_OK to the caller whenever the screen is left through the
                        // back arrow.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case RIGHT:
                        // Toggles between view and edit mode; redrawing the grid is what shows or
                        // hides the delete badges, since getView reads edit.
                        if (!isShow) {
                            isShow = true;
                            edit = true;
                            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.finish);
                            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            isShow = false;
                            edit = false;
                            headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.edit);
                            headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }, true);
    }

    private void initView() {
        headerView = (ActivityHeaderView) findViewById(R.id.include_health_recode_attachment);
        headerView.setTitle(R.string.upload_record);
        headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.edit);
        headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);

        myGridView = (MyGridView) findViewById(R.id.mygridview_attachment_container);
        errorView = (ErrorView) findViewById(R.id.ev_get_attachment);
        adapter = new MyGridiewAdapter(this);
        myGridView.setAdapter(adapter);
    }

    /**
     * Sends a delete request for one attachment. The reply arrives in onSuccess or onError under
     * the flag deleteAttachment, where the dialog is dismissed and, on success, the entry at
     * imgPosition is dropped.
     */
    final void delImg(final String url,final int id,final int position) {
        showLoadingDialog(R.string.subminting_tip);
        // Only one position is stored, so the reply handler removes whatever position the most
        // recent call stored.
        imgPosition = position;
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/healthrecords/deleteAttachment/"))
                .addParams("user", String.valueOf(uid))
                .addParams("type", String.valueOf(type))
                .addParams("attachment", String.valueOf(id))
                .addParams("url",url)
                .flag("deleteAttachment")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //多图列表数据返回
            case 116:
                // 116 is the request code that ItemClickListener passes when the add cell is
                // tapped.
                Bundle extras = data.getExtras();
                mSelectedList = extras.getStringArrayList("data");
                // A missing list becomes empty, so uploadImg finds nothing to send and only resets
                // its state.
                if (mSelectedList == null) {
                    mSelectedList = new ArrayList<String>();
                }
                // Leaves edit mode before the upload, so the grid comes back without delete
                // badges.
                isShow = false;
                edit = false;
                headerView.setText(ActivityHeaderView.Component.RIGHT, R.string.edit);
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
                upLoadList.clear();
                upLoadList.addAll(mSelectedList);
                // Restarts the upload chain from the first picked file.
                index = 0;
                uploadImg();
                break;
        }
    }

    /**
     * Holds the three image views of one cell; getView builds a new one on every call.
     */
    public class ViewHolder {
        public ImageView image;
        public ImageView delImage;
        public ImageView errorImg;
    }

    /**
     * Draws adapterPicList plus, while fewer than 30 images are shown, a trailing add cell.
     * getItem and getItemId carry no data, so a cell's meaning comes from its position alone.
     */
    public class MyGridiewAdapter extends BaseAdapter {

        /**
         * Appends the given ids to adapterIdList; null is ignored.
         */
        public void addDataId(ArrayList<Integer> choosedImgId){
            if (choosedImgId!=null){
                adapterIdList.addAll(choosedImgId);
            }
        }

        /**
         * Replaces the whole shown list with the given one and redraws; null leaves everything
         * unchanged.
         */
        public void addData(ArrayList<String> choosedImgPaths) {
            if (choosedImgPaths != null) {
                adapterPicList.clear();
                adapterPicList.addAll(choosedImgPaths);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Removes the cell at index from the shown list and from the gallery selection if it is
         * there. When urlAllList is not empty, it also removes index from urlAllList and
         * listAttachment, so the lists stay aligned.
         */
        public void removeItem(final int index) {
            if (mSelectedList != null && mSelectedList.contains(adapterPicList.get(index))) {
                mSelectedList.remove(adapterPicList.get(index));
            }
            adapterPicList.remove(index);
            if (urlAllList!=null&&urlAllList.size()>0){
                urlAllList.remove(index);
                listAttachment.remove(index);
            }
            this.notifyDataSetChanged();
        }

        /**
         * Removes by value: a path without http: or https: is taken from urlAllList, and a web URL
         * from passPicList. Either way the first equal entry is removed from adapterPicList.
         */
        public void removeItem(String stringPath) {
            if (!stringPath.contains("http:") && !stringPath.contains("https:")) {
                urlAllList.remove(stringPath);
            }else{
                passPicList.remove(stringPath);
            }
            adapterPicList.remove(stringPath);
            this.notifyDataSetChanged();
        }

        public void replaceItem(final int index, String imgPath) {
            adapterPicList.set(index, imgPath);
            this.notifyDataSetChanged();
        }

        private LayoutInflater inflater;

        public MyGridiewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // At 30 images, the same 30 passed to goGalleryActivityByMulte, no add cell is
            // appended. For example, 3 images give 4 cells, the fourth being the add cell, while
            // 30 images give 30 cells.
            if (adapterPicList.size() == 30) {
                return adapterPicList.size();
            }
            return adapterPicList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call and convertView is not reused, so each call
            // also attaches new listeners bound to this position.
            View view = inflater.inflate(R.layout.item_health_recode_img, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.iv_item_image);
            holder.delImage = (ImageView) view.findViewById(R.id.iv_dele_img);
            holder.errorImg = (ImageView) view.findViewById(R.id.iv_error_img);
            // The header's right button is hidden while there is nothing to edit; this check runs
            // for every cell drawn.
            if (adapterPicList.size() == 0) {
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.GONE);
            } else {
                headerView.setVisibility(ActivityHeaderView.Component.RIGHT, View.VISIBLE);
            }
            if (edit) {
                // Only image cells are made visible here; the add cell keeps the badge visibility
                // set in the layout.
                if (position<adapterPicList.size()) {
                    holder.delImage.setVisibility(View.VISIBLE);
                }
            } else {
                holder.delImage.setVisibility(View.GONE);
            }

            // A position equal to the list size is the trailing add cell.
            if (position == adapterPicList.size()) {
                holder.image.setImageResource(R.drawable.add_the_pic);
            } else {
                // Reads listAttachment at the same position, so that list must be at least as long
                // as the shown list; status 2 turns on the error overlay.
                if (listAttachment.get(position).status==2){
                    holder.errorImg.setVisibility(View.VISIBLE);
                }
                // Web URLs go straight to ImageLoader; anything else is treated as a local path.
                if (adapterPicList.get(position).contains("http:") || adapterPicList.get(position).contains("https:")) {
                    ImageLoader.getInstance().displayImage(adapterPicList.get(position),
                            holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                } else {
                    ImageLoader.getInstance().displayImage("file:///" + adapterPicList.get(position),
                            holder.image, ImageLoaderUtils.getInstance().getADSAvatarDisplatOption());
                    try{
                        Bitmap bmBitmap = Bimp.revitionImageSize(adapterPicList.get(position));
                        holder.image.setImageBitmap(bmBitmap);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            // Both listeners capture this position; DelImageClickListener later reads urlAllList
            // and listAttachment at it.
            holder.delImage.setOnClickListener(new DelImageClickListener(EditPersonalPhotoActivity.this, position));
            view.setOnClickListener(new ItemClickListener(EditPersonalPhotoActivity.this, position));
            return view;
        }
    }

    private void getAttachments() {
       // Hides the grid and shows the loading state until the reply arrives.
       myGridView.setVisibility(View.GONE);
        errorView.setMode(ErrorView.ErrorMode.MODE_LOADING);
        // The reply comes back through onSuccess or onError with the flag getAttachments.
        call = OkHttpController.getJsonObjectRequest()
                .post()
                .url(getGeneralUrl("/healthrecords/getAttachments/"))
                .addParams("user", String.valueOf(uid))
                .addParams("type", String.valueOf(type))
                .flag("getAttachments")
                .builder().enqueue(simpleWrapsRequestCallback);
        addCall(call);
    }

    @Override
    protected void onSuccess(String url, String flag, Object[] args, JSONObject response) {
        super.onSuccess(url, flag, args, response);
        // Replies without a flag are not handled here.
        if (flag == null) {
            return;
        }
        switch (flag) {
            case "getAttachments":
                try {
                    // Status 1 parses the list; any other status shows the grid as it is, with no
                    // message.
                    if (response.getInt("status") == 1) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        parseJsonArray(jsonArray);
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                                myGridView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A malformed reply is handed to ResponseErrorRunnable as an ERROR_RESPONSE.
                    runOnUiThread(new ResponseErrorRunnable(isInited, new RequestException(ErrorCode.ERROR_RESPONSE, getString(R.string.jsonException))));
                }
                break;
            case "deleteAttachment":
                String msg = "";
                try {
                    // The dialog opened by delImg is dismissed before the reply is inspected, so
                    // it closes even if reading the status throws.
                    postDismissDialog(-3);
                    if (response.getInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the entry at imgPosition from both server lists, then
                                // copies urlAllList into the adapter, so all three lists stay
                                // aligned.
                                if (adapter!=null){
                                    urlAllList.remove(imgPosition);
                                    listAttachment.remove(imgPosition);
                                    adapter.addData(urlAllList);
                                }

                            }

                        });
                        // The server message is toasted in both branches.
                        msg = response.optString("msg");
                        postToast(msg);
                    }else{
                        msg = response.optString("msg");
                        postToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    postToast(e.getMessage());
                }
                break;
        }

    }

    @Override
    protected void onError(String url, String flag, Object[] args, RequestException e) {
        super.onError(url, flag, args, e);
        if (flag == null) {
            return;
        }
        switch (flag) {
            // A failed fetch only shows a toast here.
            case "getAttachments":
                postToast(e.getMessage());
                break;
            case "deleteAttachment":
                // Closes the dialog opened by delImg before the error toast.
                postDismissDialog(-3);
                postToast(e.getMessage());
                break;
        }


    }

    /**
     * Builds one Attachment per element, in server order. The opt getters fall back to defaults
     * for missing keys, while an element that is not an object throws JSONException to the
     * caller's handler.
     */
    private void parseJsonArray(JSONArray jsonArray) throws JSONException {
        listAttachment.clear();
        picOld.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            Attachment attachment = new Attachment();
            JSONObject obj = jsonArray.getJSONObject(i);
            attachment.id = obj.optInt("id");
            attachment.url = obj.optString("url");
            attachment.status = obj.optInt("status");
            listAttachment.add(attachment);
        }
        // urlAllList receives each url in the same order, so index i names the same attachment in
        // both lists.
        for (int i = 0; i < listAttachment.size(); i++) {
            urlAllList.add(listAttachment.get(i).url);
        }
        // The views and the adapter are touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                errorView.setMode(ErrorView.ErrorMode.MODE_NORMAL);
                myGridView.setVisibility(View.VISIBLE);
                adapter.addData(urlAllList);
            }

        });
    }

    /**
     * Uploads upLoadList at index and relies on parseImageData to advance index and call back in
     * for the next file. For example, with 3 picks it runs for index 0, 1 and 2, and stops after
     * the third success leaves index at 3.
     */
    protected void uploadImg() {
        // Reached when called with nothing left, such as an empty selection; the normal chain
        // stops in parseImageData before getting here.
        if (index >= upLoadList.size()) {
            resetPicSumitStatus();
            return;
        }
        // A compression failure stops the whole chain with a toast, and the files after this one
        // are not sent.
        String filePatch = SysUtils.compressUploadImage(upLoadList.get(index), false);
        if (TextUtils.isEmpty(filePatch)) {
            postDismissDialog(-3);
            postToast(R.string.get_photo_fail);
            return;
        }
        // The dialog is posted to the UI thread because uploadImg is also entered from the upload
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showLoadingDialog(R.string.submit_ing);
            }
        });
        call = OkHttpController.getUploadFileRequest()
                .uploadFile(filePatch)
                .post()
                .url(getGeneralUrl("/healthrecords/addAttachment/"))
                .addParams("health_record", String.valueOf(health_record))
                .addParams("user", String.valueOf(uid))
                .addParams("type", String.valueOf(type))
                .builder().enqueue(new RequestCallback<JSONObject>() {
            @Override
            public void onBefore(String url, Call call) {

            }

            @Override
            public void onProgress(final double progress, final long dealNum, final long totalNum, boolean done) {

            }

            @Override
            public void onSuccess(String url, String flag, JSONObject response) {
                // The dialog is closed once the last file's reply arrives; with 3 files, that is
                // when index is 2.
                if (index == upLoadList.size() - 1) {
                    postDismissDialog(-3);
                }
                try {
                    String msg = response.optString("msg");
                    // A status other than 1 closes the dialog and shows the message. index is not
                    // advanced, so the remaining files are not uploaded.
                    if (response.getInt("status") == 1) {
                        // On success parseImageData records the file and moves on to the next.
                        parseImageData(response.optJSONObject("data"));
                    } else {
                        postDismissDialog(-3);
                        postToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    postDismissDialog(-3);
                    postToast(getString(R.string.jsonException));
                }
            }

            @Override
            public void onError(String url, String flag, RequestException e) {
                // A failed request ends the chain, and index stays on the file that failed.
                postDismissDialog(-3);
                postToast(e.getMessage());
            }

            @Override
            public void onNetworkError(String url, String flag) {

            }

            @Override
            public void onVerifyFail(String url, RequestException e) {
                // Only the dialog is closed.
                postDismissDialog(-3);
            }

            @Override
            public void onCheckNewVersion(String url, JSONObject response) {

            }
        });
    }

    /**
     * Reads the new attachment's url and id from the reply and appends it to listAttachment and
     * urlAllList on the UI thread, then pushes the list to the adapter. Afterwards it advances
     * index and starts the next upload if any files remain.
     */
    protected void parseImageData(final JSONObject jsonObject) {
        final String imgurl = jsonObject.optString("url");
        int id = jsonObject.optInt("attachment");
        final Attachment attachment = new Attachment();
        attachment.id = id;
        attachment.url = imgurl;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listAttachment.add(attachment);
                urlAllList.add(imgurl);
                adapter.addData(urlAllList);
            }
        });
        // index is advanced outside the posted Runnable, so the next upload starts without waiting
        // for the grid update.
        index++;
        if (index < upLoadList.size()) {
            uploadImg();
        }
    }

    /**
     * Returns the upload counter to 0 and empties picUrL and picUrLALL.
     */
    private void resetPicSumitStatus() {
        index = 0;
        picUrL.clear();
        picUrLALL.clear();
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK for the caller, as the header back arrow does.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }
}
