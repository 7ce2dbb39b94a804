/*
 * Lets the user change how many favorite airports the dashboard shows and whether it shows the
 * known traveler number, and opens the view-order screen. Pending values live in
 * DashboardSettingsViewModel: its LiveData fills the labels, the dialogs write new choices into
 * it, and save copies both values into Preferences. A choice made in a dialog is saved at once.
 * The toolbar save item saves and then leaves the screen.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentDashboardSettingsBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import javax.inject.Inject

class DashboardSettingsFragment @Inject constructor(
    private val pref: Preferences,
    private val dashboardSettingsViewModel: DashboardSettingsViewModel,
    private val analyticsService: AnalyticsService,
) : Fragment() {
    private var _binding: FragmentDashboardSettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Keeps the number picker dialog built by the most recent openNumberPicker call.
     */
    private var numberPickerDialog: AlertDialog? = null
    private val screenName: FAConstants.Screen = FAConstants.Screen.DASHBOARD_SETTING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDashboardSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() {
        // The observers use viewLifecycleOwner, so they stop once the view is destroyed and the
        // binding is cleared.
        dashboardSettingsViewModel.dashboardFavAirportCountLiveData.observe(viewLifecycleOwner) {
            binding.airportNum.setText(it.toString())
        }

        dashboardSettingsViewModel.showKTNLiveData.observe(viewLifecycleOwner) {
            binding.ktnAnswer.setText(if (it) "Yes" else "No")
        }

        binding.maxCard.setOnClickListener {
            openNumberPicker()
        }

        binding.ktnCard.setOnClickListener {
            openKTNDialog()
        }

        binding.viewOrderCard.setOnClickListener {
            this.findNavController()
                .navigate(R.id.action_dashboardSettingsFragment_to_dashViewOrderFragment)
        }
    }

    /**
     * Adds the save item to the toolbar menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dashboard_setting_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returning false lets normal menu handling continue, so the home tap still reaches the
     * default handling after it is logged.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                save2()
            }

            android.R.id.home -> {
                analyticsService.trackEvent(screenName, FAConstants.Action.CLOSE, "Close Dashboard Settings")
            }
        }
        return false
    }

    /**
     * Logs the tap and persists both view model values, but stays on the screen.
     */
    private fun save() {
        analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Saving Dashboard Settings")
        pref.dashboardFavoriteAirportCount = dashboardSettingsViewModel.dashboardFavAirportCount
        pref.dashboardShowMyKTN = dashboardSettingsViewModel.showKTN
    }

    /**
     * Does the same as save, then returns to the previous screen.
     */
    private fun save2() {
        analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Saving Dashboard Settings")
        pref.dashboardFavoriteAirportCount = dashboardSettingsViewModel.dashboardFavAirportCount
        pref.dashboardShowMyKTN = dashboardSettingsViewModel.showKTN
        findNavController().navigateUp()
    }

    /**
     * Does nothing when the fragment has no context. Yes and No each set showKTN, close the dialog
     * and save both values; Cancel only closes it and leaves the view model unchanged.
     */
    private fun openKTNDialog() {
        analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Show MyKTN")
        context?.let { context ->
            val dialogView = layoutInflater.inflate(R.layout.button_loadout, null)
            val btn1 = dialogView.findViewById<Button>(R.id.yes_button)
            val btn2 = dialogView.findViewById<Button>(R.id.no_button)
            val btn3 = dialogView.findViewById<Button>(R.id.cancel_button)
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle("Show MyKTN")
            builder.setMessage("Would you like to show your known traveler number in the dashboard if available?")
            builder.setView(dialogView)
            // show returns the dialog, which the button listeners need so they can dismiss it.
            val dialog = builder.show()
            btn1.setOnClickListener {
                dashboardSettingsViewModel.showKTN = true
                dialog.dismiss()
                save()
            }
            btn2.setOnClickListener {
                dashboardSettingsViewModel.showKTN = false
                dialog.dismiss()
                save()
            }
            btn3.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * The picker bounds are set before its value, so the current count is placed within the 1 to
     * 10 range.
     */
    private fun openNumberPicker() {
        analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Max Number of Favorite Airports")
        val dialogView = layoutInflater.inflate(R.layout.number_picker, null)
        dialogView.findViewById<NumberPicker>(R.id.number_picker).apply {
            minValue = 1
            maxValue = 10
            value = dashboardSettingsViewModel.dashboardFavAirportCount
        }?.let { dialogNumberPicker ->
            context?.let { context ->
                numberPickerDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)
                    .setTitle("Max Number of Favorite Airports")
                    .setMessage("Select a Number between 1 and 10")
                    .setView(dialogView)
                    .setPositiveButton("Cancel") { _, _ ->
                    }
                    .setNegativeButton("Confirm") { _, _ ->
                        dashboardSettingsViewModel.dashboardFavAirportCount =
                            dialogNumberPicker.value
                        // Only the Confirm button copies the picker value into the view model and
                        // saves. Cancel just closes the dialog.
                        save()
                    }.create()
            }
        }
        // Shows the dialog stored in numberPickerDialog, if there is one.
        numberPickerDialog?.show()
    }
}
