/*
 * Builds the home dashboard from five card views, adding them to one vertical layout in the order
 * saved in preferences. Click handlers either switch the activity's bottom-navigation tab, open
 * external apps or web pages, or show a chat-options dialog. Three LiveData observers fill the
 * cards with data: the announcement banner, the favorite and closest airport lists, and the Ask
 * TSA hours with an open or closed badge. The view models are fetched in onCreate and the card
 * bindings in onCreateView. onViewCreated then registers the observers, so both of those earlier
 * steps must have run first.
 */
package gov.welsarix.mytsa.ui.dashboard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.databinding.CardAirportEmptyBinding
import gov.welsarix.mytsa.databinding.DashboardAskTsaViewBinding
import gov.welsarix.mytsa.databinding.DashboardCibViewBinding
import gov.welsarix.mytsa.databinding.DashboardClosestAirportViewBinding
import gov.welsarix.mytsa.databinding.DashboardFavoriteAirportViewBinding
import gov.welsarix.mytsa.databinding.DashboardTsaPrecheckViewBinding
import gov.welsarix.mytsa.databinding.FragmentDashboardBinding
import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.enums.DashboardViews
import gov.welsarix.mytsa.enums.ViewMode
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.networking.NetworkMonitor
import gov.welsarix.mytsa.ui.ask_tsa.AskTSAViewModel
import gov.welsarix.mytsa.ui.my_airports.AirportCardClickListener
import gov.welsarix.mytsa.ui.my_airports.AirportCollectionViewModel
import gov.welsarix.mytsa.ui.my_airports.MyAirportsCardAdapter
import gov.welsarix.mytsa.ui.nav.NavActivity
import gov.welsarix.mytsa.utils.openIntent
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject

