/*
 * Concrete binding for the privacy panel. The constructor lets mapBindings walk the inflated tree
 * into a six-slot array, root first, then the five views with ids at the slots set in
 * sViewsWithIds, and passes them to the base constructor in that order. With no variables or
 * observed fields, the dirty flag only records a requested rebind, and executeBindings clears it
 * without touching any view.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public class LayoutSplashPrivacyBindingImpl extends LayoutSplashPrivacyBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splashPrivacy_cl, 1);
    sViewsWithIds.put(R.id.splashPrivacy_tvAgree, 2);
    sViewsWithIds.put(R.id.splashPrivacy_tvDisAgree, 3);
    sViewsWithIds.put(R.id.tvPrompt, 4);
    sViewsWithIds.put(R.id.tvWelcome, 5);
  }

  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public LayoutSplashPrivacyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus the five views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public LayoutSplashPrivacyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's binding tag once mapping is done.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending until executeBindings resets mDirtyFlags to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there is nothing else to track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the initial all-ones value, counts as pending.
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
