/*
 * Parses a JSON array of map points, each with humidity, coordinates, temperature, state and city,
 * into MapTherDataEntity items kept in array order. Both classes are Serializable, so a parsed
 * list can be serialized as a single object.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapTherEntity implements UnProguard, Serializable {

    public ArrayList<MapTherDataEntity> data = new ArrayList<>();

    public MapTherEntity() {

    }

    public MapTherEntity(JSONArray arr) throws JSONException {

        // An element that is not a JSON object throws JSONException out of the constructor, ending
        // the parse.
        for (int j = 0; j < arr.length(); j++) {
            MapTherDataEntity item = new MapTherDataEntity(arr.getJSONObject(j));
            data.add(item);

        }

    }


    public static class MapTherDataEntity implements UnProguard, Serializable {

        public double humidity;
        public double latitude;
        public double longitude;
        public double temperature;
        public String state;
        public String city;

        public MapTherDataEntity() {

        }


        public MapTherDataEntity(JSONObject jo) {

            // None of the four numbers has a fallback, so each one that is absent or non-numeric
            // becomes NaN.
            humidity = jo.optDouble("humidity");
            latitude = jo.optDouble("latitude");
            longitude = jo.optDouble("longitude");
            temperature = jo.optDouble("temperature");
            // optString without a fallback gives an empty string when the key is missing.
            state = jo.optString("state");
            city = jo.optString("city");
        }
    }
}
