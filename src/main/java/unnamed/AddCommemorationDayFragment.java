/*
 * Lets the user create or edit one commemoration day: a name, a solar or lunar date and up to four
 * reminder offsets, which are then stored and may schedule an alarm. The host must pass the record
 * through setCommemorationDay before initView runs, because initView ends in populateForm.
 * populateForm either assigns a new id and shows today, or loads the record's saved fields into
 * the form. Date picks flow from the dialog back into updateDateDisplay, the only method here that
 * writes the selected calendar kind and date and refreshes the derived labels. confirmSave hands
 * off to save, which copies the form into the record, stores it, tries scheduleReminder and
 * finishes the host activity.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AddCommemorationDayFragment
  extends BaseFragment
{

    /**
     * Id written to the record on save. populateForm sets it either to the record's own id or to a
     * newly derived one.
     */
    public int commemorationId;
    /**
     * Record being created or edited. save changes this object in place and passes the same object
     * to the store.
     */
    public CommemorationDay commemorationDay;
    /**
     * Current selection. updateDateDisplay writes these four fields, openDatePicker seeds the
     * dialog with them and save copies them into the record.
     */
    public int year;
    public int month;
    public int dayOfMonth;
    public boolean lunar;

    /**
     * Null until the picker is first opened; openDatePicker replaces it with a new dialog on each
     * call.
     */
    @Nullable
    public CommemorationDayDialog datePickerDialog;

    /**
     * Today's year, month and day at indices 0, 1 and 2, read once when the fragment is created.
     * It is the default date for a new record and the reference for every day count in
     * updateDateDisplay.
     */
    @Nullable
    public int[] currentDate = CalendarUtils.getToday();

    /**
     * Created with the fragment and never refreshed, so the seconds field that scheduleReminder
     * reads reflects construction time.
     */
    public final Calendar calendar = Calendar.getInstance();

    @NotNull
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Time of day captured once in initView. scheduleReminder tests this snapshot against the
     * window, not the time at which save runs.
     */
    @NotNull
    public String currentTimeText = "";

    /**
     * A reminder is scheduled only when the snapshot falls between startTime and endTime, as
     * judged by DateUtils.isBetween.
     */
    @NotNull
    public final String startTime = "23:55:00";

    @NotNull
    public final String endTime = "23:59:59";

    /**
     * Views keyed by resource id. findCachedViewById fills it lazily and destroyView empties it.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public AddCommemorationDayFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_commemoration_day;
    }

    /**
     * Must be called before initView, because populateForm reads the field straight away.
     */
    public final void setCommemorationDay(@NotNull CommemorationDay commemorationDay) {
        Intrinsics.checkNotNullParameter(commemorationDay, "commemorationDay");
        this.commemorationDay = commemorationDay;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        String now = this.timeFormat.format(new Date());
        Intrinsics.checkNotNullExpressionValue(now, "sdf.format(Date())");
        this.currentTimeText = now;
        this.calendar.setFirstDayOfWeek(Calendar.MONDAY);
        ((EditText)this.findCachedViewById(R.id.add_commemoration_day_input_nickname)).addTextChangedListener((TextWatcher)(new TextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                // Shows the name length against a limit of 30, for example "5/30" after five
                // characters are typed.
                TextView quantityView = (TextView)AddCommemorationDayFragment.this.findCachedViewById(R.id.add_commemoration_day_nickname_quantity);
                String text = String.valueOf(editable);
                int length = text.length();
                quantityView.setText(length + "/30");
            }

            @Override
            public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
                // Spaces are not allowed in the name: remove them as they are typed
                if (StringsKt.contains(String.valueOf(s), " ", false)) {
                    List parts = null;
                    if (s != null) {
                        String[] separators = new String[]{" "};
                        // Splitting on a single space and joining the pieces drops every space, so
                        // "a b c" becomes "abc".
                        parts = StringsKt.split(s.toString(), separators, false, 0);
                    }

                    StringBuffer buffer = new StringBuffer();
                    Integer size = null;
                    if (parts != null) {
                        size = parts.size();
                    }
                    // size stays null only when s was null.
                    Intrinsics.checkNotNull(size);
                    int partCount = size;

                    for(int index = 0; index < partCount; ++index) {
                        buffer.append((String)parts.get(index));
                    }

                    EditText nicknameInput = (EditText)AddCommemorationDayFragment.this.findCachedViewById(R.id.add_commemoration_day_input_nickname);
                    if (nicknameInput != null) {
                        // Replacing the text fires this listener again. The new text has no
                        // spaces, so the second pass changes nothing.
                        nicknameInput.setText((CharSequence)buffer.toString());
                    }

                    nicknameInput = (EditText)AddCommemorationDayFragment.this.findCachedViewById(R.id.add_commemoration_day_input_nickname);
                    if (nicknameInput != null) {
                        // Returns the cursor to start, the start of the edited region. Typing a space
                        // after "ab" leaves "ab" with the cursor at 2.
                        nicknameInput.setSelection(start);
                    }
                }

            }
        }));
        DateClickBinder clickBinder = DateClickBinder.INSTANCE;
        TextView chooseDateView = (TextView)this.findCachedViewById(R.id.add_commemoration_day_choose_date);
        Intrinsics.checkNotNullExpressionValue(chooseDateView, "add_commemoration_day_choose_date");
        // A click on the date label opens the picker through showDatePicker.
        clickBinder.bind(chooseDateView, (DateClickBinder.ClickCallback)(new DateClickBinder.ClickCallback() {
            @Override
            public void onClick() {
                AddCommemorationDayFragment.showDatePicker(AddCommemorationDayFragment.this);
            }
        }));
        ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check1)).setOnCheckedChangeListener(AddCommemorationDayFragment::onCheck1Changed);
        ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check2)).setOnCheckedChangeListener(AddCommemorationDayFragment::onCheck2Changed);
        ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check3)).setOnCheckedChangeListener(AddCommemorationDayFragment::onCheck3Changed);
        ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check4)).setOnCheckedChangeListener(AddCommemorationDayFragment::onCheck4Changed);
        // Runs last, after every listener is attached. In edit mode the loaded name therefore
        // passes through the space filter and updates the counter.
        this.populateForm();
    }

    @Override
    public void initData() {
    }

    /**
     * Needs the fragment to be attached to an activity. A new dialog is built on each call, seeded
     * with the current date and calendar kind.
     */
    private final void openDatePicker() {
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        boolean lunar = this.lunar;
        int year = this.year;
        int month = this.month;
        int dayOfMonth = this.dayOfMonth;
        CommemorationDayDialog dialog = new CommemorationDayDialog(activity, lunar, year, month, dayOfMonth);
        this.datePickerDialog = dialog;
        if (dialog != null) {
            // The chosen date returns through onDatePicked into updateDateDisplay.
            dialog.setDateSetListener((CommemorationDayDialog.DateSetListener)(new CommemorationDayDialog.DateSetListener() {
                @Override
                public void onDateSet(boolean lunar, int year, int month, int day) {
                    AddCommemorationDayFragment.onDatePicked(AddCommemorationDayFragment.this, lunar, year, month, day);
                }
            }));
        }

        Dialog shownDialog = (Dialog)this.datePickerDialog;
        if (shownDialog != null) {
            shownDialog.show();
        }

    }

    /**
     * Stores the selection and then fills three groups of labels. The first shows the date in the
     * chosen calendar, with the other calendar's form beneath it. The second shows the countdown
     * to the next anniversary, and the third shows how many days have passed.
     */
    @SuppressLint("SetTextI18n")
    private final void updateDateDisplay(boolean lunar, int year, int month, int day) {
        this.lunar = lunar;
        this.year = year;
        this.month = month;
        this.dayOfMonth = day;
        // Both branches take the lunar month text from index 0 of this array and the lunar day
        // text from index 1.
        String[] lunarTexts = LunarCalendar.getLunarDate(this.year, this.month, this.dayOfMonth);
        TextView calendarView;
        String calendarText;
        if (lunar) {
            ((TextView)this.findCachedViewById(R.id.add_commemoration_day_choose_date)).setText((CharSequence)(this.year + "年" + lunarTexts[0] + lunarTexts[1]));
            calendarView = (TextView)this.findCachedViewById(R.id.add_commemoration_day_lunar_calendar);
            // In lunar mode the secondary label shows the stored numbers under the solar prefix.
            // In solar mode it shows the lunar month and day texts.
            calendarText = TextJoin.appendIntChar(StringBuilderUtils.of("公历：").append(this.year).append('年').append(this.month).append('月'), this.dayOfMonth, '日');
        } else {
            ((TextView)this.findCachedViewById(R.id.add_commemoration_day_choose_date)).setText((CharSequence)(this.year + "年" + this.month + "月" + this.dayOfMonth + "日"));
            calendarView = (TextView)this.findCachedViewById(R.id.add_commemoration_day_lunar_calendar);
            calendarText = StringBuilderUtils.of("农历：").append(this.year).append('年').append((Object)lunarTexts[0]).append((Object)lunarTexts[1]).toString();
        }
        calendarView.setText((CharSequence)calendarText);

        int[] today = this.currentDate;
        Intrinsics.checkNotNull(today);
        // If the selection matches today exactly, the same-day message replaces the countdown.
        if (today[0] == this.year && today[1] == this.month && today[2] == this.dayOfMonth) {
            ((TextView)this.findCachedViewById(R.id.add_commemoration_day_remaining)).setText((CharSequence)"今天纪念日");
        } else {
            // The anniversary number is the count of whole 365-day spans plus one. For example,
            // 400 days gives 400 / 365 + 1 = 2.
            int anniversary = DateUtils.daysBetween(new Date(this.year - 1900, this.month - 1, this.dayOfMonth), new Date(today[0] - 1900, today[1] - 1, today[2])) / 365 + 1;
            // Days into the current span. With 400 days this is 35, so the label shows 365 - 35 =
            // 330 days until the 2nd anniversary.
            int daysIntoYear = DateUtils.daysBetween(new Date(this.year - 1900, this.month - 1, this.dayOfMonth), new Date(today[0] - 1900, today[1] - 1, today[2])) % 365;
            ((TextView)this.findCachedViewById(R.id.add_commemoration_day_remaining)).setText((CharSequence)TextJoin.builderOfParts("距离", anniversary, "周年还有").append(365 - daysIntoYear).append('天').toString());
        }

        // Same arguments as the two calls above. A result of zero shows the same-day text; any
        // other result shows the count.
        int passedDays = DateUtils.daysBetween(new Date(this.year - 1900, this.month - 1, this.dayOfMonth), new Date(today[0] - 1900, today[1] - 1, today[2]));
        if (passedDays == 0) {
            ((TextView)this.findCachedViewById(R.id.add_commemoration_day_already)).setText((CharSequence)"纪念日当天");
        } else {
            ((TextView)this.findCachedViewById(R.id.add_commemoration_day_already)).setText((CharSequence)("已经有" + passedDays + "天"));
        }

    }

    /**
     * An empty name raises a toast and keeps the screen open. Otherwise every form value is
     * written into the record before it is stored, so the store and the reminder both see the
     * final state.
     */
    private final void save() {
        String nickname = StringsKt.trim(((EditText)this.findCachedViewById(R.id.add_commemoration_day_input_nickname)).getText().toString()).toString();
        CharSequence nicknameText = (CharSequence)nickname;
        if (TextUtils.isEmpty(nicknameText)) {
            ToastUtils.showShort("请输入纪念日名称");
        } else {
            CommemorationDay day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            // The offsets list is rebuilt on each save, so it holds the checked values in
            // ascending order from 0, 1, 3, 7. scheduleReminder relies on this order when it walks
            // the list from the end.
            day.getDays().clear();
            // Box 1 maps to offset 0, box 2 to 1, box 3 to 3 and box 4 to 7.
            if (((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check1)).isChecked()) {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().add(Integer.valueOf(0));
            } else {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().remove(Integer.valueOf(0));
            }

            if (((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check2)).isChecked()) {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().add(Integer.valueOf(1));
            } else {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().remove(Integer.valueOf(1));
            }

            if (((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check3)).isChecked()) {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().add(Integer.valueOf(3));
            } else {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().remove(Integer.valueOf(3));
            }

            if (((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check4)).isChecked()) {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().add(Integer.valueOf(7));
            } else {
                day = this.commemorationDay;
                if (day == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                    day = null;
                }

                day.getDays().remove(Integer.valueOf(7));
            }

            // Recording the highest id here lets populateForm derive the next new id as that value
            // plus one.
            AlarmScheduler.INSTANCE.setCommemorationDayId(Math.max(this.commemorationId, AlarmScheduler.INSTANCE.getCommemorationDayId()));
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            day.setId(this.commemorationId);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            day.setNickName(nickname);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            day.setMYear(this.year);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            day.setMMonth(this.month);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            day.setMDay(this.dayOfMonth);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            day.setLunar(this.lunar);
            CommemorationDayStore store = CommemorationDayStore.instance;
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            // The record is stored before scheduling, so it is saved even when no reminder is set.
            store.addOrReplace(day);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            this.scheduleReminder(day);
            // Closes the whole host activity, not only this fragment.
            this.requireActivity().finish();
        }
    }

    /**
     * Schedules at most one alarm, and only when the captured time is inside the window and
     * DateUtils.getDaysUntil reports fewer than 9 days.
     */
    private final void scheduleReminder(CommemorationDay commemorationDay) {
        try {
            if (DateUtils.isBetween(this.timeFormat.parse(this.currentTimeText), this.timeFormat.parse(this.startTime), this.timeFormat.parse(this.endTime))) {
                // The date is passed as year, month and day joined by hyphens, without zero
                // padding.
                int daysLeft = DateUtils.getDaysUntil(commemorationDay.getMYear() + "-" + commemorationDay.getMMonth() + "-" + commemorationDay.getMDay());
                if (daysLeft < 9) {
                    // Walk the reminder offsets from the last one and schedule the first that is still ahead
                    int index = commemorationDay.getDays().size() - 1;
                    if (index >= 0) {
                        while(true) {
                            int nextIndex = index - 1;
                            // Minutes until this reminder: days left minus the offset, times 1440
                            // minutes per day, minus AlarmScheduler's getCurrentMinuteOfDay. For
                            // example, with 5 days left, offsets 0, 1, 3, 7 and a value of 1437,
                            // offset 7 gives (5 - 7) * 1440 - 1437, which is negative. Offset 3
                            // then gives 2 * 1440 - 1437 = 1443, which is scheduled.
                            int minutesLeft = (daysLeft - ((Number)commemorationDay.getDays().get(index)).intValue()) * AlarmScheduler.MINUTES_PER_DAY
                                    - AlarmScheduler.INSTANCE.getCurrentMinuteOfDay();
                            if (minutesLeft > 0) {
                                AlarmScheduler.INSTANCE.scheduleCommemorationDay(commemorationDay,
                                        ((Number)commemorationDay.getDays().get(index)).intValue(),
                                        minutesLeft * 60 - this.calendar.get(Calendar.SECOND));
                                return;
                            }

                            // No remaining offset lies ahead, so no alarm is scheduled.
                            if (nextIndex < 0) {
                                return;
                            }

                            index = nextIndex;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked parse errors from timeFormat.parse pass through sneakyThrow unchanged. The
            // throw keyword only satisfies the compiler, because the call never returns.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Returns null when there is no content view or no view with that id. Only views that are
     * found get cached, so a miss is looked up again on the next call.
     */
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void destroyView() {
        // The cache is cleared after the parent teardown, so views from the old layout are not
        // returned once a new one is inflated.
        super.destroyView();
        this.clearFindViewByIdCache();
    }

    /**
     * Public, so it can refill the form, but it needs commemorationDay to be set and the content
     * view to exist.
     */
    public final void populateForm() {
        CommemorationDay day = this.commemorationDay;
        if (day == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
            day = null;
        }

        // Id 0 marks a new record. It gets id 1 when the store is empty; otherwise it gets the
        // last recorded id plus one, so 4 gives 5. The form then starts at today in solar mode.
        if (day.getId() == 0) {
            int newId;
            if (CommemorationDayStore.loadList().size() == 0) {
                newId = 1;
            } else {
                newId = AlarmScheduler.INSTANCE.getCommemorationDayId() + 1;
            }

            this.commemorationId = newId;
            int[] today = this.currentDate;
            Intrinsics.checkNotNull(today);
            int todayYear = today[0];
            today = this.currentDate;
            Intrinsics.checkNotNull(today);
            int todayMonth = today[1];
            today = this.currentDate;
            Intrinsics.checkNotNull(today);
            int todayDay = today[2];
            this.updateDateDisplay(false, todayYear, todayMonth, todayDay);
        } else {
            // Edit mode keeps the record's id and loads its name, calendar kind and date into the
            // form.
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            this.commemorationId = day.getId();
            EditText nicknameInput = (EditText)this.findCachedViewById(R.id.add_commemoration_day_input_nickname);
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            nicknameInput.setText((CharSequence)day.getNickName());
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            boolean isLunar = day.isLunar();
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            int savedYear = day.getMYear();
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            int savedMonth = day.getMMonth();
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            this.updateDateDisplay(isLunar, savedYear, savedMonth, day.getMDay());
            day = this.commemorationDay;
            if (day == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commemorationDay");
                day = null;
            }

            // Each stored offset ticks its box, and values other than 0, 1, 3 and 7 are ignored.
            // Boxes are only ever checked here, never cleared.
            for (Number number : day.getDays()) {
                int reminderDays = number.intValue();
                if (reminderDays == 0) {
                    ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check1)).setChecked(true);
                }

                if (reminderDays == 1) {
                    ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check2)).setChecked(true);
                }

                if (reminderDays == 3) {
                    ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check3)).setChecked(true);
                }

                if (reminderDays == 7) {
                    ((CheckBox)this.findCachedViewById(R.id.add_commemoration_day_check4)).setChecked(true);
                }
            }
        }
    }

    /**
     * Static bridges let the anonymous listeners above reach the private methods.
     */
    public static final void onDatePicked(AddCommemorationDayFragment fragment, boolean lunar, int year, int month, int day) {
        fragment.updateDateDisplay(lunar, year, month, day);
    }

    public static final void showDatePicker(AddCommemorationDayFragment fragment) {
        fragment.openDatePicker();
    }

    /**
     * save reads the checkbox state directly, so these listeners take no action.
     */
    public static final void onCheck1Changed(CompoundButton button, boolean isChecked) {
    }

    public static final void onCheck2Changed(CompoundButton button, boolean isChecked) {
    }

    public static final void onCheck3Changed(CompoundButton button, boolean isChecked) {
    }

    public static final void onCheck4Changed(CompoundButton button, boolean isChecked) {
    }

    /**
     * Public entry point into save for the host.
     */
    public final void confirmSave() {
        this.save();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
