/*
 * On any broadcast delivered to it, logs a boot message and runs AppSetupHelper.init with the
 * receiving context; an exception from init is printed and swallowed, so the failure does not
 * leave onReceive.
 */
package com.evretix.wifimaps.wifianalyzer.module.utilsnew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import helpers.AppSetupHelper;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.d("BootReceiver", "onReceive: Boot complete");
        try {
            AppSetupHelper.init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
