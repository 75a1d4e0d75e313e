/*
 * Maps this module's layout resource ids to data-binding classes for their views, and resolves
 * tags and variable ids the other way. A caller passes an R.layout id and a root view to
 * getDataBinder. It turns the id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the view's tag against the one string that layout must carry, and constructs the matching
 * binding. getLayoutId goes from such a tag string back to the R.layout id, and
 * convertBrIdToString turns a numeric variable id into its name; both read tables held in nested
 * holder classes. collectDependencies returns further mappers to consult alongside this one.
 */
package com.elvonia.sq.doctor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonia.sq.doctor.databinding.ActivityAccountAppealBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityAccountAppealItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityChronicDetailWebBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityChronicListBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityConsultationMemberBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityConsultationMemberItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityConsultationRecordBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityConsultationRecordItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityDoctorCooperationBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityDoctorCooperationItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityDoctorPrescriptionDiagnosticBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityDoctorPrescriptionDiagnosticHeadViewBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityGroupSelectAreaBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityGroupSendAreaBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityGroupSendCrowdBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityTemplateBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityHealthPublicityTemplateListBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityInputTitleBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityMyMessageBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityMyMessageItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityNewCreatePublicitySuccessedBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityOtherServiceWebBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueListBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueUserListBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityPhysiqueWebBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityPublicityNewCreateBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityRemoteConsultationBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivitySigningRecordBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivitySigningRecordItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralMessageBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityTwoWayReferralMessageItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityUnprocessDataBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityUnprocessDataItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ActivityWebviewDetailBindingImpl;
import com.elvonia.sq.doctor.databinding.AppActivityHomeBindingImpl;
import com.elvonia.sq.doctor.databinding.AppActivitySignConfirmSelectDoctorListBindingImpl;
import com.elvonia.sq.doctor.databinding.AppFragmentHomeBindingImpl;
import com.elvonia.sq.doctor.databinding.AppHomeFragmentItemSessionBindingImpl;
import com.elvonia.sq.doctor.databinding.AppItemSignConfirmSelectDoctorMyTeamBindingImpl;
import com.elvonia.sq.doctor.databinding.AppItemSignConfirmSelectDoctorTeamIntroBindingImpl;
import com.elvonia.sq.doctor.databinding.AppItemSignConfirmSelectDoctorTeamMemberBindingImpl;
import com.elvonia.sq.doctor.databinding.FragmentPhysiqueUserListBindingImpl;
import com.elvonia.sq.doctor.databinding.FragmentRemoteConsultationBindingImpl;
import com.elvonia.sq.doctor.databinding.FragmentRemoteConsultationItemBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemChronicBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemGroupSelectAreaBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemGroupSendAreaBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemGroupSendCrowdBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemHealthPublicityBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemHealthPublicityTemplateBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemPhysiqueBindingImpl;
import com.elvonia.sq.doctor.databinding.ItemPhysiqueUserBindingImpl;
import com.elvonia.sq.doctor.databinding.MainActivityPatientReportExamineBindingImpl;
import com.elvonia.sq.doctor.databinding.MainActivityPatientReportListBindingImpl;
import com.elvonia.sq.doctor.databinding.MainActivityPatientReportSettingBindingImpl;
import com.elvonia.sq.doctor.databinding.MainActivitySignProtocolBindingImpl;
import com.elvonia.sq.doctor.databinding.MainItemPatientReportListBindingImpl;
import com.elvonia.sq.doctor.databinding.ModelActivityHealthDetailWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way from the static tables below.
 * Four places must agree for each layout: a LAYOUT_ constant, its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder with its tag literal, and the tag key
 * in InnerLayoutIdLookup. If one is left out, the result changes without any error. A layout
 * missing from the id table yields null instead of a binding, and a tag spelled differently in two
 * places makes getLayoutId and getDataBinder disagree.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 61 with no gaps. Zero is never assigned because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads 0 as "not a layout of
   * this mapper". A layout given the value 0 could never be reached.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTAPPEAL = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTAPPEALITEM = 2;

  private static final int LAYOUT_ACTIVITYCHRONICDETAILWEB = 3;

  private static final int LAYOUT_ACTIVITYCHRONICLIST = 4;

  private static final int LAYOUT_ACTIVITYCONSULTATIONMEMBER = 5;

  private static final int LAYOUT_ACTIVITYCONSULTATIONMEMBERITEM = 6;

  private static final int LAYOUT_ACTIVITYCONSULTATIONRECORD = 7;

  private static final int LAYOUT_ACTIVITYCONSULTATIONRECORDITEM = 8;

  private static final int LAYOUT_ACTIVITYDOCTORCOOPERATION = 9;

  private static final int LAYOUT_ACTIVITYDOCTORCOOPERATIONITEM = 10;

  private static final int LAYOUT_ACTIVITYDOCTORPRESCRIPTIONDIAGNOSTIC = 11;

  /**
   * Each constant is used only as a switch label and as a value in INTERNAL_LAYOUT_ID_LOOKUP, so
   * its number means nothing outside this class. Values must stay distinct, because two equal case
   * labels in one switch do not compile.
   */
  private static final int LAYOUT_ACTIVITYDOCTORPRESCRIPTIONDIAGNOSTICHEADVIEW = 12;

  private static final int LAYOUT_ACTIVITYGROUPSELECTAREA = 13;

  private static final int LAYOUT_ACTIVITYGROUPSENDAREA = 14;

  private static final int LAYOUT_ACTIVITYGROUPSENDCROWD = 15;

  /**
   * Constants 16 to 18 show the pattern for related screens: health_publicity, its _template and
   * its _template_list each get their own number, tag literal and binding class, with nothing
   * shared between them.
   */
  private static final int LAYOUT_ACTIVITYHEALTHPUBLICITY = 16;

  private static final int LAYOUT_ACTIVITYHEALTHPUBLICITYTEMPLATE = 17;

  private static final int LAYOUT_ACTIVITYHEALTHPUBLICITYTEMPLATELIST = 18;

  private static final int LAYOUT_ACTIVITYINPUTTITLE = 19;

  private static final int LAYOUT_ACTIVITYMYMESSAGE = 20;

  private static final int LAYOUT_ACTIVITYMYMESSAGEITEM = 21;

  private static final int LAYOUT_ACTIVITYNEWCREATEPUBLICITYSUCCESSED = 22;

  private static final int LAYOUT_ACTIVITYOTHERSERVICEWEB = 23;

  private static final int LAYOUT_ACTIVITYPHYSIQUELIST = 24;

  private static final int LAYOUT_ACTIVITYPHYSIQUEUSERLIST = 25;

  private static final int LAYOUT_ACTIVITYPHYSIQUEWEB = 26;

  private static final int LAYOUT_ACTIVITYPUBLICITYNEWCREATE = 27;

  private static final int LAYOUT_ACTIVITYREMOTECONSULTATION = 28;

  private static final int LAYOUT_ACTIVITYSIGNINGRECORD = 29;

  private static final int LAYOUT_ACTIVITYSIGNINGRECORDITEM = 30;

  private static final int LAYOUT_ACTIVITYTWOWAYREFERRAL = 31;

  private static final int LAYOUT_ACTIVITYTWOWAYREFERRALITEM = 32;

  private static final int LAYOUT_ACTIVITYTWOWAYREFERRALMESSAGE = 33;

  private static final int LAYOUT_ACTIVITYTWOWAYREFERRALMESSAGEITEM = 34;

  private static final int LAYOUT_ACTIVITYUNPROCESSDATA = 35;

  private static final int LAYOUT_ACTIVITYUNPROCESSDATAITEM = 36;

  private static final int LAYOUT_ACTIVITYWEBVIEWDETAIL = 37;

  /**
   * From here the numbering continues across layouts whose names start with app_, fragment_,
   * item_, main_ and model_. Constants follow the alphabetical order of the resource names, the
   * same order as the put calls, the switch cases and the tag table, so the four lists can be
   * compared line by line.
   */
  private static final int LAYOUT_APPACTIVITYHOME = 38;

  private static final int LAYOUT_APPACTIVITYSIGNCONFIRMSELECTDOCTORLIST = 39;

  private static final int LAYOUT_APPFRAGMENTHOME = 40;

  private static final int LAYOUT_APPHOMEFRAGMENTITEMSESSION = 41;

  private static final int LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORMYTEAM = 42;

  private static final int LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORTEAMINTRO = 43;

  private static final int LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORTEAMMEMBER = 44;

  private static final int LAYOUT_FRAGMENTPHYSIQUEUSERLIST = 45;

  private static final int LAYOUT_FRAGMENTREMOTECONSULTATION = 46;

  private static final int LAYOUT_FRAGMENTREMOTECONSULTATIONITEM = 47;

  private static final int LAYOUT_ITEMCHRONIC = 48;

  private static final int LAYOUT_ITEMGROUPSELECTAREA = 49;

  private static final int LAYOUT_ITEMGROUPSENDAREA = 50;

  private static final int LAYOUT_ITEMGROUPSENDCROWD = 51;

  private static final int LAYOUT_ITEMHEALTHPUBLICITY = 52;

  private static final int LAYOUT_ITEMHEALTHPUBLICITYTEMPLATE = 53;

  private static final int LAYOUT_ITEMPHYSIQUE = 54;

  private static final int LAYOUT_ITEMPHYSIQUEUSER = 55;

  private static final int LAYOUT_MAINACTIVITYPATIENTREPORTEXAMINE = 56;

  private static final int LAYOUT_MAINACTIVITYPATIENTREPORTLIST = 57;

  private static final int LAYOUT_MAINACTIVITYPATIENTREPORTSETTING = 58;

  private static final int LAYOUT_MAINACTIVITYSIGNPROTOCOL = 59;

  private static final int LAYOUT_MAINITEMPATIENTREPORTLIST = 60;

  /**
   * The last constant is 61, which equals the number of layouts and the initial capacity given to
   * both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take 62 and
   * raise both counts.
   */
  private static final int LAYOUT_MODELACTIVITYHEALTHDETAILWEB = 61;

  /**
   * Translates an R.layout id, an arbitrary resource integer, into the compact 1-to-61 range used
   * by the switch in getDataBinder. SparseIntArray keeps int keys without boxing. Its get returns
   * 0 for an id it does not hold, which is why 0 doubles as the not-found result. The capacity of
   * 61 matches the number of put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(61);

  static {
    // Runs once, during class initialization, before any method here can read the table. Each line
    // pairs a resource id with its local constant. If the same key were put twice, SparseIntArray
    // would keep only the later value, so every resource id must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_appeal, LAYOUT_ACTIVITYACCOUNTAPPEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_appeal_item, LAYOUT_ACTIVITYACCOUNTAPPEALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chronic_detail_web, LAYOUT_ACTIVITYCHRONICDETAILWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chronic_list, LAYOUT_ACTIVITYCHRONICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultation_member, LAYOUT_ACTIVITYCONSULTATIONMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultation_member_item, LAYOUT_ACTIVITYCONSULTATIONMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultation_record, LAYOUT_ACTIVITYCONSULTATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consultation_record_item, LAYOUT_ACTIVITYCONSULTATIONRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_cooperation, LAYOUT_ACTIVITYDOCTORCOOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_cooperation_item, LAYOUT_ACTIVITYDOCTORCOOPERATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_prescription_diagnostic, LAYOUT_ACTIVITYDOCTORPRESCRIPTIONDIAGNOSTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_prescription_diagnostic_head_view, LAYOUT_ACTIVITYDOCTORPRESCRIPTIONDIAGNOSTICHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_select_area, LAYOUT_ACTIVITYGROUPSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_send_area, LAYOUT_ACTIVITYGROUPSENDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_send_crowd, LAYOUT_ACTIVITYGROUPSENDCROWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_publicity, LAYOUT_ACTIVITYHEALTHPUBLICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_publicity_template, LAYOUT_ACTIVITYHEALTHPUBLICITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_publicity_template_list, LAYOUT_ACTIVITYHEALTHPUBLICITYTEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_title, LAYOUT_ACTIVITYINPUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message, LAYOUT_ACTIVITYMYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_message_item, LAYOUT_ACTIVITYMYMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_create_publicity_successed, LAYOUT_ACTIVITYNEWCREATEPUBLICITYSUCCESSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_service_web, LAYOUT_ACTIVITYOTHERSERVICEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_physique_list, LAYOUT_ACTIVITYPHYSIQUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_physique_user_list, LAYOUT_ACTIVITYPHYSIQUEUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_physique_web, LAYOUT_ACTIVITYPHYSIQUEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publicity_new_create, LAYOUT_ACTIVITYPUBLICITYNEWCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remote_consultation, LAYOUT_ACTIVITYREMOTECONSULTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signing_record, LAYOUT_ACTIVITYSIGNINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signing_record_item, LAYOUT_ACTIVITYSIGNINGRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_way_referral, LAYOUT_ACTIVITYTWOWAYREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_way_referral_item, LAYOUT_ACTIVITYTWOWAYREFERRALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_way_referral_message, LAYOUT_ACTIVITYTWOWAYREFERRALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_way_referral_message_item, LAYOUT_ACTIVITYTWOWAYREFERRALMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unprocess_data, LAYOUT_ACTIVITYUNPROCESSDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unprocess_data_item, LAYOUT_ACTIVITYUNPROCESSDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_detail, LAYOUT_ACTIVITYWEBVIEWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_home, LAYOUT_APPACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_activity_sign_confirm_select_doctor_list, LAYOUT_APPACTIVITYSIGNCONFIRMSELECTDOCTORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_fragment_home, LAYOUT_APPFRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_home_fragment_item_session, LAYOUT_APPHOMEFRAGMENTITEMSESSION);
    // Constants 42 to 44 belong to three layouts whose names differ only in the last segment
    // (my_team, team_intro, team_member). Each still needs its own line here; a missing one would
    // make getDataBinder return null for that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_sign_confirm_select_doctor_my_team, LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_sign_confirm_select_doctor_team_intro, LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORTEAMINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_item_sign_confirm_select_doctor_team_member, LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_physique_user_list, LAYOUT_FRAGMENTPHYSIQUEUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_consultation, LAYOUT_FRAGMENTREMOTECONSULTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remote_consultation_item, LAYOUT_FRAGMENTREMOTECONSULTATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chronic, LAYOUT_ITEMCHRONIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_select_area, LAYOUT_ITEMGROUPSELECTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_send_area, LAYOUT_ITEMGROUPSENDAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_send_crowd, LAYOUT_ITEMGROUPSENDCROWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_publicity, LAYOUT_ITEMHEALTHPUBLICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_health_publicity_template, LAYOUT_ITEMHEALTHPUBLICITYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_physique, LAYOUT_ITEMPHYSIQUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_physique_user, LAYOUT_ITEMPHYSIQUEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_patient_report_examine, LAYOUT_MAINACTIVITYPATIENTREPORTEXAMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_patient_report_list, LAYOUT_MAINACTIVITYPATIENTREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_patient_report_setting, LAYOUT_MAINACTIVITYPATIENTREPORTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity_sign_protocol, LAYOUT_MAINACTIVITYSIGNPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_item_patient_report_list, LAYOUT_MAINITEMPATIENTREPORTLIST);
    // Last of the 61 entries. After this block the code in this class only reads the table and
    // never changes it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.model_activity_health_detail_web, LAYOUT_MODELACTIVITYHEALTHDETAILWEB);
  }

  /**
   * Builds the binding for a layout with a single root view. It maps layoutId to a local constant,
   * and returns null if there is none, which tells the caller this mapper does not handle the id.
   * Otherwise it requires the root view to carry a tag and constructs the binding whose expected
   * tag matches. Example: R.layout.item_chronic maps to 48, case LAYOUT_ITEMCHRONIC compares the
   * tag with "layout/item_chronic_0", and on a match returns new ItemChronicBindingImpl(component,
   * view).
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id without an entry in the table reads back as 0 here, whatever its value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local constants. The 0 from a failed lookup skips the whole block
    // and falls to the null return at the end. The tag is read only after this test, so views of
    // unknown layouts are never inspected and an untagged view of such a layout raises nothing.
    if(localizedLayoutId > 0) {
      // The tag stays an Object and is compared with String.equals below, so a non-String tag
      // fails every comparison and reaches the IllegalArgumentException rather than a cast error.
      final Object tag = view.getTag();
      // A known layout whose root has no tag is a hard error rather than a null result. Returning
      // null here would look to the caller like "layout not handled", hiding that the view itself
      // is the problem.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one literal, return a new binding on a
      // match, otherwise throw. No case falls through, since each block ends in return or throw.
      // There is no default branch, so a constant in INTERNAL_LAYOUT_ID_LOOKUP without a case of
      // its own would leave the switch and reach the null return.
      switch(localizedLayoutId) {
        // Local constant 1. The literal comes first in "...".equals(tag), so the comparison works
        // for any tag type; the tag is already known not to be null.
        case  LAYOUT_ACTIVITYACCOUNTAPPEAL: {
          // The expected tag is "layout/" plus the resource name plus "_0". It is the same string
          // that InnerLayoutIdLookup maps back to R.layout.activity_account_appeal, so renaming
          // the layout means changing both copies together.
          if ("layout/activity_account_appeal_0".equals(tag)) {
            return new ActivityAccountAppealBindingImpl(component, view);
          }
          // A tag that is set but different, such as the tag of another layout, ends here. The
          // message names the expected layout and includes the received tag, which shows directly
          // which layout's view was passed in with this id.
          throw new IllegalArgumentException("The tag for activity_account_appeal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTAPPEALITEM: {
          if ("layout/activity_account_appeal_item_0".equals(tag)) {
            return new ActivityAccountAppealItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_appeal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHRONICDETAILWEB: {
          if ("layout/activity_chronic_detail_web_0".equals(tag)) {
            return new ActivityChronicDetailWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chronic_detail_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHRONICLIST: {
          if ("layout/activity_chronic_list_0".equals(tag)) {
            return new ActivityChronicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chronic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTATIONMEMBER: {
          if ("layout/activity_consultation_member_0".equals(tag)) {
            return new ActivityConsultationMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultation_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTATIONMEMBERITEM: {
          if ("layout/activity_consultation_member_item_0".equals(tag)) {
            return new ActivityConsultationMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultation_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTATIONRECORD: {
          if ("layout/activity_consultation_record_0".equals(tag)) {
            return new ActivityConsultationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultation_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTATIONRECORDITEM: {
          if ("layout/activity_consultation_record_item_0".equals(tag)) {
            return new ActivityConsultationRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultation_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORCOOPERATION: {
          if ("layout/activity_doctor_cooperation_0".equals(tag)) {
            return new ActivityDoctorCooperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_cooperation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORCOOPERATIONITEM: {
          if ("layout/activity_doctor_cooperation_item_0".equals(tag)) {
            return new ActivityDoctorCooperationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_cooperation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORPRESCRIPTIONDIAGNOSTIC: {
          if ("layout/activity_doctor_prescription_diagnostic_0".equals(tag)) {
            return new ActivityDoctorPrescriptionDiagnosticBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_prescription_diagnostic is invalid. Received: " + tag);
        }
        // Local constant 12. Its tag,
        // "layout/activity_doctor_prescription_diagnostic_head_view_0", starts with the same text
        // as the tag of case 11. equals compares whole strings, so neither tag satisfies the other
        // case.
        case  LAYOUT_ACTIVITYDOCTORPRESCRIPTIONDIAGNOSTICHEADVIEW: {
          if ("layout/activity_doctor_prescription_diagnostic_head_view_0".equals(tag)) {
            return new ActivityDoctorPrescriptionDiagnosticHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_prescription_diagnostic_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSELECTAREA: {
          if ("layout/activity_group_select_area_0".equals(tag)) {
            return new ActivityGroupSelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSENDAREA: {
          if ("layout/activity_group_send_area_0".equals(tag)) {
            return new ActivityGroupSendAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_send_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSENDCROWD: {
          if ("layout/activity_group_send_crowd_0".equals(tag)) {
            return new ActivityGroupSendCrowdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_send_crowd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHPUBLICITY: {
          if ("layout/activity_health_publicity_0".equals(tag)) {
            return new ActivityHealthPublicityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_publicity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHPUBLICITYTEMPLATE: {
          if ("layout/activity_health_publicity_template_0".equals(tag)) {
            return new ActivityHealthPublicityTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_publicity_template is invalid. Received: " + tag);
        }
        // Local constant 18. Its tag ends "_template_list_0" while case 17 expects "_template_0".
        // A view from one layout passed with the other's id fails equals and throws here rather
        // than building the wrong binding.
        case  LAYOUT_ACTIVITYHEALTHPUBLICITYTEMPLATELIST: {
          if ("layout/activity_health_publicity_template_list_0".equals(tag)) {
            return new ActivityHealthPublicityTemplateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_publicity_template_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTTITLE: {
          if ("layout/activity_input_title_0".equals(tag)) {
            return new ActivityInputTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGE: {
          if ("layout/activity_my_message_0".equals(tag)) {
            return new ActivityMyMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMESSAGEITEM: {
          if ("layout/activity_my_message_item_0".equals(tag)) {
            return new ActivityMyMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_message_item is invalid. Received: " + tag);
        }
        // Local constant 22. The resource name is matched character for character, as written, in
        // the constant, the tag literal, the exception text and the InnerLayoutIdLookup key.
        // Renaming it in only one of those places would break the match.
        case  LAYOUT_ACTIVITYNEWCREATEPUBLICITYSUCCESSED: {
          if ("layout/activity_new_create_publicity_successed_0".equals(tag)) {
            return new ActivityNewCreatePublicitySuccessedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_create_publicity_successed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERSERVICEWEB: {
          if ("layout/activity_other_service_web_0".equals(tag)) {
            return new ActivityOtherServiceWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_service_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHYSIQUELIST: {
          if ("layout/activity_physique_list_0".equals(tag)) {
            return new ActivityPhysiqueListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_physique_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHYSIQUEUSERLIST: {
          if ("layout/activity_physique_user_list_0".equals(tag)) {
            return new ActivityPhysiqueUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_physique_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHYSIQUEWEB: {
          if ("layout/activity_physique_web_0".equals(tag)) {
            return new ActivityPhysiqueWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_physique_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICITYNEWCREATE: {
          if ("layout/activity_publicity_new_create_0".equals(tag)) {
            return new ActivityPublicityNewCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publicity_new_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOTECONSULTATION: {
          if ("layout/activity_remote_consultation_0".equals(tag)) {
            return new ActivityRemoteConsultationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remote_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINGRECORD: {
          if ("layout/activity_signing_record_0".equals(tag)) {
            return new ActivitySigningRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signing_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINGRECORDITEM: {
          if ("layout/activity_signing_record_item_0".equals(tag)) {
            return new ActivitySigningRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signing_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWOWAYREFERRAL: {
          if ("layout/activity_two_way_referral_0".equals(tag)) {
            return new ActivityTwoWayReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_way_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWOWAYREFERRALITEM: {
          if ("layout/activity_two_way_referral_item_0".equals(tag)) {
            return new ActivityTwoWayReferralItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_way_referral_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWOWAYREFERRALMESSAGE: {
          if ("layout/activity_two_way_referral_message_0".equals(tag)) {
            return new ActivityTwoWayReferralMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_way_referral_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWOWAYREFERRALMESSAGEITEM: {
          if ("layout/activity_two_way_referral_message_item_0".equals(tag)) {
            return new ActivityTwoWayReferralMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_way_referral_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNPROCESSDATA: {
          if ("layout/activity_unprocess_data_0".equals(tag)) {
            return new ActivityUnprocessDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unprocess_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNPROCESSDATAITEM: {
          if ("layout/activity_unprocess_data_item_0".equals(tag)) {
            return new ActivityUnprocessDataItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unprocess_data_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWDETAIL: {
          if ("layout/activity_webview_detail_0".equals(tag)) {
            return new ActivityWebviewDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_detail is invalid. Received: " + tag);
        }
        // Local constant 38, the first of the app_ layouts. The binding class name drops the
        // underscores and capitalizes each word, for example AppActivityHomeBindingImpl for
        // app_activity_home. Every case in this switch follows that pattern.
        case  LAYOUT_APPACTIVITYHOME: {
          if ("layout/app_activity_home_0".equals(tag)) {
            return new AppActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_APPACTIVITYSIGNCONFIRMSELECTDOCTORLIST: {
          if ("layout/app_activity_sign_confirm_select_doctor_list_0".equals(tag)) {
            return new AppActivitySignConfirmSelectDoctorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_sign_confirm_select_doctor_list is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFRAGMENTHOME: {
          if ("layout/app_fragment_home_0".equals(tag)) {
            return new AppFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_APPHOMEFRAGMENTITEMSESSION: {
          if ("layout/app_home_fragment_item_session_0".equals(tag)) {
            return new AppHomeFragmentItemSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_home_fragment_item_session is invalid. Received: " + tag);
        }
        case  LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORMYTEAM: {
          if ("layout/app_item_sign_confirm_select_doctor_my_team_0".equals(tag)) {
            return new AppItemSignConfirmSelectDoctorMyTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_item_sign_confirm_select_doctor_my_team is invalid. Received: " + tag);
        }
        case  LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORTEAMINTRO: {
          if ("layout/app_item_sign_confirm_select_doctor_team_intro_0".equals(tag)) {
            return new AppItemSignConfirmSelectDoctorTeamIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_item_sign_confirm_select_doctor_team_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_APPITEMSIGNCONFIRMSELECTDOCTORTEAMMEMBER: {
          if ("layout/app_item_sign_confirm_select_doctor_team_member_0".equals(tag)) {
            return new AppItemSignConfirmSelectDoctorTeamMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_item_sign_confirm_select_doctor_team_member is invalid. Received: " + tag);
        }
        // Local constant 45. Fragment layouts go through the same single-view path as activity and
        // item layouts; this mapper treats them no differently apart from the name in the tag.
        case  LAYOUT_FRAGMENTPHYSIQUEUSERLIST: {
          if ("layout/fragment_physique_user_list_0".equals(tag)) {
            return new FragmentPhysiqueUserListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_physique_user_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTECONSULTATION: {
          if ("layout/fragment_remote_consultation_0".equals(tag)) {
            return new FragmentRemoteConsultationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_consultation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMOTECONSULTATIONITEM: {
          if ("layout/fragment_remote_consultation_item_0".equals(tag)) {
            return new FragmentRemoteConsultationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remote_consultation_item is invalid. Received: " + tag);
        }
        // Local constant 48. An item layout is matched exactly like a full screen, so every root
        // view bound through this case must carry the tag "layout/item_chronic_0".
        case  LAYOUT_ITEMCHRONIC: {
          if ("layout/item_chronic_0".equals(tag)) {
            return new ItemChronicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chronic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPSELECTAREA: {
          if ("layout/item_group_select_area_0".equals(tag)) {
            return new ItemGroupSelectAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_select_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPSENDAREA: {
          if ("layout/item_group_send_area_0".equals(tag)) {
            return new ItemGroupSendAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_send_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPSENDCROWD: {
          if ("layout/item_group_send_crowd_0".equals(tag)) {
            return new ItemGroupSendCrowdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_send_crowd is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHPUBLICITY: {
          if ("layout/item_health_publicity_0".equals(tag)) {
            return new ItemHealthPublicityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_health_publicity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHPUBLICITYTEMPLATE: {
          if ("layout/item_health_publicity_template_0".equals(tag)) {
            return new ItemHealthPublicityTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_health_publicity_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHYSIQUE: {
          if ("layout/item_physique_0".equals(tag)) {
            return new ItemPhysiqueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_physique is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHYSIQUEUSER: {
          if ("layout/item_physique_user_0".equals(tag)) {
            return new ItemPhysiqueUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_physique_user is invalid. Received: " + tag);
        }
        // Constants 56 to 60 cover the main_ layouts. 57 and 60 differ only by activity versus
        // item in the name, and each keeps its own tag literal and binding class.
        case  LAYOUT_MAINACTIVITYPATIENTREPORTEXAMINE: {
          if ("layout/main_activity_patient_report_examine_0".equals(tag)) {
            return new MainActivityPatientReportExamineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_patient_report_examine is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYPATIENTREPORTLIST: {
          if ("layout/main_activity_patient_report_list_0".equals(tag)) {
            return new MainActivityPatientReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_patient_report_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYPATIENTREPORTSETTING: {
          if ("layout/main_activity_patient_report_setting_0".equals(tag)) {
            return new MainActivityPatientReportSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_patient_report_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITYSIGNPROTOCOL: {
          if ("layout/main_activity_sign_protocol_0".equals(tag)) {
            return new MainActivitySignProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity_sign_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINITEMPATIENTREPORTLIST: {
          if ("layout/main_item_patient_report_list_0".equals(tag)) {
            return new MainItemPatientReportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_item_patient_report_list is invalid. Received: " + tag);
        }
        // Local constant 61, the last case. A match returns here and a mismatch throws, so the
        // null return below is reached only for unknown ids or for a constant without a case.
        case  LAYOUT_MODELACTIVITYHEALTHDETAILWEB: {
          if ("layout/model_activity_health_detail_web_0".equals(tag)) {
            return new ModelActivityHealthDetailWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for model_activity_health_detail_web is invalid. Received: " + tag);
        }
      }
    }
    // Null here means this mapper does not know the layout. The two exceptions above mean
    // something else: the layout is known but the view does not fit it.
    return null;
  }

  /**
   * Counterpart for bindings that span several root views, passed as an array. A null or empty
   * array returns null at once, before any lookup. For a known layout it checks only that views[0]
   * carries a tag, and throws if it does not. No switch follows that check, so every path that
   * does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first, so views[0] below cannot fail with a NullPointerException or an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload; 0 again means the id has no entry among
    // this mapper's 61 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; no other element of the array is read in this
      // method.
      final Object tag = views[0].getTag();
      // Same rule as the single-view path: a registered layout whose first view has no tag is an
      // error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout was unknown or known with a
    // tagged first view.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: given a tag such as "layout/item_chronic_0",
   * returns R.layout.item_chronic. Returns 0 for a null tag and for any string not in the table,
   * so 0 is the not-found value here too, and the two cases cannot be told apart from the result.
   * The first read of InnerLayoutIdLookup.sKeys initializes that holder class and fills its map.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key and would simply miss. This early return also avoids
    // initializing the holder class when the tag is null.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact, with both the "layout/" prefix and the "_0" suffix part of the key. So
    // "item_chronic" alone, or "layout/item_chronic", returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only when it is present. Unboxing null would throw a
    // NullPointerException, which the conditional avoids by returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name, for example 17 to "item", 166 to "url" and 0 to "_all". The
   * first call initializes InnerBrLookup, which fills its 174 entries.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put. So a negative id, or one above
    // 173, gives null rather than an exception, and that null is returned to the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers: the data binding library's own base-adapters mapper plus seven mappers
   * from other packages, eight in all, matching the list's initial capacity. Each call builds a
   * new list and new mapper instances, so nothing is shared between calls. The order of the add
   * calls is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The first entry comes from the data binding library itself, in the
    // androidx.databinding.library.baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The remaining seven share one package prefix and differ only in the last segment. Adding
    // another mapper means adding one more line; the capacity of 8 need not change, because
    // ArrayList grows as needed.
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.health.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.im.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.my.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.peer.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.redisent.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.user.DataBinderMapperImpl());
    // The caller gets a mutable ArrayList typed as List. Changes it makes do not carry into later
    // calls, which start from a fresh list.
    return result;
  }

  /**
   * Holder for the table from variable id to name. As a nested static class it is initialized only
   * when sKeys is first read, which in this code happens only in convertBrIdToString. If that
   * method is never called, the table is never built.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the dense ids 0 through 173, so 174 entries, with an initial capacity of 175.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(175);

    static {
      // Id 0 is "_all", which the data binding library uses to mean every property at once; the
      // ids after it each name a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
      sKeys.put(6, "nucleicAcidTestActivity");
      sKeys.put(7, "epidemicControlBean");
      sKeys.put(8, "isShowPopulationNumber");
      sKeys.put(9, "data");
      sKeys.put(10, "followSecondListBean");
      sKeys.put(11, "itemInfo");
      sKeys.put(12, "detectionResidentBean");
      sKeys.put(13, "examinationListVo");
      sKeys.put(14, "bean");
      sKeys.put(15, "saltListBean");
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
      sKeys.put(30, "option");
      sKeys.put(31, "groupChatActivity");
      sKeys.put(32, "groupDetailActivity");
      sKeys.put(33, "groupMember");
      sKeys.put(34, "groupInfo");
      sKeys.put(35, "chatActivity");
      sKeys.put(36, "suggestionActivity");
      sKeys.put(37, "settingActivity");
      sKeys.put(38, "myFragment");
      sKeys.put(39, "recipeAuditFragment");
      sKeys.put(40, "editStatus");
      sKeys.put(41, "recipeDetail");
      sKeys.put(42, "rechargeActivity");
      sKeys.put(43, "hasWarning");
      sKeys.put(44, "throwExitActivity");
      sKeys.put(45, "withdrawDetailActivity");
      sKeys.put(46, "authWarningStatus");
      sKeys.put(47, "doctorEleSignImg");
      sKeys.put(48, "myIntro");
      sKeys.put(49, "myAuthActivity");
      sKeys.put(50, "isCheckAccount");
      sKeys.put(51, "switchDoMain");
      sKeys.put(52, "departmentName");
      sKeys.put(53, "submitWithdrawResponse");
      sKeys.put(54, "authBean");
      sKeys.put(55, "authInfo");
      sKeys.put(56, "balanceBean");
      sKeys.put(57, "deleteAccountDialog");
      sKeys.put(58, "paySmsActivity");
      sKeys.put(59, "withdrawActivity");
      sKeys.put(60, "payPwdHint");
      sKeys.put(61, "orderWebActivity");
      sKeys.put(62, "myBusinessCard");
      sKeys.put(63, "workPhotoPath");
      sKeys.put(64, "landLineInputDialog");
      sKeys.put(65, "recipeApplyFragment");
      sKeys.put(66, "walletHomePageInfoResponse");
      sKeys.put(67, "deleteAccountActivity");
      sKeys.put(68, "deleteAccountMobile");
      sKeys.put(69, "updateAuthBean");
      sKeys.put(70, "uploadCertificatePhotoResponse");
      sKeys.put(71, "departmentPhone");
      sKeys.put(72, "newMyWalletActivity");
      sKeys.put(73, "bankCardActivity");
      sKeys.put(74, "payPwdLabel");
      sKeys.put(75, "doctorLevelId");
      sKeys.put(76, "myService");
      sKeys.put(77, "certificationNumber");
      sKeys.put(78, "avatarPath");
      sKeys.put(79, "workTime");
      sKeys.put(80, "pwdManageActivity");
      sKeys.put(81, "idcard");
      sKeys.put(82, "uploadAvatarPhotoResponse");
      sKeys.put(83, "verifyWithdrawActivity");
      sKeys.put(84, "bellSettingActivity");
      sKeys.put(85, "recipeUnPassFragment");
      sKeys.put(86, "peer");
      sKeys.put(87, "peerAddBean");
      sKeys.put(88, "doctorDetailActivity");
      sKeys.put(89, "peerAddListBean");
      sKeys.put(90, "peerFragmentBean");
      sKeys.put(91, "doctorDetail");
      // "LabelUser" here and "labelUser" at id 99 are both present. Names are case-sensitive, so
      // they are separate entries with separate ids, and convertBrIdToString returns whichever one
      // matches the id.
      sKeys.put(92, "LabelUser");
      sKeys.put(93, "mobileOccupyInfoVo");
      sKeys.put(94, "isHideFamily");
      sKeys.put(95, "residentGuardianInfoActivity");
      sKeys.put(96, "residentDetailActivity");
      sKeys.put(97, "birthUrl");
      sKeys.put(98, "terminationActivity");
      sKeys.put(99, "labelUser");
      sKeys.put(100, "patientInfo");
      sKeys.put(101, "isBirthAndGender");
      sKeys.put(102, "resident");
      sKeys.put(103, "oldResidentBaseInfoBean");
      sKeys.put(104, "residentDeputyInfoBean");
      sKeys.put(105, "residentBasicDetailModifyContactActivity");
      sKeys.put(106, "identityName");
      sKeys.put(107, "haveSignGroupPhoto");
      sKeys.put(108, "residentBasicDetailMobileComplainActivity");
      sKeys.put(109, "isBirthType");
      sKeys.put(110, "signInfoActivity");
      sKeys.put(111, "identityCard");
      sKeys.put(112, "haveTeam");
      sKeys.put(113, "addHave");
      sKeys.put(114, "isHide");
      sKeys.put(115, "residentBaseInfoSearchActivity");
      sKeys.put(116, "residentBasicDetailEditBean");
      sKeys.put(117, "name");
      sKeys.put(118, "resultsBean");
      sKeys.put(119, "isShowTeam");
      sKeys.put(120, "signConfirmInfoBean");
      sKeys.put(121, "activity");
      sKeys.put(122, "residentBean");
      sKeys.put(123, "isAppeal");
      sKeys.put(124, "residentBaseInfoBean");
      sKeys.put(125, "residentDeputyInfo");
      sKeys.put(126, "isMyself");
      sKeys.put(127, "childLabelItem");
      sKeys.put(128, "residentFragment");
      sKeys.put(129, "isDoctorSelf");
      sKeys.put(130, "fromType");
      sKeys.put(131, "identityType");
      sKeys.put(132, "mobileAppealActivity");
      sKeys.put(133, "addDeputyActivity");
      sKeys.put(134, "chooseFamilyBean");
      sKeys.put(135, "have");
      sKeys.put(136, "medicalInsuranceOther");
      sKeys.put(137, "dataBean");
      sKeys.put(138, "idCardOtherUrl");
      sKeys.put(139, "labelItem");
      sKeys.put(140, "checkVerifyCodeBean");
      sKeys.put(141, "modifyContactBean");
      sKeys.put(142, "mPid");
      sKeys.put(143, "idCardFrontUrl");
      sKeys.put(144, "residentInfo");
      sKeys.put(145, "signConfirmInfoActivity");
      sKeys.put(146, "managedResident");
      sKeys.put(147, "residentBasicDetailEditActivity");
      sKeys.put(148, "signPersonName");
      sKeys.put(149, "isSameAsResidence");
      sKeys.put(150, "healthPublicityTemplateActivity");
      sKeys.put(151, "patientReportExamine");
      sKeys.put(152, "itemBean");
      sKeys.put(153, "physique");
      sKeys.put(154, "newCreatePublicityActivity");
      sKeys.put(155, "healthPublicity");
      sKeys.put(156, "healthDetailWebActivity");
      sKeys.put(157, "groupSendAreaActivity");
      sKeys.put(158, "homeFragment");
      sKeys.put(159, "physiqueUser");
      sKeys.put(160, "healthPublicityTemplateBean");
      sKeys.put(161, "newCreatePublicitySuccessedActivity");
      sKeys.put(162, "doctorPrescriptionDiagnosticActivity");
      sKeys.put(163, "upLoadImgBean");
      sKeys.put(164, "sendTypeBean");
      sKeys.put(165, "authTipsBarVisibility");
      sKeys.put(166, "url");
      sKeys.put(167, "patientReport");
      sKeys.put(168, "nextAreaBean");
      sKeys.put(169, "homeActivity");
      sKeys.put(170, "patientReportExamineActivity");
      sKeys.put(171, "checkedIndex");
      sKeys.put(172, "chronicBean");
      // 173 is the highest id, so convertBrIdToString returns null for 174 and every larger value.
      // A new variable would go here as the next id with its name.
      sKeys.put(173, "patientReportStatus");
    }
  }

  /**
   * Holder for the table from tag string to resource id used by getLayoutId, initialized on that
   * method's first call with a non-null tag. It covers the same 61 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP but is keyed by tag string. Its keys are the same strings
   * getDataBinder compares against, so a tag that getLayoutId resolves is also accepted by
   * getDataBinder for the returned id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity is 61. With HashMap's default load factor of 0.75, the table is resized
     * while the 61 puts run; this affects only how long initialization takes, not the lookups.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Keys are tag strings and values are R.layout ids. A repeated key would replace the earlier
      // value rather than add a second entry, so each tag must appear once.
      sKeys.put("layout/activity_account_appeal_0", R.layout.activity_account_appeal);
      sKeys.put("layout/activity_account_appeal_item_0", R.layout.activity_account_appeal_item);
      sKeys.put("layout/activity_chronic_detail_web_0", R.layout.activity_chronic_detail_web);
      sKeys.put("layout/activity_chronic_list_0", R.layout.activity_chronic_list);
      sKeys.put("layout/activity_consultation_member_0", R.layout.activity_consultation_member);
      sKeys.put("layout/activity_consultation_member_item_0", R.layout.activity_consultation_member_item);
      sKeys.put("layout/activity_consultation_record_0", R.layout.activity_consultation_record);
      sKeys.put("layout/activity_consultation_record_item_0", R.layout.activity_consultation_record_item);
      sKeys.put("layout/activity_doctor_cooperation_0", R.layout.activity_doctor_cooperation);
      sKeys.put("layout/activity_doctor_cooperation_item_0", R.layout.activity_doctor_cooperation_item);
      sKeys.put("layout/activity_doctor_prescription_diagnostic_0", R.layout.activity_doctor_prescription_diagnostic);
      sKeys.put("layout/activity_doctor_prescription_diagnostic_head_view_0", R.layout.activity_doctor_prescription_diagnostic_head_view);
      sKeys.put("layout/activity_group_select_area_0", R.layout.activity_group_select_area);
      sKeys.put("layout/activity_group_send_area_0", R.layout.activity_group_send_area);
      sKeys.put("layout/activity_group_send_crowd_0", R.layout.activity_group_send_crowd);
      sKeys.put("layout/activity_health_publicity_0", R.layout.activity_health_publicity);
      sKeys.put("layout/activity_health_publicity_template_0", R.layout.activity_health_publicity_template);
      sKeys.put("layout/activity_health_publicity_template_list_0", R.layout.activity_health_publicity_template_list);
      sKeys.put("layout/activity_input_title_0", R.layout.activity_input_title);
      sKeys.put("layout/activity_my_message_0", R.layout.activity_my_message);
      sKeys.put("layout/activity_my_message_item_0", R.layout.activity_my_message_item);
      sKeys.put("layout/activity_new_create_publicity_successed_0", R.layout.activity_new_create_publicity_successed);
      sKeys.put("layout/activity_other_service_web_0", R.layout.activity_other_service_web);
      sKeys.put("layout/activity_physique_list_0", R.layout.activity_physique_list);
      sKeys.put("layout/activity_physique_user_list_0", R.layout.activity_physique_user_list);
      sKeys.put("layout/activity_physique_web_0", R.layout.activity_physique_web);
      sKeys.put("layout/activity_publicity_new_create_0", R.layout.activity_publicity_new_create);
      sKeys.put("layout/activity_remote_consultation_0", R.layout.activity_remote_consultation);
      sKeys.put("layout/activity_signing_record_0", R.layout.activity_signing_record);
      sKeys.put("layout/activity_signing_record_item_0", R.layout.activity_signing_record_item);
      sKeys.put("layout/activity_two_way_referral_0", R.layout.activity_two_way_referral);
      sKeys.put("layout/activity_two_way_referral_item_0", R.layout.activity_two_way_referral_item);
      sKeys.put("layout/activity_two_way_referral_message_0", R.layout.activity_two_way_referral_message);
      sKeys.put("layout/activity_two_way_referral_message_item_0", R.layout.activity_two_way_referral_message_item);
      sKeys.put("layout/activity_unprocess_data_0", R.layout.activity_unprocess_data);
      sKeys.put("layout/activity_unprocess_data_item_0", R.layout.activity_unprocess_data_item);
      sKeys.put("layout/activity_webview_detail_0", R.layout.activity_webview_detail);
      sKeys.put("layout/app_activity_home_0", R.layout.app_activity_home);
      sKeys.put("layout/app_activity_sign_confirm_select_doctor_list_0", R.layout.app_activity_sign_confirm_select_doctor_list);
      sKeys.put("layout/app_fragment_home_0", R.layout.app_fragment_home);
      sKeys.put("layout/app_home_fragment_item_session_0", R.layout.app_home_fragment_item_session);
      sKeys.put("layout/app_item_sign_confirm_select_doctor_my_team_0", R.layout.app_item_sign_confirm_select_doctor_my_team);
      sKeys.put("layout/app_item_sign_confirm_select_doctor_team_intro_0", R.layout.app_item_sign_confirm_select_doctor_team_intro);
      sKeys.put("layout/app_item_sign_confirm_select_doctor_team_member_0", R.layout.app_item_sign_confirm_select_doctor_team_member);
      sKeys.put("layout/fragment_physique_user_list_0", R.layout.fragment_physique_user_list);
      sKeys.put("layout/fragment_remote_consultation_0", R.layout.fragment_remote_consultation);
      sKeys.put("layout/fragment_remote_consultation_item_0", R.layout.fragment_remote_consultation_item);
      sKeys.put("layout/item_chronic_0", R.layout.item_chronic);
      sKeys.put("layout/item_group_select_area_0", R.layout.item_group_select_area);
      sKeys.put("layout/item_group_send_area_0", R.layout.item_group_send_area);
      sKeys.put("layout/item_group_send_crowd_0", R.layout.item_group_send_crowd);
      sKeys.put("layout/item_health_publicity_0", R.layout.item_health_publicity);
      sKeys.put("layout/item_health_publicity_template_0", R.layout.item_health_publicity_template);
      sKeys.put("layout/item_physique_0", R.layout.item_physique);
      sKeys.put("layout/item_physique_user_0", R.layout.item_physique_user);
      sKeys.put("layout/main_activity_patient_report_examine_0", R.layout.main_activity_patient_report_examine);
      sKeys.put("layout/main_activity_patient_report_list_0", R.layout.main_activity_patient_report_list);
      sKeys.put("layout/main_activity_patient_report_setting_0", R.layout.main_activity_patient_report_setting);
      sKeys.put("layout/main_activity_sign_protocol_0", R.layout.main_activity_sign_protocol);
      sKeys.put("layout/main_item_patient_report_list_0", R.layout.main_item_patient_report_list);
      // Last of the 61 entries. The map is filled once here, and the code in this class only reads
      // it afterwards.
      sKeys.put("layout/model_activity_health_detail_web_0", R.layout.model_activity_health_detail_web);
    }
  }
}
