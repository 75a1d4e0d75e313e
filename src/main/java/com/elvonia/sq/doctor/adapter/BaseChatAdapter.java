/*
 * Base RecyclerView adapter for chat message lists, holding the shared message list and the image,
 * voice, picture-viewer and upload behaviour that subclasses bind into their view holders. Images
 * go through loadImage with two Universal Image Loader option sets whose pre-processor scales each
 * bitmap to a bounded size and rounds its corners. Voice and image clicks first pass a quick-click
 * filter, then either toggle the canPlay flags across the list or open the picture viewer with
 * every picture in the chat. Upload callbacks switch to the UI thread, write the finished message
 * back into the list and then notify the registered AdapterUploadCallBack.
 */
package com.elvonia.sq.doctor.adapter;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.elvonia.sq.doctor.Account;
import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;
import com.elvonia.sq.doctor.activity.PictureViewerActivity;
import com.elvonia.sq.doctor.callback.AdapterUploadCallBack;
import com.elvonia.sq.doctor.callback.ChatAdapterFuctionCallBack;
import com.elvonia.sq.doctor.callback.ChatUploadCallback;
import com.elvonia.sq.doctor.callback.MsgReSendCallBack;
import com.elvonia.sq.doctor.contants.SendType;
import com.elvonia.sq.doctor.dao.bean.IMessageRebuild;
import com.ixverel.bhc.base.ahnet.exception.RequestException;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.elvonia.sq.doctor.widget.ChatEditView;
import com.elvonia.sq.doctor.widget.MsgImageView;
import com.elvonia.sq.doctor.widget.voiceplayview.VoicePlayView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatAdapter<E extends IMessageRebuild, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 计算限制矩形大小
     */
    protected final static int STRETCH_WIDTH = SysUtils.getScreenSize(DoctorApplication.getApp())[0] / 5 * 2;
    /**
     * Static, so it is shared by every adapter instance and overwritten by each constructor
     * through computerRounderRadiusByResolution.
     */
    protected static int rounderRadius=0;//计算圆角矩形半径
    protected ImageLoader imageLoader;
    protected DisplayImageOptions netImageOptions;//加载普通图片，网络图片
    protected DisplayImageOptions localImageOptions;//加载本地图片

    /**
     * Scales the decoded bitmap so its longer side equals STRETCH_WIDTH while keeping the aspect
     * ratio, then masks it to a rounded rectangle; with STRETCH_WIDTH 432 an 800x400 image becomes
     * 432x216, a 300x600 one 216x432 and any square 432x432. Smaller images are enlarged the same
     * way.
     */
    protected BitmapProcessor bitmapProcessor = new BitmapProcessor() {

        @Override
        public Bitmap process(Bitmap originalBitmap) {
                Bitmap result = null;
                int w = originalBitmap.getWidth();
                int h = originalBitmap.getHeight();
                int scaleW = 0, scaleH = 0;
                if (w > h) {
                    scaleW = STRETCH_WIDTH;
                    scaleH = (int) (h * 1f * scaleW / w);// 换算高度
                } else if (w < h) {
                    scaleH = STRETCH_WIDTH;
                    scaleW = (int) (w * 1f * scaleH / h);// 换算宽度
                } else {
                    scaleW = STRETCH_WIDTH;
                    scaleH = STRETCH_WIDTH;
                }
                // 创建位图
                result = Bitmap.createBitmap(scaleW, scaleH, Bitmap.Config.ARGB_8888);

            Canvas cvs = new Canvas(result);
            Paint paint = new Paint();
            Rect destRect = new Rect(0, 0, scaleW, scaleH);
            RectF rect = new RectF(new Rect(0, 0, scaleW, scaleH));

            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent before the mask is drawn.
            cvs.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            cvs.drawRoundRect(rect, rounderRadius, rounderRadius, paint);
            // SRC_IN draws the image only where the black rounded rectangle is already opaque,
            // which removes the corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Rect sourceRect = new Rect(0, 0, scaleW, scaleH);
            // 抗锯齿
            cvs.drawBitmap(Bitmap.createScaledBitmap(originalBitmap, scaleW, scaleH, true), sourceRect, destRect, paint);
            return result;
        }
    };
    /**
     * An empty state array matches every state, so each of these holds one colour for all states.
     */
    protected final ColorStateList otherLinkColor = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.parseColor("#0079ff")});
    protected final ColorStateList selfLinkColor = new ColorStateList(new int[][]{new int[0]}, new int[]{Color.parseColor("#80e9ff")});
    protected BaseFragmentActivity baseFragmentActivity;
    /**
     * Used as passed in rather than copied, so the caller and the adapter share one list, and the
     * positions used by the listeners index into it.
     */
    protected List<E> data;
    protected int otherColor;
    protected int selfColor;
    protected Account account;
    protected AdapterUploadCallBack adapterUploadCallBack;
    protected MsgReSendCallBack reSendCallBack;
    protected ChatAdapterFuctionCallBack fuctionCallBack;
    protected ChatEditView chatEditView;
    protected boolean isSelecteMode=false;
    protected ArrayList<E> selectList=new ArrayList<>();
    /**
     * Bound to the thread that builds the adapter and used to post the delayed voice state change
     * back to it.
     */
    private Handler handler=new Handler();


    public BaseChatAdapter(BaseFragmentActivity baseFragmentActivity, List<E> data, ChatEditView chatEditView) {
        this.baseFragmentActivity = baseFragmentActivity;
        this.data = data;
        this.chatEditView = chatEditView;
        account = DoctorApplication.getApp().getAccount();
        otherColor = baseFragmentActivity.getResources().getColor(R.color.chat_other_msg_text_color);
        selfColor =baseFragmentActivity.getResources().getColor(R.color.chat_self_msg_text_color);
        computerRounderRadiusByResolution();
        imageLoader=ImageLoader.getInstance();
        // The two option sets differ only in disk caching: netImageOptions caches on disk,
        // localImageOptions does not; both cache in memory and use the rounding pre-processor.
        netImageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565) // 使用RGB_565作为位图的解码器
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY) // 图像将完全按比例缩小的目标大小
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .preProcessor(bitmapProcessor)
                .build();
        localImageOptions=new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565) // 使用RGB_565作为位图的解码器
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY) // 图像将完全按比例缩小的目标大小
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .preProcessor(bitmapProcessor)
                .build();

    }

    /**
     * Picks a corner radius from the screen density value: below 250 gives 10, below 350 gives 15,
     * anything higher 20; a density of 320 therefore gives 15.
     */
    private void computerRounderRadiusByResolution(){
        float density= SysUtils.getScreenDensity(DoctorApplication.getApp());
        if(density<250){
            rounderRadius=10;
        }else if(density<350){
            rounderRadius=15;
        }else{
            rounderRadius=20;
        }
    }

    protected void loadImage(MsgImageView msgImageView,boolean isSelf,String url,int uploadTag,int status){
        // Only delegates, supplying the adapter's shared loader and both option sets together with
        // the message's URL, upload tag and status.
        msgImageView.setData(imageLoader,netImageOptions,localImageOptions,isSelf,url,uploadTag,status);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as IDs, so an item's ID changes whenever items before it are inserted or
        // removed.
        return position;
    }

    public void setIsSelectedMode(boolean isSelecteMode){
        this.isSelecteMode=isSelecteMode;
    }
    public ArrayList<E> getSelectList() {
        return selectList;
    }
    public void setSelectList(ArrayList<E> selectList) {
        this.selectList = selectList;
    }

    public void setAdapterUploadCallBack(AdapterUploadCallBack adapterUploadCallBack) {
        this.adapterUploadCallBack = adapterUploadCallBack;
    }

    public void setAdapterMsgReSendCallBack(MsgReSendCallBack reSendCallBack){
        this.reSendCallBack=reSendCallBack;
    }

    public void setChatAdapterFuctionCallBack(ChatAdapterFuctionCallBack fuctionCallBack){
        this.fuctionCallBack=fuctionCallBack;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 释放所有正在使用语音的适配器
     */
    public void releaseVoicePlayer() {
        // Clears the playing flag on every voice message, then refreshes all rows so their views
        // show the stopped state.
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).voice) && data.get(i).canPlay) {
                data.get(i).canPlay = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Click filter: whitelisted views always pass, other views are blocked
     * when clicked again too quickly.
     */
    private static boolean passClickFilter(ClickFilterHook hook, View v) {
        // Resolves the clicked view through the hook; when none is found the click is let through.
        View view = ClickFilterHook.getViewFromArgs(hook,
                new Object[]{v});
        if (view == null) {
            Log.d("ClickFilterHook", "unknown type method, so proceed it");
            return true;
        }
        // These navigation and album item IDs skip the interval check entirely.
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
                return true;
            default:
                // Time of the last accepted click on this view, stored in its tag under
                // single_click_key as elapsedRealtime milliseconds.
                Long lastClickTime = (Long) view.getTag(R.string.single_click_key);
                if (lastClickTime == null) {
                    Log.d("ClickFilterHook", "\u7b2c\u4e00\u6b21\u70b9\u51fb\u8be5view,\u76f4\u63a5\u6267\u884c");
                    // First click on this view: record the time and allow it.
                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    return true;
                }
                if (ClickFilterHook.canClick(hook,
                        lastClickTime)) {
                    Log.d("ClickFilterHook", "\u70b9\u51fb\u95f4\u9694\u8db3\u591f\u957f,\u76f4\u63a5\u6267\u884c");
                    // The time is refreshed only on accepted clicks, so blocked taps do not extend
                    // the waiting period.
                    view.setTag(R.string.single_click_key, Long.valueOf(SystemClock.elapsedRealtime()));
                    return true;
                }
                Log.e("ClickFilterHook", "\u62e6\u622a\u5feb\u901f\u70b9\u51fb\u4e8b\u4ef6, view id = " + view.getId());
                // Too soon after the last accepted click, so the click is dropped.
                return false;
        }
    }

    /**
     * Toggles playback of one voice message when its view is tapped.
     */
    protected class VoiceClickedListener implements View.OnClickListener{
        IMessageRebuild message;

        public VoiceClickedListener(IMessageRebuild message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            boolean proceeded = false;
            // If the filter throws before the action starts, the action still runs so a filter
            // failure never swallows the click; once the action has started, proceeded keeps it
            // from running a second time.
            try {
                if (passClickFilter(hook, v)) {
                    proceeded = true;
                    playVoice();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    playVoice();
                }
            }
        }

        private void playVoice() {
            // Read before the loop below, which also clears this message's flag if it is playing;
            // tapping a playing message therefore only stops it, while tapping a stopped one stops
            // all others and then starts it.
            final boolean play = !message.canPlay;
            for (int i = 0; i < data.size(); i++) {
                if (!TextUtils.isEmpty(data.get(i).voice) && data.get(i).canPlay) {
                    data.get(i).canPlay = false;
                    notifyItemChanged(i);
                }
            }
            //延迟100ms再更新状态
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (play) {
                        message.canPlay = true;
                        notifyDataSetChanged();
                    }
                }
            }, 100);
        }
    }

    protected class PlayerClickedListener implements VoicePlayView.VoicePlayerListener {
        public IMessageRebuild message;

        public PlayerClickedListener(IMessageRebuild message) {
            this.message = message;
        }

        @Override
        public void onStop() {
            // Keeps the message flag in step with the player when playback ends, so the next tap
            // starts it again.
            message.canPlay = false;
        }
    }

    protected class ImageClickedListener implements View.OnClickListener {
        /**
         * Position in data of the tapped image.
         */
        private int position;

        public ImageClickedListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            ClickFilterHook hook = ClickFilterHook.aspectOf();
            boolean proceeded = false;
            try {
                if (passClickFilter(hook, v)) {
                    proceeded = true;
                    showPictures();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.d("ClickFilterHook", String.valueOf(e.getMessage()));
                if (!proceeded) {
                    showPictures();
                }
            }
        }

        private void showPictures() {
            //查看大图
            if(data==null){
                return;
            }
            // URL at the tapped position; the viewer's start index is found by matching it in the
            // loop below.
            String imageUrl=data.get(position).pic;
            Bundle pictureViewerBundle = new Bundle();
            pictureViewerBundle.putSerializable("picture_viewer_type", PictureViewerActivity.ViewerType.Picture_Browse);
            ArrayList<String> picList=new ArrayList<String>();
            int index=0;
            String indexImg=null;
            // Collects every non-empty picture URL in list order, and with duplicate URLs the
            // index ends on the last match; pictures at positions 1, 3 and 4 with position 3
            // tapped give a list of three and index 1.
            for(int i=0;i<data.size();i++){
                if(!TextUtils.isEmpty(data.get(i).pic)){
                    indexImg=data.get(i).pic;
                    picList.add(indexImg);
                    if(imageUrl.equals(indexImg)){
                        index=picList.size()-1;
                    }
                }
            }
            pictureViewerBundle.putStringArrayList("picture_viewer_pics",picList);
            pictureViewerBundle.putInt("picture_viewer_index",index);
            // Viewer type, URL list and start index all travel to PictureViewerActivity in this
            // bundle.
            baseFragmentActivity.goActivity(pictureViewerBundle,PictureViewerActivity.class);
        }
    }

    /**
     * 上传图片，音频，视频时的回调
     */
    protected class UploadFileCallback implements ChatUploadCallback {
        public SendType sendType;
        private IMessageRebuild msg;
        private String localPath;
        /**
         * Index in data that receives the finished message on success.
         */
        private int position;
        private int seconds;

        public UploadFileCallback(SendType sendType, IMessageRebuild msg, String localPath, int position, int... seconds) {
            this.sendType = sendType;
            this.position = position;
            this.msg = msg;
            this.localPath = localPath;
            // A call with no trailing arguments leaves seconds at 0, and any values after the
            // first are ignored.
            if (seconds != null && seconds.length > 0) {
                this.seconds = seconds[0];
            }
        }

        @Override
        public void onUploadSuccess(final String url) {
            // runOnUiThread runs the list and view updates on the main thread whichever thread
            // reports the result.
            baseFragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    msg.msgUploadTag=0;//完成
                    // Writes the message back at its original position with an unchecked cast to E
                    // and refreshes the list before the listener is told.
                    data.set(position, (E) msg);
                    notifyDataSetChanged();
                    //重新更新处理完的数据
                    adapterUploadCallBack.onSuccess(sendType, url, localPath, seconds, msg);
                }
            });
        }

        @Override
        public void onUploadError(final RequestException e) {
            baseFragmentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On failure only the listener is told; the message and list are left
                    // unchanged.
                    adapterUploadCallBack.onFail(e, msg);
                }
            });
        }
    }
}
