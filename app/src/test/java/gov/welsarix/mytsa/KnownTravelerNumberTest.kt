/*
 * Types a number into the Known Traveler Number screen opened from More, which returns to More. It
 * checks the number is saved under ktn_number and read back both by that screen and by the
 * dashboard's MyKTN card.
 */
package gov.welsarix.mytsa

import org.junit.Assert.assertEquals
import org.junit.Test

/** The Known Traveler Number is saved and shown again. */
class KnownTravelerNumberTest : AppSteps() {
    @Test
    fun numberIsSavedAndShownAgain() {
        returningLaunch()
        device.exec("tab navigation_more")
        device.exec("tap ktn_link")
        device.exec("type ktn_value TT1234567")
        assertEquals("More", text("toolbar_title"))
        assertEquals("TT1234567", prefs.getString("ktn_number", null))
        device.exec("tap ktn_link")
        assertEquals("TT1234567", text("ktn_value"))
        device.exec("tab navigation_dashboard")
        assertEquals("TT1234567", text("myktn_value"))
    }
}
