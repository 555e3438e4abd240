/*
 * Holds one set of current weather readings, with the numeric values as floats and wind direction,
 * AQI and pressure as strings. Being Serializable, it can be written out as a single object.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

import java.io.Serializable;

public class TherEntity implements UnProguard, Serializable {

    /**
     * 实时温度
     */
    public float temperature;

    /**
     * 体感温度
     */
    public float feel;

    /**
     * 湿度
     */
    public float humidity;

    /**
     * 风速
     */
    public float windSpeed;

    /**
     * 风向
     */
    public String windDirection;

    /**
     * AQI
     */
    public String aqi;

    /**
     * 气压
     */
    public String pressure;

}
