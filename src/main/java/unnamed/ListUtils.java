/*
 * Orders the commemoration days by the day of the year they fall on, January first.
 */
package unnamed;

import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static void sort(List<CommemorationDay> days) {
        Collections.sort(days, (a, b) -> a.getMMonth() != b.getMMonth() ? a.getMMonth() - b.getMMonth() : a.getMDay() - b.getMDay());
    }
}
