/*
 * Overrides newTutorialFragment so TutorialActivity gets a fresh AboutWaitTimesTutorialFragment on
 * each call; nothing else is changed.
 */
package gov.welsarix.tsa.mytsa.activities;

import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.fragments.AboutWaitTimesTutorialFragment;

/** TutorialActivity's screen with the AboutWaitTimesTutorialFragment pager. */
public class AboutWaitTimesActivity extends TutorialActivity {
    @Override
    protected Fragment newTutorialFragment() {
        return new AboutWaitTimesTutorialFragment();
    }
}
