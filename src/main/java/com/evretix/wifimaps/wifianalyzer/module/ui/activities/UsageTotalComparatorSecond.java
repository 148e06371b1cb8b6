/*
 * Same ascending order by total kilobytes, storing totalKb on each compared entry; DataUsageLoader
 * sorts appUsageList with it, then reverses the list so the largest entries come first.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.activities;

import java.util.Comparator;

import model.AppUsageEntry;

public final class UsageTotalComparatorSecond implements Comparator {
    @Override
    public final int compare(Object lhsObj, Object rhsObj) {
        AppUsageEntry lhs = (AppUsageEntry) lhsObj;
        AppUsageEntry rhs = (AppUsageEntry) rhsObj;

        lhs.totalKb = (float) (lhs.receivedBytes + lhs.sentBytes) / (float) 1024;
        rhs.totalKb = (float) (rhs.receivedBytes + rhs.sentBytes) / (float) 1024;

        return lhs.totalKb.compareTo(rhs.totalKb);
    }
}
