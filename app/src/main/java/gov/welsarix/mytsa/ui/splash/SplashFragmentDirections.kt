/*
 * Provides the navigation direction from the splash fragment to the tutorial through a companion
 * factory; the private constructor prevents instances.
 */
package gov.welsarix.mytsa.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import gov.welsarix.mytsa.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun actionSplashFragmentToAppTutorialFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_splashFragment_to_appTutorialFragment)
        }
    }
}
