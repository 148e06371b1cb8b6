/*
 * Test doubles for the usage-stats service. Helpers install apps and register a
 * NetworkStatsManager whose queries ShadowStatsManager answers from a shared list of Usage
 * buckets, and ShadowStats lets callers walk a query's buckets one at a time. Tests call install
 * first, add buckets, then run the code under test. The companion list and failTotals are static,
 * so they persist until the next install.
 */
package com.evretix.wifimaps.wifianalyzer.module

import android.app.AppOpsManager
import android.app.Application
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.INetworkStatsService
import android.net.NetworkTemplate
import android.os.RemoteException
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** Installs an app that asks for INTERNET (so the usage list takes it). */
fun installApp(pkg: String, label: String, uid: Int, system: Boolean = false) {
    shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        requestedPermissions = arrayOf(android.Manifest.permission.INTERNET)
        applicationInfo = ApplicationInfo().apply {
            packageName = pkg
            this.uid = uid
            // loadLabel returns a non-localized label as it is, so no string resource is needed.
            nonLocalizedLabel = label
            // Only the system flag is set; every other flag stays zero.
            if (system) flags = ApplicationInfo.FLAG_SYSTEM
        }
    })
}

/** One bucket of traffic a test puts on the stats service. */
data class Usage(val type: Int, val uid: Int, val rx: Long, val tx: Long)

/**
 * Robolectric has no NetworkStatsManager: this test shadow answers its per-uid and per-device
 * queries from the buckets in [buckets]; [install] puts a manager on the application context.
 */
@Implements(NetworkStatsManager::class)
class ShadowStatsManager {
    @Implementation
    fun queryDetailsForUid(type: Int, subscriberId: String?, start: Long, end: Long, uid: Int): NetworkStats {
        // The real NetworkStats is built with empty arguments, and none of them is used because
        // ShadowStats replaces its constructor.
        val stats = ReflectionHelpers.callConstructor(NetworkStats::class.java, from(Context::class.java, null),
            from(NetworkTemplate::class.java, null), from(Int::class.javaPrimitiveType, 0),
            from(Long::class.javaPrimitiveType, 0L), from(Long::class.javaPrimitiveType, 0L),
            from(INetworkStatsService::class.java, null))
        // Subscriber, start and end are ignored, so every period sees all buckets for the network
        // and uid. getNextBucket consumes this filtered copy, so the shared list is never emptied.
        Shadow.extract<ShadowStats>(stats).left = buckets.filter { it.type == type && it.uid == uid }.toMutableList()
        return stats
    }

    @Implementation
    fun querySummaryForDevice(type: Int, subscriberId: String?, start: Long, end: Long): NetworkStats.Bucket {
        // With failTotals set, every device total fails with RemoteException.
        if (failTotals) throw RemoteException()
        val all = buckets.filter { it.type == type }
        // Sums every bucket of the network, tethering and removed uids included, into one UID_ALL
        // bucket: Wi-Fi buckets of 1000, 4000, 2000 and 300 give 7300.
        return bucket(Usage(type, NetworkStats.Bucket.UID_ALL, all.sumOf { it.rx }, all.sumOf { it.tx }))
    }

    companion object {
        val buckets = mutableListOf<Usage>()
        /** When set, the device totals cannot be read (the stats service fails). */
        var failTotals = false

        fun bucket(usage: Usage) = NetworkStats.Bucket().also {
            // Bucket has no public setters, so the three private fields are written by reflection;
            // every other field keeps its default.
            ReflectionHelpers.setField(it, "mUid", usage.uid)
            ReflectionHelpers.setField(it, "mRxBytes", usage.rx)
            ReflectionHelpers.setField(it, "mTxBytes", usage.tx)
        }

        /** A stats manager with no buckets, and usage access granted when [granted]. */
        fun install(granted: Boolean = true): Application {
            val app = RuntimeEnvironment.getApplication()
            // Clears what the previous test left, since the companion outlives a single test.
            buckets.clear()
            failTotals = false
            // The null service is never reached, because both queries are shadowed.
            val manager = ReflectionHelpers.callConstructor(NetworkStatsManager::class.java,
                from(Context::class.java, app), from(INetworkStatsService::class.java, null))
            shadowOf(app).setSystemService(Context.NETWORK_STATS_SERVICE, manager)
            if (granted) {
                shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
            }
            return app
        }
    }
}

/**
 * Shadow for the result of a uid query, handing out the buckets its manager picked.
 */
@Implements(NetworkStats::class)
class ShadowStats {
    /**
     * Filled by queryDetailsForUid and consumed from the front.
     */
    var left = mutableListOf<Usage>()

    /**
     * Empty, so the real constructor's work never runs.
     */
    @Implementation
    fun __constructor__(context: Context?, template: NetworkTemplate?, flags: Int, start: Long, end: Long,
                        service: INetworkStatsService?) {
    }

    @Implementation
    fun hasNextBucket() = left.isNotEmpty()

    @Implementation
    fun getNextBucket(bucket: NetworkStats.Bucket): Boolean {
        // Callers must check hasNextBucket first, because removeAt(0) throws on an empty list. The
        // three fields are then copied into the bucket the caller passed in.
        val next = ShadowStatsManager.bucket(left.removeAt(0))
        for (field in listOf("mUid", "mRxBytes", "mTxBytes")) {
            ReflectionHelpers.setField(bucket, field, ReflectionHelpers.getField<Any>(next, field))
        }
        return true
    }

    @Implementation
    fun close() {
    }
}
