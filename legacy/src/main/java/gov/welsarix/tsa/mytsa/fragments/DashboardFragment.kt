/*
 * Runs the dashboard screen. It builds the user's airport list from the shared airport cache, with
 * the airport nearest the device first when a location fix exists, then the saved airports in the
 * order held by MyAirportsHelper, and feeds that list to a RecyclerView adapter. When the view is
 * created it fetches an alert banner on an IO thread and fills it in on the main thread. It also
 * wires the cards and social buttons to tab switches, fragment replacement or external intents,
 * recording a tracking event for each. Pull-to-refresh and the network modal's retry both go
 * through refresh(), whose completion callback rebuilds the list; the coroutine scope lives until
 * onDestroy cancels it.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import gov.welsarix.tsa.mytsa.MyFirebaseMessagingService
import gov.welsarix.tsa.mytsa.MyTsaApp
import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.adapters.DashboardAirportCardAdapter
import gov.welsarix.tsa.mytsa.cache.AirportCache
import gov.welsarix.tsa.mytsa.handlers.FetchDataHandler
import gov.welsarix.tsa.mytsa.helpers.CacheHelper
import gov.welsarix.tsa.mytsa.helpers.LocationHelper
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper
import gov.welsarix.tsa.mytsa.interfaces.OnFetchDataTask
import gov.welsarix.tsa.mytsa.interfaces.OnNetworkModalClicked
import gov.welsarix.tsa.mytsa.modals.NetworkErrorModal
import gov.welsarix.tsa.mytsa.models.Airport
import gov.welsarix.tsa.mytsa.models.BannerResponse
import gov.welsarix.tsa.mytsa.networking.BannerApiService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the fetch listener for FetchDataHandler and as the retry/cancel listener for
 * NetworkErrorModal, so both report back into this fragment.
 */
class DashboardFragment : BaseFragment(), OnFetchDataTask, OnNetworkModalClicked {
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mAdapter: DashboardAirportCardAdapter? = null
    /**
     * generateMyAirportList replaces this with a new list instead of clearing it, so the adapter
     * only sees fresh data once attemptRecyclerUpdate hands it the new reference.
     */
    private var airportList: MutableList<Airport> = ArrayList()
    private lateinit var containerView: View
    /**
     * Null when location services are off, no fix is available or no closest match is found; when
     * set, it is also the first entry of airportList.
     */
    private var closestAirport: Airport? = null
    /**
     * Updated only in generateMyAirportList when the location service is available; otherwise it
     * keeps its previous value.
     */
    private var location: Location? = Location("")
    /**
     * Runs on the main dispatcher so the banner views can be touched directly after fetch()
     * returns from the IO context.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The service is created on the first banner fetch, not when the fragment is constructed.
     */
    private val notificationApiService by lazy { BannerApiService.create() }
    /**
     * One modal instance is reused for the whole fragment; its isDisplaying flag keeps
     * displayNetworkErrorModal from showing it twice.
     */
    private var networkErrorModal = NetworkErrorModal()
    /**
     * Target of the banner click; stays null until a banner with a title or body arrives, and
     * openEmergencyWeb does nothing while it is null.
     */
    private var link: String? = null

    fun getAirportList(): List<Airport> {
        return airportList
    }

    /**
     * Never returns null: a fresh Location is handed out when the field has been cleared.
     */
    fun getLocation(): Location {
        return location ?: Location("")
    }

    override fun getGoogleAnalyticsIdentifier(): String {
        return "Dashboard"
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The list is built before onViewCreated, so closestAirport and airportList are ready when
        // setupRecycleView creates the adapter; attemptRecyclerUpdate is a no-op at this point
        // because mAdapter is still null.
        containerView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        generateMyAirportList()
        // Registers this fragment so the modal's buttons call onRetryClicked and onCancelClicked
        // here.
        networkErrorModal.onDataPass(this)
        Log.d(
            "MyFirebaseMsgService", "firebase notification token: " +
            MyFirebaseMessagingService.getToken(activity!!.applicationContext)
        )

        return containerView
    }

