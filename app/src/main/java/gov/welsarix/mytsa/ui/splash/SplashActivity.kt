/*
 * Hosts the first-run navigation graph and sends the user on to NavActivity. On creation it
 * injects dependencies, installs the injecting fragment factory and registers itself as listener
 * on the splash NavHostFragment's controller. It also builds notification channels and keeps any
 * push-notification extras. Each destination change is mapped to an analytics screen event.
 * Fragments in the graph call launchNavActivity when they are done, which forwards the kept extras
 * and finishes this activity.
 */
package gov.welsarix.mytsa.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.dependency_injection.InjectingFragmentFactory
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.networking.MyFirebaseMessagingService
import gov.welsarix.mytsa.ui.nav.NavActivity
import gov.welsarix.mytsa.utils.openIntent
import javax.inject.Inject

class SplashActivity : AppCompatActivity(), HasAndroidInjector, NavController.OnDestinationChangedListener {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var fragmentFactory: InjectingFragmentFactory

    @Inject
    lateinit var analyticsService: AnalyticsService

    private var notificationBundle: Bundle? = null // bundle from push notification, to be passed to NavActivity

    /**
     * Returns the injected dispatcher, which Dagger's Android injection uses for the objects this
     * activity hosts.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because the fragment factory assigned next is an injected
        // lateinit field and would throw if read before injection.
        AndroidInjection.inject(this)
        supportFragmentManager.fragmentFactory = fragmentFactory // must be assigned before super.onCreate() and setContentView
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        (supportFragmentManager.findFragmentById(R.id.splash_host_fragment) as NavHostFragment).navController
            .addOnDestinationChangedListener(this)

        MyFirebaseMessagingService.buildNotificationChannels(this)

        intent.extras?.let {
            // Extras are kept only when they contain the indicator key, so extras from an ordinary
            // launch are not forwarded to NavActivity.
            if (it.containsKey(getString(R.string.firebase_push_notification_key_indicator))) {
                notificationBundle = it // store bundle to be passed onto NavActivity
            }
        }
    }

    override fun onBackPressed() {
        // back button is disabled on this screen
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        logScreenInFA(destination.id) // log current destination to FA
    }

    // launches a NavActivity, passing along any push notification bundle, and closes this activity
    fun launchNavActivity() {
        val intent = Intent(this, NavActivity::class.java)
        notificationBundle?.let {
            intent.putExtras(it)
        }
        openIntent(intent)
        // Finishing removes the splash screen from the back stack, so Back in NavActivity does not
        // return here.
        finish()
    }

    // ------------------------------------------------------------------------------------------------------------------------------------
    // Firebase Analytics

    private fun logScreenInFA(id: Int) {
        // Destinations without a branch here, such as the splash fragment itself, produce no
        // screen event.
        when (id) {
            R.id.appTutorialFragment -> trackScreen(FAConstants.Screen.WELCOME)
            R.id.locationsFragment -> trackScreen(FAConstants.Screen.LOCATION_SETUP)
            R.id.notificationFragment -> trackScreen(FAConstants.Screen.NOTIFICATION_SETUP)
            R.id.termsOfServiceFragment -> trackScreen(FAConstants.Screen.TERMS_OF_SERVICE)
        }
    }

    private fun trackScreen(screen: FAConstants.Screen) {
        analyticsService.trackScreen(screen)
    }
}
