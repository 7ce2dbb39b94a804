/*
 * Tests the Can I Bring tab against the stub data. It checks the alphabetical section index and
 * where each section starts, live search with its section headers, and the empty result that
 * offers Ask TSA. It opens an item's rules for carry-on and checked bags. It also checks that
 * viewing the item sets its lastViewed time, so it then heads the recently viewed list.
 */
package gov.welsarix.mytsa

import android.widget.ImageView
import android.widget.SectionIndexer
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CanIBringTest : TabsTest() {
    /**
     * Identifies an icon by the resource id its drawable was created from.
     */
    private fun icon(id: String) = shadowOf((device.find(id) as ImageView).drawable).createdFromResId
    /**
     * Reads the Knives row afresh on each call, so lastViewed can be polled.
     */
    private fun knives() = read { db.canIBringItemDao().getItemByName("Knives") }

    @Test
    fun indexedListLiveSearchItemRulesRecentAndAnEmptySearchOffersAskTsa() {
        startOnTabs()
        device.exec("tab navigation_can_i_bring")
        // The adapter is read again on each call, since it may not be set or filled on the first
        // check.
        val index = { (device.find("recyclerView") as RecyclerView).adapter as SectionIndexer }
        assertTrue(waitUntil { index().sections.toList() == listOf("B", "C", "F", "G", "K", "L", "M", "S") })
        // The starting position of each section: B holds positions 0 and 1, C begins at 2, and S,
        // the last, begins at 17.
        assertEquals(listOf(0, 2, 4, 7, 9, 11, 15, 17), (0 until 8).map { index().getPositionForSection(it) })
        assertEquals(listOf("Baby formula", "Camp stoves", "Firearms"), texts("item_title", "recyclerView").take(3))

        device.exec("type search_bar li")
        assertTrue(waitUntil { texts("item_title", "recyclerView") == listOf("Liquids in travel-size containers", "Lighters", "Spare lithium batteries") })
        // Only letters that have a matching result get a section header.
        assertEquals(listOf("L", "S"), texts("section_name", "recyclerView"))

        device.exec("type search_bar zzz")
        assertTrue(waitUntil { texts("header_txt") == listOf("No Items Found") })
        device.exec("tap askTSA_button")
        assertTrue(device.exec("tap sms_option").contains("-> opened outside the app: android.intent.action.VIEW smsto:275-872"))

        assertNull(knives().lastViewed)
        device.exec("type search_bar knive")
        assertTrue(waitUntil { texts("item_title", "recyclerView") == listOf("Knives") })
        device.exec("tap cib_item_card")
        assertTrue(waitUntil { texts("item_name") == listOf("Knives") })
        assertEquals(listOf("No", "Yes (Sheathed or securely wrapped)"), texts("carry_on_details_text") + texts("check_in_details_text"))
        // The icons for "No" and for the conditional "Yes" are checked by resource id.
        assertEquals(listOf(R.drawable.close, R.drawable.exclamation), listOf(icon("carry_on_details_icon"), icon("check_in_details_icon")))
        assertTrue(waitUntil { knives().lastViewed != null })

        device.exec("back")
        // Cancelling the search and clearing the query shows the recently viewed list, with the
        // item viewed last at its top.
        device.exec("tap cancel_button")
        device.exec("type search_src_text")
        assertTrue(waitUntil { texts("item_title", "recently_recyclerView").firstOrNull() == "Knives" })
    }
}
