/*
 * Holds a follow-up overview: two waiting counts and a list of per-person entries, each an
 * instance of the inner PatientFollowDetailVo with public fields. The whole structure is
 * Serializable. The toString methods nest, so printing the outer object prints every entry.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PatientFollowVo implements Serializable {

	public int waitingFollowUpcount;
	public int waitingConfirmFollowUpcount;

	public ArrayList<PatientFollowDetailVo> list;

	/**
	 * A non-static inner class, so each entry keeps a hidden reference to an enclosing
	 * PatientFollowVo. It can only be created through an outer instance, and serializing an entry
	 * also serializes that outer object.
	 */
	public class PatientFollowDetailVo implements Serializable{
		@Override
		public String toString() {
			// id and age are ints and printed unquoted; the other fields are quoted strings, with
			// null shown as 'null'.
			return "PatientFollowDetailVo{" +
					"fid='" + fid + '\'' +
					", add_uid='" + add_uid + '\'' +
					", elvonia_uid='" + elvonia_uid + '\'' +
					", realname='" + realname + '\'' +
					", birthday='" + birthday + '\'' +
					", birth_number='" + birth_number + '\'' +
					", gender='" + gender + '\'' +
					", idcard='" + idcard + '\'' +
					", crowd_type='" + crowd_type + '\'' +
					", disease='" + disease + '\'' +
					", id=" + id +
					", creator='" + creator + '\'' +
					", start_time='" + start_time + '\'' +
					", visitType='" + visitType + '\'' +
					", visitstype='" + visitstype + '\'' +
					", age=" + age +
					", avatar_url='" + avatar_url + '\'' +
					", confirm_link='" + confirm_link + '\'' +
					", send_name='" + send_name + '\'' +
					'}';
		}

		public String fid;
		public String add_uid;
		public String elvonia_uid;
		public String realname;
		public String birthday;
		public String birth_number;
		public String gender;
		public String idcard;
		public String crowd_type;
		public String disease;
		public int id;
		public String creator;
		public String start_time;
		public String visitType;
		public String visitstype;
		public int age;
		public String avatar_url;
		public String confirm_link;
		public String send_name;
	}

	/**
	 * list prints through ArrayList.toString, which calls each entry's toString, or shows null
	 * when the list is unset.
	 */
	@Override
	public String toString() {
		return "PatientFollowVo{" +
				"waitingFollowUpcount=" + waitingFollowUpcount +
				", waitingConfirmFollowUpcount=" + waitingConfirmFollowUpcount +
				", list=" + list +
				'}';
	}

}
