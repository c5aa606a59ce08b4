/*
 * Shows or hides a validity icon on an EditText, as the one-argument callback the dialog
 * subscribes to each field's validity stream.
 */
package app.payment.torbetix.cardentry;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EditTextIconBinder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final EditText editText;
    final Drawable icon;

    EditTextIconBinder(EditText editText, Drawable drawable) {
        super(1);
        this.editText = editText;
        this.icon = drawable;
    }

    @Override
    public Unit invoke(Boolean bool) {
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean it) {
        // True puts the icon in the right-hand slot and false clears it. The other three slots are
        // always emptied, and the drawable is sized by its own intrinsic bounds.
        this.editText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, it ? this.icon : null, (Drawable) null);
    }
}
