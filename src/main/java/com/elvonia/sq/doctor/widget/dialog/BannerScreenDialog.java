/*
 * Full-screen dialog that shows one banner image, sized from the screen width, with a close button
 * that slides down into place when the dialog appears. Taps on the image and the close button go
 * through onClick, which wraps them into a join point for onClickFiltered. That filter throttles
 * repeated taps per view and passes accepted ones to onClickBody. There, a tap on the image opens
 * WebActivity with the banner's fields, and a tap on the close button dismisses the dialog. The
 * bitmap is not loaded here: callers hand it in through setBitMap.
 */
package com.elvonia.sq.doctor.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.WebActivity;
import com.elvonia.sq.doctor.banner.BannerInfo;
import com.elvonia.sq.doctor.utils.ClickFilterHook;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BannerScreenDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Built once at class load and reused for every tap's join point.
     */
    private static JoinPoint.StaticPart sOnClickJoinPoint;

    static {
        initJoinPoint();
    }

    /**
     * Banner picture; it gets its bitmap only through setBitMap and also acts as the link to the
     * banner page.
     */
    private ImageView mNetImage;
    private ImageView mImageButtonClose;
    /**
     * Supplies the url type, page link and share fields read when the image is tapped; it is
     * dereferenced without a null check, so it must be non-null by then.
     */
    private BannerInfo mBannerInfo;

    private static void initJoinPoint() {
        Factory factory = new Factory("BannerScreenDialog.java", BannerScreenDialog.class);
        sOnClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.elvonia.sq.doctor.widget.dialog.BannerScreenDialog",
                        "android.view.View", "v", "", "void"), 71);
    }

    @Override
    public void onClick(View v) {
        // The join point carries v as its only argument, which the filter reads back to find the
        // view to throttle.
        JoinPoint point = Factory.makeJP(sOnClickJoinPoint, this, this, v);
        onClickFiltered(this, v, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Kept to build and start the WebActivity intent in onClickBody.
     */
    private Context mContext;

    public BannerScreenDialog(Context context, BannerInfo bannerInfo) {
        // initView must run here, because show() animates mImageButtonClose, which initView
        // assigns.
        super(context, R.style.BannerDialog);
        mContext = context;
        mBannerInfo = bannerInfo;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so the view carries no layout params of its own; setContentView
        // below supplies them.
        View view = mInflater.inflate(R.layout.dialog_banner_screen, null);
        mNetImage = (ImageView) view.findViewById(R.id.banner_img);
        mImageButtonClose = (ImageView) view.findViewById(R.id.banner_imgbtn_close);

        mImageButtonClose.setOnClickListener(this);
        mNetImage.setOnClickListener(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image is the screen width less a 35 dp margin on each side, and its height is 1.3
        // times its width: if the screen is 1000 px and dip2px(35) gives 50, the width is 900 and
        // the height is (int)(900 * 1.3) = 1170.
        params.width = BHCScreenUtils.getScreenWidth() -  BHCDensityUtils.dip2px(35) * 2;
        params.height = (int)(params.width * 1.3);
        mNetImage.setLayoutParams(params);

        // The back key cancels the dialog, but touches outside its content do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The content fills the whole dialog window, so the inflated layout itself decides where
        // the image sits.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setContentView(view, lp);
    }

    public void setBitMap(Bitmap bitmap) {
        mNetImage.setImageBitmap(bitmap);
    }

    /**
     * Runs only for taps the filter accepted; the dialog stays open after the web page is started,
     * and ids other than the two below are ignored.
     */
    private static void onClickBody(BannerScreenDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.banner_img: {
                // url type "2" banners are not opened in the web page
                if ("2".equals(dialog.mBannerInfo.getUrltype())) {
                    break;
                }
                // Passes the title, page link and share fields to WebActivity under fixed keys;
                // only activity_title maps an empty or null title to an empty string, while the
                // share fields go through as they are.
                Intent intent = new Intent(dialog.mContext, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activity_title",
                        TextUtils.isEmpty(dialog.mBannerInfo.getTitle()) ? "" : dialog.mBannerInfo.getTitle());
                bundle.putString("loading_weburl", dialog.mBannerInfo.getUrl());
                bundle.putString("share_title", dialog.mBannerInfo.getTitle());
                bundle.putString("share_content", dialog.mBannerInfo.getDescription());
                bundle.putString("share_picurl", dialog.mBannerInfo.getImage());
                bundle.putString("share_url", dialog.mBannerInfo.getShareurl());
                intent.putExtras(bundle);
                dialog.mContext.startActivity(intent);
                break;
            }
            case R.id.banner_imgbtn_close:
                // Closing is the only path in this method that dismisses the dialog.
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    // Drops rapid repeated clicks on the same view; keypad views always pass through
    private static void onClickFiltered(BannerScreenDialog dialog, View v, ClickFilterHook hook,
            ProceedingJoinPoint point) {
        // Raised before each call to onClickBody, so the catch block never runs the body twice for
        // one tap.
        boolean proceeded = false;
        try {
            View target = ClickFilterHook.getViewFromArgs(hook,
                    point.getArgs());
            if (target == null) {
                ElvoNiaLog.d("ClickFilterHook", "unknown type method, so proceed it");
                proceeded = true;
                onClickBody(dialog, v);
                return;
            }
            int id = target.getId();
            // Ids in this first group break out and reach the plain call after the switch,
            // bypassing the interval check.
            switch (id) {
                case R.id.flowTagId:
                case R.id.iv_accept_register_protocol:
                case R.id.iv_keyDelete:
                case R.id.layout_ablum_gridview_item:
                case R.id.my_iv_land_line_input_delete:
                case R.id.rl_resident_label_group:
                    break;
                default:
                    // The digit keys of both keypads run immediately on every press, so fast
                    // typing is never throttled.
                    switch (id) {
                        case R.id.my_tv_land_line_input_eight:
                        case R.id.my_tv_land_line_input_five:
                        case R.id.my_tv_land_line_input_four:
                        case R.id.my_tv_land_line_input_nine:
                        case R.id.my_tv_land_line_input_one:
                        case R.id.my_tv_land_line_input_seven:
                        case R.id.my_tv_land_line_input_six:
                        case R.id.my_tv_land_line_input_three:
                        case R.id.my_tv_land_line_input_two:
                        case R.id.my_tv_land_line_input_zero:
                            proceeded = true;
                            onClickBody(dialog, v);
                            return;
                        default:
                            switch (id) {
                                case R.id.tv_key0:
                                case R.id.tv_key1:
                                case R.id.tv_key2:
                                case R.id.tv_key3:
                                case R.id.tv_key4:
                                case R.id.tv_key5:
                                case R.id.tv_key6:
                                case R.id.tv_key7:
                                case R.id.tv_key8:
                                case R.id.tv_key9:
                                    proceeded = true;
                                    onClickBody(dialog, v);
                                    return;
                                default: {
                                    // Each view keeps its own last accepted tap time as a tag; a
                                    // missing tag means this is its first tap, which is always let
                                    // through and stamped.
                                    Long lastClickTime = (Long) target.getTag(R.string.single_click_key);
                                    if (lastClickTime == null) {
                                        ElvoNiaLog.d("ClickFilterHook", "第一次点击该view,直接执行");
                                        target.setTag(R.string.single_click_key,
                                                Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        onClickBody(dialog, v);
                                        return;
                                    }
                                    // A tap that canClick refuses is logged and dropped, and the
                                    // stamp is left as it was, so repeated fast taps cannot push
                                    // the window forward.
                                    if (ClickFilterHook.canClick(hook,
                                            lastClickTime)) {
                                        ElvoNiaLog.d("ClickFilterHook", "点击间隔足够长,直接执行");
                                        target.setTag(R.string.single_click_key,
                                                Long.valueOf(SystemClock.elapsedRealtime()));
                                        proceeded = true;
                                        onClickBody(dialog, v);
                                        return;
                                    }
                                    ElvoNiaLog.e("ClickFilterHook", "拦截快速点击事件, view id = " + target.getId());
                                    return;
                                }
                            }
                    }
            }
            proceeded = true;
            onClickBody(dialog, v);
        } catch (Throwable e) {
            ElvoNiaLog.logException(e);
            ElvoNiaLog.d("ClickFilterHook", e.getMessage());
            if (!proceeded) {
                onClickBody(dialog, v);
            }
        }
    }

    @Override
    public void show() {
        // Slides the close button from one of its own heights above its place (Y from -1.0 to 0.0
        // of its size) down to it over 1000 ms; setFillAfter keeps it at the end position.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,-1.0f,
                Animation.RELATIVE_TO_SELF,0.0f);
        ta.setDuration(1000);
        ta.setFillAfter(true);
        // Started on every call to show, so each showing replays the slide.
        mImageButtonClose.startAnimation(ta);
        super.show();
    }
}
