/*
 * Concrete binding for tp_default_native_ad. It walks the inflated view tree once, putting the
 * root and each id-bearing view into a numbered slot, and passes slots 1 to 3 to the base-class
 * fields. The layout binds no variables, so invalidateAll, hasPendingBindings and executeBindings
 * only manage a dirty flag. Construction sets that flag to 1, and running the bindings clears it.
 */
package com.tornebex.topon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.R;

public class TpDefaultNativeAdBindingImpl extends TpDefaultNativeAdBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its field is cast from below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tpNativeAd_flClick, 1);
    sViewsWithIds.put(R.id.tpNativeAd_flMedia, 2);
    sViewsWithIds.put(R.id.tpNativeAd_tvClose, 3);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public TpDefaultNativeAdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the slot count: the root in slot 0 plus the three ids in sViewsWithIds. Adding a view
    // id needs both a table entry and a higher count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public TpDefaultNativeAdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's layout tag is cleared once mapping is done, and setRootTag then links this
    // binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks pending work; requestRebind schedules executeBindings, which
        // resets the flag to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so running the bindings only clears the pending
      // mark.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
