/*
 * Binds the markdown screen layout: a frame root, a text view for the rendered markdown and a
 * progress bar. inflate creates the layout and defers to bind. bind looks up the two children by
 * id and throws a NullPointerException naming the first absent id. The container field is never
 * looked up; it is the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class MarkdownFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView markdownView;

    @NonNull
    public final ProgressBar progressBar;

    public MarkdownFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull TextView markdownView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.markdownView = markdownView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching, when requested, happens in the next
        // step.
        View root = inflater.inflate(R.layout.fragment_markdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // container is the root cast to FrameLayout, so container and rootView always point at
            // the same view. A root of another type throws ClassCastException here, before either
            // lookup runs.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.markdownView;
            TextView markdownView = rootView.findViewById(id);
            if (markdownView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new MarkdownFragmentBinding((FrameLayout) rootView, container, markdownView,
                    progressBar);
        }
        // getResourceName gives the full package:id/entry name of the failing id. For example,
        // when only the bar is missing, the name ends in id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
