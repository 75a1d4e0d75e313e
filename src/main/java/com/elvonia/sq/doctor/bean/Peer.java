/*
 * Holds one peer's profile and counters as public fields, serializable for passing between
 * components. Most counters start at 0, ID_identification starts at -1, and equality depends only
 * on doctoruid.
 */
package com.elvonia.sq.doctor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Peer implements Serializable{

    private static final long serialVersionUID = -6165427050844921177L;
    public int doctoruid;
    public String doctorname;
    public String avatar;
    public String hospital_name;
    public int department_id;
    public String department_name;
    public String specialty;
    public String intro;
    public int shownickname;
    public String nickname;
    public int followstatus;
    /**
     * Boxed Long, so it is null rather than 0 until assigned; unboxing it while null throws.
     */
    public Long workingTmie;
    public String academicAchievements;

    public int isRead = 0;
    public int id;
    public boolean isSelecte;

    public boolean isFixSelecte;

    public int isPeerAddRequest = 0;
    public int followers  = 0;
    public int agrees  = 0;
    public int unagrees  = 0;
    public int praises  = 0;
    public int unpraises  = 0;
    public int answers  = 0;
    public int serviceCount  = 0;
    public int articleCount  = 0;
    /**
     * Defaults to -1 rather than 0, unlike the counters above it.
     */
    public int ID_identification = -1;
    public int specialSigned  = 0;
    public int doctor_level;
    public ArrayList<PatientLabel> labels;

    public Peer(){};

    /**
     * Sets only doctoruid and doctorname; every other field keeps its default.
     */
    public Peer(int dId, String string){
        this.doctoruid = dId;
        this.doctorname = string;
    }

    /**
     * Casts the argument to Peer and treats two peers as equal when their doctoruid values match,
     * ignoring every other field.
     */
    @Override
    public boolean equals(Object obj) {
        boolean same = false ;
        Peer info = (Peer) obj;
        if(this.doctoruid == info.doctoruid){
            same = true;
        }
        return same;
    }

}
