/*
 * Shows one tutorial page whose title, description and image come from the fragment's arguments
 * Bundle, read under the keys title_label, description_label and image_view. The view binding is
 * created in onCreateView and cleared in onDestroyView, so binding may only be read between those
 * two calls.
 */
package gov.welsarix.mytsa.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import gov.welsarix.mytsa.databinding.FragmentTutorialBaseViewBinding

class TutorialBaseViewFragment : Fragment() {

    private var _binding: FragmentTutorialBaseViewBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialBaseViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            if (!it.isEmpty) {
                binding.titleLabel.text = it.getString("title_label")
                binding.descriptionLabel.text = it.getString("description_label")
                binding.imageView.setImageResource(it.getInt("image_view"))
            }
        }
    }
}
