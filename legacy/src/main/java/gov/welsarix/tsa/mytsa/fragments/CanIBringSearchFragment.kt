/*
 * Runs a search screen for items. Text typed into one field filters the cached item list live, and
 * an empty field shows the saved search history instead. Submitting with Done or Enter, or tapping
 * a list row, counts name or keyword matches in the item cache. It then routes through the main
 * activity either to a multiple-results fragment or to a single item fragment, passing the term
 * under the "name" argument. The view lookups in every listener rely on containerView, so
 * onCreateView must run before any of them.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.adapters.CanIBringSearchAdapter
import gov.welsarix.tsa.mytsa.cache.ItemCache
import gov.welsarix.tsa.mytsa.helpers.CanIBringSearchHistoryHelper
import gov.welsarix.tsa.mytsa.helpers.KeyboardHelper
import gov.welsarix.tsa.mytsa.models.Item
import gov.welsarix.tsa.mytsa.views.CustomFontTextView

class CanIBringSearchFragment : BaseFragment() {

    companion object {
        const val TAG = "CanIBringSearchFragment"
    }

    private lateinit var containerView: View
    /**
     * Snapshot of the cache's list taken in onCreateView; the text watcher and searchText filter
     * this copy, while the editor action and row click read the cache again.
     */
    private var itemList: List<Item> = ArrayList()
    private var inputMethodManager: InputMethodManager? = null

    /**
     * Returns the inflated root so that calls to view inside onCreateView already find the layout;
     * reading it before inflation throws, because containerView is lateinit.
     */
    override fun getView(): View {
        return containerView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        containerView = inflater.inflate(R.layout.fragment_can_i_bring_search, container, false)

        val itemCache = ItemCache.getInstance()
        itemList = itemCache.itemList

        // Must follow the inflation above, since setupItemSearch looks up child views through
        // view.
        setupItemSearch()

        view.findViewById<EditText>(R.id.item_text_view).addTextChangedListener(textWatcher)
        view.findViewById<EditText>(R.id.item_text_view).requestFocus()

        inputMethodManager = activity!!.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the soft keyboard alongside the focus request on the search field.
        inputMethodManager?.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT)
        resetActionBarOnFragmentReplace()

        view.findViewById<Button>(R.id.messenger_button).setOnClickListener {
            (activity as MainActivity).setUserVisitedSocialMediaLink(true)
            // Passes a package name, an app link and a web address, so the external page can open
            // in its app or in a browser.
            loadApplicationOrBrowser("com.facebook.android", "fb://messaging/0000000000000000", "https://m.me/SampleHelpAccount")
            setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_ask_tsa_twitter))
        }

        view.findViewById<Button>(R.id.twitter_button).setOnClickListener {
            (activity as MainActivity).setUserVisitedSocialMediaLink(true)
            loadApplicationOrBrowser("com.twitter.android", "twitter://user?user_id=0000000000", "https://twitter.com/SampleHelpAccount")
            setEvent(R.string.ga_category_ask_tsa, R.string.ga_actions_route_to_external_site, getString(R.string.ga_labels_ask_tsa_twitter))
        }

        return containerView
    }

    private fun setupItemSearch() {
        view.findViewById<EditText>(R.id.item_text_view).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Submits on the Done action, or on Enter only at key-down, so the key-up of the
                // same press is not handled; a null event leaves only the action id to decide.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    // Blank input, after trimming spaces and control characters, falls through to
                    // return false, leaving the action to default handling.
                    if (v?.text.toString().trim { it <= ' ' } != "") {
                        val currentText = view.findViewById<EditText>(R.id.item_text_view).text
                                .toString().toLowerCase()

                        val itemCache = ItemCache.getInstance()

                        // Counts lowercase substring hits in name or keywords; typing "knife" with
                        // cache items "Knife" and "Pocket knife" gives 2.
                        var results = 0
                        itemCache.itemList.forEach { item ->
                            if (item.name.toLowerCase().contains(currentText) || item.keywords.toLowerCase().contains(currentText)) {
                                results++
                            }
                        }
                        // More than one hit opens the multiple-results list; the text is saved to
                        // history and passed as typed, not lowercased.
                        if (results > 1) {
                            // Add the item to the search history
                            val canIBringSearchHistoryHelper = CanIBringSearchHistoryHelper.getInstance()
                            canIBringSearchHistoryHelper.add(v?.text.toString())

                            // Open the search multiple items fragment
                            val toRoute = ItemMultipleResultsFragment()
                            val arguments = Bundle()
                            arguments.putString("name", v?.text.toString())
                            toRoute.arguments = arguments
                            (activity as MainActivity).replaceFragment(toRoute)
                        } else {
                            // Zero or one hit goes to searchText, which looks only for an exact,
                            // case-insensitive name match.
                            searchText(v?.text!!)
                        }

                        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
                        // Returning true consumes the action once the keyboard is hidden.
                        return true
                    }
                }
                return false
            }
        })

        // The list starts with the search history, so the recent-searches heading is shown and the
        // results heading hidden.
        val canIBringSearchAdapter = CanIBringSearchAdapter(activity!!.applicationContext, CanIBringSearchHistoryHelper.getInstance().itemHistoryAsList)
        view.findViewById<ListView>(R.id.item_search_list_view).adapter = canIBringSearchAdapter
        view.findViewById<CustomFontTextView>(R.id.recent_searches_text_view).visibility = View.VISIBLE
        view.findViewById<CustomFontTextView>(R.id.search_result_text_view).visibility = View.GONE
        view.findViewById<ListView>(R.id.item_search_list_view).onItemClickListener = onItemClickListener
    }

    private fun searchText(text: CharSequence) {
        // Writing the text back fires the text watcher, which refreshes the list before routing.
        view.findViewById<EditText>(R.id.item_text_view).setText(text)

        if (text.toString().trim { it <= ' ' }.isEmpty()) {
            return
        }
        var item: Item?
        val currentText = view.findViewById<EditText>(R.id.item_text_view).text.toString().toLowerCase()
        // Example: "knife" matches the item named "Knife", so its stored spelling "Knife" is
        // passed on.
        item = itemList.firstOrNull { item -> item.name.toLowerCase() == currentText }
        val toRoute = ItemFragment()
        val arguments: Bundle
        if (item != null) {
            arguments = Bundle()
            arguments.putString("name", item.name)
        } else { // No item matches the search text
            arguments = Bundle()
            arguments.putString("name", currentText)
            // With no match, Int.MIN_VALUE is set for both status and category alongside the
            // lowercased text.
            arguments.putInt("statusId", Int.MIN_VALUE)
            arguments.putInt("categoryId", Int.MIN_VALUE)
            // Only unmatched text is saved to history here, in lowercase.
            CanIBringSearchHistoryHelper.getInstance().add(currentText)
        }
        toRoute.arguments = arguments
        (activity as MainActivity).replaceFragment(toRoute)

        // The event label is whatever went into "name": the item's own name or the lowercased
        // search text.
        setEvent(R.string.ga_category_can_i_bring, R.string.ga_actions_can_i_bring_search_item,
                arguments.getString("name"))
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Reads the field rather than s; sorted() orders the matches by Item's own comparison.
        override fun afterTextChanged(s: Editable) {
            val currentText = view.findViewById<EditText>(R.id.item_text_view).text.toString().toLowerCase()
            if (currentText != "") {
                val matchingItems = itemList.filter {
                    it.name.toLowerCase().contains(currentText) || it.keywords.toLowerCase().contains(currentText)
                }.sorted()

                val canIBringSearchAdapter = CanIBringSearchAdapter(activity!!.applicationContext, matchingItems)
                view.findViewById<ListView>(R.id.item_search_list_view).adapter = canIBringSearchAdapter
                view.findViewById<CustomFontTextView>(R.id.recent_searches_text_view).visibility = View.GONE
                view.findViewById<CustomFontTextView>(R.id.search_result_text_view).visibility = View.VISIBLE

                if (matchingItems.isEmpty()) {
                    // The empty-result panel shows only when the filter finds nothing, and is left
                    // as last set when the field is cleared.
                    view.findViewById<LinearLayout>(R.id.empty_result_container).visibility = View.VISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.empty_result_container).visibility = View.GONE
                }
            } else {
                // An empty field swaps back to the history list and restores the recent-searches
                // heading.
                val canIBringSearchAdapter = CanIBringSearchAdapter(activity!!.applicationContext, CanIBringSearchHistoryHelper.getInstance().itemHistoryAsList)
                view.findViewById<ListView>(R.id.item_search_list_view).adapter = canIBringSearchAdapter
                view.findViewById<CustomFontTextView>(R.id.recent_searches_text_view).visibility = View.VISIBLE
                view.findViewById<CustomFontTextView>(R.id.search_result_text_view).visibility = View.GONE
            }
        }
    }
    private val onItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
            // Rows in both the history and the result adapters are cast to Item, so either list
            // can be tapped.
            val item = view.findViewById<ListView>(R.id.item_search_list_view).adapter.getItem(position) as Item
            val toShowItem = item.name

            // A name not in the cache is treated as a search term
            if (ItemCache.getInstance()[toShowItem] == null) {
                // A tapped name the cache does not know, such as a saved search term, is matched
                // as a substring against names and keywords.
                val itemNameToSearch = toShowItem.toLowerCase()
                var results = 0
                ItemCache.getInstance().itemList.forEach { item ->
                    if (item.name.toLowerCase().contains(itemNameToSearch) ||
                            item.keywords.toLowerCase().contains(itemNameToSearch)) {
                        results++
                    }
                }
                // Any hit opens the multiple-results list and returns early. With no hit, the code
                // falls through and opens the item fragment with that name anyway.
                if (results > 0) {
                    // Add the item to the search history
                    val canIBringSearchHistoryHelper = CanIBringSearchHistoryHelper.getInstance()
                    canIBringSearchHistoryHelper.add(toShowItem)

                    // Open the search multiple items fragment
                    val toRoute = ItemMultipleResultsFragment()
                    val arguments = Bundle()
                    arguments.putString("name", toShowItem)
                    toRoute.arguments = arguments
                    (activity as MainActivity).replaceFragment(toRoute)
                    hideKeyboard()
                    return
                }
            }
            // Open the item fragment
            val toRoute = ItemFragment()
            val arguments = Bundle()
            arguments.putString("name", toShowItem)

            // Add the item to the search history
            val canIBringSearchHistoryHelper = CanIBringSearchHistoryHelper.getInstance()
            // The tapped name is added to history on this path as well as on the multiple-results
            // path.
            canIBringSearchHistoryHelper.add(toShowItem)

            toRoute.arguments = arguments
            hideKeyboard()
            (activity as MainActivity).replaceFragment(toRoute)
            setEvent(R.string.ga_category_can_i_bring, R.string.ga_actions_can_i_bring_search_item, toShowItem)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clears every menu item so this screen shows no options.
        menu?.clear()
    }

    override fun resetActionBarOnFragmentReplace() {
        val fragmentTitle = getString(R.string.cib_when_i_fly_can_i_bring_my)
        // The same string is given as both title arguments; the last argument is false.
        showCustomActionBarWithHomeButton(fragmentTitle, getString(R.string.cib_when_i_fly_can_i_bring_my), false)
        showBottomNavigationView()
        // Removes the action bar's shadow.
        actionBarFromMainActivity?.elevation = 0F
        sendAccessibilityToActionBar()
    }

    override fun getGoogleAnalyticsIdentifier(): String = getString(R.string.ga_can_i_bring_search)

    override fun onPause() {
        super.onPause()
        // Dismisses the keyboard when the screen pauses, so it does not linger over the next
        // screen.
        KeyboardHelper.kill(activity!!, this.view)
    }

    private fun hideKeyboard() {
        val view = activity?.currentFocus
        val binder: IBinder? = view?.windowToken
        // A null binder or manager is passed through as is, and a NullPointerException from the
        // call is logged instead of crashing.
        try {
            inputMethodManager?.hideSoftInputFromWindow(binder, 0)
        } catch (e: NullPointerException) {
            Log.e(TAG, e.message, e)
        }
    }
}
