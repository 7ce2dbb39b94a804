/*
 * Shows one airport's security details: a header with name, location, live wait estimate, FAA
 * delay and PreCheck status, and a bottom sheet with PreCheck terminal cards and an hourly
 * histogram of historical waits for a chosen day and hour. The view model is built in onCreate
 * from the navigation short code, and observables() binds its LiveData streams to the views. The
 * airport stream also rebuilds the day/time picker dialog. Both the wait-times stream and that
 * dialog funnel into updateHistogram. The observers share the airport field and the sorted
 * airportWaitTimes list, so what the histogram and labels show depends on which stream has already
 * arrived.
 */
package gov.welsarix.mytsa.ui.my_airports.airport_details

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.android.material.bottomsheet.BottomSheetBehavior

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.database.entities.Airport
import gov.welsarix.mytsa.database.entities.AirportWaitTimes
import gov.welsarix.mytsa.databinding.AirportDetailsMenuBinding
import gov.welsarix.mytsa.databinding.FragmentAirportDetailsBinding
import gov.welsarix.mytsa.dependency_injection.AirportDetailsViewModelFactory
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.dependency_injection.TimeHelper
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants
import gov.welsarix.mytsa.networking.NetworkMonitor
import gov.welsarix.mytsa.ui.nav.NavActivity
import gov.welsarix.mytsa.utils.HistogramUtil
import gov.welsarix.mytsa.utils.convertStringToHtml
import gov.welsarix.mytsa.utils.setDisplayValues

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through the constructor. Every analytics event here is reported under
 * screenName, and the fragment itself is passed to TerminalCardAdapter as the listener for
 * terminal card taps.
 */
