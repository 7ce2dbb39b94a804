/*
 * Builds a help screen that lists the service's hours and marks it open or closed by comparing the
 * current New York hour with today's opening hours. The other rows open chat options, social links
 * and contact choices. The view model is obtained in onCreate from the injected factory, and the
 * binding exists only between onCreateView and onDestroyView. Each click handler on the screen's
 * own views first logs an event through the analytics service. Links then go through
 * loadApplicationOrBrowser, which tries a named app and then a browser, or through
 * startContactActivity, which shows a toast when no app can take the link.
 */
package gov.welsarix.mytsa.ui.ask_tsa

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentAskTsaBinding
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.utils.addDivider

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

/**
 * The analytics service comes through the constructor, while viewModelFactory is field-injected;
 * both must be set before onCreate, or the lateinit read there throws.
 */
class AskTSAFragment @Inject constructor(
    private val analyticsService: AnalyticsService
) : Fragment() {
    /**
     * Passed as the screen argument of every trackEvent call in this class.
     */
    private val screenName = FAConstants.Screen.ASK_TSA
    private var _binding: FragmentAskTsaBinding? = null
    /**
     * Non-null access to _binding; reading it before onCreateView or after onDestroyView throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var askTSAViewModel: AskTSAViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance survives configuration changes.
        askTSAViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[AskTSAViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentAskTsaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, before
        // _binding is cleared.
        askTSAViewModel.askTSAHoursLiveData.observe(viewLifecycleOwner) { hours ->
            val stringBuilder = StringBuilder()

            hours?.let {
                // Joins the labels with newlines and no trailing newline: labels "A" and "B" give
                // "A\nB".
                for (item in it) {
                    stringBuilder.append(item.label)
                    if (item != it.last()) {
                        stringBuilder.append("\n")
                    }
                }
            }

            // A null or empty list, or one whose labels are all empty, leaves the builder empty
            // and shows "Not available".
            binding.hoursOfOperationText.setText(
                if (stringBuilder.isNotEmpty()) stringBuilder.toString() else "Not available"
            )

            // The zone is fixed, so the open check uses New York time whatever the device's zone
            // is.
            val currentDateTime = Calendar.getInstance(
                TimeZone.getTimeZone("America/New_York")
            )
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and HOUR_OF_DAY runs from 0 to
            // 23.
            val currentDay = currentDateTime.get(Calendar.DAY_OF_WEEK)
            val currentHour = currentDateTime.get(Calendar.HOUR_OF_DAY)

            val todaysHour = askTSAViewModel.getAskTSAHour(hours!!, currentDay)
            // With no entry for today both bounds become 0, so the check below is always false and
            // the screen shows closed.
            val beginHour = todaysHour?.openHour ?: 0
            val endHour = todaysHour?.closeHour ?: 0

            // Half-open range: with openHour 8 and closeHour 22, hour 21 counts as open and hour
            // 22 as closed.
            if (beginHour <= currentHour && currentHour < endHour) {
                binding.askTsaSymbol.setText(R.string.asktsa_hours_of_operation_open)
                binding.askTsaSymbol.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ask_tsa_bg_open
                    )
                }
                // Read by screen readers in place of the badge text.
                binding.askTsaSymbol.contentDescription = "Ask T S A is currently open"
            } else {
                binding.askTsaSymbol.setText(R.string.asktsa_hours_of_operation_close)
                binding.askTsaSymbol.background = context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ask_tsa_bg_close
                    )
                }
                binding.askTsaSymbol.contentDescription = "Ask T S A is currently closed"
            }
        }

        binding.askTSAButton.setOnClickListener {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.VIEW,
                "Chat - AskTSA Button"
            )
            // Created without showing, so the custom layout can be attached and wired before
            // show().
            val dialogView = MaterialAlertDialogBuilder(
                requireContext(),
                R.style.AlertDialogStyle // Apply the custom style
            ).create()
            // Inflated with no parent, so the option rows below are looked up in this view rather
            // than in the fragment's layout.
            val inflatedView = layoutInflater.inflate(R.layout.asktsa_dialog, null)
            dialogView.setView(inflatedView)

            val option1: LinearLayout = inflatedView.findViewById(R.id.messenger_option)
            option1.setOnClickListener {
                analyticsService.trackEvent(
                    screenName,
                    FAConstants.Action.VIEW,
                    "Chat - Messenger"
                )
                val appURL = getString(R.string.url_ask_tsa_messenger_app)
                val webURL = getString(R.string.url_ask_tsa_messenger_web)
                loadApplicationOrBrowser("com.facebook.android", appURL, webURL)
                // The dialog closes after the launch attempt, whether an app, a browser or only
                // the toast answered.
                dialogView.dismiss()
            }

            val option2: LinearLayout = inflatedView.findViewById(R.id.x_option)
            option2.setOnClickListener {
                analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Chat - X")
                val appURL = getString(R.string.url_ask_tsa_twitter_app)
                val webURL = getString(R.string.url_ask_tsa_twitter_web)
                loadApplicationOrBrowser("com.twitter.android", appURL, webURL)
                dialogView.dismiss()
            }

            val option3: LinearLayout = inflatedView.findViewById(R.id.sms_option)
            option3.setOnClickListener {
                analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Chat - SMS")
                // smsto opens a compose screen for that number, and the sms_body extra prefills
                // the message text.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("smsto:275-872"))
                intent.putExtra("sms_body", "Travel")
                // Like the social links and the contact rows, this handles
                // ActivityNotFoundException, so a device without an SMS handler shows a message
                // instead.
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(activity, "SMS app not found", Toast.LENGTH_SHORT).show()
                }
                dialogView.dismiss()
            }

            val cancelButton: TextView = inflatedView.findViewById(R.id.ask_tsa_cancel_button)
            cancelButton.setOnClickListener {
                dialogView.dismiss()
            }

            // Taps outside the dialog do nothing; it closes through an option or the cancel row.
            dialogView.setCanceledOnTouchOutside(false)
            dialogView.show()
        }

        binding.socialMediaFb.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Facebook")
            val appURL = getString(R.string.url_social_media_fb_app)
            val webURL = getString(R.string.url_social_media_fb_web)
            loadApplicationOrBrowser("com.facebook.katana", appURL, webURL)
        }

        binding.socialMediaTwitter.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Twitter")
            val appURL = getString(R.string.url_social_media_twitter_app)
            val webURL = getString(R.string.url_social_media_twitter_web)
            loadApplicationOrBrowser("com.twitter.android", appURL, webURL)
        }

        binding.socialMediaYoutube.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "YouTube")
            val appURL = getString(R.string.url_social_media_youtube_app)
            val webURL = getString(R.string.url_social_media_youtube_web)
            loadApplicationOrBrowser("com.google.android.youtube", appURL, webURL)
        }

        binding.socialMediaIg.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.VIEW, "Instagram")
            // The web URL is handed to the app as well
            val appURL = getString(R.string.url_social_media_ig_web)
            val webURL = getString(R.string.url_social_media_ig_web)
            loadApplicationOrBrowser("com.instagram.android", appURL, webURL)
        }

        binding.contactInformationCenter.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Contact Information")
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "TSA Contact Center")
            // The array order fixes the indices in the when below: 0 is the phone entry, 1 is the
            // email entry, 2 is Cancel.
            val options = arrayOf(getString(R.string.tsa_number), getString(R.string.tsa_contact_center), "Cancel")
            val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle) // Apply the custom style
                .setTitle(R.string.asktsa_contact_information_contact_center)
                .setItems(options) { dialog, which ->
                    when (which) {
                        // Each contact link goes through startContactActivity, so a missing
                        // handler shows a toast instead of crashing.
                        0 -> startContactActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:+18662899673")))
                        1 -> startContactActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:tsa-contactcenter@tsa.welsarix.gov")))
                        2 -> dialog.dismiss()
                    }
                }
                .create()

            // The list view exists once create() has run, so the divider is added before the
            // dialog is shown.
            val listView = dialog.listView
            listView.addDivider()
            dialog.show()
        }

        binding.contactInformationCares.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Contact Information")
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "TSA Cares (Disability Help Line)")
            // Two entries here, so index 1 is Cancel.
            val options = arrayOf(getString(R.string.tsa_cares_phone_number), "Cancel")
            val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle) // Apply the custom style
                .setTitle(R.string.asktsa_contact_information_cares)
                .setItems(options) { dialog, which ->
                    when (which) {
                        0 -> startContactActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:+18557872227")))
                        1 -> dialog.dismiss()
                    }
                }
                .create()

            val listView = dialog.listView
            listView.addDivider()
            dialog.show()
        }

        binding.contactInformationWebsite.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Contact Information")
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "TSA Website")
            // Same pattern: index 0 opens the website in a browser and index 1 dismisses.
            val options = arrayOf(getString(R.string.tsa_website), "Cancel")
            val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle) // Apply the custom style
                .setTitle(R.string.asktsa_contact_information_website)
                .setItems(options) { dialog, which ->
                    when (which) {
                        0 -> startContactActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.tsa.gov")))
                        1 -> dialog.dismiss()
                    }
                }
                .create()

            val listView = dialog.listView
            listView.addDivider()
            dialog.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view while it
        // lives on.
        _binding = null
    }

    // A device without an app for the contact row's link, such as a tablet without a dialer,
    // shows a message instead.
    private fun startContactActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // The message uses the link's scheme, so a failed mailto link shows "mailto app not
            // found".
            Toast.makeText(activity, "${intent.scheme} app not found", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadApplicationOrBrowser(
        packageName: String,
        appURL: String,
        webURL: String
    ) {
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appURL))
        // Limits the first attempt to the given package; if that package is not installed, or has
        // no activity for the URL, startActivity throws ActivityNotFoundException.
        mapIntent.setPackage(packageName)
        try {
            startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            // Fallback: the web URL goes to any app that can view it, usually a browser, and only
            // if that also fails does the toast name the package.
            try {
                val intentApp = Intent(Intent.ACTION_VIEW, Uri.parse(webURL))
                startActivity(intentApp)
            } catch (ex2: ActivityNotFoundException) {
                Toast.makeText(activity, "$packageName not found", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
