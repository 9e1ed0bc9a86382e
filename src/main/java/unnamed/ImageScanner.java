/*
 * Lists image files on external storage through MediaStore and wraps each path in a
 * PhotoChoosePicBean. queryImages reads the "_data" path column of every row through the shared
 * ContentResolver. It keeps paths whose extension is jpg, png, jpeg or bmp in any letter case and
 * whose file exists, drops repeated paths in first-seen order and returns the beans. The resolver
 * is taken from BaseApp's context when the class loads and can be replaced through
 * setContentResolver.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.nortara.logistics.cuochi.base.BaseApp;
import com.nortara.logistics.cuochi.bean.PhotoChoosePicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageScanner {
   @NotNull
   public static final ImageScanner INSTANCE = new ImageScanner();
   @Nullable
   public static ContentResolver contentResolver = BaseApp.CONTEXT.getContentResolver();

   @Nullable
   public final List<PhotoChoosePicBean> queryImages() {
      List imageList;
      List files;
      List<String> pathList;
      files = (List)(new ArrayList());
      pathList = new ArrayList<>();

      Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      Intrinsics.checkNotNullExpressionValue(uri, "EXTERNAL_CONTENT_URI");
      ContentResolver resolver = contentResolver;
      // The query needs a resolver, so a null one set through setContentResolver makes this check
      // throw.
      Intrinsics.checkNotNull(resolver);
      Cursor cursor = resolver.query(uri, null, null, null, null);
      // No cursor or zero rows returns null, while rows that all fail the filter return an empty
      // list.
      if (cursor != null && cursor.getCount() > 0) {

         while(cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            Intrinsics.checkNotNullExpressionValue(path, "cursor.getString(index)");
            String image_path = path;
            // The suffix follows the last dot, so "IMG.JPG" gives "JPG" and then "jpg"; a path
            // with no dot yields the whole path, which matches no extension.
            String suffix = image_path.substring(StringsKt.lastIndexOf((CharSequence)image_path, ".", StringsKt.getLastIndex(image_path), false) + 1, path.length());
            Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String…ing(startIndex, endIndex)");
            String rawSuffix = suffix;
            suffix = rawSuffix.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).toLowerCase()");
            String extension = suffix;
            if ((Intrinsics.areEqual(extension, "jpg") || Intrinsics.areEqual(extension, "png") || Intrinsics.areEqual(extension, "jpeg") || Intrinsics.areEqual(extension, "bmp")) && (new File(path)).exists()) {
               pathList.add(path);
            }
         }

         // distinct keeps the first occurrence of each path and its order.
         Iterable distinctPaths = (Iterable)CollectionsKt.distinct((Iterable)pathList);
         Iterator iterator = distinctPaths.iterator();

         while(iterator.hasNext()) {
            String path = (String)iterator.next();
            files.add(new PhotoChoosePicBean(path, 1));
         }

         imageList = files;
      } else {
         imageList = null;
      }

      if (cursor != null) cursor.close();
      return (List<PhotoChoosePicBean>) imageList;
   }

   @Nullable
   public final ContentResolver getContentResolver() {
      return contentResolver;
   }

   public final void setContentResolver(@Nullable ContentResolver resolver) {
      contentResolver = resolver;
   }
}
