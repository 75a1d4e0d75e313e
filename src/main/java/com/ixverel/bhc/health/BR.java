/*
 * Maps names to fixed int ids, with one public static final int per name and no methods or other
 * state. Every field is a compile-time constant, so javac copies the number into any class that
 * reads it. Renumbering an entry without recompiling those readers leaves them using the old id.
 * Entries are listed by name, not by value, so neighbouring lines hold unrelated numbers and the
 * file gives no hint of which number comes next.
 */
package com.ixverel.bhc.health;

/**
 * Declared public and non-final with no constructor, so the implicit public constructor exists,
 * but an instance carries nothing because every member is static.
 */
public class BR {
  /**
   * Holds 0, the smallest number in the table; every other entry here is positive, starting at 1.
   */
  public static final int _all = 0;
  /**
   * Differs from labelUser (99) only in the capital L. Java names are case-sensitive, so these are
   * two separate ids, and using one in place of the other compiles but yields a different number.
   */
  public static final int LabelUser = 92;
  public static final int activity = 121;
  public static final int addDeputyActivity = 133;
  public static final int addHave = 113;
  public static final int authBean = 54;
  public static final int authInfo = 55;
  public static final int authTipsBarVisibility = 165;
  public static final int authWarningStatus = 46;
  /**
   * Value 5; the ids 1 to 5 belong to photoUrl, doctorName, kanoId, photoPath and avatar, which
   * sit far apart in the name-ordered list.
   */
  public static final int avatar = 5;
  public static final int avatarPath = 78;
  public static final int balanceBean = 56;
  public static final int bankCardActivity = 73;
  public static final int basic = 28;
  /**
   * bean (14), data (9) and dataBean (137) share word parts but have unrelated numbers, so no id
   * can be derived from another's name.
   */
  public static final int bean = 14;
  public static final int bellSettingActivity = 84;
  public static final int birthUrl = 97;
  public static final int bottom = 18;
  public static final int certificationNumber = 77;
  public static final int chatActivity = 35;
  public static final int checkOrInputResidentInfoDialog = 26;
  public static final int checkVerifyCodeBean = 140;
  /**
   * checkedIndex holds 171, near the top of the range, while alphabetical neighbours such as
   * certificationNumber hold small values like 77.
   */
  public static final int checkedIndex = 171;
  public static final int childLabelItem = 127;
  public static final int chooseFamilyBean = 134;
  public static final int chronicBean = 172;
  public static final int data = 9;
  public static final int dataBean = 137;
  public static final int deleteAccountActivity = 67;
  public static final int deleteAccountDialog = 57;
  public static final int deleteAccountMobile = 68;
  public static final int departmentName = 52;
  public static final int departmentPhone = 71;
  public static final int detectionResidentBean = 12;
  public static final int detectionResidentListActivity = 16;
  /**
   * doctorDetail is 91 while doctorDetailActivity is 88, so a shared prefix says nothing about
   * closeness of value.
   */
  public static final int doctorDetail = 91;
  public static final int doctorDetailActivity = 88;
  public static final int doctorEleSignImg = 47;
  public static final int doctorID = 23;
  public static final int doctorLevelId = 75;
  public static final int doctorName = 2;
  public static final int doctorPrescriptionDiagnosticActivity = 162;
  public static final int editStatus = 40;
  public static final int epidemicControlBean = 7;
  public static final int examinationListVo = 13;
  public static final int followFirstBean = 27;
  public static final int followSecondListBean = 10;
  public static final int followSendListBean = 29;
  public static final int fromType = 130;
  public static final int groupChatActivity = 31;
  public static final int groupDetailActivity = 32;
  public static final int groupInfo = 34;
  public static final int groupMember = 33;
  public static final int groupSendAreaActivity = 157;
  public static final int hasWarning = 43;
  public static final int have = 135;
  public static final int haveSignGroupPhoto = 107;
  public static final int haveTeam = 112;
  public static final int healthDetailWebActivity = 156;
  public static final int healthPublicity = 155;
  public static final int healthPublicityTemplateActivity = 150;
  public static final int healthPublicityTemplateBean = 160;
  public static final int homeActivity = 169;
  public static final int homeFragment = 158;
  public static final int hospitalName = 19;
  public static final int idCardFrontUrl = 143;
  public static final int idCardOtherUrl = 138;
  public static final int idcard = 81;
  public static final int identityCard = 111;
  public static final int identityName = 106;
  public static final int identityType = 131;
  public static final int isAppeal = 123;
  public static final int isBirthAndGender = 101;
  public static final int isBirthType = 109;
  public static final int isCheckAccount = 50;
  public static final int isDoctorSelf = 129;
  /**
   * isHide (114) and isHideFamily (94) are separate ids despite the shared prefix; each must be
   * referenced by its exact name.
   */
  public static final int isHide = 114;
  public static final int isHideFamily = 94;
  public static final int isInputInfo = 24;
  public static final int isMyself = 126;
  public static final int isSameAsResidence = 149;
  public static final int isShow = 21;
  public static final int isShowPopulationNumber = 8;
  public static final int isShowTeam = 119;
  public static final int item = 17;
  public static final int itemBean = 152;
  public static final int itemInfo = 11;
  public static final int kanoId = 3;
  public static final int labelItem = 139;
  public static final int labelUser = 99;
  public static final int landLineInputDialog = 64;
  public static final int mPid = 142;
  public static final int managedResident = 146;
  public static final int medicalInsuranceOther = 136;
  public static final int mobileAppealActivity = 132;
  public static final int mobileOccupyInfoVo = 93;
  public static final int modifyContactBean = 141;
  public static final int myAuthActivity = 49;
  public static final int myBusinessCard = 62;
  public static final int myFragment = 38;
  public static final int myIntro = 48;
  public static final int myService = 76;
  /**
   * The bare name entry (117) is distinct from doctorName (2), hospitalName (19) and the other
   * name-bearing ids.
   */
  public static final int name = 117;
  public static final int newCreatePublicityActivity = 154;
  public static final int newCreatePublicitySuccessedActivity = 161;
  public static final int newMyWalletActivity = 72;
  public static final int nextAreaBean = 168;
  public static final int nucleicAcidTestActivity = 6;
  public static final int oldResidentBaseInfoBean = 103;
  public static final int option = 30;
  public static final int orderWebActivity = 61;
  public static final int patientInfo = 100;
  public static final int patientReport = 167;
  public static final int patientReportExamine = 151;
  public static final int patientReportExamineActivity = 170;
  /**
   * 173 is the highest value in the table; a new entry needs a number no other entry uses, and
   * nothing here marks which numbers are free.
   */
  public static final int patientReportStatus = 173;
  public static final int payPwdHint = 60;
  public static final int payPwdLabel = 74;
  public static final int paySmsActivity = 58;
  public static final int peer = 86;
  public static final int peerAddBean = 87;
  public static final int peerAddListBean = 89;
  public static final int peerFragmentBean = 90;
  public static final int performanceListBean = 22;
  public static final int photoPath = 4;
  public static final int photoUrl = 1;
  public static final int physique = 153;
  public static final int physiqueUser = 159;
  public static final int pwdManageActivity = 80;
  public static final int rechargeActivity = 42;
  public static final int recipeApplyFragment = 65;
  public static final int recipeAuditFragment = 39;
  public static final int recipeDetail = 41;
  public static final int recipeUnPassFragment = 85;
  public static final int resident = 102;
  public static final int residentBaseInfoBean = 124;
  public static final int residentBaseInfoSearchActivity = 115;
  public static final int residentBasicDetailEditActivity = 147;
  public static final int residentBasicDetailEditBean = 116;
  public static final int residentBasicDetailMobileComplainActivity = 108;
  public static final int residentBasicDetailModifyContactActivity = 105;
  public static final int residentBean = 122;
  public static final int residentDeputyInfo = 125;
  public static final int residentDeputyInfoBean = 104;
  public static final int residentDetailActivity = 96;
  public static final int residentFragment = 128;
  public static final int residentGuardianInfoActivity = 95;
  public static final int residentInfo = 144;
  public static final int resultsBean = 118;
  public static final int saltListBean = 15;
  public static final int sampleNumber = 20;
  public static final int sendTypeBean = 164;
  public static final int settingActivity = 37;
  public static final int signConfirmInfoActivity = 145;
  public static final int signConfirmInfoBean = 120;
  public static final int signInfoActivity = 110;
  public static final int signItem = 25;
  public static final int signPersonName = 148;
  public static final int submitWithdrawResponse = 53;
  public static final int suggestionActivity = 36;
  public static final int switchDoMain = 51;
  public static final int terminationActivity = 98;
  public static final int throwExitActivity = 44;
  public static final int upLoadImgBean = 163;
  public static final int updateAuthBean = 69;
  public static final int uploadAvatarPhotoResponse = 82;
  public static final int uploadCertificatePhotoResponse = 70;
  /**
   * url (166) is separate from birthUrl (97), photoUrl (1), idCardFrontUrl (143) and
   * idCardOtherUrl (138).
   */
  public static final int url = 166;
  public static final int verifyWithdrawActivity = 83;
  public static final int walletHomePageInfoResponse = 66;
  public static final int withdrawActivity = 59;
  public static final int withdrawDetailActivity = 45;
  public static final int workPhotoPath = 63;
  public static final int workTime = 79;
}
