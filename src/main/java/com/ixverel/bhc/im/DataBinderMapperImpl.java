/*
 * Builds the data-binding object for a view inflated from one of this module's 26 layouts. It
 * finds the binding class for a layout resource id and checks that the view carries the matching
 * tag. A layout id first becomes a local number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag
 * must then equal the expected "layout/<name>_0" string, or the call throws. getLayoutId goes the
 * other way, from a tag string back to a layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric variable id into its name through InnerBrLookup. A layout
 * this class does not know yields null or 0 instead of an error. collectDependencies lists two
 * further mapper instances.
 */
package com.ixverel.bhc.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.im.databinding.ImActivityChatBindingImpl;
import com.ixverel.bhc.im.databinding.ImActivityGroupChatBindingImpl;
import com.ixverel.bhc.im.databinding.ImActivityGroupChatListBindingImpl;
import com.ixverel.bhc.im.databinding.ImActivityGroupDetailBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatMiddleGrayBarTipsBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatOtherImageBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatOtherPatientReportCardBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatOtherTextBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatOtherVoiceBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatSelfImageBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatSelfTextBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatSelfVoiceBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemChatTipsBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatListBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatMiddleGrayBarTipsBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatOtherImageBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatOtherTextBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatOtherVoiceBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatSelfImageBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatSelfTextBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatSelfVoiceBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupChatTipsBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupMemberAddBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupMemberAdminBindingImpl;
import com.ixverel.bhc.im.databinding.ImItemGroupMemberBindingImpl;
import com.ixverel.bhc.im.databinding.ImWidgetChatEditViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup lives in static tables filled once when their class loads,
 * so any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run densely from 1 to 26 and select a case in the switch in getDataBinder. 0 is
   * left unused because SparseIntArray.get returns 0 for a missing key, and that is how an unknown
   * layout is detected.
   */
  private static final int LAYOUT_IMACTIVITYCHAT = 1;

  private static final int LAYOUT_IMACTIVITYGROUPCHAT = 2;

  private static final int LAYOUT_IMACTIVITYGROUPCHATLIST = 3;

  private static final int LAYOUT_IMACTIVITYGROUPDETAIL = 4;

  private static final int LAYOUT_IMITEMCHATMIDDLEGRAYBARTIPS = 5;

  private static final int LAYOUT_IMITEMCHATOTHERIMAGE = 6;

  private static final int LAYOUT_IMITEMCHATOTHERPATIENTREPORTCARD = 7;

  private static final int LAYOUT_IMITEMCHATOTHERTEXT = 8;

  private static final int LAYOUT_IMITEMCHATOTHERVOICE = 9;

  private static final int LAYOUT_IMITEMCHATSELFIMAGE = 10;

  private static final int LAYOUT_IMITEMCHATSELFTEXT = 11;

  private static final int LAYOUT_IMITEMCHATSELFVOICE = 12;

  private static final int LAYOUT_IMITEMCHATTIPS = 13;

  private static final int LAYOUT_IMITEMGROUPCHATLIST = 14;

  private static final int LAYOUT_IMITEMGROUPCHATMIDDLEGRAYBARTIPS = 15;

  private static final int LAYOUT_IMITEMGROUPCHATOTHERIMAGE = 16;

  private static final int LAYOUT_IMITEMGROUPCHATOTHERTEXT = 17;

  private static final int LAYOUT_IMITEMGROUPCHATOTHERVOICE = 18;

  private static final int LAYOUT_IMITEMGROUPCHATSELFIMAGE = 19;

  private static final int LAYOUT_IMITEMGROUPCHATSELFTEXT = 20;

  private static final int LAYOUT_IMITEMGROUPCHATSELFVOICE = 21;

  private static final int LAYOUT_IMITEMGROUPCHATTIPS = 22;

  private static final int LAYOUT_IMITEMGROUPMEMBER = 23;

  private static final int LAYOUT_IMITEMGROUPMEMBERADD = 24;

  private static final int LAYOUT_IMITEMGROUPMEMBERADMIN = 25;

  /**
   * This highest local number equals the count of layouts and the initial capacity given to both
   * layout tables.
   */
  private static final int LAYOUT_IMWIDGETCHATEDITVIEW = 26;

  /**
   * Maps layout resource ids to the local numbers above; it is sized for the 26 entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each layout resource id is paired with its own local number. A layout left out here makes
    // getDataBinder return null for it, even though a case exists in the switch. Putting the same
    // resource id twice would keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_chat, LAYOUT_IMACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_group_chat, LAYOUT_IMACTIVITYGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_group_chat_list, LAYOUT_IMACTIVITYGROUPCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_activity_group_detail, LAYOUT_IMACTIVITYGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_middle_gray_bar_tips, LAYOUT_IMITEMCHATMIDDLEGRAYBARTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_other_image, LAYOUT_IMITEMCHATOTHERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_other_patient_report_card, LAYOUT_IMITEMCHATOTHERPATIENTREPORTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_other_text, LAYOUT_IMITEMCHATOTHERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_other_voice, LAYOUT_IMITEMCHATOTHERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_self_image, LAYOUT_IMITEMCHATSELFIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_self_text, LAYOUT_IMITEMCHATSELFTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_self_voice, LAYOUT_IMITEMCHATSELFVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_chat_tips, LAYOUT_IMITEMCHATTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_list, LAYOUT_IMITEMGROUPCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_middle_gray_bar_tips, LAYOUT_IMITEMGROUPCHATMIDDLEGRAYBARTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_other_image, LAYOUT_IMITEMGROUPCHATOTHERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_other_text, LAYOUT_IMITEMGROUPCHATOTHERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_other_voice, LAYOUT_IMITEMGROUPCHATOTHERVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_self_image, LAYOUT_IMITEMGROUPCHATSELFIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_self_text, LAYOUT_IMITEMGROUPCHATSELFTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_self_voice, LAYOUT_IMITEMGROUPCHATSELFVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_chat_tips, LAYOUT_IMITEMGROUPCHATTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_member, LAYOUT_IMITEMGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_member_add, LAYOUT_IMITEMGROUPMEMBERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_item_group_member_admin, LAYOUT_IMITEMGROUPMEMBERADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_widget_chat_edit_view, LAYOUT_IMWIDGETCHATEDITVIEW);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.im_item_chat_self_text
   * looks up to 11, the view's tag must read "layout/im_item_chat_self_text_0", and an
   * ImItemChatSelfTextBindingImpl wrapping that view is returned. A layout id not in the table
   * yields null, not an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A miss in the lookup returns 0, which fails the test below and falls through to the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unknown layouts
      // are never checked for a tag.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a binding class, so this fails
      // with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 26 has a case, and each case either returns or throws, so no
      // known layout reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_IMACTIVITYCHAT: {
          // Only this exact string is accepted. equals is called on the literal, so a tag of
          // another type compares false and reaches the exception below, not a cast failure.
          if ("layout/im_activity_chat_0".equals(tag)) {
            return new ImActivityChatBindingImpl(component, view);
          }
          // A known layout id with a wrong tag means the view and the id disagree; the message
          // includes the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for im_activity_chat is invalid. Received: " + tag);
        }
        // Every case follows the same shape: the expected tag is the layout name wrapped in
        // "layout/" and "_0". It must equal this layout's key in InnerLayoutIdLookup.
        case  LAYOUT_IMACTIVITYGROUPCHAT: {
          if ("layout/im_activity_group_chat_0".equals(tag)) {
            return new ImActivityGroupChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_activity_group_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_IMACTIVITYGROUPCHATLIST: {
          if ("layout/im_activity_group_chat_list_0".equals(tag)) {
            return new ImActivityGroupChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_activity_group_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IMACTIVITYGROUPDETAIL: {
          if ("layout/im_activity_group_detail_0".equals(tag)) {
            return new ImActivityGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_activity_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATMIDDLEGRAYBARTIPS: {
          if ("layout/im_item_chat_middle_gray_bar_tips_0".equals(tag)) {
            return new ImItemChatMiddleGrayBarTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_middle_gray_bar_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATOTHERIMAGE: {
          if ("layout/im_item_chat_other_image_0".equals(tag)) {
            return new ImItemChatOtherImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_other_image is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATOTHERPATIENTREPORTCARD: {
          if ("layout/im_item_chat_other_patient_report_card_0".equals(tag)) {
            return new ImItemChatOtherPatientReportCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_other_patient_report_card is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATOTHERTEXT: {
          if ("layout/im_item_chat_other_text_0".equals(tag)) {
            return new ImItemChatOtherTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_other_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATOTHERVOICE: {
          if ("layout/im_item_chat_other_voice_0".equals(tag)) {
            return new ImItemChatOtherVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_other_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATSELFIMAGE: {
          if ("layout/im_item_chat_self_image_0".equals(tag)) {
            return new ImItemChatSelfImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_self_image is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATSELFTEXT: {
          if ("layout/im_item_chat_self_text_0".equals(tag)) {
            return new ImItemChatSelfTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_self_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATSELFVOICE: {
          if ("layout/im_item_chat_self_voice_0".equals(tag)) {
            return new ImItemChatSelfVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_self_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMCHATTIPS: {
          if ("layout/im_item_chat_tips_0".equals(tag)) {
            return new ImItemChatTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_chat_tips is invalid. Received: " + tag);
        }
        // Group-chat items have their own local numbers, tags and binding classes apart from the
        // one-to-one chat items, so each needs a case of its own.
        case  LAYOUT_IMITEMGROUPCHATLIST: {
          if ("layout/im_item_group_chat_list_0".equals(tag)) {
            return new ImItemGroupChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATMIDDLEGRAYBARTIPS: {
          if ("layout/im_item_group_chat_middle_gray_bar_tips_0".equals(tag)) {
            return new ImItemGroupChatMiddleGrayBarTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_middle_gray_bar_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATOTHERIMAGE: {
          if ("layout/im_item_group_chat_other_image_0".equals(tag)) {
            return new ImItemGroupChatOtherImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_other_image is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATOTHERTEXT: {
          if ("layout/im_item_group_chat_other_text_0".equals(tag)) {
            return new ImItemGroupChatOtherTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_other_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATOTHERVOICE: {
          if ("layout/im_item_group_chat_other_voice_0".equals(tag)) {
            return new ImItemGroupChatOtherVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_other_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATSELFIMAGE: {
          if ("layout/im_item_group_chat_self_image_0".equals(tag)) {
            return new ImItemGroupChatSelfImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_self_image is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATSELFTEXT: {
          if ("layout/im_item_group_chat_self_text_0".equals(tag)) {
            return new ImItemGroupChatSelfTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_self_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATSELFVOICE: {
          if ("layout/im_item_group_chat_self_voice_0".equals(tag)) {
            return new ImItemGroupChatSelfVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_self_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPCHATTIPS: {
          if ("layout/im_item_group_chat_tips_0".equals(tag)) {
            return new ImItemGroupChatTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_chat_tips is invalid. Received: " + tag);
        }
        // The three member layouts have separate binding classes and separate tags, so a view of
        // one form passed with another form's layout id is rejected.
        case  LAYOUT_IMITEMGROUPMEMBER: {
          if ("layout/im_item_group_member_0".equals(tag)) {
            return new ImItemGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPMEMBERADD: {
          if ("layout/im_item_group_member_add_0".equals(tag)) {
            return new ImItemGroupMemberAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_member_add is invalid. Received: " + tag);
        }
        case  LAYOUT_IMITEMGROUPMEMBERADMIN: {
          if ("layout/im_item_group_member_admin_0".equals(tag)) {
            return new ImItemGroupMemberAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_item_group_member_admin is invalid. Received: " + tag);
        }
        // This last case's tag must match the im_widget_chat_edit_view key in InnerLayoutIdLookup
        // so that getLayoutId and this switch agree.
        case  LAYOUT_IMWIDGETCHATEDITVIEW: {
          if ("layout/im_widget_chat_edit_view_0".equals(tag)) {
            return new ImWidgetChatEditViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_widget_chat_edit_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the 26 in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant, taking the root views of one layout. No layout is bound through this path:
   * once the checks pass, it returns null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. For a known layout, a null tag still throws,
      // the same as on the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts both end here with null once the tag check passes.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. For example,
   * "layout/im_item_group_member_add_0" gives R.layout.im_item_group_member_add, while null or any
   * string not in the map gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return for null skips the map and gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // get yields null for an unknown tag. Unboxing that straight to int would throw
    // NullPointerException, hence the check below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name: ids 0 to 10 are known, so 2 gives "doctorName". Any other
   * id, negatives included, gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new two-element list holding new instances of two other mappers, in the
   * order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled by Java class initialization the first time sKeys is
   * touched, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 12 is only a sizing hint above the 11 entries put below; it sets no limit.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Keys run from 0 to 10 with no gaps: 0 maps to "_all", and each other key maps to one
      // variable name.
      sKeys.put(0, "_all");
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
      sKeys.put(6, "groupChatActivity");
      sKeys.put(7, "groupDetailActivity");
      sKeys.put(8, "groupMember");
      sKeys.put(9, "groupInfo");
      sKeys.put(10, "chatActivity");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId; like InnerBrLookup, it fills its table
   * on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 26 in all, keyed by the same tag strings the switch in
     * getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // If a key here differed from the string in getDataBinder, getLayoutId would resolve a tag
      // that getDataBinder then rejects. The same break happens in reverse.
      sKeys.put("layout/im_activity_chat_0", R.layout.im_activity_chat);
      sKeys.put("layout/im_activity_group_chat_0", R.layout.im_activity_group_chat);
      sKeys.put("layout/im_activity_group_chat_list_0", R.layout.im_activity_group_chat_list);
      sKeys.put("layout/im_activity_group_detail_0", R.layout.im_activity_group_detail);
      sKeys.put("layout/im_item_chat_middle_gray_bar_tips_0", R.layout.im_item_chat_middle_gray_bar_tips);
      sKeys.put("layout/im_item_chat_other_image_0", R.layout.im_item_chat_other_image);
      sKeys.put("layout/im_item_chat_other_patient_report_card_0", R.layout.im_item_chat_other_patient_report_card);
      sKeys.put("layout/im_item_chat_other_text_0", R.layout.im_item_chat_other_text);
      sKeys.put("layout/im_item_chat_other_voice_0", R.layout.im_item_chat_other_voice);
      sKeys.put("layout/im_item_chat_self_image_0", R.layout.im_item_chat_self_image);
      sKeys.put("layout/im_item_chat_self_text_0", R.layout.im_item_chat_self_text);
      sKeys.put("layout/im_item_chat_self_voice_0", R.layout.im_item_chat_self_voice);
      sKeys.put("layout/im_item_chat_tips_0", R.layout.im_item_chat_tips);
      sKeys.put("layout/im_item_group_chat_list_0", R.layout.im_item_group_chat_list);
      sKeys.put("layout/im_item_group_chat_middle_gray_bar_tips_0", R.layout.im_item_group_chat_middle_gray_bar_tips);
      sKeys.put("layout/im_item_group_chat_other_image_0", R.layout.im_item_group_chat_other_image);
      sKeys.put("layout/im_item_group_chat_other_text_0", R.layout.im_item_group_chat_other_text);
      sKeys.put("layout/im_item_group_chat_other_voice_0", R.layout.im_item_group_chat_other_voice);
      sKeys.put("layout/im_item_group_chat_self_image_0", R.layout.im_item_group_chat_self_image);
      sKeys.put("layout/im_item_group_chat_self_text_0", R.layout.im_item_group_chat_self_text);
      sKeys.put("layout/im_item_group_chat_self_voice_0", R.layout.im_item_group_chat_self_voice);
      sKeys.put("layout/im_item_group_chat_tips_0", R.layout.im_item_group_chat_tips);
      sKeys.put("layout/im_item_group_member_0", R.layout.im_item_group_member);
      sKeys.put("layout/im_item_group_member_add_0", R.layout.im_item_group_member_add);
      sKeys.put("layout/im_item_group_member_admin_0", R.layout.im_item_group_member_admin);
      sKeys.put("layout/im_widget_chat_edit_view_0", R.layout.im_widget_chat_edit_view);
    }
  }
}
