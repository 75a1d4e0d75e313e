/*
 * Fetch request for the stored prescription application; its response is parsed straight into a
 * RecipeDetail.
 */
package com.ixverel.bhc.my.recipe.fragment.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;

/**
 * 功能：电子处方详情
 */
public class RecipeDetailRequest extends BHCJSONRequest<RecipeDetail> {
    @Override
    protected String url() {
        return "/recipe/recipe_re_show";
    }
}
