/*
 * Scans the shared junk-file list in parallel chunks, one async job per chunk running a
 * JunkFileBatchScanner on the IO dispatcher, and awaits every job before the pass ends. Passes
 * repeat while the scanner's count is nonzero; then the cleaning flag is cleared and the scanner's
 * size is returned.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import kotlinx.coroutines.Dispatchers
import android.util.Log
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.startScanAsync(
    scanner: ActivityJunkFiles.FileFilterLoader,
    chunkSize: Int

): Long {

    Log.d("checckc", "startasycn: " + ActivityJunkFiles.isCleaning.toString())


    // A forced scan may run up to 10 passes; any other scan runs one.
    val scanIterations = if (!scanner.force) 1 else 10

    var performScan: Byte = 0


    while (performScan < scanIterations ) {





        val chunkSize = chunkSize                            // configurable size
        val listSize = ActivityJunkModule.junkFiles.size

        // Ceiling division: 25 files with chunkSize 10 give 3 chunks, the last holding 5.
        val totalChunks = (listSize + chunkSize - 1) / chunkSize

        val deferredList = mutableListOf<Deferred<Unit>>()

        for (i in 0 until totalChunks) {
            val from = i * chunkSize
            val to = min((i + 1) * chunkSize, ActivityJunkModule.junkFiles.size)

            // subList is a view backed by junkFiles, so that list must not change size while the
            // jobs run.
            val chunk = ActivityJunkModule.junkFiles.subList(from, to)

            val deferred = async {

                scanChunk(scanner, chunk)
                // ← here you run ONE chunk
            }

            deferredList.add(deferred)
        }

// Wait for all chunks
        for (deferred in deferredList) {
            deferred.await()
        }
        if (Thread.currentThread().isInterrupted) {
            break
        }

        Log.d("checckc",  "sdaksljdklasjd: " + ActivityJunkFiles.isCleaning.toString())




        // Another pass runs only if this one counted something, and count is reset so the next
        // pass starts from 0.
        if (scanner.count != 0) {
            scanner.count = 0
            performScan++
        } else {
            break
        }

    }
    ActivityJunkFiles.isCleaning = false

    return scanner.size
}



private suspend fun CoroutineScope.scanChunk(scanner: ActivityJunkFiles.FileFilterLoader, files : List<File>) {
    withContext(Dispatchers.IO) {
        JunkFileBatchScanner(files, scanner)(this)
    }
}
