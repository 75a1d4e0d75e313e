/*
 * Screen that loads the signed-in doctor's profile and lets the user edit three of its texts.
 * initData creates the ViewModel, and initListener subscribes to it, shows the loading view and
 * starts the request. Success binds the profile and shows the content, while failure shows the
 * error view; onReload repeats the request. Clicking an editable item opens the shared input
 * screen with a LiveDataBus key. Each of the three keys is observed in initViews, which writes the
 * new text into the bound MyIntro, rebinds it and stores it in AccountServiceManager.
 */
package com.ixverel.bhc.my.intro;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.router.RouterUtils;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityIntroBinding;

@Route(path = "/my/MyIntroActivity")
public class MyIntroActivity extends BaseBindingActivity<MyActivityIntroBinding> {

    /**
     * Created in initData, so initListener and onReload depend on initData having run before them.
     */
    private MyIntroViewModel myIntroViewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_intro;
    }

    @Override
    public void initData() {
        myIntroViewModel = ViewModelProviders.of(this).get(MyIntroViewModel.class);
    }

    @Override
    public void initListener() {
        // BaseObserver splits each posted response into onSuccess or onFail.
        myIntroViewModel.observe(this, new BaseObserver<MyIntro>() {
            @Override
            public void onSuccess(MyIntro myIntro) {
                // The content view is shown before the profile is bound, so the holder view leaves
                // its loading state.
                mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                mBinding.setMyIntro(myIntro);
            }

            @Override
            public void onFail(NetResponseInfo netResponseInfo) {
                // The error info is set before the fail view is shown, so that view can display
                // the message.
                mBinding.bhcCmWidgetIdHolderView.setErrorMsg(netResponseInfo);
                mBinding.bhcCmWidgetIdHolderView.showFailView();
            }
        });
        // The observer is registered before the request starts, so the result is not missed.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        myIntroViewModel.getMyIntro();
    }


    @Override
    protected void onToolbarRightTextClick() {
        super.onToolbarRightTextClick();
        // The toolbar's right text opens the business-card screen.
        RouterUtils.getInstance().navigation("/my/MyBusinessCardActivity");
    }

    @Override
    public void initViews() {
        // Observing with this activity as owner ties the subscription to its lifecycle.
        LiveDataBus.get().with("cm_input_key_edit_intro", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                MyIntro myIntro = mBinding.getMyIntro();
                // An edit that arrives before the profile has loaded is dropped, because there is
                // no bound object to change.
                if (myIntro == null) {
                    return;
                }
                myIntro.intro = s;
                mBinding.setMyIntro(myIntro);
                // Stores the new text in the account store as well, so it is kept beyond this
                // screen's binding.
                AccountServiceManager.getInstance().setIntro(s);
            }
        });

        // Same flow as the intro observer, but for the specialty field and its own key.
        LiveDataBus.get().with("cm_input_key_edit_specialty", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                MyIntro myIntro = mBinding.getMyIntro();
                if (myIntro == null) {
                    return;
                }
                myIntro.specialty = s;
                mBinding.setMyIntro(myIntro);
                AccountServiceManager.getInstance().setSpecial(s);
            }
        });

        // Same flow again, for the achievement field.
        LiveDataBus.get().with("cm_input_key_edit_achieve", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                MyIntro myIntro = mBinding.getMyIntro();
                if (myIntro == null) {
                    return;
                }
                myIntro.achieve = s;
                mBinding.setMyIntro(myIntro);
                AccountServiceManager.getInstance().setAchievement(s);
            }
        });

    }

    @Override
    public void onReload() {
        // Uses the same loading-then-request order as the first load in initListener.
        mBinding.bhcCmWidgetIdHolderView.showLoadingView();
        myIntroViewModel.getMyIntro();
    }

    public void onModifyItemClick(View view) {
        // The view id picks which field to edit, and ids other than the three known ones are
        // ignored.
        int eventID = view.getId();
        Bundle bundle = new Bundle();
        if (eventID == R.id.my_tv_intro) {
            bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_intro_title));
            bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
            bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.bhc_cm_please_input));
            // Starts the input screen with the current text of the field being edited.
            bundle.putString("common_input_append", mBinding.getMyIntro().intro);
            // This key must match the one observed in initViews so the edited text reaches the
            // intro field.
            bundle.putString("live_data_bus_key", "cm_input_key_edit_intro");
            RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
        } else if(eventID == R.id.my_tv_specialty) {
            bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_intro_specialty));
            bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
            bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.bhc_cm_please_input));
            bundle.putString("common_input_append", mBinding.getMyIntro().specialty);
            bundle.putString("live_data_bus_key", "cm_input_key_edit_specialty");
            RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
        } else if (eventID == R.id.my_tv_achieve) {
            bundle.putString("activity_title", BHCContextCompat.getString(R.string.my_intro_achieve));
            bundle.putString("right_title_text", BHCContextCompat.getString(R.string.bhc_cm_submit));
            bundle.putString("common_input_hint", BHCContextCompat.getString(R.string.bhc_cm_please_input));
            bundle.putString("common_input_append", mBinding.getMyIntro().achieve);
            bundle.putString("live_data_bus_key", "cm_input_key_edit_achieve");
            RouterUtils.getInstance().navigationWithBundle("/base/CommonInputActivity", bundle);
        }
    }
}
