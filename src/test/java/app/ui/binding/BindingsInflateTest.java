/*
 * Finds every view binding class in the package's class directory and calls its static
 * three-argument inflate under the app theme. Each failure is collected, so one run reports every
 * broken layout rather than stopping at the first. Inflating with attachToParent false must leave
 * the root without a parent.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Every view binding inflates its layout under the app's theme: each view it looks up is there,
 * with the id and type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The directory is found from AboutBinding's own class file, which works only when classes
        // sit as plain files on disk and not inside a jar.
        File dir = new File(AboutBinding.class.getResource("AboutBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            // Names containing $ are nested or anonymous classes; they are skipped along with any
            // file that is not a class.
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            // Removing the last six characters strips ".class", so "AboutBinding.class" becomes
            // "AboutBinding".
            Class<?> type = Class.forName("app.ui.binding." + name.substring(0, name.length() - 6));
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException onlyIncluded) {
                continue;
            }
            try {
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(context), false);
                assertEquals(type.getSimpleName(), null, binding.getRoot().getParent());
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Requiring more than 100 catches a listing that found few or no bindings, which would
        // otherwise pass with zero failures.
        assertTrue("inflated " + inflated, inflated > 100);
    }
}
