/*
 * Concrete binding for layout_thermometer. The constructor collects the id-bearing views with
 * mapBindings, hands them to the base class in slot order and marks the root as bound. The layout
 * declares no variables or observable fields. So setVariable returns true for any id, field
 * changes never trigger a rebind, and executeBindings only clears mDirtyFlags, the sole state.
 */
package com.tornebex.thermometer.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.common.R;

/**
 * layout_thermometer has no variables, so binding only clears the dirty flags.
 */
public class LayoutThermometerBindingImpl extends LayoutThermometerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each view id maps to its slot in the array mapBindings fills; slot 0 is the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.thermometer_flBar, 1);
    sViewsWithIds.put(R.id.thermometer_ivBottom, 2);
    sViewsWithIds.put(R.id.thermometer_ivUnitC, 3);
    sViewsWithIds.put(R.id.thermometer_ivUnitF, 4);
    sViewsWithIds.put(R.id.thermometer_llTip, 5);
    sViewsWithIds.put(R.id.thermometer_tvFeel, 6);
    sViewsWithIds.put(R.id.thermometer_tvHumidity, 7);
    sViewsWithIds.put(R.id.thermometer_tvTem, 8);
    sViewsWithIds.put(R.id.thermometer_tvUnit, 9);
  }

  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public LayoutThermometerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Size 10 is the highest slot (9) plus one for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public LayoutThermometerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers match sViewsWithIds, and 0 observable fields are passed because nothing in the
    // layout is watched.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // The layout tag used to find this binding is cleared from the root once mapped, and
    // setRootTag then stores this binding on the root instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, which here only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit stands for the whole layout, since there is nothing finer to track.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind is still due; executeBindings is the only place that clears
      // them.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id, so setting an unknown variable is reported as handled.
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

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
