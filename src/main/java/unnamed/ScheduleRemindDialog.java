/*
 * Shows a reminder dialog for one Schedule, with a line giving its start time, its content text
 * and two buttons. One button re-arms the alarm for this schedule through AlarmScheduler with the
 * value 600 and then closes the dialog. The other button only closes it. The dialog reports a
 * width ratio of 0.85 to BaseDialog and supplies no enter or exit animation.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.commemoration.bean.Schedule;

import java.text.DecimalFormat;

public final class ScheduleRemindDialog extends BaseDialog {
   @NonNull
   public Schedule schedule;
   /**
    * The "00" pattern pads the minute to two digits, so minute 7 prints as "07" and the line reads
    * like 9:07, while the hour is appended unpadded.
    */
   @NonNull
   public DecimalFormat timeFormat;

   @NonNull
   public final Schedule getSchedule() {
      return this.schedule;
   }

   /**
    * The texts are filled once in initView, so a schedule set afterwards does not change what is
    * shown. Only the re-arm button reads the new value when it is clicked.
    */
   public final void setSchedule(@NonNull Schedule schedule) {
      Intrinsics.checkNotNullParameter(schedule, "<set-?>");
      this.schedule = schedule;
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_schedule_remind;
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void initView() {
      ((TextView)this.findViewById(R.id.dialog_schedule_remind_begin)).setText(StringBuilderUtils.of("本条开始时间：").append(this.schedule.getBeginHour()).append(':').append(this.timeFormat.format((long)this.schedule.getBeginMinute())).toString());
      ((TextView)this.findViewById(R.id.dialog_schedule_remind_message)).setText(this.schedule.getContent());
      ((TextView)this.findViewById(R.id.dialog_schedule_remind_ten_late)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // Reads the schedule field at click time, so any schedule swapped in by setSchedule is
            // the one re-armed.
            AlarmScheduler.INSTANCE.scheduleSchedulePendingAlarm(ScheduleRemindDialog.this.schedule, 600);
            ScheduleRemindDialog.this.dismiss();
         }
      });
      ((TextView)this.findViewById(R.id.dialog_schedule_remind_i_know)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            ScheduleRemindDialog.this.dismiss();
         }
      });
   }

   @Override
   public float getWidthRatio() {
      return 0.85F;
   }

   @Override
   @Nullable
   public AnimatorSet getEnterAnimator() {
      return null;
   }

   @Override
   @Nullable
   public AnimatorSet getExitAnimator() {
      return null;
   }

   public ScheduleRemindDialog(@NonNull Activity context, @NonNull Schedule schedule) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(schedule, "schedule");
      this.schedule = schedule;
      this.timeFormat = new DecimalFormat("00");
   }
}
