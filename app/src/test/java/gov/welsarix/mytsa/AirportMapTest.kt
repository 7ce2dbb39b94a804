/*
 * Checks the airports map against the stub data. It favourites IAD through the search screen
 * first, because the map reads favourites only when it opens. It then checks that there is one
 * marker per airport, that only IAD has the favourite icon, the location layer, and the camera's
 * starting target. Tapping a marker opens a card that leads to details, and picking a search
 * result recentres the camera and closes the search list.
 */
package gov.welsarix.mytsa

import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AirportMapTest : TabsTest() {
    /**
     * getMapAsync delivers the map through a callback, so the device is settled before it is read.
     * The `!!` fails the test if the callback never ran.
     */
    private fun map(): GoogleMap {
        var map: GoogleMap? = null
        (device.find("my_airport_mapview") as MapView).getMapAsync { map = it }
        device.settle()
        return map!!
    }

    @Test
    fun showsOneMarkerPerAirportFavouritesMarkedOpensDetailsAndSearchCentresTheMap() {
        startOnTabs()
        device.exec("tab navigation_my_airports")
        device.exec("tap menu_search")
        device.exec("type search_src_text dulles")
        device.exec("tap small_airport_card_favorite")
        device.exec("tap menu_close_search")
        assertTrue(waitUntil { read { db.airportDao().getAirportByShortCode("IAD") }.isFavorite })
        // The map reads the favourites once, when it opens: first they show on the tab.
        assertTrue(waitUntil { texts("airport_short_code", "favorite_airports_view") == listOf("IAD") })

        device.exec("tap menu_map")
        assertTrue(waitUntil { device.find("my_airport_mapview") != null })
        val mapView = device.find("my_airport_mapview") as MapView
        // Markers are found as TextView children of the MapView, each labelled with an airport
        // code.
        val markers = (0 until mapView.childCount).map { mapView.getChildAt(it) }.filterIsInstance<TextView>()
        assertEquals(listOf("ATL", "BWI", "DCA", "HGR", "IAD", "JFK", "LAX", "PHX"), markers.map { it.text.toString() }.sorted())
        val favourite = ResourcesCompat.getDrawable(app.resources, R.drawable.map_favorite, null)!!.toBitmap()
        // Index 1 of compoundDrawables is the top drawable. A marker counts as a favourite when
        // that bitmap matches the map_favorite bitmap pixel for pixel.
        assertEquals(listOf("IAD"), markers.filter { (it.compoundDrawables[1] as BitmapDrawable).bitmap.sameAs(favourite) }.map { it.text })
        assertTrue(map().isMyLocationEnabled)
        // The camera starts at this fixed target, not at an airport from the list.
        assertEquals(listOf(39.18, -76.67), map().cameraPosition.target.run { listOf(latitude, longitude) })

        device.exec("tap JFK")
        assertEquals(listOf("JFK", "John F. Kennedy International Airport"), texts("map_airport_full_name") + texts("map_airport_location"))
        device.exec("tap map_airport_full_name")
        assertTrue(waitUntil { texts("ad_title") == listOf("JFK") })

        device.exec("back")
        device.exec("tap airport_map_menu_search")
        device.exec("type search_src_text phoenix")
        device.exec("tap small_airport_card")
        // Choosing PHX from the search moves the camera to that airport's stored coordinates and
        // removes the search list from the screen.
        assertEquals(listOf(33.4342, -112.0116), map().cameraPosition.target.run { listOf(latitude, longitude) })
        assertTrue(device.find("all_airports_container") == null)
    }
}
