/*
 * Runs parcel-number queries in viewModelScope and publishes their outcome through one LiveData
 * that HomeFragment observes.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nortara.logistics.cuochi.bean.UIState
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    private val uiState = MutableLiveData(UIState())

    fun getUiState(): MutableLiveData<UIState> = uiState

    fun getExpressage(number: String) {
        viewModelScope.launch {
            try {
                val service = RetrofitManager.create(2, ExpressService::class.java)
                val result = service.getExpressage("YOUR_APP_KEY", number)
                // Only status 0 with a non-null result publishes new data. Any other response
                // publishes the same error state as a failed call.
                if (result.status == 0 && result.result != null) {
                    uiState.value = UIState(result, false)
                } else {
                    uiState.value = UIState(null, true)
                }
            } catch (e: Exception) {
                // Any exception from building the service or making the call publishes an error
                // state with no data.
                uiState.value = UIState(null, true)
            }
        }
    }
}