class AirportDetails @Inject constructor(
    private val viewModelFactory: AirportDetailsViewModelFactory,
    internal val pref: Preferences,
    private val networkMonitor: NetworkMonitor,
    private val timeHelper: TimeHelper,
    private val analyticsService: AnalyticsService
) : Fragment(), TerminalCardClickListener {

    // Navigation arguments holding the airport short code
    private val args: AirportDetailsArgs by navArgs()
    private lateinit var airportDetailsViewModel: AirportDetailsViewModel

    private var _binding: FragmentAirportDetailsBinding? = null
    /**
     * checkNotNull throws IllegalStateException when this is read outside onCreateView to
     * onDestroyView, so callbacks that can outlive the view use _binding with safe calls instead.
     */
    private val binding get() = checkNotNull(_binding)

    private var _menuBinding: AirportDetailsMenuBinding? = null
    /**
     * Same rule as binding. The menu binding is inflated alongside the layout and cleared in
     * onDestroyView.
     */
    private val menuBinding: AirportDetailsMenuBinding get() = checkNotNull(_menuBinding)

    /**
     * Holds the delayed favorite-banner coroutine so that onDestroyView can cancel it before it
     * shows a banner for a view that is gone.
     */
    private var banner: Job? = null
    /**
     * Never reset in onDestroyView, so the banner check runs at most once per fragment instance,
     * on the first airport emission.
     */
    private var favoriteBannerShown: Boolean = false

    private lateinit var airportTerminalAdapter: TerminalCardAdapter
    /**
     * Assigned by the wait-times observer and read by getWaitTimesForDay. It must be assigned
     * before updateHistogram runs.
     */
    private lateinit var airportWaitTimes: List<AirportWaitTimes>
    /**
     * Rebuilt by setUpDatePicker on every airport emission. The time button checks isInitialized
     * because the dialog only exists after the first emission, and only when a context was
     * present.
     */
    private lateinit var datePickerDialog: AlertDialog

    private lateinit var progressBar: CircularProgressView
    private val screenName = FAConstants.Screen.AIRPORT_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        val airportShortCode = args.airportShortCode
        analyticsService.trackEvent(
            screenName,
            FAConstants.Action.VIEW,
            "Airport - $airportShortCode"
        )
        analyticsService.trackAirportView(airportShortCode)

        // The adapter starts with whatever PreCheck terminals the view model already holds, or an
        // empty list. The precheck observer later swaps in fresh lists through setTerminals.
        airportDetailsViewModel = viewModelFactory.create(airportShortCode)
        airportTerminalAdapter = TerminalCardAdapter(
            airportDetailsViewModel.precheckTerminalsLiveData.value ?: listOf(),
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAirportDetailsBinding.inflate(inflater, container, false)
        // Inflated without a parent. After the listeners are wired, it is handed to the host
        // activity when that activity is a NavActivity; otherwise it is not attached anywhere by
        // this fragment.
        _menuBinding = AirportDetailsMenuBinding.inflate(inflater)

        menuBinding.adAppBarBackBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        menuBinding.adAppBarMapBtn.setOnClickListener {
            onMapClick()
        }

        menuBinding.adAppBarFavoriteBtn.setOnClickListener {
            onFavoriteClick()
        }

        (activity as? NavActivity)?.adMenuBinding = menuBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar must exist before observables() registers the wait-time observer,
        // because that observer calls progressBar.setProgress and progressBar is lateinit.
        addTerminalProgressBar()
        observables()
        setUpBottomSheetBehavior()
        setupTSAPrecheckHyperlink()

        val resources = requireContext().resources

        binding.airportDetailsWaitTimesInfo.setOnClickListener {
            findNavController().navigate(
                R.id.action_airportDetails_to_WebViewFragment, bundleOf(
                    "url" to resources.getString(R.string.more_url_about_wait_times),
                    "title" to resources.getString(R.string.more_item_about_wait_times)
                )
            )
        }

        // The precheck observer casts this adapter back to TerminalCardAdapter, so it must stay
        // that type.
        binding.bottomSheet.precheckLanesRecyclerView.adapter = airportTerminalAdapter
        binding.bottomSheet.precheckLanesWarningMessage.movementMethod =
            LinkMovementMethod.getInstance()
        // Button opens date picker
        binding.bottomSheet.airportDetailsBottomSheetAirportTimeButton.setOnClickListener {
            val screen = FAConstants.Screen.DAY_TIME_PICKER
            analyticsService.trackScreen(screen)
            analyticsService.trackEvent(screen, FAConstants.Action.TAP, "Open Date Time Picker")
            // A tap before the first airport emission does nothing except the analytics calls
            // above.
            if (::datePickerDialog.isInitialized) datePickerDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the bottom-sheet setup again on each resume, which re-measures the peek height once
        // the next layout pass completes.
        setUpBottomSheetBehavior()
    }

    private fun observables() {
        airportDetailsViewModel.airportLiveData.observe(viewLifecycleOwner) { airport ->
            this.airport = airport

            if (!favoriteBannerShown) {
                onShowFavoriteBannerAlert()
                favoriteBannerShown = true
            }

            // Splits the code into single letters joined by dots, for example "XYZ" becomes
            // "X.Y.Z", so a screen reader spells it instead of reading it as a word.
            val a11yShortCode = airport.shortCode.chunked(1).joinToString(".")

            menuBinding.adTitle.text = airport.shortCode
            menuBinding.adTitle.contentDescription = a11yShortCode

            binding.airportDetailsAirport.text = airport.name
            binding.airportDetailsLocation.text = airport.location
            binding.airportDetailsTerminal.text =
                context?.getString(R.string.airport_details_all_terminals)
            menuBinding.adAppBarFavoriteBtn.apply {
                if (airport.isFavorite)
                    setImageResource(R.drawable.ic_star_3x)
                else
                    setImageResource(R.drawable.ic_star_outline_3x)
            }

            binding.bottomSheet.precheckLanesWarningMessage.apply {
                // This text only becomes visible when the terminal list is empty, because the
                // precheck observer toggles the message container.
                if (airport.isPrecheck) {
                    text = getString(R.string.airport_details_tsa_precheck_no_open_lanes)
                    contentDescription =
                        getString(R.string.airport_details_tsa_precheck_no_open_lanes_cd)
                } else {
                    // Converted through convertStringToHtml. The LinkMovementMethod set in
                    // onViewCreated lets any link spans in the result respond to taps.
                    text = getString(R.string.airport_details_tsa_precheck_not_available).convertStringToHtml(

                    )
                    contentDescription =
                        getString(R.string.airport_details_tsa_precheck_not_available_cd)
                }
            }

            val airportCurrentTime = timeHelper.getAirportCurrentTime(airport)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives index 0 to 6.
            // HOUR_OF_DAY gives 0 to 23. For example, Tuesday at 14:xx selects days[2] and
            // timeOfTheDay[14].
            val dayIndex = airportCurrentTime.get(Calendar.DAY_OF_WEEK) - 1
            val timeIndex = airportCurrentTime.get(Calendar.HOUR_OF_DAY)
            val day = TimeHelper.days[dayIndex]
            val time = TimeHelper.timeOfTheDay[timeIndex]
            binding.bottomSheet.airportDetailsBottomSheetAirportTimeButton.text = "$day, $time"
            // The dialog is rebuilt so its pickers start at this airport's current local day and
            // hour.
            setUpDatePicker(airport)
        }

        // sortedBy is stable, so after the second sort the list is ordered by hour, with rows of
        // equal hour kept in day order. Once getWaitTimesForDay filters to one day, the rows come
        // out in hour order.
        airportDetailsViewModel.waitTimesLiveData.observe(viewLifecycleOwner) { waitTimes ->
            // Sort wait times by day and then by hour, then show the chart for the current day
            airportWaitTimes =
                waitTimes.sortedBy { it.day }.sortedBy { it.hour }
            // If wait times arrive before the airport, the airport is still null. The fallbacks
            // are then a blank day name, hour 0 and no holiday.
            val airportCurrentTime = airport?.let { timeHelper.getAirportCurrentTime(it) }
            val isNearHoliday = airportCurrentTime?.let { timeHelper.isNearHoliday(it) }
            val dayOfWeek = airportCurrentTime?.getDisplayName(
                Calendar.DAY_OF_WEEK,
                Calendar.LONG,
                Locale.getDefault()
            ) ?: ""
            // The day here is the locale's long weekday name from getDisplayName. The picker path
            // passes entries of TimeHelper.days instead.
            val timeOfDay = airportCurrentTime?.get(Calendar.HOUR_OF_DAY) ?: 0
            updateHistogram(dayOfWeek, timeOfDay, isNearHoliday ?: false)
        }

        airportDetailsViewModel.currentWaitTimeLiveData.observe(viewLifecycleOwner) { secondsCount ->
            val waitTimeVerbiage =
                airportDetailsViewModel.getWaitTimeVerbiage(secondsCount, isAccessibility = false)

            binding.airportDetailsWaitTime.apply {
                text = waitTimeVerbiage
                setTextAppearance(R.style.CustomTextAppearance_Title1)
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.airport_details_info
                    )
                )
            }

            // A11y modifications: replaces 'mins.' with 'minutes' and '-' with 'to' so that ranges are easier to read by screenreaders
            val waitTimeVerbiageA11y = airportDetailsViewModel.getWaitTimeVerbiage(
                secondsCount,
                isAccessibility = true
            ).replace("-", "to").replace("mins.", "minutes")


            binding.airportDetailsMinutes.visibility = View.VISIBLE
            // The description reuses the terminal label set by the airport observer, so it
            // reflects whatever text that view holds at this moment.
            binding.airportDetailsProgressBarContainer.contentDescription =
                "Estimated wait time for ${binding.airportDetailsTerminal.text} is currently $waitTimeVerbiageA11y"

            // Maps the value onto a 0 to 100 scale at 60 per full circle and caps it. For example,
            // 30 gives 50, and 90 gives 150, which is capped to 100.
            val progressPercent = min(secondsCount.toFloat() / 60.0f * 100, 100f)
            progressBar.setProgress(progressPercent)
        }

        airportDetailsViewModel.faaDelayLiveData.observe(viewLifecycleOwner) { delay ->
            binding.airportDetailsFaaDelay.text = delay
            binding.airportDetailsFaaDelayContainer.contentDescription =
                "The F.A.A. Delay is currently $delay"
        }

        airportDetailsViewModel.precheckTerminalsLiveData.observe(viewLifecycleOwner) { terminals ->
            val precheckText = if (terminals.isNotEmpty()) "Open" else "Not Available"
            binding.airportDetailsTsaPrecheck.text = precheckText
            binding.airportDetailsTsaPrecheckContainer.contentDescription =
                "T.S.A. Pre Check is currently $precheckText"

            if (terminals.isNotEmpty()) {
                binding.bottomSheet.precheckLanesWarningMessageContainer.visibility = View.GONE
                binding.bottomSheet.precheckLanesRecyclerView.visibility = View.VISIBLE
                (binding.bottomSheet.precheckLanesRecyclerView.adapter as TerminalCardAdapter).setTerminals(
                    terminals
                )
            } else {
                binding.bottomSheet.precheckLanesWarningMessageContainer.visibility = View.VISIBLE
                binding.bottomSheet.precheckLanesRecyclerView.visibility = View.GONE
            }
        }
    }

    private fun addTerminalProgressBar() {
        // Built in code rather than the layout, and inserted into the wait-time container that
        // also carries the accessibility description.
        progressBar = CircularProgressView(requireContext())
        progressBar.setProgressBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        progressBar.setProgressWidth(20f)
        progressBar.setRounded(true)
        binding.airportDetailsProgressBarContainer.addView(progressBar)
    }

    private fun setUpBottomSheetBehavior() {
        // The peek height can only be measured after layout, so a global layout listener computes
        // it on the first pass and then removes itself.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet.airportDetailsBottomSheet)
        binding.airportDetailsTopSheet.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // Compute bottomSheetBehavior peek height dynamically based on the height of the top sheet
                val topSheetHeight = binding.airportDetailsTopSheet.height
                val bottomSheetHeight = requireView().height
                // The collapsed sheet fills whatever the top sheet leaves. For example, a 2000 px
                // root with an 800 px top sheet gives a peek of 1200 px.
                val peekHeight = bottomSheetHeight - topSheetHeight
                bottomSheetBehavior.peekHeight = peekHeight

                // Only need to set peekHeight once, otherwise this callback will
                // be fired every time binding.airportDetailsTopSheet height changes
                binding.airportDetailsTopSheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.bottomSheet.bottomSheetStateChangeButton.contentDescription =
            "Open Plan For Your Trip"
        binding.bottomSheet.bottomSheetStateChangeButton.setOnClickListener {
            // Only the fully expanded and collapsed states toggle. Taps while dragging, settling
            // or in any other state are ignored.
            when (bottomSheetBehavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
                else -> {}
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        analyticsService.trackEvent(
                            screenName,
                            FAConstants.Action.TAP,
                            "Show/Hide Plan For Your Trip"
                        )
                        // Safe calls are used because state changes can arrive after onDestroyView
                        // has nulled _binding, and binding would throw.
                        _binding?.bottomSheet?.bottomSheetStateChangeButton?.contentDescription =
                            "Open Plan For Your Trip"
                        toggleTopSheetAccessibility(true)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        analyticsService.trackEvent(
                            screenName,
                            FAConstants.Action.TAP, "Show/Hide Plan For Your Trip"
                        )
                        _binding?.bottomSheet?.bottomSheetStateChangeButton?.contentDescription =
                            "Partially Close Plan For Your Trip"
                        // While the sheet is expanded, the top-sheet views are marked unimportant
                        // for accessibility. Collapsing marks them important again.
                        toggleTopSheetAccessibility(false)
                    }
                    else -> {}
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    // DatePicker Dialog Configuration
    private fun setUpDatePicker(airport: Airport) {
        // Inflated with no parent because the view is handed to the dialog builder rather than
        // added to a layout.
        val viewInflated: View =
            layoutInflater.inflate(R.layout.date_picker, null)
        val dayPicker: NumberPicker = viewInflated.findViewById(R.id.day_picker)
        val timePicker: NumberPicker = viewInflated.findViewById(R.id.time_picker)
        val airportCurrentTime = timeHelper.getAirportCurrentTime(airport)

        dayPicker.setDisplayValues(TimeHelper.days)
        dayPicker.wrapSelectorWheel = false
        // The picker values are indexes into TimeHelper.days and TimeHelper.timeOfTheDay, using
        // the same 0 to 6 and 0 to 23 mapping as the time button label.
        dayPicker.value = airportCurrentTime.get(Calendar.DAY_OF_WEEK) - 1

        timePicker.setDisplayValues(TimeHelper.timeOfTheDay)
        timePicker.wrapSelectorWheel = false
        timePicker.value = airportCurrentTime.get(Calendar.HOUR_OF_DAY)

        // The dialog is only built when the fragment still has a context. Otherwise
        // datePickerDialog keeps its previous value, or stays uninitialized.
        context?.let { ctx ->
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(ctx, R.style.AlertDialogTheme)
            builder.setTitle("Select a Day and Time")
            builder.setView(viewInflated)
            // The positive button carries the "Cancel" label and only records an analytics event.
            // The dialog dismisses without changing the chart.
            builder.setPositiveButton("Cancel") { _, _ ->
                analyticsService.trackEvent(
                    screenName,
                    FAConstants.Action.CANCEL, "Date Time Picker"
                )
            }
            // The negative button carries the "Confirm" label. It relabels the time button and
            // redraws the histogram for the picked day and hour.
            builder.setNegativeButton("Confirm") { _, _ ->
                analyticsService.trackEvent(
                    screenName,
                    FAConstants.Action.SUBMIT, "Date Time Picker"
                )
                val dialogDay = TimeHelper.days[dayPicker.value]
                val dialogTime = TimeHelper.timeOfTheDay[timePicker.value]
                binding.bottomSheet.airportDetailsBottomSheetAirportTimeButton.text =
                    "$dialogDay, $dialogTime"
                // The holiday flag comes from the airport time captured when the dialog was built,
                // not from the day that was picked.
                val isNearHoliday = timeHelper.isNearHoliday(airportCurrentTime)
                updateHistogram(dialogDay, timePicker.value, isNearHoliday)
            }
            datePickerDialog = builder.create()
        }
    }

    private fun toggleTopSheetAccessibility(visibilityToggle:Boolean){
        // true maps to IMPORTANT_FOR_ACCESSIBILITY_YES and false to NO. The same value is applied
        // to the top sheet and each of its info views.
        val visibility = if(visibilityToggle) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO
        _binding?.airportDetailsTopSheet?.importantForAccessibility = visibility
        _binding?.airportDetailsAirport?.importantForAccessibility = visibility
        _binding?.airportDetailsLocation?.importantForAccessibility = visibility
        _binding?.airportDetailsProgressBarContainer?.importantForAccessibility = visibility
        _binding?.airportDetailsWaitTimesInfo?.importantForAccessibility = visibility
        _binding?.airportDetailsFaaDelayContainer?.importantForAccessibility = visibility
        _binding?.airportDetailsTsaPrecheckContainer?.importantForAccessibility = visibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding and menuBinding throw until the next onCreateView.
        _binding = null
        _menuBinding = null

        // Stops a banner that is still waiting out its 2-second delay.
        banner?.cancel()
    }

    private fun onShowFavoriteBannerAlert() {
        // The banner runs only if it has been counted fewer than 3 times, the airport is known and
        // not a favorite (a null airport counts as favorite here), and the network is available.
        if (pref.favoriteBannerCount < 3 && !(airport?.isFavorite ?: true) && networkMonitor.isNetworkAvailable()) {
            val context = requireActivity() as NavActivity
            val banner = context.notificationBanner
            banner.also {
                this@AirportDetails.banner =
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(2000L)
                        val shortCode = airport?.shortCode ?: "This"
                        banner.setText(
                            "Add ${shortCode} Airport to Your Favorites! You can favorite airports by tapping the \u2606 next to the airport name!"
                        )
                        banner.view.contentDescription =
                            "Add ${shortCode} Airport to Your Favorites! You can favorite airports by tapping the star next to the airport name!"
                        val line = banner.view.findViewById<TextView>(R.id.snackbar_text)
                        // Raises the banner text's line limit to 4 so the longer message fits.
                        line.maxLines = 4
                        banner.show()
                        banner.view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        // The count increases only after the banner has actually been shown, so a
                        // cancelled delay does not use up one of the 3 showings.
                        pref.favoriteBannerCount++
                    }
            }
        }
    }

    /**
     * Exact string match on the day field. A day name that matches no row yields an empty list.
     */
    private fun getWaitTimesForDay(day: String) =
        airportWaitTimes.filter { times -> times.day == day }

    /**
     * Called from the wait-times observer and from the picker's Confirm button. It redraws the
     * chart, then writes the label. The holiday block runs last, so when it applies it overwrites
     * the normal label and the indicator colour.
     */
    private fun updateHistogram(day: String, hour: Int, isNearHoliday: Boolean) {
        // Gets the times for day selected in date picker or current day
        // and sets them to the chart
        val waitTimesForDay = getWaitTimesForDay(day)
        setUpHistogram(day, hour, waitTimesForDay)

        // Sets Text label based on hour
        if (waitTimesForDay.isNotEmpty()) {
            // The row is the one whose hour field equals the hour. A day without that hour, or a
            // null maxStandardWait, shows the no-data label.
            val maxStandardWait = waitTimesForDay.firstOrNull { it.hour == hour }?.maxStandardWait
            if (maxStandardWait != null)
                setAirportDetailsStandardWaitTimesLabel(hour, maxStandardWait)
            else
                binding.bottomSheet.airportDetailsStandardWaitTimesInfo.text =
                    getString(R.string.airport_details_no_historical_data)
            // The dark blue indicator is set whenever the day has rows, even when the no-data
            // label was chosen for the hour.
            binding.bottomSheet.airportDetailsWaitTimeIndicator.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tsa_dark_blue
                )
            )
        } else
            binding.bottomSheet.airportDetailsStandardWaitTimesInfo.text =
                getString(R.string.airport_details_no_historical_data)
        // Sets Text label based on hour if historical data is available and near holiday
        if (isNearHoliday && waitTimesForDay.isNotEmpty()) {
            setAirportDetailsStandardWaitTimesLabelForHoliday()
            binding.bottomSheet.airportDetailsWaitTimeIndicator.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.holiday_alert_color
                )
            )
        }
    }

    /**
     * Rows with a null maxStandardWait are skipped. The bar list therefore holds one value per row
     * that has a value, in the list's hour order.
     */
    private fun setUpHistogram(day: String, hour: Int, waitTimes: List<AirportWaitTimes>) {

        val waitTimesToHistogramBar = mutableListOf<Float>()

        waitTimes.forEach { times ->
            val waitTime = times.maxStandardWait
            waitTime?.let { waitTimesToHistogramBar.add(it.toFloat()) }
        }

        // Looked up through the nullable fragment view, so it is null if the view is gone. The
        // selected hour is passed to the chart as a float.
        val barChart = view?.findViewById<View>(R.id.airport_detail_barChart)
        val context = requireContext()

        HistogramUtil.setUpBarChart(
            context,
            barChart,
            waitTimesToHistogramBar,
            hour.toFloat()
        )
        HistogramUtil.setCardViewBackgroundColorForDarkMode(this, barChart)
    }

    private fun setupTSAPrecheckHyperlink() {
        val tsaPrecheckLink = binding.bottomSheet.airportDetailsTsaPrecheckLearnMore
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits. The dark label is used
        // only when they equal UI_MODE_NIGHT_YES.
        val isDarkModeEnabled = requireContext().resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        if (isDarkModeEnabled)
            // getText keeps the resource's styling spans, which LinkMovementMethod needs to make
            // any links in the label tappable.
            tsaPrecheckLink.text = getText(R.string.airport_details_tsa_precheck_label_dark_mode)
        else
            tsaPrecheckLink.text = getText(R.string.airport_details_tsa_precheck_label)
        tsaPrecheckLink.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds "Standard wait times are typically around <verbiage> mins. around <time>". The time
     * part is coloured dark blue through a span covering the whole time string.
     */
    private fun setAirportDetailsStandardWaitTimesLabel(time: Int, waitTime: Int) {
        val timeInLabel = timeHelper.getTimeVerbiageForHour(time)
        val staticLabelText = "Standard wait times are typically around "
        val staticLabelTextB = airportDetailsViewModel.getWaitTimeVerbiage(waitTime, false)
        var staticLabelFinal = "$staticLabelText$staticLabelTextB mins. around "
        // Below 15 the fixed "less than 15 mins." wording replaces the verbiage. For example, 10
        // gives "less than 15 mins. around <time>", while 20 uses the verbiage text for 20.
        if (waitTime < 15) {
            staticLabelFinal = "Standard wait times are typically less than 15 mins. around "
        }

        val staticText = SpannableStringBuilder().append(staticLabelFinal)
        val dynamicText = SpannableString(timeInLabel)

        ForegroundColorSpan(
            resources.getColor(
                R.color.tsa_dark_blue,
                context?.theme
            )
        ).also { dynamicText.setSpan(it, 0, dynamicText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.bottomSheet.airportDetailsStandardWaitTimesInfo.text =
            staticText.append(dynamicText)
    }

    // TODO: Refactor setAirportDetailsStandardWaitTimesLabel() to include Holiday code below
    private fun setAirportDetailsStandardWaitTimesLabelForHoliday() {
        // The builder starts empty, so the label is just the travel alert string, coloured
        // entirely with the holiday colour.
        val staticLabelFinal = getString(R.string.airport_details_travel_alert_label)
        val staticText = SpannableStringBuilder()
        val dynamicText = SpannableString(staticLabelFinal)

        ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(),
                R.color.holiday_alert_color
            )
        )
            .also {
                dynamicText.setSpan(
                    it,
                    0,
                    dynamicText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        binding.bottomSheet.airportDetailsStandardWaitTimesInfo.text =
            staticText.append(dynamicText)
    }

    /**
     * Only records analytics. Whatever else a card tap does is left to the adapter.
     */
    override fun onTerminalCardClick() {
        analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Airport Card")
    }

    /**
     * Null until the first airport emission. Every reader checks for null, except the banner
     * check, which treats null as a favorite.
     */
    private var airport: Airport? = null

    fun onMapClick() {
        this.airport?.let { airport ->
            analyticsService.trackEvent(screenName, FAConstants.Action.TAP, "Get Directions")
            // Builds a geo URI that searches for the airport name, with spaces replaced by "+".
            // For example, "North Field" becomes "geo:0,0?q=North+Field", and any map app handling
            // ACTION_VIEW can open it.
            val gmmIntentUri = Uri.parse("geo:0,0?q=${airport.name!!.replace(" ", "+")}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
        }
    }

    fun onFavoriteClick() {
        // Does nothing until an airport has been emitted. The analytics action is DISLIKE when the
        // airport is already a favorite, and LIKE otherwise.
        airport?.let { airport ->
            if (airport.isFavorite) {
                analyticsService.trackEvent(
                    screenName,
                    FAConstants.Action.DISLIKE,
                    "Airport Favorite"
                )
                analyticsService.trackFavoriteAirport(
                    airport.shortCode,
                    FAConstants.Action.DISLIKE
                )
            } else {
                analyticsService.trackEvent(
                    screenName,
                    FAConstants.Action.LIKE,
                    "Airport Favorite"
                )
                analyticsService.trackFavoriteAirport(airport.shortCode, FAConstants.Action.LIKE)
            }
            // The star icon is not changed here. Only the airport observer redraws it, from the
            // emitted isFavorite value.
            airportDetailsViewModel.toggleFavoriteAirport(airport.shortCode)
        }
    }
}
