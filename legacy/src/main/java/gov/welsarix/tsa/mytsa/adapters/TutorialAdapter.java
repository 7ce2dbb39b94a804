/*
 * Supplies the tutorial pages by position: an ordered list of page ids decides which layout each
 * position inflates, and some pages then get a version label, a two-button image toggle or a
 * looping star animation. The onboarding flag both shortens the page list and hides the version
 * labels. getTitleOfPage reads the same list, so a position means the same page in both methods.
 * The star animation alternates two animator sets through one-second pause timers, and it stops
 * and restarts as the page view leaves and rejoins a window.
 */
package gov.welsarix.tsa.mytsa.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import gov.welsarix.tsa.mytsa.R;

import java.util.Arrays;
import java.util.List;

public class TutorialAdapter extends BaseTutorialAdapter {

    /**
     * Version strings shown outside onboarding through the tutorial_introduced_in_version format
     * string; each versioned page id below is paired with one of them.
     */
    private static final String VERSION_3_1 = "3.1";
    private static final String VERSION_3_2 = "3.2";
    private static final String VERSION_3_3 = "3.3";

    /**
     * Page ids used as switch cases. A page's position is its index in pages, not this value, so
     * the ids only need to be distinct.
     */
    private static final int PACK_SMART = 0;
    private static final int PLAN_FOR_YOUR_TRIP = 1;
    private static final int INFORM_FELLOW_TRAVELERS = 2;
    private static final int CUSTOMIZE_YOUR_HOME_SCREEN = 3;
    private static final int FAVORITE_AIRPORTS_STAR = 4;
    private static final String FAVORITE_AIRPORTS_STAR_VERSION = VERSION_3_2;
    private static final int PRESS_AND_HOLD_TO_REORDER = 5;
    private static final String PRESS_AND_HOLD_TO_REORDER_VERSION = VERSION_3_2;
    private static final int SAVE_YOUR_KTN = 6;
    private static final String SAVE_YOUR_KTN_VERSION = VERSION_3_2;
    private static final int CHECKPOINT_HISTOGRAM = 7;
    private static final String CHECKPOINT_HISTOGRAM_VERSION = VERSION_3_3;

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Page ids in display order; getCount, instantiateItem and getTitleOfPage all index into it by
     * position. Arrays.asList gives it a fixed size.
     */
    private List<Integer> pages;
    /**
     * When true, version labels are hidden. Only the two-argument constructor sets it; otherwise
     * it stays false.
     */
    private boolean onboarding;

    private static final String CUSTOMIZE_YOUR_HOME_SCREEN_VERSION = VERSION_3_1;

    /**
     * Shows all eight pages, ids 0 through 7 in order, with version labels visible.
     */
    public TutorialAdapter(@NonNull Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pages = Arrays.asList(PACK_SMART, PLAN_FOR_YOUR_TRIP, INFORM_FELLOW_TRAVELERS, CUSTOMIZE_YOUR_HOME_SCREEN,
                FAVORITE_AIRPORTS_STAR, PRESS_AND_HOLD_TO_REORDER, SAVE_YOUR_KTN, CHECKPOINT_HISTOGRAM);
    }

