/*
 * Dialog fragment that tells the user no internet connection is available and offers retry or
 * cancel, forwarded to an OnNetworkModalClicked passed in through onDataPass. The listener is held
 * weakly, so a press after it has been collected only closes the dialog. show sets the displaying
 * flag and either button clears it.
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

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.interfaces.OnNetworkModalClicked;

import java.lang.ref.WeakReference;

public class NetworkErrorModal extends DialogFragment implements OnDataPass {

    public static final String TAG = "NetworkErrorModal";
    private boolean displaying;

    /**
     * Weak, so the dialog does not keep its opener alive; it stays null until onDataPass receives
     * a listener.
     */
    private WeakReference<OnNetworkModalClicked> onNetworkModalClicked;

    @Override
    public void onDataPass(Object data) {
        if (data instanceof OnNetworkModalClicked) {
            // Each matching call replaces the previous listener.
            onNetworkModalClicked = new WeakReference<>((OnNetworkModalClicked) data);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        displaying = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (a rotation), the modal has lost the listener that only its
        // opener passes, so it closes rather than let a button read it.
        if (onNetworkModalClicked == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.modal_no_internet_connection_available_title)
                .setMessage(R.string.modal_no_internet_connection_available_message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    displaying = false;
                    // get() returns null once the listener has been collected, and then the press
                    // only closes the dialog.
                    if (onNetworkModalClicked.get() != null) {
                        onNetworkModalClicked.get().onCancelClicked();
                    }
                })
                .setPositiveButton(R.string.modal_retry, (dialog, which) -> {
                    displaying = false;
                    if (onNetworkModalClicked.get() != null) {
                        onNetworkModalClicked.get().onRetryClicked();
                    }
                })
                .create();
        CustomModalStyling.decorateAlertDialog(alertDialog, getActivity().getApplicationContext());
        return alertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back and outside taps are disabled, so the dialog closes through a button that reports
        // the choice.
        this.setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public boolean isDisplaying() {
        return displaying;
    }
}
