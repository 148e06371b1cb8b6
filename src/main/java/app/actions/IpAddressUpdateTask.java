/*
 * Formats the IP address from wifiInfo and saves the text on the ActivitySignal as ipAddress. It
 * then writes that text into two views of the activity's binding and stores it through the
 * AppPreferences singleton, creating that singleton on first use. Because it sets view text, it is
 * meant to run on the UI thread.
 */
package app.actions;

import android.net.wifi.WifiInfo;
import android.text.format.Formatter;

import com.evretix.wifimaps.wifianalyzer.R;
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySignal;
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences;

import databinding.ActivitySignalBinding;
import kotlin.jvm.internal.Intrinsics;

// Shows the current IP address on the signal screen and stores it in the preferences.
public final class IpAddressUpdateTask implements Runnable
{
	public final ActivitySignal activity;
	public final WifiInfo wifiInfo;

	@Override
	public final void run() {
		final ActivitySignal activity = this.activity;
		final WifiInfo wifiInfo = this.wifiInfo;
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(wifiInfo, "$wifiInfo");
		final String formatIpAddress = Formatter.formatIpAddress(wifiInfo.getIpAddress());
		Intrinsics.checkNotNullExpressionValue(formatIpAddress, "formatIpAddress(wifiInfo.ipAddress)");
		// Stored on the activity first, because both views and the preference below read
		// activity.ipAddress rather than the local string.
		activity.ipAddress = formatIpAddress;
		final ActivitySignalBinding labelBinding = activity.binding;
		if (labelBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// Combines the localized R.string.ip text, one space and the address; the second view
		// below shows the address alone.
		labelBinding.ipLabelText.setText(activity.getString(R.string.ip) + " " + activity.ipAddress);
		final ActivitySignalBinding valueBinding = activity.binding;
		if (valueBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		valueBinding.ipAddressText.setText(activity.ipAddress);
		if (AppPreferences.instance == null) {
			// Lazy setup on first use: the private-mode preferences file named after
			// R.string.app_name is assigned before the singleton is built.
			AppPreferences.preferences = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
			AppPreferences.instance = new AppPreferences();
		}
		final AppPreferences instance = AppPreferences.instance;
		Intrinsics.checkNotNull(instance);
		instance.setIpSignal(activity.ipAddress);
	}

	public IpAddressUpdateTask(final ActivitySignal activity, final WifiInfo wifiInfo)
	{
		this.activity = activity;
		this.wifiInfo = wifiInfo;
	}
}
