/*
 * mapBindings fills a five-slot array for dialog_confirm: the root LinearLayoutCompat at 0 and the
 * four text views at the slots given by the id table. The constructor casts each slot into the
 * base fields, clears the root's layout tag and stores itself on the root. It then marks itself
 * dirty and requests a rebind, and executeBindings only clears that flag.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public class DialogConfirmBindingImpl extends DialogConfirmBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; the ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    // The slot numbers follow the alphabetical id order and must agree with the casts in the
    // constructor below.
    sViewsWithIds.put(R.id.confirm_tvCancel, 1);
    sViewsWithIds.put(R.id.confirm_tvContent, 2);
    sViewsWithIds.put(R.id.confirm_tvEnsure, 3);
    sViewsWithIds.put(R.id.confirm_tvTitle, 4);
  }

  // views
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public DialogConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots hold the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the view
    // later.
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
    // Only the flag is reset, and no view is touched, because the layout has no expressions.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
