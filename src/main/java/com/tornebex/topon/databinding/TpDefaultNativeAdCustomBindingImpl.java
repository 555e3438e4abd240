/*
 * Concrete binding for tp_default_native_ad_custom, whose root is a LinearLayout. The constructor
 * maps the view tree once into seven slots, casts slots 1 to 6 into the base fields and marks the
 * bindings as pending. With no variables and no observed fields, the rest of the class only tracks
 * and clears a dirty flag.
 */
package com.tornebex.topon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.R;

public class TpDefaultNativeAdCustomBindingImpl extends TpDefaultNativeAdCustomBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; each view id maps to the slot its field is cast from below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tpNativeAdCustom_flIcon, 1);
    sViewsWithIds.put(R.id.tpNativeAdCustom_flMedia, 2);
    sViewsWithIds.put(R.id.tpNativeAdCustom_ivLogo, 3);
    sViewsWithIds.put(R.id.tpNativeAdCustom_tvCta, 4);
    sViewsWithIds.put(R.id.tpNativeAdCustom_tvDesc, 5);
    sViewsWithIds.put(R.id.tpNativeAdCustom_tvTitle, 6);
  }

  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public TpDefaultNativeAdCustomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the root plus six ids. Example: the view with id tpNativeAdCustom_tvCta lands
    // in slot 4 and becomes tpNativeAdCustomTvCta.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public TpDefaultNativeAdCustomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // The root cast requires the layout's top element to be a LinearLayout; any other root type
    // throws ClassCastException here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Marks the binding stale and asks the runtime to schedule executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until executeBindings first runs, because the constructor
      // sets the flag to 1.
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
    // Nothing is observed, so a field change never triggers a rebind.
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
