/*
 * Declares the map screen's binding, which holds a banner ad layout and a map view. Its static
 * factories either bind an existing view or inflate R.layout.fragment_map. Calls without a
 * component use DataBindingUtil's default one and forward to the versions that take it, which cast
 * the base class's result to this type.
 */
package com.tornebex.thermometer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.tornebex.thermometer.R;
import com.tornebex.topon.views.BannerAdLayout;

public abstract class FragmentMapBinding extends ViewDataBinding {
    @NonNull
    public final BannerAdLayout homeFlAd;

    @NonNull
    public final MapView viewMap;

    /**
     * Arguments are positional: the first is stored as homeFlAd and the second as viewMap, in the
     * order the subclass passes its mapped views.
     */
    public FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BannerAdLayout flAd, MapView viewMap) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeFlAd = flAd;
        this.viewMap = viewMap;
    }

    public static FragmentMapBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMapBinding bind(@NonNull View root,
            @Nullable Object bindingComponent) {
        return (FragmentMapBinding)bind(bindingComponent, root, R.layout.fragment_map);
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (FragmentMapBinding)inflateInternal(inflater, R.layout.fragment_map, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent with false inflates the layout detached, so the layout parameters on its
        // XML root are not kept.
        return (FragmentMapBinding)inflateInternal(inflater, R.layout.fragment_map, null, false, bindingComponent);
    }
}
