/*
 * Gives the confirm dialog typed access to its four text views, so callers can set the title and
 * content and attach handlers to the two buttons. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_confirm, passing the default
 * DataBindingComponent when none is given. The returned object is the concrete subclass, which
 * filled these fields from the inflated tree.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Binding for R.layout.dialog_confirm, the confirm dialog: title, content and the cancel and ensure
 * buttons.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor and stay fixed for the binding's lifetime.
   */
  @NonNull
  public final AppCompatTextView confirmTvCancel;

  @NonNull
  public final AppCompatTextView confirmTvContent;

  @NonNull
  public final AppCompatTextView confirmTvEnsure;

  @NonNull
  public final AppCompatTextView confirmTvTitle;

  /**
   * The parameters arrive in alphabetical field order (cancel, content, ensure, title), not in
   * screen order.
   */
  public DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView confirmTvCancel,
      AppCompatTextView confirmTvContent,
      AppCompatTextView confirmTvEnsure,
      AppCompatTextView confirmTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTvCancel = confirmTvCancel;
    this.confirmTvContent = confirmTvContent;
    this.confirmTvEnsure = confirmTvEnsure;
    this.confirmTvTitle = confirmTvTitle;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false resolves the root's layout params against it
    // without attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root's XML layout params are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<DialogConfirmBinding>inflateInternal(inflater, R.layout.dialog_confirm, null, false, component);
  }

  public static DialogConfirmBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_confirm; the result is cast to this type.
    return (DialogConfirmBinding)bind(component, view, R.layout.dialog_confirm);
  }
}
