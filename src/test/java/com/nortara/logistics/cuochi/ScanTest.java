package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nortara.logistics.cuochi.acvitity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** A picture picked for the scanner is decoded and its text handed back to the parcel lookup. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    @Test
    public void pickedQrPictureReturnsItsText() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("SF1234567890", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = File.createTempFile("parcel-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        onResult.invoke(activity, ScanActivity.requestCodePick, Activity.RESULT_OK,
                new Intent().putExtra(ScanActivity.imageUriKey, file.getPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SF1234567890", shadowOf(activity).getResultIntent().getStringExtra(ScanActivity.scanResultKey));
    }
}
