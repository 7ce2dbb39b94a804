/*
 * Holds an idle flag that the splash code flips through setIdleState; Espresso polls isIdleNow and
 * is called back on each move to idle once it has registered.
 */
package gov.welsarix.tsa.mytsa.testing;

import androidx.test.espresso.IdlingResource;

import java.io.Serializable;

/**
 * Lets UI tests wait until the splash screen has finished loading. It travels in the splash
 * fragments' arguments, hence Serializable; the test's callback is not kept in that form.
 */
public class SplashLoadingFragmentIdlingResource implements IdlingResource, Serializable {

    private volatile boolean idle;
    private transient volatile ResourceCallback resourceCallback;

    @Override
    public String getName() {
        return SplashLoadingFragmentIdlingResource.class.getName();
    }

    @Override
    public boolean isIdleNow() {
        return idle;
    }

    @Override
    public void registerIdleTransitionCallback(ResourceCallback callback) {
        resourceCallback = callback;
    }

    public void setIdleState(boolean isIdleNow) {
        idle = isIdleNow;
        // Setting false only lowers the flag; the callback fires on every call with true, even if
        // already idle, and never before one is registered.
        if (isIdleNow && resourceCallback != null) {
            resourceCallback.onTransitionToIdle();
        }
    }
}
