/*
 * Stand-in for the library's ZXing scanning view (not served). Camera and flash calls have no
 * device behind them and do nothing; decoding a picture file hands on to served zxing core.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Decodes the QR code in a picture file; null when there is none. */
    public static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes a picture file and reports the text to the delegate. */
    public void decodeQRCode(String path) {
        String result = decode(path);
        if (delegate != null) {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    /** Opens the flash light: no camera here. */
    public void openFlashlight() {
    }

    /** Closes the flash light: no camera here. */
    public void closeFlashlight() {
    }

    /** Starts the camera: no camera here. */
    public void startCamera() {
    }

    /** Starts spotting: no camera here. */
    public void startSpotAndShowRect() {
    }

    /** Stops the camera: no camera here. */
    public void stopCamera() {
    }

    /** Releases the view. */
    public void onDestroy() {
    }
}
