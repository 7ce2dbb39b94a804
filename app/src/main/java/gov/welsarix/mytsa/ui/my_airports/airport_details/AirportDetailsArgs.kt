/*
 * Carries the airport short code between navigation destinations, writing and reading it under the
 * key "airportShortCode" in a Bundle or a SavedStateHandle. Both readers treat a missing key as
 * the empty string, the constructor's default, but throw IllegalArgumentException when the key is
 * present with a null value.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AirportDetailsArgs(
  val airportShortCode: String = ""
) : NavArgs {
  fun toBundle(): Bundle = Bundle().apply {
    putString("airportShortCode", this@AirportDetailsArgs.airportShortCode)
  }

  fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
    set("airportShortCode", this@AirportDetailsArgs.airportShortCode)
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AirportDetailsArgs {
      // Gives the bundle this class's loader before any value is read from it.
      bundle.setClassLoader(AirportDetailsArgs::class.java.classLoader)
      val __airportShortCode : String?
      if (bundle.containsKey("airportShortCode")) {
        __airportShortCode = bundle.getString("airportShortCode")
        // Only a key stored with a null value reaches this check; an absent key takes the else
        // branch instead.
        if (__airportShortCode == null) {
          throw IllegalArgumentException("Argument \"airportShortCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        __airportShortCode = ""
      }
      return AirportDetailsArgs(__airportShortCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AirportDetailsArgs {
      val __airportShortCode : String?
      if (savedStateHandle.contains("airportShortCode")) {
        __airportShortCode = savedStateHandle["airportShortCode"]
        if (__airportShortCode == null) {
          throw IllegalArgumentException("Argument \"airportShortCode\" is marked as non-null but was passed a null value")
        }
      } else {
        __airportShortCode = ""
      }
      return AirportDetailsArgs(__airportShortCode)
    }
  }
}
