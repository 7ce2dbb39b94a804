/*
 * Airport holds one airport's identity, location and checkpoint settings, and stays
 * Java-serializable even though latLng cannot be. Because latLng is transient, writeObject appends
 * latitude and then longitude after the default fields, and readObject reads them back in that
 * same order to rebuild it.
 */
package gov.welsarix.tsa.mytsa.models

import com.google.android.gms.maps.model.LatLng

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class Airport(
  val name: String = "",
  val city: String = "",
  val state: String = "",
  @Transient
  var latLng: LatLng = LatLng(0.0, 0.0),
  val shortcode: String = "",
  val precheck: Boolean = true,
  val airline: String = "",
  val dst: Boolean = true,
  val utc: Int = 0,
  val notificationRadius: Float = 0.5f,
  val checkpointDistance: Float = 0.5f
) : Serializable {

  // Radius is stored as miles. Convert into meters
  val notificationRadiusInMeters: Float
    get() = notificationRadius * 1609.34f

  // LatLng is not serializable, so its coordinates are written by hand
  @Throws(IOException::class)
  private fun writeObject(outputStream: ObjectOutputStream) {
    outputStream.defaultWriteObject()
    outputStream.writeDouble(latLng.latitude)
    outputStream.writeDouble(latLng.longitude)
  }

  @Throws(ClassNotFoundException::class, IOException::class)
  private fun readObject(objectInputStream: ObjectInputStream) {
    objectInputStream.defaultReadObject()
    // Kotlin evaluates the arguments left to right, so latitude is read first, which matches the
    // write order.
    latLng = LatLng(objectInputStream.readDouble(), objectInputStream.readDouble())
  }
}
