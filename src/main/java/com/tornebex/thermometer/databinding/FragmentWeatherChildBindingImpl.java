/*
 * Concrete binding for fragment_weather_child: it finds every view with an id in one pass over the
 * inflated tree and hands each one, cast to its type, to the abstract parent's constructor. The
 * static table sViewsWithIds maps ids to array slots. The two-argument constructor fills the array
 * through mapBindings, and the three-argument constructor reads the slots back in parameter order.
 * The layout has no variables or observed fields, so the dirty-flag methods only track whether a
 * first pass is still pending; executeBindings clears the flag and sets no view values.
 */
package com.tornebex.thermometer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornebex.thermometer.R;

public class FragmentWeatherChildBindingImpl extends FragmentWeatherChildBinding {

    /**
     * Null, so mapBindings creates no bindings for included layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 41. Each slot must be unique and below the count of 42 passed
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // These numbers are the only link between an id and a constructor argument, so renumbering
        // one entry means changing the matching bindings[] index below.
        sViewsWithIds.put(R.id.weatherChild_nsv, 1);
        sViewsWithIds.put(R.id.weatherChild_cl, 2);
        sViewsWithIds.put(R.id.weatherChild_viewTop, 3);
        sViewsWithIds.put(R.id.weatherChild_llWarning, 4);
        sViewsWithIds.put(R.id.weatherChild_ivWarning, 5);
        sViewsWithIds.put(R.id.weatherChild_tvWarning, 6);
        sViewsWithIds.put(R.id.weatherChild_llAqi, 7);
        sViewsWithIds.put(R.id.weatherChild_ivAqi, 8);
        sViewsWithIds.put(R.id.weatherChild_tvAqi, 9);
        sViewsWithIds.put(R.id.weatherChild_tvTem, 10);
        sViewsWithIds.put(R.id.weatherChild_tvDetail, 11);
        sViewsWithIds.put(R.id.weatherChild_tvAqi2, 12);
        sViewsWithIds.put(R.id.weatherChild_llRainDes, 13);
        sViewsWithIds.put(R.id.weatherChild_ivRainDesIcon, 14);
        sViewsWithIds.put(R.id.weatherChild_tvRainDes, 15);
        sViewsWithIds.put(R.id.weatherChild_flHoverIconAd, 16);
        sViewsWithIds.put(R.id.weatherChild_viewBot, 17);
        sViewsWithIds.put(R.id.weatherChild_viewTAndM, 18);
        sViewsWithIds.put(R.id.weatherChild_viewLineTAndM, 19);
        sViewsWithIds.put(R.id.weatherChild_viewToday, 20);
        sViewsWithIds.put(R.id.weatherChild_viewTomorrow, 21);
        sViewsWithIds.put(R.id.weatherChild_tvToday, 22);
        sViewsWithIds.put(R.id.weatherChild_tvTodayTem, 23);
        sViewsWithIds.put(R.id.weatherChild_tvTodayStatus, 24);
        sViewsWithIds.put(R.id.weatherChild_ivTodayStatusIcon, 25);
        sViewsWithIds.put(R.id.weatherChild_tvTomorrow, 26);
        sViewsWithIds.put(R.id.weatherChild_tvTomorrowTem, 27);
        sViewsWithIds.put(R.id.weatherChild_tvTomorrowStatus, 28);
        sViewsWithIds.put(R.id.weatherChild_ivTomorrowStatusIcon, 29);
        sViewsWithIds.put(R.id.weatherChild_viewLineAd1, 30);
        sViewsWithIds.put(R.id.weatherChild_flAd1, 31);
        sViewsWithIds.put(R.id.weatherChild_viewHourlyWeather, 32);
        sViewsWithIds.put(R.id.weatherChild_viewDailyWeather, 33);
        sViewsWithIds.put(R.id.weatherChild_viewLineAd2, 34);
        sViewsWithIds.put(R.id.weatherChild_flAd2, 35);
        sViewsWithIds.put(R.id.weatherChild_viewPressure, 36);
        sViewsWithIds.put(R.id.weatherChild_viewLife, 37);
        sViewsWithIds.put(R.id.weatherChild_viewLineAd3, 38);
        sViewsWithIds.put(R.id.weatherChild_flAd3, 39);
        sViewsWithIds.put(R.id.weatherChild_flHoverTextAd, 40);
        sViewsWithIds.put(R.id.weatherChild_viewBg, 41);
    }
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x1; hasPendingBindings only checks zero against non-zero.
     */
    public long mDirtyFlags = -1L;
    /**
     * Kept apart from the parent's fields because the root has no entry in sViewsWithIds; it
     * always comes from slot 0.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentWeatherChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots = the root in slot 0 plus the 41 ids in sViewsWithIds. Adding an id without
        // raising this count would put its slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * The steps run in a fixed order: the parent stores the views, the root's tag is cleared and
     * replaced by this binding through setRootTag, and invalidateAll comes last to queue the first
     * executeBindings.
     */
    public FragmentWeatherChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot that sViewsWithIds gave the same id. For example,
        // weatherChild_cl maps to 2, so weatherChildCl comes from bindings[2]. The local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[31]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[35]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[39]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[16]
            , (com.tornebex.topon.views.NativeAdLayout) bindings[40]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.tornebex.common.ui.views.MyNestedScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.tornebex.common.ui.views.MarqueeTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (com.tornebex.common.ui.views.AutoScrollTextView) bindings[6]
            , (android.view.View) bindings[17]
            , (com.tornebex.thermometer.ui.view.DailyWeatherView) bindings[33]
            , (com.tornebex.thermometer.ui.view.HourlyWeatherView) bindings[32]
            , (com.tornebex.thermometer.ui.view.LifeWeatherView) bindings[37]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[19]
            , (com.tornebex.thermometer.ui.view.PressureWeatherView) bindings[36]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[41]
            );
        // The root is cast to FrameLayout, so the layout's outermost element has to be a
        // FrameLayout or this cast throws.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root view; setRootTag on the next line then records this
        // binding on the root so it can be found again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this same lock in invalidateAll, hasPendingBindings
        // and executeBindings, so those updates cannot interleave across threads.
        synchronized(this) {
                // Only bit 0x1 is used because there are no variables; any non-zero value is
                // enough to make hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running executeBindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 0x1, so this returns true; after
            // executeBindings sets it to 0, it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared for this layout, so the id and value are ignored and the call
        // returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed 0 local fields, so nothing is observed and no field change can
        // ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass: the layout has no binding expressions, so no view
        // is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
