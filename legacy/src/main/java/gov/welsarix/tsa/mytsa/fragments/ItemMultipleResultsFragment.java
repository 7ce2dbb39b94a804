/*
 * Shows every cached item whose name or keywords contain the search text from the "name" argument,
 * sorted, and opens an item's detail screen when one is tapped. onCreateView builds the filtered
 * list once from ItemCache and hands it to CanIBringSearchAdapter. The click listener reads the
 * tapped item back from that adapter, records its name in the search history, and replaces this
 * fragment with an ItemFragment that is given the same "name" key.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;
import gov.welsarix.tsa.mytsa.activities.MainActivity;
import gov.welsarix.tsa.mytsa.adapters.CanIBringSearchAdapter;
import gov.welsarix.tsa.mytsa.cache.ItemCache;
import gov.welsarix.tsa.mytsa.helpers.CanIBringSearchHistoryHelper;
import gov.welsarix.tsa.mytsa.models.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemMultipleResultsFragment extends BaseFragment {
    public static final String TAG = "ItemMultipleResultsFragment";

    private ListView itemSearchListView;

    /**
     * The position indexes the adapter's list, which is the sorted result list, so the item
     * fetched here is the one shown in the tapped row.
     */
    private AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
        Bundle bundle = new Bundle();
        ItemFragment fragment = new ItemFragment();
        Item item = (Item) itemSearchListView.getAdapter().getItem(position);
        bundle.putString("name", item.getName());
        CanIBringSearchHistoryHelper.getInstance().add(item.getName());
        fragment.setArguments(bundle);
        ((MainActivity)getActivity()).replaceFragment(fragment);
        setEvent(R.string.ga_category_can_i_bring, R.string.ga_actions_can_i_bring_search_item, item.getName());
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_multiple_results, container, false);

        // Arguments must carry a "name" string; a missing bundle or value throws when the text is
        // lowercased below.
        String searchText = getArguments().getString("name");
        TextView itemSearchTextView = (TextView) view.findViewById(R.id.item_search_text_view);
        itemSearchTextView.setText(searchText);
        itemSearchListView = (ListView) view.findViewById(R.id.item_search_list_view);

        List<Item> multipleResultsItemList = new ArrayList<>();
        List<Item> itemList = ItemCache.getInstance().getItemList();
        // Matching is a case-insensitive substring test: a search for "gel" keeps an item named
        // "Hair Gel" and also one whose keywords contain "GEL". If nothing matches, the list stays
        // empty and the list view shows no rows.
        for (Item item : itemList) {
            // A null name or keywords throws here.
            if (item.getName().toLowerCase().contains(searchText.toLowerCase())  || item.getKeywords().toLowerCase().contains(searchText.toLowerCase())) {
                multipleResultsItemList.add(item);
            }
        }

        Item[] multipleResultsItemArray = multipleResultsItemList.toArray(new Item[multipleResultsItemList.size()]);
        // Arrays.sort uses Item's natural ordering, so Item must be Comparable. The sorted array
        // is then copied back into the same list that the adapter receives.
        Arrays.sort(multipleResultsItemArray);
        multipleResultsItemList.clear();
        multipleResultsItemList.addAll(Arrays.asList(multipleResultsItemArray));

        CanIBringSearchAdapter canIBringSearchAdapter = new CanIBringSearchAdapter(getActivity().getApplicationContext(), multipleResultsItemList);
        itemSearchListView.setAdapter(canIBringSearchAdapter);
        itemSearchListView.setOnItemClickListener(onItemClickListener);


        return view;
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_can_i_bring_multiple_results);
    }

    @Override
    public void onResume() {
        super.onResume();

        resetActionBarOnFragmentReplace();
    }

    @Override
    public void resetActionBarOnFragmentReplace() {
        showCustomActionBarWithHomeButton(getString(R.string.action_bar_can_i_bring), getString(R.string.action_bar_can_i_bring), false);
        // Zero elevation removes the action bar's shadow on this screen.
        getActionBarFromMainActivity().setElevation(0.0F);
    }
}
