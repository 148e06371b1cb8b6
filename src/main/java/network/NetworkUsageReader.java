/*
 * Static helpers that turn a session code into a {start, end} millisecond window and then sum
 * NetworkStats buckets over it. Mobile queries go through getResetPeriod, so their monthly
 * sessions follow the billing day stored as "reset_date". Wi-Fi queries use the plain calendar
 * periods of getSessionPeriod. Per-uid reads sum every detail bucket for the uid, and device
 * totals take the single summary bucket. The formatting helpers turn the results into date and
 * byte text.
 */
package network;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import prefs.PreferenceProvider;

/**
 * Bytes used per app, per network type and per period, read from NetworkStatsManager (needs the
 * usage-access app-op). Usage arrays are {received, sent, received + sent}.
 * Session codes: 10 today, 20 yesterday, 30 this week, 40 this month, 50 last month, 60 this year,
 * 172 the billing cycle that starts on the "reset_date" day of the month.
 */
public final class NetworkUsageReader {

    /**
     * Static-only class: it cannot be instantiated.
     */
    private NetworkUsageReader() {
    }

    /** {start, end} in ms of a session, in calendar terms. */
    public static long[] getSessionPeriod(Context context, int session) throws ParseException {
        // Both calendars start at the current moment, so end defaults to now unless a case moves
        // it.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Start is truncated to local midnight before any case adjusts the day.
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        switch (session) {
            case 20:
                start.add(Calendar.DAY_OF_MONTH, -1);
                // Yesterday's window runs from its midnight for 24 hours minus 1 ms, for example
                // 00:00:00.000 to 23:59:59.999.
                end.setTimeInMillis(start.getTimeInMillis() + 24L * 60 * 60 * 1000 - 1);
                break;
            case 30:
                // The first day of the week depends on the default locale, for example Sunday or
                // Monday, and the day is moved within the current week.
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                break;
            case 40:
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 50:
                start.set(Calendar.DAY_OF_MONTH, 1);
                // Take 15 March: start becomes 1 March 00:00, end is 1 ms before that (the last ms
                // of February), and start then steps back to 1 February.
                end.setTimeInMillis(start.getTimeInMillis() - 1);
                start.add(Calendar.MONTH, -1);
                break;
            case 60:
                start.set(Calendar.DAY_OF_YEAR, 1);
                break;
            case 172:
                // Session 172 is delegated with the stored billing day, which defaults to the 1st.
                return getResetPeriod(context, session,
                        PreferenceProvider.getPreferences(context).getInt("reset_date", 1));
            // Session 10 and any unknown code give today, from midnight until now.
            default:
                break;
        }
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    /**
     * {start, end} of a session on the mobile plan: the monthly sessions (40 this cycle, 50 the
     * cycle before, 172 this cycle) start on resetDate (1 … 31, anything else is the 1st); the
     * others are their calendar periods.
     */
    public static long[] getResetPeriod(Context context, int session, int resetDate) throws ParseException {
        // Non-monthly sessions use the calendar window. Session 172 is handled below, so the two
        // methods never call each other in a loop.
        if (session != 40 && session != 50 && session != 172) return getSessionPeriod(context, session);
        Calendar now = Calendar.getInstance();
        Calendar start = (Calendar) now.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        int day = resetDate < 1 || resetDate > 31 ? 1 : resetDate;
        // The day is clamped to the month's length, so a reset day of 31 becomes the 30th in
        // April.
        start.set(Calendar.DAY_OF_MONTH, Math.min(day, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // If the reset day is still ahead this month, the cycle began last month. With today on 10
        // May and reset day 15, the start moves from 15 May to 15 April.
        if (start.after(now)) {
            start.add(Calendar.MONTH, -1);
            // The day is clamped again after the month shift. With reset day 31 on 5 March, 31
            // March is ahead, adding -1 month lands on the last day of February, and the min keeps
            // it there.
            start.set(Calendar.DAY_OF_MONTH, Math.min(day, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        long end = now.getTimeInMillis();
        // For the previous cycle, end is 1 ms before this cycle's start and start moves one more
        // month back. A start of 15 April gives 15 March to 14 April 23:59:59.999.
        if (session == 50) {
            end = start.getTimeInMillis() - 1;
            start.add(Calendar.MONTH, -1);
            start.set(Calendar.DAY_OF_MONTH, Math.min(day, start.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return new long[]{start.getTimeInMillis(), end};
    }

    /** {start text, end text, "start – end"}. */
    public static String[] getRangeLabels(long start, long end) {
        // Medium-length dates in the default locale.
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String from = format.format(new Date(start));
        String to = format.format(new Date(end));
        // Equal texts collapse to one date, so a single-day session shows no range.
        return new String[]{from, to, from.equals(to) ? from : from + " – " + to};
    }

    public static Long[] getMobileUsage(Context context, int uid, int session) throws ParseException, RemoteException {
        // The stored billing day is applied, so sessions 40, 50 and 172 follow the mobile plan's
        // cycle rather than calendar months.
        int resetDate = PreferenceProvider.getPreferences(context).getInt("reset_date", 1);
        return uidUsage(context, ConnectivityManager.TYPE_MOBILE, uid, getResetPeriod(context, session, resetDate));
    }

    public static Long[] getWifiUsage(Context context, int uid, int session) throws ParseException, RemoteException {
        return uidUsage(context, ConnectivityManager.TYPE_WIFI, uid, getSessionPeriod(context, session));
    }

    public static Long[] getMobileTotal(Context context, int session, int resetDate) throws ParseException, RemoteException {
        return deviceUsage(context, ConnectivityManager.TYPE_MOBILE, getResetPeriod(context, session, resetDate));
    }

    public static Long[] getWifiTotal(Context context, int session) throws ParseException, RemoteException {
        return deviceUsage(context, ConnectivityManager.TYPE_WIFI, getSessionPeriod(context, session));
    }

    /** Mobile traffic shared with tethered devices and the hotspot. */
    public static Long[] getTetheringUsage(Context context, int session) throws ParseException, RemoteException {
        // Tethered traffic is read on the mobile network only, through its special uid.
        return getMobileUsage(context, NetworkStats.Bucket.UID_TETHERING, session);
    }

    /** Mobile traffic of apps uninstalled since. */
    public static Long[] getRemovedMobileUsage(Context context, int session) throws ParseException, RemoteException {
        return getMobileUsage(context, NetworkStats.Bucket.UID_REMOVED, session);
    }

    public static Long[] getRemovedWifiUsage(Context context, int session) throws ParseException, RemoteException {
        return getWifiUsage(context, NetworkStats.Bucket.UID_REMOVED, session);
    }

    /** Mobile usage of one uid, the traffic a data limit counts. */
    public static Long[] queryUsage(Context context, int uid, int session) throws ParseException, RemoteException {
        return getMobileUsage(context, uid, session);
    }

    /** {sent text, received text, total text}, e.g. "1.50 MB". */
    public static String[] formatUsage(Long sent, Long received) {
        // Output order follows the parameters: sent, then received, then their sum. Both are
        // unboxed, so a null argument throws NullPointerException.
        return new String[]{formatBytes(sent), formatBytes(received), formatBytes(sent + received)};
    }

    private static String formatBytes(long bytes) {
        // Values below 1 KB print as whole bytes, for example "512 B".
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        // For example, 1572864 bytes gives 1536 KB, which divides once more to 1.5 MB and prints
        // "1.50 MB". The decimal separator follows the default locale, and values stop at TB even
        // above 1024.
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.2f %s", value, units[unit]);
    }

    private static NetworkStatsManager manager(Context context) {
        // The application context is used for the system service lookup.
        return (NetworkStatsManager) context.getApplicationContext().getSystemService(Context.NETWORK_STATS_SERVICE);
    }

    private static Long[] uidUsage(Context context, int networkType, int uid, long[] period) {
        NetworkStatsManager manager = manager(context);
        long received = 0;
        long sent = 0;
        // A null subscriber id asks for all mobile networks; Wi-Fi has none.
        NetworkStats stats = manager.queryDetailsForUid(networkType, null, period[0], period[1], uid);
        // One Bucket object is reused, refilled by each getNextBucket call.
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        // All buckets in the window are summed; with no buckets, the result is {0, 0, 0}.
        while (stats.hasNextBucket()) {
            stats.getNextBucket(bucket);
            received += bucket.getRxBytes();
            sent += bucket.getTxBytes();
        }
        // Closing the stats object releases it once the buckets are read.
        stats.close();
        return new Long[]{received, sent, received + sent};
    }

    private static Long[] deviceUsage(Context context, int networkType, long[] period) throws RemoteException {
        NetworkStatsManager manager = manager(context);
        NetworkStats.Bucket bucket = manager.querySummaryForDevice(networkType, null, period[0], period[1]);
        // A null summary bucket counts as zero traffic in both directions.
        long received = bucket == null ? 0 : bucket.getRxBytes();
        long sent = bucket == null ? 0 : bucket.getTxBytes();
        return new Long[]{received, sent, received + sent};
    }
}
