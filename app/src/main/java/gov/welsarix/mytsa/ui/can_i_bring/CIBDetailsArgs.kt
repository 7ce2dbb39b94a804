/*
 * Carries the item id for the details screen and converts it to and from a Bundle or a
 * SavedStateHandle under the key "itemId". An absent key gives -1 on both read paths.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The arguments that are passed to the CIBDetails fragment.
 */
data class CIBDetailsArgs(val itemId: Int = -1) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("itemId", this.itemId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["itemId"] = this.itemId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CIBDetailsArgs {
      bundle.classLoader = CIBDetailsArgs::class.java.classLoader
      val __itemId : Int
      if (bundle.containsKey("itemId")) {
        __itemId = bundle.getInt("itemId")
      } else {
        __itemId = -1
      }
      return CIBDetailsArgs(__itemId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CIBDetailsArgs {
      val __itemId : Int?
      if (savedStateHandle.contains("itemId")) {
        // A key that is present with a null value is rejected instead of defaulted, unlike an
        // absent key, which gives -1.
        __itemId = savedStateHandle["itemId"]
        if (__itemId == null) {
          throw IllegalArgumentException("Argument \"itemId\" of type integer does not support null values")
        }
      } else {
        __itemId = -1
      }
      return CIBDetailsArgs(__itemId)
    }
  }
}
