/*
 * SimpleAdapter for a single-choice list of CheckedTextView rows. The row at the selected index is
 * drawn checked, bold and at 22sp; every other row is unchecked, normal weight and 14sp. The index
 * defaults to -1, which matches no row.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ModalAdapter extends SimpleAdapter {

    private int selected = -1;
    private LayoutInflater inflater;

    public ModalAdapter(
            Context context,
            List<? extends Map<String, ?>> data,
            int resource,
            String[] from,
            int[] to) {
        super(context, data, resource, from, to);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ModalAdapter(
            Context context,
            List<? extends Map<String, ?>> data,
            int resource,
            String[] from,
            int[] to,
            int selected) {
        super(context, data, resource, from, to);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout's root must be a CheckedTextView, or this cast throws.
        CheckedTextView result = (CheckedTextView) super.getView(position, convertView, parent);
        // Each "-" becomes "to" for screen readers, so "1-10" is read as "1to10".
        String contentDescription = result.getText().toString().replace("-", "to");
        result.setContentDescription(contentDescription);

        // Both branches set every attribute, so a recycled row loses the styling of its previous
        // position.
        if (position == selected) {
            result.setChecked(true);
            result.setTypeface(null, Typeface.BOLD);
            result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        } else {
            result.setChecked(false);
            result.setTypeface(null, Typeface.NORMAL);
            result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        return result;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        // Takes effect only when rows are next bound; this method does not redraw the list.
        this.selected = selected;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
