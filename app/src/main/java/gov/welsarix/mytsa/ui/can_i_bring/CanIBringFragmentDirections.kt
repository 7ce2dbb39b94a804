/*
 * Builds the navigation action from the Can I Bring list to the details screen, packing the chosen
 * item id into the argument bundle.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import android.os.Bundle
import androidx.navigation.NavDirections
import gov.welsarix.mytsa.R

class CanIBringFragmentDirections private constructor() {
  private data class ActionNavigationCanIBringToCIBDetails(
    val itemId: Int = -1
  ) : NavDirections {
    override val actionId: Int = R.id.action_navigation_can_i_bring_to_CIBDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // With no id given the bundle carries -1.
        result.putInt("itemId", this.itemId)
        return result
      }
  }

  companion object {
    fun actionNavigationCanIBringToCIBDetails(itemId: Int = -1): NavDirections =
        ActionNavigationCanIBringToCIBDetails(itemId)
  }
}
