/*
 * Static helpers for avatar images. decode reads a full bitmap from a content URI, and normalize
 * takes such a bitmap, crops its centred square and scales the square to the fixed avatar side.
 */
package app.mobile.client.base.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads images from content URIs and brings them to the avatar's square size.
 */
public final class BitmapUtils {

    /** Side of the square avatar, in pixels. */
    private static final int AVATAR_SIZE = 200;

    private BitmapUtils() {
    }

    /**
     * Decodes the image behind the URI. A failed read is rethrown unchecked.
     */
    public static Bitmap decode(final Uri uri, final ContentResolver resolver) {
        // Try-with-resources closes the stream even when decoding fails. decodeStream returns null
        // for data it cannot decode, and that null is returned as it is.
        try (InputStream stream = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Crops the centre square of the bitmap and scales it to 200 x 200 pixels.
     */
    public static Bitmap normalize(final Bitmap bitmap) {
        // Example: a 400 × 300 image gives side 300, x 50 and y 0, so the middle 300 × 300 area is
        // kept and then scaled to 200 × 200.
        final int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        final int x = (bitmap.getWidth() - side) / 2;
        final int y = (bitmap.getHeight() - side) / 2;
        final Bitmap square = Bitmap.createBitmap(bitmap, x, y, side, side);
        return Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
    }
}
