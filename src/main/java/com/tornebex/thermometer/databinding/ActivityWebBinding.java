/*
 * Exposes typed references to the views of activity_web, so screens reach the container, close
 * button and title bar without looking up ids. Inflation goes through
 * ViewDataBinding.inflateInternal, which returns the concrete subclass after it has mapped the ids
 * to these fields. bind does the same for a view inflated elsewhere from that layout.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.common.ui.views.TitleBarLayout;
import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.activity_web, the web page screen: title bar, close button and the container
 * the web view is added to.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat webContainer;

  @NonNull
  public final AppCompatTextView webIvClose;

  @NonNull
  public final TitleBarLayout webTitleBar;

  /**
   * Called only by the subclass, with views already cast from the mapped slots, in the order
   * container, close, title bar.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat webContainer,
      AppCompatTextView webIvClose,
      TitleBarLayout webTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContainer = webContainer;
    this.webIvClose = webIvClose;
    this.webTitleBar = webTitleBar;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component resolve to the four-argument form with DataBindingUtil's
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to the given parent; the binding is
    // returned either way.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  public static ActivityWebBinding bind(@NonNull View view) {
    // Applies the same default-component fallback as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_web; the result is cast to this type.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
