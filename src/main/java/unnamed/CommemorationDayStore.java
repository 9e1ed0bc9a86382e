/*
 * Keeps the list of CommemorationDay records as one JSON string under a single LocalStore key,
 * reached through the shared instance or the static loadList. Each mutating method does a full
 * read, edit and write: loadList decodes the whole list, the method changes it in memory by
 * matching ids, and saveList writes the whole list back. Records are matched by id alone, and
 * every matching entry is affected, so entries with duplicate ids are handled together. An empty
 * list is stored as an empty string, which loadList turns back into a new empty list.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CommemorationDayStore {
    @NotNull
    public static final CommemorationDayStore instance = new CommemorationDayStore();

    private final void saveList(List<CommemorationDay> list) {
        // Storing an empty string instead of an empty JSON array pairs with the TextUtils.isEmpty
        // check in loadList.
        if (list.isEmpty()) {
            LocalStore.INSTANCE.putString("ddnz_commemorationDay", "");
            return;
        }
        String json = new Gson().toJson(list);
        LocalStore.INSTANCE.putString("ddnz_commemorationDay", json);
    }

    @JvmStatic
    @NotNull
    public static final ArrayList<CommemorationDay> loadList() {
        String json = LocalStore.INSTANCE.getString("ddnz_commemorationDay");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type at run time so Gson builds CommemorationDay
        // objects. The cast to ArrayList relies on Gson's default of an ArrayList for a List type.
        Type type = new TypeToken<List<? extends CommemorationDay>>() {}.getType();
        Object parsed = new Gson().fromJson(json, type);
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson<ArrayList<\u2026morationDayStr, listType)");
        return (ArrayList) parsed;
    }

    public final void update(@NotNull CommemorationDay item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList<CommemorationDay> list = loadList();
        Iterator<CommemorationDay> iterator = list.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "commemorationDayList.iterator()");
        while (iterator.hasNext()) {
            CommemorationDay day = iterator.next();
            // Copies each edited field onto every stored entry with the same id. An item whose id
            // is absent changes nothing, yet the list is still saved.
            if (day.getId() == item.getId()) {
                day.setNickName(item.getNickName());
                day.setMYear(item.getMYear());
                day.setMMonth(item.getMMonth());
                day.setMDay(item.getMDay());
                day.setDays(item.getDays());
                day.setLunar(item.isLunar());
                day.setGoneYear(item.isGoneYear());
            }
        }
        saveList(list);
    }

    public final void remove(@NotNull CommemorationDay item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList<CommemorationDay> list = loadList();
        Iterator<CommemorationDay> iterator = list.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "commemorationDayList.iterator()");
        while (iterator.hasNext()) {
            if (iterator.next().getId() == item.getId()) {
                iterator.remove();
            }
        }
        saveList(list);
    }

    @Nullable
    public final CommemorationDay getById(int id) {
        Iterator<CommemorationDay> iterator = loadList().iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "commemorationDayList.iterator()");
        while (iterator.hasNext()) {
            CommemorationDay day = iterator.next();
            // Returns the first match in a freshly decoded list, so changes to the result are not
            // stored unless it is passed to update or addOrReplace.
            if (day.getId() == id) {
                return day;
            }
        }
        return null;
    }

    public final void clear() {
        ArrayList<CommemorationDay> list = loadList();
        Iterator<CommemorationDay> iterator = list.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "commemorationDayList.iterator()");
        while (iterator.hasNext()) {
            CommemorationDay day = iterator.next();
            iterator.remove();
        }
        saveList(list);
    }

    public final void addOrReplace(@NotNull CommemorationDay item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList<CommemorationDay> list = loadList();
        Iterator<CommemorationDay> iterator = list.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "commemorationDayList.iterator()");
        while (iterator.hasNext()) {
            // Removing all same-id entries before appending moves a replaced record to the end.
            // For example, ids [1, 2, 3] with item 2 become [1, 3, 2].
            if (iterator.next().getId() == item.getId()) {
                iterator.remove();
            }
        }
        list.add(item);
        saveList(list);
    }
}