    private fun fetchBanner() {
        // The coroutine suspends on fetch() and resumes on the main thread. A null result hides
        // the banner. A result with a title or body shows it. A result whose title and body are
        // both empty leaves the card's visibility as it was.
        scope.launch {
            val emergencyBanner = fetch()
            emergencyBanner?.apply {
                if (!this.title.isNullOrEmpty() || !this.body.isNullOrEmpty()) {
                    val banner = containerView.findViewById<CardView>(R.id.emergency_banner)
                    banner.visibility = View.VISIBLE
                    val title =
                        containerView.findViewById<TextView>(R.id.emergency_banner_title)
                    title.text = this.title
                    val body = containerView.findViewById<TextView>(R.id.emergency_banner_body)
                    body.text = this.body
                    val cardView = containerView.findViewById<CardView>(R.id.emergency_banner)
                    // Screen readers announce the fixed prefix followed by the server's
                    // accessibilityText, not the visible title and body.
                    cardView.contentDescription = "Alert Message. ${this.accessibilityText}"
                    link = this.url
                    containerView.findViewById<LinearLayout>(R.id.emergency_banner_background)
                        .setBackgroundColor(Color.parseColor(if (this.color.isNullOrEmpty()) "#D00030" else this.color))
                }
            }
            // Null covers an HTTP error, an empty response list and any thrown exception alike,
            // since fetch() collapses all three.
            if (emergencyBanner == null) {
                val banner = containerView.findViewById<CardView>(R.id.emergency_banner)
                banner.visibility = View.GONE
            }
        }
    }

    /**
     * Does the request on the IO dispatcher and keeps only the first banner of the returned list.
     * Every Throwable is turned into null, so callers only tell "banner" from "no banner". For
     * example, a successful empty array gives firstOrNull() == null and the banner is hidden.
     */
    private suspend fun fetch(): BannerResponse? = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = notificationApiService.getNotification()
            if (response.isSuccessful) {
                response.body()?.firstOrNull()
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Started first so the request runs while the rest of the view is being wired.
        fetchBanner()

        setupRecycleView()

        setupAskTSACardButtons()

        requireView().findViewById<CardView>(R.id.dashboard_card_asktsa).setOnClickListener {
            goToAskTSAOnClickListener()
        }

        requireView().findViewById<CardView>(R.id.dashboard_card_tsapre).setOnClickListener {
            goToTSAPreOnClickListener()
        }

        requireView().findViewById<Button>(R.id.dashboard_card_tsapre_learn_more_button)
            .setOnClickListener { goToTSAPreOnClickListener() }

        requireView().findViewById<CardView>(R.id.dashboard_card_cib).setOnClickListener {
            goToCIBOnClickListener()
        }

        // Runs generateMyAirportList again. The adapter now exists, so this call pushes the
        // rebuilt list into it.
        resetActionBarOnFragmentReplace()
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Called on creation and on return to this fragment. It rebuilds the airport list so edits
     * made elsewhere show up, then restores the bottom navigation and this screen's action bar.
     */
    override fun resetActionBarOnFragmentReplace() {
        generateMyAirportList()

        // Always reset navigation bar on return to fragment
        showBottomNavigationView()

        val heading = getString(R.string.action_bar_dashboard)
        showCustomActionBar(heading, getString(R.string.action_bar_dashboard), atLocation = false)

        sendAccessibilityToActionBar()
    }

    override fun onResume() {
        super.onResume()

        // Update dashboard card to reflect updated airport list
        if (MyAirportsHelper.getInstance().requireUpdate()) {
            // The flag is cleared before MainActivity is asked to reload, so later resumes do not
            // trigger the reload again.
            MyAirportsHelper.getInstance().setRequireUpdate(false)
            val mainActivity = activity as MainActivity
            mainActivity.obtainExternalAirportInformation(false)
        }

        mAdapter?.notifyDataSetChanged()
    }

    // Display network error modal
    fun displayNetworkErrorModal() {
        // Hides the alert banner before showing the modal, and records a no-connectivity event
        // only when the modal is actually shown.
        if (!networkErrorModal.isDisplaying) {

            val banner = requireView().findViewById<CardView>(R.id.emergency_banner)
            banner.visibility = View.GONE

            val mainActivity = activity as MainActivity

            val myApplication = mainActivity.application as MyTsaApp
            myApplication.trackerHelper.setEvent(
                    R.string.ga_category_network,
                    R.string.ga_actions_no_network_connectivity, null)

            networkErrorModal.show(mainActivity.supportFragmentManager, "NetworkErrorModal")
        }
    }

    // Attempt updating recycle view if Adapter exists
    private fun attemptRecyclerUpdate() {
        // The adapter holds its own references, so the new closest airport and list must be
        // reassigned before notifying; with no adapter yet, every line is skipped.
        mAdapter?.closestAirport = this.closestAirport
        mAdapter?.airportList = this.airportList
        mAdapter?.notifyDataSetChanged()
    }

    private fun setupRecycleView() {
        recyclerView = requireView().findViewById(R.id.dashboard_airport_recycler_view)
        // Nested scrolling is turned off and the size is not fixed, so the list lays out at its
        // full height for each change.
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.setHasFixedSize(false)

        val animator = recyclerView?.itemAnimator
        // A zero change duration makes notifyDataSetChanged updates appear at once, without the
        // animator's change animation.
        animator?.changeDuration = 0

        val mLayoutManager = LinearLayoutManager(requireActivity().applicationContext)
        recyclerView?.layoutManager = mLayoutManager

        // The adapter gets the fragment itself so it can call back, for example into
        // airportDetailsClicked.
        mAdapter = DashboardAirportCardAdapter(closestAirport, airportList, this)
        recyclerView?.adapter = mAdapter

        swipeRefreshLayout = requireView().findViewById(R.id.dashboard_swipe_container)
        swipeRefreshLayout?.setOnRefreshListener { refresh() }
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorPrimary)

        networkErrorModal.onDataPass(this)
    }

