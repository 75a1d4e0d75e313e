/*
 * Tells androidx data binding how to create bindings for this module's two layouts and how to
 * translate between tags, layout ids and binding-id names. getDataBinder turns the resource layout
 * id into a local constant, checks the root view's tag and builds the matching binding class.
 * getLayoutId does the reverse, from tag to layout id. collectDependencies lists the mappers of
 * the androidx base adapters and of the base module.
 */
package com.ixverel.bhc.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.user.databinding.MUserActivityProtocolWebBindingImpl;
import com.ixverel.bhc.user.databinding.MUserActivityIxverelResetInitialPasswordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MUSERACTIVITYPROTOCOLWEB = 1;

  private static final int LAYOUT_MUSERACTIVITYWEDOCTORRESETINITIALPASSWORD = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and the
   * lookups test for > 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_user_activity_protocol_web, LAYOUT_MUSERACTIVITYPROTOCOLWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.m_user_activity_ixverel_reset_initial_password, LAYOUT_MUSERACTIVITYWEDOCTORRESETINITIALPASSWORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not listed here returns null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout needs a tag on its root view, and a tag other than the expected
      // "layout/..._0" string throws IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MUSERACTIVITYPROTOCOLWEB: {
          if ("layout/m_user_activity_protocol_web_0".equals(tag)) {
            return new MUserActivityProtocolWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_user_activity_protocol_web is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSERACTIVITYWEDOCTORRESETINITIALPASSWORD: {
          if ("layout/m_user_activity_ixverel_reset_initial_password_0".equals(tag)) {
            return new MUserActivityIxverelResetInitialPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for m_user_activity_ixverel_reset_initial_password is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The switch below has no cases, so this method returns null, or throws when the first view of
    // a known layout has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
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
    // An unknown tag yields 0, the same value used for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not put in InnerBrLookup, e.g. 9.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds only ids 0 to 5, matching the BR constants with those values.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/m_user_activity_protocol_web_0", R.layout.m_user_activity_protocol_web);
      sKeys.put("layout/m_user_activity_ixverel_reset_initial_password_0", R.layout.m_user_activity_ixverel_reset_initial_password);
    }
  }
}
