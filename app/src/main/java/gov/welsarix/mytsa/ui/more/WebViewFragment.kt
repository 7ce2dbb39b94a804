/*
 * Shows a titled HTML page in a WebView. The navigation title picks the analytics screen and the
 * toolbar text, and either the stored wait-times text or a bundled asset file supplies the body.
 * onCreate resolves and tracks the screen, and onCreateView sets the toolbar title and inflates
 * the layout. onViewCreated applies dark mode and hands the content to loadWebView, which wraps it
 * in a styled HTML page. The screen resolved in onCreate is reused when the home button is tapped.
 */
package gov.welsarix.mytsa.ui.more

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentWebviewBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.ui.nav.NavActivity
import javax.inject.Inject

class WebViewFragment @Inject constructor(
    private val analyticsService: AnalyticsService,
    private val preferences: Preferences
) : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, and binding throws if it
     * is read outside that span.
     */
    private var _binding: FragmentWebviewBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate, which runs before any menu callback, so onOptionsItemSelected can read
     * it without an initialization error.
     */
    private lateinit var screenName: FAConstants.Screen
    private val args: WebViewFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        screenName = getScreenName(args.title)
        analyticsService.trackScreen(screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar title is set only when the host is NavActivity; any other host keeps its own
        // title.
        if (activity is NavActivity) {
            (activity as NavActivity).setToolbarTitle(args.title)
        }

        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent background lets the layout behind the WebView show through, in both light
        // and dark mode.
        binding.contentWebView.setBackgroundColor(Color.TRANSPARENT)

        // Masking uiMode keeps only the night bits. Dark rendering is forced only when night mode
        // is on and the WebView supports FORCE_DARK; otherwise the WebView keeps its default
        // rendering.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_YES -> {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        binding.contentWebView.settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            }
        }

        if (args.title == getString(R.string.more_item_about_wait_times)) {
            loadWebView(preferences.waitTimesText)
        } else {
            loadWebView(
                requireContext().assets.open(
                    args.url.removePrefix(
                        "file:///android_asset/"
                    )
                )
                    .bufferedReader().use {
                        // use closes the reader even when reading fails.
                        it.readText()
                    }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar home tap is logged, and the item still goes on to the default handling.
        if (item.itemId == android.R.id.home) {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.CLOSE,
                "Close"
            )
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Matches the title against localized menu strings. Any title that matches none of the three
     * falls back to PRIVACY_POLICY.
     */
    private fun getScreenName(title: String): FAConstants.Screen {
        return when {
            title == getString(R.string.more_item_about_wait_times) -> FAConstants.Screen.ABOUT_WAIT_TIMES
            title == getString(R.string.more_item_terms_of_service) -> FAConstants.Screen.TERMS_OF_SERVICE
            title == getString(R.string.more_item_feeds_credits) -> FAConstants.Screen.FEEDS_AND_CREDITS
            else -> FAConstants.Screen.PRIVACY_POLICY
        }
    }

    /**
     * Wraps a body fragment in a page with a fixed, non-zoomable viewport and a fixed font, with
     * colors taken from app resources so the content follows the app theme. The !important rules
     * make these colors override inline styles inside the content.
     */
    private fun loadWebView(htmlString: String) {
        // Color resources read as strings look like "#AARRGGBB"; keep only the RRGGBB part
        val primaryText =
            resources
                .getString(R.color.tsa_primary_text)
                .substring(3)
        val articleContentAnchor =
            resources
                .getString(R.color.articleContentAnchor)
                .substring(3)

        val text = """
                <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no">
                </head>
                <style>
                    body {
                        margin: 20;
                        font: 15px "Calibri" !important;
                        color: #$primaryText !important;
                    }
                    a {
                        color: #$articleContentAnchor !important;
                    }
                    .text-align-center {
                        text-align: center;
                    }
                </style>
                <body>$htmlString</body>
        """.trimIndent()

        // The base URL and history URL are both null, and the string is read as UTF-8 text/html.
        binding.contentWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
    }
}
