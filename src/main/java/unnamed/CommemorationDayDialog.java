/*
 * Bottom-anchored dialog that picks a date in Gregorian or lunar mode and reports it to a
 * DateSetListener. The constructor stores the initial mode, year, 1-based month and day, plus the
 * current date. onCreate sets up the window and then calls initViews, which finds the views, seeds
 * the picker and switch from those fields, and attaches listeners. Toggling the switch changes the
 * picker's mode. Picker changes are copied back into year, month and day so the today label
 * follows them. The confirm button rejects future dates before calling the listener, and the
 * dialog is dismissed afterwards.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.commemoration.view.GregorianLunarCalendarDialog;

import java.util.Calendar;

public final class CommemorationDayDialog extends Dialog {
    @Nullable
    public final Activity activity;
    /**
     * Initial mode, read in initViews. The mode reported on confirm comes from the switch, not
     * from this field.
     */
    public boolean lunar;
    public int year;
    /**
     * The month is 1-based here, unlike Calendar's 0-based MONTH field.
     */
    public int month;
    public int day;
    /**
     * Set once at construction, so the today label compares against the date when the dialog was
     * created.
     */
    public final Calendar today;
    @Nullable
    public TextView todayText;
    @Nullable
    public CheckBox lunarSwitch;
    @Nullable
    public GregorianLunarCalendarDialog datePicker;
    @Nullable
    public DateSetListener listener;

    public static final void onLunarSwitchChanged(CommemorationDayDialog dialog, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GregorianLunarCalendarDialog picker = dialog.datePicker;
        Intrinsics.checkNotNull(picker);
        if (isChecked) {
            picker.toLunarMode();
        } else {
            picker.toGregorianMode();
        }

    }

    /**
     * Copies the picked date into the fields. Calendar field 2 is 0-based, so March (field value
     * 2) is stored as month 3.
     */
    public static final void onDateChanged(CommemorationDayDialog dialog, GregorianLunarCalendarDialog.CalendarData calendarData) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Calendar calendar = calendarData.getCalendar();
        dialog.year = calendar.get(1);
        dialog.month = calendar.get(2) + 1;
        dialog.day = calendar.get(5);
        dialog.updateTodayVisibility();
    }

    public final void setDateSetListener(@Nullable DateSetListener setListener) {
        this.listener = setListener;
    }

    /**
     * Must run after setContentView, because every findViewById here reads the inflated layout.
     * onCreate calls it last.
     */
    private final void initViews() {
        CheckBox checkBox = (CheckBox) this.findViewById(R.id.commemoration_day_lunar_calendar_switch);
        this.lunarSwitch = checkBox;
        this.datePicker = (GregorianLunarCalendarDialog) this.findViewById(R.id.commemoration_day_year_month_day);
        this.todayText = (TextView) this.findViewById(R.id.commemoration_day_today);
        ButtonClickListener buttonListener = new ButtonClickListener();
        View cancelButton = this.findViewById(R.id.commemoration_day_set_cancel);
        cancelButton.setOnClickListener(buttonListener);
        View sureButton = this.findViewById(R.id.commemoration_day_set_sure);
        sureButton.setOnClickListener(buttonListener);
        Calendar calendar = Calendar.getInstance();
        // Converts back to Calendar's 0-based month, so stored month 3 becomes field value 2.
        calendar.set(this.year, this.month - 1, this.day);
        if (this.lunar) {
            GregorianLunarCalendarDialog lunarPicker = this.datePicker;
            Intrinsics.checkNotNull(lunarPicker);
            lunarPicker.initLunar(new CalendarSelection(calendar), false);
        } else {
            GregorianLunarCalendarDialog gregorianPicker = this.datePicker;
            Intrinsics.checkNotNull(gregorianPicker);
            gregorianPicker.initGregorian(calendar);
        }

        CheckBox switchForState = this.lunarSwitch;
        Intrinsics.checkNotNull(switchForState);
        // The switch is set before its listener is attached, so restoring the initial mode does
        // not call onLunarSwitchChanged.
        switchForState.setChecked(this.lunar);
        this.updateTodayVisibility();
        CheckBox switchForListener = this.lunarSwitch;
        Intrinsics.checkNotNull(switchForListener);
        switchForListener.setOnCheckedChangeListener((buttonView, isChecked) -> onLunarSwitchChanged(this, buttonView, isChecked));
        GregorianLunarCalendarDialog pickerForListener = this.datePicker;
        Intrinsics.checkNotNull(pickerForListener);
        pickerForListener.setOnDateChangedListener(calendarData -> onDateChanged(this, calendarData));
    }

    /**
     * Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, which hides the label but keeps its
     * space. Before initViews the label is null and nothing happens.
     */
    private final void updateTodayVisibility() {
        int visibility;
        TextView textView;
        if (this.year == this.today.get(1) && this.month == this.today.get(2) + 1 && this.day == this.today.get(5)) {
            textView = this.todayText;
            if (textView == null) {
                return;
            }

            visibility = 0;
        } else {
            textView = this.todayText;
            if (textView == null) {
                return;
            }

            visibility = 4;
        }

        textView.setVisibility(visibility);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_commemoration_day);
        this.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close the dialog, which leaves the buttons to
        // dismiss it.
        this.setCancelable(false);
        Window window = this.getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity 80 is Gravity.BOTTOM, width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        attributes.gravity = 80;
        attributes.width = -1;
        attributes.height = -2;
        this.initViews();
    }

    public CommemorationDayDialog(@Nullable Activity context, boolean isLunarCalendar, int defaultYear, int defaultMonth, int defaultDay) {
        super(context, R.style.BaseNewDialog);
        Intrinsics.checkNotNull(context);
        this.activity = context;
        this.lunar = isLunarCalendar;
        this.year = defaultYear;
        this.month = defaultMonth;
        this.day = defaultDay;
        this.today = Calendar.getInstance();
    }

    public CommemorationDayDialog(Activity context, boolean isLunarCalendar, int defaultYear, int defaultMonth, int defaultDay, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask forces Gregorian mode: mask 2 passes false, while mask 0 passes
        // isLunarCalendar through. marker is not read.
        this(context, (mask & 2) != 0 ? false : isLunarCalendar, defaultYear, defaultMonth, defaultDay);
    }

    @Nullable
    public final Activity getActivity() {
        return this.activity;
    }

    @Nullable
    public final DateSetListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable DateSetListener setListener) {
        this.listener = setListener;
    }

   /**
    * Cancel only dismisses. Confirm reads the picker's calendar and, when a listener is set,
    * builds a year-month-day string without zero padding. For example, the third day of the ninth
    * month ends in "-9-3". That string is then checked with DateUtils.isNotFutureDate.
    */
   public final class ButtonClickListener implements View.OnClickListener {
      @Override
      public void onClick(@NotNull View v) {
         Intrinsics.checkNotNullParameter(v, "v");
         switch(v.getId()) {
         case R.id.commemoration_day_set_cancel:
        	 dismiss();
        	 break;
         case R.id.commemoration_day_set_sure:
            GregorianLunarCalendarDialog picker = datePicker;
            Intrinsics.checkNotNull(picker);
            GregorianLunarCalendarDialog.CalendarData calendarData = picker.getCalendarData();
            Intrinsics.checkNotNullExpressionValue(calendarData, "commemorationDayYearMonthDay!!.calendarData");
            Calendar calendar = calendarData.getCalendar();
            Intrinsics.checkNotNullExpressionValue(calendar, "calendarData.calendar");
            if (getListener() != null) {
               boolean notFuture = DateUtils.isNotFutureDate((new StringBuilder()).append(calendar.get(1)).append('-').append(calendar.get(2) + 1).append('-').append(calendar.get(5)).toString());
               if (notFuture) {
                  DateSetListener listener = getListener();
                  Intrinsics.checkNotNull(listener);
                  CheckBox lunarBox = lunarSwitch;
                  Intrinsics.checkNotNull(lunarBox);
                  // Reports the switch's current checked state as the lunar flag, together with a
                  // 1-based month.
                  listener.onDateSet(lunarBox.isChecked(), calendar.get(1), calendar.get(2) + 1, calendar.get(5));
               } else {
                  // A future date shows a toast and skips the listener.
                  ToastUtils.showShort("不能输入未来的日期");
               }
            }
            
            // Runs whether or not a listener exists and whether or not the date passed the check.
            dismiss();
         }

      }
   }
	/**
	 * Receives the confirmed mode and date. The month is 1-based.
	 */
	public interface DateSetListener {
	    void onDateSet(boolean isLunar, int year, int month, int day);
	}
   
}
