package com.tornebex.topon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.R;

/**
 * Holds the id-bearing views of tp_default_native_ad_custom under the names the renderer reads.
 */
public abstract class TpDefaultNativeAdCustomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout s;

  @NonNull
  public final android.widget.FrameLayout t;

  @NonNull
  public final android.widget.ImageView u;

  @NonNull
  public final android.widget.TextView v;

  @NonNull
  public final android.widget.TextView w;

  @NonNull
  public final android.widget.TextView x;

  public TpDefaultNativeAdCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout s,
      android.widget.FrameLayout t,
      android.widget.ImageView u,
      android.widget.TextView v,
      android.widget.TextView w,
      android.widget.TextView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
  }

  @NonNull
  public static TpDefaultNativeAdCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tp_default_native_ad_custom, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TpDefaultNativeAdCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TpDefaultNativeAdCustomBinding bind(@NonNull View view) {
    return (TpDefaultNativeAdCustomBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad_custom);
  }
}
