/*
 * Lists the user's notes in a RecyclerView, shows an empty-state text instead when there are none,
 * and passes each add, edit or delete on to NoteDbHandler. A read starts in onCreate, and every
 * result arrives in onNoteDbTaskComplete, which refills the one notes list that the NotesAdapter
 * built in setup also holds. Because of that sharing, the list is changed in place and the adapter
 * only needs to be notified. onNoteChanged is the entry point for changes and picks add, edit or
 * delete from its arguments.
 */
package gov.welsarix.tsa.mytsa.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.abstracts.BaseFragment
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.adapters.NotesAdapter
import gov.welsarix.tsa.mytsa.handlers.NoteDbHandler
import gov.welsarix.tsa.mytsa.interfaces.OnNoteDbTaskComplete
import gov.welsarix.tsa.mytsa.models.Note
import gov.welsarix.tsa.mytsa.views.VerticalDividerItemDecoration

class NotesFragment : BaseFragment(), OnNoteDbTaskComplete {

    companion object {
        const val TAG = "NotesFragment"
    }

    lateinit private var containerView: View
    /**
     * Shared with NotesAdapter by reference, so it is only mutated and never replaced; when it is
     * empty, toggleVisibility shows the empty-state text.
     */
    private val notes: MutableList<Note> = mutableListOf()

    override fun getView(): View {
        return containerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading starts in onCreate, so results may arrive before or after the view exists;
        // onNoteDbTaskComplete only touches the view once containerView has been inflated.
        NoteDbHandler.getInstance().read(activity?.contentResolver, this@NotesFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        containerView = inflater.inflate(R.layout.fragment_notes, container, false)

        resetActionBarOnFragmentReplace()
        // setup must follow the inflate because it finds the RecyclerView through getView; it also
        // shows any notes that were read before the view existed.
        setup()

        return view
    }

    override fun resetActionBarOnFragmentReplace() {
        super.resetActionBarOnFragmentReplace()

        val title = getString(R.string.action_bar_notes)
        showCustomActionBarWithHomeButton(title, getString(R.string.action_bar_notes), false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu?.clear()
        // The menu is cleared before inflating so that only the menu_notes items appear.
        inflater?.inflate(R.menu.menu_notes, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the add_note tap; any other item returns false so that other
        // handlers may take it.
        return if (item?.itemId == R.id.add_note) {
            (activity as MainActivity).replaceFragment(AddNoteFragment())
            true
        } else {
            false
        }
    }

    override fun onNoteDbTaskComplete(notes: List<Note>) {
        this.notes.clear()
        // clear runs first so a repeated read never duplicates notes, and the handler's order is
        // reversed before the notes are stored.
        this.notes.addAll(notes.reversed())

        // Before the view exists, setup() will show the list that was just filled.
        if (!this::containerView.isInitialized) {
            return
        }

        // The adapter already holds this list, so notifying it is enough to redraw.
        view.findViewById<RecyclerView>(R.id.notes_recycler_view).adapter?.notifyDataSetChanged()

        toggleVisibility()
    }

    override fun getGoogleAnalyticsIdentifier(): String {
        return getString(R.string.ga_category_notes)
    }

    private fun setup() {
        view.findViewById<RecyclerView>(R.id.notes_recycler_view).adapter = NotesAdapter(notes, (activity as MainActivity))
        view.findViewById<RecyclerView>(R.id.notes_recycler_view).layoutManager = LinearLayoutManager(activity)
        // The divider height falls back to 0 pixels when no activity is attached.
        view.findViewById<RecyclerView>(R.id.notes_recycler_view).addItemDecoration(VerticalDividerItemDecoration(activity?.resources?.getDimensionPixelOffset(R.dimen.notes_divider_height) ?: 0))

        toggleVisibility()
    }

    private fun toggleVisibility() {
        if (notes.isEmpty()) {
            view.findViewById<RecyclerView>(R.id.notes_recycler_view).visibility = View.GONE
            view.findViewById<TextView>(R.id.empty_notes_text_view).visibility = View.VISIBLE
        } else {
            view.findViewById<RecyclerView>(R.id.notes_recycler_view).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.empty_notes_text_view).visibility = View.GONE
        }
    }

    /**
     * Examples: (-1, note) adds the note at the top, (3, null) deletes index 3, and (2, note)
     * replaces index 2.
     */
    fun onNoteChanged(position: Int, note: Note?) {
        when {
            position == -1 && note != null -> onNoteAdded(note)
            note == null -> onNoteDeleted(position)
            else -> onNoteEdited(position, note)
        }
    }

    /**
     * The notes are read back after the insert (the same serial queue), so the new note gets its
     * database id, which edits and deletes match on, and the list is shown again.
     */
    private fun onNoteAdded(note: Note) {
        notes.add(0, note)

        NoteDbHandler.getInstance().create(activity?.contentResolver, null, note)
        NoteDbHandler.getInstance().read(activity?.contentResolver, this)
    }

    private fun onNoteEdited(position: Int, note: Note) {
        // Compared with Note's equals; an unchanged note causes no database update.
        if (notes[position] == note) {
            return
        }

        // Only the local list and the database change here; this method does not notify the
        // adapter.
        notes[position] = note

        NoteDbHandler.getInstance().update(activity?.contentResolver, null, note)
    }

    private fun onNoteDeleted(position: Int) {
        // The id is read before removeAt drops the note, and it becomes the bound value for the
        // _id=? selection.
        val id = notes[position].id

        notes.removeAt(position)

        val selectionArgs = arrayOf(id.toString())
        // The id is passed through selectionArgs rather than joined into the selection string, so
        // the query stays parameterised.
        NoteDbHandler.getInstance().delete(activity?.contentResolver, null, "_id=?", selectionArgs)
    }
}
