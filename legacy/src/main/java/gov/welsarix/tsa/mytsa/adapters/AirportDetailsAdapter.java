/*
 * Builds the single airport detail page shown in a ViewPager: a favourite star, the FAA delay
 * status, crowd-reported checkpoint wait times, PreCheck lane hours and an hourly wait-time bar
 * chart. Data comes from singleton caches keyed either by airport shortcode or by shortcode, a
 * plus sign and a day label. When a day or time is picked and nothing is cached, the adapter asks
 * a handler to fetch; the result comes back through the callback interfaces it implements, which
 * fill the cache and redraw. The static dayTimes map holds the chosen day and time bucket per
 * airport and must be seeded by instantiateItem before the section builders and fetch callbacks
 * read it. Taps made while offline are parked in the modal, tempView and shortCode fields so a
 * retry from the network error modal can replay them. Expand and collapse work by rebuilding a
 * section with the opposite flag rather than toggling views in place.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache;
import gov.welsarix.tsa.mytsa.cache.FaaStatusCache;
import gov.welsarix.tsa.mytsa.cache.WaitTimeCache;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.fragments.AboutWaitTimesFragment;
import gov.welsarix.tsa.mytsa.fragments.HomeFragment;
import gov.welsarix.tsa.mytsa.handlers.AirportPrecheckHandler;
import gov.welsarix.tsa.mytsa.handlers.AirportWaitTimeHandler;
import gov.welsarix.tsa.mytsa.handlers.CheckpointWaitTimePostingHandler;
import gov.welsarix.tsa.mytsa.handlers.WaitTimesHandler;
import gov.welsarix.tsa.mytsa.helpers.AirportWaitTimeHelper;
import gov.welsarix.tsa.mytsa.helpers.CheckpointWaitTimeHelper;
import gov.welsarix.tsa.mytsa.helpers.DateHelper;
import gov.welsarix.tsa.mytsa.helpers.FaaStatusHelper;
import gov.welsarix.tsa.mytsa.helpers.Helper;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.helpers.PrecheckHelper;
import gov.welsarix.tsa.mytsa.helpers.TrackerHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportPrecheckTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnAirportWaitTimeTaskComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnCheckpointWaitTimePostingDBComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.interfaces.OnNetworkModalClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnRefreshClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnReportWaitTimeModalClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnWaitTimesTaskComplete;
import gov.welsarix.tsa.mytsa.modals.CheckpointWaitModal;
import gov.welsarix.tsa.mytsa.modals.NetworkErrorModal;
import gov.welsarix.tsa.mytsa.modals.PrecheckDatePickerModal;
import gov.welsarix.tsa.mytsa.modals.ReportWaitTimeErrorModal;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.AirportWaitTime;
import gov.welsarix.tsa.mytsa.models.AirportWaitTimeData;
import gov.welsarix.tsa.mytsa.models.CheckpointWaitTimePosting;
import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.FaaStatus;
import gov.welsarix.tsa.mytsa.models.MutableInteger;
import gov.welsarix.tsa.mytsa.models.Terminal;
import gov.welsarix.tsa.mytsa.services.LocationService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The item count is fixed at 1, so the pager asks instantiateItem for position 0 and the first
 * airport in airportList is the one displayed. The same object is also the listener passed to the
 * precheck and wait-time fetchers, to wait-time submissions, to local posting database calls and
 * to the network and reporting error modals.
 */
public class AirportDetailsAdapter extends PagerAdapter implements OnAirportPrecheckTaskComplete, OnWaitTimesTaskComplete, OnCheckpointWaitTimePostingDBComplete, OnDataPass, OnNetworkModalClicked, OnReportWaitTimeModalClicked, OnAirportWaitTimeTaskComplete {
    private static final String TAG = "AirportDetailsAdapter";

    private Context context;
    private LayoutInflater inflater;
    private List<Airport> airportList;
    /**
     * Static, so it outlives this adapter and is shared by every instance. Entries are keyed by
     * shortcode, added in instantiateItem and updated by the day and time text watchers; nothing
     * here removes them. Several methods call get(...).getDay() or .day without a null check, so
     * the entry has to exist before they run.
     */
    private static HashMap<String, DayTime> dayTimes = new HashMap<>();
    /**
     * Holds this adapter under its precheck callback type and is what
     * AirportPrecheckHandler.getPrecheck receives, so fetch results arrive at the view-taking
     * onAirportPrecheckTaskComplete below.
     */
    private OnAirportPrecheckTaskComplete onAirportPrecheckTaskComplete;
    /**
     * Created once in the constructor and reused for every connectivity failure;
     * displayNetworkErrorModal checks isDisplaying so the same modal is not shown twice.
     */
    private NetworkErrorModal networkErrorModal;
    private FragmentManager fragmentManager;
    private TrackerHelper tracker;
    /**
     * The last toast shown by the star; it is cancelled before the next one so rapid taps replace
     * the message instead of queuing several.
     */
    private Toast toast;
    private Fragment fragment;
    /**
     * Paired with shortCode: the checkpoint body view whose confirm tap failed offline.
     * onRetryClicked replays confirmWaitTime with it and then clears both.
     */
    private View tempView;
    /**
     * Set when an offline tap brings up the network error modal and cleared by onRetryClicked or
     * onCancelClicked. The report-new tracking events read this field, not the airport's own
     * shortcode.
     */
    private String shortCode;
    /**
     * The report-new modal most recently created by a tap; onRetryClicked shows it again if it is
     * still set after connectivity returns.
     */
    private CheckpointWaitModal checkpointWaitModal;
    /**
     * Set to true when the star is tapped so the container's accessibility delegate drops events
     * while the icon and description change; toggleStarImageView sets it back to false.
     */
    private boolean disableStarImageViewContentDescription;
    /**
     * The picker most recently built by showDateTimePicker. onRetryClicked replays it, and it is
     * dismissed before a day-change precheck fetch.
     */
    private PrecheckDatePickerModal precheckDatePickerModal;

    /**
     * Mutable pair holding one airport's selected day label and time-bucket label, the two values
     * the plan-for-your-trip buttons show.
     */
    private static class DayTime {
        private String day;
        private String time;

        DayTime(String day, String time) {
            this.day = day;
            this.time = time;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Needs a fragment already attached to an activity, whose application is MyTsaApp. Elsewhere
     * the fragment is cast to BaseFragment and its activity to MainActivity, so both must hold for
     * the adapter to work.
     */
    public AirportDetailsAdapter(Context context, Fragment fragment, List<Airport> airportList) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.airportList = airportList;
        this.fragment = fragment;

        // Taken from the hosting activity, not from the fragment's child manager; the wait, picker
        // and error modals are shown through it.
        fragmentManager = fragment.getActivity().getSupportFragmentManager();

        onAirportPrecheckTaskComplete = this;
        tracker = ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper();

        networkErrorModal = new NetworkErrorModal();
        // Hands this adapter to the modal; the retry and cancel callbacks it can invoke are
        // onRetryClicked and onCancelClicked below.
        networkErrorModal.onDataPass(this);
    }