    /**
     * When connected, it refetches the banner, clears the caches and starts FetchDataHandler with
     * this fragment as listener, whose onFetchDataTaskComplete stops the spinner. When offline, it
     * stops the spinner at once and shows the network modal.
     */
    private fun refresh() {
        if (isConnected) {
            fetchBanner()
            CacheHelper.clearCaches()
            val lastCall = 31
            FetchDataHandler.fetch(this, airportList, lastCall)
        } else {
            swipeRefreshLayout?.isRefreshing = false
            displayNetworkErrorModal()
        }
    }

    override fun onFetchDataTaskComplete() {
        swipeRefreshLayout?.isRefreshing = false
        // Rebuilds from the refreshed cache; closestAirport and location are recomputed as well.
        generateMyAirportList()
        mAdapter?.closestAirport = this.closestAirport
        mAdapter?.airportList = this.airportList
        mAdapter?.notifyDataSetChanged()
    }

    // OnNetworkModalClicked Listener
    override fun onCancelClicked() {

    }

    /**
     * When connected, the spinner is turned on here because this refresh did not come from the
     * swipe gesture. When still offline, the modal is dismissed and shown again with the banner
     * hidden, and any exception from the fragment manager is logged, not thrown.
     */
    override fun onRetryClicked() {
        if (isConnected) {
            swipeRefreshLayout?.isRefreshing = true
            refresh()
        } else {
            try {
                networkErrorModal.dismiss()
                val banner = requireView().findViewById<CardView>(R.id.emergency_banner)
                banner.visibility = View.GONE

                networkErrorModal.show(requireActivity().supportFragmentManager, "NetworkErrorModal")
            } catch (e: Exception) {
                Log.e("Dashboard", e.message, e)
            }
        }
    }

    /**
     * Example: the cache holds ATL, BOS and DEN, the helper array is [BOS, ATL] and the nearest
     * airport is ATL. The list becomes [ATL, BOS], because ATL is skipped in the saved pass.
     * Without a fix it becomes [BOS, ATL]. Saved codes missing from the cache are left out.
     */
    fun generateMyAirportList() {
        closestAirport = null
        airportList = ArrayList()

        val airportCache = AirportCache.getInstance()
        var airportCacheList = airportCache.airportList as ArrayList<Airport>
        if (hasLocationServicesEnabled()) {
            val mainActivity = activity as MainActivity
            val locationService = mainActivity.getLocationService()
            // This event is recorded whenever location services are enabled, even when the service
            // then has no fix.
            setEvent(R.string.ga_category_my_airport_card,
                     R.string.ga_actions_my_airport_card,
                     getString(R.string.ga_labels_my_airport_card))
            if (locationService.isLocationServiceAvailable) {
                location = locationService.location
                location?.let {
                    closestAirport = LocationHelper.getClosestAirport(it.latitude, it.longitude, airportCacheList)
                    // The closest airport is added first, so it always leads the list when
                    // present.
                    closestAirport?.let { airport -> airportList.add(airport) }
                }
            }
        }

        addAirportList(airportCacheList)

        attemptRecyclerUpdate()
    }

