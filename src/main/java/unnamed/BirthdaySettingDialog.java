/*
 * Bottom-anchored dialog for picking a birthday on a Gregorian or lunar date picker, with switches
 * for lunar mode and for hiding the year. The constructor stores the starting date (month 1-based)
 * and flags. onCreate sets up the window, then initViews binds the views, seeds the picker and
 * checkboxes, and only afterwards attaches listeners. Picker changes update year, month and day
 * and toggle a "today" label against the calendar captured at construction. The OK button reads
 * the picker and checkboxes directly, blocks a future date unless the year is ignored, reports
 * through BirthdayCallback when one is set, then falls through to dismiss.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.commemoration.view.GregorianLunarCalendarDialog;

import java.util.Calendar;

/**
 * 生日日期设置对话框
 */
public final class BirthdaySettingDialog extends Dialog {
    @Nullable
    public final Activity activity;
    @Nullable
    public CheckBox lunarCheckBox;
    @Nullable
    public CheckBox ignoreYearCheckBox;
    @Nullable
    public com.nortara.logistics.cuochi.commemoration.view.GregorianLunarCalendarDialog yearMonthDayPicker;
    /**
     * Starting values read only by initViews; later toggles change the checkboxes and the picker,
     * not these two fields.
     */
    public boolean isLunar;
    public boolean ignoreYear;
    @Nullable
    public BirthdayCallback callback;
    /**
     * Month is 1-based here (1 is January), unlike Calendar.MONTH; onDateChanged keeps these in
     * step with the picker.
     */
    public int year, month, day;
    /**
     * Captured once at construction and used by updateTodayVisibility as the reference for
     * "today".
     */
    public final Calendar calendar;
    @Nullable
    public TextView todayText;

