/*
 * Gives typed access to the views of the activity_pdf_viewer layout: a toolbar with a title, a
 * view pager, a progress bar and a page indicator. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id in a fixed order, then either
 * returns an instance holding all of them or throws, naming the first id it could not find. The
 * fields are final and set only in the constructor, so an instance always points at the same
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.rd.PageIndicatorView;

public final class ActivityPdfViewerBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CoordinatorLayout, so a layout whose top element is another
   * type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager pdfContentViewpager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final PageIndicatorView viewPagerIndicator;

  public ActivityPdfViewerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager pdfContentViewpager, @NonNull ProgressBar progressBar,
      @NonNull CustomFontTextView title, @NonNull Toolbar toolbar,
      @NonNull PageIndicatorView viewPagerIndicator) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pdfContentViewpager = pdfContentViewpager;
    this.progressBar = progressBar;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not
    // attached; the caller has to place it, for example as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters. Any
    // adding happens in the next step, which means attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its findViewById call. A break therefore leaves id holding the
    // first missing view's id, and the lines after the block turn that into a resource name for
    // the message.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.pdfContentViewpager;
      ViewPager pdfContentViewpager = (ViewPager) rootView.findViewById(id);
      if (pdfContentViewpager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This id comes from sqip.cardentry.R, and the toolbar id from com.elnono.secretdj.R.
      // findViewById compares only the integer value, so each must equal the id set on the view in
      // activity_pdf_viewer.
      id = sqip.cardentry.R.id.title;
      CustomFontTextView title = (CustomFontTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.elnono.secretdj.R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      PageIndicatorView viewPagerIndicator = (PageIndicatorView) rootView.findViewById(id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new ActivityPdfViewerBinding((CoordinatorLayout) rootView, appBar, pdfContentViewpager,
          progressBar, title, toolbar, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
