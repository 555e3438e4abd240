/*
 * Recycler adapter for the city screen that puts a location header in row 0 and the saved history
 * cities in the rows after it. Tapping the header asks for location permission, starts a location
 * lookup, or sends the already located city to HomeFragment through EventBus; tapping a history
 * row stores it as the last city, posts it the same way and returns home. Except when a permission
 * request is raised, each tap ends by opening home and finishing the host, so the context given to
 * the holders must be an Activity.
 */
package com.tornebex.thermometer.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.bean.CityEntity;
import com.tornebex.thermometer.location.LocationManager;
import com.tornebex.thermometer.utils.Navigator;
import com.tornebex.thermometer.utils.TemperatureUtils;
import com.tornebex.thermometer.main.home.HomeFragment;
import com.tornebex.thermometer.net.entity.CitySearchEntity;
import com.tornebex.thermometer.net.entity.TherEntity;
import com.king.common.core.prefs.SpUtils;
import com.king.common.event.EventBus;
import com.king.common.base.ui.adapter.BaseAdapter;
import com.king.common.base.ui.viewholder.BaseViewHolder;
import com.king.common.util.ToastUtils;
import com.king.common.ui.viewholder.EmptyBaseHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CityHistoryAdapter extends BaseAdapter<CitySearchEntity.CityEntity> {

    /**
     * Weather for the located city, shown as the header temperature; when null the header shows
     * "--".
     */
    TherEntity weatherEntity;

    public CityHistoryAdapter(Activity activity, TherEntity weatherEntity) {
        super(activity);
        this.weatherEntity = weatherEntity;
        this.showEmpty = false;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemType: 2 for the header at position 0, 1 for every history
        // row.
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_city_history, parent, false);
                return new CityViewHodler(activity, itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_city_history_head, parent, false);
                return new CityHeadViewHodler(activity, itemView);
        }

        // Any other type falls back to a blank TextView holder, so this method never returns null.
        return new EmptyBaseHolder(activity, new TextView(activity));
    }


    // one extra row for the location header
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemType(int position) {
        if (position == 0) {
            return 2;
        }

        return 1;
    }


    /**
     * Header row: shows the located province, city and temperature and handles taps that choose or
     * request the current location.
     */
    class CityHeadViewHodler extends BaseViewHolder<CitySearchEntity.CityEntity> {

        @BindView(R.id.locaiton_province)
        TextView mProvince;
        @BindView(R.id.locaiton_city)
        TextView mCity;
        @BindView(R.id.location_tem)
        TextView mTem;
        View rootView;


        public CityHeadViewHodler(Context context, View itemView) {
            super(context, itemView);
            rootView = itemView;
        }

        @Override
        public void bindData(int position, List<CitySearchEntity.CityEntity> data) {
            // The city comes from LocationManager rather than the data list, so the header ignores
            // position and data; it is read once per bind and captured by the click listener
            // below.
            final CityEntity cityEntity = LocationManager.getInstance().getCity();

            // With no located city yet, the province and city slots show the location_open and
            // location_close strings instead.
            mProvince.setText(cityEntity == null ? context.getString(R.string.location_open) : cityEntity.state);
            mCity.setText(cityEntity == null ? context.getString(R.string.location_close) : cityEntity.city);
            mTem.setText(weatherEntity == null ? "--" : TemperatureUtils.format(weatherEntity.temperature));

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No located city: on M and later the permission is checked first; below M
                    // runtime permission does not apply and the lookup starts directly.
                    if (cityEntity == null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean hasLocationPermission = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                            if (hasLocationPermission) {
                                requestLocation();
                            } else {
                                ((Activity) context).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1024);
                                return;
                            }
                        } else {
                            requestLocation();
                        }
                    } else {
                        // A city is already known, so it is sent to HomeFragment as is.
                        MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10024");
                        EventBus.getInstance().post(HomeFragment.class, cityEntity);
                    }
                    // Reached in every case except the permission request, including right after
                    // requestLocation registers its listener.
                    Navigator.toHome(context);
                    ((Activity) context).finish();
                }

                private void requestLocation() {
                    // On success the header text is updated and the city is posted to
                    // HomeFragment; on failure only a toast is shown.
                    LocationManager.getInstance().addLocationListener(new LocationManager.LocationListener() {
                        @Override
                        public void onLocationSuccess(CityEntity cityEntity) {
                            mProvince.setText(cityEntity.state);

                            // Prefers subLocality and falls back to city when it is empty, e.g.
                            // subLocality "" and city "A" shows "A".
                            String city = TextUtils.isEmpty(cityEntity.subLocality) ? cityEntity.city : cityEntity.subLocality;
                            mCity.setText(city);
                            EventBus.getInstance().post(HomeFragment.class, cityEntity);
                        }

                        @Override
                        public void onLocationFailed() {
                            ToastUtils.show(R.string.location_failed);
                        }
                    });
                }
            });
        }
    }


    /**
     * History row: shows one saved search result and, on tap, makes it the current city.
     */
    class CityViewHodler extends BaseViewHolder<CitySearchEntity.CityEntity> {

        @BindView(R.id.city_hot_province)
        TextView mProvince;
        @BindView(R.id.city_hot_city)
        TextView mCity;
        @BindView(R.id.city_hot_tem)
        TextView mTem;
        View rootView;


        public CityViewHodler(Context context, View itemView) {
            super(context, itemView);
            rootView = itemView;
        }

        @Override
        public void bindData(int position, List<CitySearchEntity.CityEntity> data) {
            // Undo the header offset: position 3 reads data.get(2); position 0 belongs to the
            // header and is ignored here.
            int index = position - 1;
            if (index < 0) {
                return;
            }
            final CitySearchEntity.CityEntity cityEntity = data.get(index);

            // Province slot falls back to country when state is empty.
            mProvince.setText(TextUtils.isEmpty(cityEntity.state) ? cityEntity.country : cityEntity.state);
            // City slot uses the first non-empty of subLocality and city, and otherwise state, so
            // a result that has only a state still shows a name.
            if (!TextUtils.isEmpty(cityEntity.subLocality)) {
                mCity.setText(cityEntity.subLocality);
            } else {
                mCity.setText(TextUtils.isEmpty(cityEntity.city) ? cityEntity.state : cityEntity.city);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(ThermometerApplication.getInstance(), "10023");

                    // Copies the search result field by field into the bean CityEntity type that
                    // HomeFragment receives; a field added to either type must be added here too.
                    CityEntity city = new CityEntity();
                    city.latitude = cityEntity.latitude;
                    city.longitude = cityEntity.longitude;
                    city.country = cityEntity.country;
                    city.state = cityEntity.state;
                    city.city = cityEntity.city;
                    city.subLocality = cityEntity.subLocality;
                    city.sid = cityEntity.sid;
                    //save
                    saveLastCity(cityEntity);
                    //Post
                    EventBus.getInstance().post(HomeFragment.class, city);
                    // Runs even if saving failed, since saveLastCity only prints a JSONException.
                    Navigator.toHome(context);
                    ((Activity) context).finish();
                }

                // Stores the search result as a JSON object with seven fields under one key,
                // overwriting any previous last city.
                private void saveLastCity(CitySearchEntity.CityEntity cityEntity) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("latitude", cityEntity.latitude);
                        object.put("longitude", cityEntity.longitude);
                        object.put("country", cityEntity.country);
                        object.put("state", cityEntity.state);
                        object.put("city", cityEntity.city);
                        object.put("subLocality", cityEntity.subLocality);
                        object.put("sid", cityEntity.sid);

                        // The history list shown by CitySearchActivity is read from
                        // KEY_SEARCH_HISTORY, not from this key.
                        SpUtils.putString(context, "KEY_SEARCH_LAST", object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
