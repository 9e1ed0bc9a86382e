/*
 * Binding adapters for a CalendarView date attribute. setDate pushes a bound long value into the
 * view. setDateChangeListener installs the day-change listener and wraps it so the o9 argument is
 * also notified after each change. The class-level annotation pairs android:date with
 * CalendarView.
 */
package unnamed;

import android.widget.CalendarView;

@q9(@p9(
   attribute = "android:date",
   type = CalendarView.class
))
@u3bcu3a9u3a9u3a3(u3bcu3a9u3a9u3a3.u3b3u3c0u3bcu3b3u3bbu3a3u3b3u3c0u3b1u3bb.LIBRARY)
public class CalendarViewBindings {
   @f9(
      requireAll = false,
      value = {"android:onSelectedDayChange", "android:dateAttrChanged"}
   )
   public static void setDateChangeListener(CalendarView calendarView, CalendarView.OnDateChangeListener listener, final o9 attrChange) {
      // Without attrChange, the given listener, which may be null, is installed unchanged.
      if (attrChange == null) {
         calendarView.setOnDateChangeListener(listener);
      } else {
         calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
               if (listener != null) {
                  listener.onSelectedDayChange(view, year, month, dayOfMonth);
               }

               attrChange.γΩμβμ();
            }
         });
      }

   }

   @f9("android:date")
   public static void setDate(CalendarView calendarView, long date) {
      // Skipping an equal value leaves the view untouched when a bound value echoes back.
      if (calendarView.getDate() != date) {
         calendarView.setDate(date);
      }

   }
}
