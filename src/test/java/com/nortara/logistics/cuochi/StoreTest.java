/*
 * Exercises four record stores under Robolectric. Each test writes records through a store's
 * instance, reads them back through its static loader or lookup, and then removes them to check
 * that the store ends up without them. The commemoration test does not add its record through the
 * store; it seeds the key-value store with a Gson list directly.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nortara.logistics.cuochi.bean.Result;
import com.nortara.logistics.cuochi.commemoration.bean.Birthday;
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;
import com.nortara.logistics.cuochi.dustbin.bean.DustbinBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.AlarmScheduler;
import unnamed.BirthdayStore;
import unnamed.CommemorationDayStore;
import unnamed.DustbinRepository;
import unnamed.FastmailStore;

/** The stores that the jobs keep their records in, through the app's own key-value store. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void dustbinKeepsNotesNewestFirstAndEmpties() {
        DustbinRepository.INSTANCE.addDustbin(new DustbinBean(1, "first"));
        DustbinRepository.INSTANCE.addDustbin(new DustbinBean(2, "second"));
        // Id 1 is already stored. The expected size of two, with this text at index 0, shows that
        // a repeated id replaces the older note and that the newest note comes first.
        DustbinRepository.INSTANCE.addDustbin(new DustbinBean(1, "first again"));
        ArrayList<DustbinBean> notes = DustbinRepository.loadDustbin();
        assertEquals(2, notes.size());
        assertEquals("first again", notes.get(0).getContent());
        DustbinRepository.INSTANCE.clearDustbin();
        assertTrue(DustbinRepository.loadDustbin().isEmpty());
    }

    @Test
    public void parcelLookupsAreKeptByNumber() {
        Result parcel = new Result();
        parcel.setNumber("SF100");
        FastmailStore.INSTANCE.add(parcel);
        // The lookup key is the parcel number set above, and after remove the same number gives
        // null.
        assertEquals("SF100", FastmailStore.INSTANCE.findById("SF100").getNumber());
        FastmailStore.INSTANCE.remove(parcel);
        assertNull(FastmailStore.INSTANCE.findById("SF100"));
    }

    @Test
    public void savedBirthdayReplacesTheOneWithItsIdAndGoesLast() {
        for (int id = 1; id <= 2; id++) {
            Birthday birthday = AlarmScheduler.INSTANCE.createEmptyBirthday();
            birthday.setId(id);
            BirthdayStore.instance.saveBirthday(birthday);
        }
        Birthday edited = AlarmScheduler.INSTANCE.createEmptyBirthday();
        edited.setId(1);
        edited.setNickName("mum");
        // Id 1 was saved first. With two birthdays, the edited copy at index 1 shows that the old
        // entry with that id was dropped and the saved one was appended.
        BirthdayStore.instance.saveBirthday(edited);
        ArrayList<Birthday> birthdays = BirthdayStore.loadBirthdays();
        assertEquals(2, birthdays.size());
        assertEquals("mum", birthdays.get(1).getNickName());
        BirthdayStore.instance.deleteBirthday(edited);
        assertNull(BirthdayStore.instance.getBirthdayById(1));
    }

    @Test
    public void commemorationDayIsUpdatedAndRemoved() {
        CommemorationDay day = AlarmScheduler.INSTANCE.createEmptyCommemorationDay();
        day.setId(7);
        ArrayList<CommemorationDay> list = new ArrayList<>();
        list.add(day);
        // Seeds a one-element list as Gson JSON under the key the test expects
        // CommemorationDayStore to read, so that update finds an entry with id 7 to change.
        unnamed.LocalStore.putString("ddnz_commemorationDay", new com.google.gson.Gson().toJson(list));
        day.setNickName("wedding");
        CommemorationDayStore.instance.update(day);
        assertEquals("wedding", CommemorationDayStore.loadList().get(0).getNickName());
        CommemorationDayStore.instance.remove(day);
        assertTrue(CommemorationDayStore.loadList().isEmpty());
    }
}
