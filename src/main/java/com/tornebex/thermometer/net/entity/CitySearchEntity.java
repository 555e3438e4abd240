/*
 * Turns a JSON array of city search results into a list of CityEntity objects. The array
 * constructor walks the elements in order and builds one CityEntity from each. The empty
 * constructors leave default values for other code to fill.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitySearchEntity implements UnProguard {

    public ArrayList<CityEntity> data = new ArrayList<>();

    public CitySearchEntity() {
    }

    public CitySearchEntity(JSONArray arr) throws JSONException {

        // An element that is not a JSON object throws JSONException out of the constructor, so no
        // partly filled result is returned.
        for (int j = 0; j < arr.length(); j++) {
            CityEntity entity = new CityEntity(arr.getJSONObject(j));
            data.add(entity);
        }
    }

    public static class CityEntity implements UnProguard {

        public String zt;
        public String state;
        public String city;
        public String country;
        public String subLocality;
        public double latitude;
        public double longitude;
        public int sid;

        public CityEntity() {
        }

        public CityEntity(JSONObject obj) {
            country = obj.optString("country", "");
            // With no fallback given, a missing or non-numeric coordinate becomes NaN.
            latitude = obj.optDouble("latitude");
            longitude = obj.optDouble("longitude");
            // sid falls back to -1, and each string field to an empty string, when its key is
            // absent.
            sid = obj.optInt("sid", -1);
            state = obj.optString("state", "");
            city = obj.optString("city", "");
            subLocality = obj.optString("subLocality", "");
            zt = obj.optString("zt", "");
        }
    }
}
