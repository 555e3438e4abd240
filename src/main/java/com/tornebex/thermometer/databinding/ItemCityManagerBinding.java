/*
 * Typed access to the seven views of the item_city_manager layout, with static bind and inflate
 * entry points that all pass that layout id to the androidx ViewDataBinding base. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). The subclass finds the views and
 * passes them to the constructor, which stores them in final fields.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

public abstract class ItemCityManagerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTem;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The view parameters do not follow the subclass's slot order: tvDelete, for example, is the
   * fourth parameter but comes from slot 7, so both sides must change together.
   */
  public ItemCityManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBg, AppCompatImageView ivDelete, AppCompatImageView ivIcon,
      AppCompatTextView tvDelete, AppCompatTextView tvSubTitle, AppCompatTextView tvTem,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvDelete = tvDelete;
    this.tvSubTitle = tvSubTitle;
    this.tvTem = tvTem;
    this.tvTitle = tvTitle;
  }

  public static ItemCityManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is this class's own.
    return (ItemCityManagerBinding)bind(component, view, R.layout.item_city_manager);
  }

  @NonNull
  @Deprecated
  public static ItemCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on to the inflater unchanged.
    return ViewDataBinding.<ItemCityManagerBinding>inflateInternal(inflater, R.layout.item_city_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and reuses the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemCityManagerBinding>inflateInternal(inflater, R.layout.item_city_manager, null, false, component);
  }
}
