/*
 * Groups vaccine records by age. The outer bean carries age_value, age_string and a list of
 * VaccineRecordBean entries, and each entry describes one vaccine with its expected and actual
 * inoculation times, status and cost. VaccineRecordBean is a static nested class, so entries are
 * created on their own (new VaccineModleBean.VaccineRecordBean()) without an enclosing instance.
 * All values are strings that pass through the accessors unchanged.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

//疫苗模版信息
public class VaccineModleBean {
	private String age_value;
	private String age_string;
	/**
	 * Null until set. The getter returns the stored list itself, so changes made through it alter
	 * this bean.
	 */
	private List<VaccineRecordBean> vaccince_list;
	public String getAge_value() {
		return age_value;
	}
	public void setAge_value(String age_value) {
		this.age_value = age_value;
	}
	public String getAge_string() {
		return age_string;
	}
	public void setAge_string(String age_string) {
		this.age_string = age_string;
	}
	public List<VaccineRecordBean> getVaccince_list() {
		return vaccince_list;
	}
	public void setVaccince_list(List<VaccineRecordBean> vaccince_list) {
		this.vaccince_list = vaccince_list;
	}
	@Override
	public String toString() {
		// The list prints through its own toString and each entry's toString, giving
		// vaccince_list=[VaccineRecordBean{id='1', …}], or vaccince_list=null when the list is
		// never set.
		return "VaccineModleBean{" +
				"age_value='" + age_value + '\'' +
				", age_string='" + age_string + '\'' +
				", vaccince_list=" + vaccince_list +
				'}';
	}
	public static class VaccineRecordBean {
		private String id;
		/**
		 * Each entry has its own age_value and age_string, separate from the outer bean's pair; no
		 * code here copies one to the other.
		 */
		private String age_value;
		private String u_ino_id;
		/**
		 * overdue and ino_status are stored as strings and never interpreted in this class.
		 */
		private String overdue;
		private String expect_ino_time;
		private String ino_status;
		private String vaccine_id;
		private String disease;//疾病
		private String cost;//花费
		private String actual_ino_time;//实际接种时间
		private String age_string;
		private String prevention_disease;//防治疾病
		private String vaccine_name;//疫苗名称

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAge_value() {
			return age_value;
		}

		public void setAge_value(String age_value) {
			this.age_value = age_value;
		}

		public String getU_ino_id() {
			return u_ino_id;
		}

		public void setU_ino_id(String u_ino_id) {
			this.u_ino_id = u_ino_id;
		}
		public String getOverdue() {
			return overdue;
		}

		public void setOverdue(String overdue) {
			this.overdue = overdue;
		}

		public String getExpect_ino_time() {
			return expect_ino_time;
		}

		public void setExpect_ino_time(String expect_ino_time) {
			this.expect_ino_time = expect_ino_time;
		}

		public String getIno_status() {
			return ino_status;
		}

		public void setIno_status(String ino_status) {
			this.ino_status = ino_status;
		}

		public String getVaccine_id() {
			return vaccine_id;
		}

		public void setVaccine_id(String vaccine_id) {
			this.vaccine_id = vaccine_id;
		}

		public String getDisease() {
			return disease;
		}

		public void setDisease(String disease) {
			this.disease = disease;
		}

		public String getCost() {
			return cost;
		}

		public void setCost(String cost) {
			this.cost = cost;
		}

		public String getActual_ino_time() {
			return actual_ino_time;
		}

		public void setActual_ino_time(String actual_ino_time) {
			this.actual_ino_time = actual_ino_time;
		}

		public String getAge_string() {
			return age_string;
		}

		public void setAge_string(String age_string) {
			this.age_string = age_string;
		}

		public String getPrevention_disease() {
			return prevention_disease;
		}

		public void setPrevention_disease(String prevention_disease) {
			this.prevention_disease = prevention_disease;
		}

		public String getVaccine_name() {
			return vaccine_name;
		}

		public void setVaccine_name(String vaccine_name) {
			this.vaccine_name = vaccine_name;
		}

		@Override
		public String toString() {
			// Prints all thirteen fields in declaration order, each in single quotes, with unset
			// fields shown as 'null'.
			return "VaccineRecordBean{" +
					"id='" + id + '\'' +
					", age_value='" + age_value + '\'' +
					", u_ino_id='" + u_ino_id + '\'' +
					", overdue='" + overdue + '\'' +
					", expect_ino_time='" + expect_ino_time + '\'' +
					", ino_status='" + ino_status + '\'' +
					", vaccine_id='" + vaccine_id + '\'' +
					", disease='" + disease + '\'' +
					", cost='" + cost + '\'' +
					", actual_ino_time='" + actual_ino_time + '\'' +
					", age_string='" + age_string + '\'' +
					", prevention_disease='" + prevention_disease + '\'' +
					", vaccine_name='" + vaccine_name + '\'' +
					'}';
		}
	}
}
