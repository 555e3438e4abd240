/*
 * Owns two child bindings for the included privacy and ad layouts and forwards its lifecycle calls
 * to them. mapBindings fills a three-slot array: the root at 0, privacy at 1 and ad at 2.
 * Invalidation, pending checks, lifecycle owner and execution go to this binding first and then to
 * privacy and ad in that order, so one executePendingBindings refreshes the whole screen.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts are direct children of the root (slot 0), listed in their layout
    // order; their bindings take slots 1, 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Index 0 is the slot of the parent view holding both includes. Each include is found by its
    // layout name, stored at the paired slot and inflated from the paired layout id.
    sIncludes.setIncludes(0,
        new String[] {"layout_splash_privacy", "layout_splash_ad"},
        new int[] {1, 2},
        new int[] {R.layout.layout_splash_privacy, R.layout.layout_splash_ad});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2] comes before bindings[1] because the base constructor takes the ad binding ahead
    // of the privacy one.
    super(bindingComponent, root, 0
        , (com.tornebex.thermometer.databinding.LayoutSplashAdBinding) bindings[2]
        , (com.tornebex.thermometer.databinding.LayoutSplashPrivacyBinding) bindings[1]
        );
    // Makes this binding the container of each child, so a child's rebind request is routed
    // through this one instead of scheduling a frame of its own.
    setContainedBinding(this.splashIncludePrivacy);
    setContainedBinding(this.includeAd);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Also marks both included bindings dirty, so the rebind requested below refreshes them along
    // with this one.
    splashIncludePrivacy.invalidateAll();
    includeAd.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true when either child still has work, even if this binding's own flag is clear.
    if (splashIncludePrivacy.hasPendingBindings()) {
      return true;
    }
    if (includeAd.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The children receive the same owner, so their deferred rebinds follow the same lifecycle
    // state as the parent.
    splashIncludePrivacy.setLifecycleOwner(lifecycleOwner);
    includeAd.setLifecycleOwner(lifecycleOwner);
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
    // Runs each child's pending bindings through the library, so the included panels refresh in
    // the same pass.
    executeBindingsOn(splashIncludePrivacy);
    executeBindingsOn(includeAd);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