    @Override
    public int getCount() {
        // One page, so position is 0 in instantiateItem and destroyItem.
        return 1;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated layout itself as the page key, so identity
        // comparison is enough to pair a view with its page.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the layout that instantiateItem added; the object is that same ViewGroup.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container explicitly at the end, after
        // every section has been filled in.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_airport_detail, container, false);

        Airport airport = airportList.get(position);

        // Seeds the day and time once per shortcode from the airport's current local date and
        // hour. Because the map is static, a later rebuild keeps whatever the user last picked
        // instead of resetting to the current time.
        if (dayTimes.get(airport.getShortcode()) == null) {
            Calendar calendar = DateHelper.getCurrentDateTime(airport.getShortcode());
            String day = Helper.getDayString(calendar.get(Calendar.DAY_OF_WEEK));
            String time = Helper.getTimeBucketString(context.getResources().getStringArray(R.array.time_buckets), calendar.get(Calendar.HOUR_OF_DAY));

            dayTimes.put(airport.getShortcode(), new DayTime(day, time));
        }

        LinearLayout noNetworkConnectionLayout = layout.findViewById(R.id.no_network_connection_layout);
        LinearLayout networkConnectionLayout = layout.findViewById(R.id.network_connection_layout);
        LinearLayout airportInformationView = layout.findViewById(R.id.airport_information_view);
        LinearLayout faaDelayStatusView = layout.findViewById(R.id.faa_delay_status_view);
        LinearLayout checkpointWaitTimesView = layout.findViewById(R.id.checkpoint_wait_times_view);
        LinearLayout planForYourTripLayout = layout.findViewById(R.id.plan_for_your_trip_layout);

        // Name, location and star are filled whether or not the device is online; the other
        // sections depend on connectivity.
        setUpAirportInformation(airportInformationView, airport);

        // The hosting fragment is cast to BaseFragment here, so any other fragment type throws a
        // ClassCastException.
        if (((BaseFragment) fragment).isConnected()) {
            // Runs before setUpHistogram because the histogram reads the day and time from the
            // button text that this call sets. It also adds the text watchers after setting that
            // text, so building the page does not trigger a fetch.
            setPrecheckItems(planForYourTripLayout, airport.getShortcode());

            networkConnectionLayout.setVisibility(View.VISIBLE);
            noNetworkConnectionLayout.setVisibility(View.GONE);
            // Both collapsible sections open collapsed; tapping a header rebuilds the section with
            // the flag inverted.
            boolean startMinimized = true;

            setUpFaaDelayStatus(faaDelayStatusView, airport, startMinimized);
            setUpCheckpointWaitTimes(checkpointWaitTimesView, airport, position, startMinimized);
            setUpPlanForYourTrip(planForYourTripLayout, airport);
            setUpHistogram(planForYourTripLayout, airport);
        } else {
            networkConnectionLayout.setVisibility(View.GONE);
            noNetworkConnectionLayout.setVisibility(View.VISIBLE);

            // The offline view gets a refresh button whose tap is handed to the hosting fragment,
            // or to a HomeFragment's child, if either implements OnRefreshClicked; otherwise the
            // tap does nothing.
            Button refresh = layout.findViewById(R.id.refresh_button);
            refresh.setOnClickListener(v -> {
                // A HomeFragment host forwards the refresh to its child fragment.
                if (fragment instanceof OnRefreshClicked) {
                    ((OnRefreshClicked) fragment).onRefreshClicked();
                } else if (fragment instanceof HomeFragment && ((HomeFragment) fragment).getChildFragment() instanceof OnRefreshClicked) {
                    ((OnRefreshClicked) ((HomeFragment) fragment).getChildFragment()).onRefreshClicked();
                }
            });
        }

        // PagerAdapter leaves adding the page to the adapter, so the layout must be attached here
        // before it is returned as the key.
        container.addView(layout);

        return layout;
    }

    private void setUpAirportInformation(View airportInformationView, Airport airport) {

        LinearLayout starImageViewContainer = airportInformationView.findViewById(R.id.star_image_view_container);
        ImageView starImageView = airportInformationView.findViewById(R.id.star_image_view);
        TextView airportName = airportInformationView.findViewById(R.id.airport_name);
        TextView airportLocation = airportInformationView.findViewById(R.id.airport_location);

        // Installs the accessibility delegate and click listener first, then sets the initial icon
        // and description from the favourites list.
        setUpStar(starImageViewContainer, starImageView, airport);
        toggleStarImageView(starImageView, airport);

        airportName.setText(airport.getName());
        // Joined as "city, state"; a null part is rendered as the text "null" by string
        // concatenation.
        airportLocation.setText(airport.getCity() + ", " + airport.getState());
    }

    /**
     * Filled star and its description when the shortcode is in the favourites list, hollow star
     * otherwise; it runs at build time and again after every successful star tap.
     */
    private void toggleStarImageView(ImageView star, Airport airport) {
        if (MyAirportsHelper.getInstance().contains(airport.getShortcode())) {
            star.setImageResource(R.drawable.ic_star);
            star.setContentDescription(fragment.getString(R.string.cd_button_star_filled));
        } else {
            star.setImageResource(R.drawable.ic_hollow_star);
            star.setContentDescription(fragment.getString(R.string.cd_button_star_hollow));
        }

        // Cleared last, so when this is called from a tap, the accessibility events raised by the
        // icon and description change above are still suppressed; later events go through again.
        disableStarImageViewContentDescription = false;
    }

