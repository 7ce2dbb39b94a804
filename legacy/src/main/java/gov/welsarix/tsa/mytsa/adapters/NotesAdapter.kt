/*
 * Shows the notes in a RecyclerView, one inflated row per note, with the title in black and the
 * description in grey. Each bound row gets a click handler that opens an EditNoteFragment for that
 * note and position through the MainActivity passed to the adapter. The adapter reads the list it
 * was given and keeps no other state.
 */
package gov.welsarix.tsa.mytsa.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import gov.welsarix.tsa.mytsa.R
import gov.welsarix.tsa.mytsa.activities.MainActivity
import gov.welsarix.tsa.mytsa.fragments.EditNoteFragment
import gov.welsarix.tsa.mytsa.models.Note

import kotlinx.android.extensions.LayoutContainer

class NotesAdapter(private val notes: List<Note>, private val mainActivity: MainActivity) : RecyclerView.Adapter<NotesAdapter.NoteViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        return NoteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_note, parent, false))
    }

    override fun getItemCount(): Int {
        // The count comes from the list given to the constructor, so rows change only when that
        // list changes and the adapter is notified.
        return notes.size
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        holder.bindNote(position, notes[position], mainActivity)
    }

    class NoteViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bindNote(position: Int, note: Note, mainActivity: MainActivity) {
            containerView.findViewById<TextView>(R.id.note_title_text_view).text = note.title
            containerView.findViewById<TextView>(R.id.note_title_text_view).setTextColor(Color.BLACK)
            containerView.findViewById<TextView>(R.id.note_description_text_view).text = note.description
            containerView.findViewById<TextView>(R.id.note_description_text_view).setTextColor(Color.GRAY)
            // The listener is set again on every bind and captures this bind's position and note,
            // so a recycled row opens the note now shown in it, not the one it showed before.
            this.containerView.setOnClickListener {
                val editNoteFragment = EditNoteFragment.newInstance(position, note)
                mainActivity.replaceFragment(editNoteFragment)
            }
        }
    }
}
