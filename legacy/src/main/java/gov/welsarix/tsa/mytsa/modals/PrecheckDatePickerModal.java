package gov.welsarix.tsa.mytsa.modals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.adapters.ModalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides a dialog fragment that displays a modal with weekdays and times
 * for selection.
 */
public class PrecheckDatePickerModal extends DialogFragment{

    private String shortcode;
    private TextView dayModalTitle;
    private TextView timeModalTitle;
    private View dayBar;
    private View timeBar;
    private ListView dayListView;
    private ListView timeListView;
    private String day;
    private String time;
    private TextView dayTextView;
    private TextView timeTextView;
    /**
     * Values for type. They choose which list togglePicker shows.
     */
    public static final int TYPE_DAY = 0;
    public static final int TYPE_TIME = 1;
    private int type;

    private View.OnClickListener dayOnClickListener =
            view -> {
                type = TYPE_DAY;
                togglePicker();
            };

    private View.OnClickListener timeOnClickListener =
            view -> {
                type = TYPE_TIME;
                togglePicker();
            };

    /**
     * Shows the list for the current type and hides the other one. The list is GONE, but its bar
     * is only INVISIBLE, so the header layout keeps its space.
     */
    public void togglePicker() {
        if (type == TYPE_DAY) {
            dayBar.setVisibility(View.VISIBLE);
            dayListView.setVisibility(View.VISIBLE);
            timeBar.setVisibility(View.INVISIBLE);
            timeListView.setVisibility(View.GONE);
            // Scrolls to and selects the checked row, so the current choice is in view when the
            // list is shown.
            dayListView.smoothScrollToPosition(dayListView.getCheckedItemPosition());
            dayListView.setSelection(dayListView.getCheckedItemPosition());
        } else if (type == TYPE_TIME) {
            timeBar.setVisibility(View.VISIBLE);
            timeListView.setVisibility(View.VISIBLE);
            dayBar.setVisibility(View.INVISIBLE);
            dayListView.setVisibility(View.GONE);
            timeListView.smoothScrollToPosition(timeListView.getCheckedItemPosition());
            timeListView.setSelection(timeListView.getCheckedItemPosition());
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must be called before the dialog is created, because onCreateDialog reads day and time from
     * here. Those text views are also written back when OK is pressed.
     */
    public void setTextViews(String shortcode, TextView dayTextView, TextView timeTextView) {
        this.shortcode = shortcode;
        this.dayTextView = dayTextView;
        this.timeTextView = timeTextView;
        this.day = dayTextView.getText().toString();
        this.time = timeTextView.getText().toString();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The checked rows are bolded once the views exist. getChildAt indexes visible rows, not
        // adapter positions.
        CustomModalStyling.setBoldTextStyle((CheckedTextView) dayListView.getChildAt(dayListView.getCheckedItemPosition()));
        CustomModalStyling.setBoldTextStyle((CheckedTextView) timeListView.getChildAt(timeListView.getCheckedItemPosition()));
    }

    /**
     * Highlights the clicked row and stores its text as the selected day or time,
     * depending on which header the list belongs to.
     */
    private void decorateSelectedRowAndTextViewHeader(final ListView listView, final TextView modalTitle) {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final ListView listView1 = (ListView) parent;
            for (int i = 0; i < listView1.getChildCount(); i++) {
                CustomModalStyling.setNormalTextStyle((CheckedTextView) listView1.getChildAt(i));
            }
            listView1.setItemChecked(position, true);
            ModalAdapter modalAdapter = (ModalAdapter) listView1.getAdapter();
            modalAdapter.setSelected(position);

            CheckedTextView checkedTextView = (CheckedTextView) view;
            // The header is compared by identity to decide whether the click sets the day or the
            // time.
            if (modalTitle == dayModalTitle) {
                setDay(checkedTextView.getText().toString());
            } else if (modalTitle == timeModalTitle) {
                setTime(checkedTextView.getText().toString());
            }
            CustomModalStyling.setBoldTextStyle(checkedTextView);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (a rotation), the modal has lost the caller's text views that only
        // setTextViews gives, so it closes rather than build a dialog without a day and time.
        if (dayTextView == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((MyTsaApp) getActivity().getApplication()).getTrackerHelper().setScreenName(getActivity(), getString(R.string.ga_plan_for_your_trip_picker));
        // The layout is inflated without a parent because the AlertDialog supplies the container.
        View modalView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.modal_precheck, null, false);

        dayModalTitle = (TextView) modalView.findViewById(R.id.precheck_modal_day_button);
        // setDay writes to dayModalTitle, so it must run after that field is assigned. The same
        // holds for setTime below.
        setDay(day);
        dayBar = modalView.findViewById(R.id.day_horizontal_bar);
        dayListView = (ListView) modalView.findViewById(R.id.dayListView);
        decorateSelectedRowAndTextViewHeader(dayListView, dayModalTitle);

        timeModalTitle = (TextView) modalView.findViewById(R.id.precheck_modal_time_button);
        setTime(time);
        timeBar = modalView.findViewById(R.id.time_horizontal_bar);
        timeListView = (ListView) modalView.findViewById(R.id.timeListView);
        // The time list starts hidden. togglePicker decides what is finally shown.
        timeListView.setVisibility(View.GONE);
        decorateSelectedRowAndTextViewHeader(timeListView, timeModalTitle);

        dayModalTitle.setOnClickListener(dayOnClickListener);
        timeModalTitle.setOnClickListener(timeOnClickListener);
        timeBar.setVisibility(View.INVISIBLE);

        // manually control the height of the list views
        dayListView.setLayoutParams(CustomModalStyling.generateModalLayoutParams(dayListView,getActivity()));
        // Both lists are capped at half the screen height so the dialog fits.
        timeListView.setLayoutParams(CustomModalStyling.generateModalLayoutParams(timeListView,getActivity()));

        // fills the list of days and pre-selects the current day
        generateDayList();

        // fills the list of times and pre-selects the current time
        generateTimeList();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Only OK copies the picked day and time to the caller's text views. Cancel leaves them
        // unchanged. The day goes first: each text's listener loads what is missing for the day on
        // the day button, so the time set first would load the day being left.
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            dayTextView.setText(day);
            timeTextView.setText(time);
            ((MyTsaApp) getActivity().getApplication()).getTrackerHelper().setEvent(R.string.ga_category_my_airports_detailed,
                    R.string.ga_actions_search_precheck_lane_hours_submit, shortcode);
        });

        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            getDialog().cancel();
            ((MyTsaApp) getActivity().getApplication()).getTrackerHelper().setEvent(R.string.ga_category_my_airports_detailed,
                    R.string.ga_actions_search_precheck_lane_hours_cancel, shortcode);
        });
        builder.setView(modalView);
        AlertDialog alertDialog = builder.create();
        CustomModalStyling.decorateAlertDialog(alertDialog, getActivity().getApplicationContext());
        // show the list matching the current type
        togglePicker();
        return alertDialog;
    }

    /**
     * Based on the string-array labeled 'days_of_week', a list is prepared to
     * populate the values of the listView.  An index integer is created so that
     * the currently selected day can be pre-selected
     */
    private void generateDayList() {
        String[] daysArr = getResources().getStringArray(R.array.days_of_week);
        List<Map<String, String>> daysOfTheWeekList = new ArrayList<>();
        // index stays -1 if the current day text matches no entry in the array.
        int index = -1;
        for (int i = 0; i < daysArr.length; i++) {
            Map<String, String> daysOfTheWeekHashMap = new HashMap<>();
            daysOfTheWeekHashMap.put("day", daysArr[i]);
            daysOfTheWeekList.add(daysOfTheWeekHashMap);
            if (daysArr[i].equals(this.day)) {
                index = i;
            }
        }
        // Maps the "day" key of each row map to the row's text view.
        String[] keys = { "day" };
        int[] ids = { R.id.checked_picker_textView };
        ModalAdapter adapter = new ModalAdapter(getActivity().getApplicationContext(), daysOfTheWeekList, R.layout.list_item_textview, keys, ids, index);
        dayListView.setAdapter(adapter);
        dayListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dayListView.setItemChecked(index, true);
    }

    /**
     * Based on the string-array labeled 'time_buckets', a list is prepared to
     * populate the values of the listView.
     */
    private void generateTimeList() {
        String[] timeArr = getResources().getStringArray(R.array.time_buckets);
        List<Map<String, String>> timeOfTheDayList = new ArrayList<>();
        // index stays -1 if the current time text matches no entry.
        int index = -1;
        for (int i = 0; i < timeArr.length; i++) {
            Map<String, String> timeHashMap = new HashMap<>();
            timeHashMap.put("time", timeArr[i]);
            timeOfTheDayList.add(timeHashMap);
            if (timeArr[i].equals(this.time)) {
                index = i;
            }
        }
        String[] keys = { "time" };
        int[] ids = { R.id.checked_picker_textView };
        ModalAdapter adapter = new ModalAdapter(getActivity().getApplicationContext(), timeOfTheDayList, R.layout.list_item_textview, keys, ids, index);
        timeListView.setAdapter(adapter);
        timeListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        timeListView.setItemChecked(index, true);
    }

    /**
     * This method stores the selected time and shows it in the modal title.
     * @param time the time selected by the user
     */
    private void setTime(String time) {
        this.time = time;
        timeModalTitle.setText(time);
        // Hyphens are replaced with "to" so screen readers announce the range in words.
        timeModalTitle.setContentDescription("Selected Time: " + time.replace("-","to"));
    }

    /**
     * This method stores the selected day and shows it in the modal title.
     * @param day the day selected by the user
     */
    private void setDay(String day) {
        this.day = day;
        dayModalTitle.setText(day);
        // The content description gives screen readers a spoken label for the selected day.
        dayModalTitle.setContentDescription("Selected Day: " + day);
    }

    public TextView getDayTextView() {
        return this.dayTextView;
    }

    public TextView getTimeTextView() {
        return this.timeTextView;
    }

    public String getShortcode() {
        return shortcode;
    }

}
