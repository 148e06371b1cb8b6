/*
 * Drives the junk cleaner end to end under Robolectric against real files written beneath the
 * module's external storage directory. The first test checks that each hub button opens the file
 * screen with its category key. The second test runs once per key. Each round rebuilds the file
 * tree and lets the hub fill the static junkFiles list. The file screen then scans and shows a
 * total, and its clean button deletes files. Storage and junkFiles outlive a round, so each round
 * wipes the root and resets the list first. Progress is awaited by polling the UI rather than by
 * fixed sleeps.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.DecimalFormat
import java.time.Duration

/** Junk cleaner: the hub's category buttons, each category's scan and the user's clean. */
@RunWith(RobolectricTestRunner::class)
class JunkCleanerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * The double-bang throws when the class is built if the module has no storage directory. Every
     * path below is relative to this root.
     */
    private val root = ActivityJunkModule.externalStorageDir!!
    /**
     * The app's own data folder, a direct child of Android/data.
     */
    private val appDir = "Android/data/${app.packageName}"

    // Shared storage, the app's own folder, and a protected folder (Backup); one size per file
    private val tree = mapOf(
        "Download/setup.apk" to 1, "Download/notes.txt" to 2, "Download/old.tmp" to 4, "DCIM/.nomedia" to 8,
        "Documents/report.bak" to 16, "Documents/popup.exe" to 32, "Documents/script.vbs" to 64,
        "Documents/z.js" to 4096, "Documents/settings.json" to 8192, "Documents/notes.adoc" to 16384,
        "Backup/old.tmp" to 128, "Backup/setup.apk" to 256, "Backup/popup.exe" to 512,
        "$appDir/files/cache.tmp" to 1024, "$appDir/files/keep.txt" to 2048)

    @Before
    fun start() {
        // Clears the static preferences singleton so no earlier test's values leak in.
        AppPreferences.instance = null
    }

    /**
     * Polls the condition and runs queued main-looper tasks between checks, sleeping 5 ms each
     * time, so background work that posts back to the main thread can complete. Fails with "timed
     * out" after 20 seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            looper.idle()
            Thread.sleep(5)
        }
    }

    /**
     * Every file and folder under root as a root-relative path. Comparing the sets taken before
     * and after shows exactly what was deleted.
     */
    private fun entries() = root.walk().filter { it != root }.map { it.relativeTo(root).path }.toSet()

    /**
     * Mirrors the found label: sizes up to 1024 print in bytes, larger ones in KB with at most two
     * decimals. For example, 1024 gives "1024 B\nFound" and 1536 gives "1.5 KB\nFound".
     */
    private fun shown(size: Long) =
        if (size > 1024) DecimalFormat("#.##").format(size / 1024.0) + " KB\nFound" else "$size B\nFound"

    @Test
    fun eachButtonOpensItsOwnCategory() {
        val hub = Robolectric.buildActivity(ActivityJunkModule::class.java).setup().get()
        val b = hub.binding
        // Pairs each hub button with the scan_result key it must hand to the file screen.
        for ((button, key) in listOf(b.junkBtn to "junkBol", b.unUsedBtn to "unusedBol",
                b.resiDualBtn to "resiDualBol", b.adSpamBtm to "adspamBol", b.apkBtn to "apkBol")) {
            button.performClick()
            looper.idleFor(Duration.ofSeconds(1))
            // Robolectric's nextStartedActivity removes the intent from its queue, so each loop
            // pass reads only its own button's launch.
            val next = shadowOf(hub).nextStartedActivity
            assertEquals(ActivityJunkFiles::class.java.name, next.component!!.className)
            assertEquals(key, next.getStringExtra("scan_result"))
        }
    }

    @Test
    fun eachCategoryFindsItsFilesAndOnlyTheCleanDeletesThem() {
        // The app's folder is a direct child of Android/data: counted, but it still holds files
        val found = mapOf(
            "apkBol" to listOf("Download/setup.apk"),
            "junkBol" to listOf("Download/old.tmp", "DCIM/.nomedia", appDir, "$appDir/files/cache.tmp"),
            "resiDualBol" to listOf("Download/old.tmp", "Documents/report.bak", appDir, "$appDir/files/cache.tmp"),
            "adspamBol" to listOf("Documents/popup.exe", "Documents/script.vbs", "Documents/z.js", appDir),
            "unusedBol" to listOf("EmptyDir", appDir))
        for ((key, hits) in found) {
            root.mkdirs()
            // Removes whatever the previous key's clean left behind, so every category starts from
            // the same tree.
            root.listFiles()!!.forEach { it.deleteRecursively() }
            tree.forEach { (path, size) -> File(root, path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(size)) }
            // EmptyDir is the only empty folder that the unused scan should report; Backup/Empty
            // checks that the protected folder is skipped.
            File(root, "EmptyDir").mkdirs()
            File(root, "Backup/Empty").mkdirs()
            val before = entries()

            // The hub lists the storage, then the category scans it by itself
            ActivityJunkModule.junkFiles = mutableListOf()
            // Starting the hub fills junkFiles in the background. The list was reset just above,
            // so the wait only passes on this round's listing.
            Robolectric.buildActivity(ActivityJunkModule::class.java).setup()
            waitFor { ActivityJunkModule.junkFiles.isNotEmpty() }
            val intent = Intent(app, ActivityJunkFiles::class.java).putExtra("scan_result", key)
            val screen = Robolectric.buildActivity(ActivityJunkFiles::class.java, intent).setup().get()
            looper.idleFor(Duration.ofMillis(1500))
            // The result view turning visible is the only sign the test uses that the scan has
            // ended.
            waitFor { screen.binding.clearReasult.visibility == View.VISIBLE }
            // File sizes are distinct powers of two, so the total shows which files were counted.
            // For example, apkBol sums to 1 byte. Entries for appDir add the folder's own length()
            // as the file system reports it.
            assertEquals(key, shown(hits.sumOf { File(root, it).length() }), screen.binding.foundTextView.text.toString())
            // Scanning alone must delete nothing.
            assertEquals(key, before, entries())

            // The user's clean removes what was found (a folder only once empty), nothing else
            screen.binding.clearReasult.visibility = View.GONE
            // The result view was hidden just above, so the next wait sees the clean finish and
            // not the earlier scan.
            screen.binding.cleanBtn.performClick()
            waitFor { screen.binding.clearReasult.visibility == View.VISIBLE }
            // appDir is dropped from the expected deletions because keep.txt stays inside it;
            // cache.tmp is still removed whenever it was found.
            assertEquals(key, before - (hits - appDir), entries())
        }
    }
}
