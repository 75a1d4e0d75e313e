/*
 * Plain holder for patient listing data, stored as public string fields, with an empty
 * constructor.
 */
package com.elvonia.sq.doctor.dao.bean;

public class PatientItem{

		public String user_name;
		public String user_image;
		public String servicename;
		public String type;
		public String user_type;
		public String user_id;
		public String module;
		public String real_name;
		public String expertname;
		public String time;
	public PatientItem(){}
}
