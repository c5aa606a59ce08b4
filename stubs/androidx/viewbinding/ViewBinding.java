// Stand-in for AndroidX's ViewBinding interface (androidx.databinding:viewbinding): the one type
// every generated *Binding class implements, giving the root view of the inflated layout.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the layout this binding was inflated or bound from. */
    @NonNull
    View getRoot();
}
