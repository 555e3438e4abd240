package com.tornebex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.R;

/**
 * Holds the views of view_title_bar_layout under the field names TitleBarLayout reads: s the title
 * bar row, t the left icon, u the right icon, v the right text, w the title, x the bottom line and
 * y the status bar row.
 */
public abstract class ViewTitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout s;

  @NonNull
  public final AppCompatImageView t;

  @NonNull
  public final AppCompatImageView u;

  @NonNull
  public final AppCompatTextView v;

  @NonNull
  public final AppCompatTextView w;

  @NonNull
  public final View x;

  @NonNull
  public final View y;

  public ViewTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout s, AppCompatImageView t, AppCompatImageView u, AppCompatTextView v,
      AppCompatTextView w, View x, View y) {
    super(_bindingComponent, _root, _localFieldCount);
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
  }

  @NonNull
  public static ViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_title_bar_layout, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
