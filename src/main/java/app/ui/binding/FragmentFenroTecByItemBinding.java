/*
 * Gives typed access to the views of the fragment_bill_split_by_item layout. That layout has two
 * RecyclerViews, each inside its own MaterialCardView, a title for the second card, a claim-all
 * image button, a confirm button and a progress bar. inflate builds the tree and passes the root
 * to bind. bind fetches each view by id, returns an instance only when all eight are present, and
 * otherwise throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class FragmentFenroTecByItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as ImageButton, not Button. In Android, ImageButton extends ImageView, so the two
   * buttons are unrelated classes, and each cast in bind must match the element used in the
   * layout.
   */
  @NonNull
  public final ImageButton claimAllBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RecyclerView mainItemsRv;

  @NonNull
  public final MaterialCardView mainItemsRvContainer;

  @NonNull
  public final RecyclerView paidItemsRv;

  @NonNull
  public final MaterialCardView paidItemsRvContainer;

  @NonNull
  public final DefaultFontTextView paidItemsRvContainerTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind supplies the arguments by position. The two RecyclerViews and the two MaterialCardViews
   * share types, so swapping either pair would compile and bind the wrong list or card.
   */
  public FragmentFenroTecByItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton claimAllBtn, @NonNull Button confirmBtn, @NonNull RecyclerView mainItemsRv,
      @NonNull MaterialCardView mainItemsRvContainer, @NonNull RecyclerView paidItemsRv,
      @NonNull MaterialCardView paidItemsRvContainer,
      @NonNull DefaultFontTextView paidItemsRvContainerTitleTv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.claimAllBtn = claimAllBtn;
    this.confirmBtn = confirmBtn;
    this.mainItemsRv = mainItemsRv;
    this.mainItemsRvContainer = mainItemsRvContainer;
    this.paidItemsRv = paidItemsRv;
    this.paidItemsRvContainer = paidItemsRvContainer;
    this.paidItemsRvContainerTitleTv = paidItemsRvContainerTitleTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenroTecByItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only provides layout parameters. Attaching is
    // left to the conditional below, which needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_bill_split_by_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenroTecByItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it is about to look up. A break from any null check leaves id
    // pointing at that view, and the code after the block reports it.
    missingId: {
      id = R.id.claimAllBtn;
      ImageButton claimAllBtn = (ImageButton) rootView.findViewById(id);
      if (claimAllBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      Button confirmBtn = (Button) rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.mainItemsRv;
      // findViewById searches the whole subtree under rootView, so this list is found directly
      // even though it sits inside its card container. Finding it does not depend on first finding
      // mainItemsRvContainer.
      RecyclerView mainItemsRv = (RecyclerView) rootView.findViewById(id);
      if (mainItemsRv == null) {
        break missingId;
      }

      id = R.id.mainItemsRvContainer;
      MaterialCardView mainItemsRvContainer = (MaterialCardView) rootView.findViewById(id);
      if (mainItemsRvContainer == null) {
        break missingId;
      }

      id = R.id.paidItemsRv;
      RecyclerView paidItemsRv = (RecyclerView) rootView.findViewById(id);
      if (paidItemsRv == null) {
        break missingId;
      }

      id = R.id.paidItemsRvContainer;
      MaterialCardView paidItemsRvContainer = (MaterialCardView) rootView.findViewById(id);
      if (paidItemsRvContainer == null) {
        break missingId;
      }

      id = R.id.paidItemsRvContainerTitleTv;
      DefaultFontTextView paidItemsRvContainerTitleTv = (DefaultFontTextView) rootView.findViewById(id);
      if (paidItemsRvContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A layout whose top element is a different class
      // throws ClassCastException, even after every child was found.
      return new FragmentFenroTecByItemBinding((FrameLayout) rootView, claimAllBtn, confirmBtn,
          mainItemsRv, mainItemsRvContainer, paidItemsRv, paidItemsRvContainer,
          paidItemsRvContainerTitleTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
