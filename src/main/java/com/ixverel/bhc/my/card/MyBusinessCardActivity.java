/*
 * Shows the doctor's business card with its QR code and lets the user share it as a screenshot.
 * The view model is created in initData, and initListener observes it and starts the load while
 * the holder view shows its loading state. A success swaps in the real content and binds the card,
 * while a failure shows the error view. Each load passes back the card the binding currently
 * holds, so a QR bitmap that was already generated can be reused.
 */
package com.ixverel.bhc.my.card;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.utils.BHCShareUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityBusinessCardBinding;

/**
 * @类描述：我的名片
 **/
@Route(path = "/my/MyBusinessCardActivity")
public class MyBusinessCardActivity extends BaseBindingActivity<MyActivityBusinessCardBinding> {

    private MyBusinessCardViewModel myBusinessCardViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_business_card;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        myBusinessCardViewModel = ViewModelProviders.of(this).get(MyBusinessCardViewModel.class);
    }

    @Override
    public void initListener() {
        myBusinessCardViewModel.observe(this, new BaseObserver<MyBusinessCard>() {
            @Override
            public void onSuccess(MyBusinessCard myBusinessCard) {

                mBinding.bhcCmWidgetIdHolderView.showRealContentView();

                mBinding.setMyBusinessCard(myBusinessCard);

                // mBitmapCode is filled by the view model and not parsed from JSON, so the QR
                // image is put on the ImageView by hand.
                mBinding.myIvQrCode.setImageBitmap(myBusinessCard.mBitmapCode);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });

        //加载数据
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // On the first load the binding holds no card yet, so null is passed and the view model
        // generates a new QR bitmap.
        myBusinessCardViewModel.getDoctorInfo(this, mBinding.getMyBusinessCard());
    }

    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();

        // Until the first successful load there is no card to share, and the click does nothing.
        if (mBinding.getMyBusinessCard() == null) {
            return;
        }

        //分享按钮
        BHCShareUtils.screenShotThenShare(
                this,
                mBinding.BHCToolbar.getMeasuredHeight(),
                mBinding.myRlShareContent.getHeight(),
                mBinding.BHCToolbar.getBHCRightTextView(),
                true,
                mBinding.getMyBusinessCard().avatar);
    }

    @Override
    public void onReload() {
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        // A reload passes the card already bound, so after a success the existing QR bitmap is
        // reused instead of being generated again.
        myBusinessCardViewModel.getDoctorInfo(this, mBinding.getMyBusinessCard());
    }
}
