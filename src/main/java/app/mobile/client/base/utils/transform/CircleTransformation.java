/*
 * Picasso transformation that makes a circular image. It crops the centred square of the loaded
 * bitmap, paints that square through a BitmapShader as a filled circle on a new bitmap, and
 * recycles both inputs so only the returned bitmap stays alive.
 */
package app.mobile.client.base.utils.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops a loaded image to the largest centred circle, as for avatars; outside the circle is
 * transparent.
 */
public final class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(final Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers the whole image. In that
        // case recycling here would destroy the square still to be drawn, so the source is
        // recycled only when a copy was made.
        if (squared != source) {
            source.recycle();
        }

        // getConfig can return null for some bitmap formats, so ARGB_8888 is used then; ARGB_8888
        // also has the alpha channel that keeps the corners transparent.
        final Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
        final Bitmap circle = Bitmap.createBitmap(size, size, config);
        final Canvas canvas = new Canvas(circle);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        final float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        squared.recycle();
        return circle;
    }

    @Override
    public String key() {
        // Picasso puts this key into its cache key, so the circular result of an image is cached
        // apart from the plain image.
        return "circle";
    }
}
