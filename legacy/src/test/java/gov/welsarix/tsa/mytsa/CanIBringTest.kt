/*
 * Searches the Can I Bring tab by name and by keyword, opens results, and checks the recent-search
 * history. The steps' order matters: each typed query and each opened item is added to the
 * history, and the last assertion expects all four, newest first. listed() reads the laid-out rows
 * of the search list, and the local text(row, id) reads a text view inside one row.
 */
package gov.welsarix.tsa.mytsa

import android.view.ViewGroup
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CanIBringTest : AppTest() {

    /** The names the search screen's list shows. */
    private fun listed(): List<String> = (device.find("item_search_list_view") as ListView).let { list ->
        (0 until list.childCount).map { (list.getChildAt(it) as ViewGroup).let { row -> text(row, "item_name") } }
    }

    private fun text(row: ViewGroup, id: String) =
        row.findViewById<android.widget.TextView>(row.resources.getIdentifier(id, "id", row.context.packageName)).text.toString()

    @Test
    fun searchByNameAndKeywordShowsResultsItemsAndHistory() {
        startReturning("33.4342 -112.0116")
        device.exec("tab navigation_can_i_bring")
        assertTrue(waitUntil { text("can_i_bring_name_text_view") == "Baby formula" })
        assertEquals("Carry-on bags: Yes (More than 3.4 oz allowed, tell the officer)", text("can_i_bring_carry_on_bags_text_view"))

        device.exec("tap item_text_view")
        device.exec("type item_text_view Li")
        assertEquals("Li", text("item_search_text_view"))
        // A name match anywhere in the word counts: "Li" finds lithium batteries as well as the
        // names starting with it.
        assertEquals(listOf("Lighters", "Liquids in travel-size containers", "Spare lithium batteries"), listed())

        device.exec("tap Lighters")
        assertEquals("Lighters", text("item_name_text_view"))
        assertEquals("One common lighter", text("carry_on_bags_status"))
        assertEquals("Not allowed", text("checked_bags_status"))

        device.exec("back")
        device.exec("back")
        device.exec("type item_text_view notebook")
        // The typed word is not an item's name, so the not-found text shows.
        assertEquals("We could not find that item. Ask us directly and we will answer.", text("item_description_text_view"))
        device.exec("back")
        // Laptops is listed for "notebook" though its name lacks the word, so the search also
        // matches keywords.
        assertEquals(listOf("Laptops"), listed())
        device.exec("tap Laptops")
        assertEquals("Allowed", text("carry_on_bags_status"))
        assertEquals("Allowed", text("checked_bags_status"))

        device.exec("back")
        // Typing with no text empties the field, which brings back the history in place of
        // results.
        device.exec("type item_text_view")
        assertEquals("Recent searches", text("recent_searches_text_view"))
        // Newest first, holding typed queries and opened items alike.
        assertEquals(listOf("Laptops", "notebook", "Lighters", "Li"), listed())
    }
}
