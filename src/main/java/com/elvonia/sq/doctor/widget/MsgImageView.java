/*
 * Shows one image message in a chat row: a send-state indicator, either a failure icon or a
 * spinner, placed to the left of the picture. setData aligns the row left or right depending on
 * the sender, picks which indicator shows from the status codes, and asks the image loader for the
 * picture. An inner listener tags the picture view with the requested URI so callbacks for an
 * older request are ignored. Tapping the failure icon reports the row position to a resend
 * callback.
 */
package com.elvonia.sq.doctor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.callback.MsgReSendCallBack;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.elvonia.sq.doctor.utils.BitmapUtils;
import com.elvonia.sq.doctor.utils.SysUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MsgImageView extends LinearLayout {
    /**
     * Computed once when the class loads; integer division comes first, so a 1080 px screen gives
     * 216 * 2 = 432.
     */
    private final static int STRETCH_WIDTH = (SysUtils.getScreenSize(DoctorApplication.getApp())[0]) / 5 * 2;
    private int dp_6;
    private int dp_25;

    private ImageView imageView;
    private ImageView imageViewStatus;
    private ProgressBar progressBar;

    public MsgImageView(Context context) {
        super(context);
        init();
    }

    public MsgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.BOTTOM);
        setOrientation(LinearLayout.HORIZONTAL);
        dp_6 = (int) SysUtils.convertDpToPixel(6);
        dp_25 = (int) SysUtils.convertDpToPixel(25);
        // Weighted 5 and added last, so the picture fills the space to the right of the 25dp
        // indicators.
        LayoutParams paramsNIv = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 5f);
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(paramsNIv);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageViewStatus = new ImageView(getContext());
        LayoutParams paramsIv = new LayoutParams(dp_25, dp_25);
        // The 6dp right margin separates each indicator from the picture.
        paramsIv.setMargins(0, 0, dp_6, 0);

        imageViewStatus.setLayoutParams(paramsIv);
        imageViewStatus.setImageResource(R.drawable.icon_msg_send_fail_widget);
        imageViewStatus.setVisibility(GONE);
        // Adding order sets the visual order: status icon, spinner, then picture.
        addView(imageViewStatus);

        LayoutParams paramsBar = new LayoutParams(dp_25, dp_25);
        paramsBar.setMargins(0, 0, dp_6, 0);
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_circle_loading));
        progressBar.setLayoutParams(paramsBar);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        addView(imageView);
    }

    /**
     * The parent must be a FrameLayout, since its layout params are cast to that type, and url
     * must not be null.
     */
    public void setData(ImageLoader imageLoader, DisplayImageOptions netImageOptions
            , DisplayImageOptions localImageOptions, boolean isSelf, String url, int uploadTag, int status) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (isSelf) {
            lp.gravity = Gravity.RIGHT;
            imageView.setBackgroundResource(R.drawable.chat_me_pic_bg);
            // The first test wins: status 3 with uploadTag 0 hides both indicators instead of
            // showing failure.
            if (status == 0 || uploadTag == 0) {// 不显示发送状态
                imageViewStatus.setVisibility(GONE);
                progressBar.setVisibility(GONE);
            } else if (status == 3 || uploadTag == 2) {// 发送失败
                imageViewStatus.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
            } else {// 发送中
                imageViewStatus.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
            }
        } else {
            lp.gravity = Gravity.LEFT;
            imageView.setBackgroundResource(R.drawable.chat_other_pic_bg);// 设置背景图片
            imageViewStatus.setVisibility(GONE);
            progressBar.setVisibility(GONE);
        }
        setLayoutParams(lp);
        String uri;
        boolean isNet = (url.startsWith("http://") || url.startsWith("https://"));
        if (isNet) {
            uri = url;
        } else {
            uri = ImageDownloader.Scheme.FILE.wrap(url);
        }
        // Asks for a decoded bitmap sized toward a STRETCH_WIDTH square, with the option set
        // matching the source type.
        imageLoader.loadImage(uri, new ImageSize(STRETCH_WIDTH, STRETCH_WIDTH),
                isNet ? netImageOptions : localImageOptions,
                new MyImageLoadingListener(imageView, uri));
    }

    public void setMsgReSendListener(final MsgReSendCallBack reSendListener, final int position) {

        // Replaces any earlier click listener, and the position is captured at this call, so it
        // must be set again when the row is reused.
        imageViewStatus.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (reSendListener != null)
                    reSendListener.onReSendClick(position);
            }
        });
    }

    private class MyImageLoadingListener implements ImageLoadingListener {

        private ImageView imageView;
        private String uri;

        public MyImageLoadingListener(ImageView imageView, String uri) {
            this.imageView = imageView;
            this.uri = uri;
            // The tag marks the latest request; a callback whose URI no longer matches the tag
            // belongs to an earlier request and changes nothing.
            imageView.setTag(uri);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (imageUri.equals(imageView.getTag())) {
                // While loading, the height is fixed at STRETCH_WIDTH and the width wraps, so the
                // default image holds the space.
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = STRETCH_WIDTH;
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.ic_common_default);
                ElvoNiaLog.e("ImageLoadingListener", "onLoadingStarted loadedImage ---> uri" + uri + "\n imageView --->width：" + imageView.getWidth() + "  height：" + imageView.getHeight() + "\n LayoutParams --->width:" + imageView.getLayoutParams().width + "  height:" + imageView.getLayoutParams().height);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (imageUri.equals(imageView.getTag())) {
                // A failed load shows the default image passed through
                // BitmapUtils.getRoundedCornerBitmap.
                imageView.setImageBitmap(BitmapUtils.getRoundedCornerBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_common_default)));
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (imageUri.equals(imageView.getTag())) {
                imageView.setImageBitmap(loadedImage);
                ElvoNiaLog.e("ImageLoadingListener", "onLoadingComplete loadedImage ---> uri" + uri + "\n Bitmap --->width：" + loadedImage.getWidth() + " height:" + loadedImage.getHeight() + "\n imageView --->width：" + imageView.getWidth() + "  height：" + imageView.getHeight() + "\n LayoutParams --->width:" + imageView.getLayoutParams().width + "  height:" + imageView.getLayoutParams().height);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }


}
