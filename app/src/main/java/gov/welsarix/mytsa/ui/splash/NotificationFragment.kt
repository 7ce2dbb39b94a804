/*
 * Shows the onboarding page that asks to post notifications and then always goes on to the
 * location step. It shares the tutorial layout with the location page. Next logs the tap, then
 * either launches the permission request or, on Android versions where no runtime request exists,
 * moves on at once. Both paths end in moveOn, so the next destination is named in one place only.
 */
package gov.welsarix.mytsa.ui.splash

import android.Manifest
import android.os.Build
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
 * Onboarding step that asks for permission to post notifications (Android 13 and up), then moves
 * on to the location step whatever the answer.
 */
class NotificationFragment @Inject constructor(
    private val analyticsService: AnalyticsService
) : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the getter throws outside that window.
     */
    private var _binding: TutorialModelLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered at construction, since registering after the fragment is created throws. The
     * grant result is ignored and the flow continues even on denial.
     */
    private val requestPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        moveOn()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TutorialModelLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLabel.text = getString(R.string.tutorial_notification_title)
        binding.descriptionLabel.text = getString(R.string.tutorial_notification_description)
        binding.label.text = getString(R.string.tutorial_settings_note)
        binding.imageView.setImageResource(R.drawable.tutorial_notification)
        binding.nextButton.setOnClickListener {
            analyticsService.trackEvent(FAConstants.Screen.NOTIFICATION_SETUP, FAConstants.Action.TAP, "Next")
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
            // devices notifications need no request, so the launcher is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                moveOn()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called from the click handler on old devices and from the permission callback on new ones,
     * so there is always exactly one navigation per tap.
     */
    private fun moveOn() {
        findNavController().navigate(R.id.action_notificationFragment_to_locationsFragment)
    }
}
