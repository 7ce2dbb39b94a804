/*
 * List adapter that shows each Airport as a "City, State" line and a "Name (CODE)" line. Unless it
 * backs search_list_view, each row also gets a star that toggles the airport's shortcode in the
 * MyAirportsHelper singleton. Favourite status is read from the helper each time a row is bound,
 * so stars follow the stored set.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;
import gov.welsarix.tsa.mytsa.models.Airport;

import java.util.List;

public class AirportSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * True for every list id except search_list_view, so search results never show a star.
     */
    private boolean decorateViews;
    /**
     * Held by reference, so getCount and getItem reflect later changes the caller makes to the
     * list.
     */
    private List<Airport> airportList;

    public AirportSearchAdapter(final Context context, int listViewId, final List<Airport> airportList) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.decorateViews = !(listViewId == R.id.search_list_view);
        this.airportList = airportList;
    }

    @Override
    public int getCount() {
        return this.airportList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.airportList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled rows; every text and the star are set below, so a reused row shows only
        // its current airport.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_airport, parent, false);
        }

        final Airport airport = (Airport) getItem(position);
        final TextView airportName = (TextView) convertView.findViewById(R.id.airport_search_location);
        final TextView airportLocation = (TextView) convertView.findViewById(R.id.airport_search_name);
        final LinearLayout favoriteContainer = (LinearLayout) convertView.findViewById(R.id.favorite_airport_container);
        final ImageView favoriteImageView = (ImageView) convertView.findViewById(R.id.favorite_airport_image_view);

        // The location text goes into airport_search_location and the name text into
        // airport_search_name.
        airportName.setText(formatAirportLocation(airport));
        airportLocation.setText(formatAirportName(airport));

        if(decorateViews) {
            final boolean contains = MyAirportsHelper.getInstance().contains(airport.getShortcode());
            toggleStar(contains, favoriteImageView);

            // The listener is replaced on each bind so a recycled row acts on its current airport.
            // It re-reads the helper instead of the captured value, so a second tap flips the star
            // back.
            favoriteContainer.setOnClickListener(v -> {
                final boolean contains1 = MyAirportsHelper.getInstance().contains(airport.getShortcode());
                if(contains1) {
                    MyAirportsHelper.getInstance().removeMyAirport(airport.getShortcode());
                } else {
                    MyAirportsHelper.getInstance().addMyAirport(airport.getShortcode());
                }
                boolean newFavoriteValue = ! contains1;
                toggleStar(newFavoriteValue, favoriteImageView);
            });
        } else {
            // decorateViews is fixed per adapter, so every row of this list stays hidden alike.
            favoriteContainer.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void toggleStar(final boolean isMyAirport, final ImageView favoriteImageView) {
        if(isMyAirport) {
            favoriteImageView.setImageResource(R.drawable.ic_star);
            favoriteImageView.setContentDescription(context.getString(R.string.cd_button_star_filled));
        } else {
            favoriteImageView.setImageResource(R.drawable.ic_hollow_star);
            favoriteImageView.setContentDescription(context.getString(R.string.cd_button_star_hollow));
        }
    }

    private String formatAirportLocation(final Airport airport) {
        // For example, city Springfield and state IL give "Springfield, IL"; a null part prints as
        // "null".
        return airport.getCity() + ", " + airport.getState();
    }

    private String formatAirportName(final Airport airport) {
        // For example, name "Example Field" and shortcode EXF give "Example Field (EXF)".
        return airport.getName() + " (" + airport.getShortcode() + ")";
    }
}
