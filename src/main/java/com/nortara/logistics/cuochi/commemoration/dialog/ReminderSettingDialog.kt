/*
 * Asks whether to leave the repeat setting without saving; leaving reports onExit.
 */
package com.nortara.logistics.cuochi.commemoration.dialog

import android.content.Context
import unnamed.CXAddSignOutDialog

class ReminderSettingDialog(context: Context) : CXAddSignOutDialog(context)
