/*
 * Shows a full-screen splash image and logo with the action bar hidden. After a half-second wait
 * on a background thread, it places either an online or an offline loading fragment in
 * splash_content, depending on isConnected(). If the launching intent carries a "url" extra and
 * the activity was not relaunched from the recents list, that address is opened in a separate
 * ACTION_VIEW activity. When the idling-resource extra is true, the idling resource is created
 * first so the online fragment receives it. Analytics start and stop are reported as the activity
 * becomes visible and hidden.
 */
package gov.welsarix.tsa.mytsa.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;
import androidx.test.espresso.IdlingResource;

import com.google.android.gms.analytics.GoogleAnalytics;

import gov.welsarix.tsa.mytsa.R;
import gov.welsarix.tsa.mytsa.abstracts.BaseActivity;
import gov.welsarix.tsa.mytsa.fragments.OfflineSplashLoadingFragment;
import gov.welsarix.tsa.mytsa.fragments.SplashLoadingFragment;
import gov.welsarix.tsa.mytsa.testing.SplashLoadingFragmentIdlingResource;

public class SplashActivity extends BaseActivity {

    /**
     * Intent extra name read in onCreate; a true value makes the activity create its idling
     * resource before any loading fragment is built.
     */
    private static final String IDLING_RESOURCE_KEY = "idling_resource_key";
    public static final String TAG = "SplashActivity";
    /**
     * Set only by onDebugButtonClick and read through isDebugButtonPressed.
     */
    private boolean debugButtonPressed;
    /**
     * Stays null unless getIdlingResource has run; startLoadingFragment passes it on as it is, so
     * the fragment may receive null.
     */
    private SplashLoadingFragmentIdlingResource mIdlingResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before startLoadingFragmentAfterWait so the field is already filled when the online
        // fragment is created.
        if (getIntent().getBooleanExtra(IDLING_RESOURCE_KEY, false)) {
            getIdlingResource();
        }
        // requestFeature must be called before setContentView; the window refuses it once content
        // has been set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        ImageView splashImage = (ImageView) findViewById(R.id.splash_image);
        ImageView myTsaLogo = (ImageView) findViewById(R.id.my_tsa_logo);

        splashImage.setImageResource(R.drawable.splash);
        myTsaLogo.setImageResource(R.drawable.ic_mytsa);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setShowHideAnimationEnabled(false);
            getSupportActionBar().hide();
        }

        String url = getIntent().getStringExtra("url");
        // The history check stops a relaunch from recents, which replays the original intent and
        // its extra, from opening the same address a second time.
        if (url != null && !wasLaunchedFromHistory()) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
        // Starts the delayed fragment swap; onCreate returns at once while the thread waits.
        startLoadingFragmentAfterWait();
    }

    @Override
    /**
     * Intentionally skips saving instance state.
     */
    protected void onSaveInstanceState(Bundle savedInstanceState) {

    }

    private void onDebugButtonClick(final View clickedView) {
        debugButtonPressed = true;
    }

    private void startLoadingFragmentAfterWait() {
        new Thread() {
            public void run() {
                // Busy-wait for 500 ms before showing the loading fragment
                long startTime = System.currentTimeMillis();
                long elapsedTime = 0;
                // Spins until System.currentTimeMillis() is at least 500 ms past startTime, so the
                // fragment is chosen about half a second after onCreate.
                while (elapsedTime < 500) {
                    elapsedTime = System.currentTimeMillis() - startTime;
                }
                if (isConnected()) {
                    startLoadingFragment();
                } else {
                    startOfflineLoadingFragment();
                }
            }
        }.start();
    }

    private void startLoadingFragment() {
        try {
            SplashLoadingFragment splashLoadingFragment = SplashLoadingFragment.newInstance(
                    mIdlingResource);
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved; any IllegalStateException from the manager is logged instead of thrown.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.splash_content, splashLoadingFragment, SplashLoadingFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private void startOfflineLoadingFragment() {
        try {
            // Tags the offline fragment with the online fragment's class name, so either fragment
            // is found under the same tag.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.splash_content, new OfflineSplashLoadingFragment(), SplashLoadingFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes the activity explicitly after the default back handling.
        this.finish();
    }

    /*
     * Used for testing only. Called in onCreate when the idling resource extra is set to true.
     * Tests retrieve the idling resource and register it.
     */
    @VisibleForTesting
    public IdlingResource getIdlingResource() {
        // Created lazily, so the call from onCreate and later calls from tests all return the same
        // instance.
        if (mIdlingResource == null) {
            mIdlingResource = new SplashLoadingFragmentIdlingResource();
        }
        return mIdlingResource;
    }

    public boolean isDebugButtonPressed() {
        return debugButtonPressed;
    }

    protected boolean wasLaunchedFromHistory() {
        // Masks the intent flags; the result is true only when the launched-from-history bit is
        // set.
        return (getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }
}
