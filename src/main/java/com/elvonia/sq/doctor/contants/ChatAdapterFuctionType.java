package com.elvonia.sq.doctor.contants;

/**
 * Tags a ChatAdapterFuctionCallBack call. From the value, the receiver decides how many string
 * params to read and what they mean.
 */
public enum ChatAdapterFuctionType {
    Fuction_Add_Arrange,//添加随访
    Fuction_Arrange_Result,//随访详情
    Fuction_Prefect_Info,//完善信息
    Fuction_Transfer_Success,//转诊订单成功
    Fuction_Consult_Success,//完善信息/我的问诊后进入专家门诊
    Fuction_ShareCase_Success,
    Fuction_Invitation_Evaluate_Success,//邀请评价成功
    Fuction_Patient_Evaluate_Success,//患者主动评价成功
    Fuction_Alert_Info_Success,
    Fuction_Prescription_Record_Success,//处方--处方记录
    Fuction_Doctor_Transhfer_Treatment,//医生转诊包治疗
    Fuction_User_Buy_Prescription,//咨询患者关于处方的信息
    Fuction_Weiyi_Prescription_To_Patient,//微医处方传给患者
    Fuction_Invitation_Follow,//患者邀请随访
}
