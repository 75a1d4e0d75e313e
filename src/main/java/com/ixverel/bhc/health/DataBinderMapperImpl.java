/*
 * Turns Android layout resource ids and root-view tags into binding objects for the 80 layouts
 * listed here, and answers the reverse lookups that data binding asks a mapper for. getDataBinder
 * converts a resource id into a small internal id through a table filled in a static block. It
 * then picks one of two helper methods by blocks of 50, and the helper checks the root view's tag
 * string before constructing the matching binding class. getLayoutId maps a tag string back to a
 * resource id, convertBrIdToString maps a numeric variable id to its name, and collectDependencies
 * returns two further mappers. Every table is static and filled once when its class is
 * initialized.
 */
package com.ixverel.bhc.health;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.health.databinding.ActivityDetectionResidentListBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityEpidemicControlBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityEpidemicControlWebBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityExaminationCreateBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFamilyMedicineServiceBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFamilyMedicineServiceItemBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFollowBloodsugarBleBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFollowDetailWebBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFollowFingerprintBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFollowHypertensionBleBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityFollowPendingBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityHealthDataDetailBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityHealthDataHistoryBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityHealthDataHomeBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityHealthDataReportWebBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityHealthDataTypeListBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityNucleicAcidTestBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityPhotoListBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityRecordBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityRegionalDetailsBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityRegionalDetailsItemBindingImpl;
import com.ixverel.bhc.health.databinding.ActivityWorkloadStatisticsBindingImpl;
import com.ixverel.bhc.health.databinding.ControlSaltWebDetailActivityBindingImpl;
import com.ixverel.bhc.health.databinding.DialogInputOrCheckResidentInfoBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentElectronicArchivesBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentHealthDataHome1BindingImpl;
import com.ixverel.bhc.health.databinding.FragmentHealthDataHome2BindingImpl;
import com.ixverel.bhc.health.databinding.FragmentHealthFollowUpBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentManagerSurveyBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentManagerSurveyCrowdItemBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentManagerSurveyResidentItemBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentOtherWorkBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordBloodPressureBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordBmiBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordBreatheBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordGluBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordHbalcBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordHeartRateBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordOxyphoraseBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordTemperatureBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRecordWaistlineBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentRegionalDetailsSearchBindingImpl;
import com.ixverel.bhc.health.databinding.FragmentSigningSituationBindingImpl;
import com.ixverel.bhc.health.databinding.HealthActivityExaminationBindingImpl;
import com.ixverel.bhc.health.databinding.HealthActivityExaminationDetailWebBindingImpl;
import com.ixverel.bhc.health.databinding.HealthActivityFollowFirstListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthActivityFollowSecondListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthActivityFollowSendListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthFragmentEpidemicControlListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthFragmentExaminationListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthFragmentFollowPendingListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemDetectionResidentBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemEpidemicControlListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemExaminationListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemFollowFirstListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemFollowPendingListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemFollowSecondListBindingImpl;
import com.ixverel.bhc.health.databinding.HealthItemFollowSendListBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExamPhotoBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExaminationBoothBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExaminationBoothItemBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExaminationCreateBottomBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExaminationCreateChildBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExaminationCreateGroupBindingImpl;
import com.ixverel.bhc.health.databinding.ItemExaminationCreateHeadBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataDetailChildImageBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataDetailChildLabelBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataDetailGroupBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataHistoryChildBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataHistoryGroupBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataInspectBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataReportImgBindingImpl;
import com.ixverel.bhc.health.databinding.ItemHealthDataTypeBindingImpl;
import com.ixverel.bhc.health.databinding.ItemPerformanceListBindingImpl;
import com.ixverel.bhc.health.databinding.ItemSaltListBindingImpl;
import com.ixverel.bhc.health.databinding.ModelActivitySignListBindingImpl;
import com.ixverel.bhc.health.databinding.ModelItemSignListBindingImpl;
import com.ixverel.bhc.health.databinding.PerformanceDetailActivityBindingImpl;
import com.ixverel.bhc.health.databinding.PerformanceListActivityBindingImpl;
import com.ixverel.bhc.health.databinding.SaltListActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: an internal-id constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper whose block of 50 holds that constant, and a tag
 * string in InnerLayoutIdLookup. Leaving out the put or the case makes getDataBinder return null
 * for that layout. Leaving out the tag string makes getLayoutId return 0 for it. The tag literal
 * compared in the helper must be the same string that InnerLayoutIdLookup uses as its key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * No constant may be 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "not one of these layouts". The values also decide which helper
   * handles a layout, so renumbering a constant can move its case to the other helper.
   */
  private static final int LAYOUT_ACTIVITYDETECTIONRESIDENTLIST = 1;

  private static final int LAYOUT_ACTIVITYEPIDEMICCONTROL = 2;

  private static final int LAYOUT_ACTIVITYEPIDEMICCONTROLWEB = 3;

  private static final int LAYOUT_ACTIVITYEXAMINATIONCREATE = 4;

  private static final int LAYOUT_ACTIVITYFAMILYMEDICINESERVICE = 5;

  private static final int LAYOUT_ACTIVITYFAMILYMEDICINESERVICEITEM = 6;

  private static final int LAYOUT_ACTIVITYFOLLOWBLOODSUGARBLE = 7;

  private static final int LAYOUT_ACTIVITYFOLLOWDETAILWEB = 8;

  private static final int LAYOUT_ACTIVITYFOLLOWFINGERPRINT = 9;

  private static final int LAYOUT_ACTIVITYFOLLOWHYPERTENSIONBLE = 10;

  private static final int LAYOUT_ACTIVITYFOLLOWPENDING = 11;

  private static final int LAYOUT_ACTIVITYHEALTHDATADETAIL = 12;

  private static final int LAYOUT_ACTIVITYHEALTHDATAHISTORY = 13;

  private static final int LAYOUT_ACTIVITYHEALTHDATAHOME = 14;

  private static final int LAYOUT_ACTIVITYHEALTHDATAREPORTWEB = 15;

  private static final int LAYOUT_ACTIVITYHEALTHDATATYPELIST = 16;

  private static final int LAYOUT_ACTIVITYNUCLEICACIDTEST = 17;

  private static final int LAYOUT_ACTIVITYPHOTOLIST = 18;

  private static final int LAYOUT_ACTIVITYRECORD = 19;

  private static final int LAYOUT_ACTIVITYREGIONALDETAILS = 20;

  private static final int LAYOUT_ACTIVITYREGIONALDETAILSITEM = 21;

  private static final int LAYOUT_ACTIVITYWORKLOADSTATISTICS = 22;

  private static final int LAYOUT_CONTROLSALTWEBDETAILACTIVITY = 23;

  private static final int LAYOUT_DIALOGINPUTORCHECKRESIDENTINFO = 24;

  private static final int LAYOUT_FRAGMENTELECTRONICARCHIVES = 25;

  /**
   * Values 26 and 27 are separate layouts with distinct tags ending in home1_0 and home2_0.
   * Although the names differ only by the digit, they are not interchangeable.
   */
  private static final int LAYOUT_FRAGMENTHEALTHDATAHOME1 = 26;

  private static final int LAYOUT_FRAGMENTHEALTHDATAHOME2 = 27;

  private static final int LAYOUT_FRAGMENTHEALTHFOLLOWUP = 28;

  private static final int LAYOUT_FRAGMENTMANAGERSURVEY = 29;

  private static final int LAYOUT_FRAGMENTMANAGERSURVEYCROWDITEM = 30;

  private static final int LAYOUT_FRAGMENTMANAGERSURVEYRESIDENTITEM = 31;

  private static final int LAYOUT_FRAGMENTOTHERWORK = 32;

  private static final int LAYOUT_FRAGMENTRECORDBLOODPRESSURE = 33;

  private static final int LAYOUT_FRAGMENTRECORDBMI = 34;

  private static final int LAYOUT_FRAGMENTRECORDBREATHE = 35;

  private static final int LAYOUT_FRAGMENTRECORDGLU = 36;

  private static final int LAYOUT_FRAGMENTRECORDHBALC = 37;

  private static final int LAYOUT_FRAGMENTRECORDHEARTRATE = 38;

  private static final int LAYOUT_FRAGMENTRECORDOXYPHORASE = 39;

  private static final int LAYOUT_FRAGMENTRECORDTEMPERATURE = 40;

  private static final int LAYOUT_FRAGMENTRECORDWAISTLINE = 41;

  private static final int LAYOUT_FRAGMENTREGIONALDETAILSSEARCH = 42;

  private static final int LAYOUT_FRAGMENTSIGNINGSITUATION = 43;

  private static final int LAYOUT_HEALTHACTIVITYEXAMINATION = 44;

  private static final int LAYOUT_HEALTHACTIVITYEXAMINATIONDETAILWEB = 45;

  private static final int LAYOUT_HEALTHACTIVITYFOLLOWFIRSTLIST = 46;

  private static final int LAYOUT_HEALTHACTIVITYFOLLOWSECONDLIST = 47;

  private static final int LAYOUT_HEALTHACTIVITYFOLLOWSENDLIST = 48;

  private static final int LAYOUT_HEALTHFRAGMENTEPIDEMICCONTROLLIST = 49;

  /**
   * Value 50 is the last id in the first block, since (50 - 1) / 50 = 0. Its case therefore lives
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_HEALTHFRAGMENTEXAMINATIONLIST = 50;

  /**
   * Value 51 is the first id in the second block, since (51 - 1) / 50 = 1. Its case therefore
   * lives in internalGetViewDataBinding1 rather than in helper 0.
   */
  private static final int LAYOUT_HEALTHFRAGMENTFOLLOWPENDINGLIST = 51;

  private static final int LAYOUT_HEALTHITEMDETECTIONRESIDENT = 52;

  private static final int LAYOUT_HEALTHITEMEPIDEMICCONTROLLIST = 53;

  private static final int LAYOUT_HEALTHITEMEXAMINATIONLIST = 54;

  private static final int LAYOUT_HEALTHITEMFOLLOWFIRSTLIST = 55;

  private static final int LAYOUT_HEALTHITEMFOLLOWPENDINGLIST = 56;

  private static final int LAYOUT_HEALTHITEMFOLLOWSECONDLIST = 57;

  private static final int LAYOUT_HEALTHITEMFOLLOWSENDLIST = 58;

  private static final int LAYOUT_ITEMEXAMPHOTO = 59;

  private static final int LAYOUT_ITEMEXAMINATIONBOOTH = 60;

  private static final int LAYOUT_ITEMEXAMINATIONBOOTHITEM = 61;

  private static final int LAYOUT_ITEMEXAMINATIONCREATEBOTTOM = 62;

  private static final int LAYOUT_ITEMEXAMINATIONCREATECHILD = 63;

  private static final int LAYOUT_ITEMEXAMINATIONCREATEGROUP = 64;

  private static final int LAYOUT_ITEMEXAMINATIONCREATEHEAD = 65;

  private static final int LAYOUT_ITEMHEALTHDATADETAILCHILDIMAGE = 66;

  private static final int LAYOUT_ITEMHEALTHDATADETAILCHILDLABEL = 67;

  private static final int LAYOUT_ITEMHEALTHDATADETAILGROUP = 68;

  private static final int LAYOUT_ITEMHEALTHDATAHISTORYCHILD = 69;

  private static final int LAYOUT_ITEMHEALTHDATAHISTORYGROUP = 70;

  private static final int LAYOUT_ITEMHEALTHDATAINSPECT = 71;

  private static final int LAYOUT_ITEMHEALTHDATAREPORTIMG = 72;

  private static final int LAYOUT_ITEMHEALTHDATATYPE = 73;

  private static final int LAYOUT_ITEMPERFORMANCELIST = 74;

  private static final int LAYOUT_ITEMSALTLIST = 75;

  private static final int LAYOUT_MODELACTIVITYSIGNLIST = 76;

  private static final int LAYOUT_MODELITEMSIGNLIST = 77;

  private static final int LAYOUT_PERFORMANCEDETAILACTIVITY = 78;

  private static final int LAYOUT_PERFORMANCELISTACTIVITY = 79;

  /**
   * Value 80 is the highest id and equals the size hint given to both lookup tables. A new layout
   * numbered 81 through 100 would still be sent to helper 1 and would need a case there. An id of
   * 101 would give methodIndex 2, which getDataBinder has no branch for.
   */
  private static final int LAYOUT_SALTLISTACTIVITY = 80;

  /**
   * Keys are R.layout resource ids and values are the internal constants above. Resource ids are
   * large and not contiguous, so this sparse table compresses them to the range 1 to 80 that the
   * helper switches use. The capacity of 80 matches the number of puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Each resource id is put once. If two puts shared a key, the later one would overwrite the
    // earlier and one layout would become unreachable. A layout missing from this block looks up
    // as 0, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detection_resident_list, LAYOUT_ACTIVITYDETECTIONRESIDENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epidemic_control, LAYOUT_ACTIVITYEPIDEMICCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_epidemic_control_web, LAYOUT_ACTIVITYEPIDEMICCONTROLWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_examination_create, LAYOUT_ACTIVITYEXAMINATIONCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_medicine_service, LAYOUT_ACTIVITYFAMILYMEDICINESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_medicine_service_item, LAYOUT_ACTIVITYFAMILYMEDICINESERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_bloodsugar_ble, LAYOUT_ACTIVITYFOLLOWBLOODSUGARBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_detail_web, LAYOUT_ACTIVITYFOLLOWDETAILWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_fingerprint, LAYOUT_ACTIVITYFOLLOWFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_hypertension_ble, LAYOUT_ACTIVITYFOLLOWHYPERTENSIONBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_follow_pending, LAYOUT_ACTIVITYFOLLOWPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data_detail, LAYOUT_ACTIVITYHEALTHDATADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data_history, LAYOUT_ACTIVITYHEALTHDATAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data_home, LAYOUT_ACTIVITYHEALTHDATAHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data_report_web, LAYOUT_ACTIVITYHEALTHDATAREPORTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_data_type_list, LAYOUT_ACTIVITYHEALTHDATATYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nucleic_acid_test, LAYOUT_ACTIVITYNUCLEICACIDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_list, LAYOUT_ACTIVITYPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regional_details, LAYOUT_ACTIVITYREGIONALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regional_details_item, LAYOUT_ACTIVITYREGIONALDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_workload_statistics, LAYOUT_ACTIVITYWORKLOADSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.control_salt_web_detail_activity, LAYOUT_CONTROLSALTWEBDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_or_check_resident_info, LAYOUT_DIALOGINPUTORCHECKRESIDENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_electronic_archives, LAYOUT_FRAGMENTELECTRONICARCHIVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_data_home1, LAYOUT_FRAGMENTHEALTHDATAHOME1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_data_home2, LAYOUT_FRAGMENTHEALTHDATAHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_follow_up, LAYOUT_FRAGMENTHEALTHFOLLOWUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manager_survey, LAYOUT_FRAGMENTMANAGERSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manager_survey_crowd_item, LAYOUT_FRAGMENTMANAGERSURVEYCROWDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manager_survey_resident_item, LAYOUT_FRAGMENTMANAGERSURVEYRESIDENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_work, LAYOUT_FRAGMENTOTHERWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_blood_pressure, LAYOUT_FRAGMENTRECORDBLOODPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_bmi, LAYOUT_FRAGMENTRECORDBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_breathe, LAYOUT_FRAGMENTRECORDBREATHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_glu, LAYOUT_FRAGMENTRECORDGLU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_hbalc, LAYOUT_FRAGMENTRECORDHBALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_heart_rate, LAYOUT_FRAGMENTRECORDHEARTRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_oxyphorase, LAYOUT_FRAGMENTRECORDOXYPHORASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_temperature, LAYOUT_FRAGMENTRECORDTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_waistline, LAYOUT_FRAGMENTRECORDWAISTLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regional_details_search, LAYOUT_FRAGMENTREGIONALDETAILSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signing_situation, LAYOUT_FRAGMENTSIGNINGSITUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_activity_examination, LAYOUT_HEALTHACTIVITYEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_activity_examination_detail_web, LAYOUT_HEALTHACTIVITYEXAMINATIONDETAILWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_activity_follow_first_list, LAYOUT_HEALTHACTIVITYFOLLOWFIRSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_activity_follow_second_list, LAYOUT_HEALTHACTIVITYFOLLOWSECONDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_activity_follow_send_list, LAYOUT_HEALTHACTIVITYFOLLOWSENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_fragment_epidemic_control_list, LAYOUT_HEALTHFRAGMENTEPIDEMICCONTROLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_fragment_examination_list, LAYOUT_HEALTHFRAGMENTEXAMINATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_fragment_follow_pending_list, LAYOUT_HEALTHFRAGMENTFOLLOWPENDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_detection_resident, LAYOUT_HEALTHITEMDETECTIONRESIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_epidemic_control_list, LAYOUT_HEALTHITEMEPIDEMICCONTROLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_examination_list, LAYOUT_HEALTHITEMEXAMINATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_follow_first_list, LAYOUT_HEALTHITEMFOLLOWFIRSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_follow_pending_list, LAYOUT_HEALTHITEMFOLLOWPENDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_follow_second_list, LAYOUT_HEALTHITEMFOLLOWSECONDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.health_item_follow_send_list, LAYOUT_HEALTHITEMFOLLOWSENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exam_photo, LAYOUT_ITEMEXAMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_booth, LAYOUT_ITEMEXAMINATIONBOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_booth_item, LAYOUT_ITEMEXAMINATIONBOOTHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_create_bottom, LAYOUT_ITEMEXAMINATIONCREATEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_create_child, LAYOUT_ITEMEXAMINATIONCREATECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_create_group, LAYOUT_ITEMEXAMINATIONCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_create_head, LAYOUT_ITEMEXAMINATIONCREATEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_detail_child_image, LAYOUT_ITEMHEALTHDATADETAILCHILDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_detail_child_label, LAYOUT_ITEMHEALTHDATADETAILCHILDLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_detail_group, LAYOUT_ITEMHEALTHDATADETAILGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_history_child, LAYOUT_ITEMHEALTHDATAHISTORYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_history_group, LAYOUT_ITEMHEALTHDATAHISTORYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_inspect, LAYOUT_ITEMHEALTHDATAINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_report_img, LAYOUT_ITEMHEALTHDATAREPORTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_data_type, LAYOUT_ITEMHEALTHDATATYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_performance_list, LAYOUT_ITEMPERFORMANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_salt_list, LAYOUT_ITEMSALTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_activity_sign_list, LAYOUT_MODELACTIVITYSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_item_sign_list, LAYOUT_MODELITEMSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_detail_activity, LAYOUT_PERFORMANCEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_list_activity, LAYOUT_PERFORMANCELISTACTIVITY);
    // Last of the 80 puts. The count here should match the number of internal constants and the
    // number of cases across both helpers.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.salt_list_activity, LAYOUT_SALTLISTACTIVITY);
  }

  /**
   * Builds the binding for a single root view. The resource id is first reduced to an internal id.
   * Unknown layouts return null before the view is touched, so the view only needs to be non-null
   * and tagged when the layout is one of these 80. A known layout with a missing or wrong tag
   * throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resolves to 0 for any resource id not put in the static block. For example,
    // R.layout.item_salt_list resolves to LAYOUT_ITEMSALTLIST, which is 75.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test uses greater than 0 because 0 is the not-found value. Negative values never occur,
    // since every stored value is between 1 and 80.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these. getTag is called
      // directly on view, so view must be non-null on this path.
      final Object tag = view.getTag();
      // A null tag is reported with a RuntimeException rather than a null return. Callers can
      // therefore tell "not my layout" (null) apart from "my layout but untagged" (exception).
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids start at 1 and are split across helpers in blocks of 50.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // With the split from the note above, id 1 gives (1 - 1) / 50 = 0 and goes to helper 0. Id
      // 75 gives 74 / 50 = 1 and goes to helper 1. Id 50 gives 49 / 50 = 0, so 50 stays in helper
      // 0. Integer division truncates, which is what keeps each block to exactly 50 ids.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any methodIndex other than 0 or 1. With the current ids
    // from 1 to 80, only the unknown-layout case can occur.
    return null;
  }

  /**
   * Array variant for a layout given as several root views. A null or empty array returns null
   * first, so views[0] is never read from an empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method. An unknown layout skips the tag check and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Any further elements in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here. For each layout in this mapper, the array form
    // yields null after the tag check.
    return null;
  }

  /**
   * Maps a root-view tag string back to its R.layout id. For example,
   * "layout/salt_list_activity_0" yields R.layout.salt_list_activity. The string must match a key
   * exactly, including the "layout/" prefix and the "_0" suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, so it gives the same answer as an unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the
    // 80-entry map is built on the first non-null call rather than when this mapper loads. The map
    // holds boxed Integers, and get returns null for a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Unboxing a null Integer would throw
    // NullPointerException, so an unknown tag yields 0 instead of an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a numeric variable id in InnerBrLookup. For example, 14 yields
   * "saltListBean" and 0 yields "_all". Ids outside 0 to 30 yield null, because SparseArray.get
   * returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers InnerBrLookup's static initializer. The result is returned
    // unchanged, including null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding a new instance of each mapper on every call. Nothing is cached, so
   * callers that compare identities across calls will see different objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The com.ixverel.bhc.base mapper is reported second. This class never calls either mapper;
    // it only returns them in the list.
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids in the second block, 51 through 80. getDataBinder only calls it when (id
   * - 1) / 50 is 1, so it never sees ids from 1 to 50. The tag passed in has already been checked
   * for null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Every case either returns a new binding or throws. None falls through to the next case, and
    // only ids without a case reach the final return null.
    switch(localizedLayoutId) {
      // Id 51 is the lowest id in this helper. The first block's 50 ids end with
      // LAYOUT_HEALTHFRAGMENTEXAMINATIONLIST in internalGetViewDataBinding0.
      case  LAYOUT_HEALTHFRAGMENTFOLLOWPENDINGLIST: {
        // The literal is the receiver of equals, and the tag is known to be non-null here. A tag
        // of any non-String type never equals the literal, so it takes the throw below.
        if ("layout/health_fragment_follow_pending_list_0".equals(tag)) {
          // The binding is constructed with the caller's component and root view. The view whose
          // tag was checked is the one passed to the constructor.
          return new HealthFragmentFollowPendingListBindingImpl(component, view);
        }
        // The message builds a string from the received tag, so its toString appears in the text.
        // Such a tag is non-null but belongs to some other layout string.
        throw new IllegalArgumentException("The tag for health_fragment_follow_pending_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMDETECTIONRESIDENT: {
        if ("layout/health_item_detection_resident_0".equals(tag)) {
          return new HealthItemDetectionResidentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_detection_resident is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMEPIDEMICCONTROLLIST: {
        if ("layout/health_item_epidemic_control_list_0".equals(tag)) {
          return new HealthItemEpidemicControlListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_epidemic_control_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMEXAMINATIONLIST: {
        if ("layout/health_item_examination_list_0".equals(tag)) {
          return new HealthItemExaminationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_examination_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMFOLLOWFIRSTLIST: {
        if ("layout/health_item_follow_first_list_0".equals(tag)) {
          return new HealthItemFollowFirstListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_follow_first_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMFOLLOWPENDINGLIST: {
        if ("layout/health_item_follow_pending_list_0".equals(tag)) {
          return new HealthItemFollowPendingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_follow_pending_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMFOLLOWSECONDLIST: {
        if ("layout/health_item_follow_second_list_0".equals(tag)) {
          return new HealthItemFollowSecondListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_follow_second_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHITEMFOLLOWSENDLIST: {
        if ("layout/health_item_follow_send_list_0".equals(tag)) {
          return new HealthItemFollowSendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_item_follow_send_list is invalid. Received: " + tag);
      }
      // Id 59. The tag literal must match the InnerLayoutIdLookup key for
      // R.layout.item_exam_photo, or getLayoutId and this check will disagree.
      case  LAYOUT_ITEMEXAMPHOTO: {
        if ("layout/item_exam_photo_0".equals(tag)) {
          return new ItemExamPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exam_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMINATIONBOOTH: {
        if ("layout/item_examination_booth_0".equals(tag)) {
          return new ItemExaminationBoothBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_examination_booth is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMINATIONBOOTHITEM: {
        if ("layout/item_examination_booth_item_0".equals(tag)) {
          return new ItemExaminationBoothItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_examination_booth_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMINATIONCREATEBOTTOM: {
        if ("layout/item_examination_create_bottom_0".equals(tag)) {
          return new ItemExaminationCreateBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_examination_create_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMINATIONCREATECHILD: {
        if ("layout/item_examination_create_child_0".equals(tag)) {
          return new ItemExaminationCreateChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_examination_create_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMINATIONCREATEGROUP: {
        if ("layout/item_examination_create_group_0".equals(tag)) {
          return new ItemExaminationCreateGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_examination_create_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXAMINATIONCREATEHEAD: {
        if ("layout/item_examination_create_head_0".equals(tag)) {
          return new ItemExaminationCreateHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_examination_create_head is invalid. Received: " + tag);
      }
      // Id 66 is the first of three item_health_data_detail entries: child image, child label and
      // group. Each has its own tag and binding class, and they cannot share a case.
      case  LAYOUT_ITEMHEALTHDATADETAILCHILDIMAGE: {
        if ("layout/item_health_data_detail_child_image_0".equals(tag)) {
          return new ItemHealthDataDetailChildImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_detail_child_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATADETAILCHILDLABEL: {
        if ("layout/item_health_data_detail_child_label_0".equals(tag)) {
          return new ItemHealthDataDetailChildLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_detail_child_label is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATADETAILGROUP: {
        if ("layout/item_health_data_detail_group_0".equals(tag)) {
          return new ItemHealthDataDetailGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_detail_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATAHISTORYCHILD: {
        if ("layout/item_health_data_history_child_0".equals(tag)) {
          return new ItemHealthDataHistoryChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_history_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATAHISTORYGROUP: {
        if ("layout/item_health_data_history_group_0".equals(tag)) {
          return new ItemHealthDataHistoryGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_history_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATAINSPECT: {
        if ("layout/item_health_data_inspect_0".equals(tag)) {
          return new ItemHealthDataInspectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_inspect is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATAREPORTIMG: {
        if ("layout/item_health_data_report_img_0".equals(tag)) {
          return new ItemHealthDataReportImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_report_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEALTHDATATYPE: {
        if ("layout/item_health_data_type_0".equals(tag)) {
          return new ItemHealthDataTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_health_data_type is invalid. Received: " + tag);
      }
      // Id 74. Like every case, it accepts exactly one tag string and rejects all others with
      // IllegalArgumentException.
      case  LAYOUT_ITEMPERFORMANCELIST: {
        if ("layout/item_performance_list_0".equals(tag)) {
          return new ItemPerformanceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_performance_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSALTLIST: {
        if ("layout/item_salt_list_0".equals(tag)) {
          return new ItemSaltListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_salt_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MODELACTIVITYSIGNLIST: {
        if ("layout/model_activity_sign_list_0".equals(tag)) {
          return new ModelActivitySignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_activity_sign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MODELITEMSIGNLIST: {
        if ("layout/model_item_sign_list_0".equals(tag)) {
          return new ModelItemSignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for model_item_sign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_PERFORMANCEDETAILACTIVITY: {
        if ("layout/performance_detail_activity_0".equals(tag)) {
          return new PerformanceDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for performance_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PERFORMANCELISTACTIVITY: {
        if ("layout/performance_list_activity_0".equals(tag)) {
          return new PerformanceListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for performance_list_activity is invalid. Received: " + tag);
      }
      // Id 80 is the highest internal id and the last case. A new layout with an id above 80 would
      // need its own case added after this one.
      case  LAYOUT_SALTLISTACTIVITY: {
        if ("layout/salt_list_activity_0".equals(tag)) {
          return new SaltListActivityBindingImpl(component, view);
        }
        // The exception is thrown inside the case block, so control never reaches the return null
        // below for a known id.
        throw new IllegalArgumentException("The tag for salt_list_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this helper. With the current table that is an id
    // from 81 to 100, and none is assigned.
    return null;
  }

  /**
   * Handles internal ids in the first block, 1 through 50, which getDataBinder sends here when (id
   * - 1) / 50 is 0. The structure matches internalGetViewDataBinding1: one tag check and one
   * constructor per case.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Cases run from LAYOUT_ACTIVITYDETECTIONRESIDENTLIST (1) to
    // LAYOUT_HEALTHFRAGMENTEXAMINATIONLIST (50), in the same order as the constants.
    switch(localizedLayoutId) {
      // Id 1 is the smallest valid internal id. For it, (1 - 1) / 50 = 0 selects this helper.
      case  LAYOUT_ACTIVITYDETECTIONRESIDENTLIST: {
        // The tag must be exactly this string. Unlike getLayoutId, the comparison is against a
        // literal, not against the InnerLayoutIdLookup map.
        if ("layout/activity_detection_resident_list_0".equals(tag)) {
          return new ActivityDetectionResidentListBindingImpl(component, view);
        }
        // The message names the layout and the received tag. This lets a mismatch between the
        // layout file and the binding class be traced to one layout.
        throw new IllegalArgumentException("The tag for activity_detection_resident_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPIDEMICCONTROL: {
        if ("layout/activity_epidemic_control_0".equals(tag)) {
          return new ActivityEpidemicControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_epidemic_control is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEPIDEMICCONTROLWEB: {
        if ("layout/activity_epidemic_control_web_0".equals(tag)) {
          return new ActivityEpidemicControlWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_epidemic_control_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEXAMINATIONCREATE: {
        if ("layout/activity_examination_create_0".equals(tag)) {
          return new ActivityExaminationCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_examination_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEDICINESERVICE: {
        if ("layout/activity_family_medicine_service_0".equals(tag)) {
          return new ActivityFamilyMedicineServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_medicine_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMEDICINESERVICEITEM: {
        if ("layout/activity_family_medicine_service_item_0".equals(tag)) {
          return new ActivityFamilyMedicineServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_medicine_service_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWBLOODSUGARBLE: {
        if ("layout/activity_follow_bloodsugar_ble_0".equals(tag)) {
          return new ActivityFollowBloodsugarBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_bloodsugar_ble is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWDETAILWEB: {
        if ("layout/activity_follow_detail_web_0".equals(tag)) {
          return new ActivityFollowDetailWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_detail_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWFINGERPRINT: {
        if ("layout/activity_follow_fingerprint_0".equals(tag)) {
          return new ActivityFollowFingerprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_fingerprint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWHYPERTENSIONBLE: {
        if ("layout/activity_follow_hypertension_ble_0".equals(tag)) {
          return new ActivityFollowHypertensionBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_hypertension_ble is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWPENDING: {
        if ("layout/activity_follow_pending_0".equals(tag)) {
          return new ActivityFollowPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_pending is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDATADETAIL: {
        if ("layout/activity_health_data_detail_0".equals(tag)) {
          return new ActivityHealthDataDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_data_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDATAHISTORY: {
        if ("layout/activity_health_data_history_0".equals(tag)) {
          return new ActivityHealthDataHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_data_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDATAHOME: {
        if ("layout/activity_health_data_home_0".equals(tag)) {
          return new ActivityHealthDataHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_data_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDATAREPORTWEB: {
        if ("layout/activity_health_data_report_web_0".equals(tag)) {
          return new ActivityHealthDataReportWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_data_report_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEALTHDATATYPELIST: {
        if ("layout/activity_health_data_type_list_0".equals(tag)) {
          return new ActivityHealthDataTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_health_data_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNUCLEICACIDTEST: {
        if ("layout/activity_nucleic_acid_test_0".equals(tag)) {
          return new ActivityNucleicAcidTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nucleic_acid_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOLIST: {
        if ("layout/activity_photo_list_0".equals(tag)) {
          return new ActivityPhotoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_list is invalid. Received: " + tag);
      }
      // Id 19. The tag literal here is the shortest in this helper, but it follows the same
      // "layout/" + name + "_0" pattern as all the others.
      case  LAYOUT_ACTIVITYRECORD: {
        if ("layout/activity_record_0".equals(tag)) {
          return new ActivityRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGIONALDETAILS: {
        if ("layout/activity_regional_details_0".equals(tag)) {
          return new ActivityRegionalDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regional_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGIONALDETAILSITEM: {
        if ("layout/activity_regional_details_item_0".equals(tag)) {
          return new ActivityRegionalDetailsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regional_details_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKLOADSTATISTICS: {
        if ("layout/activity_workload_statistics_0".equals(tag)) {
          return new ActivityWorkloadStatisticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_workload_statistics is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTROLSALTWEBDETAILACTIVITY: {
        if ("layout/control_salt_web_detail_activity_0".equals(tag)) {
          return new ControlSaltWebDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for control_salt_web_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTORCHECKRESIDENTINFO: {
        if ("layout/dialog_input_or_check_resident_info_0".equals(tag)) {
          return new DialogInputOrCheckResidentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_or_check_resident_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTELECTRONICARCHIVES: {
        if ("layout/fragment_electronic_archives_0".equals(tag)) {
          return new FragmentElectronicArchivesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_electronic_archives is invalid. Received: " + tag);
      }
      // Id 26. It is easy to confuse with id 27 below, whose tag differs only in the trailing
      // digit before "_0".
      case  LAYOUT_FRAGMENTHEALTHDATAHOME1: {
        if ("layout/fragment_health_data_home1_0".equals(tag)) {
          return new FragmentHealthDataHome1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_data_home1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHDATAHOME2: {
        if ("layout/fragment_health_data_home2_0".equals(tag)) {
          return new FragmentHealthDataHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_data_home2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHFOLLOWUP: {
        if ("layout/fragment_health_follow_up_0".equals(tag)) {
          return new FragmentHealthFollowUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_follow_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGERSURVEY: {
        if ("layout/fragment_manager_survey_0".equals(tag)) {
          return new FragmentManagerSurveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manager_survey is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGERSURVEYCROWDITEM: {
        if ("layout/fragment_manager_survey_crowd_item_0".equals(tag)) {
          return new FragmentManagerSurveyCrowdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manager_survey_crowd_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGERSURVEYRESIDENTITEM: {
        if ("layout/fragment_manager_survey_resident_item_0".equals(tag)) {
          return new FragmentManagerSurveyResidentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manager_survey_resident_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERWORK: {
        if ("layout/fragment_other_work_0".equals(tag)) {
          return new FragmentOtherWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_work is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDBLOODPRESSURE: {
        if ("layout/fragment_record_blood_pressure_0".equals(tag)) {
          return new FragmentRecordBloodPressureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_blood_pressure is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDBMI: {
        if ("layout/fragment_record_bmi_0".equals(tag)) {
          return new FragmentRecordBmiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_bmi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDBREATHE: {
        if ("layout/fragment_record_breathe_0".equals(tag)) {
          return new FragmentRecordBreatheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_breathe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDGLU: {
        if ("layout/fragment_record_glu_0".equals(tag)) {
          return new FragmentRecordGluBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_glu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDHBALC: {
        if ("layout/fragment_record_hbalc_0".equals(tag)) {
          return new FragmentRecordHbalcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_hbalc is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDHEARTRATE: {
        if ("layout/fragment_record_heart_rate_0".equals(tag)) {
          return new FragmentRecordHeartRateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_heart_rate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDOXYPHORASE: {
        if ("layout/fragment_record_oxyphorase_0".equals(tag)) {
          return new FragmentRecordOxyphoraseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_oxyphorase is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDTEMPERATURE: {
        if ("layout/fragment_record_temperature_0".equals(tag)) {
          return new FragmentRecordTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDWAISTLINE: {
        if ("layout/fragment_record_waistline_0".equals(tag)) {
          return new FragmentRecordWaistlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_waistline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGIONALDETAILSSEARCH: {
        if ("layout/fragment_regional_details_search_0".equals(tag)) {
          return new FragmentRegionalDetailsSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_regional_details_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNINGSITUATION: {
        if ("layout/fragment_signing_situation_0".equals(tag)) {
          return new FragmentSigningSituationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_signing_situation is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHACTIVITYEXAMINATION: {
        if ("layout/health_activity_examination_0".equals(tag)) {
          return new HealthActivityExaminationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_activity_examination is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHACTIVITYEXAMINATIONDETAILWEB: {
        if ("layout/health_activity_examination_detail_web_0".equals(tag)) {
          return new HealthActivityExaminationDetailWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_activity_examination_detail_web is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHACTIVITYFOLLOWFIRSTLIST: {
        if ("layout/health_activity_follow_first_list_0".equals(tag)) {
          return new HealthActivityFollowFirstListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_activity_follow_first_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHACTIVITYFOLLOWSECONDLIST: {
        if ("layout/health_activity_follow_second_list_0".equals(tag)) {
          return new HealthActivityFollowSecondListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_activity_follow_second_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEALTHACTIVITYFOLLOWSENDLIST: {
        if ("layout/health_activity_follow_send_list_0".equals(tag)) {
          return new HealthActivityFollowSendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_activity_follow_send_list is invalid. Received: " + tag);
      }
      // Id 49, the second-to-last id in this helper.
      case  LAYOUT_HEALTHFRAGMENTEPIDEMICCONTROLLIST: {
        if ("layout/health_fragment_epidemic_control_list_0".equals(tag)) {
          return new HealthFragmentEpidemicControlListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for health_fragment_epidemic_control_list is invalid. Received: " + tag);
      }
      // Id 50 is the last id in the first block. (50 - 1) / 50 = 0 keeps it here; id 51 would go
      // to helper 1.
      case  LAYOUT_HEALTHFRAGMENTEXAMINATIONLIST: {
        if ("layout/health_fragment_examination_list_0".equals(tag)) {
          return new HealthFragmentExaminationListBindingImpl(component, view);
        }
        // As in every case, a wrong tag throws here before the final return is reached.
        throw new IllegalArgumentException("The tag for health_fragment_examination_list is invalid. Received: " + tag);
      }
    }
    // Reached only for ids from 1 to 50 without a case. Every such id currently has one.
    return null;
  }

  /**
   * Maps numeric variable ids to their names for convertBrIdToString. This class is initialized on
   * its first use, so its table is not built until a name is first requested.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 32 leaves room for the 31 entries below, which use keys 0 through 30.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      // Id 0 maps to "_all", the name data binding reserves for a change to every property.
      sKeys.put(0, "_all");
      // Keys from 1 to 30 are contiguous, so any id in that range has a name and any id above 30
      // returns null from convertBrIdToString.
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
      sKeys.put(6, "epidemicControlBean");
      sKeys.put(7, "nucleicAcidTestActivity");
      sKeys.put(8, "data");
      sKeys.put(9, "isShowPopulationNumber");
      sKeys.put(10, "followSecondListBean");
      sKeys.put(11, "itemInfo");
      sKeys.put(12, "detectionResidentBean");
      sKeys.put(13, "examinationListVo");
      sKeys.put(14, "saltListBean");
      sKeys.put(15, "bean");
      sKeys.put(16, "detectionResidentListActivity");
      sKeys.put(17, "item");
      sKeys.put(18, "bottom");
      sKeys.put(19, "hospitalName");
      sKeys.put(20, "sampleNumber");
      sKeys.put(21, "isShow");
      sKeys.put(22, "performanceListBean");
      sKeys.put(23, "doctorID");
      sKeys.put(24, "isInputInfo");
      sKeys.put(25, "signItem");
      sKeys.put(26, "checkOrInputResidentInfoDialog");
      sKeys.put(27, "followFirstBean");
      sKeys.put(28, "basic");
      sKeys.put(29, "followSendListBean");
      // Highest registered key. A new variable name would take key 31, which still fits the
      // capacity of 32 given above.
      sKeys.put(30, "option");
    }
  }

  /**
   * Maps root-view tag strings to R.layout ids for getLayoutId. It is the inverse of the tag
   * checks in the two helpers: each key here should be the literal one helper case compares
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap rather than a sparse array, because its keys are strings. The size hint of 80
     * equals the number of puts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Keys follow "layout/" + resource name + "_0". For example, the
      // activity_detection_resident_list layout is keyed by
      // "layout/activity_detection_resident_list_0", the same string its case in
      // internalGetViewDataBinding0 accepts.
      sKeys.put("layout/activity_detection_resident_list_0", R.layout.activity_detection_resident_list);
      sKeys.put("layout/activity_epidemic_control_0", R.layout.activity_epidemic_control);
      sKeys.put("layout/activity_epidemic_control_web_0", R.layout.activity_epidemic_control_web);
      sKeys.put("layout/activity_examination_create_0", R.layout.activity_examination_create);
      sKeys.put("layout/activity_family_medicine_service_0", R.layout.activity_family_medicine_service);
      sKeys.put("layout/activity_family_medicine_service_item_0", R.layout.activity_family_medicine_service_item);
      sKeys.put("layout/activity_follow_bloodsugar_ble_0", R.layout.activity_follow_bloodsugar_ble);
      sKeys.put("layout/activity_follow_detail_web_0", R.layout.activity_follow_detail_web);
      sKeys.put("layout/activity_follow_fingerprint_0", R.layout.activity_follow_fingerprint);
      sKeys.put("layout/activity_follow_hypertension_ble_0", R.layout.activity_follow_hypertension_ble);
      sKeys.put("layout/activity_follow_pending_0", R.layout.activity_follow_pending);
      sKeys.put("layout/activity_health_data_detail_0", R.layout.activity_health_data_detail);
      sKeys.put("layout/activity_health_data_history_0", R.layout.activity_health_data_history);
      sKeys.put("layout/activity_health_data_home_0", R.layout.activity_health_data_home);
      sKeys.put("layout/activity_health_data_report_web_0", R.layout.activity_health_data_report_web);
      sKeys.put("layout/activity_health_data_type_list_0", R.layout.activity_health_data_type_list);
      sKeys.put("layout/activity_nucleic_acid_test_0", R.layout.activity_nucleic_acid_test);
      sKeys.put("layout/activity_photo_list_0", R.layout.activity_photo_list);
      sKeys.put("layout/activity_record_0", R.layout.activity_record);
      sKeys.put("layout/activity_regional_details_0", R.layout.activity_regional_details);
      sKeys.put("layout/activity_regional_details_item_0", R.layout.activity_regional_details_item);
      sKeys.put("layout/activity_workload_statistics_0", R.layout.activity_workload_statistics);
      sKeys.put("layout/control_salt_web_detail_activity_0", R.layout.control_salt_web_detail_activity);
      sKeys.put("layout/dialog_input_or_check_resident_info_0", R.layout.dialog_input_or_check_resident_info);
      sKeys.put("layout/fragment_electronic_archives_0", R.layout.fragment_electronic_archives);
      sKeys.put("layout/fragment_health_data_home1_0", R.layout.fragment_health_data_home1);
      sKeys.put("layout/fragment_health_data_home2_0", R.layout.fragment_health_data_home2);
      sKeys.put("layout/fragment_health_follow_up_0", R.layout.fragment_health_follow_up);
      sKeys.put("layout/fragment_manager_survey_0", R.layout.fragment_manager_survey);
      sKeys.put("layout/fragment_manager_survey_crowd_item_0", R.layout.fragment_manager_survey_crowd_item);
      sKeys.put("layout/fragment_manager_survey_resident_item_0", R.layout.fragment_manager_survey_resident_item);
      sKeys.put("layout/fragment_other_work_0", R.layout.fragment_other_work);
      sKeys.put("layout/fragment_record_blood_pressure_0", R.layout.fragment_record_blood_pressure);
      sKeys.put("layout/fragment_record_bmi_0", R.layout.fragment_record_bmi);
      sKeys.put("layout/fragment_record_breathe_0", R.layout.fragment_record_breathe);
      sKeys.put("layout/fragment_record_glu_0", R.layout.fragment_record_glu);
      sKeys.put("layout/fragment_record_hbalc_0", R.layout.fragment_record_hbalc);
      sKeys.put("layout/fragment_record_heart_rate_0", R.layout.fragment_record_heart_rate);
      sKeys.put("layout/fragment_record_oxyphorase_0", R.layout.fragment_record_oxyphorase);
      sKeys.put("layout/fragment_record_temperature_0", R.layout.fragment_record_temperature);
      sKeys.put("layout/fragment_record_waistline_0", R.layout.fragment_record_waistline);
      sKeys.put("layout/fragment_regional_details_search_0", R.layout.fragment_regional_details_search);
      sKeys.put("layout/fragment_signing_situation_0", R.layout.fragment_signing_situation);
      sKeys.put("layout/health_activity_examination_0", R.layout.health_activity_examination);
      sKeys.put("layout/health_activity_examination_detail_web_0", R.layout.health_activity_examination_detail_web);
      sKeys.put("layout/health_activity_follow_first_list_0", R.layout.health_activity_follow_first_list);
      sKeys.put("layout/health_activity_follow_second_list_0", R.layout.health_activity_follow_second_list);
      sKeys.put("layout/health_activity_follow_send_list_0", R.layout.health_activity_follow_send_list);
      sKeys.put("layout/health_fragment_epidemic_control_list_0", R.layout.health_fragment_epidemic_control_list);
      sKeys.put("layout/health_fragment_examination_list_0", R.layout.health_fragment_examination_list);
      sKeys.put("layout/health_fragment_follow_pending_list_0", R.layout.health_fragment_follow_pending_list);
      sKeys.put("layout/health_item_detection_resident_0", R.layout.health_item_detection_resident);
      sKeys.put("layout/health_item_epidemic_control_list_0", R.layout.health_item_epidemic_control_list);
      sKeys.put("layout/health_item_examination_list_0", R.layout.health_item_examination_list);
      sKeys.put("layout/health_item_follow_first_list_0", R.layout.health_item_follow_first_list);
      sKeys.put("layout/health_item_follow_pending_list_0", R.layout.health_item_follow_pending_list);
      sKeys.put("layout/health_item_follow_second_list_0", R.layout.health_item_follow_second_list);
      sKeys.put("layout/health_item_follow_send_list_0", R.layout.health_item_follow_send_list);
      sKeys.put("layout/item_exam_photo_0", R.layout.item_exam_photo);
      sKeys.put("layout/item_examination_booth_0", R.layout.item_examination_booth);
      sKeys.put("layout/item_examination_booth_item_0", R.layout.item_examination_booth_item);
      sKeys.put("layout/item_examination_create_bottom_0", R.layout.item_examination_create_bottom);
      sKeys.put("layout/item_examination_create_child_0", R.layout.item_examination_create_child);
      sKeys.put("layout/item_examination_create_group_0", R.layout.item_examination_create_group);
      sKeys.put("layout/item_examination_create_head_0", R.layout.item_examination_create_head);
      sKeys.put("layout/item_health_data_detail_child_image_0", R.layout.item_health_data_detail_child_image);
      sKeys.put("layout/item_health_data_detail_child_label_0", R.layout.item_health_data_detail_child_label);
      sKeys.put("layout/item_health_data_detail_group_0", R.layout.item_health_data_detail_group);
      sKeys.put("layout/item_health_data_history_child_0", R.layout.item_health_data_history_child);
      sKeys.put("layout/item_health_data_history_group_0", R.layout.item_health_data_history_group);
      sKeys.put("layout/item_health_data_inspect_0", R.layout.item_health_data_inspect);
      sKeys.put("layout/item_health_data_report_img_0", R.layout.item_health_data_report_img);
      sKeys.put("layout/item_health_data_type_0", R.layout.item_health_data_type);
      sKeys.put("layout/item_performance_list_0", R.layout.item_performance_list);
      sKeys.put("layout/item_salt_list_0", R.layout.item_salt_list);
      sKeys.put("layout/model_activity_sign_list_0", R.layout.model_activity_sign_list);
      sKeys.put("layout/model_item_sign_list_0", R.layout.model_item_sign_list);
      sKeys.put("layout/performance_detail_activity_0", R.layout.performance_detail_activity);
      sKeys.put("layout/performance_list_activity_0", R.layout.performance_list_activity);
      // Last of the 80 entries, matching the 80 puts into INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // added there also needs its tag string added here, or getLayoutId returns 0 for it.
      sKeys.put("layout/salt_list_activity_0", R.layout.salt_list_activity);
    }
  }
}
