/*
 * Plain holder of five public string fields describing one ad entry, with no behavior.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

public class AdTypeEntity implements UnProguard {


    public String adType;
    public String advId;//广告id
    public String appId;
    public String pid;//广告位
    public String selfId;

}
