/*
 * Concrete binding for fragment_weather with no variables or expressions. Construction maps nine
 * slots, where slot 0 is the root SmartRefreshLayout itself, so the root is reached through
 * refreshLayout rather than a separate field. It then tags the root and calls invalidateAll.
 * mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports it as nonzero, and executeBindings clears it.
 */
package com.tornebex.thermometer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public class FragmentWeatherBindingImpl extends FragmentWeatherBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.weather_titleBar, 1);
    sViewsWithIds.put(R.id.weather_ivAdd, 2);
    sViewsWithIds.put(R.id.weather_tvCity, 3);
    sViewsWithIds.put(R.id.weather_viewAddWeather, 4);
    sViewsWithIds.put(R.id.weather_ivThemeSwitch, 5);
    sViewsWithIds.put(R.id.weather_ivShare, 6);
    sViewsWithIds.put(R.id.weather_llIndicator, 7);
    // weather_vp is slot 8, read back as ViewPager2 in the constructor; each value here must match
    // its bindings index there.
    sViewsWithIds.put(R.id.weather_vp, 8);
  }

  public FragmentWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public FragmentWeatherBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
        , (com.tornebex.common.ui.views.TitleBarLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        );
    // refreshLayout is slot 0, the root itself, so there is no mboundView0 field and the root's
    // tag is cleared through this field.
    this.refreshLayout.setTag(null);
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
