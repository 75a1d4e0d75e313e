/*
 * Application form for a pharmacist: an ID number entry plus four document images, each picked
 * from the gallery, uploaded through RecipeDetailViewModel and shown again through setData. When
 * the "load_data_from_remote" argument is true, the existing detail is fetched first, with the
 * holder view showing loading, content or failure, and onReload retries it. The RecipeDetail held
 * in the binding is the shared state: a fetch replaces it, each upload result sets one image URL
 * on it, and a commit submits it. After a successful commit the fragment stores status "0", posts
 * MyRecipeKeyFinisheEvent to close the host, and broadcasts "0" on the status-change key.
 */
package com.ixverel.bhc.my.recipe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.ixverel.bhc.base.ahbase.BaseActivity;
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingFragment;
import com.ixverel.bhc.base.ahbase.mvvm.base.jetpack.BaseObserver;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.base.glide.GlideBindingAdapter;
import com.ixverel.bhc.base.net.NetResponseInfo;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.BHCContextCompat;
import com.ixverel.bhc.base.utils.BHCToastUtils;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyFragmentRecipeApplyBinding;
import com.ixverel.bhc.my.event.MyRecipeKeyFinisheEvent;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;
import com.ixverel.bhc.my.recipe.fragment.viewmodel.RecipeDetailViewModel;

import java.util.ArrayList;

/**
 * Description: 未申请 和 审核通过界面(可再次查看和修改执业药师信息
 */
public class RecipeApplyFragment extends BaseBindingFragment<MyFragmentRecipeApplyBinding> {

    /**
     * Each code is passed both to the gallery pick and to the upload, and the upload response
     * carries it back so the right field is filled. For example, onImageClick(2) gives 0x0079,
     * which ends up in jobRegisterImg.
     */
    public static final int REQUEST_CODE_ID_CARD = 0x0078;//身份证照片
    public static final int REQUEST_CODE_JOB_REGISTER = 0x0079;
    public static final int REQUEST_CODE_JOB_COMP = 0x007A;
    public static final int REQUEST_CODE_JOB_SKILL = 0x007B;

