/*
 * Hosts a progress bar, tinted white, for loading screens. Callers may set indeterminate and max
 * before the view exists: the fields hold the values until onCreateView applies them, and after
 * that the setters update the bar directly. onStart announces a loading message to accessibility
 * services.
 */
package gov.welsarix.tsa.mytsa.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import gov.welsarix.tsa.mytsa.R;

public class LoadingFragment extends Fragment {
    public static final String TAG = "LoadingFragment";

    private View view;
    /**
     * Stays 0 until setMax is called, and onCreateView applies it to the bar either way.
     */
    private int max;
    private boolean indeterminate;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.loading_animation, container, false);

        progressBar = view.findViewById(R.id.progress_bar_2);
        progressBar.setIndeterminate(indeterminate);
        progressBar.setMax(max);
        // SRC_IN tints both the indeterminate and the determinate drawables, so the bar is white
        // in either mode.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        view.announceForAccessibility(getString(R.string.cd_loading_message));
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;

        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }
    }

    public void setMax(int max) {
        this.max = max;

        if (progressBar != null) {
            progressBar.setMax(max);
        }
    }

    /**
     * Progress is not kept in a field, so a value set before onCreateView has no effect.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
