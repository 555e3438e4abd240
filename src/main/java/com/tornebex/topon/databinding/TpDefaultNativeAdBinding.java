/*
 * Typed view holder for the tp_default_native_ad layout. It exposes the click area, the media
 * frame and the close text as fields. Its static inflate and bind methods go through the
 * data-binding runtime, and the mapper builds the concrete TpDefaultNativeAdBindingImpl.
 */
package com.tornebex.topon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.topon.R;

/**
 * Holds the id-bearing views of tp_default_native_ad under the names the renderer reads.
 */
public abstract class TpDefaultNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout tpNativeAdFlClick;

  @NonNull
  public final android.widget.FrameLayout tpNativeAdFlMedia;

  @NonNull
  public final android.widget.TextView tpNativeAdTvClose;

  /**
   * _localFieldCount is the number of observed fields; the concrete subclass passes 0.
   */
  public TpDefaultNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout tpNativeAdFlClick,
      android.widget.FrameLayout tpNativeAdFlMedia,
      android.widget.TextView tpNativeAdTvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tpNativeAdFlClick = tpNativeAdFlClick;
    this.tpNativeAdFlMedia = tpNativeAdFlMedia;
    this.tpNativeAdTvClose = tpNativeAdTvClose;
  }

  @NonNull
  public static TpDefaultNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tp_default_native_ad, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TpDefaultNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  public static TpDefaultNativeAdBinding bind(@NonNull View view) {
    // The cast holds because the mapper returns TpDefaultNativeAdBindingImpl for this layout id. A
    // view whose tag names another layout makes the mapper throw instead.
    return (TpDefaultNativeAdBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad);
  }
}
