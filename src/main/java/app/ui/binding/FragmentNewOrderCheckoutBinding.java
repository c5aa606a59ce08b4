/*
 * Binds the 41 child views of the fragment_new_order_checkout layout, plus its FrameLayout root,
 * into final typed fields. inflate creates the view tree and passes it to bind. bind fetches each
 * child by id in a fixed order and stops at the first absent one. It then hands the complete set
 * to the constructor. A missing id ends in a NullPointerException that carries the resource name,
 * so a half-filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;

public final class FragmentNewOrderCheckoutBinding implements ViewBinding {
  /**
   * The outermost view of the layout. getRoot returns it, and bind fills it by casting the view it
   * was given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DefaultFontTextView awardNameTv;

  @NonNull
  public final DefaultFontTextView awardPriceTv;

  @NonNull
  public final MaterialCardView awardsContainer;

  @NonNull
  public final DefaultFontTextView awardsContainerTitleTv;

  @NonNull
  public final RecyclerView awardsPickerRv;

  @NonNull
  public final PepperTextView changePaymentMethodBtn;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MoneyEditText customTipEt;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final MaterialCardView itemsRvContainer;

  @NonNull
  public final ImageView navigateToBottomBtn;

  @NonNull
  public final MaterialCardView orderNotesContainer;

  @NonNull
  public final DefaultFontTextView orderNotesContainerTitleTv;

  @NonNull
  public final RecyclerView orderNotesRv;

  @NonNull
  public final PepperButton payBtn;

  /**
   * Declared as a plain View, so callers get only View methods on it unless they cast it
   * themselves.
   */
  @NonNull
  public final View payBtnOverlay;

  @NonNull
  public final MaterialCardView paymentInfosContainer;

  @NonNull
  public final DefaultFontTextView paymentInfosContainerBodyTv;

  @NonNull
  public final DefaultFontTextView paymentInfosContainerTitleTv;

  @NonNull
  public final RecyclerView paymentInfosRv;

  @NonNull
  public final MaterialCardView paymentMethodContainer;

  @NonNull
  public final DefaultFontTextView paymentMethodTitleTv;

  @NonNull
  public final MaterialCardView phoneNumberContainer;

  @NonNull
  public final DefaultFontTextView phoneNumberContainerBodyTv;

  @NonNull
  public final DefaultFontTextView phoneNumberContainerTitleTv;

  @NonNull
  public final TextInputEditText phoneNumberEt;

  @NonNull
  public final TextInputLayout phoneNumberEtLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollingContainer;

  @NonNull
  public final PepperTextView selectPaymentMethodBtn;

  @NonNull
  public final PepperTextView selectedAwardClearBtn;

  @NonNull
  public final LinearLayout selectedAwardContainer;

  @NonNull
  public final LinearLayout selectedPaymentMethodContainer;

  @NonNull
  public final ImageView selectedPaymentMethodIv;

  @NonNull
  public final PepperTextView selectedPaymentMethodTv;

  @NonNull
  public final MaterialCardView tipsContainer;

  @NonNull
  public final DefaultFontTextView tipsContainerBodyTv;

  @NonNull
  public final DefaultFontTextView tipsContainerCustomTipLabelTv;

  @NonNull
  public final DefaultFontTextView tipsContainerTitleTv;

  @NonNull
  public final RecyclerView tipsRv;

  @NonNull
  public final FrameLayout touchInterceptor;

  /**
   * Arguments are positional, and many neighbours share a type: DefaultFontTextView, RecyclerView,
   * MaterialCardView. Swapping two of them still compiles but wires a field to the wrong view. The
   * order here must match the call at the end of bind.
   */
  public FragmentNewOrderCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultFontTextView awardNameTv, @NonNull DefaultFontTextView awardPriceTv,
      @NonNull MaterialCardView awardsContainer, @NonNull DefaultFontTextView awardsContainerTitleTv,
      @NonNull RecyclerView awardsPickerRv, @NonNull PepperTextView changePaymentMethodBtn,
      @NonNull LinearLayout contentContainer, @NonNull MoneyEditText customTipEt,
      @NonNull RecyclerView itemsRv, @NonNull MaterialCardView itemsRvContainer,
      @NonNull ImageView navigateToBottomBtn, @NonNull MaterialCardView orderNotesContainer,
      @NonNull DefaultFontTextView orderNotesContainerTitleTv, @NonNull RecyclerView orderNotesRv,
      @NonNull PepperButton payBtn, @NonNull View payBtnOverlay,
      @NonNull MaterialCardView paymentInfosContainer,
      @NonNull DefaultFontTextView paymentInfosContainerBodyTv,
      @NonNull DefaultFontTextView paymentInfosContainerTitleTv,
      @NonNull RecyclerView paymentInfosRv, @NonNull MaterialCardView paymentMethodContainer,
      @NonNull DefaultFontTextView paymentMethodTitleTv,
      @NonNull MaterialCardView phoneNumberContainer,
      @NonNull DefaultFontTextView phoneNumberContainerBodyTv,
      @NonNull DefaultFontTextView phoneNumberContainerTitleTv,
      @NonNull TextInputEditText phoneNumberEt, @NonNull TextInputLayout phoneNumberEtLay,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollingContainer,
      @NonNull PepperTextView selectPaymentMethodBtn,
      @NonNull PepperTextView selectedAwardClearBtn, @NonNull LinearLayout selectedAwardContainer,
      @NonNull LinearLayout selectedPaymentMethodContainer,
      @NonNull ImageView selectedPaymentMethodIv, @NonNull PepperTextView selectedPaymentMethodTv,
      @NonNull MaterialCardView tipsContainer, @NonNull DefaultFontTextView tipsContainerBodyTv,
      @NonNull DefaultFontTextView tipsContainerCustomTipLabelTv,
      @NonNull DefaultFontTextView tipsContainerTitleTv, @NonNull RecyclerView tipsRv,
      @NonNull FrameLayout touchInterceptor) {
    this.rootView = rootView;
    this.awardNameTv = awardNameTv;
    this.awardPriceTv = awardPriceTv;
    this.awardsContainer = awardsContainer;
    this.awardsContainerTitleTv = awardsContainerTitleTv;
    this.awardsPickerRv = awardsPickerRv;
    this.changePaymentMethodBtn = changePaymentMethodBtn;
    this.contentContainer = contentContainer;
    this.customTipEt = customTipEt;
    this.itemsRv = itemsRv;
    this.itemsRvContainer = itemsRvContainer;
    this.navigateToBottomBtn = navigateToBottomBtn;
    this.orderNotesContainer = orderNotesContainer;
    this.orderNotesContainerTitleTv = orderNotesContainerTitleTv;
    this.orderNotesRv = orderNotesRv;
    this.payBtn = payBtn;
    this.payBtnOverlay = payBtnOverlay;
    this.paymentInfosContainer = paymentInfosContainer;
    this.paymentInfosContainerBodyTv = paymentInfosContainerBodyTv;
    this.paymentInfosContainerTitleTv = paymentInfosContainerTitleTv;
    this.paymentInfosRv = paymentInfosRv;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodTitleTv = paymentMethodTitleTv;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberContainerBodyTv = phoneNumberContainerBodyTv;
    this.phoneNumberContainerTitleTv = phoneNumberContainerTitleTv;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberEtLay = phoneNumberEtLay;
    this.progressBar = progressBar;
    this.scrollingContainer = scrollingContainer;
    this.selectPaymentMethodBtn = selectPaymentMethodBtn;
    this.selectedAwardClearBtn = selectedAwardClearBtn;
    this.selectedAwardContainer = selectedAwardContainer;
    this.selectedPaymentMethodContainer = selectedPaymentMethodContainer;
    this.selectedPaymentMethodIv = selectedPaymentMethodIv;
    this.selectedPaymentMethodTv = selectedPaymentMethodTv;
    this.tipsContainer = tipsContainer;
    this.tipsContainerBodyTv = tipsContainerBodyTv;
    this.tipsContainerCustomTipLabelTv = tipsContainerCustomTipLabelTv;
    this.tipsContainerTitleTv = tipsContainerTitleTv;
    this.tipsRv = tipsRv;
    this.touchInterceptor = touchInterceptor;
  }

  /**
   * Returns the same FrameLayout that bind cast from the inflated view. This is the accessor the
   * ViewBinding interface requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false. A non-null parent only shapes the root's layout
    // params, and any attaching happens in the step below.
    View root = inflater.inflate(R.layout.fragment_new_order_checkout, parent, false);
    if (attachToParent) {
      // Here parent is dereferenced. Passing attachToParent true with a null parent throws before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewOrderCheckoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in the alphabetical order of the id names and stop at the first null. If both
    // tipsRv and touchInterceptor were absent, only tipsRv would be reported, because its check
    // comes first.
    missingId: {
      id = R.id.awardNameTv;
      // findViewById searches rootView and all its descendants. Views nested inside cards,
      // containers or the scroll view are found directly, without going through their parents.
      DefaultFontTextView awardNameTv = rootView.findViewById(id);
      if (awardNameTv == null) {
        break missingId;
      }

      id = R.id.awardPriceTv;
      DefaultFontTextView awardPriceTv = rootView.findViewById(id);
      if (awardPriceTv == null) {
        break missingId;
      }

      id = R.id.awardsContainer;
      // Each result is assigned to its declared type. A view that has this id but another class
      // fails here with ClassCastException, not with the missing-view message.
      MaterialCardView awardsContainer = rootView.findViewById(id);
      if (awardsContainer == null) {
        break missingId;
      }

      id = R.id.awardsContainerTitleTv;
      DefaultFontTextView awardsContainerTitleTv = rootView.findViewById(id);
      if (awardsContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.awardsPickerRv;
      RecyclerView awardsPickerRv = rootView.findViewById(id);
      if (awardsPickerRv == null) {
        break missingId;
      }

      id = R.id.changePaymentMethodBtn;
      PepperTextView changePaymentMethodBtn = rootView.findViewById(id);
      if (changePaymentMethodBtn == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.customTipEt;
      // id is set before each lookup and not changed until the next one. At any break it therefore
      // holds the id of the view just searched for.
      MoneyEditText customTipEt = rootView.findViewById(id);
      if (customTipEt == null) {
        break missingId;
      }

      id = R.id.itemsRv;
      RecyclerView itemsRv = rootView.findViewById(id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.itemsRvContainer;
      MaterialCardView itemsRvContainer = rootView.findViewById(id);
      if (itemsRvContainer == null) {
        break missingId;
      }

      id = R.id.navigateToBottomBtn;
      ImageView navigateToBottomBtn = rootView.findViewById(id);
      if (navigateToBottomBtn == null) {
        break missingId;
      }

      id = R.id.orderNotesContainer;
      MaterialCardView orderNotesContainer = rootView.findViewById(id);
      if (orderNotesContainer == null) {
        break missingId;
      }

      id = R.id.orderNotesContainerTitleTv;
      DefaultFontTextView orderNotesContainerTitleTv = rootView.findViewById(id);
      if (orderNotesContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.orderNotesRv;
      RecyclerView orderNotesRv = rootView.findViewById(id);
      if (orderNotesRv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      PepperButton payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.payBtnOverlay;
      // Only View is required here, so any widget class the layout uses for this id passes the
      // check.
      View payBtnOverlay = rootView.findViewById(id);
      if (payBtnOverlay == null) {
        break missingId;
      }

      id = R.id.paymentInfosContainer;
      MaterialCardView paymentInfosContainer = rootView.findViewById(id);
      if (paymentInfosContainer == null) {
        break missingId;
      }

      id = R.id.paymentInfosContainerBodyTv;
      DefaultFontTextView paymentInfosContainerBodyTv = rootView.findViewById(id);
      if (paymentInfosContainerBodyTv == null) {
        break missingId;
      }

      id = R.id.paymentInfosContainerTitleTv;
      DefaultFontTextView paymentInfosContainerTitleTv = rootView.findViewById(id);
      if (paymentInfosContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.paymentInfosRv;
      RecyclerView paymentInfosRv = rootView.findViewById(id);
      if (paymentInfosRv == null) {
        break missingId;
      }

      id = R.id.paymentMethodContainer;
      MaterialCardView paymentMethodContainer = rootView.findViewById(id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.paymentMethodTitleTv;
      DefaultFontTextView paymentMethodTitleTv = rootView.findViewById(id);
      if (paymentMethodTitleTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      MaterialCardView phoneNumberContainer = rootView.findViewById(id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainerBodyTv;
      DefaultFontTextView phoneNumberContainerBodyTv = rootView.findViewById(id);
      if (phoneNumberContainerBodyTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainerTitleTv;
      DefaultFontTextView phoneNumberContainerTitleTv = rootView.findViewById(id);
      if (phoneNumberContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      // The edit text and its TextInputLayout are fetched separately by their own ids. Neither is
      // reached through the other, so each id must exist in the layout.
      TextInputEditText phoneNumberEt = rootView.findViewById(id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberEtLay;
      TextInputLayout phoneNumberEtLay = rootView.findViewById(id);
      if (phoneNumberEtLay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      // The scroll container is bound like any other child. Its own children are found through
      // rootView, so their lookups do not depend on this one.
      NestedScrollView scrollingContainer = rootView.findViewById(id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.selectPaymentMethodBtn;
      PepperTextView selectPaymentMethodBtn = rootView.findViewById(id);
      if (selectPaymentMethodBtn == null) {
        break missingId;
      }

      id = R.id.selectedAwardClearBtn;
      PepperTextView selectedAwardClearBtn = rootView.findViewById(id);
      if (selectedAwardClearBtn == null) {
        break missingId;
      }

      id = R.id.selectedAwardContainer;
      LinearLayout selectedAwardContainer = rootView.findViewById(id);
      if (selectedAwardContainer == null) {
        break missingId;
      }

      id = R.id.selectedPaymentMethodContainer;
      LinearLayout selectedPaymentMethodContainer = rootView.findViewById(id);
      if (selectedPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.selectedPaymentMethodIv;
      ImageView selectedPaymentMethodIv = rootView.findViewById(id);
      if (selectedPaymentMethodIv == null) {
        break missingId;
      }

      id = R.id.selectedPaymentMethodTv;
      PepperTextView selectedPaymentMethodTv = rootView.findViewById(id);
      if (selectedPaymentMethodTv == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      MaterialCardView tipsContainer = rootView.findViewById(id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tipsContainerBodyTv;
      DefaultFontTextView tipsContainerBodyTv = rootView.findViewById(id);
      if (tipsContainerBodyTv == null) {
        break missingId;
      }

      id = R.id.tipsContainerCustomTipLabelTv;
      DefaultFontTextView tipsContainerCustomTipLabelTv = rootView.findViewById(id);
      if (tipsContainerCustomTipLabelTv == null) {
        break missingId;
      }

      id = R.id.tipsContainerTitleTv;
      DefaultFontTextView tipsContainerTitleTv = rootView.findViewById(id);
      if (tipsContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.tipsRv;
      RecyclerView tipsRv = rootView.findViewById(id);
      if (tipsRv == null) {
        break missingId;
      }

      id = R.id.touchInterceptor;
      // This is the final check. Once it passes, every one of the 41 children is non-null, which
      // is what the @NonNull fields promise.
      FrameLayout touchInterceptor = rootView.findViewById(id);
      if (touchInterceptor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all child lookups. A root of the wrong class
      // therefore shows up as ClassCastException only when every child id is present.
      return new FragmentNewOrderCheckoutBinding((FrameLayout) rootView, awardNameTv, awardPriceTv,
          awardsContainer, awardsContainerTitleTv, awardsPickerRv, changePaymentMethodBtn,
          contentContainer, customTipEt, itemsRv, itemsRvContainer, navigateToBottomBtn,
          orderNotesContainer, orderNotesContainerTitleTv, orderNotesRv, payBtn, payBtnOverlay,
          paymentInfosContainer, paymentInfosContainerBodyTv, paymentInfosContainerTitleTv,
          paymentInfosRv, paymentMethodContainer, paymentMethodTitleTv, phoneNumberContainer,
          phoneNumberContainerBodyTv, phoneNumberContainerTitleTv, phoneNumberEt, phoneNumberEtLay,
          progressBar, scrollingContainer, selectPaymentMethodBtn, selectedAwardClearBtn,
          selectedAwardContainer, selectedPaymentMethodContainer, selectedPaymentMethodIv,
          selectedPaymentMethodTv, tipsContainer, tipsContainerBodyTv,
          tipsContainerCustomTipLabelTv, tipsContainerTitleTv, tipsRv, touchInterceptor);
    }
    // If the layout lacked payBtnOverlay, id would equal R.id.payBtnOverlay at this point. The
    // message would then end with a name of the form package:id/payBtnOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate returns bind(root) directly, so this exception also propagates out of inflate, and
    // no partial binding escapes either path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
