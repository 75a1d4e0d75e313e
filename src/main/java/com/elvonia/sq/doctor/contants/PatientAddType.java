package com.elvonia.sq.doctor.contants;

/**
 * Records how a patient entry was created: app account, manual record or scan.
 */
public enum PatientAddType {
	Elvonia_User, // 按照安好新用户增加
	Not_Elvonia_User, // 按照医生手动录入病历增加
	Scan_Add_User // 扫码添加
}
