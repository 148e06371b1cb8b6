/*
 * Each call rebuilds the shared list from scratch and replaces its previous contents with a new
 * mutable list.
 */
package com.evretix.wifimaps.wifianalyzer.activities

import app.dialogs.JunkFileScanner

/**
 * Started by the junk hub on the IO dispatcher: lists every unprotected file and folder under the
 * external storage into ActivityJunkModule.junkFiles, the list each category scan walks.
 */
class LoadDataTask {

    operator fun invoke() {
        ActivityJunkModule.junkFiles = JunkFileScanner().scanFiles(ActivityJunkModule.externalStorageDir).toMutableList()
    }
}