    public BirthdaySettingDialog(@Nullable Activity activity, boolean isLunar, boolean ignoreYear, int year, int month, int day) {
        super(activity, R.style.BaseNewDialog);
        this.activity = activity;
        this.isLunar = isLunar;
        this.ignoreYear = ignoreYear;
        this.year = year;
        this.month = month;
        this.day = day;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Bit 2 of mask forces isLunar to false and bit 4 forces ignoreYear to false; other bits and
     * the marker argument change nothing.
     */
    public BirthdaySettingDialog(Activity activity, boolean isLunar, boolean ignoreYear, int year, int month, int day, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(activity, (mask & 2) != 0 ? false : isLunar, (mask & 4) != 0 ? false : ignoreYear, year, month, day);
    }

    /**
     * Body of the lunar switch listener: moves the picker between lunar and Gregorian display;
     * initViews binds the picker before registering this, so the null check holds.
     */
    public static final void onLunarCheckedChanged(BirthdaySettingDialog this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GregorianLunarCalendarDialog gregorianLunarCalendarDialog = this$0.yearMonthDayPicker;
        Intrinsics.checkNotNull(gregorianLunarCalendarDialog);
        if (isChecked) {
            gregorianLunarCalendarDialog.toLunarMode();
        } else {
            gregorianLunarCalendarDialog.toGregorianMode();
        }
    }



    /**
     * Shows the label only when the stored date equals the construction-time date, e.g. a stored
     * month 5 matches when Calendar.MONTH returns 4. INVISIBLE keeps the label's space so the
     * layout does not shift, and nothing happens before the view is bound.
     */
    private final void updateTodayVisibility() {
        if (year == calendar.get(Calendar.YEAR)
                && month == calendar.get(Calendar.MONTH) + 1
                && day == calendar.get(Calendar.DATE)) {
            TextView today_text = this.todayText;
            if (today_text == null) return;
            today_text.setVisibility(View.VISIBLE);
        } else {
            TextView today_text = this.todayText;
            if (today_text == null) return;
            today_text.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes View.INVISIBLE when checked and View.VISIBLE otherwise, the same values initViews
     * uses for the initial state.
     */
    public static final void onIgnoreYearCheckedChanged(BirthdaySettingDialog this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        GregorianLunarCalendarDialog gregorianLunarCalendarDialog = this$0.yearMonthDayPicker;
        Intrinsics.checkNotNull(gregorianLunarCalendarDialog);
        gregorianLunarCalendarDialog.setNumberPickerYearVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; both buttons
     * get their own ButtonClickListener, which branches on view id.
     */
    private final void initViews() {
        lunarCheckBox = (CheckBox) findViewById(R.id.birthday_setting_lunar_calendar_switch);
        ignoreYearCheckBox = (CheckBox) findViewById(R.id.birthday_setting_ignore_year_switch);
        yearMonthDayPicker = (GregorianLunarCalendarDialog) findViewById(R.id.birthday_setting_year_month_day);
        todayText = (TextView) this.findViewById(R.id.birthday_setting_today);
        this.findViewById(R.id.birthday_setting_set_cancel).setOnClickListener(new BirthdaySettingDialog.ButtonClickListener());
        this.findViewById(R.id.birthday_setting_set_sure).setOnClickListener(new BirthdaySettingDialog.ButtonClickListener());

        // 初始化日历日期为当前值
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so a stored month 3 becomes 2 here; the time of day keeps
        // the current value.
        calendar.set(year, month - 1, day);
        // Lunar mode wraps the date in CalendarSelection and calls initLunar with false; otherwise
        // the Calendar goes straight to initGregorian.
        if (isLunar) {
            CalendarSelection data = new CalendarSelection(calendar);
            GregorianLunarCalendarDialog dialog = this.yearMonthDayPicker;
            Intrinsics.checkNotNull(dialog);
            dialog.initLunar(data, false);
        } else {
            GregorianLunarCalendarDialog dialog = this.yearMonthDayPicker;
            Intrinsics.checkNotNull(dialog);
            dialog.initGregorian(calendar);
        }
        // Checkbox states are set before any listener is attached, so these setChecked calls do
        // not trigger picker mode switches.
        CheckBox lunarSwitch = this.lunarCheckBox;
        Intrinsics.checkNotNull(lunarSwitch);
        lunarSwitch.setChecked(this.isLunar);
        CheckBox ignoreSwitch = this.ignoreYearCheckBox;
        Intrinsics.checkNotNull(ignoreSwitch);
        ignoreSwitch.setChecked(this.ignoreYear);
        // Hide or show the year column up front so it matches the ignore-year checkbox.
        if (ignoreYear) {
            GregorianLunarCalendarDialog dateDialog = this.yearMonthDayPicker;
            Intrinsics.checkNotNull(dateDialog);
            dateDialog.setNumberPickerYearVisibility(View.INVISIBLE);
        } else {
            GregorianLunarCalendarDialog dateDialog = this.yearMonthDayPicker;
            Intrinsics.checkNotNull(dateDialog);
            dateDialog.setNumberPickerYearVisibility(View.VISIBLE);
        }
        this.updateTodayVisibility();

        CheckBox lunar_switch = this.lunarCheckBox;
        Intrinsics.checkNotNull(lunar_switch);
        lunar_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onLunarCheckedChanged(BirthdaySettingDialog.this,buttonView, isChecked);
        });
        CheckBox ignore_year_switch = this.ignoreYearCheckBox;
        Intrinsics.checkNotNull(ignore_year_switch);
        ignore_year_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onIgnoreYearCheckedChanged(BirthdaySettingDialog.this,buttonView, isChecked);
        });
        GregorianLunarCalendarDialog yearMonthDayPicker = this.yearMonthDayPicker;
        Intrinsics.checkNotNull(yearMonthDayPicker);
        // Each picker change goes to onDateChanged, which refreshes the fields and the today
        // label.
        yearMonthDayPicker.setOnDateChangedListener(data -> {
            onDateChanged(BirthdaySettingDialog.this,data);
        });
    }

