/*
 * Supplies a list screen with items from the repository in three forms: the full list, search
 * results and recently clicked items. The main list comes from one MediatorLiveData whose source
 * switches between allItems and the current search query; recent items have their own mediator.
 * Item lists are turned into rows with letter section headers, plus index lists that map each
 * letter to its row position. emptyViewEvent reports whether the search or recent list came back
 * empty. searchForItem, searchOver and recentSearchState attach and detach these sources, and
 * clearMediatorLiveData runs before each new source is added to the main list.
 */
package gov.welsarix.mytsa.ui.can_i_bring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import gov.welsarix.mytsa.data_objects.Event
import gov.welsarix.mytsa.data_objects.RecyclerItem
import gov.welsarix.mytsa.database.entities.CanIBringItem
import gov.welsarix.mytsa.enums.EmptyViewType
import gov.welsarix.mytsa.repository.CanIBringRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CanIBringViewModel @Inject constructor(
    private val canIBringRepository: CanIBringRepository
) : ViewModel() {

    /**
     * Assigned only by searchForItem, so clearMediatorLiveData checks isInitialized before
     * removing it.
     */
    lateinit var searchData: LiveData<RecyclerItem.RecyclerAdapterData>

    private val item = MutableLiveData<CanIBringItem>()
    val itemLiveData: LiveData<CanIBringItem>
        get() = item

    internal val emptyViewEvent = MutableLiveData<Event<EmptyViewType>>()
    val emptyViewEventLiveData: LiveData<Event<EmptyViewType>>
        get() = emptyViewEvent

    private val recentItemsMediatorLiveData = MediatorLiveData<RecyclerItem.RecyclerAdapterData>()
    val recentItemsLiveData = recentItemsMediatorLiveData as LiveData<RecyclerItem.RecyclerAdapterData>

    private val mediatorLiveData = MediatorLiveData<RecyclerItem.RecyclerAdapterData>()
    val canIBringListLiveData: LiveData<RecyclerItem.RecyclerAdapterData>
        get() = mediatorLiveData

    val allItems = canIBringRepository.allItems()

    /**
     * At this point no source has been added and searchData is unset, so the clear removes nothing
     * and the main list starts on allItems.
     */
    init {
        clearMediatorLiveData()
        mediatorLiveData.addSource(allItems, Observer(transformToRecyclerAdapterData(mediatorLiveData)))
    }

    private val recentItems = canIBringRepository.recentItems()

    internal fun recycleViewItemTransform(list: List<CanIBringItem>): List<RecyclerItem> {
        // groupBy keeps first-appearance order, so sections follow the repository's order:
        // ["apple","Axe","bat"] gives Section A, apple, Axe, Section B, bat. An empty name makes
        // substring throw.
        val groupedItems = list.groupBy { it.name.substring(0,1).toUpperCase(Locale.ROOT) }
        return groupedItems.flatMap { category ->
            listOf(RecyclerItem.Section(category.key)) + category.value.map {
                RecyclerItem.Item(
                    it.canIBringItemId,
                    it.carryOnBag,
                    it.category,
                    it.checkedBag,
                    it.description,
                    it.name)
            }
        }
    }

    /**
     * Groups rows by name and then flattens them, so rows with the same name end up next to each
     * other. Each row's first letter is then compared, and a letter's index is recorded the first
     * time it appears.
     */
    internal fun generateSectionsList(list: List<RecyclerItem>): RecyclerItem.RecyclerLists {
        val sectionIndexList = ArrayList<String>()
        val indexPositionList = ArrayList<Int>()
        var index = 0

        val sortedGroupedItems = list
            .groupBy {

                if (it is RecyclerItem.Item) {
                    it.name
                }
                else {  // Section title...Use Section itself
                    (it as RecyclerItem.Section).name
                }
            }
            .flatMap { it.value }
            .map {
                if (it is RecyclerItem.Item) {
                    it.name
                }
                else {  // Section title...Use Section itself
                    (it as RecyclerItem.Section).name
                }
            }

        sortedGroupedItems.forEach {
            // For [A, apple, Axe, B, bat] this yields letters [A, B] at positions [0, 3]. Header
            // rows are counted too, so positions match adapter rows.
            val sectionName = it[0].toUpperCase().toString()
            if(!sectionIndexList.contains(sectionName)) {
                sectionIndexList.add(sectionName)
                indexPositionList.add(index)
            }
            index++
        }

        return RecyclerItem.RecyclerLists(indexPositionList, sectionIndexList)
    }

    fun getItemById(id: Int) {
        viewModelScope.launch {
            val canIBringItem = canIBringRepository.getItemById(id)
            // A null result leaves the current item unchanged.
            if (canIBringItem != null) {
                item.value = canIBringItem
            }
        }
    }

    fun searchForItem (string: String) {
        viewModelScope.launch {
            // Stops the recent list from updating and clears the main list's source before
            // attaching the new search.
            recentItemsMediatorLiveData.removeSource(recentItems)
            clearMediatorLiveData()

            // Wrapped in wildcards for a LIKE match
            searchData = canIBringRepository.searchForItem("%${string}%").map { data ->
                val recyclerItems = recycleViewItemTransform(data)
                val sectionLists = generateSectionsList(recyclerItems)
                RecyclerItem.RecyclerAdapterData(recyclerItems, sectionLists)
            }

            // Each emission replaces the list and sends SEARCH_EMPTY for no rows or SEARCH
            // otherwise.
            mediatorLiveData.addSource(searchData, Observer {
                mediatorLiveData.value = it
                if (it.itemList.isEmpty()) {
                    emptyViewEvent.value = Event(EmptyViewType.SEARCH_EMPTY)
                } else {
                    emptyViewEvent.value = Event(EmptyViewType.SEARCH)
                }
            })
        }
    }

    fun itemClicked(id: Int) {
        viewModelScope.launch {
            // Marks the item as recent in the repository. The recent list updates only through its
            // observed source.
            canIBringRepository.updateRecentItem(id)
        }
    }

    /**
     * Detaches the search and recent sources and puts the main list back on allItems.
     */
    fun searchOver() {
        clearMediatorLiveData()
        recentItemsMediatorLiveData.removeSource(recentItems)
        // This source is the allItems property, so clearMediatorLiveData removes it again
        // when the next search starts.
        mediatorLiveData.addSource(allItems, Observer(transformToRecyclerAdapterData(mediatorLiveData)))
    }

    /**
     * Returns an observer body for a list of items. For each emission it builds rows and section
     * lists on the IO dispatcher, then sets the mediator value in viewModelScope once it returns.
     */
    private fun transformToRecyclerAdapterData(mediator: MediatorLiveData<RecyclerItem.RecyclerAdapterData>): (List<CanIBringItem>) -> Unit {
        return {
            viewModelScope.launch {
                mediator.value = withContext(Dispatchers.IO) {
                    val recyclerItems = recycleViewItemTransform(it)
                    val sectionLists = generateSectionsList(recyclerItems)
                    RecyclerItem.RecyclerAdapterData(recyclerItems, sectionLists)
                }
            }
        }
    }

    fun recentSearchState() {
        // Removes the source before adding it again, because MediatorLiveData.addSource throws if
        // the same source is added with a different observer.
        recentItemsMediatorLiveData.removeSource(recentItems)
        recentItemsMediatorLiveData.addSource(recentItems, Observer {
            if (it.isEmpty()) {
                emptyViewEvent.value = Event(EmptyViewType.RECENT_EMPTY)
            } else {
                emptyViewEvent.value = Event(EmptyViewType.RECENT)
            }

            val canIBringItems = it.map {
                RecyclerItem.Item(
                    it.canIBringItemId,
                    it.carryOnBag,
                    it.category,
                    it.checkedBag,
                    it.description,
                    it.name)
            }
            // Recent rows have no section headers, so the section index lists are empty.
            val recyclerAdapterData =
                RecyclerItem.RecyclerAdapterData(
                    canIBringItems,
                    RecyclerItem.RecyclerLists(listOf()))
            recentItemsMediatorLiveData.value = recyclerAdapterData
        })
    }

    /**
     * removeSource does nothing for a source that is not attached, so this can run whichever
     * source is active.
     */
    private fun clearMediatorLiveData() {
        if (::searchData.isInitialized) {
            mediatorLiveData.removeSource(searchData)
        }
        mediatorLiveData.removeSource(allItems)
    }
}
