/*
 * Binds the welcome screen: a coordinator root with an app bar layout, a toolbar, a background
 * image, a content background view, a content frame and a title text. inflate(inflater) inflates
 * with no parent; the three-argument form inflates detached, optionally attaches, then calls bind.
 * bind resolves the six children in order and throws for the first id it cannot find. Its ids come
 * from three different generated R classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talrono.judokit.android.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

import androidx.viewbinding.ViewBinding;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View contentBackground;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CustomFontTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  public WelcomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView backgroundImage, @NonNull View contentBackground,
      @NonNull FrameLayout contentFrame, @NonNull CustomFontTextView titleTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.contentBackground = contentBackground;
    this.contentFrame = contentFrame;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This id comes from the imported R class, while the layout and the next four ids use a
      // fully qualified R class. Each lookup matches only if a view in the inflated layout carries
      // that same integer id.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.backgroundImage;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.contentBackground;
      View contentBackground = rootView.findViewById(id);
      if (contentBackground == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.contentFrame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The toolbar id is read from yet another R class; a view with that id must exist in the
      // layout, or this lookup reports it missing.
      id = com.elnono.secretdj.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new WelcomeBinding((CoordinatorLayout) rootView, appBarLayout, backgroundImage,
          contentBackground, contentFrame, titleTv, toolbar);
    }
    // getResourceName resolves the id through the root's resources; an id unknown to them throws
    // Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
