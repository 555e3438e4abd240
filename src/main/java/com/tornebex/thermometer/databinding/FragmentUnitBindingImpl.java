/*
 * Concrete binding for fragment_unit with no variables or expressions. Construction maps nine
 * slots: slot 0 is the root LinearLayoutCompat and slots 1 to 8 are the title bar and seven cards
 * keyed in sViewsWithIds. It passes them to the superclass out of slot order to match its
 * parameters, then tags the root and calls invalidateAll. mDirtyFlags is the only state;
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * instance lock.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public class FragmentUnitBindingImpl extends FragmentUnitBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.unit_titleBar, 1);
    sViewsWithIds.put(R.id.unit_scvTemC, 2);
    sViewsWithIds.put(R.id.unit_scvTemF, 3);
    sViewsWithIds.put(R.id.unit_scvWindBeaufort, 4);
    sViewsWithIds.put(R.id.unit_scvWindKm, 5);
    // Slot numbers do not follow the superclass parameter order: WindMile is slot 6 and WindKt
    // slot 8, and the constructor reads them back by these numbers. Changing a value here means
    // changing the matching bindings index too.
    sViewsWithIds.put(R.id.unit_scvWindMile, 6);
    sViewsWithIds.put(R.id.unit_scvWindM, 7);
    sViewsWithIds.put(R.id.unit_scvWindKt, 8);
  }

  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public FragmentUnitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is slot 0 for the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentUnitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.tornebex.common.ui.views.StripCardView) bindings[2]
        , (com.tornebex.common.ui.views.StripCardView) bindings[3]
        , (com.tornebex.common.ui.views.StripCardView) bindings[4]
        , (com.tornebex.common.ui.views.StripCardView) bindings[5]
        , (com.tornebex.common.ui.views.StripCardView) bindings[8]
        , (com.tornebex.common.ui.views.StripCardView) bindings[7]
        , (com.tornebex.common.ui.views.StripCardView) bindings[6]
        , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
