/*
 * Serves a one-row picture store through a ContentProvider registered under the MediaStore
 * authority. SelectPictureActivity therefore lists a single picture, and the test checks that it
 * closed the cursor it read. The picture is a PNG temp file painted from a zxing QR code of a
 * parcel number. The second test passes that file's path into ScanActivity's result handler
 * through reflection and expects the decoded number back as its result.
 */
package com.nortara.logistics.cuochi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nortara.logistics.cuochi.acvitity.ScanActivity;
import com.nortara.logistics.cuochi.acvitity.SelectPictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/** The device's pictures are listed for the scanner, and one picked is decoded and its text handed back to the parcel lookup. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /** The device's picture store, holding one row. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can fill it before the provider is created and check it after the
         * activity has read it. Every query returns this same cursor, whatever its arguments.
         */
        static MatrixCursor cursor;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return cursor; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Encodes the number as a 200 by 200 QR matrix, paints each set module opaque black and each
     * clear one opaque white, then writes a PNG at quality 100.
     */
    private static File qrPicture() throws Exception {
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
        return file;
    }

    @Test
    public void galleryPicturesAreListedAndTheirCursorReleased() throws Exception {
        // _data is the column holding the file path, and the single row points at the QR picture.
        Gallery.cursor = new MatrixCursor(new String[] {"_data"});
        Gallery.cursor.addRow(new Object[] {qrPicture().getPath()});
        // Registering under MediaStore.AUTHORITY sends the activity's media queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        SelectPictureActivity activity = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter().getItemCount());
        // The cursor being closed shows that the activity released it after reading it.
        assertTrue(Gallery.cursor.isClosed());
    }

    @Test
    public void pickedQrPictureReturnsItsText() throws Exception {
        File file = qrPicture();
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // onActivityResult is protected, so it is found on Activity and called through reflection.
        // The call still dispatches to ScanActivity's override.
        Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        onResult.setAccessible(true);
        // The pick request code and RESULT_OK select the picked-image branch, with the file path
        // passed under imageUriKey.
        onResult.invoke(activity, ScanActivity.requestCodePick, Activity.RESULT_OK,
                new Intent().putExtra(ScanActivity.imageUriKey, file.getPath()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SF1234567890", shadowOf(activity).getResultIntent().getStringExtra(ScanActivity.scanResultKey));
    }
}
