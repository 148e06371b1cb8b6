/*
 * Fills the signal screen with the details of one Wi-Fi network and saves the same values through
 * AppPreferences. If the quote-stripped SSID equals the activity's connected SSID, it shows the
 * given strength, link speed, channelInfo text and a frequency, then posts an IP address update
 * three seconds later. Otherwise, when the activity's clickId is "1", it works out quality,
 * strength, SSID and frequency from scan strings held on the activity. For any other clickId it
 * may post an ad-related action after two seconds. In every case it then attaches a click listener
 * to the screen's button.
 */
package app.actions;

import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import java.util.Arrays;

import app.dialogs.AdConfig;
import databinding.ActivitySignalBinding;
import listeners.ClickListener;
import refs.SsidBox;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedWifiUpdater implements Runnable {
   /**
    * Mutable holder: run rewrites its ssid field in place with the double quotes removed, so the
    * change is visible through this same object afterwards.
    */
   public final SsidBox ssidHolder;
   public final ActivitySignal activity;
   /**
    * Strength shown and saved only in the connected branch.
    */
   public final int signalDbm;
  public     final int linkSpeedMbps;
  /**
   * Placed in the MAC view in the connected branch, and then saved by reading that view back.
   */
  public     final String channelInfo;
   /**
    * Handed to IpAddressUpdateTask; run rejects null before doing anything else.
    */
   public final WifiInfo wifiInfo;
    @Override
    public final void run() {
        SsidBox ssidBox = this.ssidHolder;
        ActivitySignal activitySignal = this.activity;
        int strength = this.signalDbm;
        int speed = this.linkSpeedMbps;
        String vendor = this.channelInfo;
        WifiInfo wifiInfo = this.wifiInfo;

        // Starts null and is later set from the activity's binding; the last assignment is reused
        // at the end to attach the click listener.
        ActivitySignalBinding signalBinding = null;
        IpAddressUpdateTask ipTask;
        Intrinsics.checkNotNullParameter(ssidBox, "$ssid");
        Intrinsics.checkNotNullParameter(activitySignal, "this$0");
        Intrinsics.checkNotNullParameter(wifiInfo, "$wifiInfo");
        // The cast and the null check mean ssid must be a non-null String, or run fails before any
        // view changes.
        String ssidName = (String) ssidBox.ssid;
        Intrinsics.checkNotNullExpressionValue(ssidName, "ssid");
        // All double quotes are removed, e.g. "\"Home\"" becomes Home, so the comparison below can
        // match an unquoted name.
        ssidBox.ssid = ssidName.replace("\"", "");
        Log.d("13245","ssid:  "+ssidBox.ssid);
        Log.d("13245","connectedSsid:  "+activitySignal.connectedSsid);
        // Intrinsics.areEqual accepts null, so a null connectedSsid simply leads to the else
        // branch.
        if (Intrinsics.areEqual(activitySignal.connectedSsid, ssidBox.ssid)) {
            Log.d("13245","1:  ");
            // fetchEnabled is set in both the connected branch and the clickId "1" branch, but not
            // in the third.
            activitySignal.fetchEnabled = true;
            ActivitySignalBinding binding = activitySignal.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                signalBinding = null;
            } else {
                signalBinding = binding;
            }
            // Shows the activity's connectedSsid; it equals the stripped box value at this point.
            signalBinding.ssidView.setText( activitySignal.connectedSsid);
            ActivitySignalBinding strengthBinding = activitySignal.binding;
            if (strengthBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                strengthBinding = null;
            }
            // The view gets the strength resource, the number and the dbm resource, separated by
            // spaces. str keeps only the number and the unit for saving, e.g. -55 gives "-55 "
            // followed by the dbm text.
            strengthBinding.strengthView.setText(activitySignal.getString(R.string.signalstrengthresult) +" "+ strength  +" "+ activitySignal.getString(R.string.dbm));
            String str = strength + " " + activitySignal.getString(R.string.dbm);
            ActivitySignalBinding qualityBinding = activitySignal.binding;
            if (qualityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                qualityBinding = null;
            }
            // The quality view gets whatever unusedText already holds; this branch does not
            // compute quality.
            qualityBinding.qualityView.setText( activitySignal.unusedText);
            ActivitySignalBinding speedBinding = activitySignal.binding;
            if (speedBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                speedBinding = null;
            }
            // Speed plus the mbps resource, e.g. 72 gives "72 " followed by that text.
            speedBinding.speedView.setText( speed + " " + activitySignal.getString(R.string.mbps));
            ActivitySignalBinding macBinding = activitySignal.binding;
            if (macBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                macBinding = null;
            }
            macBinding.macView.setText( vendor);
            ActivitySignalBinding frequencyBinding = activitySignal.binding;
            if (frequencyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                frequencyBinding = null;
            }
            // stateFlag is formatted with one decimal and a GHz suffix, using the default locale's
            // decimal separator.
            String format = String.format("%.1f GHz", Arrays.copyOf(new Object[]{activitySignal.stateFlag}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            frequencyBinding.frequencyView.setText(format);
            // Each setter is called on getInstance(activitySignal). MAC, speed and frequency are
            // saved by reading back the text just placed in their views, so the stored strings
            // match the screen.
            AppPreferences.Factory companion = AppPreferences.factory;
            companion.getInstance(activitySignal).setDbmSignal(str);
            AppPreferences macPreferences = companion.getInstance(activitySignal);
            ActivitySignalBinding macTextBinding = activitySignal.binding;
            if (macTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                macTextBinding = null;
            }
            macPreferences.setMacAddressSignal( macTextBinding.macView.getText().toString() );
            AppPreferences speedPreferences = companion.getInstance(activitySignal);
            ActivitySignalBinding speedTextBinding = activitySignal.binding;
            if (speedTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                speedTextBinding = null;
            }
            speedPreferences.setSpeedSignal(speedTextBinding.speedView.getText().toString());
            AppPreferences frequencyPreferences = companion.getInstance(activitySignal);
            ActivitySignalBinding frequencyTextBinding = activitySignal.binding;
            if (frequencyTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                frequencyTextBinding = null;
            }
            frequencyPreferences.setFrequencySignal(frequencyTextBinding.frequencyView.getText().toString());
            // SSID and quality are saved straight from activity fields rather than from the views.
            companion.getInstance(activitySignal).setSsidSignal(activitySignal.connectedSsid);
            companion.getInstance(activitySignal).setStrengthSignal(activitySignal.unusedText);
            // The IP update is posted on the main looper and runs three seconds later, after the
            // values above are already shown and saved.
            Handler handler = new Handler(Looper.getMainLooper());
             ipTask = new IpAddressUpdateTask(activitySignal, wifiInfo);
            handler.postDelayed(ipTask, 3000L);
        } else {
            // Not the connected network: with clickId "1", the screen describes a scanned network
            // using the activity's scan fields.
            if (Intrinsics.areEqual(activitySignal.clickId, "1")) {
                Log.d("13245","2:  ");
                try {
                    activitySignal.fetchEnabled = true;
                    // A scan value counts as missing when it is null, empty or the literal text
                    // "null"; the same test is used for level, SSID and frequency.
                    if (Intrinsics.areEqual(activitySignal.scanLevelSignal, "null") || activitySignal.scanLevelSignal == null || Intrinsics.areEqual(activitySignal.scanLevelSignal, "")) {
                        // When the level is missing, quality becomes the unknown string and is
                        // shown and saved, and nothing else in this branch is updated.
                        String string = activitySignal.getString(R.string.unknown);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unknown)");
                        activitySignal.unusedText = string;
                        ActivitySignalBinding unknownBinding = activitySignal.binding;
                        if (unknownBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            unknownBinding = null;
                        }
                        unknownBinding.qualityView.setText( string);
                        AppPreferences.Factory preferencesCompanion = AppPreferences.factory;
                        preferencesCompanion.getInstance(activitySignal).setStrengthSignal(activitySignal.unusedText);
                    } else {
                        // A non-numeric level throws NumberFormatException, which the
                        // NullPointerException handler below does not catch.
                        int parseInt = Integer.parseInt(activitySignal.scanLevelSignal);
                        boolean isExcellent = false;
                        // Bands on the parsed level: -63 to -1 is excellent, -73 to -64 good and
                        // -83 to -74 fine. Anything else is weak, including 0, positive values and
                        // anything below -83; e.g. -70 is good and -90 is weak.
                        if (-63 <= parseInt && parseInt < 0) {
                            isExcellent = true;
                        }
                        if (isExcellent) {
                            String quality = activitySignal.getString(R.string.excellent);
                            Intrinsics.checkNotNullExpressionValue(quality, "getString(R.string.excellent)");
                            activitySignal.unusedText = quality;
                        } else {
                            if (-73 <= parseInt && parseInt < -63) {
                                String quality = activitySignal.getString(R.string.good);
                                Intrinsics.checkNotNullExpressionValue(quality, "getString(R.string.good)");
                                activitySignal.unusedText = quality;
                            } else {
                                if (-83 <= parseInt && parseInt < -73) {
                                    String quality = activitySignal.getString(R.string.fine);
                                    Intrinsics.checkNotNullExpressionValue(quality, "getString(R.string.fine)");
                                    activitySignal.unusedText = quality;
                                } else {
                                    String quality = activitySignal.getString(R.string.weak);
                                    Intrinsics.checkNotNullExpressionValue(quality, "getString(R.string.weak)");
                                    activitySignal.unusedText = quality;
                                }
                            }
                        }
                        // Keeps the chosen band for the empty-string check further down.
                        String qualityText = activitySignal.unusedText;
                        // If the scan SSID is missing, the unknown string is shown and saved in
                        // its place.
                        if (Intrinsics.areEqual(activitySignal.scanSsid, "null") || activitySignal.scanSsid == null || Intrinsics.areEqual(activitySignal.scanSsid, "")) {
                            ActivitySignalBinding ssidBinding = activitySignal.binding;
                            if (ssidBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                ssidBinding = null;
                            }
                            ssidBinding.ssidView.setText( activitySignal.getString(R.string.unknown));
                            AppPreferences ssidPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            ssidPreferences.setSsidSignal(activitySignal.getString(R.string.unknown));
                        } else {
                            ActivitySignalBinding ssidBinding = activitySignal.binding;
                            if (ssidBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                ssidBinding = null;
                            }
                            ssidBinding.ssidView.setText(activitySignal.scanSsid);
                            AppPreferences ssidPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            ssidPreferences.setSsidSignal(activitySignal.scanSsid);
                        }
                        if (Intrinsics.areEqual(activitySignal.scanLevelSignal, "null") || activitySignal.scanLevelSignal == null || Intrinsics.areEqual(activitySignal.scanLevelSignal, "")) {
                            ActivitySignalBinding levelBinding = activitySignal.binding;
                            if (levelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                levelBinding = null;
                            }
                            levelBinding.strengthView.setText( activitySignal.getString(R.string.signal_strenght_0_dbm));
                            AppPreferences levelPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            levelPreferences.setDbmSignal(activitySignal.getString(R.string.signal_strenght_0_dbm));
                        } else {
                            ActivitySignalBinding levelBinding = activitySignal.binding;
                            if (levelBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                levelBinding = null;
                            }
                            // Built the same way as in the connected branch but from the scan
                            // level string, e.g. "-70" gives the strength resource, -70 and the
                            // dbm resource. dbmText keeps only the number and the unit for saving.
                            levelBinding.strengthView.setText(activitySignal.getString(R.string.signalstrengthresult) +" "+ activitySignal.scanLevelSignal +" "+ activitySignal.getString(R.string.dbm));
                            String dbmText = activitySignal.scanLevelSignal + " " + activitySignal.getString(R.string.dbm);
                            AppPreferences levelPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            levelPreferences.setDbmSignal(dbmText);
                        }
                        // An empty band string falls back to unknown, and the saved value is read
                        // back from the view.
                        if (Intrinsics.areEqual(qualityText, "")) {
                            ActivitySignalBinding qualityBinding = activitySignal.binding;
                            if (qualityBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                qualityBinding = null;
                            }
                            qualityBinding.qualityView.setText( activitySignal.getString(R.string.unknown));
                            AppPreferences qualityPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            ActivitySignalBinding qualityTextBinding = activitySignal.binding;
                            if (qualityTextBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                qualityTextBinding = null;
                            }
                            qualityPreferences.setStrengthSignal(qualityTextBinding.qualityView.getText().toString());
                        } else {
                            ActivitySignalBinding qualityBinding = activitySignal.binding;
                            if (qualityBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                qualityBinding = null;
                            }
                            qualityBinding.qualityView.setText( activitySignal.unusedText);
                            AppPreferences qualityPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            qualityPreferences.setStrengthSignal(activitySignal.unusedText);
                        }
                        // A missing frequency is replaced by "0" on the activity itself, so later
                        // readers of scanFrequency see "0" and the view shows 0.0 GHz.
                        if (Intrinsics.areEqual(activitySignal.scanFrequency, "null") || activitySignal.scanFrequency == null || Intrinsics.areEqual(activitySignal.scanFrequency, "")) {
                            activitySignal.scanFrequency = "0";
                            ActivitySignalBinding frequencyBinding = activitySignal.binding;
                            if (frequencyBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                frequencyBinding = null;
                            }
                            String str3 = activitySignal.scanFrequency;
                            String zeroFormat = String.format("%.1f GHz", Arrays.copyOf(new Object[]{Double.valueOf(str3)}, 1));
                            Intrinsics.checkNotNullExpressionValue(zeroFormat, "format(format, *args)");
                            frequencyBinding.frequencyView.setText(zeroFormat);
                            AppPreferences frequencyPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            ActivitySignalBinding frequencyTextBinding = activitySignal.binding;
                            if (frequencyTextBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                frequencyTextBinding = null;
                            }
                            frequencyPreferences.setFrequencySignal(frequencyTextBinding.frequencyView.getText().toString());
                        } else {
                            // The frequency string is parsed as an integer and divided by 1000,
                            // e.g. "2437" gives 2.437, shown as 2.4 GHz, and "5180" shows as 5.2
                            // GHz. A non-integer string throws NumberFormatException.
                            double frequencyGhz = Integer.parseInt(activitySignal.scanFrequency) / 1000.0;
                            ActivitySignalBinding frequencyBinding = activitySignal.binding;
                            if (frequencyBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                frequencyBinding = null;
                            }
                            String frequencyFormat = String.format("%.1f GHz", Arrays.copyOf(new Object[]{Double.valueOf(frequencyGhz)}, 1));
                            Intrinsics.checkNotNullExpressionValue(frequencyFormat, "format(format, *args)");
                            frequencyBinding.frequencyView.setText(frequencyFormat);
                            AppPreferences frequencyPreferences = AppPreferences.Companion.getInstance(activitySignal);
                            ActivitySignalBinding frequencyTextBinding = activitySignal.binding;
                            if (frequencyTextBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                frequencyTextBinding = null;
                            }
                            frequencyPreferences.setFrequencySignal(frequencyTextBinding.frequencyView.getText().toString());
                        }
                        // Speed is not shown in this path and is saved as "-".
                        AppPreferences speedPreferences = AppPreferences.Companion.getInstance(activitySignal);
                        speedPreferences.setSpeedSignal("-");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("13245","3:  ");
                try {
                    // Both ad permission and connectivity must hold, or nothing is scheduled; any
                    // exception from these checks is printed and ignored.
                    if (AdConfig.isAdAllowed(activitySignal) && ActivitySignal.isNetworkConnected(activitySignal, activitySignal)) {
                        // ActionRunnable with code 1 runs on the main looper after two seconds.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activitySignal, 1), 2000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after every branch, so the button gets its listener even when no network data was
        // shown.
        ActivitySignalBinding clickBinding = activitySignal.binding;
        if (clickBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            signalBinding = clickBinding;
        }
        signalBinding.clickButton.setOnClickListener(new ClickListener(activitySignal));
    }

    /**
     * Values are stored as given and checked only in run, where ssidHolder, activity and wifiInfo
     * must be non-null.
     */
    public ConnectedWifiUpdater(
            SsidBox ssidHolder,
            ActivitySignal activity,
            int signalDbm,
            int linkSpeedMbps,
            String channelInfo,
            WifiInfo wifiInfo
    ) {
        this.ssidHolder = ssidHolder;
        this.activity = activity;
        this.signalDbm = signalDbm;
        this.linkSpeedMbps = linkSpeedMbps;
        this.channelInfo = channelInfo;
        this.wifiInfo = wifiInfo;
    }
}
