/*
 * Orders AppUsageEntry objects ascending by received plus sent bytes in kilobytes, and writes that
 * value into each entry's totalKb as it compares; DataUsageLoader sorts summaryEntries with it and
 * then reverses the list.
 */
package com.evretix.wifimaps.wifianalyzer.module.ui.activities;

import java.util.Comparator;

import model.AppUsageEntry;

public final class UsageTotalComparatorFirst implements Comparator {
    @Override
    public final int compare(Object lhsObj, Object rhsObj) {

        AppUsageEntry lhs = (AppUsageEntry) lhsObj;
        AppUsageEntry rhs = (AppUsageEntry) rhsObj;

        lhs.totalKb = (float) (lhs.receivedBytes + lhs.sentBytes) / (float) 1024;
        rhs.totalKb = (float) (rhs.receivedBytes + rhs.sentBytes) / (float) 1024;
        return lhs.totalKb.compareTo(rhs.totalKb);

    }
}
