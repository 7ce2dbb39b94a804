/*
 * Shows one onboarding page that asks for location access and then always moves on to the terms of
 * service. The page reuses the shared tutorial layout and fills its labels and image from
 * resources. Next logs the tap and launches a request for fine and coarse location together. The
 * result callback ignores the grant map, so the user goes forward the same way whether access was
 * granted, narrowed or denied.
 */
package gov.welsarix.mytsa.ui.splash

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.TutorialModelLayoutBinding
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import javax.inject.Inject

/**
 * Onboarding step that asks for location permission, used to find the closest airport, then moves
 * on to the terms of service whatever the answer.
 */
class LocationsFragment @Inject constructor(
    private val analyticsService: AnalyticsService
) : Fragment() {
    /**
     * Non-null only while the view exists; the getter throws outside that window.
     */
    private var _binding: TutorialModelLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * The launcher is registered in a field initializer because registerForActivityResult has to
     * run before the fragment is created. Registering later, for example in a click handler,
     * throws. Its callback navigates whatever the answer is, including when the user dismisses the
     * dialog.
     */
    private val requestPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        findNavController().navigate(R.id.action_locationsFragment_to_termsOfServiceFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TutorialModelLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLabel.text = getString(R.string.tutorial_location_title)
        binding.descriptionLabel.text = getString(R.string.tutorial_location_description)
        binding.label.text = getString(R.string.tutorial_settings_note)
        binding.imageView.setImageResource(R.drawable.tutorial_location)
        binding.nextButton.setOnClickListener {
            analyticsService.trackEvent(FAConstants.Screen.LOCATION_SETUP, FAConstants.Action.TAP, "Next")
            // Both permissions are asked for in one dialog. On newer Android the user may grant
            // only the coarse one, and the flow moves on either way.
            requestPermissions.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
