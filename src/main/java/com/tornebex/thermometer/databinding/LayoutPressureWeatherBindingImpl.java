/*
 * Builds the pressure weather binding. mapBindings gathers the LinearLayout root and the eight
 * table ids into a nine-slot array. The private constructor casts slots 1 to 8 into the parent's
 * fields, including the custom SunView in slot 6, and then marks the binding dirty. The rebind
 * that follows has no expressions to evaluate, so executeBindings only resets mDirtyFlags; it and
 * the other methods touch the flag under the object's lock.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Binding for layout_pressure_weather with no variables: it only maps the ids to the fields.
 */
public class LayoutPressureWeatherBindingImpl extends LayoutPressureWeatherBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.airPressureText, 1);
    sViewsWithIds.put(R.id.lineView, 2);
    sViewsWithIds.put(R.id.pressureWeather_ivBg, 3);
    sViewsWithIds.put(R.id.sunDownText, 4);
    sViewsWithIds.put(R.id.sunUpText, 5);
    sViewsWithIds.put(R.id.sunView, 6);
    sViewsWithIds.put(R.id.titleText, 7);
    sViewsWithIds.put(R.id.windText, 8);
  }

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  /**
   * Set to all ones here, then to 1 by invalidateAll in the constructor. Either value is non-zero,
   * so hasPendingBindings is true from creation until the first pass.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutPressureWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus eight table entries; with the highest slot at 8, every mapped index fits
    // the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutPressureWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (com.tornebex.thermometer.ui.view.SunView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock makes this write visible to a thread that later calls hasPendingBindings or
    // executeBindings on the same object.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