    /**
     * Replaces the full list built by this(context). With isOnboarding true only four pages
     * remain, so position 3 becomes the favorites star page instead of the home screen page.
     */
    public TutorialAdapter(@NonNull Context context, boolean isOnboarding) {
        this(context);
        onboarding = isOnboarding;
        if (onboarding) {
            pages = Arrays.asList(PACK_SMART, PLAN_FOR_YOUR_TRIP, INFORM_FELLOW_TRAVELERS,
                    FAVORITE_AIRPORTS_STAR);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Inflates the layout for the page id at this position and runs that page's setup. It then
     * adds the view to container and returns the view itself as the page's object. Example: in
     * onboarding mode position 3 maps to FAVORITE_AIRPORTS_STAR, so the favorite layout is
     * inflated, its version label is hidden and the star animation starts.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup view = null;

        int page = pages.get(position);
        switch (page) {
            case PACK_SMART:
                // Passing false keeps inflate from attaching the view; it is added once, by
                // container.addView below.
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_pack_smart_tutorial, container, false);
                break;
            case PLAN_FOR_YOUR_TRIP:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_plan_for_your_trip, container, false);
                break;
            case INFORM_FELLOW_TRAVELERS:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_inform_your_fellow_travelers, container, false);
                break;
            case CUSTOMIZE_YOUR_HOME_SCREEN:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_customize_your_home_screen, container, false);
                setUpVersionTextView(view, CUSTOMIZE_YOUR_HOME_SCREEN_VERSION);
                setUpCustomizeYourHomeScreen(view);
                break;
            case FAVORITE_AIRPORTS_STAR:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_favorite_tutorial, container, false);
                setUpVersionTextView(view, FAVORITE_AIRPORTS_STAR_VERSION);
                // Starts the loop at once, before the view is added to container.
                setUpAndStartStarAnimation(view);
                break;
            case PRESS_AND_HOLD_TO_REORDER:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_press_and_hold_to_reorder, container, false);
                setUpVersionTextView(view, PRESS_AND_HOLD_TO_REORDER_VERSION);
                break;
            case SAVE_YOUR_KTN:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_ktn_tutorial, container, false);
                setUpVersionTextView(view, SAVE_YOUR_KTN_VERSION);
                break;
            case CHECKPOINT_HISTOGRAM:
                view = (ViewGroup) layoutInflater.inflate(R.layout.page_view_abbr_onboarding_histogram_tutorial, container, false);
                setUpVersionTextView(view, CHECKPOINT_HISTOGRAM_VERSION);
                break;
        }

        container.addView(view);

        return view;
    }

    /**
     * Only the first three pages and the favorites star page have titles; the other four page ids
     * return the empty string. Because positions come from the same pages list, all four
     * onboarding positions have titles.
     */
    public String getTitleOfPage(int position) {
        String title = "";
        int page = pages.get(position);
        switch (page) {
            case PACK_SMART:
                title = context.getString(R.string.tutorial_pack_smart);
                break;
            case PLAN_FOR_YOUR_TRIP:
                title = context.getString(R.string.tutorial_plan_for_your_trip);
                break;
            case INFORM_FELLOW_TRAVELERS:
                title = context.getString(R.string.tutorial_inform_fellow_travelers);
                break;
            case FAVORITE_AIRPORTS_STAR:
                title = context.getString(R.string.tutorial_add_to_favorites);
                break;
        }
        return title;
    }

    /**
     * Puts the page's version into the localized format string; for example the favorites page
     * shows "3.2". The layout must contain tutorial_introduced_text_view. In onboarding mode the
     * label is INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void setUpVersionTextView(View rootView, String versionIntroducedInFormat) {
        TextView textView = rootView.findViewById(R.id.tutorial_introduced_text_view);
        if (onboarding) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setText(String.format(context.getString(R.string.tutorial_introduced_in_version), versionIntroducedInFormat));
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the two buttons act as a tab pair. Each click bolds its own button and makes it white,
     * dims the other to white50, shows its own indicator and swaps the dashboard image and content
     * description to match. Only the image and description are set up front; the buttons' starting
     * look comes from the layout. Clicking the active button again reapplies the same state.
     */
    private void setUpCustomizeYourHomeScreen(View rootView) {
        Button summaryButton = rootView.findViewById(R.id.summary_button);
        Button detailsButton = rootView.findViewById(R.id.details_button);

        View summaryIndicator = rootView.findViewById(R.id.summary_indicator_view);
        View detailsIndicator = rootView.findViewById(R.id.details_indicator_view);

        ImageView imageView = rootView.findViewById(R.id.dashboard_image_view);

        imageView.setImageResource(R.drawable.dashboard_home_screen);
        imageView.setContentDescription(context.getString(R.string.cd_customize_home_screen_dashboard));

        summaryButton.setOnClickListener(view -> {
            summaryButton.setTypeface(null, Typeface.BOLD);
            detailsButton.setTypeface(null, Typeface.NORMAL);

            summaryButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            detailsButton.setTextColor(ContextCompat.getColor(context, R.color.white50));

            summaryIndicator.setVisibility(View.VISIBLE);
            detailsIndicator.setVisibility(View.INVISIBLE);

            imageView.setImageResource(R.drawable.dashboard_home_screen);
            imageView.setContentDescription(context.getString(R.string.cd_customize_home_screen_dashboard));


        });

        detailsButton.setOnClickListener(view -> {
            summaryButton.setTypeface(null, Typeface.NORMAL);
            detailsButton.setTypeface(null, Typeface.BOLD);

            summaryButton.setTextColor(ContextCompat.getColor(context, R.color.white50));
            detailsButton.setTextColor(ContextCompat.getColor(context, R.color.white));

            summaryIndicator.setVisibility(View.INVISIBLE);
            detailsIndicator.setVisibility(View.VISIBLE);

            imageView.setImageResource(R.drawable.dashboard_detail_screen);
            imageView.setContentDescription(context.getString(R.string.cd_customize_home_screen_details));

        });
    }

    /**
     * A 1000 ms animator with no update listener. The star loop uses it only for its end callback,
     * as a one-second pause between sets.
     */
    private ValueAnimator doNothingAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0);
        animator.setDuration(1000);
        return animator;
    }

    /**
     * Ties the two images' alpha to the animated value: favoriteImage gets the value and
     * starredImage gets its complement, so the two always sum to 1 and one fades into the other.
     * Example: a value of .8 gives alphas of .8 and .2.
     */
    private ValueAnimator.AnimatorUpdateListener alphaUpdateListener(final ImageView favoriteImage, final ImageView starredImage) {
        return animation -> {
            float alpha = (float) animation.getAnimatedValue();
            favoriteImage.setAlpha(alpha);
            starredImage.setAlpha(1 - alpha);
        };
    }

    /**
     * Writes the same animated value to translationX, scaleX and scaleY of both images, so the two
     * stay aligned while they pulse.
     */
    private ValueAnimator.AnimatorUpdateListener scalingUpdateListener(final ImageView favoriteImage, final ImageView starredImage) {
        return animation -> {
            float scale = (float) animation.getAnimatedValue();
            favoriteImage.setTranslationX(scale);
            favoriteImage.setScaleX(scale);
            favoriteImage.setScaleY(scale);

            starredImage.setTranslationX(scale);
            starredImage.setScaleX(scale);
            starredImage.setScaleY(scale);
        };
    }

    /**
     * Builds a crossfade between the two airport images, paired with a size pulse, and loops it:
     * fade-in set, one-second pause, fade-out set, one-second pause, repeat. The loop state lives
     * in one-element arrays because the anonymous listeners can only capture final locals.
     */
    private void setUpAndStartStarAnimation(View view) {
        final ImageView airportNotFavorite = view.findViewById(R.id.airport_not_favorite_image);
        final ImageView airportFavorite = view.findViewById(R.id.airport_favorite_image);

        // airportFavorite is the first argument, so over 700 ms it goes from alpha 1 to 0 while
        // airportNotFavorite goes from 0 to 1. The five keyframes are evenly spaced, so the value
        // holds at 1 for the first quarter, and the accelerating interpolator pushes most of the
        // change toward the end.
        final ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(1f, 1f, .8f, .2f, 0f);
        fadeInAnimator.addUpdateListener(alphaUpdateListener(airportFavorite, airportNotFavorite));
        fadeInAnimator.setInterpolator(new AccelerateInterpolator());
        fadeInAnimator.setDuration(700);

        // Mirror of the keyframes above: it takes airportFavorite back to alpha 1 and
        // airportNotFavorite to 0.
        final ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(0f, 0f, .2f, .8f, 1f);
        fadeOutAnimator.addUpdateListener(alphaUpdateListener(airportFavorite, airportNotFavorite));
        fadeOutAnimator.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimator.setDuration(700);

        // Grows both images to 1.3, returns them to 1, shrinks them to .8 and returns them to 1
        // over the same 700 ms, so the pulse ends where it began.
        final ValueAnimator scalingAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1f, .8f, 1f);
        scalingAnimator.addUpdateListener(scalingUpdateListener(airportFavorite, airportNotFavorite));
        scalingAnimator.setInterpolator(new AccelerateInterpolator());
        scalingAnimator.setDuration(700);

        final AnimatorSet fadeInAnimatorSet = new AnimatorSet();
        final AnimatorSet fadeOutAnimatorSet = new AnimatorSet();
        // Both sets play the same scalingAnimator next to their fade. This requires that the sets
        // never run at the same time, which the end-then-pause chaining below keeps true.
        fadeInAnimatorSet.play(fadeInAnimator).with(scalingAnimator);
        fadeOutAnimatorSet.play(fadeOutAnimator).with(scalingAnimator);

        // stopped is set on detach so that late end callbacks schedule no further step.
        // pendingDelay holds the current pause timer so that detach can cancel it.
        final boolean[] stopped = {false};
        final ValueAnimator[] pendingDelay = new ValueAnimator[1];

        // Fade-in end waits one second and then starts fade-out, whose end restarts fade-in, so
        // the animation loops while the page view is attached to a window.
        fadeInAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel during detach also ends the set and calls this method; the check keeps
                // that call from scheduling a pause.
                if (stopped[0]) return;
                final ValueAnimator delay = doNothingAnimator();
                // Recorded before the pause starts, so a detach at any point afterwards can find
                // and stop it.
                pendingDelay[0] = delay;
                delay.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        fadeOutAnimatorSet.start();
                    }
                });
                delay.start();
            }
        });

        // Works like the fade-in listener, but its pause leads back into the fade-in set, which
        // closes the loop.
        fadeOutAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (stopped[0]) return;
                final ValueAnimator delay = doNothingAnimator();
                pendingDelay[0] = delay;
                delay.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        fadeInAnimatorSet.start();
                    }
                });
                delay.start();
            }
        });

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The loop resumes only after a detach. On the first attach stopped is still false
                // and the loop started below is already running, so a second start is avoided.
                if (stopped[0]) {
                    stopped[0] = false;
                    fadeInAnimatorSet.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // stopped must be set before the cancels. Each cancel fires onAnimationEnd on the
                // set listeners, and those listeners return early only once stopped is true.
                stopped[0] = true;
                fadeInAnimatorSet.cancel();
                fadeOutAnimatorSet.cancel();
                if (pendingDelay[0] != null) {
                    // Listeners are removed before cancel because cancelling also fires
                    // onAnimationEnd, and the pause's listener would otherwise start the next set.
                    pendingDelay[0].removeAllListeners();
                    pendingDelay[0].cancel();
                    pendingDelay[0] = null;
                }
            }
        });

        // Starts on instantiation; the attach listener handles only later restarts.
        fadeInAnimatorSet.start();
    }
}
