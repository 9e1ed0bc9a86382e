/*
 * Edits one schedule entry: it fills the form either with defaults for a new entry or from an
 * existing Schedule, lets the user pick begin and end times in a DateTimeDialog, and opens setting
 * activities for reminders, repeat, category and remarks. The fields below hold the form state.
 * Dialog listeners, onActivityResult and the EventBus subscriber update them, and refreshRemind
 * and refreshRepeat recompute the shown labels and repeatDays from the begin date and the current
 * settings. setSchedule must run before initView, because loadSchedule reads the lateinit
 * schedule. saveCurrent copies every field back into that same Schedule, saves it and finishes the
 * host activity.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.commemoration.activity.CategorySettingActivity
import com.nortara.logistics.cuochi.commemoration.activity.RemarksSettingActivity
import com.nortara.logistics.cuochi.commemoration.activity.ReminderSettingActivity
import com.nortara.logistics.cuochi.commemoration.activity.RepeatSettingActivity
import com.nortara.logistics.cuochi.commemoration.bean.CategorySettingBean
import com.nortara.logistics.cuochi.commemoration.bean.RemindSettingBean
import com.nortara.logistics.cuochi.commemoration.bean.Schedule
import kotlinx.android.synthetic.main.fragment_add_schedule.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import java.util.Calendar

class AddScheduleFragment : AbstractEventFragment() {

    /**
     * Request codes that tell onActivityResult which setting activity returned. Each one is passed
     * to the matching start call in initView.
     */
    companion object {
        const val REQUEST_REMIND = 10001
        const val REQUEST_REPEAT = 10002
        const val REQUEST_CATEGORY = 10003
        const val REQUEST_REMARK = 10004
    }

    /**
     * Must be assigned through setSchedule before the view is created. loadSchedule reads it, and
     * saveCurrent mutates this same instance and saves it.
     */
    private lateinit var schedule: Schedule

    /**
     * Rebuilt on every tap of a time row, so each dialog opens with the current begin and end
     * values.
     */
    private var dateTimeDialog: DateTimeDialog? = null
    private var remindAdapter: RemindAdapter? = null

    /**
     * Written into the schedule on save. For a new entry it is computed in loadSchedule, and for
     * an existing one it is copied from the schedule.
     */
    private var scheduleId = 0
    /**
     * Begin fields use a 1-based month, because loadSchedule adds 1 to Calendar.MONTH.
     */
    private var beginYear = 0
    private var beginMonth = 0
    private var beginDay = 0
    private var beginHour = 0
    private var beginMinute = 0
    /**
     * An end time with every part at 0 means no end time is set. Both dialog listeners clear it
     * this way.
     */
    private var endYear = 0
    private var endMonth = 0
    private var endDay = 0
    private var endHour = 0
    private var endMinute = 0
    /**
     * repeatSetting is the choice code 0 to 6 handled in refreshRepeat. repeatDays is derived from
     * it: 0, a weekday bitmask, or a value that saveCurrent replaces when it is not positive.
     */
    private var repeatSetting = 0
    private var repeatDays = 0

    /**
     * With one entry the reminder is shown inline. With several, the list goes to the RecyclerView
     * adapter. bindSchedule replaces this reference with the schedule's own list.
     */
    private var remindList: MutableList<RemindSettingBean>? = ArrayList()
    private var categoryId = -1
    private var categoryString = ""
    private var remarksString = ""

    /**
     * Pads minutes to two digits, so 5 becomes "05". Hours and dates are never padded.
     */
    private val timeFormat = DecimalFormat("00")
    /**
     * Read once for the current time in loadSchedule, then reused by refreshRemind as scratch
     * space for the computed reminder time. After a reminder refresh it no longer holds the
     * current moment.
     */
    private val calendar = Calendar.getInstance()

    override fun getLayoutId(): Int = R.layout.fragment_add_schedule

    override fun initData() {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so the subscriber stops receiving events
        // once the fragment is gone.
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun initView() {
        // Runs before the text watcher is attached, so content loaded from an existing schedule is
        // not stripped of spaces.
        loadSchedule()
        // Registration lets onCategorySettingEvent receive category events.
        EventBus.getDefault().register(this)

        add_schedule_edit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Calling setText re-enters this callback, but the rebuilt text has no spaces, so the
            // nested call does nothing. The cursor goes back to start, the offset where the edit
            // began. For example, "a b" becomes "ab".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = s.toString()
                // Spaces are not allowed in the content, strip them out
                if (content.contains(" ")) {
                    // Consecutive spaces yield empty pieces, which append nothing, so every space
                    // is removed.
                    val text: Array<String?> = content.split(" ").toTypedArray()
                    val sb = StringBuffer()
                    for (i in text.indices) {
                        sb.append(text[i])
                    }

                    add_schedule_edit?.setText(sb.toString())
                    add_schedule_edit?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Touch handling keeps drags inside the edit box from being taken by a scrolling parent;
        // see onEditTouch.
        add_schedule_edit?.setOnTouchListener { v, event -> onEditTouch(v, event) }

        DateClickBinder.bind(add_schedule_begin_time_date, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                // Mode 1 opens the dialog for the begin time. Both begin and end values are
                // passed, so the dialog can relate them.
                dateTimeDialog = DateTimeDialog(
                    requireContext(),
                    1,
                    beginYear, beginMonth, beginDay, beginHour, beginMinute,
                    endYear, endMonth, endDay, endHour, endMinute
                )

                dateTimeDialog?.setDateListener(object : DateTimeDialog.DateSelectListener {
                    override fun onSelected(
                        isEndTime: Boolean,
                        year: Int,
                        month: Int,
                        day: Int,
                        hour: Int,
                        minute: Int,
                        syncEndTime: Boolean
                    ) {
                        beginYear = year
                        beginMonth = month
                        beginDay = day
                        beginHour = hour
                        beginMinute = minute

                        // When the dialog reports syncEndTime, the old end time is cleared to all
                        // zeros rather than moved.
                        add_schedule_begin_time_date.text =
                            "${beginYear}-${beginMonth}-${beginDay}  ${beginHour}:${timeFormat.format(beginMinute)}"
                        if (syncEndTime) {
                            endYear = 0
                            endMonth = 0
                            endDay = 0
                            endHour = 0
                            endMinute = 0
                            add_schedule_end_time_date.text = ""
                        }
                        // Reminder times and the weekday, month and lunar repeat labels all derive
                        // from the begin date, so both must be recomputed after it changes.
                        refreshRemind()
                        refreshRepeat()
                    }
                })
                dateTimeDialog?.show()
            }
        })

        DateClickBinder.bind(add_schedule_end_time_date, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                // Mode 2 is for the end time.
                dateTimeDialog = DateTimeDialog(
                    requireContext(),
                    2,
                    beginYear, beginMonth, beginDay, beginHour, beginMinute,
                    endYear, endMonth, endDay, endHour, endMinute
                )

                dateTimeDialog?.setDateListener(object : DateTimeDialog.DateSelectListener {
                    override fun onSelected(
                        isEndTime: Boolean,
                        year: Int,
                        month: Int,
                        day: Int,
                        hour: Int,
                        minute: Int,
                        syncEndTime: Boolean
                    ) {
                        // A selection with isEndTime false clears the end time instead of storing
                        // it.
                        if (isEndTime) {
                            endYear = year
                            endMonth = month
                            endDay = day
                            endHour = hour
                            endMinute = minute

                            add_schedule_end_time_date.text =
                                "${endYear}-${endMonth}-${endDay}  ${endHour}:${timeFormat.format(endMinute)}"
                        } else {
                            endYear = 0
                            endMonth = 0
                            endDay = 0
                            endHour = 0
                            endMinute = 0
                            add_schedule_end_time_date.text = ""
                        }
                    }
                })
                dateTimeDialog?.show()
            }
        })

        DateClickBinder.bind(add_schedule_remind, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                // DateClickBinder is also used for rows that are not dates. Each one starts a
                // setting activity whose result returns through onActivityResult under its request
                // code.
                ReminderSettingActivity.start(requireActivity(), REQUEST_REMIND, remindList)
            }
        })

        DateClickBinder.bind(add_schedule_repeat, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                // The begin date is passed so the repeat screen can offer choices relative to it.
                RepeatSettingActivity.start(requireActivity(), REQUEST_REPEAT, repeatSetting, beginYear, beginMonth, beginDay)
            }
        })

        DateClickBinder.bind(add_schedule_type, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                CategorySettingActivity.Companion().startActivity(requireActivity(), REQUEST_CATEGORY, categoryId, categoryString)
            }
        })

        DateClickBinder.bind(add_schedule_remarks, object : DateClickBinder.ClickCallback {
            override fun onClick() {
                RemarksSettingActivity.Companion().startActivity(requireActivity(), REQUEST_REMARK, remarksString)
            }
        })

        // The list only becomes visible when more than one reminder exists; see refreshRemind.
        rcv_add_schedule.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        remindAdapter = RemindAdapter()
        rcv_add_schedule.adapter = remindAdapter
    }

    /**
     * Must be called before the view is created, because loadSchedule reads this value.
     */
    fun setSchedule(schedule: Schedule) {
        this.schedule = schedule
    }

    fun onSaveClicked() {
        // Saves directly, with no permission step.
        saveCurrent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCategorySettingEvent(categoryEvent: CategorySettingBean) {
        val categoryId = categoryEvent.id

        if (categoryId == this.categoryId) {
            add_schedule_type.text = ScheduleRepository.getCategory(categoryId)?.data
        }
    }

    @SuppressLint("SetTextI18n")
    fun loadSchedule() {
        // An id of 0 marks a new entry. Its id is 1 if the repository holds no schedules,
        // otherwise AlarmScheduler's stored id plus 1; a stored 7 gives 8. saveCurrent writes the
        // chosen id back through setScheduleId.
        if (schedule.id == 0) {
            scheduleId = if (ScheduleRepository.getSchedules().size == 0) 1 else AlarmScheduler.getScheduleId() + 1

            // The begin time defaults to now. Calendar.MONTH is 0-based, so March reads as 2 and
            // is stored as 3.
            beginYear = calendar.get(Calendar.YEAR)
            beginMonth = calendar.get(Calendar.MONTH) + 1
            beginDay = calendar.get(Calendar.DAY_OF_MONTH)
            beginHour = calendar.get(Calendar.HOUR_OF_DAY)
            beginMinute = calendar.get(Calendar.MINUTE)
            add_schedule_begin_time_date.text =
                "${beginYear}-${beginMonth}-${beginDay}  ${beginHour}:${timeFormat.format(beginMinute)}"
            // The default is a single reminder of type 2, which refreshRemind shows as a reminder
            // at the begin time itself.
            remindList!!.add(RemindSettingBean(2, 0))
            refreshRemind()
        } else {
            // An existing entry keeps its id. The property name enDay is used as it stands on
            // Schedule.
            scheduleId = schedule.id
            add_schedule_edit.setText(schedule.content)
            val endYear = schedule.endYear
            val endMonth = schedule.endMonth
            val endDay = schedule.enDay
            val endHour = schedule.endHour
            val endMinute = schedule.endMinute
            bindSchedule(
                schedule.beginYear, schedule.beginMonth, schedule.beginDay, schedule.beginHour, schedule.beginMinute,
                endYear, endMonth, endDay, endHour, endMinute
            )
        }
    }

    /**
     * Asks the parent not to intercept touches so the edit box can handle the gesture itself. A
     * move makes the box unfocusable so dragging does not take focus, and lifting the finger
     * restores focusability and lets the parent intercept again. Returning false leaves the event
     * to the view's normal handling.
     */
    private fun onEditTouch(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_MOVE -> {
                add_schedule_edit?.isFocusable = false
            }

            MotionEvent.ACTION_UP -> {
                add_schedule_edit?.isFocusable = true
                add_schedule_edit?.isFocusableInTouchMode = true
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun bindSchedule(
        beginYear: Int, beginMonth: Int, beginDay: Int, beginHour: Int, beginMinute: Int,
        endYear: Int, endMonth: Int, endDay: Int, endHour: Int, endMinute: Int
    ) {
        this.beginYear = beginYear
        this.beginMonth = beginMonth
        this.beginDay = beginDay
        this.beginHour = beginHour
        this.beginMinute = beginMinute

        this.endYear = endYear
        this.endMonth = endMonth
        this.endDay = endDay
        this.endHour = endHour
        this.endMinute = endMinute

        // The begin time is always shown. The end time is shown only when its date parts are
        // positive, so an unset end leaves the label as it was.
        add_schedule_begin_time_date.text =
            "${this.beginYear}-${this.beginMonth}-${this.beginDay}  ${this.beginHour}:${timeFormat.format(this.beginMinute)}"

        // An unset end time has all parts at 0; hour and minute may legitimately be 0
        if (endYear > 0 && endMonth > 0 && endDay > 0) {
            add_schedule_end_time_date.text =
                "${this.endYear}-${this.endMonth}-${this.endDay}  ${this.endHour}:${timeFormat.format(this.endMinute)}"
        }
        // These settings come straight from the schedule, not from the parameters. The reminder
        // list reference is shared with it.
        remindList = schedule.remindList
        repeatSetting = schedule.repeatSetting
        categoryId = schedule.categoryId
        categoryString = schedule.categoryString
        remarksString = schedule.remarksString

        // An empty category string falls back to a fixed label.
        add_schedule_type.text = if (TextUtils.isEmpty(categoryString)) "未分类" else categoryString
        add_schedule_remarks.text = remarksString

        // Both refreshes run last because they read the begin date and the settings assigned
        // above.
        refreshRemind()
        refreshRepeat()
    }

    private fun saveCurrent() {
        // Content is trimmed. If nothing remains, a toast is shown and nothing is saved.
        val content = add_schedule_edit.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("内容不能为空")
            return
        }

        // Without a repeat: -1 if the begin time is still ahead of the current time of day, else -2
        if (repeatDays <= 0) {
            // For example, a 9:30 begin is 570 minutes; if the current minute of day is 600,
            // repeatDays becomes -2. The new value also stays in the field after saving.
            repeatDays = if (beginHour * 60 + beginMinute > AlarmScheduler.getCurrentMinuteOfDay()) AlarmScheduler.NO_REPEAT else AlarmScheduler.NEVER
        }

        val id = scheduleId
        // Storing the highest id lets the next new entry take it plus 1 in loadSchedule.
        AlarmScheduler.setScheduleId(maxOf(id, AlarmScheduler.getScheduleId()))

        // The date uses unpadded numbers. timeInMinutes counts from midnight, so 14:05 gives 845.
        schedule.date = "${beginYear}年${beginMonth}月${beginDay}日"
        schedule.id = id
        schedule.timeInMinutes = beginHour * 60 + beginMinute
        schedule.days = repeatDays
        schedule.content = content
        schedule.beginYear = beginYear
        schedule.beginMonth = beginMonth
        schedule.beginDay = beginDay
        schedule.beginHour = beginHour
        schedule.beginMinute = beginMinute
        schedule.endYear = endYear
        schedule.endMonth = endMonth
        schedule.enDay = endDay
        schedule.endHour = endHour
        schedule.endMinute = endMinute
        schedule.remindList = remindList
        schedule.repeatSetting = repeatSetting
        schedule.categoryId = categoryId
        schedule.categoryString = categoryString
        schedule.remarksString = remarksString

        // After saving, the string event "addSchedule" is posted to EventBus subscribers and the
        // host activity is finished.
        ScheduleRepository.save(schedule)
        AlarmScheduler.scheduleNextSchedule(schedule)
        EventBus.getDefault().post("addSchedule")
        requireActivity().finish()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRemind() {
        // There are three cases by size: an empty list shows the no-reminder text, one entry is
        // shown inline, and several entries are shown in the list with their count.
        if (remindList!!.size > 0) {
            if (remindList!!.size == 1) {
                rcv_add_schedule.visibility = View.GONE
                add_schedule_remind_view1.setBackgroundColor(requireActivity().resources.getColor(R.color.color_f5f5f5, null))
                // Type 1 means no reminder and type 2 means at the begin time; both return early.
                // Types 3 to 9 set calendar to the begin time minus an offset and fall through to
                // the formatting below. Any other type returns and leaves the previous text.
                when (remindList!![0].type) {
                    1 -> {
                        rcv_add_schedule.visibility = View.GONE
                        add_schedule_remind_view1.setBackgroundColor(requireActivity().resources.getColor(R.color.color_f5f5f5, null))
                        add_schedule_remind_title.text = "提醒"
                        add_schedule_remind.text = "不提醒"
                        return
                    }

                    2 -> {
                        add_schedule_remind_title.text = "正点提醒"
                        add_schedule_remind.text =
                            "${beginYear}-${beginMonth}-${beginDay}  ${beginHour}:${timeFormat.format(beginMinute)}"
                        return
                    }

                    3 -> {
                        add_schedule_remind_title.text = "5分钟前提醒"
                        // addSeconds gets a string built from the begin fields and a signed number
                        // of seconds; negative values move earlier. With a 9:00 begin, type 4
                        // shows 8:50.
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", -5 * 60)
                    }

                    4 -> {
                        add_schedule_remind_title.text = "10分钟前提醒"
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", -10 * 60)
                    }

                    5 -> {
                        add_schedule_remind_title.text = "30分钟前提醒"
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", -30 * 60)
                    }

                    6 -> {
                        add_schedule_remind_title.text = "1小时前提醒"
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", -60 * 60)
                    }

                    7 -> {
                        add_schedule_remind_title.text = "1天前提醒"
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", -24 * 60 * 60)
                    }

                    8 -> {
                        add_schedule_remind_title.text = "3天前提醒"
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", -3 * 24 * 60 * 60)
                    }

                    9 -> {
                        // Custom reminder: data counts minutes, hours or days depending on customType
                        val minutes = when (remindList!![0].customType) {
                            1 -> {
                                add_schedule_remind_title.text = "${remindList!![0].data}分钟前提醒"
                                remindList!![0].data.toLong()
                            }

                            2 -> {
                                add_schedule_remind_title.text = "${remindList!![0].data}小时前提醒"
                                (remindList!![0].data * 60).toLong()
                            }

                            3 -> {
                                add_schedule_remind_title.text = "${remindList!![0].data}天前提醒"
                                (remindList!![0].data * 60 * 24).toLong()
                            }

                            else -> 0L
                        }
                        calendar.time = DateUtils.addSeconds("$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute", (-(minutes * 60)).toInt())
                    }

                    else -> return
                }

                // Calendar.MONTH is 0-based here too, hence the +1. The minute is padded, the hour
                // is not.
                add_schedule_remind.text =
                    "${calendar.get(Calendar.YEAR)}-${(calendar.get(Calendar.MONTH) + 1)}-${calendar.get(Calendar.DAY_OF_MONTH)}  ${calendar.get(Calendar.HOUR_OF_DAY)}:${timeFormat.format(calendar.get(Calendar.MINUTE))}"
            } else {
                rcv_add_schedule.visibility = View.VISIBLE
                add_schedule_remind_view1.setBackgroundColor(requireActivity().resources.getColor(R.color.color_white, null))
                add_schedule_remind_title.text = "提醒次数"
                add_schedule_remind.text = "${remindList!!.size}次"
                // The adapter receives the begin time so it can compute each row's reminder time.
                remindAdapter?.setBeginTime(beginYear, beginMonth, beginDay, beginHour, beginMinute)
                remindAdapter?.setData(remindList)
            }
        } else {
            rcv_add_schedule.visibility = View.GONE
            add_schedule_remind_view1.setBackgroundColor(requireActivity().resources.getColor(R.color.color_f5f5f5, null))
            add_schedule_remind_title.text = "提醒"
            add_schedule_remind.text = "不提醒"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRepeat() {
        // Only settings 0, 1 and 2 assign repeatDays. Settings 3 to 6 change only the label, so
        // repeatDays keeps whatever value it had before.
        when (repeatSetting) {
            0 -> {
                repeatDays = 0
                add_schedule_repeat.text = "不重复"
            }
            1 -> {
                // All seven weekday bits set
                repeatDays = AlarmScheduler.EVERY_DAY
                add_schedule_repeat.text = "每天"
            }
            2 -> {
                // The weekday label from DateUtils is matched against fixed strings. A Wednesday
                // gives 4, and a label that does not match gives 0.
                val weekDay = DateUtils.getWeekDay(beginYear, beginMonth, beginDay)
                // One bit per weekday, Monday = 1 up to Sunday = 64
                repeatDays = when (weekDay) {
                    "周一" -> AlarmScheduler.MONDAY
                    "周二" -> AlarmScheduler.TUESDAY
                    "周三" -> AlarmScheduler.WEDNESDAY
                    "周四" -> AlarmScheduler.THURSDAY
                    "周五" -> AlarmScheduler.FRIDAY
                    "周六" -> AlarmScheduler.SATURDAY
                    "周日" -> AlarmScheduler.SUNDAY
                    else -> 0
                }
                add_schedule_repeat.text = "每$weekDay"
            }
            3 -> {
                add_schedule_repeat.text = "每月${beginDay}日"
            }
            4 -> {
                add_schedule_repeat.text = "每年${beginMonth}月${beginDay}日"
            }
            5 -> {
                // Index 1 of the lunar result forms the day part of the label. The yearly form
                // puts index 0 in front of it.
                val lunar = LunarCalendar.getLunarDate(beginYear, beginMonth, beginDay)
                add_schedule_repeat.text = "农历每月${lunar[1]}号"
            }
            6 -> {
                val lunar = LunarCalendar.getLunarDate(beginYear, beginMonth, beginDay)
                add_schedule_repeat.text = "农历每年${lunar[0]}${lunar[1]}号"
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled screen, leave all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_REMIND -> {
                    // The returned list replaces the current one, and its size decides which
                    // reminder layout refreshRemind shows.
                    remindList = data?.getSerializableExtra("remindSettingList") as ArrayList<RemindSettingBean>
                    refreshRemind()
                }
                REQUEST_REPEAT -> {
                    repeatSetting = data?.getIntExtra("repeatSettingState", 0)!!
                    refreshRepeat()
                }
                REQUEST_CATEGORY -> {
                    // A missing categoryId extra gives 0. The returned label is shown directly,
                    // without a repository lookup.
                    categoryId = data?.getIntExtra("categoryId", 0)!!
                    val labelName = data.getStringExtra("categoryString")!!
                    categoryString = labelName
                    add_schedule_type.text = labelName
                }
                REQUEST_REMARK -> {
                    val remarksString = data?.getStringExtra("remarkString")!!
                    this.remarksString = remarksString
                    add_schedule_remarks.text = remarksString
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        // Requests both storage permissions. If granted, the entry is saved. If denied, a dialog
        // offers to open this app's details in system settings, which saves nothing, or to cancel,
        // which saves anyway.
        PermissionRequest(this).permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).onResult {
            if (it.granted) {
                saveCurrent()
            } else {
                PermissionDeniedDialog(requireActivity(), "为确保日程正常提醒，需要您授权相应的储存权限！").apply {
                    setListener(object : PermissionDeniedDialog.PermissionDialogListener {
                        override fun onSettings() {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                            startActivity(intent)
                        }

                        override fun cancel() {
                            saveCurrent()
                        }
                    })
                }.show()
            }
        }
    }
}
