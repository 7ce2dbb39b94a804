package gov.welsarix.tsa.mytsa.interfaces

import gov.welsarix.tsa.mytsa.models.Note

interface OnNoteDbTaskComplete : OnDbTaskComplete {
    /**
     * Both the list and its entries may be null.
     */
    fun onNoteDbTaskComplete(notes: List<Note?>?)
}
