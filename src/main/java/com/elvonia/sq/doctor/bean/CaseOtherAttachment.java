/*
 * Attachment record with id, title, file type and path, all kept as strings; the fixed
 * serialVersionUID keeps serialized forms readable after compatible class changes.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;

public class CaseOtherAttachment implements Serializable{

	private static final long serialVersionUID = 5398012108498446825L;
	public 		String	 id;
    public		String	 title;
    public		String	 file_type;
    public		String	 file_path;

}
