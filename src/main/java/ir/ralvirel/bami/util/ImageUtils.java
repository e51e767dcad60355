/*
 * Saves bitmaps as full-quality JPEG files in a BamiGallery folder under the shared Pictures
 * directory, and loads bitmaps by name from the app's private file storage, so a name saved here
 * is not found by loadBitmap. The methods are static members of the nested Companion. A successful
 * save closes the file, requests a media scan of it, shows a toast and returns the absolute path;
 * every failure returns null.
 */
package ir.ralvirel.bami.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
   public static final ImageUtils.Companion Companion = new ImageUtils.Companion();

   public static final class Companion {
      private Companion() {
      }

      private static void scanMediaFile(String picPath, Context context) {
         Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
         Uri contentUri = Uri.fromFile(new File(picPath));
         scanIntent.setData(contentUri);
         context.sendBroadcast(scanIntent);
      }

      /**
       * Null comes back for a missing file or an I/O error, and also when decodeStream cannot
       * decode the data.
       */
      public static Bitmap loadBitmap(Context context, String picName) {
         FileInputStream fis;
         Bitmap b;

         try {
            fis = context.openFileInput(picName);
            b = BitmapFactory.decodeStream(fis);
            fis.close();
            return b;
         } catch (FileNotFoundException e) {
            AppLogger.log("file not found", AppLogger.ERROR);
            e.printStackTrace();
         } catch (IOException e) {
            AppLogger.log("io exception", AppLogger.ERROR);
            e.printStackTrace();
         }

         return null;
      }

      public static String saveBitmap(Bitmap image, Context context, String imageName) {
         FileOutputStream fos;
         String fileLocation;
         File cacheDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/BamiGallery");
         boolean dirReady;
         if (!cacheDir.exists()) {
            // mkdir creates only the last folder, so if Pictures itself is missing the method
            // returns null without writing anything.
            dirReady = cacheDir.mkdir();
         } else {
            dirReady = true;
         }

         if (dirReady) {
            File mypath = new File(cacheDir, imageName);
            fileLocation = mypath.getAbsolutePath();

            try {
               fos = new FileOutputStream(mypath);
               try {
                  // A false from compress becomes an IOException so the catch returns null; the
                  // finally closes the stream on both paths.
                  if (!image.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                     throw new IOException("compress failed");
                  }
               } finally {
                  fos.close();
               }
            } catch (Exception e) {
               e.printStackTrace();
               return null;
            }

            scanMediaFile(fileLocation, context);
            Toast.makeText(context, "تصویر ذخیره شد", Toast.LENGTH_LONG).show();
            return fileLocation;
         } else {
            return null;
         }
      }
   }
}
