/*
 * Shows one of three pharmacist-application screens, chosen from the "recipe_status" intent extra,
 * and closes when that extra is absent or has no matching screen. The status is also stored in
 * AccountServiceManager before any screen is shown. After the first fragment is added, a
 * LiveDataBus key lets the rejected screen be swapped for the apply screen. An RxBus
 * MyRecipeKeyFinisheEvent, which the apply and audit fragments post after a successful submit or
 * withdrawal, closes the activity. RESULT_OK activity results are passed on to every attached
 * fragment, so the fragments see results of requests started through the activity.
 */
package com.ixverel.bhc.my.recipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.base.ahbase.mvvm.utils.RxBus;
import com.ixverel.bhc.base.ahstore.account.AccountServiceManager;
import com.ixverel.bhc.base.bus.LiveDataBus;
import com.ixverel.bhc.my.R;
import com.ixverel.bhc.my.databinding.MyActivityRecipeBinding;
import com.ixverel.bhc.my.event.MyRecipeKeyFinisheEvent;
import com.ixverel.bhc.my.recipe.fragment.RecipeApplyFragment;
import com.ixverel.bhc.my.recipe.fragment.RecipeAuditFragment;
import com.ixverel.bhc.my.recipe.fragment.RecipeUnPassFragment;

import java.util.List;

/**
 * Description: 执业药师页面
 */
@Route(path = "/my/MyRecipeActivity")
public class MyRecipeActivity extends BaseBindingActivity<MyActivityRecipeBinding> {

    /**
     * Tags used when adding fragments; the rejected-screen tag is looked up again later to find
     * the fragment to hide when switching to the apply screen.
     */
    private static final String TAG_RECIPE_AUDIT = "RecipeAuditFragment";
    private static final String TAG_RECIPE_UN_PASS = "RecipeUnPassFragment";
    private static final String TAG_RECIPE_APPLY = "RecipeApplyFragment";

    /**
     * Status string from the intent. Only "0", "2", "3" and "4" lead to a fragment; any other
     * value finishes the activity.
     */
    private String currentStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_recipe;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initData() {

        // With no status there is nothing to show, so the activity finishes and the return skips
        // both bus subscriptions below.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("recipe_status")) {
            finish();
            return;
        } else {
            // The key is known to exist here, so the "4" default applies only when the stored
            // value is null or is not a String.
            currentStatus = getIntent().getExtras().getString("recipe_status", "4");
            // Stored before the switch, so even a value that ends in finish() is saved as the
            // current status.
            AccountServiceManager.getInstance().setRecipeCheckStatus(currentStatus);
        }

        switch (currentStatus) {
            case "0"://待审核
                Fragment recipeAuditFragment = RecipeAuditFragment.instantiate(this, RecipeAuditFragment.class.getCanonicalName());
                // commitAllowingStateLoss lets the transaction run even after state has been
                // saved, at the cost of it not being restored in that case.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.my_rl_content_recipe, recipeAuditFragment, TAG_RECIPE_AUDIT)
                        .show(recipeAuditFragment)
                        .commitAllowingStateLoss();  // 添加或显示RecipeAuditFragment
                break;
            case "2"://审核未通过
                Fragment recipeUnPassFragment = RecipeUnPassFragment.instantiate(this, RecipeUnPassFragment.class.getCanonicalName());
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.my_rl_content_recipe, recipeUnPassFragment, TAG_RECIPE_UN_PASS)
                        .show(recipeUnPassFragment)
                        .commitAllowingStateLoss();  // 添加或显示RecipeUnPassFragment
                break;
            // "3" and "4" share the apply screen. "3" makes it fetch the existing detail from the
            // server; "4" starts an empty form. For example, "3" puts load_data_from_remote=true
            // and "4" puts false.
            case "3":
            case "4": {
                Bundle bundle = new Bundle();
                bundle.putBoolean("load_data_from_remote", "3".equals(currentStatus));

                Fragment recipeApplyFragment = RecipeApplyFragment.instantiate(this, RecipeApplyFragment.class.getCanonicalName(), bundle);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.my_rl_content_recipe, recipeApplyFragment, TAG_RECIPE_APPLY)
                        .show(recipeApplyFragment)
                        .commitAllowingStateLoss(); // 添加或显示RecipeApplyFragment

                break;
            }
            // Any other value, such as "1", finishes the activity. Execution still falls through
            // and registers the listeners below.
            default: {
                finish();
                break;
            }
        }

        //监听 审核未通过界面 "重新申请" 按钮的点击事件
        LiveDataBus.get()
                .with("my_recipe_key_switch_apply_fragment", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isShow) {
                        // This only acts when the rejected fragment is attached; the Boolean value
                        // itself is not read. It adds a fresh apply fragment that reloads from the
                        // server and hides, rather than removes, the rejected one.
                        Fragment showFragment = getSupportFragmentManager().findFragmentByTag(TAG_RECIPE_UN_PASS);

                        if (showFragment == null)
                            return;

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("load_data_from_remote", true);

                        Fragment destFragment = RecipeApplyFragment.instantiate(MyRecipeActivity.this, RecipeApplyFragment.class.getCanonicalName(), bundle);

                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.my_rl_content_recipe, destFragment, TAG_RECIPE_APPLY)
                                .hide(showFragment)
                                .show(destFragment)
                                .commitAllowingStateLoss(); // 传递一个参数到RecipeApplyFragment中, 由RecipeApplyFragment来控制显示, 失败重载还是只显示输入框.
                    }
                });

        // Lets a fragment close this screen after a successful submit or withdrawal without
        // holding a reference to the activity.
        subscribeEvent(new RxBus.SimpleReceivedListener<MyRecipeKeyFinisheEvent>() {
            @Override
            public void onReceived(MyRecipeKeyFinisheEvent event) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed on. Every fragment, including a hidden one, gets every
        // request code, so each must filter the code itself.
        if (resultCode == Activity.RESULT_OK) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                for (Fragment fragment : fragments) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onReload() {

    }

    @Override
    public void initListener() {

    }
}
