package com.pritania.entity;

import java.util.List;

/** app/getWaterfallFlowGroup: the eCPM floors (x100) of the ad waterfall groups, highest first. */
public class WaterfallFlowGroupWrapperBean {
    /**
     * Stored x100, so a floor of 1500.0 stands for an eCPM of 15.
     */
    private List<Double> list;

    public List<Double> getList() {
        return list;
    }
}