    /**
     * Set in initData and read by initListener and onReload, so it must be set before they run; it
     * stays false when there are no arguments.
     */
    private boolean loadDataFromRemote;//是否从服务端加载详情
    private RecipeDetailViewModel mRecipeDetailViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_fragment_recipe_apply;
    }

    @Override
    public void initViews() {
        mBinding.myEdRecipeApply.setFocusView(mBinding.myEdRecipeApply);
        mBinding.myEdRecipeApply.setScrollRootView(mBinding.myLlRecipeApplyRoot);
    }

    @Override
    public void initData() {

        if (getArguments() != null){
            loadDataFromRemote = getArguments().getBoolean("load_data_from_remote", false);//用来区分 未申请/失败重加载界面 和 审核通过界面(可再次查看和修改执业药师信息
        }

        mBinding.setRecipeApplyFragment(this);

        // Scoped to this fragment, so this instance's observers and requests are separate from
        // those of RecipeUnPassFragment, which uses the same class.
        mRecipeDetailViewModel = ViewModelProviders.of(RecipeApplyFragment.this).get(RecipeDetailViewModel.class);

        mBinding.setRecipeApplyFragment(this);//设置绑定

    }

    @Override
    public void onReload() {
        // Only remote mode has anything to reload; a local, empty form ignores the call.
        if (loadDataFromRemote)
            mRecipeDetailViewModel.getRecipeDetail();
    }

    @Override
    public void initListener() {

        if (loadDataFromRemote) {
            // observe1 carries the detail fetch. Both the observer and the loading view are set up
            // before getRecipeDetail is called.
            mRecipeDetailViewModel.observe1(this, new BaseObserver<RecipeDetail>() {
                @Override
                public void onSuccess(RecipeDetail response) {
                    mBinding.bhcCmWidgetIdHolderView.showRealContentView();
                    setData(response);
                }

                @Override
                public void onFail(NetResponseInfo response) {
                    mBinding.bhcCmWidgetIdHolderView.setErrorMsg(response);
                    mBinding.bhcCmWidgetIdHolderView.showFailView();
                }
            });
            mBinding.bhcCmWidgetIdHolderView.showLoadingView();
            mRecipeDetailViewModel.getRecipeDetail();
        }

        // Upload results are observed in both modes, because images can be added whether or not a
        // detail was fetched.
        mRecipeDetailViewModel.observe2(this, new BaseObserver<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse uploadImageResponse) {
                RecipeDetail recipeDetail = mBinding.getRecipeDetail();
                // If nothing is bound yet, as on an empty form before any upload, a new detail is
                // created. setData binds it, so later uploads and the commit work on the same
                // object.
                recipeDetail = recipeDetail != null ? recipeDetail : new RecipeDetail();
                // A code with no matching case, such as 0, leaves the detail unchanged, but it is
                // still rebound below.
                switch (uploadImageResponse.getRequestCode()) {
                    case REQUEST_CODE_ID_CARD: {
                        recipeDetail.idCardImg = uploadImageResponse.getPhotoUrl();
                        break;

                    }
                    case REQUEST_CODE_JOB_REGISTER: {
                        recipeDetail.jobRegisterImg = uploadImageResponse.getPhotoUrl();
                        break;

                    }
                    case REQUEST_CODE_JOB_COMP: {
                        recipeDetail.jobCompImg = uploadImageResponse.getPhotoUrl();
                        break;
                    }

                    case REQUEST_CODE_JOB_SKILL: {
                        recipeDetail.jobSkillImg = uploadImageResponse.getPhotoUrl();
                        break;
                    }
                }
                setData(recipeDetail);

            }

            @Override
            public void onFail(NetResponseInfo response) {
                BHCToastUtils.popUpToast(response.getMessage());
            }
        });


        // observe3 carries the commit result. It stores "0", the status that MyRecipeActivity maps
        // to the pending-audit screen, then closes the host through RxBus and tells other
        // listeners through LiveDataBus.
        mRecipeDetailViewModel.observe3(this, new BaseObserver<BHCBaseResponse>() {
            @Override
            public void onSuccess(BHCBaseResponse s) {

                AccountServiceManager.getInstance().setRecipeCheckStatus("0");

                RxBus.getInstance().post(new MyRecipeKeyFinisheEvent());
                LiveDataBus.get().with("my_service_key_recipe_status_change", String.class).postValue("0");
            }

            @Override
            public void onFail(NetResponseInfo response) {
                BHCToastUtils.popUpToast(response.getMessage());
            }
        });

    }

    /**
     * Maps image slots 1 to 4 to their request codes. It returns early if the host is missing or
     * is not a BaseActivity, because the gallery is opened through that class.
     */
    public void onImageClick(int resId) {

        if (null == activity || !(activity instanceof BaseActivity)) return;

        int requestCode = 0;

        switch (resId) {
            case 1:
                requestCode = REQUEST_CODE_ID_CARD;
                break;

            case 2:
                requestCode = REQUEST_CODE_JOB_REGISTER;
                break;

            case 3:
                requestCode = REQUEST_CODE_JOB_COMP;
                break;

            case 4:
                requestCode = REQUEST_CODE_JOB_SKILL;
                break;


            // Any other slot keeps requestCode 0, so the gallery still opens, but the later upload
            // result matches no field.
            default:
                break;
        }

        ((BaseActivity) activity).goGalleryActivityBySingle(requestCode);
    }

    /**
     * 收起软键盘
     */
    public void packUpKeyBoard() {
        mBinding.myEdRecipeApply.hideCustomSoftInput();
    }

    /**
     * Hides the keyboard first. With nothing bound, it builds a detail holding only the typed ID
     * number; only idCardNum is then checked, and the images are not. For example, an empty field
     * binds a detail with "", shows the toast and returns, and that detail stays bound.
     */
    public void onCommitClick() {
        packUpKeyBoard();

        if (mBinding.getRecipeDetail() == null) {
            RecipeDetail detail = new RecipeDetail();
            detail.idCardNum = mBinding.myEdRecipeApply.getText().toString();
            setData(detail);
        }

        if (TextUtils.isEmpty(mBinding.getRecipeDetail().idCardNum)) {
            BHCToastUtils.popUpToast(BHCContextCompat.getString(R.string.my_recipe_apply_please_input_id_number));
            return;
        }

        mRecipeDetailViewModel.commitRecipeApply(activity, mBinding.getRecipeDetail());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without a "data" extra are ignored. Otherwise only the first path in the string
        // list is uploaded, under the request code that started the pick.
        Bundle bundle = data.getExtras();
        if (bundle == null || !bundle.containsKey("data")) {
            return;
        }

        ArrayList<String> result = bundle.getStringArrayList("data");
        String filePath = result.get(0);

        uploadRecipeImage(requestCode, filePath);

    }

    private void uploadRecipeImage(int requestCode, String filePath) {
        mRecipeDetailViewModel.uploadRecipeImage(activity, requestCode, filePath);
    }

    /**
     * Binds the detail, then for each of the four image views loads its URL through
     * GlideBindingAdapter, or shows the add icon when the detail is null or the URL is empty. So
     * null data resets all four slots to the icon.
     */
    private void setData(RecipeDetail data) {
        mBinding.setRecipeDetail(data);
        if (data != null && !TextUtils.isEmpty(data.idCardImg)) {
            GlideBindingAdapter.setRoundImageUrl(mBinding.myIvRecipeApplyIdCard, data.idCardImg, 0, null, null);
        } else {
            mBinding.myIvRecipeApplyIdCard.setImageResource(R.mipmap.my_icon_my_recipe_apply_add);
        }
        if (data != null && !TextUtils.isEmpty(data.jobRegisterImg)) {
            GlideBindingAdapter.setRoundImageUrl(mBinding.myIvRecipeApplyJobRegister, data.jobRegisterImg, 0, null, null);
        } else {
            mBinding.myIvRecipeApplyJobRegister.setImageResource(R.mipmap.my_icon_my_recipe_apply_add);
        }
        if (data != null && !TextUtils.isEmpty(data.jobCompImg)) {
            GlideBindingAdapter.setRoundImageUrl(mBinding.myIvRecipeApplyJobComp, data.jobCompImg, 0, null, null);
        } else {
            mBinding.myIvRecipeApplyJobComp.setImageResource(R.mipmap.my_icon_my_recipe_apply_add);
        }
        if (data != null && !TextUtils.isEmpty(data.jobSkillImg)) {
            GlideBindingAdapter.setRoundImageUrl(mBinding.myIvRecipeApplyJobSkill, data.jobSkillImg, 0, null, null);
        } else {
            mBinding.myIvRecipeApplyJobSkill.setImageResource(R.mipmap.my_icon_my_recipe_apply_add);
        }
    }
}
