/*
 * Hosts a scanner view and returns the decoded text to whoever started this activity. When the
 * view reports a decode through the delegate callback, the activity vibrates, stores the text
 * under scanResultKey as an OK result and finishes. The album button first requests storage
 * permission, then starts SelectPictureActivity under requestCodePick. The string that activity
 * returns under imageUriKey is passed to the scanner view. A boolean flag decides which view call
 * the flash button makes on each tap.
 */
package com.nortara.logistics.cuochi.acvitity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import unnamed.ClickHelper
import unnamed.PermissionHelper

class ScanActivity : BaseActivity(), QRCodeView.Delegate {

    companion object {
        /**
         * Extra key under which the decoded text goes back to the caller of this activity.
         */
        const val scanResultKey = "scanResult"

        /**
         * Request code that onActivityResult checks before reading a picked image;
         * SelectPictureActivity puts its choice under imageUriKey.
         */
        const val requestCodePick = 9000
        const val imageUriKey = "imageUri"

        @JvmStatic
        fun onFlashClick(activity: ScanActivity, view: View) {
            activity.toggleFlashlight()
        }
    }

    /**
     * Picks which of two view calls the next flash tap makes; it starts false, so the first tap
     * takes the else branch.
     */
    private var flashlightOn = false

    override fun getLayoutId() = R.layout.activity_scan

    override fun initView() {
        val topBar = findViewById<RelativeLayout>(R.id.rl_top)

        setupTopPadding(topBar)
        // Registering this activity as delegate is what makes the scan callbacks below run.
        findViewById<ZXingView>(R.id.zxingview).setDelegate(this)

        bindFinish(findViewById<ImageView>(R.id.iv_back))
        findViewById<ImageView>(R.id.iv_flash_light).setOnClickListener { view ->
            onFlashClick(this, view)
        }
        // Ask for permission first, then let the user pick a picture to decode
        ClickHelper.click(findViewById(R.id.iv_album)) {
            PermissionHelper.request(this, 5, PermissionHelper.storagePermission()) {
                startActivityForResult(Intent(this, SelectPictureActivity::class.java), requestCodePick)
            }
        }
    }

    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        // A null result becomes an empty string, so the caller always finds a non-null extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(scanResultKey, result ?: ""))
        finish()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    private fun vibrate() {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    private fun toggleFlashlight() {
        if (flashlightOn) {
            findViewById<ZXingView>(R.id.zxingview).closeFlashlight()
        } else {
            findViewById<ZXingView>(R.id.zxingview).openFlashlight()
        }
        // The flag flips only after the call, so it records which branch the last tap took.
        flashlightOn = !flashlightOn
    }

    override fun onStart() {
        super.onStart()
        findViewById<ZXingView>(R.id.zxingview).startCamera()
        findViewById<ZXingView>(R.id.zxingview).startSpotAndShowRect()
    }

    override fun onStop() {
        super.onStop()
        findViewById<ZXingView>(R.id.zxingview).stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ZXingView>(R.id.zxingview).onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must pass; a cancelled pick or another request code leaves the scanner
        // view untouched, and a missing extra is skipped below.
        if (requestCode == requestCodePick && resultCode == RESULT_OK && data != null) {
            val imageUri = data.getStringExtra(imageUriKey)
            if (imageUri != null) {
                findViewById<ZXingView>(R.id.zxingview).decodeQRCode(imageUri)
            }
        }
    }
}
