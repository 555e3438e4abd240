/*
 * Resolves data bindings for thirty-four layouts of this module, returns null for any other layout
 * id, and lists in collectDependencies the mappers of other modules. getDataBinder turns a layout
 * resource id into a local number through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view to
 * carry a tag, and builds the binding only when that tag equals the string expected for the
 * layout. getLayoutId goes the other way, from tag string to layout id, through LayoutTagToId, and
 * convertBrIdToString reads BrIdNames. Every table is static, filled once in a static initialiser
 * and only read by the methods shown.
 */
package com.tornebex.thermometer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tornebex.thermometer.databinding.ActivityMainBindingImpl;
import com.tornebex.thermometer.databinding.ActivitySplashBindingImpl;
import com.tornebex.thermometer.databinding.ActivityWebBindingImpl;
import com.tornebex.thermometer.databinding.DialogConfirmBindingImpl;
import com.tornebex.thermometer.databinding.DialogSplashAdBindingImpl;
import com.tornebex.thermometer.databinding.FragmentAboutBindingImpl;
import com.tornebex.thermometer.databinding.FragmentCityManagerBindingImpl;
import com.tornebex.thermometer.databinding.FragmentCitySearchBindingImpl;
import com.tornebex.thermometer.databinding.FragmentHomeBindingImpl;
import com.tornebex.thermometer.databinding.FragmentMainBindingImpl;
import com.tornebex.thermometer.databinding.FragmentMapBindingImpl;
import com.tornebex.thermometer.databinding.FragmentRankBindingImpl;
import com.tornebex.thermometer.databinding.FragmentRankChildBindingImpl;
import com.tornebex.thermometer.databinding.FragmentSettingBindingImpl;
import com.tornebex.thermometer.databinding.FragmentUnitBindingImpl;
import com.tornebex.thermometer.databinding.FragmentWeatherBindingImpl;
import com.tornebex.thermometer.databinding.FragmentWeatherChildBindingImpl;
import com.tornebex.thermometer.databinding.ItemCityManagerBindingImpl;
import com.tornebex.thermometer.databinding.ItemCityManagerFooterBindingImpl;
import com.tornebex.thermometer.databinding.ItemCityManagerHeaderBindingImpl;
import com.tornebex.thermometer.databinding.ItemCitySearchBindingImpl;
import com.tornebex.thermometer.databinding.ItemDailyWeatherBindingImpl;
import com.tornebex.thermometer.databinding.ItemHourlyWeatherBindingImpl;
import com.tornebex.thermometer.databinding.ItemLifeWeatherBindingImpl;
import com.tornebex.thermometer.databinding.ItemRankBindingImpl;
import com.tornebex.thermometer.databinding.LayoutDailyWeatherBindingImpl;
import com.tornebex.thermometer.databinding.LayoutHourlyWeatherBindingImpl;
import com.tornebex.thermometer.databinding.LayoutLifeWeatherBindingImpl;
import com.tornebex.thermometer.databinding.LayoutNativeAdRenderHoverIconBindingImpl;
import com.tornebex.thermometer.databinding.LayoutNativeAdRenderHoverTextBindingImpl;
import com.tornebex.thermometer.databinding.LayoutPressureWeatherBindingImpl;
import com.tornebex.thermometer.databinding.LayoutShareWeatherBindingImpl;
import com.tornebex.thermometer.databinding.LayoutSplashAdBindingImpl;
import com.tornebex.thermometer.databinding.LayoutSplashPrivacyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and overrides its lookup methods. Instances have no fields
 * of their own, so all state lives in the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a local number from 1 to 34, used as a lookup value and as a switch
   * label. Zero is left out because it is what the lookup returns for a layout this class does not
   * know.
   */
  public static final int LAYOUT_ACTIVITYMAIN = 1;

  public static final int LAYOUT_ACTIVITYSPLASH = 2;

  public static final int LAYOUT_ACTIVITYWEB = 3;

  public static final int LAYOUT_DIALOGCONFIRM = 4;

  public static final int LAYOUT_DIALOGSPLASHAD = 5;

  public static final int LAYOUT_FRAGMENTABOUT = 6;

  public static final int LAYOUT_FRAGMENTCITYMANAGER = 7;

  public static final int LAYOUT_FRAGMENTCITYSEARCH = 8;

  public static final int LAYOUT_FRAGMENTHOME = 9;

  public static final int LAYOUT_FRAGMENTMAIN = 10;

  public static final int LAYOUT_FRAGMENTMAP = 11;

  public static final int LAYOUT_FRAGMENTRANK = 12;

  public static final int LAYOUT_FRAGMENTRANKCHILD = 13;

  public static final int LAYOUT_FRAGMENTSETTING = 14;

  public static final int LAYOUT_FRAGMENTUNIT = 15;

  public static final int LAYOUT_FRAGMENTWEATHER = 16;

  public static final int LAYOUT_FRAGMENTWEATHERCHILD = 17;

  public static final int LAYOUT_ITEMCITYMANAGER = 18;

  public static final int LAYOUT_ITEMCITYMANAGERFOOTER = 19;

  public static final int LAYOUT_ITEMCITYMANAGERHEADER = 20;

  public static final int LAYOUT_ITEMCITYSEARCH = 21;

  public static final int LAYOUT_ITEMDAILYWEATHER = 22;

  public static final int LAYOUT_ITEMHOURLYWEATHER = 23;

  public static final int LAYOUT_ITEMLIFEWEATHER = 24;

  public static final int LAYOUT_ITEMRANK = 25;

  public static final int LAYOUT_LAYOUTDAILYWEATHER = 26;

  public static final int LAYOUT_LAYOUTHOURLYWEATHER = 27;

  public static final int LAYOUT_LAYOUTLIFEWEATHER = 28;

  public static final int LAYOUT_LAYOUTNATIVEADRENDERHOVERICON = 29;

  public static final int LAYOUT_LAYOUTNATIVEADRENDERHOVERTEXT = 30;

  public static final int LAYOUT_LAYOUTPRESSUREWEATHER = 31;

  public static final int LAYOUT_LAYOUTSHAREWEATHER = 32;

  public static final int LAYOUT_LAYOUTSPLASHAD = 33;

  /**
   * The highest local number, 34, equals the number of layouts and the capacity given to both
   * tables. Adding a layout needs a new constant, a lookup entry, a tag entry and a switch case,
   * or the parts disagree.
   */
  public static final int LAYOUT_LAYOUTSPLASHPRIVACY = 34;

  /**
   * Translates an R.layout id into its local number. An absent key reads as 0, which getDataBinder
   * treats as a layout it does not own.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each put pairs an R.layout id with the constant of the same name. A wrong pairing would send
    // a view to a case whose tag check fails, raising IllegalArgumentException instead of building
    // the binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_splash_ad, LAYOUT_DIALOGSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_manager, LAYOUT_FRAGMENTCITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_search, LAYOUT_FRAGMENTCITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_child, LAYOUT_FRAGMENTRANKCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unit, LAYOUT_FRAGMENTUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather_child, LAYOUT_FRAGMENTWEATHERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_manager, LAYOUT_ITEMCITYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_manager_footer, LAYOUT_ITEMCITYMANAGERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_manager_header, LAYOUT_ITEMCITYMANAGERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_search, LAYOUT_ITEMCITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_weather, LAYOUT_ITEMDAILYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hourly_weather, LAYOUT_ITEMHOURLYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_life_weather, LAYOUT_ITEMLIFEWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_daily_weather, LAYOUT_LAYOUTDAILYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hourly_weather, LAYOUT_LAYOUTHOURLYWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_life_weather, LAYOUT_LAYOUTLIFEWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ad_render_hover_icon, LAYOUT_LAYOUTNATIVEADRENDERHOVERICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_native_ad_render_hover_text, LAYOUT_LAYOUTNATIVEADRENDERHOVERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pressure_weather, LAYOUT_LAYOUTPRESSUREWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_weather, LAYOUT_LAYOUTSHAREWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_splash_ad, LAYOUT_LAYOUTSPLASHAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_splash_privacy, LAYOUT_LAYOUTSPLASHPRIVACY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below. The list and its mappers are created anew
    // on each call, and their order here is the order of the returned list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This package's own common module is listed as one dependency, next to the data binding base
    // adapters mapper before it.
    result.add(new com.tornebex.common.DataBinderMapperImpl());
    // This package differs from com.tornebex.common, and each has its own entry.
    result.add(new com.tornebex.thermometer.common.DataBinderMapperImpl());
    result.add(new com.tornebex.topon.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.welsalix.fly.DataBinderMapperImpl());
    result.add(new com.welsalix.navigation.databinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for R.layout.fragment_map the lookup yields 11, so only the LAYOUT_FRAGMENTMAP case
    // runs. For a layout of another module it yields 0, and the method returns null without
    // touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is dereferenced directly, so a null view for a known layout raises
      // NullPointerException before any tag check.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so it is reported
        // as an error rather than as null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one rule: the tag must equal the layout's "layout/<name>_0" string
      // exactly. String.equals is case-sensitive and false for any tag that is not a String. A
      // match builds the binding from component and view. Anything else throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // A new binding is returned on each call; this method keeps no reference to it.
            return new ActivityMainBindingImpl(component, view);
          }
          // The tag is concatenated into the message, so its toString value appears in the
          // exception.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        // dialog_splash_ad and layout_splash_ad are separate layouts with local numbers 5 and 33,
        // separate tags and separate binding classes.
        case  LAYOUT_DIALOGSPLASHAD: {
          if ("layout/dialog_splash_ad_0".equals(tag)) {
            return new DialogSplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYMANAGER: {
          if ("layout/fragment_city_manager_0".equals(tag)) {
            return new FragmentCityManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYSEARCH: {
          if ("layout/fragment_city_search_0".equals(tag)) {
            return new FragmentCitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKCHILD: {
          if ("layout/fragment_rank_child_0".equals(tag)) {
            return new FragmentRankChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNIT: {
          if ("layout/fragment_unit_0".equals(tag)) {
            return new FragmentUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHER: {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new FragmentWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        // fragment_weather and fragment_weather_child have their own cases. Because equals
        // compares the whole string, a fragment_weather tag cannot pass the child case's check.
        case  LAYOUT_FRAGMENTWEATHERCHILD: {
          if ("layout/fragment_weather_child_0".equals(tag)) {
            return new FragmentWeatherChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYMANAGER: {
          if ("layout/item_city_manager_0".equals(tag)) {
            return new ItemCityManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_manager is invalid. Received: " + tag);
        }
        // The item, footer and header city manager layouts are three separate cases. Their tags
        // differ only in the name part, so a view inflated from one will not pass another's check.
        case  LAYOUT_ITEMCITYMANAGERFOOTER: {
          if ("layout/item_city_manager_footer_0".equals(tag)) {
            return new ItemCityManagerFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_manager_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYMANAGERHEADER: {
          if ("layout/item_city_manager_header_0".equals(tag)) {
            return new ItemCityManagerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_manager_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYSEARCH: {
          if ("layout/item_city_search_0".equals(tag)) {
            return new ItemCitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_search is invalid. Received: " + tag);
        }
        // item_daily_weather (22) and layout_daily_weather (26) are different layouts. The case is
        // chosen only by the layoutId passed in, and the tag merely confirms it.
        case  LAYOUT_ITEMDAILYWEATHER: {
          if ("layout/item_daily_weather_0".equals(tag)) {
            return new ItemDailyWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOURLYWEATHER: {
          if ("layout/item_hourly_weather_0".equals(tag)) {
            return new ItemHourlyWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hourly_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIFEWEATHER: {
          if ("layout/item_life_weather_0".equals(tag)) {
            return new ItemLifeWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_life_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANK: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDAILYWEATHER: {
          if ("layout/layout_daily_weather_0".equals(tag)) {
            return new LayoutDailyWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_daily_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOURLYWEATHER: {
          if ("layout/layout_hourly_weather_0".equals(tag)) {
            return new LayoutHourlyWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hourly_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIFEWEATHER: {
          if ("layout/layout_life_weather_0".equals(tag)) {
            return new LayoutLifeWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_life_weather is invalid. Received: " + tag);
        }
        // The hover icon and hover text layouts have distinct local numbers, 29 and 30, distinct
        // tags and distinct binding classes, even though most of their names match.
        case  LAYOUT_LAYOUTNATIVEADRENDERHOVERICON: {
          if ("layout/layout_native_ad_render_hover_icon_0".equals(tag)) {
            return new LayoutNativeAdRenderHoverIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_render_hover_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEADRENDERHOVERTEXT: {
          if ("layout/layout_native_ad_render_hover_text_0".equals(tag)) {
            return new LayoutNativeAdRenderHoverTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_ad_render_hover_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPRESSUREWEATHER: {
          if ("layout/layout_pressure_weather_0".equals(tag)) {
            return new LayoutPressureWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pressure_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREWEATHER: {
          if ("layout/layout_share_weather_0".equals(tag)) {
            return new LayoutShareWeatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASHAD: {
          if ("layout/layout_splash_ad_0".equals(tag)) {
            return new LayoutSplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash_ad is invalid. Received: " + tag);
        }
        // This is the last case. A local number with no case would drop out of the switch and
        // reach return null, not an exception.
        case  LAYOUT_LAYOUTSPLASHPRIVACY: {
          if ("layout/layout_splash_privacy_0".equals(tag)) {
            return new LayoutSplashPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash_privacy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_rank_0" yields R.layout.item_rank. An unlisted tag yields null from
    // the map, and the conditional turns that into 0, so unboxing happens only for a found value.
    Integer tmpVal = LayoutTagToId.LAYOUT_ID_BY_TAG.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload taking an array of root views; its result depends only on the checks below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload, so unknown layouts skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a null tag throws. No case builds a binding
      // afterwards, so every input that does not throw gets null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only entry.
    return BrIdNames.BR_ID_NAMES.get(localId);
  }

  public static class LayoutTagToId {
    /**
     * Keys are the same tag strings that getDataBinder compares against, and values are R.layout
     * ids. A tag changed here but not in the switch would make getLayoutId and getDataBinder
     * disagree about one layout.
     */
    public static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(34);

    static {
      // The order of the puts has no effect on HashMap lookups; it mirrors the order of the
      // constants for reading only.
      LAYOUT_ID_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
      LAYOUT_ID_BY_TAG.put("layout/activity_splash_0", R.layout.activity_splash);
      LAYOUT_ID_BY_TAG.put("layout/activity_web_0", R.layout.activity_web);
      LAYOUT_ID_BY_TAG.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      LAYOUT_ID_BY_TAG.put("layout/dialog_splash_ad_0", R.layout.dialog_splash_ad);
      LAYOUT_ID_BY_TAG.put("layout/fragment_about_0", R.layout.fragment_about);
      LAYOUT_ID_BY_TAG.put("layout/fragment_city_manager_0", R.layout.fragment_city_manager);
      LAYOUT_ID_BY_TAG.put("layout/fragment_city_search_0", R.layout.fragment_city_search);
      LAYOUT_ID_BY_TAG.put("layout/fragment_home_0", R.layout.fragment_home);
      LAYOUT_ID_BY_TAG.put("layout/fragment_main_0", R.layout.fragment_main);
      LAYOUT_ID_BY_TAG.put("layout/fragment_map_0", R.layout.fragment_map);
      LAYOUT_ID_BY_TAG.put("layout/fragment_rank_0", R.layout.fragment_rank);
      LAYOUT_ID_BY_TAG.put("layout/fragment_rank_child_0", R.layout.fragment_rank_child);
      LAYOUT_ID_BY_TAG.put("layout/fragment_setting_0", R.layout.fragment_setting);
      LAYOUT_ID_BY_TAG.put("layout/fragment_unit_0", R.layout.fragment_unit);
      LAYOUT_ID_BY_TAG.put("layout/fragment_weather_0", R.layout.fragment_weather);
      LAYOUT_ID_BY_TAG.put("layout/fragment_weather_child_0", R.layout.fragment_weather_child);
      LAYOUT_ID_BY_TAG.put("layout/item_city_manager_0", R.layout.item_city_manager);
      LAYOUT_ID_BY_TAG.put("layout/item_city_manager_footer_0", R.layout.item_city_manager_footer);
      LAYOUT_ID_BY_TAG.put("layout/item_city_manager_header_0", R.layout.item_city_manager_header);
      LAYOUT_ID_BY_TAG.put("layout/item_city_search_0", R.layout.item_city_search);
      LAYOUT_ID_BY_TAG.put("layout/item_daily_weather_0", R.layout.item_daily_weather);
      LAYOUT_ID_BY_TAG.put("layout/item_hourly_weather_0", R.layout.item_hourly_weather);
      LAYOUT_ID_BY_TAG.put("layout/item_life_weather_0", R.layout.item_life_weather);
      LAYOUT_ID_BY_TAG.put("layout/item_rank_0", R.layout.item_rank);
      LAYOUT_ID_BY_TAG.put("layout/layout_daily_weather_0", R.layout.layout_daily_weather);
      LAYOUT_ID_BY_TAG.put("layout/layout_hourly_weather_0", R.layout.layout_hourly_weather);
      LAYOUT_ID_BY_TAG.put("layout/layout_life_weather_0", R.layout.layout_life_weather);
      LAYOUT_ID_BY_TAG.put("layout/layout_native_ad_render_hover_icon_0", R.layout.layout_native_ad_render_hover_icon);
      LAYOUT_ID_BY_TAG.put("layout/layout_native_ad_render_hover_text_0", R.layout.layout_native_ad_render_hover_text);
      LAYOUT_ID_BY_TAG.put("layout/layout_pressure_weather_0", R.layout.layout_pressure_weather);
      LAYOUT_ID_BY_TAG.put("layout/layout_share_weather_0", R.layout.layout_share_weather);
      LAYOUT_ID_BY_TAG.put("layout/layout_splash_ad_0", R.layout.layout_splash_ad);
      LAYOUT_ID_BY_TAG.put("layout/layout_splash_privacy_0", R.layout.layout_splash_privacy);
    }

    /**
     * The private constructor allows no instances from outside; the class only carries its static
     * table.
     */
    private LayoutTagToId() {
    }
  }

  public static class BrIdNames {
    /**
     * Holds a single name, "_all", under id 0, and its capacity of 1 matches that one entry.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(1);

    static {
      BR_ID_NAMES.put(0, "_all");
    }

    private BrIdNames() {
    }
  }
}
