/*
 * Remembers which commemoration day the user touched last in the list.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DayViewModel : ViewModel() {
    val selectedDayId = MutableLiveData<String>()

    fun selectDay(id: String?) {
        selectedDayId.value = id
    }
}
