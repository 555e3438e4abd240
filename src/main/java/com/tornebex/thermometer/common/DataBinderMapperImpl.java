/*
 * Lets data binding turn a view and a layout id into the binding for layout_thermometer.
 * getDataBinder maps the resource id to a local constant, then checks the root view's tag before
 * building LayoutThermometerBindingImpl. getLayoutId goes the other way, from that tag to the
 * resource id. Any other layout yields null or 0, and no dependency mappers are listed.
 */
package com.tornebex.thermometer.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.common.databinding.LayoutThermometerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's one data-bound layout, layout_thermometer, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTTHERMOMETER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_thermometer, LAYOUT_LAYOUTTHERMOMETER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, and the local constants start at 1, so 0
    // means the layout is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == LAYOUT_LAYOUTTHERMOMETER) {
        // The tag must match exactly; a tag that is present but different throws instead of
        // returning null.
        if ("layout/layout_thermometer_0".equals(tag)) {
          return new LayoutThermometerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_thermometer is invalid. Received: " + tag);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts bound from several root views are not handled, so this always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagToId.LAYOUT_ID_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.BR_ID_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  private static class BrIdNames {
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding-resource name, registered as _all.
      BR_ID_NAMES.put(0, "_all");
    }
  }

  private static class LayoutTagToId {
    static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(1);

    static {
      LAYOUT_ID_BY_TAG.put("layout/layout_thermometer_0", R.layout.layout_thermometer);
    }
  }
}
