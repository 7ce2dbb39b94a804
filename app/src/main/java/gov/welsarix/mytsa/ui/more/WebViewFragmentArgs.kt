/*
 * Carries the fragment's two string arguments both ways. toBundle and toSavedStateHandle write
 * them under fixed keys, and fromBundle and fromSavedStateHandle read them back and throw
 * IllegalArgumentException when either value is missing or null. title is checked before url, so
 * when both are missing the error names title.
 */
package gov.welsarix.mytsa.ui.more

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The arguments that are passed to the WebViewFragment: the page heading and its address.
 */
data class WebViewFragmentArgs(val title: String, val url: String) : NavArgs {
  /**
   * The bundle keys "title" and "url" must match the keys read back in fromBundle and
   * fromSavedStateHandle.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("url", this.url)
    return result
  }

  /**
   * Uses the same keys as toBundle, so a handle built here reads back through
   * fromSavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["title"] = this.title
    result["url"] = this.url
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
      bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
      // Both arguments have no default, so a missing or null value is rejected.
      val __title : String?
      if (bundle.containsKey("title")) {
        // containsKey is checked first because getString returns null both for a missing key and
        // for a stored null. That split gives the two different messages, and a value of another
        // type under this key also comes back as null.
        __title = bundle.getString("title")
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__title, __url)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        // The containsKey check separates a missing key from a stored null here as well. A stored
        // value that is not a String fails with a cast error and not with either message.
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __url : String?
      if (savedStateHandle.contains("url")) {
        __url = savedStateHandle["url"]
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragmentArgs(__title, __url)
    }
  }
}
