/*
 * Connects the layout resources of one Android module to their data binding classes. When the data
 * binding runtime inflates a layout, it asks getDataBinder for the binding of the view. That
 * method maps the resource id to a small constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the
 * root view's tag, and constructs the matching binding. getLayoutId does the reverse: it turns a
 * tag string into a resource id through InnerLayoutIdLookup. convertBrIdToString turns a binding
 * property id into its name through InnerBrLookup. collectDependencies lists further mappers that
 * cover ids this one does not know. All tables are static and filled once, when their class is
 * first initialised.
 */
package com.ixverel.bhc.my;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.my.databinding.ActivityDeleteAccountBindingImpl;
import com.ixverel.bhc.my.databinding.ActivityOrderWebBindingImpl;
import com.ixverel.bhc.my.databinding.ActivityPaySmsBindingImpl;
import com.ixverel.bhc.my.databinding.DialogDeleteAccountBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityAuthBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityAuthStatusBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityBankCardBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityBellSettingBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityBillDetailBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityBillListBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityBusinessCardBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityIntroBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityMyServiceBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityMyWalletBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityNotifySettingBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityPwdManageBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityRechargeBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityRecipeBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivitySuggestionBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivitySwitchDomainBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivitySystemSettingBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityThrowExitBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityVerifyWithdrawBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityWithdrawBindingImpl;
import com.ixverel.bhc.my.databinding.MyActivityWithdrawDetailBindingImpl;
import com.ixverel.bhc.my.databinding.MyDialogLandLineInputBindingImpl;
import com.ixverel.bhc.my.databinding.MyFragmentMineBindingImpl;
import com.ixverel.bhc.my.databinding.MyFragmentRecipeApplyBindingImpl;
import com.ixverel.bhc.my.databinding.MyFragmentRecipeAuditBindingImpl;
import com.ixverel.bhc.my.databinding.MyFragmentRecipeUnpassBindingImpl;
import com.ixverel.bhc.my.databinding.MyItemBillBindingImpl;
import com.ixverel.bhc.my.databinding.MyItemBillDetailBindingImpl;
import com.ixverel.bhc.my.databinding.MyItemMyServiceBindingImpl;
import com.ixverel.bhc.my.databinding.MyItemSwitchDomainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every table is static and is only written in static initialisers, so
 * any number of instances share the same lookups. Adding a layout means keeping five places in
 * step: the import, a new LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
 * single-view getDataBinder, and a tag entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Module-local layout codes run densely from 1 to 34 and start at 1 on purpose, because 0 is
   * what INTERNAL_LAYOUT_ID_LOOKUP returns for a resource id it does not hold. Each code must stay
   * unique, since each one selects exactly one switch case.
   */
  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYORDERWEB = 2;

  private static final int LAYOUT_ACTIVITYPAYSMS = 3;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 4;

  private static final int LAYOUT_MYACTIVITYAUTH = 5;

  private static final int LAYOUT_MYACTIVITYAUTHSTATUS = 6;

  private static final int LAYOUT_MYACTIVITYBANKCARD = 7;

  private static final int LAYOUT_MYACTIVITYBELLSETTING = 8;

  private static final int LAYOUT_MYACTIVITYBILLDETAIL = 9;

  private static final int LAYOUT_MYACTIVITYBILLLIST = 10;

  private static final int LAYOUT_MYACTIVITYBUSINESSCARD = 11;

  private static final int LAYOUT_MYACTIVITYINTRO = 12;

  private static final int LAYOUT_MYACTIVITYMYSERVICE = 13;

  private static final int LAYOUT_MYACTIVITYMYWALLET = 14;

  private static final int LAYOUT_MYACTIVITYNOTIFYSETTING = 15;

  private static final int LAYOUT_MYACTIVITYPWDMANAGE = 16;

  private static final int LAYOUT_MYACTIVITYRECHARGE = 17;

  private static final int LAYOUT_MYACTIVITYRECIPE = 18;

  private static final int LAYOUT_MYACTIVITYSUGGESTION = 19;

  private static final int LAYOUT_MYACTIVITYSWITCHDOMAIN = 20;

  private static final int LAYOUT_MYACTIVITYSYSTEMSETTING = 21;

  private static final int LAYOUT_MYACTIVITYTHROWEXIT = 22;

  private static final int LAYOUT_MYACTIVITYVERIFYWITHDRAW = 23;

  private static final int LAYOUT_MYACTIVITYWITHDRAW = 24;

  private static final int LAYOUT_MYACTIVITYWITHDRAWDETAIL = 25;

  private static final int LAYOUT_MYDIALOGLANDLINEINPUT = 26;

  private static final int LAYOUT_MYFRAGMENTMINE = 27;

  private static final int LAYOUT_MYFRAGMENTRECIPEAPPLY = 28;

  private static final int LAYOUT_MYFRAGMENTRECIPEAUDIT = 29;

  private static final int LAYOUT_MYFRAGMENTRECIPEUNPASS = 30;

  private static final int LAYOUT_MYITEMBILL = 31;

  private static final int LAYOUT_MYITEMBILLDETAIL = 32;

  private static final int LAYOUT_MYITEMMYSERVICE = 33;

  private static final int LAYOUT_MYITEMSWITCHDOMAIN = 34;

  /**
   * Maps a resource id from R.layout to the local LAYOUT_ code above. A SparseIntArray keeps int
   * keys unboxed, and the capacity of 34 matches the number of puts below, so filling it needs no
   * growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Runs once, when the class is initialised, before any getDataBinder call can read the table.
    // A resource id left out here makes getDataBinder return null for that layout even though a
    // case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_web, LAYOUT_ACTIVITYORDERWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_sms, LAYOUT_ACTIVITYPAYSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_auth, LAYOUT_MYACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_auth_status, LAYOUT_MYACTIVITYAUTHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_bank_card, LAYOUT_MYACTIVITYBANKCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_bell_setting, LAYOUT_MYACTIVITYBELLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_bill_detail, LAYOUT_MYACTIVITYBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_bill_list, LAYOUT_MYACTIVITYBILLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_business_card, LAYOUT_MYACTIVITYBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_intro, LAYOUT_MYACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_my_service, LAYOUT_MYACTIVITYMYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_my_wallet, LAYOUT_MYACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_notify_setting, LAYOUT_MYACTIVITYNOTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_pwd_manage, LAYOUT_MYACTIVITYPWDMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_recharge, LAYOUT_MYACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_recipe, LAYOUT_MYACTIVITYRECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_suggestion, LAYOUT_MYACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_switch_domain, LAYOUT_MYACTIVITYSWITCHDOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_system_setting, LAYOUT_MYACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_throw_exit, LAYOUT_MYACTIVITYTHROWEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_verify_withdraw, LAYOUT_MYACTIVITYVERIFYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_withdraw, LAYOUT_MYACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_activity_withdraw_detail, LAYOUT_MYACTIVITYWITHDRAWDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_dialog_land_line_input, LAYOUT_MYDIALOGLANDLINEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_mine, LAYOUT_MYFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_recipe_apply, LAYOUT_MYFRAGMENTRECIPEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_recipe_audit, LAYOUT_MYFRAGMENTRECIPEAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_fragment_recipe_unpass, LAYOUT_MYFRAGMENTRECIPEUNPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_item_bill, LAYOUT_MYITEMBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_item_bill_detail, LAYOUT_MYITEMBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_item_my_service, LAYOUT_MYITEMMYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_item_switch_domain, LAYOUT_MYITEMSWITCHDOMAIN);
  }

  /**
   * Builds the binding for a single root view. The resource id selects a case, and the view's tag
   * must equal the exact string expected for that layout. For example, layoutId
   * R.layout.my_item_bill maps to 31, the tag "layout/my_item_bill_0" matches, and a new
   * MyItemBillBindingImpl comes back. The result is null only when the id is not in this module's
   * table. A known id with a missing or mismatched tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a resource id from another
    // module or an unknown id yields 0 rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Everything inside this block applies only to layouts this mapper owns. For any other id the
    // method skips straight to the final null, which lets the runtime try other mappers.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so the null check below covers every layout the
      // same way.
      final Object tag = view.getTag();
      // A null tag is reported with a plain RuntimeException before any layout-specific check.
      // Callers therefore see different exception types for a missing tag and a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in INTERNAL_LAYOUT_ID_LOOKUP, 1 through 34, has its own case here. Each
      // case either returns or throws, so no case falls through to the next one.
      switch(localizedLayoutId) {
        // Each case follows the same two-step rule: compare the tag with one literal string, then
        // either construct the binding around the given component and view or throw.
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // any other text, simply compares false and never causes a ClassCastException.
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, so a non-String tag
          // appears as its toString output, which helps tell which layout was inflated.
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERWEB: {
          if ("layout/activity_order_web_0".equals(tag)) {
            return new ActivityOrderWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYSMS: {
          if ("layout/activity_pay_sms_0".equals(tag)) {
            return new ActivityPaySmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_sms is invalid. Received: " + tag);
        }
        // The same tag rule applies to layouts used as dialog content. The view passed in must be
        // the root that carries the tag.
        case  LAYOUT_DIALOGDELETEACCOUNT: {
          if ("layout/dialog_delete_account_0".equals(tag)) {
            return new DialogDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYAUTH: {
          if ("layout/my_activity_auth_0".equals(tag)) {
            return new MyActivityAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYAUTHSTATUS: {
          if ("layout/my_activity_auth_status_0".equals(tag)) {
            return new MyActivityAuthStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_auth_status is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYBANKCARD: {
          if ("layout/my_activity_bank_card_0".equals(tag)) {
            return new MyActivityBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_bank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYBELLSETTING: {
          if ("layout/my_activity_bell_setting_0".equals(tag)) {
            return new MyActivityBellSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_bell_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYBILLDETAIL: {
          if ("layout/my_activity_bill_detail_0".equals(tag)) {
            return new MyActivityBillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_bill_detail is invalid. Received: " + tag);
        }
        // Constructs a new binding object on every call. Nothing here caches or reuses bindings,
        // so two calls with the same view produce two separate instances.
        case  LAYOUT_MYACTIVITYBILLLIST: {
          if ("layout/my_activity_bill_list_0".equals(tag)) {
            return new MyActivityBillListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_bill_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYBUSINESSCARD: {
          if ("layout/my_activity_business_card_0".equals(tag)) {
            return new MyActivityBusinessCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYINTRO: {
          if ("layout/my_activity_intro_0".equals(tag)) {
            return new MyActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYMYSERVICE: {
          if ("layout/my_activity_my_service_0".equals(tag)) {
            return new MyActivityMyServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_my_service is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYMYWALLET: {
          if ("layout/my_activity_my_wallet_0".equals(tag)) {
            return new MyActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYNOTIFYSETTING: {
          if ("layout/my_activity_notify_setting_0".equals(tag)) {
            return new MyActivityNotifySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_notify_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYPWDMANAGE: {
          if ("layout/my_activity_pwd_manage_0".equals(tag)) {
            return new MyActivityPwdManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_pwd_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYRECHARGE: {
          if ("layout/my_activity_recharge_0".equals(tag)) {
            return new MyActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYRECIPE: {
          if ("layout/my_activity_recipe_0".equals(tag)) {
            return new MyActivityRecipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYSUGGESTION: {
          if ("layout/my_activity_suggestion_0".equals(tag)) {
            return new MyActivitySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYSWITCHDOMAIN: {
          if ("layout/my_activity_switch_domain_0".equals(tag)) {
            return new MyActivitySwitchDomainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_switch_domain is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYSYSTEMSETTING: {
          if ("layout/my_activity_system_setting_0".equals(tag)) {
            return new MyActivitySystemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_system_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYTHROWEXIT: {
          if ("layout/my_activity_throw_exit_0".equals(tag)) {
            return new MyActivityThrowExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_throw_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYVERIFYWITHDRAW: {
          if ("layout/my_activity_verify_withdraw_0".equals(tag)) {
            return new MyActivityVerifyWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_verify_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYWITHDRAW: {
          if ("layout/my_activity_withdraw_0".equals(tag)) {
            return new MyActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIVITYWITHDRAWDETAIL: {
          if ("layout/my_activity_withdraw_detail_0".equals(tag)) {
            return new MyActivityWithdrawDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_activity_withdraw_detail is invalid. Received: " + tag);
        }
        // The expected tag is always "layout/", then the resource name, then "_0", and it must
        // agree exactly with the key for the same layout in InnerLayoutIdLookup.
        case  LAYOUT_MYDIALOGLANDLINEINPUT: {
          if ("layout/my_dialog_land_line_input_0".equals(tag)) {
            return new MyDialogLandLineInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_dialog_land_line_input is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENTMINE: {
          if ("layout/my_fragment_mine_0".equals(tag)) {
            return new MyFragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENTRECIPEAPPLY: {
          if ("layout/my_fragment_recipe_apply_0".equals(tag)) {
            return new MyFragmentRecipeApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment_recipe_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENTRECIPEAUDIT: {
          if ("layout/my_fragment_recipe_audit_0".equals(tag)) {
            return new MyFragmentRecipeAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment_recipe_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_MYFRAGMENTRECIPEUNPASS: {
          if ("layout/my_fragment_recipe_unpass_0".equals(tag)) {
            return new MyFragmentRecipeUnpassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_fragment_recipe_unpass is invalid. Received: " + tag);
        }
        // Item layouts go through the same path as activity layouts. A list adapter binding many
        // rows gets one fresh binding per inflated row view.
        case  LAYOUT_MYITEMBILL: {
          if ("layout/my_item_bill_0".equals(tag)) {
            return new MyItemBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_item_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_MYITEMBILLDETAIL: {
          if ("layout/my_item_bill_detail_0".equals(tag)) {
            return new MyItemBillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_item_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYITEMMYSERVICE: {
          if ("layout/my_item_my_service_0".equals(tag)) {
            return new MyItemMyServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_item_my_service is invalid. Received: " + tag);
        }
        // Last case, for code 34. A new layout needs its own case after this one, with a code that
        // does not reuse any existing value.
        case  LAYOUT_MYITEMSWITCHDOMAIN: {
          if ("layout/my_item_switch_domain_0".equals(tag)) {
            return new MyItemSwitchDomainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_item_switch_domain is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in this module's table, because every matched case
    // returns or throws. The null tells the caller this mapper cannot bind the layout.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. Only the first view's tag is inspected,
   * and the method returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-id translation as the single-view overload, with 0 again meaning the
    // layout belongs elsewhere.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked. A null element at index 0 would fail on getTag with a
      // NullPointerException rather than reaching the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here constructs a binding, so for any id, known or unknown, the result is null once
    // the tag check passes.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. It turns a root view's tag string back into the
   * R.layout id that the single-view getDataBinder accepts. For example,
   * "layout/my_activity_recipe_0" gives R.layout.my_activity_recipe, which getDataBinder then maps
   * to 18.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 early instead of reaching HashMap.get. 0 is the same "not found here"
    // result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // The first access here initialises InnerLayoutIdLookup and fills its map. Code that only
    // binds views never pays for building it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test. Unboxing a missing key directly would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name, for example 2 to "doctorName".
   * SparseArray.get returns null for ids outside 0 through 56, which is how an unknown id is
   * reported.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call initialises the holder class, so the 57 names are only
    // built when a caller needs one.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that the data binding runtime consults alongside this one, so
   * layouts and property ids defined outside this module can be resolved by them. Each call builds
   * a new list with new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry is the mapper from the data binding library's base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is the mapper of the module under the sibling base package, which handles
    // layouts that this module's getDataBinder answers with null.
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Lazy holder for the property-id names. Java initialises a nested class only on its first use,
   * so the table is filled on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the dense property ids 0 through 56, each mapped to its name. Ids and names must
     * stay in step with the property ids used by the binding classes, or convertBrIdToString
     * reports the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(58);

    static {
      // Id 0 is "_all", the id the data binding library uses to stand for every property at once
      // rather than for one named property.
      sKeys.put(0, "_all");
      // From 1 onward each id names a single bindable property or variable. The order follows the
      // assigned ids and carries no further meaning.
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
      sKeys.put(6, "suggestionActivity");
      sKeys.put(7, "settingActivity");
      sKeys.put(8, "myFragment");
      sKeys.put(9, "recipeAuditFragment");
      sKeys.put(10, "editStatus");
      sKeys.put(11, "recipeDetail");
      sKeys.put(12, "rechargeActivity");
      sKeys.put(13, "hasWarning");
      sKeys.put(14, "throwExitActivity");
      sKeys.put(15, "withdrawDetailActivity");
      sKeys.put(16, "authWarningStatus");
      sKeys.put(17, "doctorEleSignImg");
      sKeys.put(18, "myIntro");
      sKeys.put(19, "myAuthActivity");
      sKeys.put(20, "isCheckAccount");
      sKeys.put(21, "switchDoMain");
      sKeys.put(22, "departmentName");
      sKeys.put(23, "submitWithdrawResponse");
      sKeys.put(24, "authBean");
      sKeys.put(25, "authInfo");
      sKeys.put(26, "balanceBean");
      sKeys.put(27, "deleteAccountDialog");
      sKeys.put(28, "paySmsActivity");
      sKeys.put(29, "withdrawActivity");
      sKeys.put(30, "payPwdHint");
      sKeys.put(31, "orderWebActivity");
      sKeys.put(32, "myBusinessCard");
      sKeys.put(33, "workPhotoPath");
      sKeys.put(34, "landLineInputDialog");
      sKeys.put(35, "recipeApplyFragment");
      sKeys.put(36, "walletHomePageInfoResponse");
      sKeys.put(37, "deleteAccountActivity");
      sKeys.put(38, "deleteAccountMobile");
      sKeys.put(39, "updateAuthBean");
      sKeys.put(40, "uploadCertificatePhotoResponse");
      sKeys.put(41, "departmentPhone");
      sKeys.put(42, "newMyWalletActivity");
      sKeys.put(43, "bankCardActivity");
      sKeys.put(44, "payPwdLabel");
      sKeys.put(45, "doctorLevelId");
      sKeys.put(46, "myService");
      sKeys.put(47, "certificationNumber");
      sKeys.put(48, "avatarPath");
      sKeys.put(49, "hospitalName");
      sKeys.put(50, "workTime");
      sKeys.put(51, "pwdManageActivity");
      sKeys.put(52, "idcard");
      sKeys.put(53, "uploadAvatarPhotoResponse");
      sKeys.put(54, "verifyWithdrawActivity");
      sKeys.put(55, "bellSettingActivity");
      // Highest id in the table. A new property adds its next id after 56, and convertBrIdToString
      // returns null for any id that was never put.
      sKeys.put(56, "recipeUnPassFragment");
    }
  }

  /**
   * Lazy holder for the tag-to-resource map read only by getLayoutId. Because it is a separate
   * class, binding views alone never builds it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exact tag strings and values are R.layout ids, with one entry per layout that
     * getDataBinder handles.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key here must be character for character the literal that the matching getDataBinder
      // case compares against. Otherwise a tag that binds successfully could not be turned back
      // into its layout id.
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_order_web_0", R.layout.activity_order_web);
      sKeys.put("layout/activity_pay_sms_0", R.layout.activity_pay_sms);
      sKeys.put("layout/dialog_delete_account_0", R.layout.dialog_delete_account);
      sKeys.put("layout/my_activity_auth_0", R.layout.my_activity_auth);
      sKeys.put("layout/my_activity_auth_status_0", R.layout.my_activity_auth_status);
      sKeys.put("layout/my_activity_bank_card_0", R.layout.my_activity_bank_card);
      sKeys.put("layout/my_activity_bell_setting_0", R.layout.my_activity_bell_setting);
      sKeys.put("layout/my_activity_bill_detail_0", R.layout.my_activity_bill_detail);
      sKeys.put("layout/my_activity_bill_list_0", R.layout.my_activity_bill_list);
      sKeys.put("layout/my_activity_business_card_0", R.layout.my_activity_business_card);
      sKeys.put("layout/my_activity_intro_0", R.layout.my_activity_intro);
      sKeys.put("layout/my_activity_my_service_0", R.layout.my_activity_my_service);
      sKeys.put("layout/my_activity_my_wallet_0", R.layout.my_activity_my_wallet);
      sKeys.put("layout/my_activity_notify_setting_0", R.layout.my_activity_notify_setting);
      sKeys.put("layout/my_activity_pwd_manage_0", R.layout.my_activity_pwd_manage);
      sKeys.put("layout/my_activity_recharge_0", R.layout.my_activity_recharge);
      sKeys.put("layout/my_activity_recipe_0", R.layout.my_activity_recipe);
      sKeys.put("layout/my_activity_suggestion_0", R.layout.my_activity_suggestion);
      sKeys.put("layout/my_activity_switch_domain_0", R.layout.my_activity_switch_domain);
      sKeys.put("layout/my_activity_system_setting_0", R.layout.my_activity_system_setting);
      sKeys.put("layout/my_activity_throw_exit_0", R.layout.my_activity_throw_exit);
      sKeys.put("layout/my_activity_verify_withdraw_0", R.layout.my_activity_verify_withdraw);
      sKeys.put("layout/my_activity_withdraw_0", R.layout.my_activity_withdraw);
      sKeys.put("layout/my_activity_withdraw_detail_0", R.layout.my_activity_withdraw_detail);
      sKeys.put("layout/my_dialog_land_line_input_0", R.layout.my_dialog_land_line_input);
      sKeys.put("layout/my_fragment_mine_0", R.layout.my_fragment_mine);
      sKeys.put("layout/my_fragment_recipe_apply_0", R.layout.my_fragment_recipe_apply);
      sKeys.put("layout/my_fragment_recipe_audit_0", R.layout.my_fragment_recipe_audit);
      sKeys.put("layout/my_fragment_recipe_unpass_0", R.layout.my_fragment_recipe_unpass);
      sKeys.put("layout/my_item_bill_0", R.layout.my_item_bill);
      sKeys.put("layout/my_item_bill_detail_0", R.layout.my_item_bill_detail);
      sKeys.put("layout/my_item_my_service_0", R.layout.my_item_my_service);
      // Last of the tag entries. A new layout needs its tag added here as well as a case in
      // getDataBinder, or getLayoutId returns 0 for it.
      sKeys.put("layout/my_item_switch_domain_0", R.layout.my_item_switch_domain);
    }
  }
}
