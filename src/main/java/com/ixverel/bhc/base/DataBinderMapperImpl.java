/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * checked against the expected "layout/..._0" string before the matching BindingImpl is built.
 * getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString turns a
 * binding variable id into its name. collectDependencies lists the data binding library's
 * base-adapters mapper as the one dependency mapper.
 */
package com.ixverel.bhc.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.base.databinding.BhcCmActivityCommonInputBindingImpl;
import com.ixverel.bhc.base.databinding.BhcCmActivitySignBindingImpl;
import com.ixverel.bhc.base.databinding.BhcCmActivitySignatureOfSigningRepresentativeBindingImpl;
import com.ixverel.bhc.base.databinding.BhcCmDialogLabelBindingImpl;
import com.ixverel.bhc.base.databinding.BhcCmRefreshHeaderBindingImpl;
import com.ixverel.bhc.base.databinding.BhcCmWidgetLayoutEmptyBindingImpl;
import com.ixverel.bhc.base.databinding.BhcCmWidgetLayoutFailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_BHCCMACTIVITYCOMMONINPUT = 1;

  private static final int LAYOUT_BHCCMACTIVITYSIGN = 2;

  private static final int LAYOUT_BHCCMACTIVITYSIGNATUREOFSIGNINGREPRESENTATIVE = 3;

  private static final int LAYOUT_BHCCMDIALOGLABEL = 4;

  private static final int LAYOUT_BHCCMREFRESHHEADER = 5;

  private static final int LAYOUT_BHCCMWIDGETLAYOUTEMPTY = 6;

  private static final int LAYOUT_BHCCMWIDGETLAYOUTFAIL = 7;

  /**
   * Sized for the seven layouts it holds; each resource id maps to one LAYOUT_ constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_activity_common_input, LAYOUT_BHCCMACTIVITYCOMMONINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_activity_sign, LAYOUT_BHCCMACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_activity_signature_of_signing_representative, LAYOUT_BHCCMACTIVITYSIGNATUREOFSIGNINGREPRESENTATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_dialog_label, LAYOUT_BHCCMDIALOGLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_refresh_header, LAYOUT_BHCCMREFRESHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_widget_layout_empty, LAYOUT_BHCCMWIDGETLAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bhc_cm_widget_layout_fail, LAYOUT_BHCCMWIDGETLAYOUTFAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is not in the table, so this yields 0, the check below
    // fails, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag set on the inflated root is what tells the cases below which layout the view
      // really came from, so a view without one cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BHCCMACTIVITYCOMMONINPUT: {
          // The tag must be exactly this layout's tag string; a view carrying another layout's tag
          // throws instead of being given the wrong binding class.
          if ("layout/bhc_cm_activity_common_input_0".equals(tag)) {
            return new BhcCmActivityCommonInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_activity_common_input is invalid. Received: " + tag);
        }
        case  LAYOUT_BHCCMACTIVITYSIGN: {
          if ("layout/bhc_cm_activity_sign_0".equals(tag)) {
            return new BhcCmActivitySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_activity_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_BHCCMACTIVITYSIGNATUREOFSIGNINGREPRESENTATIVE: {
          if ("layout/bhc_cm_activity_signature_of_signing_representative_0".equals(tag)) {
            return new BhcCmActivitySignatureOfSigningRepresentativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_activity_signature_of_signing_representative is invalid. Received: " + tag);
        }
        case  LAYOUT_BHCCMDIALOGLABEL: {
          if ("layout/bhc_cm_dialog_label_0".equals(tag)) {
            return new BhcCmDialogLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_dialog_label is invalid. Received: " + tag);
        }
        case  LAYOUT_BHCCMREFRESHHEADER: {
          if ("layout/bhc_cm_refresh_header_0".equals(tag)) {
            return new BhcCmRefreshHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_refresh_header is invalid. Received: " + tag);
        }
        case  LAYOUT_BHCCMWIDGETLAYOUTEMPTY: {
          if ("layout/bhc_cm_widget_layout_empty_0".equals(tag)) {
            return new BhcCmWidgetLayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_widget_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BHCCMWIDGETLAYOUTFAIL: {
          if ("layout/bhc_cm_widget_layout_fail_0".equals(tag)) {
            return new BhcCmWidgetLayoutFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bhc_cm_widget_layout_fail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; each known id either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every path of this method returns null,
      // even for a known layout; a known layout whose first view has no tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example "layout/bhc_cm_dialog_label_0" gives R.layout.bhc_cm_dialog_label; any tag not
    // in the map gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key; only id 0, named "_all", is known here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, its table is filled on first use of sKeys and not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * checks.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/bhc_cm_activity_common_input_0", R.layout.bhc_cm_activity_common_input);
      sKeys.put("layout/bhc_cm_activity_sign_0", R.layout.bhc_cm_activity_sign);
      sKeys.put("layout/bhc_cm_activity_signature_of_signing_representative_0", R.layout.bhc_cm_activity_signature_of_signing_representative);
      sKeys.put("layout/bhc_cm_dialog_label_0", R.layout.bhc_cm_dialog_label);
      sKeys.put("layout/bhc_cm_refresh_header_0", R.layout.bhc_cm_refresh_header);
      sKeys.put("layout/bhc_cm_widget_layout_empty_0", R.layout.bhc_cm_widget_layout_empty);
      sKeys.put("layout/bhc_cm_widget_layout_fail_0", R.layout.bhc_cm_widget_layout_fail);
    }
  }
}
