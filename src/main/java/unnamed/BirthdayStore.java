/*
 * Keeps the birthday list as one Gson JSON string under the key "ddnz_birthday" in
 * LocalStore.INSTANCE. No copy is held in memory: every operation loads the whole list, changes it
 * and writes it all back through saveBirthdays, matching entries by id.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.nortara.logistics.cuochi.commemoration.bean.Birthday;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 生日保存本地LocalStore类
 */
public final class BirthdayStore {
    /**
     * Shared instance; the store has no fields, so all state lives in the stored string.
     */
    public static final @NotNull BirthdayStore instance = new BirthdayStore();

    /**
     * 将多个生日列表保存到本地
     */
    private final void saveBirthdays(List<Birthday> birthdayList) {
        String birthdayStr;
        // An empty list is stored as an empty string, which loadBirthdays reads back as an empty
        // list.
        if (birthdayList.isEmpty()) {
            // 如果列表为空，则清空本地数据
            LocalStore.INSTANCE.putString("ddnz_birthday", "");
        } else {
            // 将生日列表转换为JSON字符串并保存到本地
            Gson gson = new Gson();
            birthdayStr = gson.toJson(birthdayList);
            LocalStore.INSTANCE.putString("ddnz_birthday", birthdayStr);
        }
    }

    /**
     * 从本地加载多个生日列表
     */
    @JvmStatic
    @NotNull
    public static ArrayList<Birthday>loadBirthdays() {
        // 从本地获取保存的生日数据
        String birthdayStr = LocalStore.INSTANCE.getString("ddnz_birthday");
        // A missing or empty value gives a fresh empty list, so callers can add to the result.
        if (TextUtils.isEmpty(birthdayStr)) {
            // 如果数据为空，则返回空列表
            return new ArrayList<Birthday>();
        } else {
            // 将JSON字符串转换为生日列表
            Type listType = new TypeToken<List<? extends Birthday>>() {}.getType();
            Gson gson = new Gson();
            Object birthdayList = gson.fromJson(birthdayStr, listType);
            Intrinsics.checkNotNullExpressionValue(birthdayList, "gson.fromJson<ArrayList<…>>(birthdayStr, listType)");
            return (ArrayList) birthdayList;
        }
    }
    /**
     * 更新本地已保存的一个生日数据
     */
    public final void updateBirthday(@NotNull Birthday item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // 从本地获取保存的生日读
        ArrayList birthdayList = loadBirthdays();
        // 更新已保存的生日数据
        Iterator iterator = birthdayList.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "birthdayList.iterator()");

        while(iterator.hasNext()) {
            Birthday birthday = (Birthday)iterator.next();
            // Every entry whose id matches gets the item's fields copied over; if none matches,
            // nothing is added and the list is written back unchanged.
            if (birthday.getId() == item.getId()) {
                birthday.setNickName(item.getNickName());
                birthday.setMYear(item.getMYear());
                birthday.setMMonth(item.getMMonth());
                birthday.setMDay(item.getMDay());
                birthday.setDays(item.getDays());
                birthday.setLunar(item.isLunar());
                birthday.setGoneYear(item.isGoneYear());
            }
        }
        // 将更新后的生日列表保存到本地
        saveBirthdays(birthdayList);
    }
    /**
     * 从本地删除一个生日数据
     */
    public final void deleteBirthday(@NotNull Birthday item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // 从本地获取保存的生日数据
        ArrayList birthdayList = loadBirthdays();
        Iterator iterator = birthdayList.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "birthdayList.iterator()");
        // 删除指定的生日数据
        while(iterator.hasNext()) {
            // Removes every entry with the id, not only the first.
            if (((Birthday)iterator.next()).getId() == item.getId()) {
                iterator.remove();
            }
        }
        // 将删除后的生日列表保存到本地
        saveBirthdays(birthdayList);
    }
    /**
     * 通过ID获取本地已经保存的生日数据
     */
    @Nullable
    public final Birthday getBirthdayById(int id) {
        // 从本地获取保存的生日数据
        Object birthdayList = loadBirthdays();
        Iterator iterator = ((ArrayList)birthdayList).iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "birthdayList.iterator()");

        Birthday birthday;
        // Linear scan that returns the first entry with the id, or null once the list runs out.
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            // 遍历已保存的生日列表，查找指定ID的生日数据
            birthday = (Birthday)iterator.next();
        } while(birthday.getId() != id);

        return birthday;
    }
    /**
     * 清空本地已经保存的所有生日数据
     */
    public final void clearBirthdays() {
        Object birthdayList = loadBirthdays();
        // 清空本地保存的生日数据
        Iterator iterator = ((ArrayList)birthdayList).iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "birthdayList.iterator()");

        // Emptying the loaded list makes saveBirthdays store an empty string.
        while(iterator.hasNext()) {
            Object birthday = iterator.next();
            iterator.remove();
        }
        // 将清空后的生日列表保存到本地
        this.saveBirthdays((List)birthdayList);
    }
    /**
     * 保存一个生日数据到本地
     */
    public final void saveBirthday(@NotNull Birthday item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // 从本地获取保存的生日数据
        ArrayList<Birthday> birthdayList = loadBirthdays();
        // 删除同ID的旧数据
        Iterator<Birthday> iterator = birthdayList.iterator();
        Intrinsics.checkNotNullExpressionValue(iterator, "birthdayList.iterator()");
        // Any entry with the same id is removed and the item appended, so an edited birthday moves
        // to the end; e.g. ids 1, 2, 3 become 2, 3, 1 after saving id 1.
        while(iterator.hasNext()) {
            if (iterator.next().getId() == item.getId()) {
                iterator.remove();
            }
        }
        // 添加新的生日数据
        birthdayList.add(item);
        // 将更新后的生日列表保存到本地
        saveBirthdays(birthdayList);
    }
}
