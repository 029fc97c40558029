// Stand-in for esafirm ImagePicker 2.x (com.esafirm.android:image-picker) ImagePicker: picks one image with the system picker and hands back its file path.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {
    private static final int RC_IMAGE_PICKER = 553;
    /** Where picked content is copied to a file; set by create(). */
    private static Context appContext;

    private final Activity activity;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    public ImagePicker single() {
        single = true;
        return this;
    }

    public void start() {
        // This stub opens the system content picker, unlike ImagePicker, which starts its own
        // gallery screen.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, RC_IMAGE_PICKER);
    }

    public static boolean shouldHandle(int requestCode, int resultCode, Intent data) {
        return requestCode == RC_IMAGE_PICKER && resultCode == Activity.RESULT_OK && data != null;
    }

    /** The first picked image, with a file path (content is copied into the cache folder), or null. */
    public static Image getFirstImageOrNull(Intent data) {
        // This stub reads the picked uri from the result and copies its content into the cache
        // with id 0, whereas ImagePicker returns its own Image list, with media store ids, from
        // the result extras.
        Uri uri = data == null ? null : data.getData();
        if (uri == null && data != null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            uri = data.getClipData().getItemAt(0).getUri();
        }
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            return new Image(0, file.getName(), file.getPath());
        }
        if (appContext == null) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = "picked_image";
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
            // no display name: keep the default
        }
        File file = new File(new File(appContext.getCacheDir(), "imagepicker"), name);
        file.getParentFile().mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return new Image(0, name, file.getPath());
    }
}
