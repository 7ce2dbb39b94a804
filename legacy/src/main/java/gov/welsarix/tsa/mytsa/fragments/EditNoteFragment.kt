/*
 * Edits one Note passed in through fragment arguments and reports the result to the hosting
 * activity. newInstance packs the position and note into a Bundle, and onCreateView unpacks them
 * and fills the title and description fields. setup then wires the delete button. Saving goes
 * through the options menu item: the trimmed fields are validated, the fragment is popped, and the
 * edited note is handed to OnNoteChanged. Deleting does the same after a confirmation dialog, but
 * passes null as the note. Both paths cast the host to MainActivity and rely on it implementing
 * OnNoteChanged.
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
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.helpers.KeyboardHelper
import gov.welsarix.tsa.mytsa.interfaces.OnNoteChanged
import gov.welsarix.tsa.mytsa.models.Note

class EditNoteFragment : BaseFragment() {

    lateinit var containerView: View
    /**
     * Stays -1 when the arguments carry no position, and is passed back unchanged so the receiver
     * can tell which entry was edited.
     */
    private var position = -1
    /**
     * Placeholder with id -1 and empty texts, replaced only when the arguments hold a Note. Its id
     * is reused on save, so the edited note keeps the original id.
     */
    private var note = Note(-1, "", "")
    private lateinit var onNoteChanged: OnNoteChanged

    companion object {
        const val TAG = "EditNoteFragment"
        const val POSITION_KEY = "POSITION"
        const val NOTE_KEY = "NOTE"

        /**
         * Stores both values in the fragment arguments, which the framework restores if it
         * recreates the fragment. onCreateView reads them back under the same keys.
         */
        fun newInstance(position: Int, note: Note): EditNoteFragment {
            val fragment = EditNoteFragment()
            val bundle = Bundle()
            bundle.putInt(POSITION_KEY, position)
            bundle.putParcelable(NOTE_KEY, note)
            fragment.arguments = bundle
            return fragment
        }
    }

    // The inflated layout is usable before onCreateView has returned
    override fun getView(): View {
        return containerView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the cast fails, the exception is only printed and onNoteChanged stays unset, so a
            // later save or delete throws when it reads that property.
            onNoteChanged = context as OnNoteChanged
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must be assigned before any view lookup below, because getView returns this field.
        containerView = inflater.inflate(R.layout.fragment_edit_note, container, false)
        resetActionBarOnFragmentReplace()

        arguments?.let {
            position = it.getInt(EditNoteFragment.POSITION_KEY, -1)
            arguments?.getParcelable<Note>(EditNoteFragment.NOTE_KEY)?.let {
                note = it
            }

            view.findViewById<TextInputEditText>(R.id.edit_note_title_text_input_edit_text).setText(note.title)
            // Setting the selection to the text length puts the cursor at the end of the loaded
            // title.
            view.findViewById<TextInputEditText>(R.id.edit_note_title_text_input_edit_text).setSelection(note.title.length)

            view.findViewById<TextInputEditText>(R.id.edit_note_description_text_input_edit_text).setText(note.description)
            view.findViewById<TextInputEditText>(R.id.edit_note_description_text_input_edit_text).setSelection(note.description.length)
        }

        setup()
        return this.view
    }

    private fun setup() {
        view.findViewById<TextInputEditText>(R.id.edit_note_title_text_input_edit_text).setText(note.title)
        view.findViewById<TextInputEditText>(R.id.edit_note_title_text_input_edit_text).setSelection(note.title.length)

        view.findViewById<TextInputEditText>(R.id.edit_note_description_text_input_edit_text).setText(note.description)
        view.findViewById<TextInputEditText>(R.id.edit_note_description_text_input_edit_text).setSelection(note.description.length)

        view.findViewById<Button>(R.id.edit_note_delete_button).setOnClickListener {
            activity?.run {
                AlertDialog.Builder(this as MainActivity)
                        .setMessage(R.string.note_confirm_delete)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            (activity as MainActivity).onBackPressed()
                            // The back press closes this fragment first. The callback with a null
                            // note then signals that the note at this position was deleted.
                            onNoteChanged.onNoteChanged(position, null)
                        }
                        .setNegativeButton(android.R.string.cancel, null).create().show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items added by other menus so that only the edit-note actions show.
        menu?.clear()
        inflater?.inflate(R.menu.menu_edit_note, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The save item is consumed by returning true, and every other item goes to the base
        // class.
        return when (item?.itemId) {
            R.id.note_save -> {
                onSave()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun resetActionBarOnFragmentReplace() {
        val title: String = getString(R.string.action_bar_edit_note)
        showCustomActionBarWithHomeButton(title, getString(R.string.action_bar_edit_note), false)
    }

    override fun getGoogleAnalyticsIdentifier(): String {
        return getString(R.string.ga_category_edit_note)
    }

    override fun onPause() {
        super.onPause()

        // Hides the soft keyboard so it does not stay open over the next screen.
        KeyboardHelper.kill(activity, view)
    }

    private fun onSave() {
        val title = view.findViewById<TextInputEditText>(R.id.edit_note_title_text_input_edit_text).text.toString().trim()
        val description = view.findViewById<TextInputEditText>(R.id.edit_note_description_text_input_edit_text).text.toString().trim()

        // Fields are trimmed first, so a title of only spaces becomes empty and gets this error.
        if (title.isEmpty()) {
            view.findViewById<TextInputLayout>(R.id.edit_note_title_text_input_layout).error = "Title is required"
        }

        // For example, a 51-character title sets this error, and the check on the save line below
        // then skips saving.
        if (title.length > 50) {
            view.findViewById<TextInputLayout>(R.id.edit_note_title_text_input_layout).error = "Title must be less than 50 characters"
        }

        if (description.length > 1000) {
            view.findViewById<TextInputLayout>(R.id.edit_note_description_text_input_layout).error = "Description must be less than 1000 characters"
        }

        // Saving happens only when all three checks pass. The error messages are replaced before
        // the fragment closes.
        if (title.isNotEmpty() && title.length <= 50 && description.length <= 1000) {
            view.findViewById<TextInputLayout>(R.id.edit_note_title_text_input_layout).error = ""
            view.findViewById<TextInputLayout>(R.id.edit_note_description_text_input_layout).error = ""

            (activity as MainActivity).onBackPressed()
            // The new Note keeps the original id but carries the trimmed title and description.
            onNoteChanged.onNoteChanged(position, Note(note.id, title, description))
        }
    }
}
