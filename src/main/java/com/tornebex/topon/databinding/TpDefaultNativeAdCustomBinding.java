/*
 * Typed view holder for the tp_default_native_ad_custom layout. It exposes the icon and media
 * frames, a logo image, and the title, description and call-to-action texts as fields for a
 * renderer to fill. Its static inflate and bind methods go through the data-binding runtime, and
 * the mapper supplies TpDefaultNativeAdCustomBindingImpl as the concrete object. Only views that
 * carry an id in the layout appear here.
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
 * Holds the id-bearing views of tp_default_native_ad_custom under the names the renderer reads.
 */
public abstract class TpDefaultNativeAdCustomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout tpNativeAdCustomFlIcon;

  @NonNull
  public final android.widget.FrameLayout tpNativeAdCustomFlMedia;

  @NonNull
  public final android.widget.ImageView tpNativeAdCustomIvLogo;

  @NonNull
  public final android.widget.TextView tpNativeAdCustomTvCta;

  @NonNull
  public final android.widget.TextView tpNativeAdCustomTvDesc;

  @NonNull
  public final android.widget.TextView tpNativeAdCustomTvTitle;

  /**
   * The subclass passes arguments in slot order, 1 to 6. Swapping two arguments of the same type,
   * such as the three TextViews, would still compile but would attach the fields to the wrong
   * views.
   */
  public TpDefaultNativeAdCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout tpNativeAdCustomFlIcon,
      android.widget.FrameLayout tpNativeAdCustomFlMedia,
      android.widget.ImageView tpNativeAdCustomIvLogo,
      android.widget.TextView tpNativeAdCustomTvCta,
      android.widget.TextView tpNativeAdCustomTvDesc,
      android.widget.TextView tpNativeAdCustomTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tpNativeAdCustomFlIcon = tpNativeAdCustomFlIcon;
    this.tpNativeAdCustomFlMedia = tpNativeAdCustomFlMedia;
    this.tpNativeAdCustomIvLogo = tpNativeAdCustomIvLogo;
    this.tpNativeAdCustomTvCta = tpNativeAdCustomTvCta;
    this.tpNativeAdCustomTvDesc = tpNativeAdCustomTvDesc;
    this.tpNativeAdCustomTvTitle = tpNativeAdCustomTvTitle;
  }

  @NonNull
  public static TpDefaultNativeAdCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tp_default_native_ad_custom, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TpDefaultNativeAdCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the binding's root to a
    // container.
    return inflate(inflater, null, false);
  }

  public static TpDefaultNativeAdCustomBinding bind(@NonNull View view) {
    // Binding a view whose tag is not "layout/tp_default_native_ad_custom_0" makes the mapper
    // throw rather than return the wrong type.
    return (TpDefaultNativeAdCustomBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.tp_default_native_ad_custom);
  }
}
