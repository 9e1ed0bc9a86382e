/*
 * Lets the user create or edit one birthday record: a name, a date that may be lunar and may have
 * no year, and which reminders apply (same day, or 1, 3 or 7 days before). On view creation it
 * binds the date label to a picker, strips spaces from the name field as they are typed, and fills
 * the form from the injected Birthday, either giving it a new id or reloading its stored values.
 * The fields year, month, mDay, lunar and goneYear are shared state. Only refreshDateViews writes
 * them, and both the form fill and the picker callback pass through it. Saving copies form state
 * into the Birthday, persists it, may schedule one alarm, then finishes the host activity;
 * setBirthday must run before initView, because fillForm dereferences birthday.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nortara.logistics.cuochi.R;
import com.nortara.logistics.cuochi.commemoration.bean.Birthday;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

public final class AddBirthdayFragment extends BaseFragment {

    /**
     * Recreated on every click of the date label, and stays null until the first click.
     */
    public @Nullable BirthdaySettingDialog datePickerDialog;
    /**
     * True when the birthday has no year; together with lunar it selects one of four display
     * branches in refreshDateViews.
     */
    public boolean goneYear;
    public int birthdayId;
    public int month;
    public int mDay;
    public boolean lunar;
    public int year;
    /**
     * Today's date read as year, month, day by index 0, 1 and 2 when a new record gets its first
     * date in fillForm.
     */
    public @Nullable int[] defaultDate = CalendarUtils.getToday();
    /**
     * Record being edited; it must be set through setBirthday before the view is created, and an
     * id of 0 marks a new record.
     */
    public Birthday birthday;

    @NotNull
    public final Calendar calendar = Calendar.getInstance();
    @NotNull
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Captured once in initView, so reminder scheduling uses the time the page opened, not
     * the time of saving.
     */
    @NotNull
    public String today = "";
    /**
     * Bounds of a late-evening window; scheduleReminder only schedules when today's time, as
     * judged by DateUtils.isBetween, falls inside it.
     */
    public final String startTime = "23:55:00";
    public final String endTime = "23:59:59";

    /**
     * Lazily filled by findCachedViewById and emptied in onDestroyView, so views from a destroyed layout are
     * never returned after recreation.
     */
    @NotNull public Map<java.lang.Integer, android.view.View> viewCache = new LinkedHashMap();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the parent has torn down the view, so the next view hierarchy
        // starts with no stale entries.
        this.clearFindViewByIdCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_birthday;
    }

    @Override
    public void initView() {
        // 初始化时间
        this.today = timeFormat.format(new Date());
        // 设置第一天从周一开始
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        // 绑定日期选择
        DateClickBinder.INSTANCE
                .bind((TextView) findCachedViewById(R.id.add_birthday_choose_date), new DateClickBinder.ClickCallback() {
                    @Override
                    public void onClick() {
                        showDatePicker();
                    }
                });

        // 输入姓名
        EditText userName = (EditText) findCachedViewById(R.id.add_birthday_input_name);
        if (userName != null) {
            userName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String user_name = String.valueOf(s);
                    // 判断是否包含空格
                    if (user_name.contains(" ")) {
                        // Splitting on spaces and joining the pieces removes every space, e.g. "Li
                        // Ming" becomes "LiMing" and "a  b" becomes "ab".
                        List<String> nameList = null;
                        if (s != null) {
                            nameList = Arrays.asList(s.toString().split(" "));
                        }// 取出集合元素
                        StringBuffer nameBuffer = new StringBuffer();
                        int nameCount = nameList.size();
                        for (int i = 0; i < nameCount; i++) {
                            nameBuffer.append(nameList.get(i));
                        }
                        // 去掉空格后重新填入
                        EditText inputName = (EditText) findCachedViewById(R.id.add_birthday_input_name);
                        if (inputName != null) {
                            // setText fires onTextChanged again, but the new text has no spaces,
                            // so the second pass does nothing.
                            inputName.setText(nameBuffer.toString());
                        }
                        // 选择到那个位置
                        EditText setName = (EditText) findCachedViewById(R.id.add_birthday_input_name);
                        if (setName != null) {
                            // start is where the edit began; typing a space after "Li" in "LiMing"
                            // gives start 2, leaving the cursor between "Li" and "Ming".
                            setName.setSelection(start);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // 填充表单
        fillForm();
    }

    @Override
    public void initData() {
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Nullable
    @Override
    public View findCachedViewById(int viewId) {
        // Checks the cache first; on a miss it searches the root view and stores only non-null
        // hits, so calls made before the view exists return null and cache nothing.
        View view = viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    viewCache.put(viewId, view);
                }
            }
        }
        return view;
    }

    // 设置生日实体类
    public void setBirthday(@NotNull Birthday birthday) {
        this.birthday = birthday;
    }

    // 保存事件
    public void onSaveClick() {
        this.saveBirthday();
    }

    // 保存生日信息
    private void saveBirthday() {
        // 如果未输入姓名，提示补全
        String nickName = StringsKt.trim((CharSequence) ((EditText) this.findCachedViewById(R.id.add_birthday_input_name)).getText().toString()).toString();
        // Trimming makes a name of only spaces count as empty; then a toast is shown and nothing
        // is saved or scheduled.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showShort("请输入姓名");
            return;
        }

        // Clearing first means the list ends up holding exactly the checked offsets, in the order
        // 0, 1, 3, 7, which scheduleReminder relies on when it walks from the end.
        birthday.getDays().clear();

        //当天提醒
        if (((CheckBox) this.findCachedViewById(R.id.add_birthday_check1)).isChecked()) {
            birthday.getDays().add(0);
        } else {
            birthday.getDays().remove((Integer) 0);
        }
        //前一天提醒
        if (((CheckBox) this.findCachedViewById(R.id.add_birthday_check2)).isChecked()) {
            birthday.getDays().add(1);
        } else {
            birthday.getDays().remove((Integer) 1);
        }
        //前三天提醒
        if (((CheckBox) this.findCachedViewById(R.id.add_birthday_check3)).isChecked()) {
            birthday.getDays().add(3);
        } else {
            birthday.getDays().remove((Integer) 3);
        }
        //前一周提醒
        if (((CheckBox) this.findCachedViewById(R.id.add_birthday_check4)).isChecked()) {
            birthday.getDays().add(7);
        } else {
            birthday.getDays().remove((Integer) 7);
        }

        // 设置ID
        AlarmScheduler.INSTANCE.setBirthdayId(Math.max(this.birthdayId, AlarmScheduler.INSTANCE.getBirthdayId()));
        // The highest id goes to the scheduler and this one to the record; fillForm later derives
        // the next new id as the scheduler value plus one.
        this.birthday.setId(this.birthdayId);

        // 设置信息
        birthday.setNickName(nickName);
        // These values come from the last refreshDateViews call, i.e. the initial fill or the
        // latest picker save.
        birthday.setMYear(this.year);
        birthday.setMMonth(this.month);
        birthday.setMDay(this.mDay);
        birthday.setLunar(this.lunar);
        birthday.setGoneYear(this.goneYear);

        // 保存生日信息
        BirthdayStore.instance.saveBirthday(birthday);

        // 配置提醒
        scheduleReminder(birthday);

        // 结束当前页面
        requireActivity().finish();
    }

    // 填写表单
    public void fillForm() {
        // Id 0 means the record has never been saved.
        if (this.birthday.getId() == 0) {
            // 如果为空生成ID
            this.birthdayId = BirthdayStore.loadBirthdays().size() != 0 ? AlarmScheduler.INSTANCE.getBirthdayId() + 1 : 1;
            // A new record gets id 1 when no birthdays are stored, otherwise the scheduler id plus
            // one (scheduler id 4 gives 5). It starts as today's Gregorian date with a year.
            refreshDateViews(false, false, defaultDate[0], defaultDate[1], defaultDate[2]);
        } else {
            // 补全表单
            this.birthdayId = this.birthday.getId();
            ((EditText) this.findCachedViewById(R.id.add_birthday_input_name)).setText(birthday.getNickName());
            // Replaying the stored date through refreshDateViews syncs the shared fields, so
            // saving unchanged data writes the same date back.
            refreshDateViews(this.birthday.isLunar(), this.birthday.isGoneYear(), this.birthday.getMYear(), this.birthday.getMMonth(), this.birthday.getMDay());
            //天数填充
            for (int i : this.birthday.getDays()) {
                // Only offsets 0, 1, 3 and 7 map to checkboxes; other values are ignored, and this
                // loop only ever checks boxes, never clears them.
                if (i == 0) {
                    //当天提醒
                    ((CheckBox) this.findCachedViewById(R.id.add_birthday_check1)).setChecked(true);
                }
                if (i == 1) {
                    //一天提醒
                    ((CheckBox) this.findCachedViewById(R.id.add_birthday_check2)).setChecked(true);
                }
                if (i == 3) {
                    //三天提醒
                    ((CheckBox) this.findCachedViewById(R.id.add_birthday_check3)).setChecked(true);
                }
                if (i == 7) {
                    //一周提醒
                    ((CheckBox) this.findCachedViewById(R.id.add_birthday_check4)).setChecked(true);
                }
            }
        }
    }

    // 刷新日期显示
    @SuppressLint("SetTextI18n")
    private void refreshDateViews(boolean isLunar, boolean isGoneYear, int year, int month, int day) {
        // These assignments run before any display branch, so the fields hold the shown date even
        // if a later view lookup fails.
        this.lunar = isLunar;
        this.goneYear = isGoneYear;
        this.year = year;
        this.month = month;
        this.mDay = day;

        // 无年
        if (this.goneYear) {
            // Lunar branches show the LunarCalendar text and an extra Gregorian line; branches
            // with a year add it to the label, and only lunar-with-year shows the Chinese zodiac.
            if (this.lunar) {  //农历无年
                // 展示农历月日以及公历日期
                String[] lunarDate = LunarCalendar.getLunarDate(year, month, day);
                ((TextView) this.findCachedViewById(R.id.add_birthday_choose_date)).setText(lunarDate[0] + lunarDate[1]);
                ((TextView) this.findCachedViewById(R.id.add_birthday_gregorian_calendar)).setText(StringBuilderUtils.of("公历：").append(this.month).append('月').append(this.mDay).append('日').toString());
                ((TextView) this.findCachedViewById(R.id.add_birthday_gregorian_calendar)).setVisibility(View.VISIBLE);
                // 计算星座
                ((TextView) this.findCachedViewById(R.id.add_birthday_constellation)).setText("星座：" + DateUtils.getConstellation(this.month, this.mDay));
                ((TextView) this.findCachedViewById(R.id.add_birthday_chinese_zodiac)).setVisibility(View.GONE);
                // 计算生日倒计时
                int month_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) / 30;
                // Days remaining are split into 30-day months: 75 days gives 2 months 15 days, and
                // only 0 days gives the birthday-today text.
                int days_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) % 30;
                if (month_gap == 0 && days_gap == 0) {
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("今天生日");
                } else {   // 距离month_gap个月days_gap天后
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("距离" + month_gap + "个月 " + days_gap + "天后");
                }
            } else {   // 公历无年
                // 展示月日
                ((TextView) this.findCachedViewById(R.id.add_birthday_choose_date)).setText(this.month + "月" + this.mDay + "日");
                ((TextView) this.findCachedViewById(R.id.add_birthday_gregorian_calendar)).setVisibility(View.GONE);
                // 计算星座
                ((TextView) this.findCachedViewById(R.id.add_birthday_constellation)).setText("星座：" + DateUtils.getConstellation(this.month, this.mDay));
                ((TextView) this.findCachedViewById(R.id.add_birthday_chinese_zodiac)).setVisibility(View.GONE);
                // 计算生日倒计时
                int month_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) / 30;
                // Even when the year is hidden, the stored year is still part of the date string
                // passed to getDaysUntil.
                int days_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) % 30;
                if (month_gap == 0 && days_gap == 0) {
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("今天生日");
                } else {   // 距离month_gap个月days_gap天后
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("距离" + month_gap + "个月 " + days_gap + "天后");
                }
            }
        } else {   // 有年
            if (this.lunar) {  // 农历有年
                // The lunar month and day strings are joined after the Gregorian year for the main
                // label.
                String[] lunarDate = LunarCalendar.getLunarDate(year, month, day);
                ((TextView) this.findCachedViewById(R.id.add_birthday_choose_date)).setText(this.year + "年" + lunarDate[0] + lunarDate[1]);
                ((TextView) this.findCachedViewById(R.id.add_birthday_gregorian_calendar)).setText(StringBuilderUtils.of("公历：").append(this.year).append('年').append(this.month).append('月').append(this.mDay).append('日').toString());
                ((TextView) this.findCachedViewById(R.id.add_birthday_gregorian_calendar)).setVisibility(View.VISIBLE);
                // 计算星座生肖
                ((TextView) this.findCachedViewById(R.id.add_birthday_constellation)).setText("星座：" + DateUtils.getConstellation(this.month, this.mDay));
                ((TextView) this.findCachedViewById(R.id.add_birthday_chinese_zodiac)).setText("生肖：" + DateUtils.getChineseZodiac(this.year));
                ((TextView) this.findCachedViewById(R.id.add_birthday_chinese_zodiac)).setVisibility(View.VISIBLE);
                // 计算生日倒计时
                int month_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) / 30;
                int days_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) % 30;
                if (month_gap == 0 && days_gap == 0) {
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("今天生日");
                } else {   // 距离month_gap个月days_gap天后
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("距离" + month_gap + "个月 " + days_gap + "天后");
                }
            } else {   // 公历有年
                // 展示年月日
                ((TextView) this.findCachedViewById(R.id.add_birthday_choose_date)).setText(this.year + "年" + this.month + "月" + this.mDay + "日");
                ((TextView) this.findCachedViewById(R.id.add_birthday_gregorian_calendar)).setVisibility(View.GONE);
                // 计算星座
                ((TextView) this.findCachedViewById(R.id.add_birthday_constellation)).setText("星座：" + DateUtils.getConstellation(this.month, this.mDay));
                ((TextView) this.findCachedViewById(R.id.add_birthday_chinese_zodiac)).setVisibility(View.GONE);
                // 计算生日剩余时间
                int month_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) / 30;
                int days_gap = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay) % 30;
                if (month_gap == 0 && days_gap == 0) {
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("今天生日");
                } else {   // 距离month_gap个月days_gap天后
                    ((TextView) this.findCachedViewById(R.id.add_birthday_remaining)).setText("距离" + month_gap + "个月 " + days_gap + "天后");
                }
            }
        }
    }

    // 打开日期选择弹窗
    private void showDatePicker() {
        // The dialog opens at the current shared date, so editing starts from what the form shows.
        datePickerDialog = new BirthdaySettingDialog(requireActivity(),this.lunar,this.goneYear,this.year,this.month,this.mDay);
        //设置回调
        datePickerDialog.setCallback(new BirthdaySettingDialog.BirthdayCallback() {
            @Override
            public void onSave(boolean isLunar, boolean isGoneYear, int year, int month, int day) {
                // Picker results go back through refreshDateViews, updating both the labels and
                // the fields that saveBirthday will store.
                refreshDateViews(isLunar, isGoneYear, year, month, day);
            }
        });
        this.datePickerDialog.show();

    }

    // 发送提醒
    private void scheduleReminder(Birthday item) {
        Date currentTime;
        Date startTime;
        Date endTime;
        try {
            // Each string is parsed with the same time-only pattern, so all three Dates share one
            // base day and only their times of day differ.
            currentTime = timeFormat.parse(today);
            startTime = timeFormat.parse(this.startTime);
            endTime = timeFormat.parse(this.endTime);
        } catch (Throwable thrown) {
            // rethrow lets a checked ParseException leave this method unwrapped, without a throws
            // clause.
            throw rethrow(thrown);
        }
        if (DateUtils.isBetween(currentTime, startTime, endTime)) {
            // Alarms are only set here for birthdays fewer than 9 days away; other birthdays get
            // none from this save.
            int days = DateUtils.getDaysUntil(this.year + "-" + this.month + "-" + this.mDay);
            if (days < 9) {
                // Walking from the end visits offsets from largest to smallest, e.g. 7, 3, 1, 0,
                // so the earliest reminder still in the future is chosen.
                for (int i = item.getDays().size() - 1; i >= 0; i--) {
                    //计算剩余分钟数
                    int remainingMinutes = (days - item.getDays().get(i)) * AlarmScheduler.MINUTES_PER_DAY - AlarmScheduler.INSTANCE.getCurrentMinuteOfDay();
                    // Example: days 3, offset 1, minute of day 1430 gives (3 - 1) * 1440 - 1430 =
                    // 1450 minutes, then 87000 seconds minus the second field of calendar, which
                    // was created with the fragment.
                    int remaining = remainingMinutes * 60 - calendar.get(Calendar.SECOND);
                    Log.e("updateBirthday----0", days + " - " + remaining);

                    // The break means at most one alarm is scheduled per save, even when several
                    // offsets are still ahead.
                    if (remainingMinutes > 0) {
                        AlarmScheduler.INSTANCE.scheduleBirthday(item, item.getDays().get(i), remaining);
                        break;
                    }
                }
            }
        }
    }

    // 权限申请
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // 创建 PermissionRequest 实例
        PermissionRequest request = new PermissionRequest(this);

        // 定义要请求的权限
        String[] permissions = {

                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
        };

        // 订阅请求结果
        request.permissions(permissions)
                .onResult(permissionResult -> {
                    // 处理权限请求结果
                    if (permissionResult.granted) {
                        // 权限已被授予，继续执行...
                        this.saveBirthday();
                    } else {
                        // 权限请求被拒绝...
                        PermissionDeniedDialog dialog = new PermissionDeniedDialog(this.requireActivity(), "为确保生日正常提醒，需要您授权相应的储存权限！");

                        // When storage permission is denied, cancelling still saves the birthday,
                        // so saving does not depend on the grant.
                        dialog.setListener(new PermissionDeniedDialog.PermissionDialogListener() {
                            @Override
                            public void cancel() {
                                saveBirthday();
                            }

                            @Override
                            public void onSettings() {
                                // 处理去设置操作
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI built from this app's package name opens its
                                // details page in system settings, where the user can grant the
                                // permission.
                                intent.setData(Uri.fromParts("package", requireActivity().getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }
                });
    }

    // 不经包装原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
