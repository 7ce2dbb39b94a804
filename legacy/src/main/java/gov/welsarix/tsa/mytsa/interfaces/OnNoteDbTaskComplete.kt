package gov.welsarix.tsa.mytsa.interfaces

import gov.welsarix.tsa.mytsa.models.Note

interface OnNoteDbTaskComplete : OnDbTaskComplete {
    /**
     * Never null: NoteDbHandler passes an empty list when there are no rows.
     */
    fun onNoteDbTaskComplete(notes: List<Note>)
}
