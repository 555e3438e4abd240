/*
 * Plain holder for the public fields show, ad_time and versionname, with no constructor or methods
 * of its own.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

public class AdSwitchEntity implements UnProguard {


    public int show;
    public int ad_time;
    public String versionname;

}
