/*
 * Hosts the onboarding flow in R.id.tutorial_content of the tutorial layout: onCreate shows the
 * get-started screen, and each later step is swapped in through replaceFragment by whatever moves
 * the flow on. The action bar stays hidden for the whole flow, and a permission result is handed
 * on only while the location-services step fills the container.
 */
package gov.welsarix.tsa.mytsa.activities;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.fragments.OnBoardingGetStartedFragment;
import gov.welsarix.tsa.mytsa.fragments.OnBoardingLocationServicesFragment;

public class OnboardingActivity extends AppCompatActivity {

    public static final String TAG = "OnboardingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        // Each getSupportActionBar call is checked first; a theme without an action bar gives
        // null, and the bar steps are skipped.
        if (this.getSupportActionBar() != null) {
            // With the animation off, hide takes effect at once instead of sliding the bar away
            // over the first step.
            this.getSupportActionBar().setShowHideAnimationEnabled(false);
            this.getSupportActionBar().hide();
        }

        replaceFragment(new OnBoardingGetStartedFragment(), "OnBoardingGetStartedFragment");
    }

    public void replaceFragment(Fragment frag, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.tutorial_content, frag, tag)
                .addToBackStack(OnboardingActivity.TAG)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permissions start at API 23, so older devices never reach this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the location permission fragment currently showing receives the result; any
            // other fragment ignores it.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.tutorial_content);
            if (fragment instanceof OnBoardingLocationServicesFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Back is swallowed so onboarding cannot be left or stepped back through.
     */
    @Override
    public void onBackPressed() {
        // do nothing (disable normal behavior)
    }

    /**
     * Skips super, so no fragment or view state is saved and onboarding restarts from the first
     * screen after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // skip
    }
}
