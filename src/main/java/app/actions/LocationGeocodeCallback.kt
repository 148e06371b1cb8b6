/*
 * Turns a location fix into a readable address for the speed screen. It takes the newest location
 * of the result and reverse-geocodes it to at most one address. It then shows the first address
 * line on the location label and saves the same text under LocationName in shared preferences.
 * SpeedTestRunnable requests these results on the main looper, which the direct view update here
 * relies on.
 */
package app.actions

import android.location.Address
import android.location.Geocoder
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.evretix.wifimaps.wifianalyzer.R
import com.evretix.wifimaps.wifianalyzer.activities.ActivitySpeed
import com.evretix.wifimaps.wifianalyzer.utils.AppPreferences
import java.io.IOException
import java.util.Locale

class LocationGeocodeCallback(val activity: ActivitySpeed) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // Process the updated location
        val locations = result.locations
        // An empty or null location list leaves the screen and preferences untouched.
        val lastLocation = if (locations.isNullOrEmpty()) null else locations.last()
        lastLocation?.let { loc ->
            val context = activity
            val latitude = loc.latitude
            val longitude = loc.longitude
            var city: String? = null
            val geocoder = Geocoder(context, Locale.getDefault())
            var addresses: List<Address>
            try {
                // A null result throws at the !!; that error, like a geocoder IOException, is only
                // logged by the catches below.
                addresses = geocoder.getFromLocation(latitude, longitude, 1)!!
                if (addresses.isNotEmpty()) {
                    val address: Address = addresses[0]
                    city = address.getAddressLine(0)
                    activity.binding.locationText.text = activity.getString(R.string.location) + " " + city

                    // Preferences are opened on first use so that the !! below finds them set.
                    if (AppPreferences.instance == null) {
                        AppPreferences.preferences =
                            context.getSharedPreferences(
                                context.getString(R.string.app_name),
                                0
                            )
                        AppPreferences.instance = AppPreferences()
                    }
                    val isImLl = context.getString(R.string.location) + " " + city
                    // Save settings
                    AppPreferences.preferences!!.edit()
                        .putString("LocationName", isImLl)
                        .apply()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
