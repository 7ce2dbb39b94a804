package gov.welsarix.tsa.mytsa.interfaces

import gov.welsarix.tsa.mytsa.models.Note

interface OnNoteChanged {
    /**
     * position identifies the changed note's row.
     */
    fun onNoteChanged(position: Int, note: Note)
}
