/*
 * Android data binding mapper for the four library layouts, which builds the matching binding
 * class for an inflated root view. A static table maps each layout resource id to a local constant
 * from 1 to 4. getDataBinder switches on that constant and checks the view's tag before building
 * the binding. getLayoutId goes the other way, from a tag string to a resource id, through
 * LayoutIdMap. collectDependencies adds the base-adapters mapper, so lookups can also reach that
 * module's bindings.
 */
package com.evsazo.lwblibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evsazo.lwblibrary.databinding.IncludeLayoutEmptyBindingImpl;
import com.evsazo.lwblibrary.databinding.IncludeLayoutLoadingBindingImpl;
import com.evsazo.lwblibrary.databinding.ItemFootLoadingBindingImpl;
import com.evsazo.lwblibrary.databinding.ViewDanmuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an unknown id, so 0
   * means the layout doesn't belong to this module.
   */
  private static final int LAYOUT_INCLUDELAYOUTEMPTY = 1;

  private static final int LAYOUT_INCLUDELAYOUTLOADING = 2;

  private static final int LAYOUT_ITEMFOOTLOADING = 3;

  private static final int LAYOUT_VIEWDANMUITEM = 4;

  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(com.evsazo.lwblibrary.R.layout.include_layout_empty, LAYOUT_INCLUDELAYOUTEMPTY);
    layoutIds.put(com.evsazo.lwblibrary.R.layout.include_layout_loading, LAYOUT_INCLUDELAYOUTLOADING);
    layoutIds.put(com.evsazo.lwblibrary.R.layout.item_foot_loading, LAYOUT_ITEMFOOTLOADING);
    layoutIds.put(com.evsazo.lwblibrary.R.layout.view_danmu_item, LAYOUT_VIEWDANMUITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all", and any other id gives null from SparseArray.get.
    return BrIdMap.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_foot_loading gives 3, while a layout from another module gives 0
    // and ends at the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout known here must carry its generated tag, so a missing tag throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_INCLUDELAYOUTEMPTY: {
          // The tag must match exactly, including the "_0" suffix, and any other value throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/include_layout_empty_0".equals(tag)) {
            return new IncludeLayoutEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELAYOUTLOADING: {
          if("layout/include_layout_loading_0".equals(tag)) {
            return new IncludeLayoutLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOOTLOADING: {
          if("layout/item_foot_loading_0".equals(tag)) {
            return new ItemFootLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_foot_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDANMUITEM: {
          if("layout/view_danmu_item_0".equals(tag)) {
            return new ViewDanmuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_danmu_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view is tagged still ends at the null
      // return, and only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without a map lookup, and unknown tags also give 0, which is the same
    // "not found" value the layout table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutIdMap {

    /**
     * The keys are the exact tag strings that getDataBinder compares against, and each maps back
     * to its layout resource id.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

    static {
      layoutTags.put("layout/include_layout_empty_0", com.evsazo.lwblibrary.R.layout.include_layout_empty);
      layoutTags.put("layout/include_layout_loading_0", com.evsazo.lwblibrary.R.layout.include_layout_loading);
      layoutTags.put("layout/item_foot_loading_0", com.evsazo.lwblibrary.R.layout.item_foot_loading);
      layoutTags.put("layout/view_danmu_item_0", com.evsazo.lwblibrary.R.layout.view_danmu_item);
    }
  }
  private static class BrIdMap {

    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }
}
