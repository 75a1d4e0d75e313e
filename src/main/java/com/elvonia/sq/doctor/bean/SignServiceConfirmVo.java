/*
 * Carries the result of a sign-up order query as plain fields: one DoctorInfo, a list of
 * PopulationInfo entries, the sign time, an isTeam int and a url, each with a getter and setter
 * that do no checks. The two nested types are inner (non-static) classes. Each instance is
 * therefore created through an enclosing object (vo.new DoctorInfo()) and keeps a reference to it,
 * so serializing a DoctorInfo or PopulationInfo also writes the enclosing object. No
 * serialVersionUID is declared, so Java derives one from the class shape, and any field change
 * alters it.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 *         包含通过签约订单查询用户服务签约后,返回的信息
 */
public class SignServiceConfirmVo implements Serializable {

	/**
	 * Outer holder for the result of a sign-up order query; it implements Serializable,
	 * as do its two inner classes.
	 */
	private DoctorInfo doctorInfo;//医生信息
	private ArrayList<PopulationInfo>  population;//服务对象(被服务的家庭成员)
	private String signTime;//签约时间
	private int isTeam;
	private String url;
	
	public DoctorInfo getDoctorInfo() {
		return doctorInfo;
	}
	public void setDoctorInfo(DoctorInfo doctorInfo) {
		this.doctorInfo = doctorInfo;
	}
	/**
	 * Returns the stored list itself, not a copy, so callers that add or remove members change
	 * this object; it is null until setPopulation is called.
	 */
	public ArrayList<PopulationInfo> getPopulation() {
		return population;
	}
	public void setPopulation(ArrayList<PopulationInfo> population) {
		this.population = population;
	}
	public String getSignTime() {
		return signTime;
	}
	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
	/**
	 * isTeam starts at 0 when it is never set.
	 */
	public int getIsTeam() {
		return isTeam;
	}
	public void setIsTeam(int isTeam) {
		this.isTeam = isTeam;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public class DoctorInfo implements Serializable {
		//医生ID
		private int doctorId;
		//医生名称,界面
		private String doctorName;
		//医院名称
		private String hospitalName;
		//签名文件,电子图片,根据doctorEleSignPath加载
		private String doctorEleSignImg;
		//电子签名图片的地址
		private String doctorEleSignPath;
		public String getDoctorEleSignPath() {
			return doctorEleSignPath;
		}
		public void setDoctorEleSignPath(String doctorEleSignPath) {
			this.doctorEleSignPath = doctorEleSignPath;
		}
		public int getDoctorId() {
			return doctorId;
		}
		public void setDoctorId(int doctorId) {
			this.doctorId = doctorId;
		}
		public String getDoctorName() {
			return doctorName;
		}
		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}
		public String getHospitalName() {
			return hospitalName;
		}
		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}
		public String getDoctorEleSignImg() {
			return doctorEleSignImg;
		}
		public void setDoctorEleSignImg(String doctorEleSignImg) {
			this.doctorEleSignImg = doctorEleSignImg;
		}
		@Override
		public String toString() {
			// Prints doctorId inside quotes like the string fields, so doctorId 7 gives
			// doctorId='7'. The output does not include doctorEleSignPath.
			return "DoctorInfo{" +
					"doctorId='" + doctorId + '\'' +
					", doctorName='" + doctorName + '\'' +
					", hospitalName='" + hospitalName + '\'' +
					", doctorEleSignImg='" + doctorEleSignImg + '\'' +
					'}';
		}
	}
	
	public class PopulationInfo implements Serializable {
		//关系
		private String relationType;
		//姓名
		private String name;
		public String getRelationType() {
			return relationType;
		}
		public void setRelationType(String relationType) {
			this.relationType = relationType;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		@Override
		public String toString() {
			return "PopulationInfo{" +
					"relationType='" + relationType + '\'' +
					", name='" + name + '\'' +
					'}';
		}
	}
	
	@Override
	public String toString() {
		// Nested values print through their own toString. A population with one member appears as
		// population=[PopulationInfo{relationType='…', name='…'}], and an unset doctorInfo or
		// population prints as null.
		return "SignServiceConfirmVo{" +
				"doctorInfo=" + doctorInfo +
				", population=" + population +
				", signTime='" + signTime + '\'' +
				", isTeam=" + isTeam +
				", url='" + url + '\'' +
				'}';
	}
}
