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
 * Holds the views of view_title_bar_layout: the status bar row, the title bar row with its left
 * icon, title, right icon and right text, and the bottom line.
 */
public abstract class ViewTitleBarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout titleBarFlTitleBar;

  @NonNull
  public final AppCompatImageView titleBarIvLeft;

  @NonNull
  public final AppCompatImageView titleBarIvRight;

  @NonNull
  public final AppCompatTextView titleBarTvRight;

  @NonNull
  public final AppCompatTextView titleBarTvTitle;

  @NonNull
  public final View titleBarViewLineBot;

  @NonNull
  public final View titleBarViewStatusBar;

  public ViewTitleBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout titleBarFlTitleBar, AppCompatImageView titleBarIvLeft,
      AppCompatImageView titleBarIvRight, AppCompatTextView titleBarTvRight,
      AppCompatTextView titleBarTvTitle, View titleBarViewLineBot, View titleBarViewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarFlTitleBar = titleBarFlTitleBar;
    this.titleBarIvLeft = titleBarIvLeft;
    this.titleBarIvRight = titleBarIvRight;
    this.titleBarTvRight = titleBarTvRight;
    this.titleBarTvTitle = titleBarTvTitle;
    this.titleBarViewLineBot = titleBarViewLineBot;
    this.titleBarViewStatusBar = titleBarViewStatusBar;
  }

  @NonNull
  public static ViewTitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_title_bar_layout, root,
        attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
