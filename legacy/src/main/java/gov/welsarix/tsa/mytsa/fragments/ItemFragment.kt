/*
 * Shows the result of an item search: the item named by the "name" argument is looked up in
 * ItemCache, and the layout switches between a found section and a not-found section. When the
 * item is found, the screen shows its name, an HTML description with tappable links, and the
 * carry-on and checked-bag status text and icons from ItemHelper. When it is not found, the screen
 * shows the searched name, a fixed message and two social media buttons. Because getView returns
 * containerView, every view lookup in onCreateView works only after the inflate on its first line.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.cache.ItemCache
import gov.welsarix.tsa.mytsa.helpers.ItemHelper
import gov.welsarix.tsa.mytsa.models.Item
import gov.welsarix.tsa.mytsa.views.CustomFontTextView

class ItemFragment : BaseFragment() {

    companion object {
        const val TAG = "ItemFragment"
    }

    /**
     * Set in onCreateView and returned by getView, so reading `view` before that inflate throws
     * because the lateinit is still unset.
     */
    lateinit private var containerView: View
    private var item: Item? = null
    /**
     * Kept so the not-found branch can still show what was searched for; it is null when the
     * arguments hold no "name".
     */
    private var searchedItemName: String? = null

    override fun getView(): View {
        return containerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_item, container, false)

        resetActionBarOnFragmentReplace()

        //parse the bundle and show the item
        searchedItemName = arguments?.getString("name")
        item = ItemCache.getInstance().get(searchedItemName)
        // Each branch makes exactly one of the found and not-found sections visible, and shows the
        // social media container only together with the not-found section.
        if (item != null) {
            view.findViewById<LinearLayout>(R.id.item_found_layout).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.item_not_found_layout).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.item_social_media_container).visibility = View.GONE

            view.findViewById<CustomFontTextView>(R.id.item_name_text_view).text = item?.name

            // From API 24 (N) the overload with flags is used in legacy mode; older releases only
            // have the one-argument form.
            view.findViewById<CustomFontTextView>(R.id.item_description_text_view).text = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) Html.fromHtml(item?.description, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(item?.description)
            // Without LinkMovementMethod, the links in the HTML description would render but would
            // not respond to taps.
            view.findViewById<CustomFontTextView>(R.id.item_description_text_view).movementMethod = LinkMovementMethod.getInstance()

            // item was checked non-null above; the status text is resolved through the application
            // context.
            view.findViewById<CustomFontTextView>(R.id.carry_on_bags_status).text = ItemHelper.getStatusValue(activity!!.applicationContext, item!!.carryOnBagsStatus)
            view.findViewById<CustomFontTextView>(R.id.checked_bags_status).text = ItemHelper.getStatusValue(activity!!.applicationContext, item!!.checkedBagsStatus)
            view.findViewById<ImageView>(R.id.carry_on_bags_icon).setImageResource(ItemHelper.getDrawableId(item?.carryOnBagsStatus))
            view.findViewById<ImageView>(R.id.checked_bags_icon).setImageResource(ItemHelper.getDrawableId(item?.checkedBagsStatus))
        } else {
            view.findViewById<LinearLayout>(R.id.item_found_layout).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.item_not_found_layout).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.item_social_media_container).visibility = View.VISIBLE

            view.findViewById<CustomFontTextView>(R.id.item_name_text_view).text = searchedItemName
            view.findViewById<CustomFontTextView>(R.id.item_description_text_view).text = getString(R.string.cib_item_not_found_description)

            // The listeners are (View) -> Unit properties passed here by SAM conversion; as
            // property initializers they are already set when onCreateView runs, even though they
            // are declared further down.
            view.findViewById<Button>(R.id.item_messenger).setOnClickListener(messengerOnClickListener)
            view.findViewById<Button>(R.id.item_twitter).setOnClickListener(tsaTwitterOnClickListener)
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing the menu here leaves this screen with no action items.
        menu?.clear()
    }

    override fun resetActionBarOnFragmentReplace() {
        val title = getString(R.string.action_bar_can_i_bring)
        showCustomActionBarWithHomeButton(title, getString(R.string.action_bar_can_i_bring), false)

        actionBarFromMainActivity?.elevation = 0.0F
        hideBottomNavigationView()
        sendAccessibilityToActionBar()
    }

    override fun getGoogleAnalyticsIdentifier(): String {
        return getString(R.string.ga_can_i_bring_search_result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hide the soft keyboard
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Each social listener first flags the visit on MainActivity, then opens the link and records
     * an analytics event whose label names the destination.
     */
    private val messengerOnClickListener: (View) -> Unit = { _ ->
        (activity as MainActivity).setUserVisitedSocialMediaLink(true)
        //try messenger app then open facebook page in browser
        loadApplicationOrBrowser("com.facebook.android", "fb://messaging/0000000000000000", "https://m.me/ExampleHelpDesk")
        setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, this.getString(R.string.ga_labels_messenger))
    }

    /**
     * Follows the same order as the messenger listener, with the Twitter package, deep link and
     * label.
     */
    private val tsaTwitterOnClickListener: (View) -> Unit = { _ ->
        (activity as MainActivity).setUserVisitedSocialMediaLink(true)
        //try twitter app then open twitter page in browser
        loadApplicationOrBrowser("com.twitter.android", "twitter://user?user_id=000000000", "https://twitter.com/ExampleAgency")
        setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, this.getString(R.string.ga_labels_tsa_twitter))
    }
}
