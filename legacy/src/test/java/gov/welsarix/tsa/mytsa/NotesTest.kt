/*
 * Works the notes screen under More by adding, editing and deleting notes with device commands. It
 * checks each step on screen and in the Notes table of the app's ContentProvider, compared as a
 * set of titles so row order does not matter.
 */
package gov.welsarix.tsa.mytsa

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotesTest : AppTest() {

    private fun stored() = stored("Notes", "title").toSet()

    /**
     * Opens the add form, fills both fields and taps done, returning the output of that tap; a
     * note that fails validation leaves the form open for retyping.
     */
    private fun add(title: String, description: String): String {
        device.exec("tap add_note")
        device.exec("type add_note_title_text_input_edit_text $title")
        device.exec("type add_note_description_text_input_edit_text $description")
        return device.exec("tap note_done")
    }

    @Test
    fun notesAreAddedEditedAndDeletedWithinTheirLimits() {
        startReturning("33.4342 -112.0116")
        device.exec("tab navigation_more")
        device.exec("tap preferences_notes")
        assertEquals("No notes yet. Tap Add to write one.", text("empty_notes_text_view"))

        // 51 and 1001 characters are each one over the limit, so both errors show at once.
        add("a".repeat(51), "b".repeat(1001))
        assertTrue(device.find("Title must be less than 50 characters") != null)
        assertTrue(device.find("Description must be less than 1000 characters") != null)
        device.exec("type add_note_title_text_input_edit_text Boarding pass")
        device.exec("type add_note_description_text_input_edit_text Print it at home")
        device.exec("tap note_done")
        add("Passport", "b".repeat(1000))
        // The list reads the notes back in the background, giving the new one the id an edit is matched on.
        assertTrue(waitUntil { stored() == setOf("Boarding pass", "Passport") && device.find("Passport") != null && device.ended() })

        // This title is exactly 50 characters and is accepted, as 1000 description characters are,
        // so each limit is the last length allowed.
        val renewed = "Passport renewed in March, kept in the desk drawer"
        device.exec("tap Passport")
        device.exec("type edit_note_title_text_input_edit_text $renewed")
        device.exec("tap note_save")
        val edited = waitUntil { stored() == setOf("Boarding pass", renewed) }
        assertTrue("edited: ${stored()}", edited)

        device.exec("tap Boarding pass")
        device.exec("tap edit_note_delete_button")
        // button1 is the dialog's positive button, which confirms the delete.
        device.exec("tap button1")
        val deleted = waitUntil { stored() == setOf(renewed) }
        assertTrue("deleted: ${stored()}", deleted)
        assertTrue(waitUntil { device.find(renewed) != null && device.find("Boarding pass") == null })
    }
}
