/*
 * Resolves data bindings for two layouts, view_strip_card and view_title_bar_layout, and returns
 * null for any other layout id. getDataBinder turns a layout resource id into a local number
 * through INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's tag before building a binding.
 * LayoutTagToId answers the reverse question, from tag to layout id. BrIdNames names binding ids.
 * All tables are static and filled once, when their class is initialised.
 */
package com.tornebex.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.databinding.ViewStripCardBindingImpl;
import com.tornebex.common.databinding.ViewTitleBarLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_VIEWSTRIPCARD = 1;

  public static final int LAYOUT_VIEWTITLEBARLAYOUT = 2;

  /**
   * Keys are R.layout ids and values are the local numbers 1 and 2. SparseIntArray.get yields 0
   * for an absent key, so the local numbers start at 1.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_strip_card, LAYOUT_VIEWSTRIPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_title_bar_layout, LAYOUT_VIEWTITLEBARLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with new mapper instances is built on each call, listing other modules' mappers
    // so they can resolve layouts this class does not hold.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.databinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWSTRIPCARD: {
          // Example: R.layout.view_strip_card gives local number 1. A tag of exactly
          // "layout/view_strip_card_0" builds the binding, and any other non-null tag throws.
          if ("layout/view_strip_card_0".equals(tag)) {
            return new ViewStripCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_strip_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTITLEBARLAYOUT: {
          if ("layout/view_title_bar_layout_0".equals(tag)) {
            return new ViewTitleBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_title_bar_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag missing from the table gives null from the HashMap and 0 here, the same answer as a
    // null tag.
    Integer tmpVal = LayoutTagToId.LAYOUT_ID_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout the first view's tag is checked, but no case builds a binding, so the
    // result is null for every input that does not throw.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.BR_ID_NAMES.get(localId);
  }

  public static class LayoutTagToId {
    public static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(2);

    static {
      LAYOUT_ID_BY_TAG.put("layout/view_strip_card_0", R.layout.view_strip_card);
      LAYOUT_ID_BY_TAG.put("layout/view_title_bar_layout_0", R.layout.view_title_bar_layout);
    }

    private LayoutTagToId() {
    }
  }

  public static class BrIdNames {
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(1);

    static {
      BR_ID_NAMES.put(0, "_all");
    }

    private BrIdNames() {
    }
  }
}
