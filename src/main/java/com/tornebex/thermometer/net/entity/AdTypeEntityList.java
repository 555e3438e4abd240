/*
 * Holds a list of AdTypeEntity records together with the two ints adIdx and adVer. Each value is
 * reachable both as a public field and through a getter and setter.
 */
package com.tornebex.thermometer.net.entity;

import com.king.common.proguard.UnProguard;

import java.util.List;

public class AdTypeEntityList implements UnProguard {

    public int adIdx;
    public int adVer;
    /**
     * Stays null until set, because no empty list is created here.
     */
    public List<AdTypeEntity> advs;

    public int getAdIdx() {
        return adIdx;
    }

    public void setAdIdx(int adIdx) {
        this.adIdx = adIdx;
    }

    public List<AdTypeEntity> getAdvs() {
        return advs;
    }

    public int getAdVer() {
        return adVer;
    }

    public void setAdVer(int adVer) {
        this.adVer = adVer;
    }

    public void setAdvs(List<AdTypeEntity> advs) {
        this.advs = advs;
    }
}
