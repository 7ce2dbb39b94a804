package gov.welsarix.mytsa.ui.more.launch_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentPlanForYourTripBinding
import gov.welsarix.mytsa.utils.HistogramUtil

/**
 * Shows the "Plan For Your Trip" card where a user can see histogram data for the tutorial.
 *
 */
class PlanForYourTripFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPlanForYourTripBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Chart setup needs the inflated view, so it runs here rather than in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // We can use the root view to access our views and set styles
        HistogramUtil.setCardViewBackgroundColorForDarkMode(
            this,
            view.findViewById(R.id.plan_you_trip_barChart)
        )
        HistogramUtil.setUpBarChartForTutorial(requireContext(), view.findViewById(R.id.plan_you_trip_barChart))
    }

    override fun onResume() {
        super.onResume()
        // Applied again on resume so the card colour follows a dark mode change made while the
        // fragment was paused.
        HistogramUtil.setCardViewBackgroundColorForDarkMode(
            this,
            view?.findViewById(R.id.plan_you_trip_barChart)
        )
    }
}
