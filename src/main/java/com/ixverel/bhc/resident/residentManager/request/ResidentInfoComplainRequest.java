/*
 * Submits an appeal for a resident record in one plain JSON body: the pid, name, certificate type
 * and number, an image name and the reason text. The base class parses the reply into an
 * AppealDateBean, and usePhpDomain is on.
 */
package com.ixverel.bhc.resident.residentManager.request;

import com.ixverel.bhc.base.net.feature.BHCJSONRequest;
import com.ixverel.bhc.resident.residentManager.bean.AppealDateBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ResidentInfoComplainRequest extends BHCJSONRequest<AppealDateBean> {

    /**
     * 用户主键id
     */
    private String pid;

    /**
     * 申诉档案姓名
     */
    private String name;


    /**
     * 档案证件号
     */
    private String identityCard;

    /**
     * 档案证件类型
     * 1-身份证，2-护照
     */
    private int identityType;


    /**
     * 需要上传的图片名称
     */
    private String pic;

    /**
     * 申诉原因
     */
    private String content;


    /**
     * identityCard comes before identityType here. Swapping pic and content, both Strings, would
     * compile and send each value under the other key.
     */
    public ResidentInfoComplainRequest(String pid, String name, String identityCard, int identityType, String pic, String content) {
        this.pid = pid;
        this.name = name;
        this.identityCard = identityCard;
        this.identityType = identityType;
        this.pic = pic;
        this.content = content;
    }

    /**
     * Every constructor argument is written under its own key, and null strings drop their key
     * from the body.
     */
    @Override
    protected String body() throws JSONException {
        JSONObject body = new JSONObject();
        body.put("pid", pid);
        body.put("name", name);
        body.put("identityType", identityType);
        body.put("identityCard", identityCard);
        body.put("pic", pic);
        body.put("content", content);
        return body.toString();
    }

    @Override
    protected String url() {
        return "/api/population/add-appeal";
    }

    @Override
    protected boolean usePhpDomain() {
        return true;
    }
}
