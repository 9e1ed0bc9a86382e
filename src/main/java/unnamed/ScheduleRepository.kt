/*
 * Keeps the schedules and the custom schedule categories as Gson JSON lists in the app's key-value
 * store, the way CommemorationDayStore keeps the commemoration days.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortara.logistics.cuochi.commemoration.bean.CategorySettingBean
import com.nortara.logistics.cuochi.commemoration.bean.Schedule

object ScheduleRepository {
    private const val SCHEDULES_KEY = "ddnz_schedule"
    private const val CATEGORIES_KEY = "ddnz_schedule_category"

    private inline fun <reified T> load(key: String): MutableList<T> {
        val json = LocalStore.getString(key)
        if (json.isNullOrEmpty()) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<T>>() {}.type)
    }

    @JvmStatic
    fun getSchedules(): MutableList<Schedule> = load(SCHEDULES_KEY)

    @JvmStatic
    fun getScheduleById(id: Int): Schedule? = getSchedules().firstOrNull { it.id == id }

    /** Replaces the stored schedule with the same id, or adds it. */
    @JvmStatic
    fun save(schedule: Schedule) {
        val list = getSchedules().filter { it.id != schedule.id } + schedule
        LocalStore.putString(SCHEDULES_KEY, Gson().toJson(list))
    }

    @JvmStatic
    fun getCustomCategories(): MutableList<CategorySettingBean> = load(CATEGORIES_KEY)

    @JvmStatic
    fun getCategory(id: Int): CategorySettingBean? = getCustomCategories().firstOrNull { it.id == id }

    @JvmStatic
    fun addCategory(category: CategorySettingBean) = updateCategory(category)

    /** Replaces the stored category with the same id, or adds it. */
    @JvmStatic
    fun updateCategory(category: CategorySettingBean) {
        val list = getCustomCategories().filter { it.id != category.id } + category
        LocalStore.putString(CATEGORIES_KEY, Gson().toJson(list))
    }
}
