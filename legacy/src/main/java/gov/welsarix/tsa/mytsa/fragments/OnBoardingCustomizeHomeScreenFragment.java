/*
 * Static onboarding page that inflates the customize-home-screen layout and, when the layout has
 * the image view, fills it with the home screen setting drawable; its analytics identifier comes
 * from a string resource.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment;

public class OnBoardingCustomizeHomeScreenFragment extends BaseFragment {

    public final static String TAG = "OnboardingCustomizeHomeScreenFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onboarding_customize_home_screen, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.home_screen_image_view);
        // The null check lets a layout without this image view inflate without a
        // NullPointerException.
        if (imageView != null) {
            imageView.setImageResource(R.drawable.home_screen_setting);
        }

        return view;
    }

    @Override
    public String getGoogleAnalyticsIdentifier() {
        return getString(R.string.ga_onboarding_customize_your_home_screen);
    }
}
