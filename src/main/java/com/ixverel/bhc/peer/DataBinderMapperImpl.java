/*
 * Resolves this module's layout resources to their generated Android data binding classes. A
 * static table turns each framework layout id into a local code from 1 to 13. getDataBinder
 * switches on that code, checks the root view's tag against the expected "layout/<name>_0" string
 * and constructs the matching binding. getLayoutId goes the other way, from tag to layout id;
 * convertBrIdToString turns a binding id into its name; collectDependencies returns two further
 * mappers for layouts this one does not know.
 */
package com.ixverel.bhc.peer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixverel.bhc.peer.databinding.PeerActivityAddPeerBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerActivityAddRequestBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerActivityDoctorDetailBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerActivityMyPeerBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerActivitySelectPeerListBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerFragmentAddPeerListBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerFragmentBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerFragmentSearchBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerItemSelectPeerListBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemAddPeerListBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerAddRequestBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerBindingImpl;
import com.ixverel.bhc.peer.databinding.PeerRecyclerViewItemPeerHeadviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get yields 0 for a missing key. Both
   * getDataBinder methods treat 0 as "not a layout of this module".
   */
  private static final int LAYOUT_PEERACTIVITYADDPEER = 1;

  private static final int LAYOUT_PEERACTIVITYADDREQUEST = 2;

  private static final int LAYOUT_PEERACTIVITYDOCTORDETAIL = 3;

  private static final int LAYOUT_PEERACTIVITYMYPEER = 4;

  private static final int LAYOUT_PEERACTIVITYSELECTPEERLIST = 5;

  private static final int LAYOUT_PEERFRAGMENT = 6;

  private static final int LAYOUT_PEERFRAGMENTADDPEERLIST = 7;

  private static final int LAYOUT_PEERFRAGMENTSEARCH = 8;

  private static final int LAYOUT_PEERITEMSELECTPEERLIST = 9;

  private static final int LAYOUT_PEERRECYCLERVIEWITEMADDPEERLIST = 10;

  private static final int LAYOUT_PEERRECYCLERVIEWITEMPEER = 11;

  private static final int LAYOUT_PEERRECYCLERVIEWITEMPEERADDREQUEST = 12;

  private static final int LAYOUT_PEERRECYCLERVIEWITEMPEERHEADVIEW = 13;

  /**
   * Capacity 13 matches the thirteen layouts put in the static block below, so the array does not
   * grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_activity_add_peer, LAYOUT_PEERACTIVITYADDPEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_activity_add_request, LAYOUT_PEERACTIVITYADDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_activity_doctor_detail, LAYOUT_PEERACTIVITYDOCTORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_activity_my_peer, LAYOUT_PEERACTIVITYMYPEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_activity_select_peer_list, LAYOUT_PEERACTIVITYSELECTPEERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_fragment, LAYOUT_PEERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_fragment_add_peer_list, LAYOUT_PEERFRAGMENTADDPEERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_fragment_search, LAYOUT_PEERFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_item_select_peer_list, LAYOUT_PEERITEMSELECTPEERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_recycler_view_item_add_peer_list, LAYOUT_PEERRECYCLERVIEWITEMADDPEERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_recycler_view_item_peer, LAYOUT_PEERRECYCLERVIEWITEMPEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_recycler_view_item_peer_add_request, LAYOUT_PEERRECYCLERVIEWITEMPEERADDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_recycler_view_item_peer_headview, LAYOUT_PEERRECYCLERVIEWITEMPEERHEADVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from peer_fragment gives local code 6. Its tag
    // "layout/peer_fragment_0" passes the LAYOUT_PEERFRAGMENT case and a PeerFragmentBindingImpl
    // is built. A layout id missing from the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so a foreign layout with no tag returns
      // null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PEERACTIVITYADDPEER: {
          // Putting the string constant on the left of equals handles a tag of any type. A tag
          // that is not exactly this string throws the IllegalArgumentException below instead of
          // building a mismatched binding.
          if ("layout/peer_activity_add_peer_0".equals(tag)) {
            return new PeerActivityAddPeerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_activity_add_peer is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERACTIVITYADDREQUEST: {
          if ("layout/peer_activity_add_request_0".equals(tag)) {
            return new PeerActivityAddRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_activity_add_request is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERACTIVITYDOCTORDETAIL: {
          if ("layout/peer_activity_doctor_detail_0".equals(tag)) {
            return new PeerActivityDoctorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_activity_doctor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERACTIVITYMYPEER: {
          if ("layout/peer_activity_my_peer_0".equals(tag)) {
            return new PeerActivityMyPeerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_activity_my_peer is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERACTIVITYSELECTPEERLIST: {
          if ("layout/peer_activity_select_peer_list_0".equals(tag)) {
            return new PeerActivitySelectPeerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_activity_select_peer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERFRAGMENT: {
          if ("layout/peer_fragment_0".equals(tag)) {
            return new PeerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERFRAGMENTADDPEERLIST: {
          if ("layout/peer_fragment_add_peer_list_0".equals(tag)) {
            return new PeerFragmentAddPeerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_fragment_add_peer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERFRAGMENTSEARCH: {
          if ("layout/peer_fragment_search_0".equals(tag)) {
            return new PeerFragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERITEMSELECTPEERLIST: {
          if ("layout/peer_item_select_peer_list_0".equals(tag)) {
            return new PeerItemSelectPeerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_item_select_peer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERRECYCLERVIEWITEMADDPEERLIST: {
          if ("layout/peer_recycler_view_item_add_peer_list_0".equals(tag)) {
            return new PeerRecyclerViewItemAddPeerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_recycler_view_item_add_peer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERRECYCLERVIEWITEMPEER: {
          if ("layout/peer_recycler_view_item_peer_0".equals(tag)) {
            return new PeerRecyclerViewItemPeerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_recycler_view_item_peer is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERRECYCLERVIEWITEMPEERADDREQUEST: {
          if ("layout/peer_recycler_view_item_peer_add_request_0".equals(tag)) {
            return new PeerRecyclerViewItemPeerAddRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_recycler_view_item_peer_add_request is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERRECYCLERVIEWITEMPEERHEADVIEW: {
          if ("layout/peer_recycler_view_item_peer_headview_0".equals(tag)) {
            return new PeerRecyclerViewItemPeerHeadviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peer_recycler_view_item_peer_headview is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper cannot bind the layout. The caller can then consult other mappers,
    // such as those from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For every layout, known or not, this method then
      // returns null, so its only visible effect is the exception when that tag is missing.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same "no layout" value that the local lookup uses.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so a tag missing from the map cannot cause
    // a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. Any id outside 0 to 11 therefore
    // yields a null name.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits exactly the two mappers added below; each call builds a fresh list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixverel.bhc.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding ids to names with twelve entries, keys 0 to 11. As a nested class, it is
   * initialized only on its first use, which is the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "photoUrl");
      sKeys.put(2, "doctorName");
      sKeys.put(3, "kanoId");
      sKeys.put(4, "photoPath");
      sKeys.put(5, "avatar");
      sKeys.put(6, "peer");
      sKeys.put(7, "peerAddBean");
      sKeys.put(8, "doctorDetailActivity");
      sKeys.put(9, "peerAddListBean");
      sKeys.put(10, "peerFragmentBean");
      sKeys.put(11, "doctorDetail");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its thirteen keys are exactly the
   * tags getDataBinder accepts, and the class is initialized on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/peer_activity_add_peer_0", R.layout.peer_activity_add_peer);
      sKeys.put("layout/peer_activity_add_request_0", R.layout.peer_activity_add_request);
      sKeys.put("layout/peer_activity_doctor_detail_0", R.layout.peer_activity_doctor_detail);
      sKeys.put("layout/peer_activity_my_peer_0", R.layout.peer_activity_my_peer);
      sKeys.put("layout/peer_activity_select_peer_list_0", R.layout.peer_activity_select_peer_list);
      sKeys.put("layout/peer_fragment_0", R.layout.peer_fragment);
      sKeys.put("layout/peer_fragment_add_peer_list_0", R.layout.peer_fragment_add_peer_list);
      sKeys.put("layout/peer_fragment_search_0", R.layout.peer_fragment_search);
      sKeys.put("layout/peer_item_select_peer_list_0", R.layout.peer_item_select_peer_list);
      sKeys.put("layout/peer_recycler_view_item_add_peer_list_0", R.layout.peer_recycler_view_item_add_peer_list);
      sKeys.put("layout/peer_recycler_view_item_peer_0", R.layout.peer_recycler_view_item_peer);
      sKeys.put("layout/peer_recycler_view_item_peer_add_request_0", R.layout.peer_recycler_view_item_peer_add_request);
      sKeys.put("layout/peer_recycler_view_item_peer_headview_0", R.layout.peer_recycler_view_item_peer_headview);
    }
  }
}
