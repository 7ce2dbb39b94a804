package gov.welsarix.tsa.mytsa.interfaces

import gov.welsarix.tsa.mytsa.models.Note

interface OnNoteChanged {
    /**
     * position identifies the changed note's row; a null note means it was deleted.
     */
    fun onNoteChanged(position: Int, note: Note?)
}
