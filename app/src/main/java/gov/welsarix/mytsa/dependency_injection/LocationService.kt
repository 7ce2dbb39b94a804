/*
 * Singleton that reads the device's last known location through the fused location provider and
 * turns it into a short place name. Construction sends one lastLocation request when system
 * location is on and an app location permission is granted. The result goes into lastLocation and,
 * if it is not null, is passed to didUpdateLocations. getLastLocationPlacemark reads that stored
 * value, so it returns null until a request has succeeded with a fix.
 */
package gov.welsarix.mytsa.dependency_injection

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import java.io.IOException
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationService @Inject constructor(private val application: Application) {
    /**
     * The success listener reads this when the result arrives, so a callback assigned before then
     * is called, while one assigned later only finds lastLocation.
     */
    var didUpdateLocations: ((Location) -> Unit)? = null
    var lastLocation: Location? = null
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices
        .getFusedLocationProviderClient(application.applicationContext)

    init {
        startUpdatingLocation()
    }

    fun isLocationEnabled(): Boolean {
        val locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * True when either the fine or the coarse location permission is granted.
     */
    fun isAppLocationEnabled(): Boolean {
        return ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Each call sends one request for the cached fix rather than starting continuous updates. The
     * call does nothing if location is off or permission is missing.
     */
    fun startUpdatingLocation() {
        if (isLocationEnabled() && isAppLocationEnabled()) {
            // The cached location can be null on success (no fix yet); then no update is reported.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
                if (location != null) didUpdateLocations?.let { it(location)}
            }
        }
    }

    fun getLastLocationPlacemark(): String? {
        var placemark: String? = null
        lastLocation?.let {
            val geocoder = Geocoder(application.applicationContext, Locale.getDefault())
            try {
                // Asks for at most one address. The call blocks while it resolves.
                val addresses: List<Address>? = geocoder.getFromLocation(
                    it.latitude,
                    it.longitude,
                    1)
                addresses?.let {
                    if (addresses.isNotEmpty()) {
                        var address = addresses.firstOrNull()
                        address?.let {
                            // For example, locality Springfield and adminArea Illinois give
                            // "Springfield, Illinois". A null part is written as the text null.
                            placemark = "${address.locality}, ${address.adminArea}"
                        }
                    }
                }
            } catch (e: IOException) {
                // Catch network or other I/O problems.
            }
        }
        return placemark
    }
}
