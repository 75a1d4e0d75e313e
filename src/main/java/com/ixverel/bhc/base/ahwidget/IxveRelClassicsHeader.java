/*
 * A pull-to-refresh header for the SmartRefreshLayout library that inflates a bound layout and
 * only swaps its title text as the refresh moves through its states. All three constructors call
 * initView, which fills a five-entry text array indexed pull, release, refreshing, success,
 * failure. onStateChanged picks entries 0 to 2 and onFinish picks 3 or 4, while setDisplayText
 * swaps the whole array for strings from resources. The drag, move and animation callbacks do
 * nothing, so the header's look does not change with drag distance.
 */
package com.ixverel.bhc.base.ahwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.ixverel.bhc.base.R;
import com.ixverel.bhc.base.databinding.BhcCmRefreshHeaderBinding;
import com.ixverel.bhc.base.utils.BHCContextCompat;

/**
 * 描述：自定义刷新头部
 */
public class IxveRelClassicsHeader extends LinearLayout implements RefreshHeader {

    /**
     * Gives access to the title text view; it is set in initView, so it exists before any refresh
     * callback can run.
     */
    private BhcCmRefreshHeaderBinding mBinding;
    /**
     * Must keep exactly five entries in a fixed order, because onStateChanged and onFinish read
     * them by index.
     */
    private String mDisplayText[];

    public IxveRelClassicsHeader(Context context) {
        super(context);
        initView(context);
    }

    public IxveRelClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IxveRelClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setGravity(Gravity.CENTER);

        // Passing this with attachToParent true adds the inflated layout as a child of this
        // LinearLayout, which the gravity above then centers.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bhc_cm_refresh_header, this, true);
        // Order is pull, release, refreshing, success, failure, matching indices 0 to 4 used
        // below.
        mDisplayText = new String[]{"下拉可以刷新","松开立即刷新","正在刷新中","刷新成功","刷新失败"};
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header view handed to the library is this layout itself.
        return this;
    }

    /**
     * 是否支持水平方向的拖动
     * @return true - 拖动会触发 {@link IxveRelClassicsHeader#onHorizontalDrag(float, int, int)}
     */
    @Override
    public boolean isSupportHorizontalDrag(){
        return false;
    }

    /**
     * 和{@link IxveRelClassicsHeader#isSupportHorizontalDrag}有关，水平方向的拖动
     *
     * @param percentX 水平方向的百分比
     * @param offsetX 水平方向的像素
     * @param offsetMax 水平最大偏移量
     */
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax){

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        //开始初始化
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        //根据不同的结果来显示不同的文字
        if (success){
            mBinding.tvBhcCmRefreshHeaderTitle.setText(mDisplayText[3]);
        }else {
            mBinding.tvBhcCmRefreshHeaderTitle.setText(mDisplayText[4]);
        }
        // The returned number is the delay in milliseconds before the layout finishes closing,
        // which keeps the success or failure text on screen for half a second.
        return 500;
    }

    /**
     * 根据新的状态显示对应的文字
     *
     * @param refreshLayout 刷新布局
     * @param oldState 老的状态
     * @param newState 新的状态
     */
    @Override
    @SuppressLint("switchCase")
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        //下拉可以刷新
        switch (newState){
            // None falls through to the pull case, so when the layout returns to idle the text is
            // reset to entry 0, ready for the next pull.
            case None:
                //继续下拉，下拉可以刷新
            case PullDownToRefresh:
                mBinding.tvBhcCmRefreshHeaderTitle.setText(mDisplayText[0]);
                break;
            case Refreshing:
                mBinding.tvBhcCmRefreshHeaderTitle.setText(mDisplayText[2]);
                break;
            case ReleaseToRefresh:
                mBinding.tvBhcCmRefreshHeaderTitle.setText(mDisplayText[1]);
                break;
            // Other states leave the text as it is, so the result text written by onFinish stays
            // until the state returns to None.
            default:
                break;
        }
    }

    /**
     * 设置显示的文字
     */
    public void setDisplayText(@StringRes int pullDown, @StringRes int release, @StringRes int loading,
                               @StringRes int success, @StringRes int failure){
        // Strings are resolved once here and stored, so later calls read these copies; argument
        // order must match the indices used by onStateChanged and onFinish.
        mDisplayText = new String[]{
            BHCContextCompat.getString(pullDown),
            BHCContextCompat.getString(release),
            BHCContextCompat.getString(loading),
            BHCContextCompat.getString(success),
            BHCContextCompat.getString(failure)
        };
    }
}