    private fun addAirportList(airportCacheList: List<Airport>) {
        // Add airports based on shortcode constraints
        val myAirportsHelper = MyAirportsHelper.getInstance()
        // Order follows the helper array, not the cache. A code listed twice in the array adds its
        // airport twice.
        for (airportShortCode in myAirportsHelper.array) {
            for (airport in airportCacheList) {
                addAirportIfDNE(airportShortCode, airport)
            }
        }
    }

    /**
     * Adds the airport only when its code matches and it is not the closest airport, which is
     * already first in the list.
     */
    private fun addAirportIfDNE(airportShortCode: String, airport: Airport) {
        if (airportShortCode == airport.shortcode) {
            if (closestAirport != null) {
                if (closestAirport!!.shortcode != airportShortCode)
                    airportList.add(airport)
            } else {
                airportList.add(airport)
            }
        }
    }

    /**
     * Without a closest airport, it returns the live airportList itself, not a copy. Example: [ATL
     * (closest), BOS] gives [BOS].
     */
    fun getFilteredList(): List<Airport> {
        if (closestAirport == null) {
            return airportList
        }

        val airports: MutableList<Airport> = ArrayList()

        val closestAirportCode = closestAirport?.shortcode
        for (airport in airportList) {
            if (closestAirportCode != airport.shortcode) {
                airports.add(airport)
            }
        }

        return airports
    }

    // Obtain ordered list of airports based on MyAirportsHelper array
    fun getMixedList(): List<Airport> {
        // With a closest airport, it keeps only airports whose codes are in the helper array, in
        // that array's order. Example: array [BOS, ATL] and list [DEN (closest), BOS, ATL] give
        // [BOS, ATL], so an unsaved closest airport drops out.
        if (closestAirport == null) {
            return airportList
        }

        val airports: MutableList<Airport> = ArrayList()

        val myAirportsHelper = MyAirportsHelper.getInstance()
        for (airportShortCode in myAirportsHelper.array) {
            for (airport in airportList) {
                if (airport.shortcode == airportShortCode) {
                    airports.add(airport)
                }
            }
        }

        return airports
    }

    // Callback for details button
    fun airportDetailsClicked(index: Int) {
        val myAirportDetailFragment = MyAirportDetailFragment()

        val bundle = Bundle()
        // The index is passed on unchanged, along with the closest airport's code when there is
        // one, so the detail screen can work out which list it belongs to.
        bundle.putInt("position", index)
        closestAirport?.let { bundle.putString("closestAirportShortCode", it.shortcode) }

        myAirportDetailFragment.arguments = bundle

        val mainActivity = activity as MainActivity
        mainActivity.replaceFragment(myAirportDetailFragment)
    }

    private fun goToCIBOnClickListener() {
        val mainActivity = activity as MainActivity
        mainActivity.switchTabs(2)
        setEvent(R.string.ga_category_can_i_bring_card,
                 R.string.ga_actions_can_i_bring_card,
                 getString(R.string.ga_labels_can_i_bring_card))
    }

    private fun goToAskTSAOnClickListener() {
        val mainActivity = activity as MainActivity
        mainActivity.switchTabs(3)
        setEvent(R.string.ga_category_ask_tsa_card,
                 R.string.ga_actions_askTSA_card,
                 getString(R.string.ga_labels_ask_tsa_card))
    }

    private fun goToTSAPreOnClickListener() {
        val mainActivity = activity as MainActivity
        mainActivity.replaceFragment(PrecheckReadMoreFragment())
        setEvent(R.string.ga_category_precheck_card,
                 R.string.ga_actions_precheck_card,
                 getString(R.string.ga_labels_tsa_precheck_card))
    }