// Fragment for the dashboard of the app
class DashboardFragment @Inject constructor(
    private val pref: Preferences,
    private val networkMonitor: NetworkMonitor,
    private val locationService: LocationService,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val airportDetailsViewModelFactory: AirportDetailsViewModelFactory,
    private val analyticsService: AnalyticsService
) : Fragment(),
    AirportCardClickListener {

    /**
     * The dashboard and airport-collection view models come from the activity's provider, so other
     * users of that activity's provider get the same instances; the Ask TSA view model is scoped
     * to this fragment.
     */
    private lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var askTSAViewModel: AskTSAViewModel
    private lateinit var airportCollectionViewModel: AirportCollectionViewModel
    /**
     * Both adapters are created in reloadData only while their RecyclerView has no adapter yet, so
     * the first list built is the one kept across later reloads.
     */
    private lateinit var favoritesAdapter: MyAirportsCardAdapter
    private lateinit var closestAdapter: MyAirportsCardAdapter
    private val screenName: FAConstants.Screen = FAConstants.Screen.DASHBOARD

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter below throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentDashboardBinding? = null
    private val binding get() = _binding!!
    /**
     * The five card bindings are inflated again on every onCreateView, so handlers and observers
     * always act on the cards of the current view.
     */
    private lateinit var favAirportBinding: DashboardFavoriteAirportViewBinding
    private lateinit var closetAirportBinding: DashboardClosestAirportViewBinding
    private lateinit var cibBinding: DashboardCibViewBinding
    private lateinit var askTsaBinding: DashboardAskTsaViewBinding
    private lateinit var preCheckBinding: DashboardTsaPrecheckViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Passing the activity rather than this as the owner makes the view model outlive this
            // fragment and be shared through the activity's store.
            airportCollectionViewModel =
                ViewModelProvider(it, viewModelFactory)[AirportCollectionViewModel::class.java]

            dashboardViewModel =
                ViewModelProvider(
                    it,
                    viewModelFactory
                )[DashboardViewModel::class.java]

            askTSAViewModel =
                ViewModelProvider(
                    this,
                    viewModelFactory
                )[AskTSAViewModel::class.java]
        }
        // Asks the host to deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // initialize card views
        val dashboardLinearLayout = binding.dashboardLinearLayout
        // Each card is inflated against the container but not attached, so it gets suitable layout
        // params; it is added to the linear layout only in the loop below.
        favAirportBinding =
            DashboardFavoriteAirportViewBinding.inflate(inflater, container, false)
        closetAirportBinding =
            DashboardClosestAirportViewBinding.inflate(inflater, container, false)
        cibBinding = DashboardCibViewBinding.inflate(inflater, container, false)
        askTsaBinding = DashboardAskTsaViewBinding.inflate(inflater, container, false)
        preCheckBinding =
            DashboardTsaPrecheckViewBinding.inflate(inflater, container, false)

        // add views in the order stored in preferences
        for (views in pref.getDashOrderEnumList()) {
            // The when covers every DashboardViews value, so each saved entry maps to one card
            // root. A card left out of the saved list is never shown. A repeated entry would make
            // addView throw, because that root already has a parent.
            val dashView = when (views) {
                DashboardViews.CLOSEST_AIRPORTS -> closetAirportBinding.root
                DashboardViews.CAN_I_BRING -> cibBinding.root
                DashboardViews.FAVORITE_AIRPORTS -> favAirportBinding.root
                DashboardViews.ASK_TSA -> askTsaBinding.root
                DashboardViews.TSA_PRECHECK -> preCheckBinding.root
            }
            dashboardLinearLayout.addView(dashView)
        }

        // The tab is switched only when the host is a NavActivity; otherwise the button does
        // nothing.
        favAirportBinding.favoriteAirportShowAllButton.setOnClickListener {
            if (activity is NavActivity) {
                val navView: BottomNavigationView =
                    requireActivity().findViewById(R.id.nav_view)
                navView.selectedItemId = R.id.navigation_my_airports
            }
        }

        cibBinding.cibDashboardCard.setOnClickListener {
            //button click analytics
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Can I Bring Card")
            // Setting selectedItemId makes the bottom navigation select that tab as if the user
            // had tapped it, which performs the screen change.
            val navView: BottomNavigationView = requireActivity().findViewById(R.id.nav_view)
            navView.selectedItemId = R.id.navigation_can_i_bring
        }

        // The card's description comes from preferences rather than a fixed string resource.
        cibBinding.cibDashboardCardDesc.text = pref.cibText

        askTsaBinding.askTsaDashboardCard.setOnClickListener {
            //tracking ask tsa dashboard button press
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "AskTSA Card")
            val navView: BottomNavigationView = requireActivity().findViewById(R.id.nav_view)
            navView.selectedItemId = R.id.navigation_ask_tsa
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers need viewLifecycleOwner, which exists only once onCreateView has returned
        // a view, so they are registered here and not in onCreate.
        observables()

        askTsaBinding.askTSAButton.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.VIEW,
                "Chat - AskTSA Button"
            )

            val askTSADialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogStyle).create()
            // A dim amount of 0.8 darkens most of the screen behind the dialog.
            askTSADialog.window?.setDimAmount(0.8f)

            // A null parent is passed because the dialog provides its own container once setView
            // is called.
            val fbmdialogView = layoutInflater.inflate(R.layout.asktsa_dialog, null)
            askTSADialog.setView(fbmdialogView)

            val fbOption = fbmdialogView.findViewById<LinearLayout>(R.id.messenger_option)
            fbOption.setOnClickListener {
                analyticsService.trackEvent(
                    screenName,
                    FAConstants.Action.VIEW,
                    "Chat - Messenger"
                )

                val urlApp = getString(R.string.url_ask_tsa_messenger_app)
                val urlWeb = getString(R.string.url_ask_tsa_messenger_web)
                // Tries the app link limited to the given package first, then falls back to the
                // web link.
                loadApplicationOrBrowser(FBM_PACKAGE_NAME, urlApp, urlWeb)

                // The dialog closes after any launch attempt, whether an app, the browser or only
                // the toast appeared.
                askTSADialog.dismiss()
            }
            val xOption = fbmdialogView.findViewById<LinearLayout>(R.id.x_option)
            xOption.setOnClickListener {
                analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Chat - X")

                val urlApp = getString(R.string.url_ask_tsa_twitter_app)
                val urlWeb = getString(R.string.url_ask_tsa_twitter_web)
                loadApplicationOrBrowser(X_PACKAGE_NAME, urlApp, urlWeb)
                askTSADialog.dismiss()
            }
            val smsOption = fbmdialogView.findViewById<LinearLayout>(R.id.sms_option)
            smsOption.setOnClickListener {
                // Ask TSA on SMS button press
                analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Chat - SMS")
                // The recipient number is given in the smsto URI, and sms_body pre-fills the
                // message text. If no app can handle it, a short toast is shown instead.
                val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:275-872"))
                sendIntent.putExtra("sms_body", "Travel")
                try {
                    startActivity(sendIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "SMS app not found", Toast.LENGTH_SHORT).show()
                }
                // Dismissed whether or not an SMS app was found.
                askTSADialog.dismiss()
            }
            fbmdialogView.findViewById<TextView>(R.id.ask_tsa_cancel_button)
                .setOnClickListener {
                    askTSADialog.dismiss()
                }
            // Touches outside the dialog do not close it; the option rows and the cancel text
            // dismiss it explicitly.
            askTSADialog.setCanceledOnTouchOutside(false)
            askTSADialog.show()
        }

        preCheckBinding.precheckButton.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "TSA PreCheck®")
            // Hands the PreCheck web address from resources to whatever app handles ACTION_VIEW
            // for it.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.url_tsa_precheck_web))
                )
            )
        }

        preCheckBinding.precheckDashboardCardDesc.text = pref.precheckText

        // Both conditions must hold: a saved number of "123" with the preference turned off hides
        // the header and the value, and an empty number hides them even with the preference on.
        if (pref.knownTravelerNumber.isNotEmpty() && pref.dashboardShowMyKTN) {
            preCheckBinding.myktnHeader.visibility = View.VISIBLE
            preCheckBinding.myktnValue.visibility = View.VISIBLE
        } else {
            preCheckBinding.myktnHeader.visibility = View.GONE
            preCheckBinding.myktnValue.visibility = View.GONE
        }
        // The text is set in every case, so the field already holds the saved number whenever it
        // is shown.
        preCheckBinding.myktnValue.text = pref.knownTravelerNumber
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the root binding so its view hierarchy can be released; the card bindings remain
        // assigned until the next onCreateView.
        _binding = null
    }

    /**
     * Switches each airport card between its list and its empty-state view. It runs from the
     * update observer and from the empty card's retry button.
     */
    private fun reloadData() {
        if (airportCollectionViewModel.favoriteAirports.isEmpty()) {
            favAirportBinding.favoriteAirportsView.visibility = View.GONE
            favAirportBinding.favoriteAirportsEmptyView.visibility = View.VISIBLE
            // Old children are removed before a fresh empty card is added, so repeated reloads
            // leave exactly one empty card in the container.
            favAirportBinding.favoriteAirportsEmptyView.removeAllViews()
            createEmptyCardView(favAirportBinding.favoriteAirportsEmptyView, false)
        } else {
            favAirportBinding.favoriteAirportsView.visibility = View.VISIBLE
            favAirportBinding.favoriteAirportsEmptyView.visibility = View.GONE

            if (favAirportBinding.favoriteAirportsView.adapter == null) {
                // take limits the list to the preference count: with 5 favorites and a count of 3,
                // only the first 3 are shown; with 2 favorites, both are.
                favoritesAdapter = MyAirportsCardAdapter(
                    this,
                    airportCollectionViewModel.favoriteAirports.take(pref.dashboardFavoriteAirportCount),
                    airportDetailsViewModelFactory,
                    viewLifecycleOwner
                )
                favAirportBinding.favoriteAirportsView.adapter = favoritesAdapter
            }
        }

        // Only the first component of closestAirport is used; a null value selects the empty-state
        // card for the closest airport.
        val closestAirport = airportCollectionViewModel.closestAirport.first
        if (closestAirport == null) {
            closetAirportBinding.closestAirportView.visibility = View.GONE
            closetAirportBinding.closestAirportEmptyView.visibility = View.VISIBLE
            closetAirportBinding.closestAirportEmptyView.removeAllViews()
            createEmptyCardView(closetAirportBinding.closestAirportEmptyView, true)
        } else {
            closetAirportBinding.closestAirportView.visibility = View.VISIBLE
            closetAirportBinding.closestAirportEmptyView.visibility = View.GONE
            if (closetAirportBinding.closestAirportView.adapter == null) {
                closestAdapter = MyAirportsCardAdapter(
                    this,
                    listOf(closestAirport),
                    airportDetailsViewModelFactory,
                    viewLifecycleOwner
                )
                closetAirportBinding.closestAirportView.adapter = closestAdapter
            }
        }
    }

    private fun observables() {
        // The banner is updated only while the network monitor reports a connection; otherwise the
        // observer leaves the banner as it is.
        dashboardViewModel.bannerLiveData.observe(viewLifecycleOwner) { response ->
            if (networkMonitor.isNetworkAvailable()) {
                // The banner is made visible if it has a title, or if it has no title but a body;
                // when both are empty this observer does not change its visibility.
                if (response?.title.isNullOrEmpty()) {
                    if (!response?.body.isNullOrEmpty()) {
                        binding.dashboardBanner.visibility = View.VISIBLE
                    }
                } else {
                    binding.dashboardBanner.visibility = View.VISIBLE
                }
                if (!(response?.title.isNullOrEmpty())) {
                    binding.dashboardBannerTitle.text = response?.title
                } else {
                    binding.dashboardBannerTitle.visibility = View.GONE
                }
                if (!(response?.body.isNullOrEmpty())) {
                    binding.dashboardBannerBody.text = response?.body
                } else {
                    binding.dashboardBannerBody.visibility = View.GONE
                }
                // The accessibility text is used when present; otherwise the screen-reader label
                // is built from the title and body after the same prefix.
                if (!(response?.accessibilityText.isNullOrEmpty())) {
                    binding.dashboardBanner.contentDescription =
                        "Alert Message. ${response?.accessibilityText}"
                } else {
                    binding.dashboardBanner.contentDescription =
                        "Alert Message. ${response?.title} ${response?.body}"
                }
                if (!(response?.color.isNullOrEmpty())) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for others; when no color is sent, a fixed hex
                    // color is used instead.
                    binding.dashboardBanner.setCardBackgroundColor(Color.parseColor(response?.color))
                } else {
                    binding.dashboardBanner.setCardBackgroundColor(Color.parseColor("#D00030"))
                }
                // With a URL, a tap opens it and then logs the event; without a URL, a tap only
                // logs the event, so taps are tracked either way.
                if (!(response?.url.isNullOrEmpty())) {
                    binding.dashboardBanner.setOnClickListener {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(response?.url)
                            )
                        )
                        analyticsService.trackEvent(
                            screenName,
                            FAConstants.Action.TAP,
                            "Important Announcement Card"
                        )
                    }
                } else {
                    binding.dashboardBanner.setOnClickListener {
                        analyticsService.trackEvent(
                            screenName,
                            FAConstants.Action.TAP,
                            "Important Announcement Card"
                        )
                    }
                }
            }
        }

        // Fires each time the airport collection finishes an update, so the cards and headers are
        // rebuilt from the latest favorites and closest airport.
        airportCollectionViewModel.didFinishUpdatesLiveData.observe(viewLifecycleOwner) { response ->
            reloadData()

            // When a last-location placemark is known it is appended after a dash, for example
            // "header - placemark"; otherwise the plain header is shown.
            if (locationService.getLastLocationPlacemark() != null) {
                closetAirportBinding.closestAirportHeader.text =
                    getString(R.string.header_closest_airports) + " - " + locationService.getLastLocationPlacemark()
            } else {
                closetAirportBinding.closestAirportHeader.text =
                    getString(R.string.header_closest_airports)
            }

            // This is the smaller of the favorite count and the dashboard limit: 7 favorites with
            // a limit of 3 give "(3/7)", and 2 favorites give "(2/2)".
            val favoriteCount = if (airportCollectionViewModel.favoriteAirports.size > pref.dashboardFavoriteAirportCount) {
                pref.dashboardFavoriteAirportCount
            } else {
                airportCollectionViewModel.favoriteAirports.size
            }

            favAirportBinding.favoriteAirportHeader.text =
                getString(R.string.header_favorite_airports) + " (" + favoriteCount + "/" + airportCollectionViewModel.favoriteAirports.size + ")"
            // The spoken form replaces the slash with words, for example ". 3 out of 7", so screen
            // readers do not read a fraction.
            favAirportBinding.favoriteAirportHeader.contentDescription =
                getString(R.string.header_favorite_airports) + ". " + favoriteCount + " out of " + airportCollectionViewModel.favoriteAirports.size
        }

        dashboardViewModel.askTSAHoursLiveData.observe(viewLifecycleOwner) { hours ->
            val formattedHours = with(StringBuilder()) {
                hours?.forEach {
                    append(it.label)
                    if (it != hours.last()) append("\n")
                }
                if (isNotEmpty()) toString() else "Not available"
            }

            askTsaBinding.hoursOfOperationText.text = formattedHours

            // Uses New York time so that the open or closed badge follows that zone whatever the
            // device's own zone; DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)

            // If no entry matches the day, both hours default to 0; the range 0 until 0 is empty,
            // so the badge shows closed.
            val todayHours = askTSAViewModel.getAskTSAHour(hours!!, dayOfWeek)
            val openHour = todayHours?.openHour ?: 0
            val closeHour = todayHours?.closeHour ?: 0

            // until excludes the closing hour: with hours 8 to 20, the hour 19 (19:59) counts as
            // open and the hour 20 (20:00) as closed.
            if (currentHour in openHour until closeHour) {
                askTsaBinding.askTsaSymbol.text = getString(R.string.asktsa_hours_of_operation_open)
                askTsaBinding.askTsaSymbol.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ask_tsa_bg_open) }
                askTsaBinding.askTsaSymbol.contentDescription = "Ask T S A is currently open"
            } else {
                askTsaBinding.askTsaSymbol.text = getString(R.string.asktsa_hours_of_operation_close)
                askTsaBinding.askTsaSymbol.background = context?.let { ContextCompat.getDrawable(it, R.drawable.ask_tsa_bg_close) }
                askTsaBinding.askTsaSymbol.contentDescription = "Ask T S A is currently closed"
            }
        }
    }

    /**
     * setPackage limits the app link to one package, so startActivity throws
     * ActivityNotFoundException when that package cannot handle it. The web URL is then opened
     * with any handler, and a toast naming the package appears only if that fails too.
     */
    private fun loadApplicationOrBrowser(packageName: String, appURL: String, webURL: String) {
        val uri = Uri.parse(appURL)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage(packageName)
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webURL)))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "$packageName not found", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Inflates one empty-state card into the given parent. The closest flag picks between the
     * location variant and the favorites variant, and the card is attached only at the end once it
     * is fully set up.
     */
    private fun createEmptyCardView(parentLayout: ViewGroup, closest: Boolean) {
        // Inflate the empty airport card layout using view binding
        val binding: CardAirportEmptyBinding =
            CardAirportEmptyBinding.inflate(LayoutInflater.from(context), parentLayout, false)

        // Access views using binding
        if (closest) {
            binding.iconImageView.setImageDrawable(context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_marker
                )
            })

            // Location must be on both for the device and for this app; in that case the closest
            // airport is simply unavailable, and the button offers a retry instead of settings.
            if (locationService.isLocationEnabled() && locationService.isAppLocationEnabled()) {
                binding.titleLabel.text =
                    getString(R.string.cell_no_closest_airport_na_title)
                binding.subTitleLabel.text =
                    getString(R.string.cell_no_closest_airport_na_sub_title)
                binding.button.text =
                    getString(R.string.cell_no_closest_airport_na_button)
                binding.button.setOnClickListener {
                    // Retrying runs reloadData again, which clears this card and builds a new one
                    // if there is still no closest airport.
                    reloadData()
                }
            } else {
                binding.titleLabel.text =
                    getString(R.string.cell_no_closest_airport_off_title)
                binding.subTitleLabel.text =
                    getString(R.string.cell_no_closest_airport_off_sub_title)
                binding.button.text =
                    getString(R.string.cell_no_closest_airport_off_button)
                binding.button.setOnClickListener {
                    // Opens this app's details page in system settings, addressed by a package:
                    // URI built from the activity's package name, so the user can grant location
                    // access there.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity?.packageName)
                    )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context?.openIntent(intent)
                }
            }
        } else {
            binding.iconImageView.setImageDrawable(context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_star
                )
            })
            binding.titleLabel.text =
                getString(R.string.cell_no_favorite_airports_title)
            binding.subTitleLabel.text =
                getString(R.string.cell_no_favorite_airports_sub_title_dashboard)
            binding.button.text =
                getString(R.string.cell_no_favorite_airports_button)
            // Switches to the My Airports tab when the host is a NavActivity, and in every case
            // sets the shared view model to show all airports.
            binding.button.setOnClickListener {
                if (activity is NavActivity) {
                    val navView: BottomNavigationView =
                        requireActivity().findViewById(R.id.nav_view)
                    navView.selectedItemId = R.id.navigation_my_airports
                }
                airportCollectionViewModel.setViewMode(ViewMode.ALL_AIRPORTS)
            }
        }
        // Add the inflated and configured layout to the provided parent layout
        parentLayout.addView(binding.root)
    }

    override fun onAirportCardClick(airport: Airport) {
        // The analytics label comes from comparing short codes, so a favorite that is also the
        // closest airport is logged as "Closest Airport Card".
        val name = if (airport.shortCode == airportCollectionViewModel.closestAirport.first?.shortCode) {
            "Closest Airport Card"
        } else {
            "Favorite Airport Card"
        }
        analyticsService.trackEvent(screenName, FAConstants.Action.TAP, name)
        val airportShortCode = airport.shortCode
        // Records the airport as a recent item before navigating, and passes its short code under
        // EXTRA_AIRPORT_SHORT_CODE to the details screen.
        airportCollectionViewModel.updateRecentItem(airportShortCode)
        val bundle = bundleOf(EXTRA_AIRPORT_SHORT_CODE to airportShortCode)
        val navController = findNavController()
        navController.navigate(R.id.action_navigation_dashboard_to_airportDetailsFragment, bundle)
    }

    /**
     * Dashboard cards take no favorite action, so this callback is left empty.
     */
    override fun onFavoriteClick(airport: Airport) {}

    /**
     * Dashboard cards take no remove action, so this callback is left empty.
     */
    override fun onRemoveClick(shortCode: String) {}

    /**
     * The two package names restrict the chat links in loadApplicationOrBrowser; the key names the
     * argument read by the airport details screen.
     */
    companion object {
        private const val FBM_PACKAGE_NAME = "com.facebook.android"
        private const val X_PACKAGE_NAME = "com.twitter.android"
        private const val EXTRA_AIRPORT_SHORT_CODE = "airportShortCode"
    }
}
