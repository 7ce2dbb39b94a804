/*
 * Acts as the app's bottom-navigation shell. It injects dependencies, installs an injecting
 * fragment factory before `super.onCreate`, inflates the layout and wires the toolbar and bottom
 * bar to a `NavController`. On each destination change it may log an analytics screen, and it
 * updates the toolbar title through an observed property, sets the soft-input mode and bottom-bar
 * visibility, and cross-fades between the regular app bar and the airport details app bar. A
 * connectivity receiver registered in `onResume` and unregistered in `onPause` shows or dismisses
 * an indefinite no-network banner. A launch intent carrying the push-notification key and a "url"
 * extra opens that URL in a viewing intent.
 */
package gov.welsarix.mytsa.ui.nav

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.ActivityNavBinding
import gov.welsarix.mytsa.databinding.AirportDetailsMenuBinding
import gov.welsarix.mytsa.dependency_injection.InjectingFragmentFactory
import gov.welsarix.mytsa.dependency_injection.LocationService
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.networking.NetworkStateReceiver
import gov.welsarix.mytsa.utils.observing
import gov.welsarix.mytsa.utils.openIntent
import javax.inject.Inject

/**
 * Registers itself as the `NavController`'s destination listener in `setUpNavigation` and as the
 * network receiver's listener in `onResume`.
 */
