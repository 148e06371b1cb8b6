/*
 * Scans a fixed list of files and tests each one against the junk category named by the loader's
 * scanType string. Each match adds its length to the loader's running size and can be deleted. The
 * loader is shared state: size is updated under a lock on it, runIfDue is called after each match
 * and may be called once more at the end. Every category except the apk one also counts direct
 * children of an Android/data folder when the loader's enabled flag is set.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

class JunkFileBatchScanner(
    private val files: List<File>,
    private val scanner: ActivityJunkFiles.FileFilterLoader
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (file in files) {
            // Stop early once the coroutine is no longer active
            if (!(scope.coroutineContext[Job]?.isActive ?: true)) break

            if (isJunk(file)) {
                // Locking on the loader keeps the read-add-write of size whole against any other
                // code that locks the same object.
                synchronized(scanner) { scanner.size += file.length() }
                scanner.runIfDue()

                if (scanner.force) {
                    // Deletion runs on the IO dispatcher and only when force is set; the file's
                    // size is counted either way.
                    withContext(Dispatchers.IO) {
                        file.delete()
                    }
                }
            }
        }

        // A total of 2500 triggers the final check, while 2550 skips it.
        if (scanner.size % 100 == 0L) {
            scanner.runIfDue()
        }
    }

    private fun isJunk(file: File): Boolean {
        return try {
            when (scanner.scanType) {
                "apkBol" -> isApk(file)
                "junkBol" -> isJunkFile(file)
                "resiDualBol" -> isResidual(file)
                "adspamBol" -> isAdSpam(file)
                "unusedBol" -> isUnused(file)
                else -> isGeneralJunk(file)
            }
        } catch (ex: NullPointerException) {
            // A NullPointerException from any check counts the file as not junk, so the rest of
            // the batch still runs.
            false
        }
    }

    /**
     * For .../Android/data/com.app the result is true, but .../Android/data/com.app/cache is false
     * because only direct children qualify.
     */
    private fun isAndroidData(file: File): Boolean {
        val parent = file.parentFile ?: return false
        val superParent = parent.parentFile ?: return false
        return parent.name == "data" &&
                superParent.name == "Android" &&
                file.name != ".nomedia"
    }

    private fun isApk(file: File): Boolean {
        val extension = file.extension.lowercase(Locale.getDefault())
        if (extension == "apk") return true
        // This substring test also matches ".apk" in the middle of a path, such as a file inside a
        // folder named old.apk.
        return setOf(".apk").any { file.absolutePath.contains(it) }
    }

    private fun isJunkFile(file: File): Boolean {
        if (scanner.enabled && isAndroidData(file)) return true
        return setOf(".thumbnails", ".cache", ".tmp", ".nomedia")
            .any { file.absolutePath.contains(it) }
    }

    private fun isResidual(file: File): Boolean {
        if (scanner.enabled && isAndroidData(file)) return true
        return setOf(".bak", ".tmp", ".temp", ".old", ".logs")
            .any { file.absolutePath.contains(it) }
    }

    private fun isAdSpam(file: File): Boolean {
        if (scanner.enabled && isAndroidData(file)) return true
        val locale = Locale.getDefault()
        return listOf(".ad", ".spam", ".Trash", ".logs", ".exe", ".bat", ".vbs", ".js", ".dll", ".scr")
            .any { pattern ->
                // A pattern is a file ending or folder name: it must end the path, so ".js" leaves
                // settings.json and ".ad" leaves .adobe.
                Pattern.compile(".*" + Pattern.quote(pattern.lowercase(locale)))
                    .matcher(file.absolutePath.lowercase(locale))
                    .matches()
            }
    }

    private fun isUnused(file: File): Boolean {
        if (scanner.enabled && isAndroidData(file)) return true
        // Only a directory whose listing succeeds and is empty counts; a null listing gives false.
        return file.isDirectory && file.list()?.isEmpty() == true
    }

    private fun isGeneralJunk(file: File): Boolean {
        if (scanner.enabled && isAndroidData(file)) return true

        if (setOf(".thumbnails", ".cache", ".tmp", ".nomedia")
                .any { file.absolutePath.contains(it) }) return true

        val locale = Locale.getDefault()
        // Unlike the substring tests above, each filter pattern is a regex that must match the
        // whole lowercased path, and it is compiled again for every file.
        return ActivityJunkFiles.filterPatterns.any { pattern ->
            Pattern.compile(pattern.lowercase(locale))
                .matcher(file.absolutePath.lowercase(locale))
                .matches()
        }
    }
}
