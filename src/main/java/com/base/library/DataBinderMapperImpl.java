/*
 * Maps this module's layout resources to their binding classes for the data-binding runtime. A
 * layout resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant. The root view's tag is then checked against the exact "layout/<name>_0" string before
 * the matching binding is built. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup. collectDependencies returns two more mappers, one from the base
 * adapters and one from com.chad.library, for layouts this mapper does not cover.
 */
package com.base.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.base.library.databinding.ActivityNormalBindingImpl;
import com.base.library.databinding.FragmentNormalBindingImpl;
import com.base.library.databinding.LayoutBaseRecyclerviewBindingImpl;
import com.base.library.databinding.LayoutHeaderBindingImpl;
import com.base.library.databinding.LayoutLoadingDialogBindingImpl;
import com.base.library.databinding.LayoutLoadingStatusBindingImpl;
import com.base.library.databinding.LayoutRefreshBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYNORMAL = 1;

  private static final int LAYOUT_FRAGMENTNORMAL = 2;

  private static final int LAYOUT_LAYOUTBASERECYCLERVIEW = 3;

  private static final int LAYOUT_LAYOUTHEADER = 4;

  private static final int LAYOUT_LAYOUTLOADINGDIALOG = 5;

  private static final int LAYOUT_LAYOUTLOADINGSTATUS = 6;

  private static final int LAYOUT_LAYOUTREFRESH = 7;

  /**
   * Keyed by R.layout id. The values start at 1 so that the 0 that SparseIntArray.get returns for
   * a missing key can only mean an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_normal, LAYOUT_ACTIVITYNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal, LAYOUT_FRAGMENTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_base_recyclerview, LAYOUT_LAYOUTBASERECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header, LAYOUT_LAYOUTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_dialog, LAYOUT_LAYOUTLOADINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading_status, LAYOUT_LAYOUTLOADINGSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh, LAYOUT_LAYOUTREFRESH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.layout_header yields 4 and selects the LAYOUT_LAYOUTHEADER case, while
    // a layout from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check and fall through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root gives nothing to check against the layout, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNORMAL: {
          // Each case accepts only the exact tag string for its own layout. A mismatch throws
          // rather than building a binding for the wrong view tree.
          if("layout/activity_normal_0".equals(tag)) {
            return new ActivityNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNORMAL: {
          if("layout/fragment_normal_0".equals(tag)) {
            return new FragmentNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBASERECYCLERVIEW: {
          if("layout/layout_base_recyclerview_0".equals(tag)) {
            return new LayoutBaseRecyclerviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_base_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADER: {
          if("layout/layout_header_0".equals(tag)) {
            return new LayoutHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGDIALOG: {
          if("layout/layout_loading_dialog_0".equals(tag)) {
            return new LayoutLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADINGSTATUS: {
          if("layout/layout_loading_status_0".equals(tag)) {
            return new LayoutLoadingStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREFRESH: {
          if("layout/layout_refresh_0".equals(tag)) {
            // The layout_refresh binding takes an array of root views, so the single view is
            // wrapped in a one-element array.
            return new LayoutRefreshBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for layout_refresh is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id outside the seven registered in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unregistered tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/layout_header_0" returns R.layout.layout_header, and any string not put
    // below returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so every other id, including BR.info through BR.viewModel, returns
    // null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, because views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, whatever the array's length.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layout_refresh is the only layout built here from several roots. The other six registered
      // layouts leave the switch without a match and return null.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTREFRESH: {
          if("layout/layout_refresh_0".equals(tag)) {
            return new LayoutRefreshBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_refresh is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds the reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to R.layout id. It is filled
     * once, when this nested class is first used.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_normal_0", R.layout.activity_normal);
      sKeys.put("layout/fragment_normal_0", R.layout.fragment_normal);
      sKeys.put("layout/layout_base_recyclerview_0", R.layout.layout_base_recyclerview);
      sKeys.put("layout/layout_header_0", R.layout.layout_header);
      sKeys.put("layout/layout_loading_dialog_0", R.layout.layout_loading_dialog);
      sKeys.put("layout/layout_loading_status_0", R.layout.layout_loading_status);
      sKeys.put("layout/layout_refresh_0", R.layout.layout_refresh);
    }
  }
}
