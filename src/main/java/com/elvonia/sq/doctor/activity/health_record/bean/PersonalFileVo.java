package com.elvonia.sq.doctor.activity.health_record.bean;

import java.io.Serializable;
import java.util.List;

public class PersonalFileVo implements Serializable {
    /**
     * Keep fixed, or previously serialized instances stop deserializing.
     */
    private static final long serialVersionUID = 1L;
    public int id;
    public String title;
    public String url;
    public String title_copywriter;//提示文案 如：救治信息未采集，请点击编辑
    public String edit_url;//编辑链接
    public  String detail_url;//查看链接

    public String canEdit;// 0/1  1能编辑，0不能编辑
    public int  service_attestation_status;//-1无服务认证-0认证审批中、1-认证通过、2-认证拒绝
    public List<Attachment> attachment;

    public int synchronous_attachment;//1/0,是否同步就诊服务,1是，0否
    public int title_status;//提示文案状态，0/1（当已采集时，title_status=1）
    public int is_has_record;//是否有就诊记录
    public String add_url;//新增就诊资料链接
    public String health_realth_id;


    /**
     * True only for the exact string "1"; null, "0" or any other value means not editable.
     */
    public boolean canEdit() {
        return "1".equals(canEdit);
    }
}
