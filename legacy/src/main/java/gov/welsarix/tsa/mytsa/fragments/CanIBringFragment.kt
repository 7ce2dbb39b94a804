/*
 * Lists the items from ItemCache in a fast-scroll RecyclerView, topped by a text field that opens
 * CanIBringSearchFragment when tapped instead of taking input here. onViewCreated wires the list
 * first and then sets the action bar, so both run once the layout exists. The options menu is
 * turned on but cleared each time it is prepared, leaving the bar with no items.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.l4digital.fastscroll.FastScrollRecyclerView

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.adapters.CanIBringAdapter
import gov.welsarix.tsa.mytsa.cache.ItemCache

class CanIBringFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_can_i_bring, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        resetActionBarOnFragmentReplace()
    }

    /**
     * Nothing is wired when the fragment has no activity. requireView finds the layout here
     * because setup is only called from onViewCreated.
     */
    private fun setup() {
        activity?.let { thisActivity ->
            requireView().findViewById<FastScrollRecyclerView>(R.id.can_i_bring_recycler_view).apply {
                adapter = CanIBringAdapter(thisActivity, ItemCache.getInstance().itemList)
                layoutManager = LinearLayoutManager(thisActivity)
            }
            requireView().findViewById<EditText>(R.id.item_text_view).setOnClickListener {
                (thisActivity as MainActivity).replaceFragment(CanIBringSearchFragment())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu is emptied on every prepare, which drops any items left by the previous screen.
        menu?.clear()
    }

    override fun resetActionBarOnFragmentReplace() {
        val title = getString(R.string.action_bar_can_i_bring)
        val contentDescription = getString(R.string.action_bar_can_i_bring)
        val isTranslucent = false

        showCustomActionBar(title, contentDescription, isTranslucent)
        showBottomNavigationView()
        // Zero elevation removes the action bar's shadow on this screen. Accessibility focus goes
        // to the bar only after the title, bottom navigation and elevation are set.
        actionBarFromMainActivity?.elevation = 0.0f

        sendAccessibilityToActionBar()
    }

    override fun getGoogleAnalyticsIdentifier() = getString(R.string.ga_can_i_bring_home)

    companion object {
        const val TAG = "CanIBringFragment"
    }
}
