/*
 * Wires three parts together. The saved order from Preferences feeds a DashboardReorderAdapter, an
 * ItemTouchHelper with TouchHelperCallback turns drags into adapter moves, and onPause writes the
 * adapter's list back to Preferences. The binding exists only between onCreateView and
 * onDestroyView.
 */
package gov.welsarix.mytsa.ui.more.dashboard_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import gov.welsarix.mytsa.databinding.FragmentDashViewOrderBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.ui.my_airports.TouchHelperCallback
import javax.inject.Inject

/**
 * Lists the dashboard cards in their saved order; dragging a row moves the card, and the order is
 * saved when the screen is left.
 */
class DashboardViewOrderFragment @Inject constructor(
    private val pref: Preferences
) : Fragment() {
    private var _binding: FragmentDashViewOrderBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated and read in onPause; this holds because the view is created before the
     * fragment can pause.
     */
    private lateinit var reorderAdapter: DashboardReorderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashViewOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A copy, so dragging never reorders the default list Preferences hands out.
        reorderAdapter = DashboardReorderAdapter(pref.getDashOrderEnumList().toMutableList())
        binding.reorderView.adapter = reorderAdapter
        ItemTouchHelper(TouchHelperCallback(reorderAdapter)).attachToRecyclerView(binding.reorderView)
    }

    override fun onPause() {
        super.onPause()
        // Writes the adapter's order at whatever point the screen pauses, so a visit costs one
        // save rather than one per drag.
        pref.saveDashOrderSetting(reorderAdapter.list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        _binding = null
    }
}
