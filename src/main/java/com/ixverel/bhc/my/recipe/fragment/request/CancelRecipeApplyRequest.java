/*
 * Request that cancels the prescription audit; it supplies only the endpoint path and parses a
 * base response.
 */
package com.ixverel.bhc.my.recipe.fragment.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;

/**
 * 功能：电子处方撤销审核
 */
public class CancelRecipeApplyRequest extends BHCJSONRequest<BHCBaseResponse> {

    @Override
    protected String url() {
        return "/recipe/cancel_recipe";
    }
}
