/*
 * Static styling helpers shared by the modal dialogs: bold 22sp text for the checked row of a list
 * and normal 14sp text for the rest, light blue button text applied once an AlertDialog is shown,
 * and list heights set to half the screen. The row helper needs the list's adapter to be a
 * ModalAdapter and its rows to be CheckedTextView views, or its casts throw.
 */
package gov.welsarix.tsa.mytsa.modals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.adapters.ModalAdapter;

public class CustomModalStyling {

    /**
     * Throws so that even reflective instantiation fails; the helpers are all static.
     */
    private CustomModalStyling() {
        // Utility class
        throw new IllegalStateException("CustomModalStyling Utility class");
    }

    static void setBoldTextStyle(CheckedTextView checkedTextView) {
        checkedTextView.setTypeface(null, Typeface.BOLD);
        checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
    }

    static void setNormalTextStyle(CheckedTextView checkedTextView) {
        checkedTextView.setTypeface(null, Typeface.NORMAL);
        checkedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    static void decorateSelectedRowAndTextViewHeader(final ListView listView, final TextView dateViewText) {
        // for setting text style of selected day
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final ListView listView1 = (ListView) parent;
            for (int i = 0; i < listView1.getChildCount(); i++) {
                setNormalTextStyle((CheckedTextView) listView1.getChildAt(i));
            }
            listView1.setItemChecked(position, true);
            ModalAdapter modalAdapter = (ModalAdapter) listView1.getAdapter();
            modalAdapter.setSelected(position);

            CheckedTextView checkedTextView = (CheckedTextView) view;
            // The header text becomes the clicked row's text.
            dateViewText.setText(checkedTextView.getText().toString());
            setBoldTextStyle(checkedTextView);
        });
    }

    public static void decorateAlertDialog(AlertDialog alertDialog, final Context applicationContext) {
        // The buttons are styled in the show listener because the dialog has created them by then;
        // the dialog needs both a negative and a positive button, or getButton has no view to
        // colour.
        alertDialog.setOnShowListener(dialog -> {
            Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.light_blue));
            Button posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            posButton.setTextColor(ContextCompat.getColor(applicationContext, R.color.light_blue));
        });
    }

    /**
     * Utility method to generate layout parameters for day and time modal listViews
     */
    static LinearLayout.LayoutParams generateModalLayoutParams(ListView listView, Activity activity) {
        // Example: a display 1920 pixels high gives a list 960 pixels high, keeping the list's
        // current width.
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return new LinearLayout.LayoutParams(listView.getLayoutParams().width,
                (int) (size.y * 0.5));
    }
}
