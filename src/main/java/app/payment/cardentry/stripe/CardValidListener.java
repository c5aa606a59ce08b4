package app.payment.cardentry.stripe;

import com.stripe.android.view.CardValidCallback;

import app.ui.binding.RegisterStripeCardBinding;

import java.util.Set;

/**
 * Registered from bindViews, so each new view binding gets its own listener.
 */
final class CardValidListener implements CardValidCallback {

  private final RegisterStripeCardBinding binding;

  CardValidListener(RegisterStripeCardBinding binding) {
    this.binding = binding;
  }

  /**
   * Enables the add card button only while the entered card details are valid.
   */
  @Override
  public void onInputChanged(
    boolean isValid,
    Set<? extends CardValidCallback.Fields> invalidFields
  ) {
    // invalidFields is not used; only the overall validity decides the button state.
    binding.addCardBtn.setEnabled(isValid);
  }

}
