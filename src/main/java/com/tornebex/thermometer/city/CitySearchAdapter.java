/*
 * Shows city search results as a RecyclerView list with one row type, where each row shows its
 * non-empty place parts joined by full-width commas. Tapping a row sends an analytics event and
 * copies the result into a model CityEntity. It posts that copy on EventBus with
 * HomeFragment.class as the key. It then saves the city as the last search and into the search
 * history through SpUtils, calls Navigator.back and finishes the hosting activity.
 */
package com.tornebex.thermometer.city;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.thermometer.R;
import com.tornebex.thermometer.ThermometerApplication;
import com.tornebex.thermometer.model.CityEntity;
import com.tornebex.thermometer.navigation.Navigator;
import com.tornebex.thermometer.main.home.HomeFragment;
import com.tornebex.thermometer.net.entity.CitySearchEntity;
import com.king.common.core.prefs.SpUtils;
import com.king.common.bus.EventBus;
import com.king.common.base.ui.adapter.BaseAdapter;
import com.king.common.base.ui.viewholder.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySearchAdapter extends BaseAdapter<CitySearchEntity.CityEntity> {

    public CitySearchAdapter(Activity mActivity) {
        super(mActivity);
        //设置不用没有数据占位图
        showEmpty = false;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_city_search, parent, false);
        return new CitySearchViewHodler(activity,view);
    }

    @Override
    public int getItemType(int position) {
        // Every row uses one view type, so createItemViewHolder ignores viewType and always
        // inflates the same layout.
        return 1;
    }

    class CitySearchViewHodler extends BaseViewHolder<CitySearchEntity.CityEntity> {

        /**
         * Keeps the row root so bindData can attach the click listener to the whole row.
         */
        View itemView;

        @BindView(R.id.city_name)
        TextView mCity;

        public CitySearchViewHodler(Context context, View view) {
            super(context, view);
            itemView = view;
        }

        @Override
        public void bindData(int position, List<CitySearchEntity.CityEntity> list) {
            CitySearchEntity.CityEntity city = list.get(position);
            // Parts are appended from smallest to largest area, and a separator is added only when
            // text already comes before. Skipped parts therefore leave no stray commas:
            // subLocality A, an empty city, state B and country C give A，B，C.
            StringBuffer buffer = new StringBuffer();
            if(!TextUtils.isEmpty(city.subLocality)){
                buffer.append(city.subLocality);
            }
            if(!TextUtils.isEmpty(city.city)){
                if(buffer.length() > 0){
                    buffer.append("，");
                }
                buffer.append(city.city);
            }
            if(!TextUtils.isEmpty(city.state)){
                if(buffer.length() > 0){
                    buffer.append("，");
                }
                buffer.append(city.state);
            }
            if(!TextUtils.isEmpty(city.country)){
                if(buffer.length() > 0){
                    buffer.append("，");
                }
                buffer.append(city.country);
            }
            mCity.setText(buffer.toString());
            // The listener captures this row's city, so each rebind replaces it with a listener
            // for the newly bound item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(ThermometerApplication.getAppContext(), "10021");

                    // The search entity is copied field by field into the model CityEntity that
                    // receivers of the post get.
                    CityEntity cityEntity = new CityEntity();
                    cityEntity.latitude = city.latitude;
                    cityEntity.longitude = city.longitude;
                    cityEntity.country = city.country;
                    cityEntity.state = city.state;
                    cityEntity.subLocality = city.subLocality;
                    cityEntity.city = city.city;
                    cityEntity.sid = city.sid;
                    EventBus.getInstance().post(HomeFragment.class, cityEntity);
                    saveSearchHistory(city);
                    // The cast on the following line requires the holder's context to be an
                    // Activity.
                    Navigator.back(context);
                    ((Activity) context).finish();
                }
            });
        }

        /**
         * 保存最近搜索城市
         */
        private void saveSearchHistory(CitySearchEntity.CityEntity city) {
            try {
                // The same JSON object serves as the last-search value and as the history entry.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("latitude", city.latitude);
                jsonObject.put("longitude", city.longitude);
                jsonObject.put("country", city.country);
                jsonObject.put("state", city.state);
                jsonObject.put("city", city.city);
                jsonObject.put("subLocality", city.subLocality);
                jsonObject.put("sid", city.sid);
                // KEY_SEARCH_LAST is overwritten on every tap, so it holds only the latest pick.
                SpUtils.putString(context, "KEY_SEARCH_LAST", jsonObject.toString());

                String history = SpUtils.getString(context, "KEY_SEARCH_HISTORY", "");
                // With no stored history yet, a new one-element array starts it.
                if (TextUtils.isEmpty(history)) {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    SpUtils.putString(context, "KEY_SEARCH_HISTORY", jsonArray.toString());
                } else if (!history.contains("" + city.sid)) {
                    // Reached only when the stored history text does not already contain the sid
                    // as text; the existing array is parsed and the new entry is appended at its
                    // end.
                    JSONArray jsonArray = new JSONArray(history);
                    jsonArray.put(jsonObject);
                    SpUtils.putString(context, "KEY_SEARCH_HISTORY", jsonArray.toString());
                }

            } catch (JSONException e) {
                // If parsing fails, the history stays unchanged, while the KEY_SEARCH_LAST value
                // written above remains.
                e.printStackTrace();
            }
        }
    }

}
