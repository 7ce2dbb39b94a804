/*
 * Lets the user view and edit a known traveler number kept in preferences. When the view is
 * created, the field is filled from preferences. Tapping the save button or pressing the
 * keyboard's Done action both go through save, which logs an analytics event, writes the field
 * text back to preferences and pops this screen off the back stack. Editing the text enables the
 * save button. Tapping the toolbar home button logs a close event before default handling runs.
 */
package gov.welsarix.mytsa.ui.more

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import gov.welsarix.mytsa.databinding.FragmentKtnBinding
import gov.welsarix.mytsa.dependency_injection.Preferences
import gov.welsarix.mytsa.networking.AnalyticsService
import gov.welsarix.mytsa.networking.FAConstants

import javax.inject.Inject

class KTNFragment @Inject constructor(
    private val pref: Preferences,
    private val analyticsService: AnalyticsService,
) : Fragment() {

    private val screenName = FAConstants.Screen.KNOWN_TRAVELER

    private var _binding: FragmentKtnBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected below would not be called for toolbar items such as
        // home.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKtnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field is filled before the TextWatcher is attached further down, so loading the
        // stored value does not enable the save button by itself.
        binding.ktnValue.setText(pref.knownTravelerNumber)
        binding.saveKtn.setOnClickListener {
            save()
        }
        // Returning true for Done tells the editor the action was consumed. Any other action
        // returns false, leaving its default behaviour intact.
        binding.ktnValue.setOnEditorActionListener { _: TextView, actionCode: Int, _: KeyEvent? ->
            if (actionCode == EditorInfo.IME_ACTION_DONE) {
                save()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.ktnValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                // Any change enables saving, even one that restores the original text or clears
                // the field; nothing here disables the button again.
                binding.saveKtn.isEnabled = true
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            analyticsService.trackEvent(
                screenName,
                FAConstants.Action.CLOSE,
                "Close Known Traveler Number"
            )
        }
        // The close event is only logged, so the home press still reaches the default handling and
        // its result is returned.
        return super.onOptionsItemSelected(item)
    }

    private fun save(){
        analyticsService.trackEvent(
            screenName,
            FAConstants.Action.SUBMIT,
            "Save Known Traveler Number"
        )
        // The raw field text is stored without trimming or validation, so an empty field saves an
        // empty string. This runs before popBackStack, while the binding is still valid.
        pref.knownTravelerNumber = binding.ktnValue.text.toString()
        findNavController().popBackStack()
    }

}
