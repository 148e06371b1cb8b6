/*
 * Plain data holder for the usage and data-limit screens, with public fields and a few accessors.
 * The four-argument constructor fills the stored identity fields. The setters fill the per-row
 * usage values afterwards, and each setter name maps onto a field with a different name.
 */
package model;

/**
 * One app (or aggregate row) of the data-usage screens: its name, package, uid and system flag as
 * stored by UsageRepository, and the bytes, period, network type and share read for one row. The
 * data-limit rows also carry their selectable flag, limit, limit unit and preference key.
 */
public class AppUsageEntry {
    public String appName;
    public String packageName;
    public int uid;
    public boolean isSystemApp;
    public long receivedBytes;
    public long sentBytes;
    /** Session code of the row (10 … 60, 172). */
    public int session;
    /** Network type of the row: 70 mobile, 80 Wi-Fi. */
    public int type;
    /**
     * Whole-number share of the row, set through setPercent.
     */
    public int percent;
    /** Written by the total comparators. */
    public Float totalKb = 0f;
    /**
     * Boxed, so null until a data-limit row assigns it.
     */
    public Boolean selectable;
    public String limit;
    /** "0" = MB, anything else GB. */
    public String limitUnit;
    public String key;

    public AppUsageEntry() {
    }

    /**
     * Builds only the stored identity of an app, as UsageRepository.loadEntries does for each row;
     * the byte, session, type and percent fields stay 0 until set.
     */
    public AppUsageEntry(String label, String packageName, int uid, boolean isSystemApp) {
        this.appName = label;
        this.packageName = packageName;
        this.uid = uid;
        this.isSystemApp = isSystemApp;
    }

    /**
     * Label and appName are one value: getLabel and setLabel read and write appName.
     */
    public String getLabel() { return appName; }
    public void setLabel(String label) { appName = label; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public boolean isSystemApp() { return isSystemApp; }
    /**
     * Unboxes the Long into a primitive field, so passing null throws NullPointerException.
     */
    public void setReceivedBytes(Long bytes) { receivedBytes = bytes; }
    public void setSentBytes(Long bytes) { sentBytes = bytes; }
    /**
     * Period and session are the same value under two names.
     */
    public void setPeriod(int period) { session = period; }
    public void setNetworkType(int networkType) { type = networkType; }
    public void setPercent(int percent) { this.percent = percent; }
}
