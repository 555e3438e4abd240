/*
 * Gives typed access to the five id-bearing views of the hover-text native ad layout: the close
 * view, a LinearLayout content holder, the ad logo, the icon and the description text. Instances
 * come from the static inflate methods, which build the layout from its resource id, or from bind,
 * which maps an already inflated tree. Both go through the default DataBindingComponent held by
 * DataBindingUtil.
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
 * Holds the id-bearing views of layout_native_ad_render_hover_text under the names the renderer reads.
 */
public abstract class LayoutNativeAdRenderHoverTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closeView;

  @NonNull
  public final android.widget.LinearLayout nativeAdRenderHoverTextClContent;

  @NonNull
  public final android.widget.ImageView nativeAdRenderHoverTextIvAdLogo;

  @NonNull
  public final android.widget.ImageView nativeAdRenderHoverTextIvIcon;

  @NonNull
  public final android.widget.TextView nativeAdRenderHoverTextTvDesc;

  public LayoutNativeAdRenderHoverTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView closeView,
      android.widget.LinearLayout nativeAdRenderHoverTextClContent,
      android.widget.ImageView nativeAdRenderHoverTextIvAdLogo,
      android.widget.ImageView nativeAdRenderHoverTextIvIcon,
      android.widget.TextView nativeAdRenderHoverTextTvDesc) {
    // The constructor only stores what it receives, in the parameter order the subclass casts its
    // slots in: closeView from slot 1 through nativeAdRenderHoverTextTvDesc from slot 5.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.nativeAdRenderHoverTextClContent = nativeAdRenderHoverTextClContent;
    this.nativeAdRenderHoverTextIvAdLogo = nativeAdRenderHoverTextIvAdLogo;
    this.nativeAdRenderHoverTextIvIcon = nativeAdRenderHoverTextIvIcon;
    this.nativeAdRenderHoverTextTvDesc = nativeAdRenderHoverTextTvDesc;
  }

  @NonNull
  public static LayoutNativeAdRenderHoverTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_native_ad_render_hover_text, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdRenderHoverTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result has no parent, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static LayoutNativeAdRenderHoverTextBinding bind(@NonNull View view) {
    return (LayoutNativeAdRenderHoverTextBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.layout_native_ad_render_hover_text);
  }
}
