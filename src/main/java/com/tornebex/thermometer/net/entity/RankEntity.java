/*
 * Parses the raw ranking response, a JSON array in a string, into RankDataEntity rows kept in
 * array order. RankListFragment shows these rows with the row index as the rank. Parse errors are
 * caught inside the constructor rather than thrown.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankEntity implements UnProguard {


    public ArrayList<RankDataEntity> rows = new ArrayList<>();

    public RankEntity(String result) {

        try {
            JSONArray arr = new JSONArray(result);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject item = arr.getJSONObject(i);
                RankDataEntity entity = new RankDataEntity(item);
                rows.add(entity);
            }


        } catch (JSONException e) {
            // The error is only printed, so rows keeps the items read before a bad element, or
            // stays empty if the string is not an array.
            e.printStackTrace();
        }


    }

    /**
     * An inner, non-static class, so each row needs an enclosing RankEntity; here rows are created
     * only by the constructor above.
     */
    public class RankDataEntity implements UnProguard {
        public String longitude;
        public String latitude;
        public double temperature;
        public String humidity;
        public String city;
        public String state;

        public RankDataEntity(JSONObject object) {

            longitude = object.optString("longitude");
            latitude = object.optString("latitude");
            // temperature is the only numeric field and becomes NaN when missing; the other fields
            // stay strings, empty when absent.
            temperature = object.optDouble("temperature");
            humidity = object.optString("humidity");
            city = object.optString("city");
            state = object.optString("state");
        }

    }
}
