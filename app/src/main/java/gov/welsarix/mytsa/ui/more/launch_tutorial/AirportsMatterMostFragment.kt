/*
 * Shows a tutorial page holding one sample airport card, filled with fixed text and a filled
 * favorite star. The binding is created in onCreateView, used in onViewCreated and dropped in
 * onDestroyView, so the view can be collected while the fragment lives on.
 */
package gov.welsarix.mytsa.ui.more.launch_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import gov.welsarix.mytsa.R
import gov.welsarix.mytsa.databinding.FragmentAirportsMatterMostBinding

/**
 * Shows the MyAirport card for the tutorial.
 *
 * The airport text and images to use are hard coded.
 */
class AirportsMatterMostFragment : Fragment() {

    /**
     * Null outside the view lifecycle; read it through binding, which throws if the view is gone.
     */
    private var _binding: FragmentAirportsMatterMostBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAirportsMatterMostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every new view, since a recreated view starts again from the layout's defaults.
        binding.airportsMatterMostCard.smallAirportCardShortCode.setText("JFK")
        binding.airportsMatterMostCard.smallAirportCardAirportName.setText("John F. Kennedy International Airport")
        binding.airportsMatterMostCard.smallAirportCardLocation.setText("Jamaica, New York")
        binding.airportsMatterMostCard.smallAirportCardFavorite.setImageResource(R.drawable.ic_star_3x)
    }
}
