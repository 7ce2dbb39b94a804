/*
 * Collects a new note's title and description and hands the result to the hosting activity through
 * OnNoteChanged, which onAttach takes from the context. onCreateView inflates the layout, sets the
 * add-note action bar and focuses the title field with the soft keyboard. Tapping the done item
 * validates both fields, then closes the screen and reports the note.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.helpers.KeyboardHelper
import gov.welsarix.tsa.mytsa.interfaces.OnNoteChanged
import gov.welsarix.tsa.mytsa.models.Note

class AddNoteFragment : BaseFragment() {
    lateinit var containerView: View
    private lateinit var onNoteChanged: OnNoteChanged

    /**
     * Returning containerView lets view work inside onCreateView, so focusKeyboard and onDone read
     * fields from the layout inflated there; view must not be read before that assignment.
     */
    override fun getView() = containerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            onNoteChanged = context as OnNoteChanged
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_add_note, container, false)
        resetActionBarOnFragmentReplace()
        focusKeyboard()
        return containerView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves only the items from menu_add_note.
        menu?.clear()
        inflater?.inflate(R.menu.menu_add_note, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            R.id.note_done -> {
                onDone()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun resetActionBarOnFragmentReplace() {
        val title = getString(R.string.action_bar_add_note)
        val contentDescription = getString(R.string.action_bar_add_note)
        val isTranslucent = false
        showCustomActionBarWithHomeButton(title, contentDescription, isTranslucent)
    }

    override fun getGoogleAnalyticsIdentifier(): String {
        return getString(R.string.ga_category_add_note)
    }

    override fun onPause() {
        super.onPause()
        // KeyboardHelper.kill gets the activity and containerView, through the overridden getView.
        KeyboardHelper.kill(activity, view)
    }

    /**
     * Both fields are trimmed before checking, so "  Gate 5  " counts as 6 characters. A title is
     * accepted at 1 to 50 characters and a description at up to 1000, so a 51-character title is
     * rejected. Each failed check sets its own field's error and nothing is saved.
     */
    private fun onDone() {
        val title = view.findViewById<TextInputEditText>(R.id.add_note_title_text_input_edit_text).text.toString().trim()
        val description = view.findViewById<TextInputEditText>(R.id.add_note_description_text_input_edit_text).text.toString().trim()
        if (title.isEmpty()) {
            view.findViewById<TextInputLayout>(R.id.add_note_title_text_input_layout).error = "Title is required"
        }
        if (title.length > 50) {
            view.findViewById<TextInputLayout>(R.id.add_note_title_text_input_layout).error = "Title must be less than 50 characters"
        }
        if (description.length > 1000) {
            view.findViewById<TextInputLayout>(R.id.add_note_description_text_input_layout).error = "Description must be less than 1000 characters"
        }
        // Errors are cleared only on success, so a failed attempt keeps earlier messages. The
        // screen is popped before the listener gets the note, with -1 passed as both the position
        // and the note id.
        if (title.isNotEmpty() && title.length <= 50 && description.length <= 1000) {
            view.findViewById<TextInputLayout>(R.id.add_note_title_text_input_layout).error = ""
            view.findViewById<TextInputLayout>(R.id.add_note_description_text_input_layout).error = ""
            (activity as MainActivity).onBackPressed()
            onNoteChanged.onNoteChanged(-1, Note(-1, title, description))
        }
    }

    private fun focusKeyboard() {
        view.findViewById<TextInputEditText>(R.id.add_note_title_text_input_edit_text).requestFocus()
        // The title field is focused first so showSoftInput has a target; SHOW_IMPLICIT lets the
        // system decline to open the keyboard.
        val imanager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imanager.showSoftInput(view.findViewById<TextInputEditText>(R.id.add_note_title_text_input_edit_text), InputMethodManager.SHOW_IMPLICIT)
    }
}
