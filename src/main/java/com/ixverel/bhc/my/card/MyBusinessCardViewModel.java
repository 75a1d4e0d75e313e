/*
 * Loads the doctor's card and makes sure it carries a QR bitmap before it is posted to observers.
 * A network failure is posted at once. On success, a bitmap from the cached card is reused if
 * there is one. Otherwise one is generated asynchronously, and the card is posted only when
 * generation succeeds.
 */
package com.ixverel.bhc.my.card;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.zxing.client.android.encode.EncodeUtils;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseDefaultViewModel;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseFailResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseSuccessResponse;
import com.ixverel.bhc.base.ahconfig.ConfigServiceManager;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener;
import com.ixverel.bhc.base.utils.BHCDensityUtils;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.my.constant.StaticLinkConstant;

/**
 * @类描述：我的名片ViewModel
 **/
public class MyBusinessCardViewModel extends BaseDefaultViewModel<MyBusinessCard> {
    public MyBusinessCardViewModel(@NonNull Application application) {
        super(application);
    }

    public void getDoctorInfo(Activity activity, MyBusinessCard myBusinessCardCache) {
        new MyBusinessCardRequest().schedule(new BHCNetResponseListener<MyBusinessCard>() {
            @Override
            public void onSuccess(MyBusinessCard myBusinessCard) {
                // Reuse needs both a cached card and its bitmap. A null cache, or a cache whose
                // bitmap is still null, falls through to generation.
                if (myBusinessCardCache != null && myBusinessCardCache.mBitmapCode != null) {
                    myBusinessCard.mBitmapCode = myBusinessCardCache.mBitmapCode;
                    postValue(new BaseSuccessResponse<>(myBusinessCard));
                } else {
                    generalCodeBitmap(activity, myBusinessCard);
                }
            }

            @Override
            public void onFailed(NetResponseInfo netResponseInfo) {
                postValue(new BaseFailResponse<>(netResponseInfo));
            }
        });
    }

    private void generalCodeBitmap(Activity activity, MyBusinessCard myBusinessCard) {
        // The QR code is square, and its side is 258 dp converted to pixels.
        int size = BHCDensityUtils.dip2px(258.0F);
        // The encoded text is the configured static link, then the download path, then "3/", then
        // the uid of the logged-in account taken from AccountServiceManager, not the doctorUid
        // parsed into the card.
        EncodeUtils.asyncGenerateQRBitmap(activity, size, size, ConfigServiceManager.getInstance().getStaticLink() + StaticLinkConstant.ELVONIA_GOVERMENT_URL + "3/" + AccountServiceManager.getInstance().getAccountUidStr(), new EncodeUtils.EncodeingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                myBusinessCard.mBitmapCode = bitmap;
                postValue(new BaseSuccessResponse<>(myBusinessCard));
            }

            @Override
            public void onError(Exception e) {
                // On a generation error only a toast is shown and no value is posted.
                BHCToastUtils.popUpToast(e.getMessage());
            }
        });
    }
}