    private void setUpStar(LinearLayout starImageViewContainer, ImageView starImageView, Airport airport) {
        // Returning false from onRequestSendAccessibilityEvent stops child events from being sent
        // while the flag is set.
        starImageViewContainer.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                return !disableStarImageViewContentDescription;
            }
        });

        starImageView.setOnClickListener(view -> {
            // A tap only toggles the favourite when the airport is present in AirportCache;
            // otherwise the shortcode is logged and nothing changes.
            if (AirportCache.getInstance().get(airport.getShortcode()) != null) {

                // Raised before the list and icon change so the star's own announcements are muted
                // and the toast carries the message.
                disableStarImageViewContentDescription = true;

                String toastText = null;
                // Membership decides the action: a favourite is removed and a non-favourite is
                // added, and each path logs its own tracking event with the shortcode.
                if (MyAirportsHelper.getInstance().contains(airport.getShortcode())) {
                    MyAirportsHelper.getInstance().removeMyAirport(airport.getShortcode());
                    toastText = fragment.getString(R.string.toast_removed_airport);
                    ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper().setEvent(
                        R.string.ga_category_my_airports,
                        R.string.ga_action_remove_airport_from_favorites,
                        airport.getShortcode());
                } else {
                    MyAirportsHelper.getInstance().addMyAirport(airport.getShortcode());
                    toastText = fragment.getString(R.string.toast_added_airport);
                    ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper().setEvent(
                        R.string.ga_category_my_airports,
                        R.string.ga_action_add_airport_to_favorites,
                        airport.getShortcode());
                }

                if (toastText != null) {
                    // Cancels the previous toast so a second tap replaces the message at once.
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(context, toastText.toUpperCase(), Toast.LENGTH_LONG);
                    toast.show();
                }
                // Redraws the star from the list as it now stands and clears the accessibility
                // mute flag.
                toggleStarImageView(starImageView, airport);
            } else {
                Log.i(TAG, airport.getShortcode());
            }
        });
    }

    /**
     * Reads the airport's FaaStatus from FaaStatusCache and hides the whole section when it is
     * missing or invalid. It fills the status circle colour and text, then makes the header tap
     * call this method again with the opposite flag, which reapplies the visibilities from
     * scratch.
     */
    private void setUpFaaDelayStatus(View faaStatusView, Airport airport, boolean startMinimized) {

        FaaStatus faaStatus = FaaStatusCache.getInstance().get(airport.getShortcode());

        // faaStatusView is the faa_delay_status_view passed from instantiateItem, and findViewById
        // matches the view's own id first, so this is the same view; hiding it hides the whole
        // section.
        LinearLayout faaDelayStatusView = faaStatusView.findViewById(R.id.faa_delay_status_view);
        if (null != faaStatus && faaStatus.isValid()) {
            faaDelayStatusView.setVisibility(View.VISIBLE);
        } else {
            faaDelayStatusView.setVisibility(View.GONE);
            return;
        }

        ImageView carat = faaStatusView.findViewById(R.id.faa_delay_status_carat);

        LinearLayout faaDelayStatusMinimizedView = faaStatusView.findViewById(R.id.faa_delay_status_minimized_view);
        // Returning true consumes any touch that reaches this view and is not taken by a child, so
        // it does not bubble further up.
        faaDelayStatusMinimizedView.setOnTouchListener((view, event) -> true);

        TextView faaDelayStatusInformation = faaStatusView.findViewById(R.id.faa_delay_status_information);
        ImageView faaDelayStatusImage = faaStatusView.findViewById(R.id.faa_delay_status_image_view);
        TextView faaDelayStatus = faaStatusView.findViewById(R.id.faa_delay_status);
        TextView faaDelayStatusBullet = faaStatusView.findViewById(R.id.faa_delay_status_bullet);
        TextView faaDelayStatusMinimalDescription = faaStatusView.findViewById(R.id.faa_delay_status_minimal_description);
        TextView faaDelayStatusDescription = faaStatusView.findViewById(R.id.faa_delay_status_description);

        // Collapsed shows a bullet and a short description under a down carat; expanded shows the
        // information row and full description under an up carat. The carat's content description
        // is formatted with the section name.
        if (startMinimized) {
            carat.setImageResource(R.drawable.ic_carat_down);
            carat.setContentDescription(context.getString(R.string.cd_detailed_carat_down, "FAA Delay Status"));
            faaDelayStatusInformation.setVisibility(View.GONE);
            faaDelayStatusDescription.setVisibility(View.GONE);
            faaDelayStatusBullet.setVisibility(View.VISIBLE);
            faaDelayStatusMinimalDescription.setVisibility(View.VISIBLE);
        } else {
            carat.setImageResource(R.drawable.ic_carat_up);
            carat.setContentDescription(context.getString(R.string.cd_detailed_carat_up, "FAA Delay Status"));
            faaDelayStatusInformation.setVisibility(View.VISIBLE);
            faaDelayStatusDescription.setVisibility(View.VISIBLE);
            faaDelayStatusBullet.setVisibility(View.GONE);
            faaDelayStatusMinimalDescription.setVisibility(View.GONE);
        }

        // mutate() gives this drawable its own state, so setting its colour does not recolour
        // other users of the same circle resource.
        GradientDrawable circleColor = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.faa_status_circle);
        circleColor.mutate();

        if (null != faaStatus && faaStatus.isValid()) {
            // A delayed status takes its circle colour and texts from FaaStatusHelper, and a
            // closure type, matched case-insensitively, gets the closed message instead of the
            // generic delay one. getType must be non-null for this comparison.
            if (faaStatus.isDelayed()) {
                circleColor.setColor(ContextCompat.getColor(context, FaaStatusHelper.getStatusCircleColor(faaStatus)));
                String delayDescription = FaaStatusHelper.getDelayDescription(faaStatus);

                if (faaStatus.getType().equalsIgnoreCase("Airport Closure")) {
                    faaDelayStatus.setText(context.getString(R.string.dashboard_faa_reports_airport_is_closed));
                } else {
                    faaDelayStatus.setText(context.getString(R.string.dashboard_faa_reports_a_delay_of_any_severity));
                }
                faaDelayStatusDescription.setText(delayDescription);
                faaDelayStatusMinimalDescription.setText(FaaStatusHelper.getDelayMinimalDescription(faaStatus));
            } else {
                // Without a delay the circle turns green and every description and bullet is
                // hidden, in both collapsed and expanded states.
                circleColor.setColor(ContextCompat.getColor(context, R.color.ic_no_delay_green));
                faaDelayStatus.setText(context.getString(R.string.dashboard_faa_reports_no_delays));

                faaDelayStatusDescription.setVisibility(View.GONE);
                faaDelayStatusBullet.setVisibility(View.GONE);
                faaDelayStatusMinimalDescription.setVisibility(View.GONE);
            }
        }

        faaDelayStatusImage.setImageDrawable(circleColor);

        FrameLayout faaDelayStatusHeader = faaStatusView.findViewById(R.id.faa_delay_status_header);
        // Each rebuild replaces this listener with one that captures the new flag, so consecutive
        // taps alternate. The tracking event is sent when the tap happens on the expanded build,
        // where startMinimized is false.
        faaDelayStatusHeader.setOnClickListener(v -> {
            setUpFaaDelayStatus(faaStatusView, airport, !startMinimized);

            if (!startMinimized) {
                ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper().setEvent(
                    R.string.ga_category_my_airports_detailed,
                    R.string.ga_action_expand_faa_delay_status,
                    "");
            }
        });
    }

    /**
     * Fills the wait-time card from WaitTimeCache, picking one of three cases: no data, no recent
     * posts, or a crowd-reported wait with its reporter count. Confirm and report-new are wired
     * only when the phone is within the airport's checkpoint distance. For the last two cases it
     * also starts an asynchronous read of this device's own postings, whose result may replace the
     * view with the user's recent post.
     */
    private void setUpCheckpointWaitTimes(View layout, Airport airport, int position, boolean startMinimized) {
        // layout is the checkpoint_wait_times_view from instantiateItem, so this lookup matches
        // the layout itself and hiding it hides the whole card.
        LinearLayout checkpointWaitTimesView = layout.findViewById(R.id.checkpoint_wait_times_view);
        ImageView carat = layout.findViewById(R.id.checkpoint_wait_times_carat);
        LinearLayout checkpointWaitTimesBody = layout.findViewById(R.id.checkpoint_wait_times_body);

        LinearLayout checkpointWaitTimesMinimizedView = layout.findViewById(R.id.checkpoint_wait_times_minimized_view);
        // Touches that reach the collapsed or expanded panels and are not taken by a child stop
        // there instead of bubbling to the parents.
        checkpointWaitTimesMinimizedView.setOnTouchListener((view, event) -> true);
        TextView checkpointWaitTimesMinimizedValue = layout.findViewById(R.id.checkpoint_wait_times_minimized_value);
        TextView checkpointWaitTimesMinimizedBullet = layout.findViewById(R.id.checkpoint_wait_times_minimized_bullet);
        TextView checkpointWaitTimesMinimizedReports = layout.findViewById(R.id.checkpoint_wait_times_minimized_reports);

        LinearLayout checkpointWaitTimesExpandedView = layout.findViewById(R.id.checkpoint_wait_times_expanded_view);
        checkpointWaitTimesExpandedView.setOnTouchListener((view, event) -> true);
        LinearLayout checkpointWaitTimesExpandedNoPosts = layout.findViewById(R.id.checkpoint_wait_times_expanded_no_posts);
        TextView checkpointWaitTimesExpandedNoPostsText = layout.findViewById(R.id.checkpoint_wait_times_expanded_no_posts_text);
        LinearLayout checkpointWaitTimesExpandedNotPosted = layout.findViewById(R.id.checkpoint_wait_times_expanded_not_posted);
        TextView checkpointWaitTimesExpandedViewConfirmed = layout.findViewById(R.id.checkpoint_wait_times_expanded_view_confirmed);
        TextView checkpointWaitTimesExpandedViewLabel = layout.findViewById(R.id.checkpoint_wait_times_expanded_view_label);
        TextView checkpointWaitTimesExpandedViewValue = layout.findViewById(R.id.checkpoint_wait_times_expanded_view_value);
        TextView checkpointWaitTimesExpandedLearnMore = layout.findViewById(R.id.checkpoint_wait_times_expanded_learn_more);

        LinearLayout checkpointWaitTimesButtons = layout.findViewById(R.id.checkpoint_wait_times_buttons);
        View checkpointWaitTimesConfirmButton = layout.findViewById(R.id.checkpoint_wait_times_confirm_button);
        View checkpointWaitTimesReportNewButton = layout.findViewById(R.id.checkpoint_wait_times_report_new_button);

        // Only one of the collapsed and expanded panels is visible at a time; the carat and its
        // spoken description follow the flag.
        if (startMinimized) {
            checkpointWaitTimesMinimizedView.setVisibility(View.VISIBLE);
            checkpointWaitTimesExpandedView.setVisibility(View.GONE);
            carat.setImageResource(R.drawable.ic_carat_down);
            carat.setContentDescription(context.getString(R.string.cd_detailed_carat_down, "Checkpoint Wait Times"));
        } else {
            checkpointWaitTimesMinimizedView.setVisibility(View.GONE);
            checkpointWaitTimesExpandedView.setVisibility(View.VISIBLE);
            carat.setImageResource(R.drawable.ic_carat_up);
            carat.setContentDescription(context.getString(R.string.cd_detailed_carat_up, "Checkpoint Wait Times"));
        }

        LinearLayout checkpointWaitTimesHeader = layout.findViewById(R.id.checkpoint_wait_times_header);
        // A header tap re-runs this whole method with the flag inverted, so the cache lookup, the
        // local postings read and every listener are redone on each toggle.
        checkpointWaitTimesHeader.setOnClickListener(v -> {
            setUpCheckpointWaitTimes(layout, airport, position, !startMinimized);

            if (!startMinimized) {
                ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper().setEvent(
                        R.string.ga_category_my_airports_detailed,
                        R.string.ga_action_expand_checkpoint_wait_times,
                        "");
            }
        });

        // The label comes from HTML markup; a tap swaps in AboutWaitTimesFragment through
        // MainActivity.replaceFragment.
        checkpointWaitTimesExpandedLearnMore.setText(Html.fromHtml(context.getString(R.string.details_wait_times_learn_more)));
        checkpointWaitTimesExpandedLearnMore.setOnClickListener(v -> {
            AboutWaitTimesFragment aboutWaitTimesFragment = new AboutWaitTimesFragment();
            ((MainActivity) fragment.getActivity()).replaceFragment(aboutWaitTimesFragment);
        });

        // The app's location setting defaults to false when it has never been stored.
        boolean isLocationEnabled = MyTsaApp.getSharedPreferencesHelper().get("LOCATION_SERVICES", false);
        LocationService locationService = ((MainActivity) fragment.getActivity()).getLocationService();
        // True only when the setting is on, the service is available and the distance to the
        // airport is within its checkpoint distance, measured in whatever unit getDistance and
        // getCheckpointDistance share. Short-circuiting means the service is not queried when the
        // setting is off.
        boolean phoneCanSeeAirport = isLocationEnabled && locationService.isLocationServiceAvailable() && LocationHelper.getDistance(locationService.getLatitude(), locationService.getLongitude(), airport) <= airport.getCheckpointDistance();

        ConfirmedWaitTimes confirmedWaitTimes = WaitTimeCache.getInstance().get(airport.getShortcode());

        // No cached data. Near the airport the error text is shown and report-new is wired while
        // confirm stays disabled; elsewhere the card is hidden. Both paths return before the
        // postings read and the button wiring below.
        if (confirmedWaitTimes == null) {
            if (phoneCanSeeAirport) {
                checkpointWaitTimesMinimizedValue.setText(context.getString(R.string.error_retrieving_wait_times_at_airport));
                checkpointWaitTimesExpandedNoPostsText.setText(context.getString(R.string.error_retrieving_wait_times_at_airport));
                checkpointWaitTimesExpandedNoPosts.setVisibility(View.VISIBLE);
                checkpointWaitTimesMinimizedBullet.setVisibility(View.GONE);
                checkpointWaitTimesMinimizedReports.setVisibility(View.GONE);

                checkpointWaitTimesButtons.setVisibility(View.VISIBLE);
                checkpointWaitTimesConfirmButton.setEnabled(false);

                // Each tap builds a new modal targeting this airport. Offline, the modal is kept
                // in the field and the shortcode stored, so onRetryClicked can show this same
                // modal once connected.
                checkpointWaitTimesReportNewButton.setOnClickListener(v -> {
                    checkpointWaitModal = CheckpointWaitModal.Companion.newInstance(fragment);
                    checkpointWaitModal.setShortcode(airport.getShortcode());
                    checkpointWaitModal.setOnDataPass(this);

                    if (((BaseFragment) fragment).isConnected()) {
                        checkpointWaitModal.show(fragmentManager, "CheckpointWaitModal");
                        tracker.setEvent(
                                R.string.ga_category_my_airports_detailed,
                                R.string.ga_actions_report_new_wait_time_open_modal, shortCode);
                    } else {
                        shortCode = airport.getShortcode();
                        displayNetworkErrorModal();
                    }
                });
            } else {
                checkpointWaitTimesView.setVisibility(View.GONE);
            }
            return;
        } else if (confirmedWaitTimes.getTravelerCount() == 0 && confirmedWaitTimes.getWaitTimeIndex() == 0) {
            if (phoneCanSeeAirport) {
                checkpointWaitTimesExpandedNoPosts.setVisibility(View.VISIBLE);
                checkpointWaitTimesConfirmButton.setEnabled(false);
                checkpointWaitTimesMinimizedValue.setText(R.string.checkpoint_wait_times_location_no_recent_posts);
                checkpointWaitTimesMinimizedBullet.setVisibility(View.GONE);
                checkpointWaitTimesMinimizedReports.setVisibility(View.GONE);
            } else {
                checkpointWaitTimesView.setVisibility(View.GONE);
            }
        } else {
            // Data with reporters: both panels show the wait text and the count, and the label
            // wording switches between the one-user and several-user string.
            checkpointWaitTimesExpandedNotPosted.setVisibility(View.VISIBLE);

            if (confirmedWaitTimes.getTravelerCount() == 1) {
                checkpointWaitTimesExpandedViewLabel.setText(R.string.dashboard_one_user_has_reported_a_wait_time_at_the_airport_in_the_last_1_hour);
            } else {
                checkpointWaitTimesExpandedViewLabel.setText(R.string.dashboard_two_or_more_users_have_reported_a_wait_time_at_the_airport_in_the_last_1_hour);
            }

            checkpointWaitTimesExpandedViewLabel.setVisibility(View.VISIBLE);

            // Turns the cached index into display text from the wait_time array; confirmWaitTime
            // later reads this text back and looks up its index to confirm.
            String waitTime = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(context.getResources().getStringArray(R.array.wait_time), confirmedWaitTimes.getWaitTimeIndex());
            String confirmed = Integer.toString(confirmedWaitTimes.getTravelerCount());

            checkpointWaitTimesMinimizedValue.setText(waitTime);
            // Hyphens are replaced for screen readers, so a label written as "10-20" is announced
            // as "10to20".
            checkpointWaitTimesMinimizedValue.setContentDescription(waitTime.replace("-", "to"));
            if (confirmedWaitTimes.getTravelerCount() > 1) {
                // The reported-by line uses the plural string for counts above 1 and the singular
                // string otherwise, each formatted with the count as text.
                checkpointWaitTimesMinimizedReports.setText(String.format(context.getString(R.string.checkpoint_wait_times_minimized_reported_by_plural), confirmed));
            } else {
                checkpointWaitTimesMinimizedReports.setText(String.format(context.getString(R.string.checkpoint_wait_times_minimized_reported_by_singular), confirmed));
            }

            checkpointWaitTimesExpandedViewConfirmed.setText(confirmed);
            checkpointWaitTimesExpandedViewValue.setText(waitTime);
            checkpointWaitTimesExpandedViewValue.setContentDescription(waitTime.replace("-", "to"));
        }
        // Asynchronous read of this device's saved postings for the airport; the result arrives in
        // onCheckpointWaitTimePostingComplete with checkpointWaitTimesBody as its view.
        CheckpointWaitTimePostingHandler.getInstance().read(fragment.getActivity().getContentResolver(), this, checkpointWaitTimesBody, airport.getShortcode());

        // Near the airport, the learn-more link is hidden and confirm and report-new are wired.
        // Away from it, both buttons are disabled, their row is hidden and the learn-more link
        // shown.
        if (phoneCanSeeAirport) {
            checkpointWaitTimesExpandedNoPostsText.setText(R.string.dashboard_at_airport_no_users_have_reported_a_wait_time_at_the_airport_in_the_past_1_hour);
            checkpointWaitTimesExpandedLearnMore.setVisibility(View.GONE);

            // Confirm submits the wait text currently displayed in this body, mapped back to its
            // index in confirmWaitTime.
            checkpointWaitTimesConfirmButton.setOnClickListener(v -> confirmWaitTime(checkpointWaitTimesBody, airport.getShortcode()));

            checkpointWaitTimesReportNewButton.setOnClickListener(v -> {
                checkpointWaitModal = CheckpointWaitModal.Companion.newInstance(fragment);
                checkpointWaitModal.setShortcode(airport.getShortcode());
                checkpointWaitModal.setOnDataPass(this);

                if (((BaseFragment) fragment).isConnected()) {
                    checkpointWaitModal.show(fragmentManager, "CheckpointWaitModal");
                    tracker.setEvent(
                            R.string.ga_category_my_airports_detailed,
                            R.string.ga_actions_report_new_wait_time_open_modal, shortCode);
                } else {
                    shortCode = airport.getShortcode();
                    displayNetworkErrorModal();
                }
            });

            checkpointWaitTimesButtons.setVisibility(View.VISIBLE);
        } else {
            checkpointWaitTimesExpandedNoPostsText.setText(R.string.dashboard_no_users_have_reported_a_wait_time_at_the_airport_in_the_past_1_hour);
            checkpointWaitTimesExpandedViewLabel.setVisibility(View.VISIBLE);

            checkpointWaitTimesExpandedLearnMore.setVisibility(View.VISIBLE);
            checkpointWaitTimesConfirmButton.setEnabled(false);
            checkpointWaitTimesReportNewButton.setEnabled(false);
            checkpointWaitTimesButtons.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the selected day's precheck lane hours from the "shortcode+day" cache. With nothing cached, only
     * the lane text and info list are hidden and the layout is left as inflated.
     */
    private void setUpPlanForYourTrip(View planForYourTripView, Airport airport) {
        FrameLayout precheckClosedLayout = planForYourTripView.findViewById(R.id.plan_for_your_trip_precheck_closed_layout);
        LinearLayout precheckOpenLayout = planForYourTripView.findViewById(R.id.plan_for_your_trip_precheck_open_layout);
        TextView precheckMessage = planForYourTripView.findViewById(R.id.plan_for_your_trip_precheck_message);
        TextView openLanesText = planForYourTripView.findViewById(R.id.plan_for_your_trip_precheck_open_lanes_text);
        LinearLayout precheckInfo = planForYourTripView.findViewById(R.id.plan_for_your_trip_precheck_info);

        // Relies on instantiateItem having already created the airport's dayTimes entry; without
        // one this throws a NullPointerException.
        String day = dayTimes.get(airport.getShortcode()).getDay();
        // Cache key made of the shortcode, a plus sign and the selected day label, the same form
        // the text watchers and fetch callbacks use.
        String shortCode = airport.getShortcode() + "+" + day;
        String precheckResponse = AirportPrecheckCache.getInstance().get(shortCode);
        if (null != precheckResponse) {

            precheckClosedLayout.setVisibility(View.GONE);
            precheckOpenLayout.setVisibility(View.VISIBLE);

            // Terminals are filtered for the hour that starts the selected time bucket, as
            // computed by Helper.getHourFromTimeBucket.
            List<Terminal> terminalList = PrecheckHelper.parsePrecheckTerminals(precheckResponse, Helper.getHourFromTimeBucket(context.getResources().getStringArray(R.array.time_buckets), dayTimes.get(airport.getShortcode()).getTime()));

            if (!terminalList.isEmpty()) {
                precheckInfo.setVisibility(View.VISIBLE);
                // Old lane rows are removed first, so regenerating the list does not append
                // duplicates.
                precheckInfo.removeAllViews();
                generatePrecheckLayout(precheckInfo, terminalList);
                precheckInfo.setVisibility(View.VISIBLE);
                precheckClosedLayout.setVisibility(View.GONE);
                precheckMessage.setVisibility(View.GONE);
                // Returning here leaves the open-lanes text as inflated; every other path ends
                // with the two hide calls below.
                return;
            } else {
                // With no lanes for the hour, the message says either that lane hours are
                // unavailable or that the airport has no PreCheck, depending on
                // airport.getPrecheck, with a matching spoken description.
                precheckMessage.setText(airport.getPrecheck() ? R.string.detailed_airport_has_precheck_but_lane_hours_are_not_available : R.string.detailed_airport_does_not_have_precheck);
                String message = context.getString(airport.getPrecheck() ? R.string.cd_detailed_airport_has_precheck_but_lane_hours_are_not_available : R.string.cd_detailed_airport_does_not_have_precheck);
                precheckMessage.setContentDescription(message);

                precheckInfo.setVisibility(View.GONE);
                precheckMessage.setVisibility(View.VISIBLE);
                openLanesText.setVisibility(View.GONE);
            }
        }
        openLanesText.setVisibility(View.GONE);
        precheckInfo.setVisibility(View.GONE);
    }

    /**
     * Draws the hourly bar chart for the day and time shown on the two buttons, using
     * AirportWaitTimeCache under the shortcode-plus-day key. It hides the chart when nothing is
     * cached. Fetching is left to the text watchers in setPrecheckItems, which call this again
     * once data arrives.
     */
    private void setUpHistogram(View layout, Airport airport) {
        Button dropDown = layout.findViewById(R.id.plan_for_your_trip_day);
        Button time = layout.findViewById(R.id.plan_for_your_trip_time);

        TextView precheckWaiting = layout.findViewById(R.id.precheck_waiting);
        // The link opens a web page; FLAG_ACTIVITY_NEW_TASK is needed because the context may not
        // be an activity.
        precheckWaiting.setOnClickListener((View v) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("http://www.tsa.gov/precheck"));
            context.startActivity(intent);
        });

        BarChart histogram = layout.findViewById(R.id.plan_for_your_trip_histogram);
        histogram.setNoDataText(context.getString(R.string.bar_chart_no_data_available));

        String day = dropDown.getText().toString();
        String timeBucketString = time.getText().toString();
        String[] timeBuckets = context.getResources().getStringArray(R.array.time_buckets);
        // Hour that starts the selected time bucket; it chooses the bar to highlight and the value
        // for the legend.
        int hour = Helper.getHourFromTimeBucket(timeBuckets, timeBucketString);

        // Calendar for the picked day, used for the holiday distance below.
        Calendar selectedDateCalendar = DateHelper.getOffset(day);


        // Hyphens in the time label are replaced for screen readers, and this description is
        // reused in the chart's spoken text.
        time.setContentDescription(time.getText().toString().replace("-", "to"));

        String shortCode = airport.getShortcode() + "+" + day;
        AirportWaitTime airportWaitTime = AirportWaitTimeCache.Companion.getInstance().get(shortCode);

        // Missing data hides the chart without fetching.
        if (airportWaitTime == null) {
            histogram.setVisibility(View.GONE);

        } else {
            histogram.setVisibility(View.VISIBLE);

            Map<Integer, AirportWaitTimeData> data = airportWaitTime.getData();

            List<BarEntry> entries = new ArrayList<>();

            // An empty map leaves the chart, axes and legend as they were; nothing below runs.
            if (data.size() > 0) {
                // Only keys 0 to 23 are read, so entries under other keys are ignored and hours
                // missing from the map get no bar.
                for (int i = 0; i < 24; i++) {
                    AirportWaitTimeData inner = data.get(i);

                    if (inner != null) {
                        // Bars are centred half an hour before their hour mark
                        float x = inner.getHour() - 0.5f;
                        // A missing maximum standard wait draws a zero-height bar rather than
                        // skipping the hour.
                        float y = inner.getMaxStandardWaitTime() == null ? 0F : ((float) inner.getMaxStandardWaitTime());
                        BarEntry entry = new BarEntry(x, y);
                        entries.add(entry);
                    }
                }

                BarDataSet barDataSet = new BarDataSet(entries, "");
                barDataSet.setBarBorderColor(ContextCompat.getColor(context, R.color.histogram_unselected_bar_color));
                barDataSet.setBarBorderWidth(1F);
                barDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.histogram_selected_bar_color));
                barDataSet.setColor(ContextCompat.getColor(context, R.color.histogram_unselected_bar_color));
                barDataSet.setDrawValues(false);

                BarData d = new BarData(barDataSet);
                // Bars are one unit apart on the x axis, so a width of 0.8 leaves a gap of 0.2
                // between them.
                d.setBarWidth(0.8f);
                histogram.setData(d);
                histogram.setExtraTopOffset(0F);

                Description desc = histogram.getDescription();
                desc.setEnabled(false);

                histogram.setPinchZoom(false);
                histogram.setDrawMarkers(false);
                histogram.setLongClickable(false);
                histogram.setDoubleTapToZoomEnabled(false);
                histogram.setClickable(false);
                histogram.setDragEnabled(false);
                histogram.setHighlightPerTapEnabled(false);
                histogram.setScaleEnabled(false);
                histogram.setHighlightFullBarEnabled(false);
                histogram.setNoDataText("Error fetching wait time data, please try again later.");
                histogram.setNoDataTextColor(ContextCompat.getColor(context, R.color.histogram_light_grey_text_color));

                // Clears any earlier highlight so a redraw for a new hour does not keep the old
                // one.
                histogram.highlightValues(null);

                // A highlight is requested only when the selected hour has data. It is placed at x
                // = hour - 1 on data set 0: selected hour 9 gives x 8, while the bar for hour 9 is
                // drawn at 8.5.
                AirportWaitTimeData preferred = data.get(hour);

                if (preferred != null) {
                    int preferedHour = hour - 1;
                    histogram.highlightValue((float)preferedHour, 0);
                }

                XAxis xAxis = histogram.getXAxis();
                xAxis.setLabelCount(24);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(true);
                xAxis.enableGridDashedLine(2F,84F, 1F);
                xAxis.setDrawAxisLine(false);
                xAxis.setTextColor(ContextCompat.getColor(context, R.color.histogram_light_grey_text_color));
                xAxis.setYOffset(-1F);

                // The x range runs from just under 0 to 23, which frames bars placed half an hour
                // before each hour mark.
                xAxis.setAxisMinimum(-0.01F);
                xAxis.setAxisMaximum(23F);

                // Axis values are truncated to an index into 24 labels, so 2.0 maps to "3a" and
                // 8.5 maps to "9a". Values outside 0 to 23 return an empty label, which keeps the
                // index in bounds.
                xAxis.setValueFormatter((value, axis) -> {
                    String[] labels = {"", "", "3a", "", "", "6a", "", "", "9a", "", "", "12p", "", "", "3p", "", "", "6p", "", "", "9p", "", "", ""};

                    if (value < 0F || value > 23F) {
                        return "";
                    }

                    return labels[(int) value];
                });

                YAxis yRight = histogram.getAxisRight();
                yRight.setDrawGridLines(false);
                yRight.setDrawAxisLine(false);
                yRight.setDrawLabels(false);
                yRight.setZeroLineColor(ContextCompat.getColor(context, R.color.histogram_light_grey_text_color));
                // Both y axes are fixed at 0 to 60 whatever the data, so the scale stays the same
                // across days.
                yRight.setAxisMinimum(0F);
                yRight.setAxisMaximum(60F);

                YAxis yLeft = histogram.getAxisLeft();
                yLeft.setDrawGridLines(false);
                yLeft.setDrawZeroLine(true);
                yLeft.setDrawAxisLine(true);
                yLeft.setDrawLabels(true);
                yLeft.setZeroLineColor(ContextCompat.getColor(context, R.color.histogram_light_grey_text_color));
                // Forcing 5 evenly spaced labels over 0 to 60 gives 0, 15, 30, 45 and 60.
                yLeft.setLabelCount(5, true);
                yLeft.setAxisMinimum(0F);
                yLeft.setAxisMaximum(60F);


                histogram.getLegend().setEnabled(false);

                TextView legendView = layout.findViewById(R.id.plan_for_your_trip_histogram_legend);

                // More than 2 days from the nearest holiday gives the normal legend and a spoken
                // summary; at 2 days or fewer the holiday notice and its icon are shown instead.
                // For example, 3 days gives the normal legend and 2 gives the notice.
                int daysFromClosestHoliday = DateHelper.getDaysUntilClosestHoliday(selectedDateCalendar);
                // Null when the selected hour has no entry or no maximum, and the legend helper
                // receives that null.
                Float averageWaitTimeData = data.get(hour) == null || data.get(hour).getMaxStandardWaitTime() == null ? null : ((float) data.get(hour).getMaxStandardWaitTime());
                String timeBucket = time.getText().toString();

                SpannableString legendText = AirportWaitTimeHelper.INSTANCE.generateTypicalWaitTimeTextWithTime(context, averageWaitTimeData, false, timeBucket);

                if (daysFromClosestHoliday > 2) {
                    histogram.setContentDescription("Graph of average T.S.A. checkpoint busy levels for the date and time you selected. For " + dropDown.getText().toString() + " from " + time.getContentDescription() + ", " + legendText);

                    legendView.setText(legendText);
                    legendView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.histogram_legend_form, 0, 0, 0);
                } else {
                    histogram.setContentDescription(context.getString(R.string.histogram_holiday));

                    legendView.setText(R.string.histogram_holiday);
                    legendView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.histogram_legend_form_holiday, 0, 0, 0);
                    legendView.setTextColor(ContextCompat.getColor(context, R.color.histogram_holiday_notification_color));
                }



                // The chart is told its data changed and redrawn, so the new entries, axes and
                // highlight take effect.
                histogram.notifyDataSetChanged();
                histogram.invalidate();
            }

        }

    }

    /**
     * Without an AirportCache entry it returns before setting the button text or adding listeners,
     * so the day and time buttons keep their layout text and do nothing when tapped.
     */
    private void setPrecheckItems(View view, final String shortcode) {
        if (AirportCache.getInstance().get(shortcode) == null) {
            return;
        }
        final TextView dropDown = view.findViewById(R.id.plan_for_your_trip_day);
        final TextView timeTextView = view.findViewById(R.id.plan_for_your_trip_time);

        // The text is set before the watchers are added, so filling the buttons at build time does
        // not fire a fetch.
        dropDown.setText(dayTimes.get(shortcode).getDay());
        timeTextView.setText(dayTimes.get(shortcode).getTime());

        // Caches a day's fetched waits, then redraws the histogram for the day and time on the buttons.
        final OnAirportWaitTimeTaskComplete drawWhenFetched = (fetched, counter) -> {
            onAirportWaitTimeTaskComplete(fetched, counter);
            setUpHistogram(view, AirportCache.getInstance().get(shortcode));
        };

        // Picker type 0 is passed for the day button and type 1 for the time button; both pickers
        // write back into these two text views.
        dropDown.setOnClickListener(v -> showDateTimePicker(0, shortcode, dropDown, timeTextView));

        // Fires when a picker changes the day. It stores the day, then redraws the histogram from
        // cache or fetches it, then shows lanes from the precheck cache or fetches them.
        dropDown.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String day = s.toString();
                String key = shortcode + "+" + day;

                // Stored before any fetch, because onAirportWaitTimeTaskComplete and the
                // two-argument precheck callback build their cache keys from this entry's day.
                dayTimes.get(shortcode).setDay(day);
                AirportWaitTime airportWaitTime = AirportWaitTimeCache.Companion.getInstance().get(key);

                if (airportWaitTime == null) {
                    // Asynchronous fetch; drawWhenFetched stores the result and redraws the chart
                    // once it arrives.
                    AirportWaitTimeHandler.Companion.getAirportWaitTime(shortcode, day, drawWhenFetched, null);
                } else {
                    setUpHistogram(view, AirportCache.getInstance().get(shortcode));
                }


                String response = AirportPrecheckCache.getInstance().get(key);
                if (null != response) {
                    String time = timeTextView.getText().toString();

                    List<Terminal> terminalList = PrecheckHelper.parsePrecheckTerminals(response, Helper.getHourFromTimeBucket(context.getResources().getStringArray(R.array.time_buckets), time));

                    LinearLayout precheckInfo = view.findViewById(R.id.plan_for_your_trip_precheck_info);
                    FrameLayout precheckClosedLayout = view.findViewById(R.id.plan_for_your_trip_precheck_closed_layout);
                    TextView precheckMessage = view.findViewById(R.id.plan_for_your_trip_precheck_message);

                    // With lanes for the selected hour, the rows are rebuilt; with none, the
                    // closed layout is shown and the message stays hidden.
                    if (!terminalList.isEmpty()) {
                        precheckInfo.removeAllViews();
                        generatePrecheckLayout(precheckInfo, terminalList);
                        precheckInfo.setVisibility(View.VISIBLE);
                        precheckClosedLayout.setVisibility(View.GONE);
                        precheckMessage.setVisibility(View.GONE);
                    } else {
                        precheckClosedLayout.setVisibility(View.VISIBLE);
                        precheckInfo.setVisibility(View.GONE);
                        precheckMessage.setVisibility(View.GONE);
                    }
                } else {
                    ((MainActivity) fragment.getActivity()).showLoadingFragment();
                    // dismiss may throw IllegalArgumentException; it is swallowed so the fetch
                    // below still runs.
                    if (null != precheckDatePickerModal) {
                        try {
                            precheckDatePickerModal.dismiss();
                        } catch (IllegalArgumentException ignored) {}
                    }

                    // Passes the page view so the callback can fill this page's lane views, and
                    // caches the result under the day shown on the button.
                    AirportPrecheckHandler.getInstance().getPrecheck(onAirportPrecheckTaskComplete, shortcode, day, view);
                }
            }
        });

        timeTextView.setOnClickListener(v -> showDateTimePicker(1, shortcode, dropDown, timeTextView));

        // Fires when a picker changes the time. It follows the day watcher, except that a missing
        // precheck response is fetched without the loading screen or dismissing the picker.
        timeTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the new time label for this airport before reading the day from the day
                // button to build the key.
                dayTimes.get(shortcode).setTime(s.toString());
                String day = dropDown.getText().toString();
                String key = shortcode + "+" + day;

                AirportWaitTime airportWaitTime = AirportWaitTimeCache.Companion.getInstance().get(key);

                if (airportWaitTime == null) {
                    AirportWaitTimeHandler.Companion.getAirportWaitTime(shortcode, day, drawWhenFetched, null);
                } else {
                    setUpHistogram(view, AirportCache.getInstance().get(shortcode));
                }

                String response = AirportPrecheckCache.getInstance().get(key);

                if (null != response) {
                    String time = timeTextView.getText().toString();

                    List<Terminal> terminalList = PrecheckHelper.parsePrecheckTerminals(response, Helper.getHourFromTimeBucket(context.getResources().getStringArray(R.array.time_buckets), time));

                    LinearLayout precheckInfo = view.findViewById(R.id.plan_for_your_trip_precheck_info);
                    FrameLayout precheckClosedLayout = view.findViewById(R.id.plan_for_your_trip_precheck_closed_layout);
                    TextView precheckMessage = view.findViewById(R.id.plan_for_your_trip_precheck_message);

                    if (!terminalList.isEmpty()) {
                        precheckInfo.removeAllViews();
                        generatePrecheckLayout(precheckInfo, terminalList);
                        precheckInfo.setVisibility(View.VISIBLE);
                        precheckClosedLayout.setVisibility(View.GONE);
                        precheckMessage.setVisibility(View.GONE);
                    } else {
                        precheckClosedLayout.setVisibility(View.VISIBLE);
                        precheckInfo.setVisibility(View.GONE);
                        precheckMessage.setVisibility(View.GONE);
                    }
                } else {
                    AirportPrecheckHandler.getInstance().getPrecheck(onAirportPrecheckTaskComplete, shortcode, day, view);
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    private void generatePrecheckLayout(LinearLayout precheckInfo, List<Terminal> terminalList) {
        // Sorts in place using Terminal's own ordering, so the caller's list is reordered as well.
        Collections.sort(terminalList);

        int index = 0;
        for (Terminal terminal : terminalList) {
            // Inflated with a null parent, so the root layout parameters in the row XML are not
            // applied before addView adds the row.
            View lane = inflater.inflate(R.layout.list_item_precheck, null);

            lane.setFocusable(true);

            TextView terminalName = lane.findViewById(R.id.terminal_name);
            TextView checkpointName = lane.findViewById(R.id.checkpoint_name);

            terminalName.setText(terminal.getTerminalName());
            checkpointName.setText(terminal.getCheckpointName());
            // Hyphens are spoken as " to " so a time span in the checkpoint name reads naturally.
            checkpointName.setContentDescription(terminal.getCheckpointName().replace("-", " to "));

            // Rows at indexes 0, 2, 4 and so on get a light grey background, striping the list.
            if (index % 2 == 0) {
                int backgroundColor = ContextCompat.getColor(context, R.color.light_grey);
                lane.setBackgroundColor(backgroundColor);
            }

            precheckInfo.addView(lane);

            index++;
        }
    }

    /**
     * Online, it reads the wait text displayed in this card, finds its index in the wait_time
     * array and submits it as a confirmation; text that matches no entry sends nothing. Offline,
     * it parks the view and shortcode for a retry.
     */
    private void confirmWaitTime(View view, String shortcode) {
        if (((BaseFragment) fragment).isConnected()) {
            String[] waitTimes = context.getResources().getStringArray(R.array.wait_time);
            TextView waitTimeValue = view.findViewById(R.id.checkpoint_wait_times_expanded_view_value);

            String selectedWaitTime = waitTimeValue.getText().toString();
            for (int i = 0; i < waitTimes.length; i++) {
                if (waitTimes[i].equals(selectedWaitTime)) {
                    ((MainActivity) fragment.getActivity()).showLoadingFragment();
                    // The second argument is 1 for confirm; onPostWaitTimesTaskComplete saves any
                    // function other than 0 as a "CONFIRM" posting.
                    WaitTimesHandler.getInstance().submit(this, 1, shortcode, i);
                    tracker.setEvent(R.string.ga_category_my_airports_detailed, R.string.ga_actions_confirm_wait_times_submit, shortcode);
                    break;
                }
            }
        } else {
            // The modal fields are cleared so that onRetryClicked, which checks the picker and
            // then the wait modal first, replays this confirmation.
            tempView = view;
            this.shortCode = shortcode;
            precheckDatePickerModal = null;
            checkpointWaitModal = null;

            displayNetworkErrorModal();
        }
    }

    private void displayNetworkErrorModal() {
        // Skips showing when the modal is already up, so repeated offline taps produce one dialog
        // and one tracking event.
        if (!networkErrorModal.isDisplaying()) {
            ((MyTsaApp) fragment.getActivity().getApplication()).getTrackerHelper().setEvent(
                    R.string.ga_category_network,
                    R.string.ga_actions_no_network_connectivity,
                    null);

            networkErrorModal.show(fragment.getActivity().getSupportFragmentManager(), "NetworkErrorModal");
        }
    }

    /**
     * Name of the back stack entry just below the top one; with 3 entries it reads index 1. It
     * needs at least 2 entries, or getBackStackEntryAt receives a negative index.
     */
    private String getCallerFragment() {
        int count = fragmentManager.getBackStackEntryCount();
        return fragmentManager.getBackStackEntryAt(count - 2).getName();
    }

    @Override
    public void onDataPass(Object data) {
        // Expects an Object array whose first element, held in function, is an int and whose
        // second is the shortcode.
        Object[] dataArray = (Object[]) data;
        int function = (int) dataArray[0];
        String shortcode = (String) dataArray[1];

        ((MainActivity) fragment.getActivity()).showLoadingFragment();
        // Submits with 0, the report-new option, passing the first array element where
        // confirmWaitTime passes a wait-time index.
        WaitTimesHandler.getInstance().submit(this, 0, shortcode, function);
    }

    @Override
    public void onRetryClicked() {
        // dismiss may throw IllegalArgumentException; it is logged so the retry logic still runs.
        try {
            if (networkErrorModal != null) {
                networkErrorModal.dismiss();
            }
        } catch (IllegalArgumentException exception) {
            Log.e(TAG, exception.getMessage(), exception);
        }

        // Still offline shows the error modal again. Online replays one parked action in this
        // order: the picker, then the report modal, then a pending confirmation, clearing what it
        // replayed.
        if (!((BaseFragment) fragment).isConnected()) {
            displayNetworkErrorModal();
        } else {
            if (null != precheckDatePickerModal) {
                // Uses the overload that does not call setType, so the replayed picker keeps the
                // modal's default type.
                showDateTimePicker(precheckDatePickerModal.getShortcode(), precheckDatePickerModal.getDayTextView(), precheckDatePickerModal.getTimeTextView());
                precheckDatePickerModal = null;
            } else if (null != checkpointWaitModal) {
                checkpointWaitModal.show(fragment.getActivity().getSupportFragmentManager(), "CheckpointWaitModal");
                tracker.setEvent(
                        R.string.ga_category_my_airports_detailed,
                        R.string.ga_actions_report_new_wait_time_open_modal,
                        shortCode);
                checkpointWaitModal = null;
                shortCode = null;
            } else if (tempView != null && shortCode != null) {
                confirmWaitTime(tempView, shortCode);
                tempView = null;
                shortCode = null;
            }
        }
    }

    private void showDateTimePicker(int function, String shortcode, TextView dayTextView, TextView timeTextView) {
        // The picker is stored before the connectivity check, so an offline tap leaves it for
        // onRetryClicked to replay.
        precheckDatePickerModal = new PrecheckDatePickerModal();
        precheckDatePickerModal.setType(function);
        precheckDatePickerModal.setTextViews(shortcode, dayTextView, timeTextView);
        if (((BaseFragment) fragment).isConnected()) {
            precheckDatePickerModal.show(fragmentManager, "AirportDetailsAdapter");
            tracker.setEvent(
                    R.string.ga_category_my_airports_detailed,
                    R.string.ga_actions_search_precheck_lane_hours_open_modal,
                    shortcode);
        } else {
            displayNetworkErrorModal();
        }
    }

    /**
     * Same as the overload above but without a picker type; onRetryClicked uses it to rebuild a
     * parked picker.
     */
    private void showDateTimePicker(String shortcode, TextView dayTextView, TextView timeTextView) {
        precheckDatePickerModal = new PrecheckDatePickerModal();
        precheckDatePickerModal.setTextViews(shortcode, dayTextView, timeTextView);

        if (((BaseFragment) fragment).isConnected()) {
            precheckDatePickerModal.show(fragmentManager, "AirportDetailsAdapter");
            tracker.setEvent(
                    R.string.ga_category_my_airports_detailed,
                    R.string.ga_actions_search_precheck_lane_hours_open_modal,
                    shortcode);
        } else {
            displayNetworkErrorModal();
        }
    }

    @Override
    public void onCancelClicked() {
        tempView = null;
        shortCode = null;
        checkpointWaitModal = null;
    }

    @Override
    public void onAirportPrecheckTaskComplete(String shortcode, View view, String precheckResponse) {
        FrameLayout precheckClosedLayout = view.findViewById(R.id.plan_for_your_trip_precheck_closed_layout);
        LinearLayout precheckOpenLayout = view.findViewById(R.id.plan_for_your_trip_precheck_open_layout);
        TextView openLanesText = view.findViewById(R.id.plan_for_your_trip_precheck_open_lanes_text);
        LinearLayout precheckInfo = view.findViewById(R.id.plan_for_your_trip_precheck_info);
        TextView precheckTimeValue = view.findViewById(R.id.plan_for_your_trip_time);

        if (precheckResponse != null) {
            precheckOpenLayout.setVisibility(View.VISIBLE);
            precheckClosedLayout.setVisibility(View.GONE);
            precheckInfo.setVisibility(View.VISIBLE);

            String precheckTime = precheckTimeValue.getText().toString();
            String[] citArray = context.getResources().getStringArray(R.array.time_buckets);
            // The hour comes from the time label on the page, not from dayTimes, so it matches
            // what the user sees.
            int precheckTimeInt = Helper.getHourFromTimeBucket(citArray, precheckTime);
            List<Terminal> terminalList = PrecheckHelper.parsePrecheckTerminals(precheckResponse, precheckTimeInt);

            if (!terminalList.isEmpty()) {
                precheckInfo.setVisibility(View.VISIBLE);
                precheckInfo.removeAllViews();
                generatePrecheckLayout(precheckInfo, terminalList);

            } else {
                openLanesText.setVisibility(View.GONE);
                precheckClosedLayout.setVisibility(View.VISIBLE);
                precheckInfo.setVisibility(View.GONE);

            }
        } else {
            // A null response, a failed fetch, shows the closed layout.
            precheckClosedLayout.setVisibility(View.VISIBLE);
            precheckInfo.setVisibility(View.GONE);
            openLanesText.setVisibility(View.GONE);
        }

        TextView precheckDayValue = view.findViewById(R.id.plan_for_your_trip_day);
        String day = precheckDayValue.getText().toString();

        String key = shortcode + "+" + day;
        // A null response is cached as "", so later lookups find a non-null value and go to the
        // parse path instead of fetching again.
        AirportPrecheckCache.getInstance().set(key, precheckResponse == null ? "" : precheckResponse);

        MainActivity activity = (MainActivity) fragment.getActivity();
        // The action bar is reset and shown only when popTemporaryFragment reports that it removed
        // something.
        if (activity != null && activity.popTemporaryFragment()) {
            ((BaseFragment) fragment).resetActionBarOnFragmentReplace();

            ActionBar actionBar = activity.getSupportActionBar();

            if (null != actionBar) {
                actionBar.show();
            }
        }
    }

    @Override
    public void onPostWaitTimesTaskComplete(View view, int method, int function, String shortcode, int timeBucket) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null && activity.popTemporaryFragment()) {
            ((BaseFragment) fragment).resetActionBarOnFragmentReplace();
        }

        if (method == 200) {
            CheckpointWaitTimePosting checkpointWaitTimePosting = new CheckpointWaitTimePosting();

            checkpointWaitTimePosting.setShortcode(shortcode);
            // Stored in seconds; the READ branch below multiplies by 1000 to get milliseconds.
            checkpointWaitTimePosting.setUnixTimestamp(System.currentTimeMillis() / 1000);
            checkpointWaitTimePosting.setTimeBucket(timeBucket);

            // Function 0 is report-new and anything else is stored as a confirmation; the READ
            // branch tells the two apart by this text.
            if (function == 0) {
                checkpointWaitTimePosting.setOption("REPORT NEW");
            } else {
                checkpointWaitTimePosting.setOption("CONFIRM");
            }

            // The insert completes through onCheckpointWaitTimePostingComplete with action CREATE,
            // which notifies the pager.
            CheckpointWaitTimePostingHandler.getInstance().create(fragment.getActivity().getContentResolver(), this, checkpointWaitTimePosting);
        } else {
            // Not cancellable, so the user must pick cancel or retry; the message is formatted
            // with wait_time[timeBucket], so timeBucket must be a valid index there.
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity())
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {})
                    .setTitle(R.string.modal_posting_wait_time_error_title)
                    .setMessage(String.format((fragment.getString(R.string.modal_posting_wait_time_error_message)), fragment.getResources().getStringArray(R.array.wait_time)[timeBucket]))
                    .setPositiveButton(R.string.modal_retry, (dialog, which) -> WaitTimesHandler.getInstance().submit(this, function, shortcode, timeBucket));

            AlertDialog alertDialog = builder.create();
            // Dialog buttons exist only once the dialog is shown, so the colours and backgrounds
            // are applied in the show listener.
            alertDialog.setOnShowListener(dialog -> {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.light_blue));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setBackground(fragment.getResources().getDrawable(android.R.color.transparent));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(fragment.getResources().getColor(R.color.light_blue));
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setBackground(fragment.getResources().getDrawable(android.R.color.transparent));
                if (((AlertDialog) dialog).getWindow() != null) {
                    ((AlertDialog) dialog).getWindow().setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.white)));
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Resubmits as a confirmation for the airport the failed report was for.
     */
    @Override
    public void onRetryReportingClicked(View view, String shortCode, String waitTime) {
        String[] waitTimes = fragment.getActivity().getResources().getStringArray(R.array.wait_time);
        // Case-insensitive match of the wait text against the wait_time array; text with no match
        // submits nothing.
        for (int i = 0; i < waitTimes.length; i++) {
            if (waitTimes[i].equalsIgnoreCase(waitTime)) {
                WaitTimesHandler.getInstance().submit(this, 1, shortCode, i);
                break;
            }
        }
    }

    @Override
    public void onCheckpointWaitTimePostingComplete(DatabaseAction action, View view, List<CheckpointWaitTimePosting> checkpointWaitTimePostingList) {
        switch (action) {
            case CREATE:
                this.notifyDataSetChanged();
                break;

            case READ:
                if (!checkpointWaitTimePostingList.isEmpty()) {
                    CheckpointWaitTimePosting checkpointWaitTimePosting = checkpointWaitTimePostingList.get(0);

                    Date date = new Date(checkpointWaitTimePosting.getUnixTimestamp() * 1000);
                    Date currentDate = new Date();
                    // Age of the posting in seconds, from the stored unix time to now.
                    long diff = (int) ((currentDate.getTime() - date.getTime()) / 1000);

                    // Integer division into whole hours: 10799 seconds gives 2 and is shown, while
                    // 10800 gives 3 and is not, so postings under three hours old count as recent.
                    if (diff / (3600) <= 2) {
                        TextView checkpointWaitTimesExpandedLearnMore = view.findViewById(R.id.checkpoint_wait_times_expanded_learn_more);
                        LinearLayout checkpointWaitTimesButtons = view.findViewById(R.id.checkpoint_wait_times_buttons);
                        TextView checkpointWaitTimesExpandedNoPostsText = view.findViewById(R.id.checkpoint_wait_times_expanded_no_posts_text);

                        checkpointWaitTimesExpandedLearnMore.setVisibility(View.GONE);
                        checkpointWaitTimesButtons.setVisibility(View.GONE);
                        checkpointWaitTimesExpandedNoPostsText.setVisibility(View.GONE);

                        LinearLayout checkpointWaitTimesMinimizedPosted = view.findViewById(R.id.checkpoint_wait_times_minimized_posted);
                        TextView checkpointWaitTimesMinimizedViewPostedWaitTime = view.findViewById(R.id.checkpoint_wait_times_minimized_view_posted_wait_time);
                        TextView checkpointWaitTimesMinimizedTimestamp = view.findViewById(R.id.checkpoint_wait_times_minimized_timestamp);

                        checkpointWaitTimesMinimizedPosted.setVisibility(View.VISIBLE);
                        // The not-posted panels are hidden and the posted ones shown, so the crowd
                        // value gives way to the user's own report.
                        view.findViewById(R.id.checkpoint_wait_times_minimized_not_posted).setVisibility(View.GONE);
                        view.findViewById(R.id.checkpoint_wait_times_expanded_not_posted).setVisibility(View.GONE);

                        LinearLayout checkpointWaitTimesExpandedPosted = view.findViewById(R.id.checkpoint_wait_times_expanded_view_posted);
                        checkpointWaitTimesExpandedPosted.setVisibility(View.VISIBLE);
                        TextView checkpointWaitTimesExpandedViewPostedWaitTime = view.findViewById(R.id.checkpoint_wait_times_expanded_view_posted_wait_time);
                        TextView checkpointWaitTimesExpandedTimestamp = view.findViewById(R.id.checkpoint_wait_times_expanded_timestamp);

                        // Formatted in the device's default locale and time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault());
                        String timestamp = sdf.format(date);

                        checkpointWaitTimesExpandedTimestamp.setText(timestamp);
                        checkpointWaitTimesMinimizedTimestamp.setText(timestamp);

                        String reportedOrConfirmed = "";
                        // Anything other than the exact "REPORT NEW" option is worded as a
                        // confirmation.
                        if (checkpointWaitTimePosting.getOption().equals("REPORT NEW"))
                            reportedOrConfirmed = context.getString(R.string.dashboard_user_tapped_report_new_button_and_posted_a_wait_time_2);
                        else
                            reportedOrConfirmed = context.getString(R.string.dashboard_user_tapped_confirm_button);

                        // The callback can arrive after the fragment has left its activity; the
                        // wait text is then left unset.
                        if (fragment.getActivity() != null) {
                            // The posting's time bucket is turned into text from the
                            // confirmed_or_reported_wait_time array and inserted into the chosen
                            // sentence.
                            String reported = String.format(reportedOrConfirmed, CheckpointWaitTimeHelper.getCheckpointWaitTimesText(fragment.getActivity().getApplicationContext().getResources().getStringArray(R.array.confirmed_or_reported_wait_time), checkpointWaitTimePosting.getTimeBucket()));
                            checkpointWaitTimesExpandedViewPostedWaitTime.setText(reported);
                            checkpointWaitTimesMinimizedViewPostedWaitTime.setText(reported);
                        }
                    }
                }
        }
    }

    public String getAirportTitleAt(int position) {
        // Positions past the end of the list give an empty title instead of an exception.
        if (position < airportList.size()) {
            return airportList.get(position).getName();
        }
        return "";
    }

    @Override
    public void onErrorPostingWaitTime(View view, int timeBucket, String shortcode) {
        if (fragment.getActivity() != null) {
            String waitTime = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(fragment.getActivity().getResources().getStringArray(R.array.wait_time), timeBucket);

            ReportWaitTimeErrorModal errorModal = new ReportWaitTimeErrorModal();
            errorModal.onDataPass(this);
            errorModal.setAirportShortcode(shortcode);
            errorModal.setWaitTimeValue(waitTime);
            errorModal.setView(view);
            errorModal.show(fragmentManager, "NetworkErrorModal");
        }
    }

    @Override
    public void onCancelReportingClicked() {
        // Removes the loading screen and restores the action bar when a report is abandoned.
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null && activity.popTemporaryFragment()) {
            ((BaseFragment) fragment).resetActionBarOnFragmentReplace();

            ActionBar actionBar = activity.getSupportActionBar();

            if (null != actionBar) {
                actionBar.show();
            }
        }
    }

    @Override
    public void onAirportPrecheckTaskComplete(String shortcode, String precheckResponse) {
        String day = dayTimes.get(shortcode).day;
        String key = shortcode + "+" + day;

        AirportPrecheckCache.getInstance().set(key, precheckResponse == null ? "" : precheckResponse);

        ((BaseFragment) fragment).resetActionBarOnFragmentReplace();
    }

    @Override
    public void onAirportWaitTimeTaskComplete(AirportWaitTime airportWaitTime, MutableInteger code) {
        if (airportWaitTime != null) {
            String day = dayTimes.get(airportWaitTime.getAirportCode()).day;
            String shortCode = airportWaitTime.getAirportCode() + "+" + day;

            AirportWaitTimeCache.Companion.getInstance().set(shortCode, airportWaitTime);

            ((BaseFragment) fragment).resetActionBarOnFragmentReplace();
        }
    }
}
