/*
 * Shows a bottom-anchored, non-cancelable dialog for picking one date and time, either as a start
 * time (type 1) or an end time (any other type). The constructor stores the start and end values,
 * and onCreate inflates the layout and calls bindViews. bindViews presets the pickers, refreshes
 * the date label and the day limit, then hooks the year, month and day pickers to the static
 * change handlers. On confirm, ButtonClickListener reads all five pickers, compares the choice
 * with the stored opposite bound through DateUtils and passes the result to the
 * DateSelectListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Calendar;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

public final class DateTimeDialog extends Dialog {
   /**
    * Mode switch: 1 presets from the start fields and compares against the end fields, while any
    * other value presets from the end fields, compares against the start fields and shows the
    * checkbox.
    */
   public final int type;
   /**
    * Start date and time; month is 1-based, as the pickers use it. A zero in any field means
    * unset, so bindViews substitutes the current calendar value for that field.
    */
   public final int year;
   public final int month;
   public final int day;
   public final int hour;
   public final int minute;
   /**
    * End date and time, with the same 1-based month and zero-means-unset rule as the start fields.
    */
   public final int endYear;
   public final int endMonth;
   public final int endDay;
   public final int endHour;
   public final int endMinute;
   /**
    * View references stay null until bindViews runs from onCreate; the Intrinsics.checkNotNull
    * calls on the pickers throw if the layout lacks one of them.
    */
   @Nullable
   public TextView titleText;
   @Nullable
   public CheckBox enableSwitch;
   @Nullable
   public NumberPicker yearPicker;
   @Nullable
   public NumberPicker monthPicker;
   @Nullable
   public NumberPicker dayPicker;
   @Nullable
   public TextView todayText;
   @Nullable
   public NumberPicker hourPicker;
   @Nullable
   public NumberPicker minutePicker;
   /**
    * Captured once at construction, so defaults for unset fields reflect construction time, not
    * the time the dialog is shown.
    */
   public final Calendar calendar;
   /**
    * When this is null, the confirm button skips the comparison and only dismisses.
    */
   @Nullable
   public DateTimeDialog.DateSelectListener listener;

   /**
    * Objects.requireNonNull throws NullPointerException for a null context before any field is
    * set.
    */
   public DateTimeDialog(@Nullable Context context, int type, int year, int month, int day, int hour, int minute, int endYear, int endMonth, int endDay, int endHour, int endMinute) {
      super(Objects.requireNonNull(context), R.style.BaseNewDialog);
      this.type = type;
      this.year = year;
      this.month = month;
      this.day = day;
      this.hour = hour;
      this.minute = minute;
      this.endYear = endYear;
      this.endMonth = endMonth;
      this.endDay = endDay;
      this.endHour = endHour;
      this.endMinute = endMinute;
      this.calendar = Calendar.getInstance();
   }

   public DateTimeDialog(Context context, int type, int year, int month, int day, int hour, int minute, int endYear, int endMonth, int endDay, int endHour, int endMinute, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of mask means the caller omitted type, so it falls back to 1 (start mode).
      this(context, (mask & 2) != 0 ? 1 : type, year, month, day, hour, minute, endYear, endMonth, endDay, endHour, endMinute);
   }

   /**
    * Month changes can change the month length, so the label is refreshed and updateDayRange
    * recomputes the day picker's maximum.
    */
   public static final void onMonthChanged(DateTimeDialog dialog, NumberPicker picker, int oldVal, int newVal) {
      NumberPicker yearPicker = dialog.yearPicker;
      Intrinsics.checkNotNull(yearPicker);
      int yearValue = yearPicker.getValue();
      NumberPicker monthPicker = dialog.monthPicker;
      Intrinsics.checkNotNull(monthPicker);
      int monthValue = monthPicker.getValue();
      NumberPicker dayPicker = dialog.dayPicker;
      Intrinsics.checkNotNull(dayPicker);
      dialog.updateDisplay(yearValue, monthValue, dayPicker.getValue());
      dialog.updateDayRange();
   }

   /**
    * Writes the formatted date into the label only when it exists; a missing label is silently
    * skipped.
    */
   private final void updateDisplay(int year, int month, int day) {
      TextView today = this.todayText;
      if (today != null) {
         today.setText(DateUtils.formatDate(year, month, day));
      }

   }

   /**
    * Must run after setContentView, since every findViewById here looks up the inflated layout.
    * The same listener type serves both buttons and tells them apart by view id.
    */
   private final void bindViews() {
      this.titleText = (TextView) this.findViewById(R.id.begin_end_date_set_title);
      this.enableSwitch = (CheckBox) this.findViewById(R.id.begin_end_date_set_switch);
      this.yearPicker = (NumberPicker) this.findViewById(R.id.begin_end_date_set_year);
      this.monthPicker = (NumberPicker) this.findViewById(R.id.begin_end_date_set_month);
      this.dayPicker = (NumberPicker) this.findViewById(R.id.begin_end_date_set_day);
      this.todayText = (TextView) this.findViewById(R.id.begin_end_date_set_today);
      this.hourPicker = (NumberPicker) this.findViewById(R.id.begin_end_date_set_hours);
      this.minutePicker = (NumberPicker) this.findViewById(R.id.begin_end_date_set_minutes);
      View cancelButton = this.findViewById(R.id.begin_end_date_set_cancel);
      DateTimeDialog.ButtonClickListener cancelListener = new DateTimeDialog.ButtonClickListener();
      cancelButton.setOnClickListener(cancelListener);
      View sureButton = this.findViewById(R.id.begin_end_date_set_sure);
      DateTimeDialog.ButtonClickListener sureListener = new DateTimeDialog.ButtonClickListener();
      sureButton.setOnClickListener(sureListener);
      // Only the title, the checkbox visibility and which stored fields are used differ between
      // the two branches.
      if (this.type == 1) {
         TextView title = this.titleText;
         if (title != null) {
            title.setText("设置开始时间");
         }

         CheckBox switchBox = this.enableSwitch;
         if (switchBox != null) {
            // Start mode hides the checkbox and takes no layout space for it.
            switchBox.setVisibility(View.GONE);
         }

         NumberPicker yearPicker = this.yearPicker;
         if (yearPicker != null) {
            int value;
            // Calendar field 1 is YEAR; a stored year of 0 is treated as unset.
            if (this.year == 0) {
               value = this.calendar.get(1);
            } else {
               value = this.year;
            }

            yearPicker.setValue(value);
         }

         NumberPicker monthPicker = this.monthPicker;
         if (monthPicker != null) {
            int value;
            if (this.month == 0) {
               // Calendar field 2 is MONTH, which is 0-based, hence the +1: March gives 2, shown
               // as 3.
               value = this.calendar.get(2) + 1;
            } else {
               value = this.month;
            }

            monthPicker.setValue(value);
         }

         NumberPicker dayPicker = this.dayPicker;
         if (dayPicker != null) {
            int value;
            if (this.day == 0) {
               // Calendar field 5 is DAY_OF_MONTH.
               value = this.calendar.get(5);
            } else {
               value = this.day;
            }

            dayPicker.setValue(value);
         }

         NumberPicker hourPicker = this.hourPicker;
         if (hourPicker != null) {
            int value;
            if (this.hour == 0) {
               // Calendar field 11 is HOUR_OF_DAY on a 24-hour clock. Because 0 means unset, a
               // stored hour of 0 is replaced by the current hour.
               value = this.calendar.get(11);
            } else {
               value = this.hour;
            }

            hourPicker.setValue(value);
         }

         NumberPicker minutePicker = this.minutePicker;
         if (minutePicker != null) {
            int value;
            if (this.minute == 0) {
               // Calendar field 12 is MINUTE; a stored minute of 0 is likewise replaced by the
               // current minute.
               value = this.calendar.get(12);
            } else {
               value = this.minute;
            }

            minutePicker.setValue(value);
         }
      } else {
         TextView title = this.titleText;
         if (title != null) {
            title.setText("设置结束时间");
         }

         CheckBox switchBox = this.enableSwitch;
         if (switchBox != null) {
            // Only end mode shows the checkbox, so only there can the user tick it.
            switchBox.setVisibility(View.VISIBLE);
         }

         NumberPicker yearPicker = this.yearPicker;
         if (yearPicker != null) {
            int value;
            if (this.endYear == 0) {
               value = this.calendar.get(1);
            } else {
               value = this.endYear;
            }

            yearPicker.setValue(value);
         }

         NumberPicker monthPicker = this.monthPicker;
         if (monthPicker != null) {
            int value;
            if (this.endMonth == 0) {
               value = this.calendar.get(2) + 1;
            } else {
               value = this.endMonth;
            }

            monthPicker.setValue(value);
         }

         NumberPicker dayPicker = this.dayPicker;
         if (dayPicker != null) {
            int value;
            if (this.endDay == 0) {
               value = this.calendar.get(5);
            } else {
               value = this.endDay;
            }

            dayPicker.setValue(value);
         }

         NumberPicker hourPicker = this.hourPicker;
         if (hourPicker != null) {
            int value;
            if (this.endHour == 0) {
               value = this.calendar.get(11);
            } else {
               value = this.endHour;
            }

            hourPicker.setValue(value);
         }

         NumberPicker minutePicker = this.minutePicker;
         if (minutePicker != null) {
            int value;
            if (this.endMinute == 0) {
               value = this.calendar.get(12);
            } else {
               value = this.endMinute;
            }

            minutePicker.setValue(value);
         }
      }

      // With the presets in place, the label and the day maximum are computed once before any
      // change listener is attached.
      NumberPicker currentPicker = this.yearPicker;
      Intrinsics.checkNotNull(currentPicker);
      int yearValue = currentPicker.getValue();
      currentPicker = this.monthPicker;
      Intrinsics.checkNotNull(currentPicker);
      int monthValue = currentPicker.getValue();
      currentPicker = this.dayPicker;
      Intrinsics.checkNotNull(currentPicker);
      this.updateDisplay(yearValue, monthValue, currentPicker.getValue());
      this.updateDayRange();
      currentPicker = this.yearPicker;
      if (currentPicker != null) {
         // Year and month handlers also recompute the day range, while the day handler only
         // refreshes the label.
         currentPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
               DateTimeDialog.onYearChanged(DateTimeDialog.this, picker, oldVal, newVal);
            }
         });
      }

      currentPicker = this.monthPicker;
      if (currentPicker != null) {
         currentPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
               DateTimeDialog.onMonthChanged(DateTimeDialog.this, picker, oldVal, newVal);
            }
         });
      }

      currentPicker = this.dayPicker;
      if (currentPicker != null) {
         currentPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
               DateTimeDialog.onDayChanged(DateTimeDialog.this, picker, oldVal, newVal);
            }
         });
      }

   }

   // Sets the largest selectable day for the chosen month; every fourth year counts as a leap year.
   private final void updateDayRange() {
      // Reads the year twice, once per February branch; each read goes through checkNotNull, which
      // throws if the year picker is missing.
      NumberPicker yearPicker = this.yearPicker;
      Integer yearValue = null;
      Integer firstYearValue;
      if (yearPicker == null) {
         firstYearValue = null;
      } else {
         firstYearValue = yearPicker.getValue();
      }

      Intrinsics.checkNotNull(firstYearValue);
      NumberPicker dayPicker;
      // Example: 2024 with month 2 gives 24 % 4 == 0, so the maximum is 29; 2023 with month 2
      // falls through to the next branch and gets 28.
      if (firstYearValue % 4 == 0) {
         NumberPicker monthPicker = this.monthPicker;
         if (monthPicker != null && monthPicker.getValue() == 2) {
            dayPicker = this.dayPicker;
            if (dayPicker != null) {
               dayPicker.setMaxValue(29);
            }

            return;
         }
      }

      yearPicker = this.yearPicker;
      if (yearPicker != null) {
         yearValue = yearPicker.getValue();
      }

      Intrinsics.checkNotNull(yearValue);
      if (yearValue % 4 != 0) {
         NumberPicker monthPicker = this.monthPicker;
         if (monthPicker != null && monthPicker.getValue() == 2) {
            dayPicker = this.dayPicker;
            if (dayPicker != null) {
               dayPicker.setMaxValue(28);
            }

            return;
         }
      }

      NumberPicker monthPicker = this.monthPicker;
      // Month values outside 1..12 match no branch and leave the day maximum unchanged.
      if (monthPicker != null && (monthPicker.getValue() == 1 || monthPicker.getValue() == 3 || monthPicker.getValue() == 5 || monthPicker.getValue() == 7 || monthPicker.getValue() == 8 || monthPicker.getValue() == 10 || monthPicker.getValue() == 12)) {
         dayPicker = this.dayPicker;
         if (dayPicker != null) {
            dayPicker.setMaxValue(31);
         }
      } else if (monthPicker != null && (monthPicker.getValue() == 4 || monthPicker.getValue() == 6 || monthPicker.getValue() == 9 || monthPicker.getValue() == 11)) {
         dayPicker = this.dayPicker;
         if (dayPicker != null) {
            dayPicker.setMaxValue(30);
         }
      }

   }

   /**
    * A day change does not alter the month length, so only the label is refreshed.
    */
   public static final void onDayChanged(DateTimeDialog dialog, NumberPicker picker, int oldVal, int newVal) {
      NumberPicker yearPicker = dialog.yearPicker;
      Intrinsics.checkNotNull(yearPicker);
      int yearValue = yearPicker.getValue();
      NumberPicker monthPicker = dialog.monthPicker;
      Intrinsics.checkNotNull(monthPicker);
      int monthValue = monthPicker.getValue();
      NumberPicker dayPicker = dialog.dayPicker;
      Intrinsics.checkNotNull(dayPicker);
      dialog.updateDisplay(yearValue, monthValue, dayPicker.getValue());
   }

   /**
    * A year change can switch February between 28 and 29 days, so the range is recomputed after
    * the label.
    */
   public static final void onYearChanged(DateTimeDialog dialog, NumberPicker picker, int oldVal, int newVal) {
      NumberPicker yearPicker = dialog.yearPicker;
      Intrinsics.checkNotNull(yearPicker);
      int yearValue = yearPicker.getValue();
      NumberPicker monthPicker = dialog.monthPicker;
      Intrinsics.checkNotNull(monthPicker);
      int monthValue = monthPicker.getValue();
      NumberPicker dayPicker = dialog.dayPicker;
      Intrinsics.checkNotNull(dayPicker);
      dialog.updateDisplay(yearValue, monthValue, dayPicker.getValue());
      dialog.updateDayRange();
   }

   public static void updateDisplay$default(DateTimeDialog dialog, int year, int month, int day, int mask, Object marker) {
      // Each mask bit marks an omitted argument (1 year, 2 month, 4 day), which is then passed as
      // 0.
      if ((mask & 1) != 0) {
         year = 0;
      }

      if ((mask & 2) != 0) {
         month = 0;
      }

      if ((mask & 4) != 0) {
         day = 0;
      }

      dialog.updateDisplay(year, month, day);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      // The layout must be set before bindViews, which runs last so the window attributes are
      // already configured.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_begin_end_date_setting);
      this.setCanceledOnTouchOutside(false);
      // Together with the line above, this disables back-press and outside-touch dismissal, so
      // only the two buttons close the dialog.
      this.setCancelable(false);
      Window window = this.getWindow();
      Intrinsics.checkNotNull(window);
      WindowManager.LayoutParams attributes = window.getAttributes();
      // 80 is Gravity.BOTTOM, -1 is MATCH_PARENT and -2 is WRAP_CONTENT: a full-width sheet at the
      // bottom of the screen.
      attributes.gravity = 80;
      attributes.width = -1;
      attributes.height = -2;
      this.bindViews();
   }

   /**
    * setListener and setDateListener both write the same field; the later call wins.
    */
   public final void setListener(@Nullable DateTimeDialog.DateSelectListener listener) {
      this.listener = listener;
   }

   public final void setDateListener(@Nullable DateTimeDialog.DateSelectListener listener) {
      this.listener = listener;
   }

   @Nullable
   public final DateTimeDialog.DateSelectListener getListener() {
      return this.listener;
   }

   /**
    * Receives the checkbox state, the chosen date and time with a 1-based month, and whether the
    * start lies after the stored end.
    */
   public interface DateSelectListener {
      void onSelected(boolean switchChecked, int year, int month, int day, int hour, int minute, boolean startAfterEnd);

      public static final class SelectListenerDefaults {
         public static void onSelected(DateTimeDialog.DateSelectListener selectListener, boolean switchChecked, int year, int month, int day, int hour, int minute, boolean startAfterEnd, int mask, Object marker) {
            // A non-null marker throws UnsupportedOperationException; callers here always pass
            // null.
            if (marker != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sure");
            } else {
               // Bit 64 is the seventh parameter, startAfterEnd, which defaults to false when the
               // bit is set.
               if ((mask & 64) != 0) {
                  startAfterEnd = false;
               }

               selectListener.onSelected(switchChecked, year, month, day, hour, minute, startAfterEnd);
            }
         }
      }
   }

   /**
    * Inner class so it can read the pickers, the stored bounds and the listener of the enclosing
    * dialog.
    */
   public final class ButtonClickListener implements View.OnClickListener {
      @Override
      public void onClick(@NotNull View v) {
         int id = v.getId();
         // Clicks from views other than cancel or confirm return early without dismissing; cancel
         // falls straight through to dismiss.
         if (id != R.id.begin_end_date_set_cancel) {
            if (id != R.id.begin_end_date_set_sure) {
               return;
            }

            // Picker values are read only when a listener exists, so a missing picker throws only
            // in that case.
            if (DateTimeDialog.this.getListener() != null) {
               NumberPicker picker = DateTimeDialog.this.yearPicker;
               Intrinsics.checkNotNull(picker);
               int year = picker.getValue();
               picker = DateTimeDialog.this.monthPicker;
               Intrinsics.checkNotNull(picker);
               int month = picker.getValue();
               picker = DateTimeDialog.this.dayPicker;
               Intrinsics.checkNotNull(picker);
               int day = picker.getValue();
               picker = DateTimeDialog.this.hourPicker;
               Intrinsics.checkNotNull(picker);
               int hour = picker.getValue();
               picker = DateTimeDialog.this.minutePicker;
               Intrinsics.checkNotNull(picker);
               int minute = picker.getValue();
               DateTimeDialog.DateSelectListener selectListener;
               boolean checked;
               // Start mode checks the chosen start against the stored end and reports the outcome
               // as the final flag instead of refusing the value.
               if (DateTimeDialog.this.type == 1) {
                  // Strings are built without zero padding: end fields 2024, 3, 5, 9, 7 give
                  // "2024-3-5 9:7". Unset end fields give "0-0-0 0:0".
                  if (DateUtils.isDateTimeBefore(DateTimeDialog.this.endYear + "-" + DateTimeDialog.this.endMonth + "-" + DateTimeDialog.this.endDay + " " + DateTimeDialog.this.endHour + ":" + DateTimeDialog.this.endMinute, year + "-" + month + "-" + day + " " + hour + ":" + minute)) {
                     selectListener = DateTimeDialog.this.getListener();
                     Intrinsics.checkNotNull(selectListener);
                     CheckBox box = DateTimeDialog.this.enableSwitch;
                     // The checkbox is hidden in start mode, but its state is still passed on.
                     selectListener.onSelected(box != null && box.isChecked(), year, month, day, hour, minute, true);
                  } else {
                     selectListener = DateTimeDialog.this.getListener();
                     Intrinsics.checkNotNull(selectListener);
                     CheckBox box = DateTimeDialog.this.enableSwitch;
                     if (box != null && box.isChecked()) {
                        checked = true;
                     } else {
                        checked = false;
                     }

                     // Mask 64 forces the last flag to false, so this branch reports that the
                     // start does not pass the end.
                     DateTimeDialog.DateSelectListener.SelectListenerDefaults.onSelected(selectListener, checked, year, month, day, hour, minute, false, 64, null);
                  }
               } else if (DateUtils.isDateTimeAfter(DateTimeDialog.this.year + "-" + DateTimeDialog.this.month + "-" + DateTimeDialog.this.day + " " + DateTimeDialog.this.hour + ":" + DateTimeDialog.this.minute, year + "-" + month + "-" + day + " " + hour + ":" + minute)) {
                  selectListener = DateTimeDialog.this.getListener();
                  Intrinsics.checkNotNull(selectListener);
                  CheckBox box = DateTimeDialog.this.enableSwitch;
                  if (box != null && box.isChecked()) {
                     checked = true;
                  } else {
                     checked = false;
                  }

                  DateTimeDialog.DateSelectListener.SelectListenerDefaults.onSelected(selectListener, checked, year, month, day, hour, minute, false, 64, null);
               } else {
                  CheckBox box = DateTimeDialog.this.enableSwitch;
                  // If the comparison fails and the checkbox is ticked, only a ToastUtils message
                  // is shown and the listener is not called.
                  if (box != null && box.isChecked()) {
                     ToastUtils.showShort("结束时间不能早于或等于开始时间");
                  } else {
                     // If the comparison fails but the checkbox is unticked, the value is still
                     // reported with switchChecked false.
                     selectListener = DateTimeDialog.this.getListener();
                     Intrinsics.checkNotNull(selectListener);
                     CheckBox switchBox = DateTimeDialog.this.enableSwitch;
                     if (switchBox != null && switchBox.isChecked()) {
                        checked = true;
                     } else {
                        checked = false;
                     }

                     DateTimeDialog.DateSelectListener.SelectListenerDefaults.onSelected(selectListener, checked, year, month, day, hour, minute, false, 64, null);
                  }
               }
            }
         }

         // Runs after cancel and after every confirm outcome, including the toast case, so the
         // dialog always closes on either button.
         DateTimeDialog.this.dismiss();
      }
   }
}
