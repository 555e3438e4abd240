/*
 * Maps an inflated hourly forecast row onto its binding. The id table gives each view a slot,
 * mapBindings fills a six-slot array from the root, and the private constructor casts slots 1 to 5
 * into the parent's fields. The rest keeps only a pending-rebind flag, which executeBindings
 * clears without updating any view.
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
 * Binding for item_hourly_weather with no variables: it only maps the ids to the fields.
 */
public class ItemHourlyWeatherBindingImpl extends ItemHourlyWeatherBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hourlyWeather_ivIcon, 1);
    sViewsWithIds.put(R.id.hourlyWeather_tvForecast, 2);
    sViewsWithIds.put(R.id.hourlyWeather_tvTem, 3);
    sViewsWithIds.put(R.id.hourlyWeather_tvTime, 4);
    sViewsWithIds.put(R.id.hourlyWeather_viewLine, 5);
  }

  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemHourlyWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 covers slot 0 for the root plus five ids, so hourlyWeather_viewLine lands in bindings[5].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemHourlyWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.view.View) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that every field is set before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The lock guards a long, whose unsynchronized writes Java does not make atomic. 0x1 is the
      // only flag bit this binding uses.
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
