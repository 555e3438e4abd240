/*
 * Turns an inflated daily forecast row into a binding. The static table maps each view id to a
 * slot, and mapBindings uses it to fill an eleven-slot array from the root. The private
 * constructor then casts slots 1 to 10 into the parent's fields. After that the object only tracks
 * a dirty flag, which executeBindings clears without touching any view.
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
 * Binding for item_daily_weather with no variables: it only maps the ids to the fields.
 */
public class ItemDailyWeatherBindingImpl extends ItemDailyWeatherBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dailyWeather_ivDayWeather, 1);
    sViewsWithIds.put(R.id.dailyWeather_ivNightWeather, 2);
    sViewsWithIds.put(R.id.dailyWeather_tvAirLevel, 3);
    sViewsWithIds.put(R.id.dailyWeather_tvDate, 4);
    sViewsWithIds.put(R.id.dailyWeather_tvDay, 5);
    sViewsWithIds.put(R.id.dailyWeather_tvDayWeather, 6);
    sViewsWithIds.put(R.id.dailyWeather_tvNightWeather, 7);
    sViewsWithIds.put(R.id.dailyWeather_tvWindDirection, 8);
    sViewsWithIds.put(R.id.dailyWeather_tvWindSpeed, 9);
    sViewsWithIds.put(R.id.dailyWeather_viewLine, 10);
  }

  @NonNull
  public final android.widget.FrameLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll lowers it to 0x1 and
   * executeBindings to 0, and any nonzero value means a rebind is pending.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDailyWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the root plus ten ids, so bindings[10] holds dailyWeather_viewLine.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemDailyWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.view.View) bindings[10]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Drops the marker tag mapBindings read from the root, then setRootTag stores this binding on
    // the root so it can be found again from the view.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id without storing anything, since the class has no variable fields to set.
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
