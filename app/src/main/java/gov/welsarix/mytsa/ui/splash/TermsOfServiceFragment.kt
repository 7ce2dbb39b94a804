/*
 * Shows the terms of service during first-run setup. Agreeing marks initial setup as complete and
 * asks the hosting SplashActivity to open NavActivity. Disagreeing records an analytics tap and
 * shows a dialog, leaving the user on this screen.
 */
package gov.welsarix.mytsa.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentTermsOfServiceBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import javax.inject.Inject

class TermsOfServiceFragment @Inject constructor(
    private val pref: Preferences,
    private val analyticsService: AnalyticsService
) : Fragment() {
    private var _binding: FragmentTermsOfServiceBinding? = null
    private val binding: FragmentTermsOfServiceBinding get() = _binding!!
    /**
     * Screen name attached to the disagree tap event.
     */
    private val screenName = FAConstants.Screen.TERMS_OF_SERVICE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTermsOfServiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.agreeButton.setOnClickListener {
            // Set before launching, so later launches skip SplashFragment's network requirement.
            pref.isInitialSetupCompleted = true
            // Nothing happens when the fragment is hosted by any other activity.
            if (activity is SplashActivity) {
                (activity as SplashActivity).launchNavActivity()
            }
        }
        binding.disagreeButton.setOnClickListener {
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Disagree")
            context?.let {
                val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
                builder.setMessage("Thank you for downloading MyTSA. You must agree to the terms of service in order to use this app.")
                // The button only dismisses the dialog; the terms stay on screen until the user
                // agrees.
                builder.setNegativeButton("OK") { _, _ -> }
                builder.show()
            }
        }
    }
}
