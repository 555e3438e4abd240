/*
 * Binds the hourly weather layout, which has no variables. Construction maps the root and four ids
 * into a five-slot array, casts the slots into the parent's fields and then calls invalidateAll.
 * invalidateAll marks the binding dirty and requests a rebind. When that pass reaches
 * executeBindings it only clears the flag, which is all hasPendingBindings looks at.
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
 * Binding for layout_hourly_weather with no variables: it only maps the ids to the fields.
 */
public class LayoutHourlyWeatherBindingImpl extends LayoutHourlyWeatherBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hourlyDividerBottom, 1);
    sViewsWithIds.put(R.id.hourlyDividerTop, 2);
    sViewsWithIds.put(R.id.hourlyTitle, 3);
    sViewsWithIds.put(R.id.hourlyWeather_rv, 4);
  }

  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutHourlyWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 equals the highest slot in sViewsWithIds, 4, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LayoutHourlyWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's ordinary tag; setRootTag next stores this binding on the root under the
    // data binding key, where DataBindingUtil.getBinding can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind runs after the lock is released, so scheduling the pass never happens while
    // this binding's monitor is held.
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