class NavActivity : AppCompatActivity(), HasAndroidInjector, NavController.OnDestinationChangedListener,
    NetworkStateReceiver.NetworkStateReceiverListener {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var fragmentFactory: InjectingFragmentFactory

    @Inject
    lateinit var locationService: LocationService

    @Inject
    lateinit var analyticsService: AnalyticsService

    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Stays null until `onCreate` inflates the layout; the observed properties below check it so
     * they can be assigned earlier.
     */
    private var _binding: ActivityNavBinding? = null

    /**
     * Created in `onCreate` with empty text and a 4000 ms duration; its colors are applied in
     * `onResume`, so callers set the text before showing it.
     */
    lateinit var notificationBanner: Snackbar
    private lateinit var noNetworkBanner: Snackbar
    private lateinit var networkStateReceiver: NetworkStateReceiver

    private lateinit var navView: BottomNavigationView
    private lateinit var navController: NavController
    /**
     * The change callback only writes to the toolbar once `_binding` exists; a title set before
     * inflation is applied by `onCreate` right after inflating.
     */
    private var screenTitle: String? by observing(null) {
        _binding?.let {
            binding.toolbarTitle.text = screenTitle
        }
    }

    /**
     * Remembers the previous destination so `onDestinationChanged` can tell when the user is
     * leaving the airport details screen.
     */
    private var lastDestination: NavDestination? = null
    /**
     * Once the layout exists, each assignment appends the new root to `adAppBarContainer`; the
     * container is emptied only when it finishes fading out in `toggleAdToolbarVisibility`.
     */
    var adMenuBinding: AirportDetailsMenuBinding? by observing(null) {
        _binding?.let {
            binding.adAppBarContainer.addView(adMenuBinding!!.root)
        }
    }

    /**
     * Throws if read before `onCreate` has inflated the layout.
     */
    val binding get() = _binding!!

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because the fragment factory is one of the injected fields.
        AndroidInjection.inject(this)

        supportFragmentManager.run {
            this.fragmentFactory = this@NavActivity.fragmentFactory
        }

        // The factory is set before `super.onCreate`, which can recreate saved fragments through
        // the fragment manager.
        super.onCreate(savedInstanceState)

        _binding = ActivityNavBinding.inflate(layoutInflater)
        // Applies an airport details menu assigned before inflation, when the observer skipped it
        // because `_binding` was still null.
        adMenuBinding?.let {
            binding.adAppBarContainer.addView(adMenuBinding!!.root)
        }
        screenTitle?.let {
            binding.toolbarTitle.text = screenTitle
        }
        setContentView(binding.root)

        // Both `navView` and `navController` must be set before `setUpNavigation` runs, since it
        // uses them.
        navView = findViewById(R.id.nav_view)
        navController = findNavController(R.id.nav_host_fragment)
        noNetworkBanner = Snackbar.make(binding.coordinatorContainer, "No Network Connection", Snackbar.LENGTH_INDEFINITE)
        notificationBanner = Snackbar.make(binding.coordinatorContainer, "", 4000)


        setUpNavigation()

        // Only created here; it is registered and unregistered in `onResume` and `onPause`.
        networkStateReceiver = NetworkStateReceiver()

        //check the bundle for a message and send them to the local browser.
        val extras = intent.extras
        //if there was a notification that started the app.
        if (extras != null && extras.containsKey(getString(R.string.firebase_push_notification_key_indicator))) {
            // The "url" extra is optional; without it nothing is opened.
            val url = extras.getString("url")
            url?.let {
                openIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is added before registration so the first connectivity broadcast reaches
        // this activity.
        locationService.startUpdatingLocation()
        networkStateReceiver.addListener(this)
        registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Banner colors are reapplied on every resume rather than once at creation.
        noNetworkBanner.setTextColor(getColor(R.color.white))
        noNetworkBanner.setBackgroundTint(getColor(R.color.tsa_red))
        notificationBanner.setTextColor(getColor(R.color.white))
        notificationBanner.setBackgroundTint(getColor(R.color.tsa_blue))
    }

    override fun onPause() {
        super.onPause()
        networkStateReceiver.removeListener(this)
        // Mirrors `onResume` so the receiver is registered only while the activity is resumed.
        unregisterReceiver(networkStateReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            // Routes the toolbar's up arrow through the navigation graph instead of the default
            // activity handling.
            navController.navigateUp()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setUpNavigation() {
        setSupportActionBar(binding.toolbar)
        // The built-in title is hidden because the title is shown in the custom `toolbarTitle`
        // view.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        navController = findNavController(R.id.nav_host_fragment)
        navController.addOnDestinationChangedListener(this)
        navView.setupWithNavController(navController)
        val topDestinations = navView.menu
        // The bottom menu's item ids are the top-level destinations, so those screens show no up
        // arrow; the fallback listener returns false when there is nothing left to navigate up to.
        appBarConfiguration = AppBarConfiguration.Builder(topDestinations)
            .setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setOnItemReselectedListener {
            // Resets the back stack whenever a tab is reselected by popping the
            // airport details, CIB details and airport map destinations.
            navController.popBackStack(R.id.airportDetailsFragment, true)
            navController.popBackStack(R.id.CIBDetails, true)
            navController.popBackStack(R.id.airport_map, true)
        }
    }

    /**
     * Runs on every navigation, including the initial destination, and keeps the toolbar, bottom
     * bar and keyboard behaviour in step with the screen.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        logScreenInFA(destination.id)

        // Update the toolbar with the appropriate title.
        destination.label?.let {
            setToolbarTitle(it as String)
        }
        // Whether arriving here from the airport details screen hides the ad toolbar.
        val justLeftAd = when (destination.id) {
            R.id.KTNFragment,
            R.id.dashboardSettingsFragment,
            R.id.dashViewOrderFragment -> {
                // These screens hide the bottom bar and resize for the keyboard.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                navView.isVisible = false
                false
            }
            R.id.airportDetailsFragment -> {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                toggleAdToolbarVisibility(true)
                false
            }
            R.id.airport_map,
            R.id.can_i_bring,
            R.id.my_airports -> {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                navView.isVisible = true
                true
            }
            else -> {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                navView.isVisible = true
                true
            }
        }
        // Only fades the ad toolbar out when the previous destination was airport details.
        if (lastDestination?.id == R.id.airportDetailsFragment && justLeftAd) {
            toggleAdToolbarVisibility(false)
        }
        // Updated last so the check above still sees the previous destination.
        lastDestination = destination
    }

    // Cross-fades between the regular app bar and the airport details app bar,
    // blending the status bar color along the way.
    private fun toggleAdToolbarVisibility(on: Boolean) {
        val animDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val fadeInView: ViewGroup = if (on) binding.adAppBarContainer else binding.appBar
        val fadeOutView: ViewGroup = if (on) binding.appBar else binding.adAppBarContainer
        // Both views are made visible so they are drawn together while their alphas cross over.
        fadeInView.visibility = View.VISIBLE
        fadeOutView.visibility = View.VISIBLE
        val colorFrom = ContextCompat.getColor(
            this,
            if (on) R.color.tsa_main_background else R.color.gradient_background_top
        )
        val colorTo = ContextCompat.getColor(
            this,
            if (on) R.color.gradient_background_top else R.color.tsa_main_background
        )
        // The title is hidden immediately, not faded, while the airport details bar is shown.
        binding.toolbarTitle.isVisible = !on
        ValueAnimator.ofFloat(0f, 1f)
            .apply {
                addUpdateListener {
                    val fraction = it.animatedFraction
                    fadeInView.alpha = fraction
                    fadeOutView.alpha = 1f - fraction
                    // The status bar color follows the same fraction as the alphas, so the colors
                    // meet at the midpoint.
                    val blendedColor = blendColors(colorFrom, colorTo, fraction)
                    window.statusBarColor = blendedColor
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Only the faded-out view is hidden; emptying the ad container keeps a
                        // later `adMenuBinding` assignment from stacking on old views.
                        fadeOutView.visibility = View.GONE
                        if(fadeOutView == binding.adAppBarContainer)
                            binding.adAppBarContainer.removeAllViews()

                    }
                })
                duration = animDuration
                start()
            }
    }

    /**
     * Interpolates each channel linearly and returns an opaque color, ignoring both inputs' alpha.
     * For example, red 0 to 200 at ratio 0.25 gives 50; fractions are truncated by `toInt`.
     */
    private fun blendColors(from: Int, to: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio
        val r = Color.red(to) * ratio + Color.red(from) * inverseRatio
        val g = Color.green(to) * ratio + Color.green(from) * inverseRatio
        val b = Color.blue(to) * ratio + Color.blue(from) * inverseRatio
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    fun setToolbarTitle(title: String) {
        screenTitle = title
    }

    /**
     * Destinations not listed map to null, so nothing is tracked for them.
     */
    private fun logScreenInFA(dest: Int) {
        when (dest) {
            R.id.LaunchAppTutorialFragment -> FAConstants.Screen.TUTORIAL
            R.id.navigation_dashboard -> FAConstants.Screen.DASHBOARD
            R.id.navigation_my_airports -> FAConstants.Screen.MY_AIRPORTS
            R.id.navigation_can_i_bring -> FAConstants.Screen.CAN_I_BRING
            R.id.navigation_ask_tsa -> FAConstants.Screen.ASK_TSA
            R.id.navigation_more -> FAConstants.Screen.MORE
            R.id.KTNFragment -> FAConstants.Screen.KNOWN_TRAVELER
            R.id.CIBDetails -> FAConstants.Screen.CAN_I_BRING_DETAIL
            R.id.airportDetailsFragment -> FAConstants.Screen.AIRPORT_DETAIL
            R.id.airport_map -> FAConstants.Screen.AIRPORT_MAP
            R.id.dashViewOrderFragment -> FAConstants.Screen.DASHBOARD_VIEWORDER
            R.id.dashboardSettingsFragment -> FAConstants.Screen.DASHBOARD_SETTING
            else -> null
        }?.also { trackScreen(it) }
    }

    private fun trackScreen(screen: FAConstants.Screen) {
        analyticsService.trackScreen(screen)
    }

    /**
     * Called by the receiver while registered; dismissing an already hidden banner has no visible
     * effect.
     */
    override fun networkAvailable() {
        noNetworkBanner.dismiss()
    }

    /**
     * The banner is indefinite, so it stays until `networkAvailable` dismisses it.
     */
    override fun networkUnavailable() {
        noNetworkBanner.show()
    }
}
