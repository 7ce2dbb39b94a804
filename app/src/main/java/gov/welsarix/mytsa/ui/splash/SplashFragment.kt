/*
 * Runs the initial data update behind a progress screen, then either navigates to the tutorial or
 * hands off to NavActivity. onCreate records the launch and gets the activity-scoped
 * SplashViewModel. onViewCreated shows progress from its LiveData and starts the update through a
 * network check. A DispatchGroup ties the update to what follows: the code enters before the
 * update and leaves in its completion. The notify block then picks the next screen from the
 * tutorial and setup flags in Preferences.
 */
package gov.welsarix.mytsa.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentSplashBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.NetworkMonitor
import gov.welsarix.mytsa.utils.DispatchGroup
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

// displays download progress and then either navigates to the tutorial or launches NavActivity
class SplashFragment @Inject constructor(
    internal val pref: Preferences,
    private val networkMonitor: NetworkMonitor,
    private val viewModelFactory: ViewModelProvider.Factory
) : Fragment() {
    private lateinit var viewModel: SplashViewModel
    private var _binding: FragmentSplashBinding? = null
    private val binding get() = _binding!!
    internal var dispatcher = DispatchGroup()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Counted on every creation of the fragment, including recreation after a configuration
        // change.
        pref.launchCount += 1
        pref.lastLogin = Date().time

        super.onCreate(savedInstanceState)

        activity?.let {
            // Scoped to the activity rather than the fragment, so the same view model and its
            // progress outlive a recreated fragment.
            viewModel = ViewModelProvider(it, viewModelFactory)[SplashViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // first we determine if the user has completed the tutorial.  If they have not we trigger a navigation to it otherwise we move
    // on to start the NavActivity
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops updates once onDestroyView clears the binding; a
        // value of 40 is shown as "40%".
        viewModel.progressLiveData.observe(viewLifecycleOwner, { percent -> binding.splashLoadingPercent.text = "$percent%" })

        lifecycleScope.launch {
            dispatcher.enter()

            handlerNetworkInterceptor {
                dispatcher.leave()
            }
            dispatcher.notify {
                // The binding is read with ?. because the view may already be destroyed when this
                // block runs.
                _binding?.splashLoadingMessage?.text = "Check for Updates Complete"
                if (!pref.isTutorialCompleted) {
                    dispatcher.enter() // stay busy forever
                    // Navigation waits until the fragment is resumed, so an update that finishes
                    // while the app is in the background navigates when the user returns.
                    lifecycleScope.launchWhenResumed {
                        findNavController().navigate(R.id.action_splashFragment_to_appTutorialFragment)
                    }
                } else {
                    // This flag lets later launches skip the network requirement in
                    // handlerNetworkInterceptor.
                    pref.isInitialSetupCompleted = true // already seen tutorial
                    if (activity is SplashActivity) {
                        (activity as SplashActivity).launchNavActivity() // start NavActivity
                    }
                }
            }
        }
    }

    private fun handlerNetworkInterceptor(function: (Map<String, String>) -> Unit) {
        // After initial setup the update runs even offline; only a run before setup is complete,
        // and without a connection, gets the blocking dialog.
        if (pref.isInitialSetupCompleted || networkMonitor.isNetworkAvailable()) {
            return processHandler(function)
        } else {
            context?.let {
                val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
                builder.setTitle("Network Error")
                builder.setMessage("An Internet connection is required to download initial app data.")
                // Not cancelable, so Try again is the only way out of the dialog.
                builder.setCancelable(false)
                builder.setNegativeButton("Try again") { _, _ ->
                    if (networkMonitor.isNetworkAvailable()) {
                        processHandler(function)
                    } else {
                        // Still offline: the recursive call shows the dialog again, so the user
                        // stays in this loop until a connection appears.
                        handlerNetworkInterceptor(function)
                    }
                }
                builder.show()
            }
        }
    }

    // runs the view model's update, showing its progress messages and passing the result to the completion function
    private fun processHandler(completion: (Map<String, String>) -> Unit) {
        val context = requireContext()
        this.viewModel.updateHandler(context, { text -> _binding?.splashLoadingMessage?.text = text }, completion)
    }
}
