/*
 * Builds the dashboard list of a RecyclerView with a favorites header, up to two favorite airport
 * cards, a closest-airport header and one closest-airport card, using the parent DashboardFragment
 * for the user's location, its airport lists and navigation. getItemViewType maps each position to
 * a view type from how many airports there are, whether a closest airport is known and whether the
 * device is within checkpoint distance. onCreateViewHolder inflates a matching card, and
 * onBindViewHolder fills it. Airport cards take data from shared caches (FAA status, PreCheck,
 * confirmed and typical wait times) and fall back to async handlers whose callbacks fill the cache
 * and then the card. The card for an airport the user is at also reads the user's last local
 * posting and lets them confirm or report a wait time, storing successful posts locally.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.cache.AirportCache;
import gov.welsarix.tsa.mytsa.cache.AirportPrecheckCache;
import gov.welsarix.tsa.mytsa.cache.AirportWaitTimeCache;
import gov.welsarix.tsa.mytsa.cache.FaaStatusCache;
import gov.welsarix.tsa.mytsa.cache.WaitTimeCache;
import gov.welsarix.tsa.mytsa.enums.DatabaseAction;
import gov.welsarix.tsa.mytsa.fragments.AddAirportFragment;
import gov.welsarix.tsa.mytsa.fragments.DashboardFragment;
import gov.welsarix.tsa.mytsa.fragments.MoreFragment;
import gov.welsarix.tsa.mytsa.handlers.CheckpointWaitTimePostingHandler;
import gov.welsarix.tsa.mytsa.handlers.WaitTimesHandler;
import gov.welsarix.tsa.mytsa.helpers.AirportWaitTimeHelper;
import gov.welsarix.tsa.mytsa.helpers.CheckpointWaitTimeHelper;
import gov.welsarix.tsa.mytsa.helpers.DateHelper;
import gov.welsarix.tsa.mytsa.helpers.FaaStatusHelper;
import gov.welsarix.tsa.mytsa.helpers.Helper;
import gov.welsarix.tsa.mytsa.helpers.LocationHelper;
import gov.welsarix.tsa.mytsa.helpers.PrecheckHelper;
import gov.welsarix.tsa.mytsa.interfaces.OnCheckpointWaitTimePostingDBComplete;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.interfaces.OnReportWaitTimeModalClicked;
import gov.welsarix.tsa.mytsa.interfaces.OnWaitTimesTaskComplete;
import gov.welsarix.tsa.mytsa.modals.CheckpointWaitModal;
import gov.welsarix.tsa.mytsa.modals.ReportWaitTimeErrorModal;
import gov.welsarix.tsa.mytsa.models.Airport;
import gov.welsarix.tsa.mytsa.models.AirportWaitTime;
import gov.welsarix.tsa.mytsa.models.AirportWaitTimeData;
import gov.welsarix.tsa.mytsa.models.CheckpointWaitTimePosting;
import gov.welsarix.tsa.mytsa.models.ConfirmedWaitTimes;
import gov.welsarix.tsa.mytsa.models.FaaStatus;
import gov.welsarix.tsa.mytsa.models.MutableInteger;
import gov.welsarix.tsa.mytsa.services.LocationService;
import gov.welsarix.tsa.mytsa.views.CustomFontTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no row list of its own: the row count and each row's type are derived on every call from
 * closestAirport, airportList and the parent fragment's state, so changes to any of these show on
 * the next notify or rebind.
 */
