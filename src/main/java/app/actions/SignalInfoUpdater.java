/*
 * Fills the signal screen with one snapshot of WiFi details and saves them to AppPreferences. run
 * strips the quotes from the SSID held in the shared box and writes the cleaned value back. It
 * then sets the screen's text views from the constructor values and two of the activity's fields,
 * marks fetchEnabled, and stores each value in preferences. Several stored values are read back
 * from the text views just set, so the view updates must come first.
 */
package app.actions;

import android.widget.TextView;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import java.util.Arrays;

import databinding.ActivitySignalBinding;
import refs.SsidBox;
import kotlin.jvm.internal.Intrinsics;

public final class SignalInfoUpdater implements Runnable {
    public final ActivitySignal activity;
    public final String ipAddress;
    public final int signalStrength;
    public final int linkSpeed;
    public final String channel;

    public SignalInfoUpdater(SsidBox ssidHolder, ActivitySignal activity, String ipAddress,
                             int signalStrength, int linkSpeed, String channel) {
        this.ssidHolder = ssidHolder;
        this.activity = activity;
        this.ipAddress = ipAddress;
        this.signalStrength = signalStrength;
        this.linkSpeed = linkSpeed;
        this.channel = channel;
    }

    /**
     * Shared mutable box: run replaces its ssid with the unquoted text, so anyone else holding the
     * box sees the cleaned value afterwards.
     */
    public final SsidBox ssidHolder;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(ssidHolder, "$ssid");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Object ssid = ssidHolder.ssid;
            // Throws before anything changes if the box's ssid is null; a non-String value fails
            // at the cast below.
            Intrinsics.checkNotNullExpressionValue(ssid, "ssid");
            // Strip the quotes the system wraps around the SSID
            String cleanSsid = ((String) ssid).replace("\"", "");
            ssidHolder.ssid = cleanSsid;
            // Every binding read below repeats this check and throws
            // UninitializedPropertyAccessException if the activity has not set its binding.
            ActivitySignalBinding activitySignalBinding = activity.binding;
            if (activitySignalBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activitySignalBinding.ssidView.setText(cleanSsid);
            ActivitySignalBinding activitySignalBinding2 = activity.binding;
            if (activitySignalBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activitySignalBinding2.ipLabelText.setText(activity.getString(R.string.ip) + " " + ipAddress);
            ActivitySignalBinding activitySignalBinding3 = activity.binding;
            if (activitySignalBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // With signalStrength -60, this reads the strength label, then -60, then the dbm unit
            // string, each separated by a space.
            activitySignalBinding3.strengthView.setText(activity.getString(R.string.signalstrengthresult) + " " + signalStrength + " " + activity.getString(R.string.dbm));
            // Same number and unit without the label, built only for saving to preferences below.
            String dbmSignal = signalStrength + " " + activity.getString(R.string.dbm);
            ActivitySignalBinding activitySignalBinding4 = activity.binding;
            if (activitySignalBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The quality view shows the activity's unusedText, the same value later saved as the
            // strength preference.
            activitySignalBinding4.qualityView.setText(activity.unusedText);
            ActivitySignalBinding activitySignalBinding5 = activity.binding;
            if (activitySignalBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activitySignalBinding5.speedView.setText(linkSpeed + " " + activity.getString(R.string.mbps));
            ActivitySignalBinding activitySignalBinding6 = activity.binding;
            if (activitySignalBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activitySignalBinding6.ipAddressText.setText(ipAddress);
            ActivitySignalBinding activitySignalBinding7 = activity.binding;
            if (activitySignalBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The channel argument is shown in macView, and that text is what gets saved as the
            // MAC preference below.
            activitySignalBinding7.macView.setText(channel);
            ActivitySignalBinding activitySignalBinding8 = activity.binding;
            if (activitySignalBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = activitySignalBinding8.frequencyView;
            // Formats to one decimal place: a stateFlag of 5.18 gives 5.2 GHz. String.format
            // without a locale uses the default locale, so the decimal separator may be a comma.
            String format = String.format("%.1f GHz", Arrays.copyOf(new Object[]{activity.stateFlag}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format);
            activity.fetchEnabled = true;
            AppPreferences.Factory factory = AppPreferences.factory;
            // Each preference write fetches the instance from the factory again. The MAC, speed
            // and frequency values come from the views' current text, so they match what the
            // screen shows.
            factory.getInstance(activity).setDbmSignal(dbmSignal);
            AppPreferences instance = factory.getInstance(activity);
            ActivitySignalBinding activitySignalBinding9 = activity.binding;
            if (activitySignalBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            instance.setMacAddressSignal(activitySignalBinding9.macView.getText().toString());
            factory.getInstance(activity).setStrengthSignal(activity.unusedText);
            AppPreferences instance2 = factory.getInstance(activity);
            ActivitySignalBinding activitySignalBinding10 = activity.binding;
            if (activitySignalBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            instance2.setSpeedSignal(activitySignalBinding10.speedView.getText().toString());
            AppPreferences instance3 = factory.getInstance(activity);
            ActivitySignalBinding activitySignalBinding11 = activity.binding;
            if (activitySignalBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            instance3.setFrequencySignal(activitySignalBinding11.frequencyView.getText().toString());
            // Saves the cleaned SSID written back to the box above, not the quoted original.
            factory.getInstance(activity).setSsidSignal((String) ssidHolder.ssid);
            factory.getInstance(activity).setIpSignal(ipAddress);
        }
        catch (NumberFormatException e) {
            // Only NumberFormatException is caught and printed. Any other exception, such as the
            // uninitialized-binding one, leaves run, and the views or preferences already updated
            // keep their new values.
            e.printStackTrace();
        }
    }
}
