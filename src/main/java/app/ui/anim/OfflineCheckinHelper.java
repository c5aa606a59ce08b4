/*
 * Turns the user id held by StorageHelper into a square QR code bitmap for offline check-in.
 * createQrBitmap reads the value, encodes it with ZXing at the pixel size given by the
 * barcode_image_height dimension, and then copies the bit matrix into opaque black and white ARGB
 * pixels.
 */
package app.ui.anim;

import android.graphics.Bitmap;

import com.elnono.tenants.brakspear.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;

/**
 * The code a venue scans to check the user in when the app can't reach the server: the user's id,
 * as a QR code.
 */
public final class OfflineCheckinHelper {

    public final StorageHelper storageHelper;
    public final AppResources resources;

    public OfflineCheckinHelper(StorageHelper storageHelper, AppResources resources) {
        this.storageHelper = storageHelper;
        this.resources = resources;
    }

    public final String getBarcodeValue() {
        return storageHelper.getUserId();
    }

    public final BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.QR_CODE;
    }

    /**
     * The QR code of the barcode value, barcode_image_height square, with a quiet zone of the given
     * number of modules around it. Null when there is no value to encode.
     */
    public final Bitmap createQrBitmap(int margin) {
        String value = getBarcodeValue();
        // Without a stored id there is no code to show, so null is returned instead of a blank
        // bitmap.
        if (value == null || value.isEmpty()) {
            return null;
        }
        int size = resources.getDimensionPixelSize(R.dimen.barcode_image_height);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // MARGIN is counted in QR modules, not pixels; ZXing scales the code and its margin
        // together to the requested size.
        hints.put(EncodeHintType.MARGIN, margin);
        BitMatrix matrix;
        try {
            // The matrix is at least size by size and can be larger, so its real width and height
            // are read back below instead of being assumed.
            matrix = new QRCodeWriter().encode(value, getBarcodeFormat(), size, size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and all others opaque white, so the code keeps
                // its contrast on any background.
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because the array holds the rows back to back. For example,
        // pixel (3, 2) is at index 2 * width + 3.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
