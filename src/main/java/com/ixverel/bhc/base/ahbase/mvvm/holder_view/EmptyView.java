/*
 * Inflates the empty-state layout into this LinearLayout and places its content block vertically
 * by setting that block's top margin. If BHCScreenUtils already holds a margin, it is applied at
 * once. Otherwise two pre-draw listeners record the root height and the content block height. The
 * first to see both heights positive computes the margin with saveHolderImgMarginTop, which also
 * stores it, and applies it. Because the value is kept in BHCScreenUtils, later EmptyView and
 * FailView instances reuse it without measuring.
 */
package com.ixverel.bhc.base.ahbase.mvvm.holder_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.databinding.BhcCmWidgetLayoutEmptyBinding;
import com.ixverel.bhc.base.utils.BHCScreenUtils;

public class EmptyView extends LinearLayout {
    private Context context;

    private int mTotalHeight;
    private int mFailWigetHeight;

    private boolean isAdjuested;
    private BhcCmWidgetLayoutEmptyBinding mBinding;
    private LinearLayout rootView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        // In the layout editor nothing is inflated and mBinding stays null.
        if(isInEditMode()){
            return;
        }

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bhc_cm_widget_layout_empty, this,true);

        int marginTop = BHCScreenUtils.getsHolderImgMarginTop();
        // Zero means no value is stored yet, so measuring runs again.
        if(marginTop != 0){
            adjustWidget(marginTop);
            return;
        }

        // This listener and the next one share mTotalHeight and mFailWigetHeight. Each one records
        // its own height, so whichever runs after both heights are known does the adjustment.
        ViewTreeObserver.OnPreDrawListener onGlobalLayoutListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mTotalHeight = mBinding.bhcCmWidgetIdRootView.getHeight();
                if (mTotalHeight > 0 && mFailWigetHeight > 0) {
                    mBinding.bhcCmWidgetIdRootView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // This flag makes the margin be applied once, even when both listeners see
                    // positive heights.
                    if (!isAdjuested) {
                        isAdjuested = true;
                        int marginTop = BHCScreenUtils.saveHolderImgMarginTop(mTotalHeight, mFailWigetHeight);
                        adjustWidget(marginTop);
                    }
                }
                // Returning true lets the current frame draw, and the new margin takes effect on
                // the next layout pass.
                return true;
            }
        };


        ViewTreeObserver.OnPreDrawListener layoutExceptionEmptyLisener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                mFailWigetHeight = mBinding.layoutExceptionEmpty.getHeight();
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
        mBinding.layoutExceptionEmpty.getViewTreeObserver().addOnPreDrawListener(layoutExceptionEmptyLisener);

    }


    /**
     * 调整组件的方法
     * @param marginTop
     */
    private void adjustWidget(int marginTop) {
        // The cast needs the content block's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.layoutExceptionEmpty.getLayoutParams();
        layoutParams.topMargin = marginTop;
        mBinding.layoutExceptionEmpty.setLayoutParams(layoutParams);

    }
}
