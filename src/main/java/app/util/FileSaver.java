/*
 * Copies a ResponseBody's stream into a file in the app's cache directory and returns that File.
 * The body is closed in every case, including when the copy throws.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to a file in the app's cache directory.
 */
public final class FileSaver {

    private FileSaver() {
    }

    /**
     * Saves the body as name.extension in the cache directory, replacing an earlier file of that
     * name, and closes the body.
     */
    public static File saveToFile(Context context, ResponseBody body, String name, String extension) throws IOException {
        File file = new File(context.getCacheDir(), name + "." + extension);
        // Opening the output truncates any existing file; on an IOException a partial file may
        // remain, and the exception propagates.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            body.close();
        }
        return file;
    }
}
