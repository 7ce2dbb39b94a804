package gov.welsarix.tsa.mytsa.modals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.interfaces.OnDataPass;
import gov.welsarix.tsa.mytsa.interfaces.OnReportWaitTimeModalClicked;

/**
 * Error modal shown when sending a confirmed wait time fails; the user can cancel or retry with
 * the same values.
 */
public class ReportWaitTimeErrorModal extends DialogFragment implements OnDataPass
{
	// region Fields
	public static final String TAG = "NetworkErrorModal";
	/**
	 * Set through onDataPass; both buttons call it without a null check, so it must be passed in
	 * before a button is tapped.
	 */
	private OnReportWaitTimeModalClicked onReportWaitTimeModalClicked;
	private String airportShortcode;
	private String waitTimeValue;
	private View view;
	// endregion Fields

	// region Methods from OnDataPass
	/**
	 * Used to get the instance of OnReportWaitTimeModalClicked
	 * that will act as a callback.
	 *
	 * @param data An object containing contextual information.
	 */
	@Override
	public void onDataPass( final Object data )
	{
		// Objects of any other type are ignored and leave the current callback in place.
		if ( data instanceof OnReportWaitTimeModalClicked )
		{
			onReportWaitTimeModalClicked = (OnReportWaitTimeModalClicked) data;
		}
	}
	// endregion Methods from OnDataPass

	// region Methods
	/**
	 * Sets the wait time value that will be displayed to the user.
	 * @param waitTimeValue The confirmed wait time provided by the user as
	 *                      a String.
	 */
	public void setWaitTimeValue( final String waitTimeValue )
	{
		this.waitTimeValue = waitTimeValue;
	}

	/**
	 * Sets the airport shortcode of the current airport.
	 * @param airportShortcode The shortcode of the airport in which the
	 *                         user is attempting to report their waittime.
	 */
	public void setAirportShortcode( final String airportShortcode )
	{
		this.airportShortcode = airportShortcode;
	}

	/**
	 * The view is only handed back unchanged to the retry callback.
	 */
	public void setView( final View view )
	{
		this.view = view;
	}

	// endregion Methods

	// region Super Overrides

	@Override
	public void onCreate( @Nullable final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Recreated by the system (a rotation), the modal has lost the callback that only its
		// opener passes, so it closes rather than let a button call it.
		if ( onReportWaitTimeModalClicked == null )
		{
			dismiss();
		}
	}

	/**
	 * Builds an instance of the dialog to be displayed to the user.
	 * @param savedInstanceState The most recent instance state for
	 *                           this fragment.
	 * @return A dialog instance to be used as a modal.
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog( final Bundle savedInstanceState )
	{
		// The wait time is substituted into the message format; a null value is formatted as
		// "null".
		final String message = String.format( getString( R.string.modal_report_wait_time_error_message ), waitTimeValue );
		final AlertDialog dialog =
				new AlertDialog.Builder( getActivity() )
				.setTitle( R.string.modal_report_wait_time_error_title )
				.setMessage( message )
				.setNegativeButton( android.R.string.cancel, (dialog1, which) -> onReportWaitTimeModalClicked.onCancelReportingClicked() )
				.setPositiveButton(R.string.modal_retry, (dialog2, which) -> onReportWaitTimeModalClicked.onRetryReportingClicked(view, airportShortcode, waitTimeValue))
				.create();

		CustomModalStyling.decorateAlertDialog( dialog, getActivity().getApplicationContext() );

		return dialog;
	}

	/**
	 * Initializes the user interface of the dialog, and ensures
	 * the modal does not cancel with a touch outside of the modal
	 * or with the hardware back button.
	 * @param inflater The inflater to be used to inflate UI controls.
	 * @param container The view containing the modal UI controls.
	 * @param savedInstanceState The most recent instance state for
	 *                           this fragment.
	 * @return The inflated view for the modal.
	 */
	@Nullable
	@Override
	public View onCreateView( @NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState )
	{
		// The modal cannot be dismissed by the back button or an outside touch, so the user must
		// pick cancel or retry.
		setCancelable(false);

		return super.onCreateView( inflater, container, savedInstanceState );
	}
	// endregion Super Overrides

}
