/*
 * Builds paths for temporary image files in the app's cache directory, where camera and crop
 * output are written.
 */
package app.mobile.client.base.utils;

import android.content.Context;

import java.io.File;

/**
 * Temp files in the app's cache directory.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file of the given name in the cache directory; a name without an extension gets ".png".
     * The file itself is not created: the camera or the crop writes it.
     */
    public static File createCacheFile(final Context context, final String name) {
        // Any dot counts as an extension, so "photo.v2" is kept as it is while "avatar" becomes
        // "avatar.png".
        final String fileName = name.contains(".") ? name : name + ".png";
        return new File(context.getCacheDir(), fileName);
    }
}
