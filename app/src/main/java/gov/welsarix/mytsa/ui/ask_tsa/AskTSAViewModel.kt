/*
 * Exposes the stored AskTSAHour entries and picks the one that applies to a day of the week, where
 * the day is given as a Calendar day constant.
 */
package gov.welsarix.mytsa.ui.ask_tsa

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import gov.welsarix.mytsa.database.entities.AskTSAHour
import gov.welsarix.mytsa.repository.AskTSARepository

import java.util.Calendar

import javax.inject.Inject

class AskTSAViewModel @Inject constructor(repo: AskTSARepository): ViewModel() {
    val askTSAHoursLiveData: LiveData<List<AskTSAHour>> = repo.allEntries()
    fun getAskTSAHour(list: List<AskTSAHour>, day: Int): AskTSAHour? {
        val day = when (day) {
            Calendar.SATURDAY, Calendar.SUNDAY -> "weekend"
            else -> "weekday"
        }
       // For Calendar.SUNDAY the "weekend" entry wins; without one, the "everyday" entry is used;
       // with neither, the result is null.
       return  list.firstOrNull { it.dayType == day } ?:
            list.firstOrNull { it.dayType == "everyday" }

    }
}
