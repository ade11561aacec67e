package com.ironsource.mediationsdk.model;

/**
 * Stand-in for IronSource's placement: its name and the app key it was rewarded under.
 */
public class Placement {
    private final String mName;
    private final String mAppKey;

    public Placement(String name, String appKey) {
        mName = name;
        mAppKey = appKey;
    }

    @Override
    public String toString() {
        return mName + " (" + mAppKey + ")";
    }
}
