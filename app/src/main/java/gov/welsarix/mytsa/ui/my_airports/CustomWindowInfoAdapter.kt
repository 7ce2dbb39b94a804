/*
 * Supplies Google Maps with a custom info window, filling one layout, inflated once, with the
 * marker's title and snippet. Both callbacks return that same view, so every marker shares it.
 */
package gov.welsarix.mytsa.ui.my_airports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import gov.welsarix.mytsa.R

class CustomWindowInfoAdapter(private val mContext: Context) : GoogleMap.InfoWindowAdapter {

    private val mWindow: View =
        LayoutInflater.from(mContext).inflate(R.layout.custom_info_window_view, null)

    override fun getInfoWindow(marker: Marker): View {
        setUpWindowInfoView(marker, mWindow)
        return mWindow
    }

    override fun getInfoContents(marker: Marker): View {
        setUpWindowInfoView(marker, mWindow)
        return mWindow
    }

    fun setUpWindowInfoView(marker: Marker, view: View) {

        val title = marker.title
        val titleUi = view.findViewById<TextView>(R.id.map_airport_full_name)
        // An empty string skips the update, so the view keeps whatever text it last held. A null
        // title is not equal to "" and is assigned.
        if (title != "") {
            titleUi.text = title
        }

        val snnipet = marker.snippet
        val snnipetUi = view.findViewById<TextView>(R.id.map_airport_location)
        if (snnipet != "") {
            snnipetUi.text = snnipet
        }
    }
}
