/*
 * Note is a Parcelable holding an id, a title and a description. CREATOR must read the fields in
 * exactly the order that writeToParcel writes them: a long, then two strings.
 */
package gov.welsarix.tsa.mytsa.models

import android.os.Parcel
import android.os.Parcelable

data class Note(
  val id: Long,
  val title: String,
  val description: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    parcel.writeString(title)
    parcel.writeString(description)
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Note> = object : Parcelable.Creator<Note> {
      // The !! assertions hold because writeToParcel is only given a non-null title and
      // description.
      override fun createFromParcel(parcel: Parcel): Note = Note(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!
      )

      override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
    }
  }
}
