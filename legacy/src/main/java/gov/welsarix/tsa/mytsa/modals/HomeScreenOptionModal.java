/*
 * Dialog fragment that offers a single choice between the summary and details home screen options,
 * pre-selected from the stored HOME_SCREEN preference. The opener must pass an
 * OnHomeScreenOptionModalClicked through onDataPass before a button is pressed. OK then reports
 * the chosen option's text, and Cancel reports a cancel. show sets the displaying flag and the
 * buttons clear it, so the opener can ask whether the dialog is up.
 */
package gov.welsarix.tsa.mytsa.modals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.interfaces.OnHomeScreenOptionModalClicked;

public class HomeScreenOptionModal extends DialogFragment implements OnDataPass {

    public static final String TAG = "HomeScreenOptionModal";
    private OnHomeScreenOptionModalClicked onHomeScreenOptionModalClicked;
    private boolean displaying;
    private int selected;

    @Override
    public void onDataPass(Object data) {
        // Objects of any other type are ignored, leaving the listener as it was.
        if (data instanceof OnHomeScreenOptionModalClicked) {
            onHomeScreenOptionModalClicked = (OnHomeScreenOptionModalClicked) data;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        displaying = true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] options = {
                getString(R.string.preference_home_screen_option_summary),
                getString(R.string.preference_home_screen_option_details)};
        String selection = MyTsaApp.getSharedPreferencesHelper().get("HOME_SCREEN",getString(R.string.preference_home_screen_option_details));
        // Only the summary text maps to index 0; the default, the details text or any other stored
        // value selects index 1.
        if(selection.equals(getString(R.string.preference_home_screen_option_summary)))
            selected = 0;
        else
            selected = 1;

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.modal_home_screen_title)
                .setSingleChoiceItems(options, selected, (dialog, which) -> selected = which)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    displaying = false;
                    onHomeScreenOptionModalClicked.onCancel();
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    displaying = false;
                    onHomeScreenOptionModalClicked.onSave(options[selected]);
                })
                .create();
        CustomModalStyling.decorateAlertDialog(alertDialog, getActivity().getApplicationContext());
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so back and outside taps do not close the dialog; only the two buttons
        // do, and both clear displaying.
        this.setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean isDisplaying() {
        return displaying;
    }

    public int getSelected() {return selected;}
}
