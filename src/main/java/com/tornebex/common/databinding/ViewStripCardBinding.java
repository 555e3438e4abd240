package com.tornebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.R;

/**
 * Holds the views of view_strip_card: the title and the indicator icon at the row's end.
 */
public abstract class ViewStripCardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView stripCardTvTitle;

  @NonNull
  public final AppCompatImageView stripCardIvDesc;

  public ViewStripCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView stripCardTvTitle, AppCompatImageView stripCardIvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stripCardTvTitle = stripCardTvTitle;
    this.stripCardIvDesc = stripCardIvDesc;
  }

  @NonNull
  public static ViewStripCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_strip_card, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
