/*
 * Builds a contact and social media screen. onCreateView inflates the layout, attaches a click
 * listener to each button, image and contact text, and strips the underline from the link spans in
 * the contact texts. Each listener marks on the hosting MainActivity that the user visited an
 * external link and logs an analytics event; the social ones also open an external app or page.
 * The inflated view is kept in containerView and returned by the overridden getView, so lookups
 * through view already work inside onCreateView.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.views.CustomFontTextView

class AskTsaFragment : BaseFragment() {

    /**
     * Holds the inflated root; reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerView: View

    /**
     * Returns containerView instead of the base Fragment's view, which is only set after
     * onCreateView returns, so the findViewById calls below can use view.
     */
    override fun getView(): View {
        return containerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Must come before any use of view, since view reads containerView through getView.
        containerView = inflater.inflate(R.layout.fragment_ask_tsa, container, false)

        // set click listeners for the social media buttons
        view.findViewById<Button>(R.id.item_messenger).setOnClickListener(messengerOnClickListener)
        // The listener properties are initialized when the fragment is constructed, before
        // onCreateView runs, so none of them is still null here; each lambda is passed to
        // setOnClickListener by SAM conversion.
        view.findViewById<Button>(R.id.item_twitter).setOnClickListener(askTsaTwitterOnClickListener)
        view.findViewById<ImageView>(R.id.image_view_facebook).setOnClickListener(facebookOnClickListener)
        view.findViewById<ImageView>(R.id.image_view_twitter).setOnClickListener(tsaTwitterOnClickListener)
        view.findViewById<ImageView>(R.id.image_view_youtube).setOnClickListener(youtubeOnClickListener)
        view.findViewById<ImageView>(R.id.image_view_instagram).setOnClickListener(instagramOnClickListener)
        view.findViewById<ImageView>(R.id.image_view_tsablog).setOnClickListener(tsaBlogOnClickListener)

        // Set the Contact Center Phone Number link
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_contact_center_phone).setText(R.string.ask_tsa_tsa_national_contact_center_phone_number, TextView.BufferType.SPANNABLE)
        // Set the Contact Center email address
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_contact_center_email).setText(R.string.ask_tsa_tsa_national_contact_center_email, TextView.BufferType.SPANNABLE)
        // Set the TSA CARES Phone number
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_cares_phone).setText(R.string.ask_tsa_tsa_cares_phone_number, TextView.BufferType.SPANNABLE)
        // Set the TSA website link
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_website_link).setText(R.string.ask_tsa_tsa_website_link, TextView.BufferType.SPANNABLE)
        // Assign Listeners to the CustomFontTextViews
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_contact_center_phone).setOnClickListener(contactPhoneOnClickListener)
        // Unlike the social listeners, these four only set the visited flag and log an event; they
        // call neither startActivity nor loadApplicationOrBrowser.
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_contact_center_email).setOnClickListener(contactEmailOnClickListener)
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_cares_phone).setOnClickListener(caresPhoneOnClickListener)
        view.findViewById<CustomFontTextView>(R.id.ask_tsa_website_link).setOnClickListener(websiteOnClickListener)
        // The casts rely on the setText calls above using BufferType.SPANNABLE; with a plain
        // buffer the text would not be a Spannable and the cast would throw ClassCastException.
        removeUnderlines(view.findViewById<CustomFontTextView>(R.id.ask_tsa_contact_center_phone).text as Spannable)
        removeUnderlines(view.findViewById<CustomFontTextView>(R.id.ask_tsa_contact_center_email).text as Spannable)
        removeUnderlines(view.findViewById<CustomFontTextView>(R.id.ask_tsa_cares_phone).text as Spannable)
        removeUnderlines(view.findViewById<CustomFontTextView>(R.id.ask_tsa_website_link).text as Spannable)
        // Reset the action bar
        resetActionBarOnFragmentReplace()

        // Returns the same instance that getView hands back.
        return containerView
    }

    // Click listeners for the contact links; they record the visit and send an analytics event
    private val contactPhoneOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_contact_center_phone))
            }

    /**
     * Each listener casts activity to MainActivity, so it throws if the fragment is detached or
     * hosted by another activity type.
     */
    private val contactEmailOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_contact_center_email))
            }

    private val caresPhoneOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_tsa_cares_phone_number))
            }

    private val websiteOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_tsa_gov_website))
            }

    /**
     * The only listener that builds its own ACTION_VIEW intent for a fixed web URL rather than
     * going through loadApplicationOrBrowser.
     */
    private val tsaBlogOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tsa.gov/blog"))
                startActivity(intent)
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_tsablog))
            }

    /**
     * Arguments are a package name, a URI for that app and a web URL; here the app URI and web URL
     * are the same string.
     */
    private val youtubeOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                loadApplicationOrBrowser("com.google.android.youtube", "https://www.youtube.com/tsa", "https://www.youtube.com/tsa")
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_youtube))
            }

    private val instagramOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                loadApplicationOrBrowser("com.instagram.android", "http://instagram.com/_u/tsa", "http://instagram.com/tsa")
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_instagram))
            }

    /**
     * The app URI addresses the account by numeric id, while the fallback web URL uses the account
     * name.
     */
    private val askTsaTwitterOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                loadApplicationOrBrowser("com.twitter.android", "twitter://user?user_id=3292337961", "https://twitter.com/AskTSA")
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_ask_tsa_twitter))
            }

    private val tsaTwitterOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                loadApplicationOrBrowser("com.twitter.android", "twitter://user?user_id=414331122", "https://twitter.com/TSA")
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_tsa_twitter))
            }

    // Opens the page in the Facebook app if it is installed, otherwise in the browser.
    private val facebookOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                loadApplicationOrBrowser("com.facebook.katana", "fb://facewebmodal/f?href=https://www.facebook.com/AskTSA", "https://www.facebook.com/AskTSA")
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_facebook))
            }

    // Opens the messaging link in the app if it is installed, otherwise in the browser.
    private val messengerOnClickListener =
            { v: View ->
                (activity as MainActivity).setUserVisitedSocialMediaLink(true)
                loadApplicationOrBrowser("com.facebook.android", "fb://messaging/1729058744043870", "https://m.me/AskTSA")
                setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_messenger))
            }

    /**
     * Called because onCreate enabled the options menu; clearing it removes any items the activity
     * or other fragments added, so this screen shows none.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu?.clear()
    }

    /**
     * Also run at the end of onCreateView, so the bottom navigation and custom action bar are
     * shown again whenever this view is recreated.
     */
    override fun resetActionBarOnFragmentReplace() {
        showBottomNavigationView()
        val title = getString(R.string.action_bar_ask_tsa)
        // The second argument is the content description read for the title; the meaning of the
        // false flag lies in the base class.
        showCustomActionBar(title, getString(R.string.cd_action_bar_ask_tsa), false)
        sendAccessibilityToActionBar()
    }

    /**
     * Returns this screen's analytics name from a string resource.
     */
    override fun getGoogleAnalyticsIdentifier(): String {
        return getString(R.string.ga_ask_tsa_home)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu would not be called for this fragment and the menu
        // would not be cleared.
        setHasOptionsMenu(true)
    }

    /**
     * Replaces every URLSpan in the given text with one that draws no underline
     * @param pText - The spannable text whose URLSpans are replaced by URLSpanNoUnderline
     */
    private fun removeUnderlines(pText: Spannable) {
        // getSpans returns an array copy, so removing and adding spans in the loop does not change
        // what is iterated and new spans are not visited again. If the resource string holds no
        // link markup, the array is empty and nothing changes.
        val spans = pText.getSpans(0, pText.length, URLSpan::class.java)
        for (span in spans) {
            // Start and end must be read before removeSpan, after which both return -1.
            val start = pText.getSpanStart(span)
            val end = pText.getSpanEnd(span)
            pText.removeSpan(span)
            val url = span.url
            // Puts the replacement on exactly the old range with flags 0; for example, a link over
            // characters 5 to 12 is removed and a URLSpanNoUnderline with the same URL is set on 5
            // to 12.
            pText.setSpan(URLSpanNoUnderline(url), start, end, 0)
        }
    }

    /**
     * Subclass of URLSpan that changes isUnderlineText == false
     * @param pUrl - The url passed from the URLSpan super constructor
     */
    private inner class URLSpanNoUnderline(pUrl: String) : URLSpan(pUrl) {

        /**
         * Runs whenever the link text is drawn.
         */
        override fun updateDrawState(ds: TextPaint) {
            // The superclass sets the link color and turns underlining on.
            super.updateDrawState(ds)
            // Must come after the super call, or the superclass would turn underlining back on.
            ds.isUnderlineText = false
        }
    }
}
