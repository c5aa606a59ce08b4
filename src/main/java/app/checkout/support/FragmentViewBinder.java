/*
 * Builds the home screen's view from the fragment's layout, inflated without attaching it to the
 * container. A NestedScrollView holding a vertical LinearLayout is appended as the root's last
 * child. That LinearLayout goes to LayoutEngineProvider.bind, which fills it with module rows
 * while it is attached.
 */
package app.checkout.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.ui.decorator.UiSettings2;
import app.ui.modules.ModuleViewFactory;

/**
 * Inflates a home screen layout and adds below its own views a scrolling container that the layout
 * engine fills with the home modules.
 */
public class FragmentViewBinder {

    public final LayoutEngineProvider layoutEngineProvider;
    public final UiSettings2 uiSettings;

    public FragmentViewBinder(LayoutEngineProvider layoutEngineProvider, UiSettings2 uiSettings) {
        this.layoutEngineProvider = layoutEngineProvider;
        this.uiSettings = uiSettings;
    }

    public View inflateView(LayoutInflater inflater, ViewGroup container, Fragment fragment, int layoutRes, ModuleViewFactory factory) {
        // The cast requires the layout's root to be a ViewGroup. Inflating with attachToRoot set
        // to false leaves attaching the view to whoever receives it.
        ViewGroup root = (ViewGroup) inflater.inflate(layoutRes, container, false);
        LinearLayout modules = new LinearLayout(inflater.getContext());
        modules.setOrientation(LinearLayout.VERTICAL);
        NestedScrollView scroll = new NestedScrollView(inflater.getContext());
        scroll.addView(modules, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutEngineProvider.bind(modules, factory);
        return root;
    }
}
