/*
 * Resolves views of the ad library's two data-bound layouts into their binding objects. A layout
 * resource id is first turned into a small local id through a lookup table. The view's tag,
 * written as "layout/<name>_0", must then match before the right binding class is built.
 * getLayoutId runs the other way, from tag to resource id, and convertBrIdToString names bindable
 * variable ids, of which only id 0 exists.
 */
package com.tornebex.topon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.databinding.TpDefaultNativeAdBindingImpl;
import com.tornebex.topon.databinding.TpDefaultNativeAdCustomBindingImpl;

import java.util.HashMap;

/**
 * Maps the ad library's 2 data-bound layouts to their binding classes; registered by the app's
 * mapper. Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_TPDEFAULTNATIVEAD = 1;

  private static final int LAYOUT_TPDEFAULTNATIVEADCUSTOM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tp_default_native_ad, LAYOUT_TPDEFAULTNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tp_default_native_ad_custom, LAYOUT_TPDEFAULTNATIVEADCUSTOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips every branch and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A view without a tag cannot be matched to its layout, so it is rejected outright instead
        // of bound.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TPDEFAULTNATIVEAD: {
          // The tag check stops a view from one layout being bound as the other. For example, a
          // view tagged "layout/tp_default_native_ad_custom_0" passed with the
          // tp_default_native_ad id throws below.
          if ("layout/tp_default_native_ad_0".equals(tag)) {
            return new TpDefaultNativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tp_default_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_TPDEFAULTNATIVEADCUSTOM: {
          if ("layout/tp_default_native_ad_custom_0".equals(tag)) {
            return new TpDefaultNativeAdCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tp_default_native_ad_custom is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first view's tag is checked and no binding is created here, so every call that does
    // not throw returns null.
    if(views == null || views.length == 0) {
      return null;
    }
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
  public int getLayoutId(String tag) {
    // A null or unknown tag maps to 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * The nested holder class is initialised only on first use, so its table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by view tag; its keys must equal the tag strings
     * compared in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/tp_default_native_ad_0", R.layout.tp_default_native_ad);
      sKeys.put("layout/tp_default_native_ad_custom_0", R.layout.tp_default_native_ad_custom);
    }
  }
}
