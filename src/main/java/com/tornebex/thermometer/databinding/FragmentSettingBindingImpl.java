/*
 * Concrete binding for fragment_setting with no variables or expressions, so its only state is the
 * mDirtyFlags word. Construction maps eight slots: slot 0 is the root ConstraintLayout and slots 1
 * to 7 are the views whose ids sViewsWithIds lists. It casts each to its widget type, passes them
 * to the superclass, tags the root and calls invalidateAll. That sets the flag and requests a
 * rebind, which executeBindings answers by clearing it.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot mapBindings fills for that id; for example setting_scvAdPush goes to
    // slot 5, which the constructor casts to StripCardView and passes as adPushCard.
    sViewsWithIds.put(R.id.setting_titleBar, 1);
    sViewsWithIds.put(R.id.setting_scvUnit, 2);
    sViewsWithIds.put(R.id.setting_scvAppraise, 3);
    sViewsWithIds.put(R.id.setting_scvAbout, 4);
    sViewsWithIds.put(R.id.setting_scvAdPush, 5);
    sViewsWithIds.put(R.id.setting_adPushCk, 6);
    sViewsWithIds.put(R.id.setting_flAd, 7);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 covers slot 0 for the root plus the seven ids above; an id missing from the layout leaves
    // its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public FragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
        , (com.tornebex.topon.views.NativeAdLayout) bindings[7]
        , (com.tornebex.common.ui.views.StripCardView) bindings[4]
        , (com.tornebex.common.ui.views.StripCardView) bindings[5]
        , (com.tornebex.common.ui.views.StripCardView) bindings[3]
        , (com.tornebex.common.ui.views.StripCardView) bindings[2]
        , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
