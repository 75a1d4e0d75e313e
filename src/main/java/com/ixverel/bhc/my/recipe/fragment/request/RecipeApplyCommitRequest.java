/*
 * Builds the prescription submit request from a RecipeDetail. The non-empty image fields and the
 * ID number go into a param object. That object is serialized, passed through
 * Encryption.encrypt3DES and sent as the only field of the body.
 */
package com.ixverel.bhc.my.recipe.fragment.request;

import android.text.TextUtils;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.base.net.parse.BHCBaseResponse;
import com.ixverel.bhc.base.utils.ElvoNiaLog;
import com.ixverel.bhc.encryption.Encryption;
import com.ixverel.bhc.my.recipe.fragment.bean.RecipeDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：电子处方申请提交
 */
public class RecipeApplyCommitRequest extends BHCJSONRequest<BHCBaseResponse> {

    private RecipeDetail recipeDetail;

    public RecipeApplyCommitRequest(RecipeDetail recipeDetail) {
        this.recipeDetail = recipeDetail;
    }

    @Override
    protected String url() {
        return "/recipe/open_recipe";
    }

    @Override
    protected String body() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject param = new JSONObject();
            // Each image key is added only when its field is non-empty, so a null or "" image is
            // left out of the body rather than sent blank.
            if (!TextUtils.isEmpty(recipeDetail.idCardImg)) {
                param.put("id_card_img", recipeDetail.idCardImg);
            }
            if (!TextUtils.isEmpty(recipeDetail.jobRegisterImg)) {
                param.put("job_register_img", recipeDetail.jobRegisterImg);
            }
            if (!TextUtils.isEmpty(recipeDetail.jobCompImg)) {
                param.put("job_comp_img", recipeDetail.jobCompImg);
            }
            if (!TextUtils.isEmpty(recipeDetail.jobSkillImg)) {
                param.put("job_skill_img", recipeDetail.jobSkillImg);
            }
            // Unlike the image fields, the ID number is put without an emptiness check.
            param.put("id_card_num", recipeDetail.idCardNum);
            jsonObject.put("param", Encryption.encrypt3DES(param.toString()));
        } catch (Exception e) {
            // Any failure is only logged, and the method still returns jsonObject. If the error
            // happened before the param field was set, the body is {}.
            ElvoNiaLog.logException(e);
        }
        return jsonObject.toString();
    }
}
