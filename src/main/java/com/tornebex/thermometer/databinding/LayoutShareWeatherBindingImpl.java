/*
 * Builds the share weather binding, where the root view doubles as the rootLayout field.
 * mapBindings fills a fifteen-slot array from the root and fourteen table ids, the private
 * constructor casts every slot into the parent's fields, and the root's tag is then reset through
 * rootLayout. As with the other layouts without variables, the rest is bookkeeping: invalidateAll
 * sets mDirtyFlags and requests a rebind, executeBindings clears it, and hasPendingBindings tests
 * it.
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
 * Binding for layout_share_weather with no variables: it only maps the ids to the fields.
 */
public class LayoutShareWeatherBindingImpl extends LayoutShareWeatherBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 14.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.aqiIcon, 1);
    sViewsWithIds.put(R.id.aqiText, 2);
    sViewsWithIds.put(R.id.cityNameText, 3);
    sViewsWithIds.put(R.id.dayText, 4);
    sViewsWithIds.put(R.id.detailText, 5);
    sViewsWithIds.put(R.id.lunarText, 6);
    sViewsWithIds.put(R.id.monthText, 7);
    sViewsWithIds.put(R.id.shareWeather_llAqi, 8);
    sViewsWithIds.put(R.id.shareWeather_llWarning, 9);
    sViewsWithIds.put(R.id.shareWeather_tvDescribe, 10);
    sViewsWithIds.put(R.id.temText, 11);
    sViewsWithIds.put(R.id.warningIcon, 12);
    sViewsWithIds.put(R.id.warningText, 13);
    sViewsWithIds.put(R.id.weekText, 14);
  }

  /**
   * Starts as all ones and becomes 1 when the constructor calls invalidateAll; only
   * executeBindings brings it to 0.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutShareWeatherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 15 is the highest table slot, 14, plus one, so bindings[14] exists for weekText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private LayoutShareWeatherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The eighth argument, rootLayout, reads bindings[0], the root; every other argument reads
    // slots 1 to 14 in order. Swapping any of them would bind a view to the wrong field or fail
    // its cast.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        );
    // The root is held as rootLayout, so its ordinary tag is cleared through that field before
    // setRootTag keeps this binding on the root.
    this.rootLayout.setTag(null);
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; the views keep whatever values callers set on them
      // directly.
      mDirtyFlags = 0;
    }
  }
}
