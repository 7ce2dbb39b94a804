/*
 * ArrayAdapter that serves rows from the Terminal list passed to it rather than from its own
 * storage. Each list_item_precheck row shows a terminal's name and its checkpoint name. getCount,
 * getItem and getView all read that list, so it must not be null, and changes to it appear on the
 * next rebind.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.models.Terminal;

import java.util.List;

public class PrecheckAdapter extends ArrayAdapter<Terminal>{
    private List<Terminal> terminalList;
    private LayoutInflater inflater;
    private Context context;

    public PrecheckAdapter(final Context context, int textViewResourceId, final List<Terminal> terminalList) {
        // The list is not handed to super, so ArrayAdapter's own add or clear calls do not change
        // what getCount and getView report.
        super(context, textViewResourceId);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.terminalList = terminalList;
    }

    @Override
    public int getCount() {
        return this.terminalList.size();
    }

    @Override
    public Terminal getItem(int position) {
        return this.terminalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Terminal terminal = this.terminalList.get(position);

        // Recycled rows are reused, and both texts are overwritten below, so no earlier values
        // remain.
        if(convertView == null) convertView = inflater.inflate(R.layout.list_item_precheck, null);

        final TextView terminalNameText = (TextView) convertView.findViewById(R.id.terminal_name);
        final TextView checkpointNameText = (TextView) convertView.findViewById(R.id.checkpoint_name);

        terminalNameText.setText(terminal.getTerminalName());
        checkpointNameText.setText(terminal.getCheckpointName());

        return convertView;
    }

    public Context getClassContext() {
        return context;
    }
}