public class DashboardAirportCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and read on every call; null removes the closest-airport card's data and shifts the
     * favorites' index offset from 1 to 0.
     */
    public Airport closestAirport;
    /**
     * Read by index in getItemViewType and onBindViewHolder; when closestAirport is set, index 0
     * is skipped and favorites start at index 1.
     */
    public List<Airport> airportList;
    /**
     * Source of location, connectivity, filtered and mixed lists, and the host activity that the
     * holders navigate with.
     */
    private DashboardFragment parent;

    /**
     * Abstraction of the view types of the DashboardAirportCardAdapter
     */
    private enum MyAirportsDashboardViewTypes {
        /**
         * Each value must equal the constant's ordinal, since onCreateViewHolder and
         * onBindViewHolder turn the int back into a constant with values()[viewType].
         */
        FAVORITES_HEADER(0),
        AIRPORT(1),
        CLOSEST_AIRPORT_HEADER(2),
        CLOSEST_AIRPORT_AT_AIRPORT(3),
        CLOSEST_AIRPORT_NOT_AT_AIRPORT(4),
        NO_AIRPORT_TO_SHOW(5),
        LOCATION_OFF(6);

        private int value;

        MyAirportsDashboardViewTypes(int theValue) {
            value = theValue;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Public constructor of the DashboardAirportCardAdapter
     * @param closestAirport airport closest to the user, may be null
     * @param airportList airports to show
     * @param parent Fragment that holds RecyclerView
     */
    public DashboardAirportCardAdapter(Airport closestAirport, List<Airport> airportList, DashboardFragment parent) {
        this.closestAirport = closestAirport;
        this.airportList = airportList;
        this.parent = parent;
    }

    /**
     * Overridden method to determine the type of view at the position
     * @param position position of view
     * @return view type
     */
    @Override
    public int getItemViewType(int position) {
        // With a closest airport, favorite rows read airportList from one index later, so row 1
        // maps to index 1 and row 2 to index 2.
        int closestAirportOffset = (closestAirport != null)? 1: 0;

        // Row 0 is always the favorites header, whatever the lists hold.
        switch (position) {
            case 0:
                return MyAirportsDashboardViewTypes.FAVORITES_HEADER.value();
            default:
                switch (position) {
                    case 1:
                        // No favorites to show, or the only one is the closest airport
                        if (parent.getFilteredList().isEmpty()
                            || (parent.getMixedList().size() == 1
                                && closestAirport != null
                                && closestAirport.getShortcode().equals(((Airport) parent.getMixedList().get(0)).getShortcode())))
                            return MyAirportsDashboardViewTypes.NO_AIRPORT_TO_SHOW.value();
                        // A favorite within checkpoint distance gets the interactive at-airport
                        // card instead of the plain airport card. Example: with a closest airport
                        // set, row 1 reads airportList.get(1 - 1 + 1), index 1.
                        return (isAtAirport(airportList.get(position - 1 + closestAirportOffset)))? MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_AT_AIRPORT.value() : MyAirportsDashboardViewTypes.AIRPORT.value();
                    case 2:
                        // With a second favorite, position 2 shows it and the closest-airport
                        // header moves down to position 3.
                        if (airportList.size() + 1 - closestAirportOffset > 2)
                            return (isAtAirport(airportList.get(position - 1 + closestAirportOffset)))? MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_AT_AIRPORT.value() : MyAirportsDashboardViewTypes.AIRPORT.value();
                        // Too few favorites for a second card, so the closest header moves up to
                        // row 2. Example: a closest airport and two airports give 2 + 1 - 1 = 2,
                        // not above 2, so row 2 is the header.
                        return MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_HEADER.value();
                    case 3:
                        // Same test as row 2: when row 2 held a second favorite, row 3 becomes the
                        // closest header; otherwise row 3 is the closest card. Example: no closest
                        // airport and two airports give 2 + 1 - 0 = 3, so row 3 is the header.
                        if (airportList.size() + 1 - closestAirportOffset > 2) {
                            return MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_HEADER.value();
                        }
                        // The closest card needs a closest airport, location services on and a
                        // known fix; if any is missing the location-off card is shown instead.
                        if (closestAirport != null && parent.hasLocationServicesEnabled() && parent.getLocation() != null)
                            return (isAtAirport(closestAirport))? MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_AT_AIRPORT.value() : MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_NOT_AT_AIRPORT.value();
                        return MyAirportsDashboardViewTypes.LOCATION_OFF.value();
                    default:
                        // Row 4 and any later row is the closest card, with the same location
                        // checks as row 3.
                        if (closestAirport != null && parent.hasLocationServicesEnabled() && parent.getLocation() != null)
                            return (isAtAirport(closestAirport))? MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_AT_AIRPORT.value() : MyAirportsDashboardViewTypes.CLOSEST_AIRPORT_NOT_AT_AIRPORT.value();
                        return MyAirportsDashboardViewTypes.LOCATION_OFF.value();
                }
        }
    }

    /**
     * True only with a non-null airport, a known location and location services enabled, when the
     * distance from LocationHelper is within the airport's checkpoint distance, compared in the
     * same units getDistance returns.
     */
    private boolean isAtAirport(Airport airport) {
        return (airport != null)
            && parent.getLocation() != null
            && parent.hasLocationServicesEnabled()
            && LocationHelper.getDistance(parent.getLocation().getLatitude(), parent.getLocation().getLongitude(), airport) <= airport.getCheckpointDistance();
    }

    /**
     * Overridden method used to create a new CardView at the given type
     * @param parent ViewGroup that contains the RecyclerView
     * @param viewType type of view
     * @return new CardView
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts the int back through the enum's ordinal, which is why each value() must match
        // its ordinal.
        MyAirportsDashboardViewTypes viewTypes = MyAirportsDashboardViewTypes.values()[viewType];

        CardView mCardView;
        RecyclerView.ViewHolder holder = null;
        switch (viewTypes) {
            case FAVORITES_HEADER:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_favorites_header, parent, false);
                holder = new FavoriteHeaderViewHolder(mCardView);
                break;
            // AIRPORT and CLOSEST_AIRPORT_NOT_AT_AIRPORT share one layout and holder class; they
            // differ only in which airport onBindViewHolder passes in.
            case AIRPORT:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_airport, parent, false);
                holder = new AirportViewHolder(mCardView);
                break;
            case CLOSEST_AIRPORT_HEADER:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_closest_airport_header, parent, false);
                holder = new ClosestHeaderViewHolder(mCardView);
                break;
            case CLOSEST_AIRPORT_AT_AIRPORT:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_location_airport, parent, false);
                holder = new LocationAirportViewHolder(mCardView);
                break;
            case CLOSEST_AIRPORT_NOT_AT_AIRPORT:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_airport, parent, false);
                holder = new AirportViewHolder(mCardView);
                break;
            case NO_AIRPORT_TO_SHOW:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_no_airport_to_show, parent, false);
                holder = new NoAirportToShowViewHolder(mCardView);
                break;
            case LOCATION_OFF:
                mCardView = (CardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.card_dashboard_location_off, parent, false);
                holder = new LocationOffViewHolder(mCardView);
                break;
        }

        // Each enum constant has a case, so holder is set for any view type getItemViewType can
        // return.
        return holder;
    }

    /**
     * Overridden method used to bind a CardView with an Airport at the position
     * @param viewHolder object that contains the card view
     * @param position position of card view
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Must match the offset used in getItemViewType, so a row binds the same airport its view
        // type was chosen for.
        int closestAirportOffset = (closestAirport != null)? 1: 0;
        // Reads the type stored on the holder rather than recomputing it, so the branch always
        // matches the holder's actual class for the casts below.
        MyAirportsDashboardViewTypes viewTypes = MyAirportsDashboardViewTypes.values()[viewHolder.getItemViewType()];
        switch (viewTypes) {
            case FAVORITES_HEADER:
                break;
            // Plain favorite card: same index rule as getItemViewType, row minus one plus the
            // closest offset.
            case AIRPORT:
                ((AirportViewHolder) viewHolder).bindAirport(airportList.get(position - 1 + closestAirportOffset));
                break;
            case CLOSEST_AIRPORT_HEADER:
                ClosestHeaderViewHolder holder = (ClosestHeaderViewHolder) viewHolder;
                // The location may be null here; bindLocation then falls back to LocationService
                // before hiding the line.
                holder.bindLocation(parent.getLocation());
                break;
            // Rows 1 and 2 can only be favorites, so an at-airport card there binds a favorite
            // from the list; from row 3 on it is the closest airport.
            case CLOSEST_AIRPORT_AT_AIRPORT:
                (((LocationAirportViewHolder) viewHolder)).bindAirport((position <= 2) ? airportList.get(position - 1 + closestAirportOffset) : closestAirport);
                break;
            // The not-at-airport type is only returned for the closest airport, so it always binds
            // closestAirport.
            case CLOSEST_AIRPORT_NOT_AT_AIRPORT:
                ((AirportViewHolder) viewHolder).bindAirport(closestAirport);
                break;
            case NO_AIRPORT_TO_SHOW:
                break;
            case LOCATION_OFF:
                break;
        }


    }

    /**
     * Overridden method used to return the number of cards shown on the dashboard
     * @return size of RecyclerView
     */
    @Override
    public int getItemCount() {
        // Caps the dashboard at 5 rows: the favorites header, up to two favorites, the closest
        // header, and the closest card. Without a closest airport the favorites count one more, as
        // if it were there. For example, 4 airports give 5 rows.
        int size = airportList.size() + (closestAirport != null ? 0 : 1);
        // Five is the maximum number of rows the view types can describe.
        if (size > 3) {
            return 5;
        }

        // Example: a closest airport and three airports give size 3, so 5 rows: header, two
        // favorites, closest header, closest card. Two airports give 4 rows.
        if (size > 1) {
            return size + 2;
        }

        // A size of 0 or 1 still yields 4 rows: the header, the no-airport card, the closest
        // header and the closest or location-off card. Example: no closest airport and no airports
        // give size 1.
        return 4;
    }

    /**
     * ViewHolder class for displaying the favorites header of the dashboard
     */
    private class FavoriteHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView mCardView;

        /**
         * View All's visibility is set once when the holder is created, from the parent's filtered
         * list at that moment, and is not refreshed on rebind.
         */
        FavoriteHeaderViewHolder(CardView mCardView) {
            super(mCardView);
            this.mCardView = mCardView;

            this.mCardView.findViewById(R.id.card_view_all).setOnClickListener(this);

            // INVISIBLE rather than GONE keeps the button's space in the header layout.
            if (parent.getFilteredList().size() < 1){
                this.mCardView.findViewById(R.id.card_view_all).setVisibility(View.INVISIBLE);
            } else {
                this.mCardView.findViewById(R.id.card_view_all).setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens the activity's tab at index 1.
         */
        @Override
        public void onClick(View v) {
            ((MainActivity)parent.getActivity()).switchTabs(1);
        }
    }

    /**
     * ViewHolder class for displaying the users location on the dashboard
     */
    private class ClosestHeaderViewHolder extends RecyclerView.ViewHolder {

        CardView mCardView;
        TextView userLocationTextView;
        View userLocationLayout;

        ClosestHeaderViewHolder(CardView mCardView) {
            super(mCardView);
            this.mCardView = mCardView;
            userLocationTextView = mCardView.findViewById(R.id.user_location_text_view);
            userLocationLayout = mCardView.findViewById(R.id.user_location_layout);
        }

        /**
         * Shows "locality, state" for the user's position, or hides the line when location
         * services are off or no position can be found.
         */
        void bindLocation(final Location location) {
            final MainActivity activity = (MainActivity) parent.getActivity();
            if (parent.hasLocationServicesEnabled())  {
                // The passed location may be null; LocationService's last known location is used
                // as a fallback.
                Location FinalLocation = location;

                if (FinalLocation == null) {
                    FinalLocation = LocationService.getInstance(parent.getActivity()).getLocation();
                }

                if (FinalLocation != null) {
                    final Location CurrentLocation = FinalLocation;
                    // The geocoder lookup runs on a new thread because it can block; every view
                    // change is posted back with runOnUiThread, since views may only be changed on
                    // the main thread.
                    Thread locationThread = new Thread(() -> {
                        double latitude = CurrentLocation.getLatitude();
                        double longitude = CurrentLocation.getLongitude();

                        Address address = null;

                        try {
                            Geocoder geocoder = new Geocoder(activity);
                            // Asks for at most one address; only the first result is used.
                            List<Address> addressList = geocoder.getFromLocation(latitude, longitude , 1);
                            if (!addressList.isEmpty()) {
                                address = addressList.get(0);
                            }
                        } catch (Exception e) {
                            // A failed lookup is logged and the location line is hidden, so a
                            // stale place name is not left showing.
                            Log.e(parent.getTag(), e.getMessage(), e);
                            if (activity != null) {
                                parent.getActivity().runOnUiThread(() -> userLocationLayout.setVisibility(View.GONE));
                            }
                        }

                        // With no address found and no exception, the line is left as it was when
                        // the thread started.
                        if (address != null) {
                            final String locality = address.getLocality();
                            final String state = address.getAdminArea();
                            // Text and visibility are set together on the main thread, so the line
                            // is shown only once it has a place name.
                            activity.runOnUiThread(() -> {
                                if (userLocationTextView != null && userLocationLayout != null) {
                                    userLocationLayout.setVisibility(View.VISIBLE);
                                    userLocationTextView.setText(locality + ", " + state);

                                }
                            });
                        }
                    });
                    locationThread.start();
                    return;
                }
            }

            //No location. Hide the Layout
            userLocationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ViewHolder class for displaying and airport on the dashboard
     */
    class AirportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, OnWaitTimesTaskComplete {
        CardView mCardView;
        Airport airport;
        Context context;


        TextView airportCodeTextView;
        TextView airportNameTextView;
        TextView precheckTextView;
        TextView airportStatusDescription;
        TextView distanceTextView;
        ImageView airportStatusImageView;
        TextView waitTimeBucket;
        TextView numberOfConfirmations;
        TextView reportedWaitTimeStatus;
        CustomFontTextView confirmButton;
        Group reportedWaitTimeGroup;
        Group waitTimeGroup;
        TextView waitTimeValue;

        AirportViewHolder(CardView mCardView) {
            super(mCardView);
            this.mCardView = mCardView;
            // The application context outlives the activity, so the strings, colours and drawables
            // loaded through it stay valid across activity recreation.
            this.context = parent.getActivity().getApplicationContext();

            airportCodeTextView = mCardView.findViewById(R.id.home_airport_airport_shortcode);
            airportNameTextView = mCardView.findViewById(R.id.home_airport_name);
            precheckTextView = mCardView.findViewById(R.id.home_precheck_lanes_status);
            airportStatusDescription = mCardView.findViewById(R.id.home_airport_status);
            distanceTextView = mCardView.findViewById(R.id.distance_text_view);
            airportStatusImageView = mCardView.findViewById(R.id.home_airport_status_image);
            waitTimeBucket = mCardView.findViewById(R.id.home_wait_time_bucket);
            numberOfConfirmations = mCardView.findViewById(R.id.home_number_of_confirmations);
            reportedWaitTimeStatus = mCardView.findViewById(R.id.reported_wait_time_status);
            confirmButton = mCardView.findViewById(R.id.home_confirm_button);
            reportedWaitTimeGroup = mCardView.findViewById(R.id.reported_wait_time_group);
            waitTimeGroup = mCardView.findViewById(R.id.wait_time_group);
            waitTimeValue = mCardView.findViewById(R.id.wait_time_value);
            this.mCardView.setOnClickListener(this);
        }

        /**
         * A null airport returns at once, leaving the card showing whatever it last held, since
         * holders are recycled.
         */
        public void bindAirport(Airport airport) {
            if (airport == null) {
                return;
            }
            this.airport = airport;


            // Distance is shown only with a known location; otherwise the text view keeps its
            // previous or layout value.
            if (parent.getLocation() != null) {
                // At most one decimal and no trailing separator: 12.34 miles shows as "12.3 mi",
                // 5.0 as "5 mi".
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setMaximumFractionDigits(1);
                decimalFormat.setDecimalSeparatorAlwaysShown(false);

                double miles = LocationHelper.getDistance(parent.getLocation().getLatitude(), parent.getLocation().getLongitude(), airport);

                if (distanceTextView != null) {
                    distanceTextView.setText(String.format("%s mi", decimalFormat.format(miles)));
                }
            }

            // Airport Name
            airportCodeTextView.setText(airport.getShortcode());
            airportNameTextView.setText(airport.getName());

            // Uses the airport's own current date and time, so the day of week matches the
            // airport's local schedule rather than the device's.
            Calendar now = DateHelper.getCurrentDateTime(airport.getShortcode());
            if (airport.getPrecheck()) {
                // PreCheck hours are cached per airport and weekday under "shortcode+day"; the
                // helper decides from that entry whether lanes are open now.
                String precheckHashKey = airport.getShortcode() + "+" + Helper.getDayString(now.get(Calendar.DAY_OF_WEEK));

                if (PrecheckHelper.checkPrecheck(AirportPrecheckCache.getInstance().get(precheckHashKey))) {
                    precheckTextView.setText(context.getString(R.string.open));
                    precheckTextView.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    precheckTextView.setText(context.getString(R.string.closed));
                    precheckTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
                }
            } else {
                precheckTextView.setText(context.getString(R.string.dashboard_airport_does_not_have_precheck));
                precheckTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
            }

            // Drawables loaded from one resource share state; mutate gives this card its own copy
            // so setColor does not recolour the circle on other cards.
            GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.faa_status_circle);
            gradientDrawable.mutate();

            // A missing or invalid FAA entry is shown as grey "does not report"; a valid one is
            // red-scale by severity when delayed, green otherwise.
            FaaStatus faaStatus = FaaStatusCache.getInstance().get(airport.getShortcode());
            if (faaStatus != null && faaStatus.isValid()) {
                if (faaStatus.isDelayed()) {
                    gradientDrawable.setColor(ContextCompat.getColor(context, FaaStatusHelper.getStatusCircleColor(faaStatus)));
                    airportStatusDescription.setText(context.getString(R.string.dashboard_faa_reports_a_delay_of_any_severity));
                } else {
                    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ic_no_delay_green));
                    airportStatusDescription.setText(context.getString(R.string.dashboard_faa_reports_no_delays));
                }
            } else {
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ic_unknown_delay_grey));
                airportStatusDescription.setText(R.string.dashboard_faa_does_not_report_for_the_airport);
            }
            airportStatusImageView.setImageDrawable(gradientDrawable);

            // A cache hit renders at once; on a miss the handler fetches asynchronously and calls
            // back onGetWaitTimesTaskComplete on this holder with this card view.
            ConfirmedWaitTimes confirmedWaitTimes = WaitTimeCache.getInstance().get(airport.getShortcode());

            if (confirmedWaitTimes == null)
                WaitTimesHandler.getInstance().get(this, mCardView, airport.getShortcode(), null);
            else
                setConfirmedWaitTimes(confirmedWaitTimes);

        }

        @Override
        public void onGetWaitTimesTaskComplete(View v, String shortcode, ConfirmedWaitTimes response, MutableInteger errorCount) {
            // A null response becomes an empty object, so the cache always gets a non-null value
            // and later binds for this shortcode read it instead of fetching again.
            if (response == null) {
                response = new ConfirmedWaitTimes();
            }

            // The key is the shortcode passed in. If the holder is rebound before the callback
            // arrives, the result is cached but not shown on the new airport's card.
            WaitTimeCache.getInstance().set(shortcode,response);

            // Only renders when the holder still shows the same airport the request was made for.
            if (airport != null && airport.getShortcode().equals(shortcode))
                setConfirmedWaitTimes(response);
        }

        /**
         * Null is ignored. Zero travellers and a zero bucket index count as no user posting and
         * fall back to the typical wait time; any other value shows the reported bucket.
         */
        protected void setConfirmedWaitTimes(ConfirmedWaitTimes confirmedWaitTimes) {

            if (confirmedWaitTimes == null) {
                return;
            }

            // Maps the bucket index to its display text through the wait_time string array.
            String[] bucketValuesArray = context.getResources().getStringArray(R.array.wait_time);
            int timeBucket = confirmedWaitTimes.getWaitTimeIndex();
            String time = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(bucketValuesArray, timeBucket);


            // No user posting
            if (confirmedWaitTimes.getTravelerCount() == 0 && confirmedWaitTimes.getWaitTimeIndex() == 0) {
                // Check if airport is cached
                if (airport != null && AirportCache.getInstance().get(airport.getShortcode()) != null) {
                    // The hour and weekday come from the airport's local time, matching how the
                    // typical-wait cache is keyed ("shortcode+day") and indexed by hour.
                    Calendar cal = DateHelper.getCurrentDateTime(airport.getShortcode());
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    String dayOfTheWeek = Helper.getDayString(cal.get(Calendar.DAY_OF_WEEK));
                    AirportWaitTime airportWaitTime =  AirportWaitTimeCache.Companion.getInstance().get(airport.getShortcode() + "+" + dayOfTheWeek);
                    // Check max standard data is available
                    if (airportWaitTime != null) {
                        // Data is looked up by the hour of day, 0 to 23; a null entry for that
                        // hour shows the "no reports in the last hour" text instead.
                        AirportWaitTimeData data = airportWaitTime.getData().get(hour);
                        if (data != null) {
                            // Generate the typical wait time text from the max standard wait time
                            Float average;
                            // A missing maximum counts as 0; otherwise it is truncated to whole
                            // minutes. Example: 14.7 becomes 14.0.
                            if (data.getMaxStandardWaitTime() == null) {
                                average = 0.0f;
                            } else {
                                average = (float) data.getMaxStandardWaitTime().intValue();
                            }
                            // The helper turns the minute value into the typical-wait sentence
                            // shown in place of the reported-time group.
                            String finalTypicalWaitTimeText = AirportWaitTimeHelper.INSTANCE.generateTypicalWaitTimeText(context.getResources(),average, true);
                            reportedWaitTimeGroup.setVisibility(View.GONE);
                            waitTimeGroup.setVisibility(View.VISIBLE);
                            waitTimeValue.setText(finalTypicalWaitTimeText);
                        }
                        else {
                            //There is no wait time data for airport on current day and/or hour
                            reportedWaitTimeGroup.setVisibility(View.GONE);
                            waitTimeGroup.setVisibility(View.VISIBLE);
                            waitTimeValue.setText(context.getString(R.string.dashboard_no_users_have_reported_a_wait_time_at_airport_in_last_1_hour));
                        }
                    }
                } else {
                    //Airport is not cached
                    reportedWaitTimeGroup.setVisibility(View.GONE);
                    waitTimeGroup.setVisibility(View.VISIBLE);
                    waitTimeValue.setText(context.getString(R.string.dashboard_no_users_have_reported_a_wait_time_at_airport_in_last_1_hour));
                }

            } else {

                // A real posting hides the typical-wait group and shows the reported bucket text
                // followed by a period.
                reportedWaitTimeGroup.setVisibility(View.VISIBLE);
                waitTimeGroup.setVisibility(View.GONE);
                reportedWaitTimeStatus.setText(time + ".");
            }
        }

        @Override
        public void onClick(View v) {

            // Compared by identity, not shortcode, so only the card bound to the closestAirport
            // object opens details at index 0.
            if (closestAirport != null && closestAirport == airport)  {
                parent.airportDetailsClicked(0);
                return;
            }

            // Other cards open details at their index in the parent's airport list; an airport not
            // found there (index -1) does nothing.
            int index = parent.getAirportList().indexOf(airport);
            if (index >= 0) {
                parent.airportDetailsClicked(index);
            }

        }
    }



    /**
     * ViewHolder class used for displaying that location services are off
     */
    private class LocationOffViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView mCardView;

        LocationOffViewHolder(CardView mCardView) {
            super(mCardView);
            this.mCardView = mCardView;

            this.mCardView.setOnClickListener(this);
            this.mCardView.findViewById(R.id.settings_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Android 6.0 (API 23) and later go to the parent's settings flow; older versions open
            // the More screen instead.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.M) {
                parent.gotoSettings();
            } else {
                ((MainActivity)parent.getActivity()).replaceFragment(new MoreFragment());
            }
        }
    }

    /**
     * ViewHolder class used for displaying that there are no aiports to show on the RecyclerView
     */
    private class NoAirportToShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CardView mCardView;

        NoAirportToShowViewHolder(CardView mCardView) {
            super(mCardView);
            this.mCardView = mCardView;
            this.mCardView.findViewById(R.id.dashboard_card_search_airports_button).setOnClickListener(this);
            this.mCardView.setOnClickListener(this);
        }

        /**
         * The search button and the whole card both open the add-airport screen.
         */
        @Override
        public void onClick(View v) {
            ((MainActivity)parent.getActivity()).replaceFragment(new AddAirportFragment());
        }
    }

    /**
     * ViewHolder class that allows displays an Airport and allows the user to confirm and report wait times for the airport
     */
    private class LocationAirportViewHolder extends AirportViewHolder implements OnCheckpointWaitTimePostingDBComplete, OnDataPass, OnReportWaitTimeModalClicked {

        ImageView locationImageView;
        Group userHasPostedGroup;
        Group userHasNotPostedGroup;
        Group userHasNotPostedButtonsGroup;
        CustomFontTextView waitTimeLabel;
        CustomFontTextView waitTimesErrorLabel;
        CustomFontTextView confirm;
        CustomFontTextView reportNew;
        CheckpointWaitModal checkpointWaitModal;

        /**
         * Adds the views for the user's own posting state and the confirm and report buttons to
         * those of the base airport card.
         */
        LocationAirportViewHolder(CardView mCardView) {
            super(mCardView);

            locationImageView = mCardView.findViewById(R.id.home_location_image);
            userHasPostedGroup = mCardView.findViewById(R.id.user_has_posted_group);
            userHasNotPostedGroup = mCardView.findViewById(R.id.user_has_not_posted_group);
            userHasNotPostedButtonsGroup = mCardView.findViewById(R.id.user_has_not_posted_buttons_group);
            waitTimeLabel = mCardView.findViewById(R.id.home_wait_time_label);
            waitTimesErrorLabel = mCardView.findViewById(R.id.home_checkpoint_wait_times_error_label);
            confirm = mCardView.findViewById(R.id.home_confirm_button);
            reportNew = mCardView.findViewById(R.id.home_report_new);

        }


        @Override
        public void bindAirport(Airport airport) {

            // Starts an async read of the user's stored posting for this airport; its callback can
            // later switch the card to the "you posted" state. Unlike the base method, this
            // dereferences airport before any null check, so the caller must pass a non-null
            // airport.
            CheckpointWaitTimePostingHandler.getInstance().read(parent.getActivity().getContentResolver(), this, mCardView, airport.getShortcode());

            locationImageView.setImageResource(R.drawable.ic_current_location_active);

            // Resets to the not-posted state first, because the holder may be recycled from
            // another airport where the user had posted.
            userHasPostedGroup.setVisibility(View.GONE);
            userHasNotPostedGroup.setVisibility(View.VISIBLE);
            userHasNotPostedButtonsGroup.setVisibility(View.VISIBLE);
            waitTimesErrorLabel.setVisibility(View.GONE);

            // The listeners capture this bind's view and shortcode, so a click submits for the
            // airport shown at bind time.
            View finalView = mCardView;
            String shortcode = airport.getShortcode();
            confirm.setOnClickListener(v -> LocationAirportViewHolder.this.confirmWaitTime(finalView, shortcode));
            reportNew.setOnClickListener(v -> LocationAirportViewHolder.this.reportNewWaitTime(shortcode));

            // Called last: the base method fills the shared fields and may call the overridden
            // setConfirmedWaitTimes, which sets the final button and label state.
            super.bindAirport(airport);
        }

        private void confirmWaitTime(View v, String airportShortcode) {
            if (parent.isConnected()) {
                // Confirm re-submits the bucket already shown on the card. Offline, a network
                // error modal is shown and nothing is sent.
                String[] waitTimeCodes = context.getResources().getStringArray(R.array.wait_time);
                String time = ((TextView) v.findViewById(R.id.home_wait_time_bucket)).getText().toString();
                // The displayed bucket text (shown with a closing period) is mapped back to its
                // index in the wait_time array. Request type 1 means confirm.
                for (int i = 0; i < waitTimeCodes.length; i++) {
                    if ((waitTimeCodes[i] + ".").equals(time)) {
                        ((MainActivity)parent.getActivity()).showLoadingFragment();
                        // Request type 1 marks a confirm; onDataPass sends 0 for a new report.
                        // Example: if entry i is "X", the shown text "X." matches and i is
                        // submitted. With no match, nothing is sent and no loading screen is
                        // shown.
                        WaitTimesHandler.getInstance().submit(this, 1, airportShortcode, i);
                        parent.setEvent(R.string.ga_category_my_airports_dashboard,
                                R.string.ga_actions_confirm_wait_times_submit,
                                airportShortcode);
                        return;
                    }
                }
            } else {
                parent.displayNetworkErrorModal();
            }
        }

        private void reportNewWaitTime(String airportShortcode) {
            // The modal is created and set up on each tap but only shown when the device is
            // connected.
            checkpointWaitModal = CheckpointWaitModal.Companion.newInstance(parent);
            checkpointWaitModal.setShortcode(airportShortcode);
            checkpointWaitModal.setOnDataPass(this);
            if (parent.isConnected()) {


                checkpointWaitModal.show(parent.getActivity().getSupportFragmentManager(), "CheckpointWaitModal");
                parent.setEvent(R.string.ga_category_my_airports_dashboard,
                        R.string.ga_actions_report_new_wait_time_open_modal,
                        airportShortcode);
            } else {
                parent.displayNetworkErrorModal();
            }
        }

        public void onDataPass(Object data) {

            // The modal passes an Object[] holding the selected bucket index as an Integer at 0
            // and the airport shortcode at 1.
            Object[] values = (Object[]) data;

            int selectedWaitTime = (int) values[0];
            String passedAirport = (String) values[1];


            ((MainActivity)parent.getActivity()).showLoadingFragment();
            // Request type 0 marks a new report, which onPostWaitTimesTaskComplete later stores as
            // "REPORT NEW".
            WaitTimesHandler.getInstance().submit(this, 0, passedAirport, selectedWaitTime);
        }

        @Override
        public void onPostWaitTimesTaskComplete(View v, int responseCode, int requestType, String shortcode, int timeBucket) {

            // Removes the loading screen shown before submitting, whatever the outcome, and resets
            // the action bar if one was popped.
            MainActivity activity = (MainActivity) parent.getActivity();
            if (activity != null) {
                if (activity.popTemporaryFragment()) {
                    parent.resetActionBarOnFragmentReplace();
                }
            }

            // Only HTTP 200 stores a local posting; other codes are logged and leave no record.
            // The timestamp is stored in Unix seconds, and onCheckpointWaitTimePostingComplete
            // multiplies it back to milliseconds.
            if (responseCode == 200) {
                CheckpointWaitTimePosting checkpointWaitTimePosting = new CheckpointWaitTimePosting();
                checkpointWaitTimePosting.setShortcode(shortcode);
                checkpointWaitTimePosting.setUnixTimestamp(System.currentTimeMillis() / 1000L);
                checkpointWaitTimePosting.setTimeBucket(timeBucket);
                // The option text must match the literal compared in
                // onCheckpointWaitTimePostingComplete, where "REPORT NEW" picks the report message
                // and any other value the confirm message.
                if (requestType == 0) {
                    checkpointWaitTimePosting.setOption("REPORT NEW");
                } else {
                    checkpointWaitTimePosting.setOption("CONFIRM");
                }
                CheckpointWaitTimePostingHandler.getInstance().create(parent.getActivity().getContentResolver(), this, checkpointWaitTimePosting);

            } else {
                // Did not receive a 200 code from the server
                Log.e(parent.getTag(), "PostWaitTimesTask - Obtained response code: " + responseCode);
            }
        }


        // Shows the report wait time error modal when posting a wait time fails
        @Override
        public void onErrorPostingWaitTime(View view, int selectedWaitTime, String shortcode) {

            // Skipped when the fragment is detached, since the modal needs the activity's
            // resources and fragment manager.
            if (parent.getActivity() != null) {

                String[] waitTimes = parent.getActivity().getResources().getStringArray(R.array.wait_time);
                String time = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(waitTimes, selectedWaitTime);

                ReportWaitTimeErrorModal modal = new ReportWaitTimeErrorModal();
                modal.onDataPass(this);
                modal.setAirportShortcode(shortcode);
                modal.setWaitTimeValue(time);
                modal.setView(view);
                // The modal gets the bucket's display text; onRetryReportingClicked later maps
                // that text back to an index.
                modal.show(parent.getActivity().getSupportFragmentManager(), "NetworkErrorModal");
            }
        }

        /**
         * A failed fetch renders the same way as no reports, through the null branch of
         * setConfirmedWaitTimes.
         */
        @Override
        public void onErrorGettingWaitTimes(View v, String shortcode, MutableInteger errorCount) {
            // Pass in the confirmed wait time object as null to indicate that there was an error retrieving the wait times
            setConfirmedWaitTimes(null);
        }

        @Override
        protected void setConfirmedWaitTimes(ConfirmedWaitTimes confirmedWaitTimes) {

            // No wait times reported or retrieval failed
            if (confirmedWaitTimes == null || (confirmedWaitTimes.getWaitTimeIndex() == 0 &&
                                               confirmedWaitTimes.getTravelerCount() == 0)) {
                // This override replaces the base behaviour entirely: with no reports or a failed
                // fetch it shows an error label instead of a typical wait time, and confirm is
                // disabled since there is no bucket to confirm.
                userHasPostedGroup.setVisibility(View.GONE);
                userHasNotPostedGroup.setVisibility(View.GONE);
                userHasNotPostedButtonsGroup.setVisibility(View.VISIBLE);
                waitTimesErrorLabel.setVisibility(View.VISIBLE);
                confirmButton.setEnabled(false);

                // Set the error label
                if (airport != null && DashboardAirportCardAdapter.this.isAtAirport(airport)) {
                    waitTimesErrorLabel.setText(context.getString(R.string.dashboard_at_airport_no_users_have_reported_a_wait_time_at_the_airport_in_the_past_1_hour));
                } else {
                    waitTimesErrorLabel.setText(context.getString(R.string.error_retrieving_wait_times_at_airport));
                }
            } else {
                // The label text is changed only for a count of exactly one.
                if (confirmedWaitTimes.getTravelerCount() == 1) {
                    waitTimeLabel.setText(R.string.dashboard_one_user_has_reported_a_wait_time_at_the_airport_in_the_last_1_hour);
                }

                String[] bucketValuesArray = context.getResources().getStringArray(R.array.wait_time);
                int timeBucket = confirmedWaitTimes.getWaitTimeIndex();
                String time = CheckpointWaitTimeHelper.getCheckpointWaitTimesText(bucketValuesArray, timeBucket);
                // The trailing period is part of the shown text, and confirmWaitTime depends on it
                // when matching the bucket back to its index.
                waitTimeBucket.setText(time + ".");
                numberOfConfirmations.setText(String.valueOf(confirmedWaitTimes.getTravelerCount()));
                confirmButton.setEnabled(true);
            }
        }

        @Override
        public void onCheckpointWaitTimePostingComplete(DatabaseAction action, View v, List<CheckpointWaitTimePosting> response) {
            // Only read results are handled; the callback after creating a posting changes nothing
            // on the card.
            if (action == DatabaseAction.READ) {
                if (!response.isEmpty()) {
                    CheckpointWaitTimePosting checkpointWaitTimePosting = response.get(0);
                    // Uses the first posting returned; the stored Unix seconds become milliseconds
                    // for Date.
                    Date postingDate = new Date(checkpointWaitTimePosting.getUnixTimestamp() * 1000L);
                    Date dateNow = new Date();

                    long nowTime = dateNow.getTime();
                    long postTime = postingDate.getTime();
                    int elapsedSeconds = (int) ((nowTime - postTime) / 1000);

                    // Integer division gives whole hours, so postings less than three hours old
                    // are shown. Example: 10799 seconds gives 2 and shows; 10800 gives 3 and does
                    // not.
                    int hour = elapsedSeconds / 3600;
                    if (hour <= 2) {
                        userHasPostedGroup.setVisibility(View.VISIBLE);
                        userHasNotPostedGroup.setVisibility(View.GONE);
                        userHasNotPostedButtonsGroup.setVisibility(View.GONE);
                        waitTimesErrorLabel.setVisibility(View.GONE);

                        TextView reportedNewWaitTimeStatus = mCardView.findViewById(R.id.reported_new_wait_time_text_view);
                        TextView timeStamp = mCardView.findViewById(R.id.home_timestamp);
                        ImageView greenCheck = mCardView.findViewById(R.id.home_green_check_posted);
                        greenCheck.setImageResource(R.drawable.ic_check_green);
                        // Formatted in the device's default locale and time zone, not the
                        // airport's.
                        timeStamp.setText(new SimpleDateFormat("MM/dd/yyyy HH:mm", Locale.getDefault()).format(postingDate));
                        String[] bucketValuesArray = parent.getActivity().getApplicationContext().getResources().getStringArray(R.array.confirmed_or_reported_wait_time);
                        String userString;

                        // The stored option picks which message is shown; the bucket text comes
                        // from the confirmed_or_reported_wait_time array, not wait_time.
                        if (checkpointWaitTimePosting.getOption().equals("REPORT NEW")){
                            userString = context.getString(R.string.dashboard_user_tapped_report_new_button_and_posted_a_wait_time_2);

                        } else {
                            userString = context.getString(R.string.dashboard_user_tapped_confirm_button);
                        }
                        reportedNewWaitTimeStatus.setText(String.format(userString,CheckpointWaitTimeHelper.getCheckpointWaitTimesText(bucketValuesArray, checkpointWaitTimePosting.getTimeBucket())));
                    }
                }
            }
        }

        // Called when the user selects "retry" at the Report Wait Time Error Modal
        @Override
        public void onRetryReportingClicked(View view, String airportShortcode, String waitTimeValue) {
            // Matches the modal's text against wait_time entries ignoring case; with no match
            // nothing is resubmitted.
            String[] waitTimeCodes = parent.getActivity().getResources().getStringArray(R.array.wait_time);
            for (int i = 0; i < waitTimeCodes.length; i++) {
                if (waitTimeCodes[i].equalsIgnoreCase(waitTimeValue)) {
                    // A retry always submits as request type 1, the confirm type, whichever type
                    // failed.
                    WaitTimesHandler.getInstance().submit(this, 1, airportShortcode, i);
                    break;
                }
            }
        }

        // Called when the user selects "cancel" at the Report Wait Time Error modal
        @Override
        public void onCancelReportingClicked() {
            // If a temporary fragment was popped, the action bar is reset and shown again.
            MainActivity activity = (MainActivity)parent.getActivity();
            if (activity != null && activity.popTemporaryFragment()) {
                parent.resetActionBarOnFragmentReplace();
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
            }
        }
    }
}
