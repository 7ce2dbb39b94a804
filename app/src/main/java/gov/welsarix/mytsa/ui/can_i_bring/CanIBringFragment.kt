/*
 * Shows a sectioned list of items and a separate recently-searched list, passing the search bar's
 * text and focus changes to a view model that is shared with the activity and reacting to its
 * LiveData. The view model's item list fills the main adapter and its recent list fills the second
 * adapter. One-shot empty-view events decide which of the main list, the recent group and the
 * empty view are visible. Listeners are attached in onResume, after onViewCreated has built the
 * views and started observing. The empty view's button opens a dialog whose options launch an app,
 * a web page or an SMS composer, and each choice is logged through the analytics service.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentCanIBringBinding
import gov.welsarix.mytsa.enums.EmptyViewType
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.networking.FAConstants.Action
import gov.welsarix.mytsa.ui.nav.NavActivity

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CanIBringFragment @Inject constructor(
    private val analyticsService: AnalyticsService
): Fragment(), OnItemClickListener, SearchView.OnQueryTextListener,
    View.OnFocusChangeListener {
    /**
     * Set in onCreateView; the binding getter throws through checkNotNull if it is read while this
     * is null.
     */
    private var _binding: FragmentCanIBringBinding? = null
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance; it stays uninitialized if activity is null in onCreate.
     */
    private lateinit var canIBringViewModel: CanIBringViewModel
    private val binding get() = checkNotNull(_binding)
    /**
     * Both adapters take this fragment as their listener, so taps in either list reach itemClicked
     * or seeMoreItemClicked.
     */
    private val canIBringAdapter = CanIBringAdapter(this)
    private val recent = CanIBringAdapter(this)

    private val screenName = FAConstants.Screen.CAN_I_BRING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity->
            canIBringViewModel = ViewModelProvider(activity, viewModelFactory)[CanIBringViewModel::class.java]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCanIBringBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ui runs before observables, so the adapters are attached before the first LiveData value
        // is delivered.
        ui()
        observables()
    }

    private fun ui(){
        with(binding){
            recentlyRecyclerView.adapter = recent

            with(recyclerView){
                adapter = canIBringAdapter
                setIndexBarTextColor(R.color.tsa_subheader_title)
                setIndexBarStrokeVisibility(false)
                setIndexBarTransparentValue(0f)
                setIndexbarMargin(0f)
            }

            cancelButton.setOnClickListener {
                closeSearchView()
            }

            cibEmptyBaseView.askTSAButton.setOnClickListener {
                analyticsService.trackEvent(screenName, Action.VIEW,"Chat - AskTSA Button")
                val yourSocialNetworkDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).create()
                val mView: View = layoutInflater.inflate(R.layout.asktsa_dialog, null)

                yourSocialNetworkDialog.setView(mView)

                mView.findViewById<LinearLayout>(R.id.messenger_option).setOnClickListener {
                    analyticsService.trackEvent(screenName,Action.VIEW, "Chat - Messenger")
                    val appURL = getString(R.string.url_ask_tsa_messenger_app)
                    val webURL = getString(R.string.url_ask_tsa_messenger_web)
                    // The package name limits the app link to that one installed app; if it is
                    // absent, loadApplicationOrBrowser falls back to the web URL.
                    loadApplicationOrBrowser("com.facebook.android", appURL, webURL)
                    yourSocialNetworkDialog.dismiss()
                }
                mView.findViewById<LinearLayout>(R.id.x_option).setOnClickListener {
                    analyticsService.trackEvent(screenName,Action.VIEW, "Chat - X")
                    val appURL = getString(R.string.url_ask_tsa_twitter_app)
                    val webURL = getString(R.string.url_ask_tsa_twitter_web)
                    loadApplicationOrBrowser("com.twitter.android", appURL, webURL)
                    yourSocialNetworkDialog.dismiss();
                }
                mView.findViewById<LinearLayout>(R.id.sms_option).setOnClickListener {
                    analyticsService.trackEvent(screenName,Action.VIEW,"Chat - SMS")
                    // The SMS intent is started in a try/catch, like the app and web links
                    // above.
                    val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:275-872"))
                    // The "sms_body" extra prefills the message text in the messaging app that
                    // handles the intent.
                    smsIntent.putExtra("sms_body", "Travel")
                    try {
                        startActivity(smsIntent)
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(activity, "SMS app not found", Toast.LENGTH_SHORT).show()
                    }
                    yourSocialNetworkDialog.dismiss();
                }
                mView.findViewById<TextView>(R.id.ask_tsa_cancel_button).setOnClickListener {
                    yourSocialNetworkDialog.dismiss();
                }

                yourSocialNetworkDialog.setCanceledOnTouchOutside(false)
                yourSocialNetworkDialog.show()
            }
        }
    }

    private fun observables(){
        canIBringViewModel.canIBringListLiveData.observe(viewLifecycleOwner){data->
//            populate item list
            canIBringAdapter.setupData(data)
            // Called after every setupData, so the recycler view's sections follow the new data.
            binding.recyclerView.updateSections()

            // Keeps the cancel button shown whenever a new list arrives while text is still in the
            // search bar.
            if (binding.searchBar.query.isNotEmpty()){
                binding.cancelButton.visibility = View.VISIBLE
            }
        }

//      populate recently searched items
        canIBringViewModel.recentItemsLiveData.observe(viewLifecycleOwner) {data->
            recent.setupData(data)
        }

//      empty view state handling
        canIBringViewModel.emptyViewEventLiveData.observe(viewLifecycleOwner){
            // Only a non-null contentIfNotHandled result is acted on; null skips the whole when.
            it.contentIfNotHandled?.let { type->
                when(type){
                    // RECENT shows the recent group and hides both the main list and the empty
                    // view.
                    EmptyViewType.RECENT -> {
                        binding.cancelButton.visibility = View.VISIBLE
                        binding.resentSearchGroup.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.cibEmptyBaseView.root.visibility = View.GONE
                    }
                    EmptyViewType.SEARCH -> {
                        binding.cibEmptyBaseView.root.visibility = View.GONE
                        binding.resentSearchGroup.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE

                    }
                    // SEARCH_EMPTY fills the empty view with the search-specific strings and shows
                    // the ask button and the rates label, both of which RECENT_EMPTY hides.
                    EmptyViewType.SEARCH_EMPTY->{
                        binding.recyclerView.visibility = View.GONE
                        binding.cibEmptyBaseView.root.visibility = View.VISIBLE
                        binding.cibEmptyBaseView.headerTxt.text = getString(R.string.empty_view_empty_header_text)
                        binding.cibEmptyBaseView.subTxt.text = getString(R.string.empty_view_empty_description_text)
                        binding.cibEmptyBaseView.askTSAButton.visibility = View.VISIBLE
                        binding.cibEmptyBaseView.msgRates.visibility = View.VISIBLE
                    }
                    // RECENT_EMPTY also hides the recent list itself and reuses the same empty
                    // view with the recent-specific strings.
                    EmptyViewType.RECENT_EMPTY->{
                        binding.resentSearchGroup.visibility = View.GONE
                        binding.recyclerView.visibility = View.GONE
                        binding.cibEmptyBaseView.askTSAButton.visibility = View.GONE
                        binding.cibEmptyBaseView.msgRates.visibility = View.GONE
                        binding.recentlyRecyclerView.visibility = View.GONE
                        binding.cibEmptyBaseView.root.visibility = View.VISIBLE
                        binding.cibEmptyBaseView.headerTxt.text = getString(R.string.empty_view_recent_header_text)
                        binding.cibEmptyBaseView.subTxt.text = getString(R.string.empty_view_recent_description_text)
                    }
                    else -> {
                        binding.cibEmptyBaseView.root.visibility = View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Tries three steps in turn: the app link restricted to packageName, then any handler for
     * webURL, then a toast naming the package. Each step runs only if the one before it threw
     * ActivityNotFoundException.
     */
    private fun loadApplicationOrBrowser(packageName: String, appURL: String, webURL: String) {
        val uri = Uri.parse(appURL)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage(packageName)
        try
        {
            startActivity(intent)
        }
        catch (ex: ActivityNotFoundException) {
            try
            {
                val intentWeb = Intent(Intent.ACTION_VIEW, Uri.parse(webURL))
                startActivity(intentWeb)
            }
            catch (ex: ActivityNotFoundException) {
                Toast.makeText(activity, "$packageName not found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun closeSearchView() {
        // Clearing the text fires onQueryTextChange with empty text, which shows the recent group;
        // the visibility lines below run afterwards and restore the full list, so they must stay
        // after this call.
        binding.searchBar.setQuery("", true)
        binding.searchBar.clearFocus()
        canIBringViewModel.searchOver()
        binding.cibEmptyBaseView.root.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        binding.resentSearchGroup.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // The 150 ms delay lets the list become visible again before it scrolls;
        // scrollToPositionWithOffset(0, 0) puts the first item flush with the top. The coroutine
        // is tied to the fragment's lifecycle.
        val rm = binding.recyclerView.layoutManager
        lifecycleScope.launch {
            delay(150)
            if (rm is LinearLayoutManager) {
                rm.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * When true, this shows the cancel button and the recent group and asks the view model for the
     * recent state; when false, it only hides both views.
     */
    private fun isRecentlySearchedState(state: Boolean) {
        binding.cancelButton.visibility = if (state) View.VISIBLE else View.GONE

        binding.resentSearchGroup.visibility = if (state) View.VISIBLE else View.GONE
        if (state) {
            canIBringViewModel.recentSearchState()
        }
    }

    private fun searchForItem(item: String) {
        canIBringViewModel.searchForItem(item)
    }

    override fun itemClicked(item: Int) {
        analyticsService.trackEvent(screenName,Action.TAP,"Can I Bring Item Card")
        // The item value is forwarded unchanged to the view model, while seeMoreItemClicked
        // navigates instead.
        canIBringViewModel.itemClicked(item)
    }

    override fun seeMoreItemClicked(id: Int) {
        analyticsService.trackEvent(screenName,Action.TAP,"Can I Bring Item Card")
        // The id is passed to the details destination under the "itemId" argument key.
        findNavController().navigate(R.id.action_navigation_can_i_bring_to_CIBDetails, bundleOf("itemId" to id))
    }

    /**
     * Does nothing unless the host activity is a NavActivity.
     */
    private fun toggleNavViewVisibility(state: Boolean) {
        if (state) {
            if(activity is NavActivity)
                (activity as NavActivity).binding.navView.visibility = View.VISIBLE
        } else if(activity is NavActivity)
            (activity as NavActivity).binding.navView.visibility = View.GONE
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
      query?.let {
          searchForItem(it)
      }
        // Returning true marks the submit as handled, so SearchView does not start its default
        // search action.
        return true
    }

    /**
     * Empty text shows the recent group, and non-empty text starts a search on every change; the
     * cancel button is shown in both cases.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        isRecentlySearchedState(newText.toString().isEmpty())
        binding.cancelButton.visibility = View.VISIBLE
        if (newText.toString().isNotEmpty()) {
            searchForItem(newText.toString())
        }
        return true
    }

    /**
     * The recent view appears only when focus is gained with an empty query. The nav bar is hidden
     * only while a SearchView holds focus: a SearchView gaining focus gives false and hides it,
     * and losing focus gives true and shows it.
     */
    override fun onFocusChange(view: View?, state: Boolean) {
        isRecentlySearchedState(state && (binding.searchBar.query.toString().isEmpty()))
        toggleNavViewVisibility(view !is SearchView || !state)
    }

    override fun onResume() {
        // Listeners are re-attached on every resume; the binding exists by then because
        // onViewCreated has already run.
        binding.searchBar.setOnQueryTextListener(this)
        binding.searchBar.setOnQueryTextFocusChangeListener(this)
        super.onResume()
    }
}
