/*
 * Holds a patient's profile: contact and address details, identity card, birth and pregnancy
 * fields, sign image references and several category lists. Most fields are private, with getters
 * and setters that store values unchanged. The nested crowd class models one selectable item with
 * a select flag. Selections are kept twice, as item lists and as separate id or Sel strings, and
 * nothing in the class keeps the two in step. Both the class and crowd are Serializable, so whole
 * instances can go through Java serialization.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the serialization id is derived from the class shape;
 * adding, removing or retyping members makes earlier serialized instances unreadable. Writing an
 * instance also needs every non-null list element to be Serializable.
 */
public class PatientAddInfo implements Serializable{
      private String telephone;
      private String realname;
      private String mobile;
      private String avatar;
      private String cityid;
      private String cityidname;
      private String provinceid;
      private String provincename;
      private String address;
      /**
       * Age and birthdays are both strings, so no date arithmetic or range check happens here;
       * gender and idcardtype are ints whose codes the class does not define.
       */
      private String age;
      private String birthdays;
      private String patientSignImg;
      private String docotorSignImg;
      private String change_crowd_type;
      private  int gender ;
      private String idcard;
      private int idcardtype;
      private String crowdId;
      private String diseaseId;
      private String remarkId;
      private String sendCrowdStr;
      private int fid;
      private int uid;
      private int peopletype;
      private String pregnancies_num; //怀孕次数
      private String pregnancy_type ; // 妊娠类型
      /**
       * Unlike the two string pregnancy fields above, this is an int and reads 0 when never set.
       */
      private int pregnancy_time ;

     private ArrayList<CommonIdName> disabilityAttr; //残疾人属性
     private ArrayList<CommonIdName> destituteAttr;
     private ArrayList<CommonIdName> spiritDisease;
     private ArrayList<CommonIdName> familytype ;
    /**
     * Each Sel string sits beside the matching CommonIdName list above. Setting one never updates
     * the other, so code that changes a selection has to set both if both are read.
     */
    private String spiritDiseaseSel;
    private String destituteAttrSel;
    private String disabilityAttrSel;
    private String disability_number;
    
    public String getDisability_number() {
		return disability_number;
	}

	public void setDisability_number(String disability_number) {
		this.disability_number = disability_number;
	}

	public String getSendCrowdStr() {
		return sendCrowdStr;
	}

	public void setSendCrowdStr(String sendCrowdStr) {
		this.sendCrowdStr = sendCrowdStr;
	}

	public String getChange_crowd_type() {
		return change_crowd_type;
	}

	public void setChange_crowd_type(String change_crowd_type) {
		this.change_crowd_type = change_crowd_type;
	}

	public int getPeopletype() {
		return peopletype;
	}

	public void setPeopletype(int peopletype) {
		this.peopletype = peopletype;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}







	public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    /**
     * Backed by the disease field declared further down. Like crowd and remark, it is a list of
     * crowd items kept apart from the matching diseaseId string.
     */
    public ArrayList<crowd> getDisease() {
        return disease;
    }

    public void setDisease(ArrayList<crowd> disease) {
        this.disease = disease;
    }

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * on this object.
     */
    private ArrayList<crowd> disease;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    /**
     * getCityid and setCityid are split by other accessors but act on the same cityid field.
     */
    public String getCityid() {
        return cityid;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityidname() {
        return cityidname;
    }

    public void setCityidname(String cityidname) {
        this.cityidname = cityidname;
    }

    public ArrayList<crowd> getCrowd() {
        return crowd;
    }

    public void setCrowd(ArrayList<crowd> crowd) {
        this.crowd = crowd;
    }

    /**
     * Declared after its accessors; like disease and remark, it stays null until setCrowd is
     * called.
     */
    private ArrayList<crowd> crowd;


    public String getBirthdays() {
        return birthdays;
    }

    public void setBirthdays(String birthdays) {
        this.birthdays = birthdays;
    }



    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }



    public int getIdcardtype() {
        return idcardtype;
    }

    public void setIdcardtype(int idcardtype) {
        this.idcardtype = idcardtype;
    }


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }


    public ArrayList<crowd> getRemark() {
        return remark;
    }

    public void setRemark(ArrayList<crowd> remark) {
        this.remark = remark;
    }

    private ArrayList<crowd> remark;

    public String getPatientSignImg() {
        return patientSignImg;
    }

    public void setPatientSignImg(String patientSignImg) {
        this.patientSignImg = patientSignImg;
    }

    public String getDocotorSignImg() {
        return docotorSignImg;
    }

    public void setDocotorSignImg(String docotorSignImg) {
        this.docotorSignImg = docotorSignImg;
    }

	public ArrayList<CommonIdName> getFamilytype() {
		return familytype;
	}

	public void setFamilytype(ArrayList<CommonIdName> familytype) {
		this.familytype = familytype;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public ArrayList<CommonIdName> getSpiritDisease() {
		return spiritDisease;
	}

	public void setSpiritDisease(ArrayList<CommonIdName> spiritDisease) {
		this.spiritDisease = spiritDisease;
	}

	public ArrayList<CommonIdName> getDestituteAttr() {
		return destituteAttr;
	}

	public void setDestituteAttr(ArrayList<CommonIdName> destituteAttr) {
		this.destituteAttr = destituteAttr;
	}

	public ArrayList<CommonIdName> getDisabilityAttr() {
		return disabilityAttr;
	}

	public void setDisabilityAttr(ArrayList<CommonIdName> disabilityAttr) {
		this.disabilityAttr = disabilityAttr;
	}

	public String getSpiritDiseaseSel() {
		return spiritDiseaseSel;
	}

	public void setSpiritDiseaseSel(String spiritDiseaseSel) {
		this.spiritDiseaseSel = spiritDiseaseSel;
	}

	public String getDestituteAttrSel() {
		return destituteAttrSel;
	}

	public void setDestituteAttrSel(String destituteAttrSel) {
		this.destituteAttrSel = destituteAttrSel;
	}

	public String getDisabilityAttrSel() {
		return disabilityAttrSel;
	}

	public void setDisabilityAttrSel(String disabilityAttrSel) {
		this.disabilityAttrSel = disabilityAttrSel;
	}

	/**
	 * Declared late in the class; both are free strings, set and read only through their
	 * accessors.
	 */
	private String relationShip;
	private String relationType;

	public String getRelationShip() {
		return relationShip;
	}

	public void setRelationShip(String relationShip) {
		this.relationShip = relationShip;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public int getPregnancy_time() {
		return pregnancy_time;
	}

	public void setPregnancy_time(int pregnancy_time) {
		this.pregnancy_time = pregnancy_time;
	}

	public String getPregnancies_num() {
		return pregnancies_num;
	}

	public void setPregnancies_num(String pregnancies_num) {
		this.pregnancies_num = pregnancies_num;
	}

	public String getPregnancy_type() {
		return pregnancy_type;
	}

	public void setPregnancy_type(String pregnancy_type) {
		this.pregnancy_type = pregnancy_type;
	}


    /**
     * Static nested, so an item carries no reference to an enclosing PatientAddInfo and can be
     * created and serialized on its own. The lowercase name is the element type of the disease,
     * crowd and remark lists.
     */
    public static class crowd implements Serializable {
        private String name;
        private String id;
        private int type;
        private String card;
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A boolean getter with the is prefix, so bean conventions expose it as a select property.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * Each new item starts unselected; the flag lives only here and is not tied to id or type.
         */
        private boolean select = false;

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }
    }
}
