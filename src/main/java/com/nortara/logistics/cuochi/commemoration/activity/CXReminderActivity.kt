/*
 * The screen that an alarm's broadcast opens (AlarmReceiver, extra "alarm_id"): it says that the
 * alarm rings and closes on a tap.
 */
package com.nortara.logistics.cuochi.commemoration.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.nortara.logistics.cuochi.R

class CXReminderActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = getString(R.string.alarm_ringing, intent.getIntExtra("alarm_id", -1))
            setOnClickListener { finish() }
        })
    }
}
