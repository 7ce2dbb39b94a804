package gov.welsarix.tsa.mytsa.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.fragments.AboutWaitTimesTutorialFragment;

public class AboutWaitTimesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setShowHideAnimationEnabled(false);
            getSupportActionBar().hide();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.tutorial_content, new AboutWaitTimesTutorialFragment(), AboutWaitTimesTutorialFragment.class.getSimpleName())
                .commit();
    }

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
