/*
 * An RxJava Function used as a map step: it casts each input to User, passes it with the bitmap
 * given at construction to AvatarManager.applyUserBitmap, and emits that same bitmap.
 */
package app.checkout.support;

import android.graphics.Bitmap;

import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.ssmctech.peppersdk.model.users.User;

import io.reactivex.functions.Function;

public final class AvatarBitmapMapper implements Function {
    public final Bitmap avatarBitmap;

    public AvatarBitmapMapper(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    @Override
    public final Object apply(Object user) {
        Bitmap bitmap = this.avatarBitmap;
        // A non-User input fails this cast with ClassCastException, which RxJava reports as an
        // error.
        AvatarManager.applyUserBitmap(bitmap, (User) user);
        // The same Bitmap object comes back on every call, not a copy.
        return bitmap;
    }
}
