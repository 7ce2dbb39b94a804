/*
 * Builds the rate-the-app prompt as an alert dialog. The positive button opens the app's store
 * listing and records a permanent opt-out. The negative button counts dismissals in shared
 * preferences and opts out on the second one. The two preference keys are state shared with
 * whatever code decides whether to show this dialog, which only writes them.
 */
package gov.welsarix.tsa.mytsa.modals;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import gov.welsarix.tsa.mytsa.MyTsaApp;
import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.helpers.SharedPreferencesHelper;

/**
 * Modal that asks the user to rate the app in the Play Store.
 */
public class RateMyTSAModal extends DialogFragment
{
	/**
	 * Package id appended to both the store-scheme link and the web listing link.
	 */
	private static final String APP_PACKAGE = "gov.welsarix.tsa.mytsa";
	public static final String TAG = "RateMyTSAModal";

	/**
	 * Called when the fragment is created.
	 * Sets the properties and button functionality of the modal, then creates the modal with these properties.
	 *
	 * @param savedInstanceState the instance state of the modal fragment
	 * @return the newly created modal
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog( final Bundle savedInstanceState )
	{
		( (MyTsaApp) getActivity().getApplication() ).getTrackerHelper().setScreenName( getActivity(), getString(R.string.ga_rate_mytsa) );
		// Read once here and captured by both button lambdas below.
		final SharedPreferencesHelper sharedPreferencesHelper = MyTsaApp.getSharedPreferencesHelper();

		AlertDialog dialog = new AlertDialog.Builder( getActivity() )
				.setTitle( getString( R.string.modal_rate_mytsa_title ) )
				.setMessage( getString( R.string.modal_rate_mytsa_message ) )
				.setPositiveButton( getString( R.string.modal_rate_mytsa_button_positive ), ( d, which ) -> {
						try
						{
							// The store-app scheme is tried first. If no installed app handles it,
							// startActivity throws ActivityNotFoundException and the web listing
							// is opened instead.
							Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=" + APP_PACKAGE ) );
							// Required because the intent is started from the application context,
							// which is not an Activity.
							intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
							getActivity().getApplicationContext().startActivity( intent );
						}
						catch ( ActivityNotFoundException e )
						{
							Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://play.google.com/store/apps/details?id=" + APP_PACKAGE ) );
							intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
							getActivity().getApplicationContext().startActivity( intent );
						}
						finally
						{
							// Runs after either branch, so opening the listing in either form
							// stops future prompts.
							sharedPreferencesHelper.set( "MODAL_RATE_MYTSA_OPT_OUT", true );
						}
				} )
				.setNegativeButton( getString( R.string.modal_rate_mytsa_button_negative ), ( d, i ) -> {
					// The count starts at 0 when unset. The first tap stores 1 and keeps asking;
					// the second stores 2, passes the greater-than-1 test and opts out.
					int dismissCount = sharedPreferencesHelper.get( "MODAL_RATE_MYTSA_DISMISS_COUNT", 0 );
					sharedPreferencesHelper.set( "MODAL_RATE_MYTSA_DISMISS_COUNT", ++dismissCount );
					if ( dismissCount > 1 )
					{
						sharedPreferencesHelper.set( "MODAL_RATE_MYTSA_OPT_OUT", true );
					}
					try{ getDialog().dismiss(); }catch(IllegalArgumentException e){}
				} )
				.create();

		// The null checks cover views that may not exist yet, in which case no content description
		// is set.
		TextView title = dialog.findViewById( R.id.alertTitle );
		if ( title != null )
		{
			title.setContentDescription( getString( R.string.cd_modal_rate_mytsa_title ) );
		}

		TextView message = dialog.findViewById( android.R.id.message );
		if ( message != null )
		{
			message.setContentDescription( getString( R.string.cd_modal_rate_mytsa_message ) );
		}

		CustomModalStyling.decorateAlertDialog( dialog, getActivity().getApplicationContext() );

		return dialog;
	}
}
