/*
 * First onboarding page. Building its view clears and saves the My Airports list. It fades the
 * whole view in over 1.5 s, then slides the phone image up into place. "Get started" opens
 * TutorialActivity for a result, and onActivityResult moves the host OnboardingActivity on to the
 * notifications page whatever result comes back. "Skip" goes to that same page directly and logs
 * an exit event labelled "0". Both paths cast the host to OnboardingActivity.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.AnalyticsFragment;
import gov.welsarix.tsa.mytsa.activities.OnboardingActivity;
import gov.welsarix.tsa.mytsa.activities.TutorialActivity;
import gov.welsarix.tsa.mytsa.helpers.MyAirportsHelper;

public class OnBoardingGetStartedFragment extends AnalyticsFragment {
    public final static String TAG = "OnBoardingGetStartedFragment";


    private ImageView phone;

    /**
     * onActivityResult does not check request code 333 or the result code, so cancelling the
     * tutorial advances just like finishing it.
     */
    private View.OnClickListener getStartedOnClickListener = v ->
            startActivityForResult(new Intent(getActivity(), TutorialActivity.class), 333);

    private View.OnClickListener skipOnClickListener = v -> {
        ((OnboardingActivity) getActivity()).replaceFragment(new OnBoardingNotificationsPermissionFragment(), OnBoardingNotificationsPermissionFragment.TAG);
        trackerHelper.setEvent(R.string.ga_category_onboarding, R.string.ga_actions_exit_tutorial, Integer.toString(0));
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_get_started,
                container, false);

        ImageView logo = (ImageView) view.findViewById(R.id.onboarding_mytsa_logo);
        logo.setImageResource(R.drawable.ic_mytsa);

        Button getStartedButton = (Button) view.findViewById(R.id.onboarding_get_started);
        getStartedButton.setOnClickListener(getStartedOnClickListener);

        TextView skipTextView = (TextView) view.findViewById(R.id.onboarding_button_skip);
        skipTextView.setOnClickListener(skipOnClickListener);

        phone = (ImageView) view.findViewById(R.id.onboarding_phone);
        phone.setImageResource(R.drawable.onboarding_01);

        // Clear the saved My Airports list.
        MyAirportsHelper.getInstance().reset();
        // Saving after reset stores the empty list; this runs every time the view is created,
        // including after recreation.
        MyAirportsHelper.getInstance().save();

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setDuration(1500);
        a.setFillAfter(true);
        view.startAnimation(a);

        // Starts 3000 px below its place and rises to 0; the 1500 ms start offset makes it begin
        // as the fade ends, and fillAfter keeps the final position.
        TranslateAnimation t1 = new TranslateAnimation(0, 0, 3000, 0);
        t1.setDuration(1500);
        t1.setStartOffset(1500);
        t1.setFillAfter(true);
        phone.startAnimation(t1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        ((OnboardingActivity) getActivity()).replaceFragment(new OnBoardingNotificationsPermissionFragment(), OnBoardingNotificationsPermissionFragment.TAG);
    }


    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_onboarding_welcome_to_mytsa);
    }

}
