/*
 * Models the rows of a sectioned list: Section and Item share the sealed RecyclerItem type, so one
 * List<RecyclerItem> can mix headers and entries. RecyclerAdapterData pairs that list with a
 * RecyclerLists of section positions and names.
 */
package gov.welsarix.mytsa.data_objects

sealed class RecyclerItem{

    data class Section(
            val name: String
    ) : RecyclerItem()

    data class Item(
            val canIBringItemId: Int,
            val carryOnBag: String? = null,
            val category: String? = null,
            val checkedBag: String? = null,
            val description: String? = null,
            val name: String
    ) : RecyclerItem()

    data class RecyclerAdapterData(
            val itemList: List<RecyclerItem>,
            val sectionLists: RecyclerLists
    )

    /**
     * Both lists default to empty, so a RecyclerLists built with no arguments describes no
     * sections.
     */
    data class RecyclerLists(

            val sectionPositionsList: List<Int> = emptyList(),
            val sectionList: ArrayList<String> = ArrayList()
    )

}
