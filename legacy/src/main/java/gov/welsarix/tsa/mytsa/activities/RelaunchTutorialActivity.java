/*
 * Only changes which fragment TutorialActivity hosts: each newTutorialFragment call returns a new
 * RelaunchTutorialFragment.
 */
package gov.welsarix.tsa.mytsa.activities;

import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.fragments.RelaunchTutorialFragment;

/** TutorialActivity's screen with the RelaunchTutorialFragment pager. */
public class RelaunchTutorialActivity extends TutorialActivity {
    @Override
    protected Fragment newTutorialFragment() {
        return new RelaunchTutorialFragment();
    }
}
