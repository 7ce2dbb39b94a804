package gov.welsarix.mytsa.ui.more.launch_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import gov.welsarix.mytsa.databinding.FragmentCustomizeContentAppTutorialBinding

/**
 * Shows the card on how a user can customize the dashboard in settings.
 */
class CustomizeContentFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding stays local since no view is touched after inflation, so there is nothing to
        // clear in onDestroyView.
        val binding = FragmentCustomizeContentAppTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }
}
