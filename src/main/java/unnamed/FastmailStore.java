/*
 * Keeps a list of Result records as a JSON string under "fastmail" in LocalStore. Every operation
 * reads the whole list, changes it in memory and writes it all back through saveList. Records are
 * matched by getNumber(), which works as their key. An empty list is stored as an empty string,
 * which getFastmailList reads back as a new empty list.
 */
package unnamed;

import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.JvmStatic;

import com.nortara.logistics.cuochi.bean.Result;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FastmailStore {

    @NonNull
    public static final FastmailStore INSTANCE = new FastmailStore();

    /**
     * A missing or empty stored string yields a fresh empty list; otherwise the JSON is parsed
     * into the generic list type and cast to ArrayList.
     */
    @JvmStatic
    @NonNull
    public static final ArrayList<Result> getFastmailList() {
        String json = LocalStore.INSTANCE.getString("fastmail");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        // The anonymous subclass lets getType() report the full generic list type, so the parser
        // knows the element type.
        Type listType = new TypeToken<List<? extends Result>>() {

        }.getType();

        Object parsed = new Gson().fromJson(json, listType);
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson<ArrayList<\u2026>>(fastmailStr, listType)");
        return (ArrayList) parsed;
    }

    /**
     * Writing "" for an empty list matches the empty check in getFastmailList.
     */
    private final void saveList(List<Result> list) {
        if (list.isEmpty()) {
            LocalStore.INSTANCE.putString("fastmail", "");
            return;
        }
        LocalStore.INSTANCE.putString("fastmail", new Gson().toJson(list));
    }

    /**
     * Every entry with the same number is dropped before the item is appended, so numbers stay
     * unique and the item moves to the end. For example, [A(1), B(2)] plus B'(2) gives [A(1),
     * B'(2)].
     */
    public final void add(@NonNull Result item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList list = getFastmailList();
        Iterator it = list.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "fastmailList.iterator()");
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Result) it.next()).getNumber(), item.getNumber())) {
                it.remove();
            }
        }
        list.add(item);
        saveList(list);
    }

    /**
     * Removes every entry with a matching number; when none match, the unchanged list is still
     * written back.
     */
    public final void remove(@NonNull Result item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList list = getFastmailList();
        Iterator it = list.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "fastmailList.iterator()");
        while (it.hasNext()) {
            if (Intrinsics.areEqual(((Result) it.next()).getNumber(), item.getNumber())) {
                it.remove();
            }
        }
        saveList(list);
    }

    /**
     * Returns the first entry whose number equals id, or null. The entry comes from a fresh parse,
     * so changing it does not alter what is stored.
     */
    @Nullable
    public final Result findById(@NonNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Iterator it = getFastmailList().iterator();
        Intrinsics.checkNotNullExpressionValue(it, "fastmailList.iterator()");
        while (it.hasNext()) {
            Result result = (Result) it.next();
            if (Intrinsics.areEqual(result.getNumber(), id)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Copies the item's fields onto each entry with the same number. When none match, nothing is
     * added and the list is saved as it was.
     */
    public final void update(@NonNull Result item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList list = getFastmailList();
        Iterator it = list.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "fastmailList.iterator()");
        while (it.hasNext()) {
            Result result = (Result) it.next();
            if (Intrinsics.areEqual(result.getNumber(), item.getNumber())) {
                result.setList(item.getList());
                result.setNumber(item.getNumber());
                result.setType(item.getType());
                result.setTypename(item.getTypename());
                result.setLogo(item.getLogo());
                result.setDeliverystatus(item.getDeliverystatus());
                result.setIssign(item.getIssign());
            }
        }
        saveList(list);
    }

    /**
     * Ends with an empty list, so saveList stores the empty string.
     */
    public final void clear() {
        ArrayList list = getFastmailList();
        Iterator it = list.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "fastmailList.iterator()");
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        saveList(list);
    }
}
