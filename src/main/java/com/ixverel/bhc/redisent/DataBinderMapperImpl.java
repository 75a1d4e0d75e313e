/*
 * Maps this module's layout resource ids and view tags to data binding objects, and maps
 * binding-variable ids to their names. getDataBinder turns a resource id into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP, reads the root view's tag, and passes control to one of two
 * switch helpers, chosen by the local id. The helper builds the matching binding class only when
 * the tag equals the exact string for that layout. getLayoutId works the other way, from a tag
 * string to a resource id, and convertBrIdToString turns a numeric variable id into a name; both
 * read static tables kept in nested holder classes. collectDependencies hands the runtime two
 * further mappers to consult alongside this one, and every table is filled once in static
 * initializers and only read after that.
 */
package com.ixverel.bhc.redisent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.redisent.databinding.ActivityMobileAppealBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityNewResidentBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityResidentBaseInfoSearchBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityResidentBasicDetailEditBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityResidentGuardianInfoBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityResidentManagementResultBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityResidentSyncLabelToHealthRecordBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityServiceRecordBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityServiceRecordItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivityServiceRecordItemItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivitySignAppealCompletedBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivitySignGroupPhotoBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivitySigningRecordDetailBindingImpl;
import com.ixverel.bhc.redisent.databinding.ActivitySigningRecordDetailItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ItemResidentGuardianInfoBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityAddDeputyBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityAddressListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityBasicDetailMobileComplainBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityBasicDetailModifyContactBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityChangeDeputyListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityChooseFamilyBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityInfoComplainBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityInfoComplainResultBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityOnlineDiagnosisDetailBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityOnlineDiagnosisListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentBaseInfoConfirmBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentDetailBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentDetailItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentDetailLabelBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentFamilyManageBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentFamilyManageItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentLabelBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentLabelOfUserBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentSelectListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentSignInfoBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityResidentTeamSignBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivitySignConfirmInfoBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentActivityTerminationDetailBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentPatientListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentHeadviewBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentItemNewBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentSelectListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentTeamSignBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentResidentTeamSignItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentSearchBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentFragmentTeamSignSearchBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentItemChangeDeputyListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentItemChooseFamilyBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentItemOnlineDiagnosisListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentItemPatientListBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentListItemResidentLabelBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentListItemResidentLabelChildBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentListItemResidentLabelOfUserBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentNewResidentItemBindingImpl;
import com.ixverel.bhc.redisent.databinding.ResidentRecyclerItemResidentSelectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class keeps no instance state. Every answer comes from static tables or from fixed switch
 * cases, so separate instances of this mapper always return the same results for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids run from 1 to 57 with no gaps and no repeats. They start at 1, not 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not a layout of
   * this module". A new constant must stay positive and unique, or a real layout would be mistaken
   * for an unknown one or would collide with another case label.
   */
  private static final int LAYOUT_ACTIVITYMOBILEAPPEAL = 1;

  private static final int LAYOUT_ACTIVITYNEWRESIDENT = 2;

  private static final int LAYOUT_ACTIVITYRESIDENTBASEINFOSEARCH = 3;

  private static final int LAYOUT_ACTIVITYRESIDENTBASICDETAILEDIT = 4;

  private static final int LAYOUT_ACTIVITYRESIDENTGUARDIANINFO = 5;

  private static final int LAYOUT_ACTIVITYRESIDENTMANAGEMENTRESULT = 6;

  private static final int LAYOUT_ACTIVITYRESIDENTSYNCLABELTOHEALTHRECORD = 7;

  private static final int LAYOUT_ACTIVITYSERVICERECORD = 8;

  private static final int LAYOUT_ACTIVITYSERVICERECORDITEM = 9;

  private static final int LAYOUT_ACTIVITYSERVICERECORDITEMITEM = 10;

  private static final int LAYOUT_ACTIVITYSIGNAPPEALCOMPLETED = 11;

  private static final int LAYOUT_ACTIVITYSIGNGROUPPHOTO = 12;

  private static final int LAYOUT_ACTIVITYSIGNINGRECORDDETAIL = 13;

  private static final int LAYOUT_ACTIVITYSIGNINGRECORDDETAILITEM = 14;

  /**
   * The numbering follows the layout names in alphabetical order, with activity_ first, then
   * item_, then resident_. Constants are only used by name in this class, but (id - 1) / 50
   * decides which helper serves an id. If renumbering pushes an id across 50, its case must move
   * to the other helper in the same change.
   */
  private static final int LAYOUT_ITEMRESIDENTGUARDIANINFO = 15;

  private static final int LAYOUT_RESIDENTACTIVITYADDDEPUTY = 16;

  private static final int LAYOUT_RESIDENTACTIVITYADDRESSLIST = 17;

  private static final int LAYOUT_RESIDENTACTIVITYBASICDETAILMOBILECOMPLAIN = 18;

  private static final int LAYOUT_RESIDENTACTIVITYBASICDETAILMODIFYCONTACT = 19;

  private static final int LAYOUT_RESIDENTACTIVITYCHANGEDEPUTYLIST = 20;

  private static final int LAYOUT_RESIDENTACTIVITYCHOOSEFAMILY = 21;

  private static final int LAYOUT_RESIDENTACTIVITYINFOCOMPLAIN = 22;

  private static final int LAYOUT_RESIDENTACTIVITYINFOCOMPLAINRESULT = 23;

  private static final int LAYOUT_RESIDENTACTIVITYONLINEDIAGNOSISDETAIL = 24;

  private static final int LAYOUT_RESIDENTACTIVITYONLINEDIAGNOSISLIST = 25;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTBASEINFOCONFIRM = 26;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTDETAIL = 27;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTDETAILITEM = 28;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTDETAILLABEL = 29;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTFAMILYMANAGE = 30;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTFAMILYMANAGEITEM = 31;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTLABEL = 32;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTLABELOFUSER = 33;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTSELECTLIST = 34;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTSIGNINFO = 35;

  private static final int LAYOUT_RESIDENTACTIVITYRESIDENTTEAMSIGN = 36;

  private static final int LAYOUT_RESIDENTACTIVITYSIGNCONFIRMINFO = 37;

  private static final int LAYOUT_RESIDENTACTIVITYTERMINATIONDETAIL = 38;

  private static final int LAYOUT_RESIDENTFRAGMENTPATIENTLIST = 39;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENT = 40;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENTHEADVIEW = 41;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENTITEM = 42;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENTITEMNEW = 43;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENTSELECTLIST = 44;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENTTEAMSIGN = 45;

  private static final int LAYOUT_RESIDENTFRAGMENTRESIDENTTEAMSIGNITEM = 46;

  private static final int LAYOUT_RESIDENTFRAGMENTSEARCH = 47;

  private static final int LAYOUT_RESIDENTFRAGMENTTEAMSIGNSEARCH = 48;

  private static final int LAYOUT_RESIDENTITEMCHANGEDEPUTYLIST = 49;

  /**
   * Value 50 is the highest id that internalGetViewDataBinding0 serves: (50 - 1) / 50 = 0, so
   * resident_item_choose_family is the last case in that helper.
   */
  private static final int LAYOUT_RESIDENTITEMCHOOSEFAMILY = 50;

  /**
   * Value 51 is the first id that internalGetViewDataBinding1 serves: (51 - 1) / 50 = 1. Every id
   * from here to 57 takes the second branch in getDataBinder.
   */
  private static final int LAYOUT_RESIDENTITEMONLINEDIAGNOSISLIST = 51;

  private static final int LAYOUT_RESIDENTITEMPATIENTLIST = 52;

  private static final int LAYOUT_RESIDENTLISTITEMRESIDENTLABEL = 53;

  private static final int LAYOUT_RESIDENTLISTITEMRESIDENTLABELCHILD = 54;

  private static final int LAYOUT_RESIDENTLISTITEMRESIDENTLABELOFUSER = 55;

  private static final int LAYOUT_RESIDENTNEWRESIDENTITEM = 56;

  /**
   * This is the highest local id, and it equals the total number of layouts. The sizes 57 given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys match it.
   */
  private static final int LAYOUT_RESIDENTRECYCLERITEMRESIDENTSELECT = 57;

  /**
   * Keys are R.layout resource ids and values are the local ids above. A SparseIntArray stores int
   * keys without boxing and finds them by binary search over its sorted keys. The 57 passed here
   * only sets the starting size; the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each R.layout id is put exactly once. SparseIntArray.put replaces the value of an existing
    // key, so a second put with the same layout would silently take over the first mapping. Plain
    // R here resolves to com.ixverel.bhc.redisent.R, because this class is in that package and no
    // other R is imported.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_appeal, LAYOUT_ACTIVITYMOBILEAPPEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_resident, LAYOUT_ACTIVITYNEWRESIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resident_base_info_search, LAYOUT_ACTIVITYRESIDENTBASEINFOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resident_basic_detail_edit, LAYOUT_ACTIVITYRESIDENTBASICDETAILEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resident_guardian_info, LAYOUT_ACTIVITYRESIDENTGUARDIANINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resident_management_result, LAYOUT_ACTIVITYRESIDENTMANAGEMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_resident_sync_label_to_health_record, LAYOUT_ACTIVITYRESIDENTSYNCLABELTOHEALTHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_record, LAYOUT_ACTIVITYSERVICERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_record_item, LAYOUT_ACTIVITYSERVICERECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_record_item_item, LAYOUT_ACTIVITYSERVICERECORDITEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_appeal_completed, LAYOUT_ACTIVITYSIGNAPPEALCOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_group_photo, LAYOUT_ACTIVITYSIGNGROUPPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signing_record_detail, LAYOUT_ACTIVITYSIGNINGRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_signing_record_detail_item, LAYOUT_ACTIVITYSIGNINGRECORDDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resident_guardian_info, LAYOUT_ITEMRESIDENTGUARDIANINFO);
    // From here on the layout names start with resident_. Their local ids run from 16 to 57 in the
    // same alphabetical order as the constants, so a missing or reordered put shows up as a layout
    // that getDataBinder quietly returns null for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_add_deputy, LAYOUT_RESIDENTACTIVITYADDDEPUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_address_list, LAYOUT_RESIDENTACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_basic_detail_mobile_complain, LAYOUT_RESIDENTACTIVITYBASICDETAILMOBILECOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_basic_detail_modify_contact, LAYOUT_RESIDENTACTIVITYBASICDETAILMODIFYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_change_deputy_list, LAYOUT_RESIDENTACTIVITYCHANGEDEPUTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_choose_family, LAYOUT_RESIDENTACTIVITYCHOOSEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_info_complain, LAYOUT_RESIDENTACTIVITYINFOCOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_info_complain_result, LAYOUT_RESIDENTACTIVITYINFOCOMPLAINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_online_diagnosis_detail, LAYOUT_RESIDENTACTIVITYONLINEDIAGNOSISDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_online_diagnosis_list, LAYOUT_RESIDENTACTIVITYONLINEDIAGNOSISLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_base_info_confirm, LAYOUT_RESIDENTACTIVITYRESIDENTBASEINFOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_detail, LAYOUT_RESIDENTACTIVITYRESIDENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_detail_item, LAYOUT_RESIDENTACTIVITYRESIDENTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_detail_label, LAYOUT_RESIDENTACTIVITYRESIDENTDETAILLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_family_manage, LAYOUT_RESIDENTACTIVITYRESIDENTFAMILYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_family_manage_item, LAYOUT_RESIDENTACTIVITYRESIDENTFAMILYMANAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_label, LAYOUT_RESIDENTACTIVITYRESIDENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_label_of_user, LAYOUT_RESIDENTACTIVITYRESIDENTLABELOFUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_select_list, LAYOUT_RESIDENTACTIVITYRESIDENTSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_sign_info, LAYOUT_RESIDENTACTIVITYRESIDENTSIGNINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_resident_team_sign, LAYOUT_RESIDENTACTIVITYRESIDENTTEAMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_sign_confirm_info, LAYOUT_RESIDENTACTIVITYSIGNCONFIRMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_activity_termination_detail, LAYOUT_RESIDENTACTIVITYTERMINATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_patient_list, LAYOUT_RESIDENTFRAGMENTPATIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident, LAYOUT_RESIDENTFRAGMENTRESIDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident_headview, LAYOUT_RESIDENTFRAGMENTRESIDENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident_item, LAYOUT_RESIDENTFRAGMENTRESIDENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident_item_new, LAYOUT_RESIDENTFRAGMENTRESIDENTITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident_select_list, LAYOUT_RESIDENTFRAGMENTRESIDENTSELECTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident_team_sign, LAYOUT_RESIDENTFRAGMENTRESIDENTTEAMSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_resident_team_sign_item, LAYOUT_RESIDENTFRAGMENTRESIDENTTEAMSIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_search, LAYOUT_RESIDENTFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_fragment_team_sign_search, LAYOUT_RESIDENTFRAGMENTTEAMSIGNSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_item_change_deputy_list, LAYOUT_RESIDENTITEMCHANGEDEPUTYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_item_choose_family, LAYOUT_RESIDENTITEMCHOOSEFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_item_online_diagnosis_list, LAYOUT_RESIDENTITEMONLINEDIAGNOSISLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_item_patient_list, LAYOUT_RESIDENTITEMPATIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_list_item_resident_label, LAYOUT_RESIDENTLISTITEMRESIDENTLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_list_item_resident_label_child, LAYOUT_RESIDENTLISTITEMRESIDENTLABELCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_list_item_resident_label_of_user, LAYOUT_RESIDENTLISTITEMRESIDENTLABELOFUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_new_resident_item, LAYOUT_RESIDENTNEWRESIDENTITEM);
    // This is the last of 57 puts. A layout added to this module needs four matching edits: a
    // constant, a put here, a case in the right helper, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.resident_recycler_item_resident_select, LAYOUT_RESIDENTRECYCLERITEMRESIDENTSELECT);
  }

  /**
   * Builds the binding for a single root view. For example, a layoutId of
   * R.layout.resident_item_patient_list gives local id 52, then (52 - 1) / 50 = 1, so
   * internalGetViewDataBinding1 runs. If the tag is "layout/resident_item_patient_list_0", it
   * returns a new ResidentItemPatientListBindingImpl. For a resource id not in the table, the
   * method returns null without calling view.getTag(), so the view is never touched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Any layout from outside this module
    // therefore gives 0 here and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, and it is passed
      // unchanged to the helper for the string comparison.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag stops the call here with an unchecked RuntimeException. No helper runs and no
        // binding is built.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split across two helpers, fifty per helper.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // INTERNAL_LAYOUT_ID_LOOKUP only holds values from 1 to 57, so methodIndex can only be 0 or
      // 1. An index of 2 or more would match no case and fall through to null.
      switch(methodIndex) {
        case 0: {
          // This branch covers local ids 1 to 50. Any exception the helper throws for a wrong tag
          // passes straight up to the caller.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // This branch covers local ids 51 to 57.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached when the local id is 0, meaning the layout is not in
    // INTERNAL_LAYOUT_ID_LOOKUP, or when methodIndex matches no case.
    return null;
  }

  /**
   * Multi-view variant. Every path through it ends in null or in a RuntimeException, and it never
   * builds a binding. A null or empty array and an unknown layout both give null. For a known
   * layout, only views[0] is read, and only to check that its tag is not null; later elements are
   * never looked at.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a valid array of views.
    if(views == null || views.length == 0) {
      // This returns before the table lookup, so a null array never reaches views[0] and cannot
      // throw here.
      return null;
    }
    // Determine the correct internal layout ID corresponding to the view passed in.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Early return if the layout ID is not valid.
    if(localizedLayoutId <= 0) {
      // Local id 0 comes from SparseIntArray.get's default for a missing key, so any layout from
      // another module ends here.
      return null;
    }
    // Check for the view tag so that tagged merge tags can be mapped to the correct binding instances.
    final Object tag = views[0].getTag();
    if(tag == null) {
      // A null tag on the first view throws rather than returning null, so with a known layout an
      // untagged first view shows up to the caller as an exception.
      throw new RuntimeException("view must have a tag");
    }
    // With a known layout and a tagged first view, the result is still null. The tag is checked
    // for null but is not compared with any layout string.
    return null;
  }

  /**
   * Serves local ids 1 to 50, one case per id. Each case compares the tag with the fixed string
   * "layout/<layout name>_0" for its layout. On a match it builds that binding class from the
   * given component and view; otherwise it throws IllegalArgumentException naming the layout and
   * the tag received. The string literal is the receiver of equals, so a tag that is not an equal
   * String never matches and leads to the exception.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // The case labels are the static final int constants, which Java allows because they are
    // compile-time constants. Two constants with the same value would not compile in one switch.
    switch(localizedLayoutId) {
      // Local id 1. The layoutId picks this case, and the tag must agree with it. A view tagged
      // "layout/activity_new_resident_0" but passed with R.layout.activity_mobile_appeal throws
      // here; it is not redirected to the other binding.
      case  LAYOUT_ACTIVITYMOBILEAPPEAL: {
        if ("layout/activity_mobile_appeal_0".equals(tag)) {
          // A fresh binding object is made on every successful call. This mapper keeps no cache,
          // so two calls for the same view give two separate instances.
          return new ActivityMobileAppealBindingImpl(component, view);
        }
        // The message joins the tag with string concatenation. A tag that is not a String appears
        // through its toString().
        throw new IllegalArgumentException("The tag for activity_mobile_appeal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWRESIDENT: {
        if ("layout/activity_new_resident_0".equals(tag)) {
          return new ActivityNewResidentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_resident is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESIDENTBASEINFOSEARCH: {
        if ("layout/activity_resident_base_info_search_0".equals(tag)) {
          return new ActivityResidentBaseInfoSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resident_base_info_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESIDENTBASICDETAILEDIT: {
        if ("layout/activity_resident_basic_detail_edit_0".equals(tag)) {
          return new ActivityResidentBasicDetailEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resident_basic_detail_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESIDENTGUARDIANINFO: {
        if ("layout/activity_resident_guardian_info_0".equals(tag)) {
          return new ActivityResidentGuardianInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resident_guardian_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESIDENTMANAGEMENTRESULT: {
        if ("layout/activity_resident_management_result_0".equals(tag)) {
          return new ActivityResidentManagementResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resident_management_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESIDENTSYNCLABELTOHEALTHRECORD: {
        if ("layout/activity_resident_sync_label_to_health_record_0".equals(tag)) {
          return new ActivityResidentSyncLabelToHealthRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_resident_sync_label_to_health_record is invalid. Received: " + tag);
      }
      // Ids 8 to 10 are three layouts whose names differ only by their suffix. Each has its own
      // exact tag string, so a tag meant for one never satisfies the others.
      case  LAYOUT_ACTIVITYSERVICERECORD: {
        if ("layout/activity_service_record_0".equals(tag)) {
          return new ActivityServiceRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICERECORDITEM: {
        if ("layout/activity_service_record_item_0".equals(tag)) {
          return new ActivityServiceRecordItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICERECORDITEMITEM: {
        if ("layout/activity_service_record_item_item_0".equals(tag)) {
          return new ActivityServiceRecordItemItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_record_item_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNAPPEALCOMPLETED: {
        if ("layout/activity_sign_appeal_completed_0".equals(tag)) {
          return new ActivitySignAppealCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_appeal_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNGROUPPHOTO: {
        if ("layout/activity_sign_group_photo_0".equals(tag)) {
          return new ActivitySignGroupPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_group_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNINGRECORDDETAIL: {
        if ("layout/activity_signing_record_detail_0".equals(tag)) {
          return new ActivitySigningRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signing_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNINGRECORDDETAILITEM: {
        if ("layout/activity_signing_record_detail_item_0".equals(tag)) {
          return new ActivitySigningRecordDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_signing_record_detail_item is invalid. Received: " + tag);
      }
      // Local id 15 is the only layout here whose name starts with item_. It follows the same tag
      // rule as the activity_ cases.
      case  LAYOUT_ITEMRESIDENTGUARDIANINFO: {
        if ("layout/item_resident_guardian_info_0".equals(tag)) {
          return new ItemResidentGuardianInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resident_guardian_info is invalid. Received: " + tag);
      }
      // Local ids 16 to 50 in this helper belong to the resident_ layouts, in the same order as
      // the constants. None of their cases differs from the pattern above except in the tag string
      // and the binding class.
      case  LAYOUT_RESIDENTACTIVITYADDDEPUTY: {
        if ("layout/resident_activity_add_deputy_0".equals(tag)) {
          return new ResidentActivityAddDeputyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_add_deputy is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYADDRESSLIST: {
        if ("layout/resident_activity_address_list_0".equals(tag)) {
          return new ResidentActivityAddressListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_address_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYBASICDETAILMOBILECOMPLAIN: {
        if ("layout/resident_activity_basic_detail_mobile_complain_0".equals(tag)) {
          return new ResidentActivityBasicDetailMobileComplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_basic_detail_mobile_complain is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYBASICDETAILMODIFYCONTACT: {
        if ("layout/resident_activity_basic_detail_modify_contact_0".equals(tag)) {
          return new ResidentActivityBasicDetailModifyContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_basic_detail_modify_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYCHANGEDEPUTYLIST: {
        if ("layout/resident_activity_change_deputy_list_0".equals(tag)) {
          return new ResidentActivityChangeDeputyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_change_deputy_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYCHOOSEFAMILY: {
        if ("layout/resident_activity_choose_family_0".equals(tag)) {
          return new ResidentActivityChooseFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_choose_family is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYINFOCOMPLAIN: {
        if ("layout/resident_activity_info_complain_0".equals(tag)) {
          return new ResidentActivityInfoComplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_info_complain is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYINFOCOMPLAINRESULT: {
        if ("layout/resident_activity_info_complain_result_0".equals(tag)) {
          return new ResidentActivityInfoComplainResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_info_complain_result is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYONLINEDIAGNOSISDETAIL: {
        if ("layout/resident_activity_online_diagnosis_detail_0".equals(tag)) {
          return new ResidentActivityOnlineDiagnosisDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_online_diagnosis_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYONLINEDIAGNOSISLIST: {
        if ("layout/resident_activity_online_diagnosis_list_0".equals(tag)) {
          return new ResidentActivityOnlineDiagnosisListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_online_diagnosis_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTBASEINFOCONFIRM: {
        if ("layout/resident_activity_resident_base_info_confirm_0".equals(tag)) {
          return new ResidentActivityResidentBaseInfoConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_base_info_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTDETAIL: {
        if ("layout/resident_activity_resident_detail_0".equals(tag)) {
          return new ResidentActivityResidentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTDETAILITEM: {
        if ("layout/resident_activity_resident_detail_item_0".equals(tag)) {
          return new ResidentActivityResidentDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTDETAILLABEL: {
        if ("layout/resident_activity_resident_detail_label_0".equals(tag)) {
          return new ResidentActivityResidentDetailLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_detail_label is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTFAMILYMANAGE: {
        if ("layout/resident_activity_resident_family_manage_0".equals(tag)) {
          return new ResidentActivityResidentFamilyManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_family_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTFAMILYMANAGEITEM: {
        if ("layout/resident_activity_resident_family_manage_item_0".equals(tag)) {
          return new ResidentActivityResidentFamilyManageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_family_manage_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTLABEL: {
        if ("layout/resident_activity_resident_label_0".equals(tag)) {
          return new ResidentActivityResidentLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_label is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTLABELOFUSER: {
        if ("layout/resident_activity_resident_label_of_user_0".equals(tag)) {
          return new ResidentActivityResidentLabelOfUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_label_of_user is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTSELECTLIST: {
        if ("layout/resident_activity_resident_select_list_0".equals(tag)) {
          return new ResidentActivityResidentSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTSIGNINFO: {
        if ("layout/resident_activity_resident_sign_info_0".equals(tag)) {
          return new ResidentActivityResidentSignInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_sign_info is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYRESIDENTTEAMSIGN: {
        if ("layout/resident_activity_resident_team_sign_0".equals(tag)) {
          return new ResidentActivityResidentTeamSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_resident_team_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYSIGNCONFIRMINFO: {
        if ("layout/resident_activity_sign_confirm_info_0".equals(tag)) {
          return new ResidentActivitySignConfirmInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_sign_confirm_info is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTACTIVITYTERMINATIONDETAIL: {
        if ("layout/resident_activity_termination_detail_0".equals(tag)) {
          return new ResidentActivityTerminationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_activity_termination_detail is invalid. Received: " + tag);
      }
      // From id 39 the fragment layouts begin. A wrong tag gives the same IllegalArgumentException
      // as for the activity layouts; nothing separates fragment and activity views in this mapper.
      case  LAYOUT_RESIDENTFRAGMENTPATIENTLIST: {
        if ("layout/resident_fragment_patient_list_0".equals(tag)) {
          return new ResidentFragmentPatientListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_patient_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENT: {
        if ("layout/resident_fragment_resident_0".equals(tag)) {
          return new ResidentFragmentResidentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENTHEADVIEW: {
        if ("layout/resident_fragment_resident_headview_0".equals(tag)) {
          return new ResidentFragmentResidentHeadviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident_headview is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENTITEM: {
        if ("layout/resident_fragment_resident_item_0".equals(tag)) {
          return new ResidentFragmentResidentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENTITEMNEW: {
        if ("layout/resident_fragment_resident_item_new_0".equals(tag)) {
          return new ResidentFragmentResidentItemNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident_item_new is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENTSELECTLIST: {
        if ("layout/resident_fragment_resident_select_list_0".equals(tag)) {
          return new ResidentFragmentResidentSelectListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident_select_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENTTEAMSIGN: {
        if ("layout/resident_fragment_resident_team_sign_0".equals(tag)) {
          return new ResidentFragmentResidentTeamSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident_team_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTRESIDENTTEAMSIGNITEM: {
        if ("layout/resident_fragment_resident_team_sign_item_0".equals(tag)) {
          return new ResidentFragmentResidentTeamSignItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_resident_team_sign_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTSEARCH: {
        if ("layout/resident_fragment_search_0".equals(tag)) {
          return new ResidentFragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTFRAGMENTTEAMSIGNSEARCH: {
        if ("layout/resident_fragment_team_sign_search_0".equals(tag)) {
          return new ResidentFragmentTeamSignSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_fragment_team_sign_search is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTITEMCHANGEDEPUTYLIST: {
        if ("layout/resident_item_change_deputy_list_0".equals(tag)) {
          return new ResidentItemChangeDeputyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_item_change_deputy_list is invalid. Received: " + tag);
      }
      // The last case of this helper is local id 50. Together with the cases above it, ids 1 to 50
      // each have exactly one case.
      case  LAYOUT_RESIDENTITEMCHOOSEFAMILY: {
        if ("layout/resident_item_choose_family_0".equals(tag)) {
          return new ResidentItemChooseFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_item_choose_family is invalid. Received: " + tag);
      }
    }
    // Given the dispatch in getDataBinder, this helper only receives ids 1 to 50, and all of them
    // have cases, so no value passed from there reaches this line. It returns null for any other
    // value.
    return null;
  }

  /**
   * Serves local ids 51 to 57 with the same rule of tag check, then construct, or else throw.
   * getDataBinder sends an id here only when (id - 1) / 50 is 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51. The tag must be exactly "layout/resident_item_online_diagnosis_list_0";
      // anything else, including a tag for a different item layout, throws.
      case  LAYOUT_RESIDENTITEMONLINEDIAGNOSISLIST: {
        if ("layout/resident_item_online_diagnosis_list_0".equals(tag)) {
          return new ResidentItemOnlineDiagnosisListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_item_online_diagnosis_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTITEMPATIENTLIST: {
        if ("layout/resident_item_patient_list_0".equals(tag)) {
          return new ResidentItemPatientListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_item_patient_list is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTLISTITEMRESIDENTLABEL: {
        if ("layout/resident_list_item_resident_label_0".equals(tag)) {
          return new ResidentListItemResidentLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_list_item_resident_label is invalid. Received: " + tag);
      }
      // Ids 53 to 55 are three label item layouts with distinct tag strings. A view inflated from
      // one of them but passed with another's layoutId fails the check and throws.
      case  LAYOUT_RESIDENTLISTITEMRESIDENTLABELCHILD: {
        if ("layout/resident_list_item_resident_label_child_0".equals(tag)) {
          return new ResidentListItemResidentLabelChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_list_item_resident_label_child is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTLISTITEMRESIDENTLABELOFUSER: {
        if ("layout/resident_list_item_resident_label_of_user_0".equals(tag)) {
          return new ResidentListItemResidentLabelOfUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_list_item_resident_label_of_user is invalid. Received: " + tag);
      }
      case  LAYOUT_RESIDENTNEWRESIDENTITEM: {
        if ("layout/resident_new_resident_item_0".equals(tag)) {
          return new ResidentNewResidentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_new_resident_item is invalid. Received: " + tag);
      }
      // Local id 57 is the highest one and the last case.
      case  LAYOUT_RESIDENTRECYCLERITEMRESIDENTSELECT: {
        if ("layout/resident_recycler_item_resident_select_0".equals(tag)) {
          return new ResidentRecyclerItemResidentSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for resident_recycler_item_resident_select is invalid. Received: " + tag);
      }
    }
    // The dispatch only sends ids 51 to 57 here, and each has a case, so getDataBinder never makes
    // this line return. It returns null for any other value.
    return null;
  }

  /**
   * Looks up the R.layout id for a tag string, the reverse of the helpers' string checks. For
   * example, "layout/resident_fragment_search_0" gives R.layout.resident_fragment_search. Both a
   * null tag and an unknown tag give 0. The first call triggers initialization of
   * InnerLayoutIdLookup, so its table is built the first time it is needed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Null returns 0 before any map access, matching the result for an unknown tag.
      return 0;
    }
    // HashMap.get returns null for a key it does not hold, so tmpVal is an Integer rather than an
    // int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly when it is null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id. For example, 1 gives "photoUrl" and 65
   * gives "isSameAsResidence". SparseArray.get returns null for a missing key, so any id outside 0
   * to 65 gives null rather than an exception. The first call triggers initialization of
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default is supplied, so callers must handle a null result for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new instances of two other mappers, first the
   * library's baseAdapters mapper and then the com.ixverel.bhc.base mapper. Callers own the list
   * and may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The starting capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The fully qualified name is needed because that class shares the simple name
    // DataBinderMapperImpl with this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This one is also written fully qualified, for the same clash of simple names with the
    // enclosing class.
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. The JVM initializes a nested static class on first
   * use of its members and runs that initializer only once, even when several threads reach it
   * together. So sKeys is filled the first time convertBrIdToString runs, not when the enclosing
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * It holds 66 entries, keys 0 to 65. The 67 only sets the starting size. Names are matched
     * case-sensitively, so key 6 "LabelUser" and key 13 "labelUser" are two separate entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(67);

    static {
      // Keys are put in rising order starting at 0, so each put appends to the end of the
      // SparseArray's sorted key list and needs no shifting.
      sKeys.put(0, "_all");
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
      sKeys.put(6, "LabelUser");
      sKeys.put(7, "mobileOccupyInfoVo");
      sKeys.put(8, "isHideFamily");
      sKeys.put(9, "residentGuardianInfoActivity");
      sKeys.put(10, "residentDetailActivity");
      sKeys.put(11, "birthUrl");
      sKeys.put(12, "terminationActivity");
      sKeys.put(13, "labelUser");
      sKeys.put(14, "patientInfo");
      sKeys.put(15, "isBirthAndGender");
      sKeys.put(16, "bean");
      sKeys.put(17, "resident");
      sKeys.put(18, "oldResidentBaseInfoBean");
      sKeys.put(19, "item");
      sKeys.put(20, "residentDeputyInfoBean");
      sKeys.put(21, "residentBasicDetailModifyContactActivity");
      sKeys.put(22, "identityName");
      sKeys.put(23, "haveSignGroupPhoto");
      sKeys.put(24, "residentBasicDetailMobileComplainActivity");
      sKeys.put(25, "isBirthType");
      sKeys.put(26, "signInfoActivity");
      sKeys.put(27, "identityCard");
      sKeys.put(28, "haveTeam");
      sKeys.put(29, "addHave");
      sKeys.put(30, "isHide");
      // The names mix several kinds of variable names, such as activity references, beans and
      // booleans. The table only maps each id to its string and makes no use of the kind.
      sKeys.put(31, "residentBaseInfoSearchActivity");
      sKeys.put(32, "residentBasicDetailEditBean");
      sKeys.put(33, "name");
      sKeys.put(34, "resultsBean");
      sKeys.put(35, "isShowTeam");
      sKeys.put(36, "signConfirmInfoBean");
      sKeys.put(37, "activity");
      sKeys.put(38, "residentBean");
      sKeys.put(39, "isAppeal");
      sKeys.put(40, "residentBaseInfoBean");
      sKeys.put(41, "residentDeputyInfo");
      sKeys.put(42, "isMyself");
      sKeys.put(43, "childLabelItem");
      sKeys.put(44, "residentFragment");
      sKeys.put(45, "isDoctorSelf");
      sKeys.put(46, "fromType");
      sKeys.put(47, "identityType");
      sKeys.put(48, "mobileAppealActivity");
      sKeys.put(49, "addDeputyActivity");
      sKeys.put(50, "chooseFamilyBean");
      sKeys.put(51, "have");
      sKeys.put(52, "medicalInsuranceOther");
      sKeys.put(53, "dataBean");
      sKeys.put(54, "idCardOtherUrl");
      sKeys.put(55, "labelItem");
      sKeys.put(56, "checkVerifyCodeBean");
      sKeys.put(57, "modifyContactBean");
      sKeys.put(58, "mPid");
      sKeys.put(59, "idCardFrontUrl");
      sKeys.put(60, "residentInfo");
      sKeys.put(61, "signConfirmInfoActivity");
      sKeys.put(62, "managedResident");
      sKeys.put(63, "residentBasicDetailEditActivity");
      sKeys.put(64, "signPersonName");
      // This is the last key, 65. A new variable name must take a key not used above, because
      // SparseArray.put with an existing key replaces the earlier name.
      sKeys.put(65, "isSameAsResidence");
    }
  }

  /**
   * Holder class for the tag-to-layout table that getLayoutId reads, and it uses the same
   * load-on-first-use scheme as InnerBrLookup. Its keys are exactly the strings the two helpers
   * compare tags against. A tag string changed in a helper but not here, or the other way round,
   * would make getLayoutId and getDataBinder disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * It holds 57 entries, one per layout. The 57 is only a starting capacity, and the HashMap
     * grows as entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // R is fully qualified here but refers to the same class as the plain R used in the static
      // block near the top, so both tables use the same resource ids.
      sKeys.put("layout/activity_mobile_appeal_0", com.ixverel.bhc.redisent.R.layout.activity_mobile_appeal);
      sKeys.put("layout/activity_new_resident_0", com.ixverel.bhc.redisent.R.layout.activity_new_resident);
      sKeys.put("layout/activity_resident_base_info_search_0", com.ixverel.bhc.redisent.R.layout.activity_resident_base_info_search);
      sKeys.put("layout/activity_resident_basic_detail_edit_0", com.ixverel.bhc.redisent.R.layout.activity_resident_basic_detail_edit);
      sKeys.put("layout/activity_resident_guardian_info_0", com.ixverel.bhc.redisent.R.layout.activity_resident_guardian_info);
      sKeys.put("layout/activity_resident_management_result_0", com.ixverel.bhc.redisent.R.layout.activity_resident_management_result);
      sKeys.put("layout/activity_resident_sync_label_to_health_record_0", com.ixverel.bhc.redisent.R.layout.activity_resident_sync_label_to_health_record);
      sKeys.put("layout/activity_service_record_0", com.ixverel.bhc.redisent.R.layout.activity_service_record);
      sKeys.put("layout/activity_service_record_item_0", com.ixverel.bhc.redisent.R.layout.activity_service_record_item);
      sKeys.put("layout/activity_service_record_item_item_0", com.ixverel.bhc.redisent.R.layout.activity_service_record_item_item);
      sKeys.put("layout/activity_sign_appeal_completed_0", com.ixverel.bhc.redisent.R.layout.activity_sign_appeal_completed);
      sKeys.put("layout/activity_sign_group_photo_0", com.ixverel.bhc.redisent.R.layout.activity_sign_group_photo);
      sKeys.put("layout/activity_signing_record_detail_0", com.ixverel.bhc.redisent.R.layout.activity_signing_record_detail);
      sKeys.put("layout/activity_signing_record_detail_item_0", com.ixverel.bhc.redisent.R.layout.activity_signing_record_detail_item);
      sKeys.put("layout/item_resident_guardian_info_0", com.ixverel.bhc.redisent.R.layout.item_resident_guardian_info);
      sKeys.put("layout/resident_activity_add_deputy_0", com.ixverel.bhc.redisent.R.layout.resident_activity_add_deputy);
      sKeys.put("layout/resident_activity_address_list_0", com.ixverel.bhc.redisent.R.layout.resident_activity_address_list);
      sKeys.put("layout/resident_activity_basic_detail_mobile_complain_0", com.ixverel.bhc.redisent.R.layout.resident_activity_basic_detail_mobile_complain);
      sKeys.put("layout/resident_activity_basic_detail_modify_contact_0", com.ixverel.bhc.redisent.R.layout.resident_activity_basic_detail_modify_contact);
      sKeys.put("layout/resident_activity_change_deputy_list_0", com.ixverel.bhc.redisent.R.layout.resident_activity_change_deputy_list);
      sKeys.put("layout/resident_activity_choose_family_0", com.ixverel.bhc.redisent.R.layout.resident_activity_choose_family);
      sKeys.put("layout/resident_activity_info_complain_0", com.ixverel.bhc.redisent.R.layout.resident_activity_info_complain);
      sKeys.put("layout/resident_activity_info_complain_result_0", com.ixverel.bhc.redisent.R.layout.resident_activity_info_complain_result);
      sKeys.put("layout/resident_activity_online_diagnosis_detail_0", com.ixverel.bhc.redisent.R.layout.resident_activity_online_diagnosis_detail);
      sKeys.put("layout/resident_activity_online_diagnosis_list_0", com.ixverel.bhc.redisent.R.layout.resident_activity_online_diagnosis_list);
      sKeys.put("layout/resident_activity_resident_base_info_confirm_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_base_info_confirm);
      sKeys.put("layout/resident_activity_resident_detail_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_detail);
      sKeys.put("layout/resident_activity_resident_detail_item_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_detail_item);
      sKeys.put("layout/resident_activity_resident_detail_label_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_detail_label);
      sKeys.put("layout/resident_activity_resident_family_manage_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_family_manage);
      sKeys.put("layout/resident_activity_resident_family_manage_item_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_family_manage_item);
      sKeys.put("layout/resident_activity_resident_label_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_label);
      sKeys.put("layout/resident_activity_resident_label_of_user_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_label_of_user);
      sKeys.put("layout/resident_activity_resident_select_list_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_select_list);
      sKeys.put("layout/resident_activity_resident_sign_info_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_sign_info);
      sKeys.put("layout/resident_activity_resident_team_sign_0", com.ixverel.bhc.redisent.R.layout.resident_activity_resident_team_sign);
      sKeys.put("layout/resident_activity_sign_confirm_info_0", com.ixverel.bhc.redisent.R.layout.resident_activity_sign_confirm_info);
      sKeys.put("layout/resident_activity_termination_detail_0", com.ixverel.bhc.redisent.R.layout.resident_activity_termination_detail);
      sKeys.put("layout/resident_fragment_patient_list_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_patient_list);
      sKeys.put("layout/resident_fragment_resident_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident);
      sKeys.put("layout/resident_fragment_resident_headview_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident_headview);
      sKeys.put("layout/resident_fragment_resident_item_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident_item);
      sKeys.put("layout/resident_fragment_resident_item_new_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident_item_new);
      sKeys.put("layout/resident_fragment_resident_select_list_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident_select_list);
      sKeys.put("layout/resident_fragment_resident_team_sign_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident_team_sign);
      sKeys.put("layout/resident_fragment_resident_team_sign_item_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_resident_team_sign_item);
      sKeys.put("layout/resident_fragment_search_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_search);
      sKeys.put("layout/resident_fragment_team_sign_search_0", com.ixverel.bhc.redisent.R.layout.resident_fragment_team_sign_search);
      sKeys.put("layout/resident_item_change_deputy_list_0", com.ixverel.bhc.redisent.R.layout.resident_item_change_deputy_list);
      sKeys.put("layout/resident_item_choose_family_0", com.ixverel.bhc.redisent.R.layout.resident_item_choose_family);
      // From this entry on, the tags belong to the layouts served by internalGetViewDataBinding1,
      // local ids 51 to 57. The order of entries has no effect on a HashMap.
      sKeys.put("layout/resident_item_online_diagnosis_list_0", com.ixverel.bhc.redisent.R.layout.resident_item_online_diagnosis_list);
      sKeys.put("layout/resident_item_patient_list_0", com.ixverel.bhc.redisent.R.layout.resident_item_patient_list);
      sKeys.put("layout/resident_list_item_resident_label_0", com.ixverel.bhc.redisent.R.layout.resident_list_item_resident_label);
      sKeys.put("layout/resident_list_item_resident_label_child_0", com.ixverel.bhc.redisent.R.layout.resident_list_item_resident_label_child);
      sKeys.put("layout/resident_list_item_resident_label_of_user_0", com.ixverel.bhc.redisent.R.layout.resident_list_item_resident_label_of_user);
      sKeys.put("layout/resident_new_resident_item_0", com.ixverel.bhc.redisent.R.layout.resident_new_resident_item);
      // This is the last of the 57 tag entries. Each tag maps to one resource id, and HashMap.put
      // with a repeated key would replace the earlier mapping.
      sKeys.put("layout/resident_recycler_item_resident_select_0", com.ixverel.bhc.redisent.R.layout.resident_recycler_item_resident_select);
    }
  }
}
