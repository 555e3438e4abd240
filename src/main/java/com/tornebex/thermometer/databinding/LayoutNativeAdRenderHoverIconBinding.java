/*
 * Gives typed access to the close text view, ad-logo image and icon image of the hover-icon native
 * ad layout. It also offers the static ways to obtain such a binding: inflate builds the layout
 * from its resource id, and bind maps a view tree already inflated from it. Both go through the
 * default DataBindingComponent that DataBindingUtil holds.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.R;

/**
 * Holds the id-bearing views of layout_native_ad_render_hover_icon under the names the renderer reads.
 */
public abstract class LayoutNativeAdRenderHoverIconBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeView;

  @NonNull
  public final android.widget.ImageView nativeAdRenderHoverIconIvAdLogo;

  @NonNull
  public final android.widget.ImageView nativeAdRenderHoverIconIvIcon;

  public LayoutNativeAdRenderHoverIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView closeView,
      android.widget.ImageView nativeAdRenderHoverIconIvAdLogo,
      android.widget.ImageView nativeAdRenderHoverIconIvIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.nativeAdRenderHoverIconIvAdLogo = nativeAdRenderHoverIconIvAdLogo;
    this.nativeAdRenderHoverIconIvIcon = nativeAdRenderHoverIconIvIcon;
  }

  @NonNull
  public static LayoutNativeAdRenderHoverIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are handed to the layout inflater; with attachToRoot false, the
    // parent only supplies layout params for the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_native_ad_render_hover_icon, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdRenderHoverIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static LayoutNativeAdRenderHoverIconBinding bind(@NonNull View view) {
    return (LayoutNativeAdRenderHoverIconBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.layout_native_ad_render_hover_icon);
  }
}