    /**
     * Each social listener sets userVisitedSocialMediaLink on MainActivity before leaving the app,
     * then records an event under the same category with its own label.
     */
    private val tsaBlogOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val url = "https://www.tsa.gov/blog"
        val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(launchIntent)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_tsablog))
    }

    private val youtubeOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val packageName = "com.google.android.youtube"
        val uri = "https://www.youtube.com/tsa"
        val url = "https://www.youtube.com/tsa"

        // loadApplicationOrBrowser is given the app's package name, an app URI and a web URL.
        loadApplicationOrBrowser(packageName, uri, url)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_youtube))
    }

    private val instagramOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val packageName = "com.instagram.android"
        val uri = "http://instagram.com/_u/tsa"
        val url = "http://instagram.com/tsa"

        loadApplicationOrBrowser(packageName, uri, url)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_instagram))
    }

    private val askTsaTwitterOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val packageName = "com.twitter.android"
        val uri = "twitter://user?user_id=3292337961"
        val url = "https://twitter.com/AskTSA"

        loadApplicationOrBrowser(packageName, uri, url)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_ask_tsa_twitter))
    }

    private val tsaTwitterOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val packageName = "com.twitter.android"
        val uri = "twitter://user?user_id=414331122"
        val url = "https://twitter.com/TSA"

        loadApplicationOrBrowser(packageName, uri, url)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_tsa_twitter))
    }

    private val facebookOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val packageName = "com.facebook.katana"
        val uri = "fb://facewebmodal/f?href=https://www.facebook.com/AskTSA"
        val url = "https://www.facebook.com/AskTSA"

        loadApplicationOrBrowser(packageName, uri, url)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_facebook))
    }

    private val messengerOnClickListener = View.OnClickListener {
        val mainActivity = activity as MainActivity
        mainActivity.userVisitedSocialMediaLink = true

        val packageName = "com.facebook.android"
        val uri = "fb://messaging/1729058744043870"
        val url = "https://m.me/AskTSA"

        loadApplicationOrBrowser(packageName, uri, url)

        setEvent(R.string.ga_category_ask_tsa,
                 R.string.ga_actions_route_to_external_site,
                 getString(R.string.ga_labels_messenger))
    }

    /**
     * Uses requireView(), so it may only run after onCreateView has returned a view, as it does
     * from onViewCreated.
     */
    private fun setupAskTSACardButtons() {
            val btnMessenger = requireView().findViewById<Button>(R.id.item_messenger)
            btnMessenger.setOnClickListener(messengerOnClickListener)

            val btnTwitter = requireView().findViewById<Button>(R.id.item_twitter)
            btnTwitter.setOnClickListener(askTsaTwitterOnClickListener)

            val imgFacebook = requireView().findViewById<ImageView>(R.id.image_view_facebook)
            imgFacebook.setOnClickListener(facebookOnClickListener)

            val imgTwitter = requireView().findViewById<ImageView>(R.id.image_view_twitter)
            imgTwitter.setOnClickListener(tsaTwitterOnClickListener)

            val imgYoutube = requireView().findViewById<ImageView>(R.id.image_view_youtube)
            imgYoutube.setOnClickListener(youtubeOnClickListener)

            val imgInstagram = requireView().findViewById<ImageView>(R.id.image_view_instagram)
            imgInstagram.setOnClickListener(instagramOnClickListener)

            val imgTsaBlog = requireView().findViewById<ImageView>(R.id.image_view_tsablog)
            imgTsaBlog.setOnClickListener(tsaBlogOnClickListener)

            val banner = requireView().findViewById<CardView>(R.id.emergency_banner)
            // Clicking the banner does nothing until fetchBanner has stored a link.
            banner.setOnClickListener { openEmergencyWeb() }
    }

    private fun openEmergencyWeb() {
        try {
            // The event is recorded only when a link exists, and any exception from parsing or
            // starting the intent is swallowed.
            link?.let {
                setEvent(R.string.coronavirus_card,
                        R.string.ga_actions_route_to_external_tsa_site,
                        getString(R.string.ga_labels_tsa_gov_website))

                val launchIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(launchIntent)
            }
        } catch (ex: Exception) {
            // Failures to open the link are ignored.
        }
    }

    override fun onDestroy() {
        // Cancelling the scope first stops any banner fetch still running, before the fragment is
        // torn down.
        scope.cancel()
        super.onDestroy()
    }
}
