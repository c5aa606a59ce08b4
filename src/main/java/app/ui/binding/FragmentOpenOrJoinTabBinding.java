/*
 * Binds a screen offering two choices shown as cards, one for opening a tab and one for joining a
 * tab. Each card has a container, an icon, a title and a body text. It also binds a
 * FragmentContainerView for hosting a fragment, and exposes the root FrameLayout as contentFrame.
 * inflate builds the layout and hands the root to bind, which resolves eleven children by id and
 * casts the root for the twelfth reference. If any child is absent, bind throws instead of
 * returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class FragmentOpenOrJoinTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * fragmentContainer is a FragmentContainerView, so a fragment can be placed into this screen
   * through it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final DefaultFontTextView joinTabBodyTv;

  /**
   * The join-tab views come in a matching set of card, container, icon, title and body, and so do
   * the open-tab views. Code that updates one card usually touches the matching field of the
   * other.
   */
  @NonNull
  public final MaterialCardView joinTabCardView;

  @NonNull
  public final LinearLayout joinTabContainer;

  @NonNull
  public final ImageView joinTabIv;

  @NonNull
  public final DefaultFontTextView joinTabTitleTv;

  @NonNull
  public final DefaultFontTextView openTabBodyTv;

  @NonNull
  public final MaterialCardView openTabCardView;

  @NonNull
  public final LinearLayout openTabContainer;

  @NonNull
  public final ImageView openTabIv;

  @NonNull
  public final DefaultFontTextView openTabTitleTv;

  /**
   * contentFrame is not a child; bind sets it to the root, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public FragmentOpenOrJoinTabBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull DefaultFontTextView joinTabBodyTv,
      @NonNull MaterialCardView joinTabCardView, @NonNull LinearLayout joinTabContainer,
      @NonNull ImageView joinTabIv, @NonNull DefaultFontTextView joinTabTitleTv,
      @NonNull DefaultFontTextView openTabBodyTv, @NonNull MaterialCardView openTabCardView,
      @NonNull LinearLayout openTabContainer, @NonNull ImageView openTabIv,
      @NonNull DefaultFontTextView openTabTitleTv, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.joinTabBodyTv = joinTabBodyTv;
    this.joinTabCardView = joinTabCardView;
    this.joinTabContainer = joinTabContainer;
    this.joinTabIv = joinTabIv;
    this.joinTabTitleTv = joinTabTitleTv;
    this.openTabBodyTv = openTabBodyTv;
    this.openTabCardView = openTabCardView;
    this.openTabContainer = openTabContainer;
    this.openTabIv = openTabIv;
    this.openTabTitleTv = openTabTitleTv;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenOrJoinTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation still gives the root parent's layout params and makes inflate return the
    // root itself. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_open_or_join_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenOrJoinTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    // Lookups go fragmentContainer first, then the join-tab views, then the open-tab views, and
    // the first null ends the block. For example, if joinTabIv and openTabIv are both absent, only
    // joinTabIv's name, ending in id/joinTabIv, appears in the message, because joinTabIv is
    // checked first.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.joinTabBodyTv;
      DefaultFontTextView joinTabBodyTv = rootView.findViewById(id);
      if (joinTabBodyTv == null) {
        break missingId;
      }

      id = R.id.joinTabCardView;
      MaterialCardView joinTabCardView = rootView.findViewById(id);
      if (joinTabCardView == null) {
        break missingId;
      }

      id = R.id.joinTabContainer;
      LinearLayout joinTabContainer = rootView.findViewById(id);
      if (joinTabContainer == null) {
        break missingId;
      }

      id = R.id.joinTabIv;
      ImageView joinTabIv = rootView.findViewById(id);
      if (joinTabIv == null) {
        break missingId;
      }

      id = R.id.joinTabTitleTv;
      DefaultFontTextView joinTabTitleTv = rootView.findViewById(id);
      if (joinTabTitleTv == null) {
        break missingId;
      }

      id = R.id.openTabBodyTv;
      DefaultFontTextView openTabBodyTv = rootView.findViewById(id);
      if (openTabBodyTv == null) {
        break missingId;
      }

      id = R.id.openTabCardView;
      MaterialCardView openTabCardView = rootView.findViewById(id);
      if (openTabCardView == null) {
        break missingId;
      }

      id = R.id.openTabContainer;
      LinearLayout openTabContainer = rootView.findViewById(id);
      if (openTabContainer == null) {
        break missingId;
      }

      id = R.id.openTabIv;
      ImageView openTabIv = rootView.findViewById(id);
      if (openTabIv == null) {
        break missingId;
      }

      id = R.id.openTabTitleTv;
      DefaultFontTextView openTabTitleTv = rootView.findViewById(id);
      if (openTabTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A root that is not a FrameLayout
      // therefore surfaces as ClassCastException, and never as a missing-id message.
      FrameLayout contentFrame = (FrameLayout) rootView;

      return new FragmentOpenOrJoinTabBinding((FrameLayout) rootView, fragmentContainer,
          joinTabBodyTv, joinTabCardView, joinTabContainer, joinTabIv, joinTabTitleTv, openTabBodyTv,
          openTabCardView, openTabContainer, openTabIv, openTabTitleTv, contentFrame);
    }
    // Here id still holds the id whose lookup returned null, and getResourceName gives its
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
