/*
 * Base class for the app's fragments. It sets up the host activity's action bar with a
 * single-title custom view, reports connectivity, opens other apps or system settings, and checks
 * location access. Several members cast activity to MainActivity or BaseAppCompatActivity, so
 * subclasses only work inside those hosts. showCustomActionBar first resets the bar to defaults
 * and then installs a freshly inflated custom view. showCustomActionBarWithHomeButton then adds
 * the up button on top of that.
 */
package gov.welsarix.tsa.mytsa.abstracts

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat

import gov.welsarix.tsa.mytsa.MyTsaApp
import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.views.CustomFontTextView

abstract class BaseFragment : AnalyticsFragment() {

    /**
     * Each subclass must supply its own analytics identifier.
     */
    abstract override fun getGoogleAnalyticsIdentifier(): String

    /**
     * Created lazily by inflate and reused afterwards.
     */
    private var inflater: LayoutInflater? = null

    /**
     * Null while the fragment is detached. A host that is not a MainActivity makes the cast throw.
     */
    protected val actionBarFromMainActivity: ActionBar?
        get() = if (activity != null) (activity as MainActivity).supportActionBar else null

    val isOfflineMode: Boolean
        get() = !isConnected

    /**
     * The non-null cast throws when activity is null, so read this only while attached.
     */
    val isConnected: Boolean
        get() = (activity as BaseAppCompatActivity).isConnected

    /**
     * Restores default options so settings left by a previous fragment do not carry over. It also
     * sets the back arrow, which a later up-enabled display then shows.
     */
    private fun resetActionBar() {
        val actionBar = actionBarFromMainActivity
        if (actionBar != null) {
            actionBar.elevation = 8.0f
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_android)
        }
    }

    fun showCustomActionBarWithHomeButton(title: String, contentDescription: String?, atLocation: Boolean) {
        val actionBar = showCustomActionBar(title, contentDescription, atLocation)
        // setDisplayOptions replaces every flag, so the result shows only the up arrow and the
        // custom view.
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_CUSTOM)
    }

    fun showCustomActionBar(title: String, contentDescription: String?, atLocation: Boolean): ActionBar? {
        resetActionBar()
        val customActionBarView = inflate(R.layout.app_bar_single_text_view)
        val textView = customActionBarView.findViewById<TextView>(R.id.app_bar_main_text_view)
        textView.text = title
        textView.contentDescription = appendHeadingToContentDescription(contentDescription)
        val actionBar = actionBarFromMainActivity
        // Keeping only DISPLAY_SHOW_CUSTOM clears the title and home flags that resetActionBar
        // just enabled.
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setCustomView(customActionBarView)
        // The view is inflated anew on each call, so without atLocation the icon keeps its layout
        // default.
        if (atLocation) {
            val locationIcon = actionBar?.customView?.findViewById<ImageView>(R.id.location_image_view)
            locationIcon?.visibility = View.VISIBLE
        }
        return actionBar
    }

    /**
     * Strips leading and trailing characters at or below ' ' and appends " Title". For example, "
     * Home \n" becomes "Home Title" and null becomes "". A string of only whitespace gives "
     * Title".
     */
    private fun appendHeadingToContentDescription(contentDescription: String?): String {
        contentDescription?.let {
            val builder = StringBuilder()
            // trim whitespace from both ends
            val text: CharSequence = contentDescription
            var startIndex = 0
            var endIndex = text.length - 1
            var startFound = false
            // The scan first moves startIndex forward to the first visible character, then moves
            // endIndex back. For "   ", startIndex reaches 3 and endIndex stays 2, giving an empty
            // subsequence.
            while (startIndex <= endIndex) {
                val index = if (!startFound) startIndex else endIndex
                val match = text[index] <= ' '
                if (!startFound) {
                    if (!match) startFound = true else startIndex += 1
                } else {
                    if (!match) break else endIndex -= 1
                }
            }
            val trimmedContentDescription = text.subSequence(startIndex, endIndex + 1).toString()
            return builder.append(trimmedContentDescription)
                    .append(" Title")
                    .toString()
        }
        return ""
    }

    private fun inflate(id: Int): ViewGroup {
        if (inflater == null) {
            initializeInflater()
        }
        // Inflating with a null parent ignores the root's layout params. If the inflater is still
        // null because activity is null, the cast throws.
        return inflater?.inflate(id, null) as ViewGroup
    }

    private fun initializeInflater() {
        if (inflater == null) {
            inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }

    /**
     * Tries the named app first. If that cannot be resolved, it opens backupUrl in any handler,
     * and shows a toast if that fails too.
     */
    protected fun loadApplicationOrBrowser(packageName: String, url: String, backupUrl: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage(packageName)
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val uri2 = Uri.parse(backupUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri2))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "$packageName not found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    protected fun showBottomNavigationView() {
        (activity as BaseAppCompatActivity).showBottomNavigationView()
    }

    protected fun hideBottomNavigationView() {
        (activity as BaseAppCompatActivity).hideBottomNavigationView()
    }

    /**
     * Hook for subclasses. The default only moves focus to the fragment's root view.
     */
    open fun resetActionBarOnFragmentReplace() {
        view?.requestFocus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Every subclass therefore takes part in options-menu callbacks.
        setHasOptionsMenu(true)
    }

    /**
     * Works only while accessibility is on. It makes the custom title focusable and sends it a
     * focus event so it can be announced. It relies on showCustomActionBar having installed the
     * view with this id.
     */
    fun sendAccessibilityToActionBar() {
        val accessibilityManager = (activity as MainActivity).accessibilityManager
        if (accessibilityManager.isEnabled) {
            actionBarFromMainActivity?.customView?.findViewById<CustomFontTextView>(R.id.app_bar_main_text_view)?.let {
                it.isFocusableInTouchMode = true
                it.isFocusable = true
                it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    // On API 23+ the runtime location permissions are checked; below that the stored preference is used
    fun hasLocationServicesEnabled(): Boolean {
        // A detached fragment yields false. On API 23+, either fine or coarse permission is enough
        // to return true.
        return activity?.applicationContext?.let { context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                true
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                true
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false)
            } else {
                false
            }
        } ?: false
    }

    fun gotoSettings() {
        (activity as MainActivity).setUserVisitedSocialMediaLink(true)
        val settingsIntent =  Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity?.packageName))
        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK launches the settings screen in its own task.
        settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(settingsIntent)
    }
}
