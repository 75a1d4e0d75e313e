/*
 * A LinearLayout that shows an error state with a message, an image and a retry button, and places
 * its error block with the same top-margin logic as EmptyView. A margin already stored in
 * BHCScreenUtils is applied at once. Otherwise pre-draw listeners measure the root and the error
 * block, and once both heights are positive the margin is computed, stored and applied. Callers
 * then fill the text and image through the IFailView setters and react to the button through
 * OnReloadListener.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.ahbase.mvvm.holder_view.api.IFailView;
import com.ixverel.bhc.base.databinding.BhcCmWidgetLayoutFailBinding;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

public class FailView extends LinearLayout implements IFailView {
    private Context context;

    private int mTotalHeight;
    private int mFailWigetHeight;

    private static final String TAG = "FailView";
    private boolean isAdjuested;
    private BhcCmWidgetLayoutFailBinding mBinding;

    public FailView(Context context) {
        this(context, null);
    }

    public FailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        // In the layout editor mBinding stays null, so the setters below would throw
        // NullPointerException there.
        if(isInEditMode()){
            return;
        }

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bhc_cm_widget_layout_fail, this,true);


        /**
         * 有marginTop缓存值，直接调整marginTop
         */
        int marginTop = BHCScreenUtils.getsHolderImgMarginTop();
        // A stored margin of 0 is read as missing, so measuring happens again.
        if(marginTop != 0){
            adjustWidget(marginTop);
            return;
        }

        /**
         * 没有缓存时，测量高度后初始化异常组件位置
         */
        ViewTreeObserver.OnPreDrawListener onGlobalLayoutListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mTotalHeight = mBinding.bhcCmWidgetIdRootView.getHeight();
                if (mTotalHeight > 0 && mFailWigetHeight > 0) {
                    mBinding.bhcCmWidgetIdRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // isAdjuested keeps a second listener from computing and applying the margin
                    // again.
                    if (!isAdjuested) {
                        isAdjuested = true;
                        int marginTop = BHCScreenUtils.saveHolderImgMarginTop(mTotalHeight, mFailWigetHeight);
                        adjustWidget(marginTop);
                    }
                }
                // Returning true lets the frame draw; the margin change is picked up on a later
                // layout.
                return true;
            }
        };


        ViewTreeObserver.OnPreDrawListener layoutExceptionEmptyLisener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                mFailWigetHeight = mBinding.layoutExceptionError.getHeight();
                if (mTotalHeight > 0 && mFailWigetHeight > 0) {
                    mBinding.bhcCmWidgetIdRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (!isAdjuested) {
                        isAdjuested = true;
                        int marginTop = BHCScreenUtils.saveHolderImgMarginTop(mTotalHeight, mFailWigetHeight);
                        adjustWidget(marginTop);
                    }
                }
                return true;
            }
        };


        mBinding.bhcCmWidgetIdRootView.getViewTreeObserver().addOnPreDrawListener(onGlobalLayoutListener);
        mBinding.layoutExceptionError.getViewTreeObserver().addOnPreDrawListener(layoutExceptionEmptyLisener);

    }


    /**
     * 调整组件的方法
     * @param marginTop
     */
    private void adjustWidget(int marginTop) {
        // The cast requires layoutExceptionError to sit in a FrameLayout, otherwise a
        // ClassCastException is thrown.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.layoutExceptionError.getLayoutParams();
        layoutParams.topMargin = marginTop;
        mBinding.layoutExceptionError.setLayoutParams(layoutParams);

    }

    /**
     * Each call replaces the button's click listener. The listener is captured as given, so
     * passing null causes a NullPointerException when the button is clicked.
     */
    public void setOnReloadListener(final OnReloadListener onReloadListener) {
        mBinding.bhcCmWidgetIdFailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadListener.onReload();
            }
        });
    }

    @Override
    public void setErrorMsg(String msg) {
        mBinding.bhcCmWidgetIdFailTv.setText(msg);
    }

    @Override
    public void setErrorMsg(NetResponseInfo e) {
        // The NetResponseInfo must not be null, because its message is read directly.
        mBinding.bhcCmWidgetIdFailTv.setText(e.getMessage());
    }

    @Override
    public void setErrorImg(int imgId) {
        // imgId must be a drawable resource id.
        mBinding.bhcCmWidgetIdFailIv.setImageResource(imgId);
    }
}