    /**
     * Copies the picker's Calendar into the fields, turning the 0-based month into a 1-based one.
     */
    public static final void onDateChanged(BirthdaySettingDialog this$0, GregorianLunarCalendarDialog.CalendarData data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Calendar calendar = data.getCalendar();
        this$0.year = calendar.get(Calendar.YEAR);
        this$0.month = calendar.get(Calendar.MONTH) + 1;
        this$0.day = calendar.get(Calendar.DATE);
        this$0.updateTodayVisibility();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_birthday_setting);
        // Neither outside touches nor the back key close the dialog, so only the two buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置窗口属性
        Window window = this.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        // Anchors the window to the bottom of the screen at full width, with height fitting the
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Runs after setContentView so the layout views exist for lookup.
        initViews();
    }

    /**
     * Writes the same field as setSaveCallback; whichever setter runs last wins.
     */
    public final void setCallback(@Nullable BirthdayCallback callback) {
        this.callback = callback;
    }


    /**
     * Shared by both buttons; any view id other than the two handled falls to the empty default.
     */
    public final class ButtonClickListener implements View.OnClickListener {
        public ButtonClickListener() {
            Intrinsics.checkNotNullParameter(BirthdaySettingDialog.this, "this$0");
        }


        @Override
        public void onClick(@NotNull View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            switch (view.getId()) {
                // Only the toast breaks out; otherwise control falls into the cancel case and the
                // dialog dismisses whether the save ran or no callback was set.
                case R.id.birthday_setting_set_sure:
                    GregorianLunarCalendarDialog picker = yearMonthDayPicker;
                    Intrinsics.checkNotNull(picker);
                    GregorianLunarCalendarDialog.CalendarData calendarData = picker.getCalendarData();
                    Intrinsics.checkNotNullExpressionValue(calendarData, "birthdaySettingYearMonthDay!!.calendarData");
                    Calendar date = calendarData.getCalendar();
                    Intrinsics.checkNotNullExpressionValue(date, "calendarData.calendar");

                    // 保存设置并回调
                    if (BirthdaySettingDialog.this.getCallback() != null) {
                        CheckBox checkBox = ignoreYearCheckBox;
                        Intrinsics.checkNotNull(checkBox);
                        // A checked ignore-year box skips the future-date check; otherwise
                        // DateUtils receives an unpadded year-month-day string, e.g. Calendar
                        // month 2 and day 5 give a string ending in "-3-5".
                        if (checkBox.isChecked() || DateUtils.isNotFutureDate(date.get(Calendar.YEAR) + "-" + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DATE))) {
                            // 回调参数包括农历/年份开关、选择的日期、年份开关状态
                            BirthdayCallback callback = BirthdaySettingDialog.this.getCallback();
                            Intrinsics.checkNotNull(callback);
                            // Reports the switches' live states rather than the isLunar and
                            // ignoreYear fields, with the month converted to 1-based.
                            boolean lunar = lunarCheckBox.isChecked();
                            CheckBox ignoreBox = ignoreYearCheckBox;
                            Intrinsics.checkNotNull(ignoreBox);
                            boolean ignoreYear = ignoreBox.isChecked();
                            int year = date.get(Calendar.YEAR);
                            int month = date.get(Calendar.MONTH) + 1;
                            int day = date.get(Calendar.DATE);
                            callback.onSave(lunar, ignoreYear, year, month, day);
                        } else {
                            ToastUtils.showShort("不能输入未来的日期");
                            break;
                        }
                    }
                case R.id.birthday_setting_set_cancel:
                    BirthdaySettingDialog.this.dismiss();
                default:
            }
        }
    }
    /**
     * Receives the confirmed choice: lunar flag, ignore-year flag, and the picker's year, 1-based
     * month and day.
     */
    public interface BirthdayCallback {
        void onSave(boolean lunar, boolean ignoreYear, int year, int month, int day);
    }

    public final @Nullable Activity getActivity() {
        return this.activity;
    }


    public final @Nullable BirthdayCallback getCallback() {
        return this.callback;
    }

    /**
     * Same effect as setCallback.
     */
    public final void setSaveCallback(@Nullable BirthdayCallback saveCallback) {
        this.callback = saveCallback;
    }
}
