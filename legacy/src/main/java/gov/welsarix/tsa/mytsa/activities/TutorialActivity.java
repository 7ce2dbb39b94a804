/*
 * Hosts a tutorial fragment full screen with the action bar hidden. Subclasses choose which
 * tutorial appears by overriding newTutorialFragment. Back presses are swallowed, so the back key
 * cannot close the tutorial.
 */
package gov.welsarix.tsa.mytsa.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.fragments.TutorialFragment;

public class TutorialActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setShowHideAnimationEnabled(false);
            getSupportActionBar().hide();
        }

        // The tag is the fragment's own class name, so a subclass's fragment gets its own tag.
        Fragment tutorial = newTutorialFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.tutorial_content, tutorial, tutorial.getClass().getSimpleName())
                .commit();
    }

    /** The pager shown; the relaunched and the wait-times tutorials show their own. */
    protected Fragment newTutorialFragment() {
        return new TutorialFragment();
    }

    /**
     * Leaves out the super call, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    /**
     * Intentionally skips saving instance state.
     */
    protected void onSaveInstanceState(Bundle savedInstanceState) {

    }
}
