/*
 * The text field of the dustbin dialog, where the user writes what goes into the bin.
 */
package com.nortara.logistics.cuochi.dustbin

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
