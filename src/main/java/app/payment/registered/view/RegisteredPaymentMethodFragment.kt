/*
 * Shows the user's registered payment method (a PayPal account, a card, or an empty state with an
 * add button) and, for prepay tenants, an auto top-up switch. The presenter pushes the current
 * Card through stateSubject. setupViews subscribes to it, and each emission goes to
 * bindCardDetails, which picks the container and then bindPayPal or bindCreditCard. Taps on add,
 * remove, the switch and dialog buttons are forwarded to the presenter. The presenter calls back
 * through the TopUpDialogView methods, which open CustomDialogFragment dialogs via
 * navigationCallback.
 */
package app.payment.registered.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.checkout.support.PrepayChecker
import app.checkout.support.TenantSettingsManager
import app.util.format.AppNameFormatter
import app.ui.anim.DialogUtils
import app.ui.anim.PriceFormatter
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.ViewUtils
import app.ui.binding.FragmentViewRegisteredPaymentMethodBinding
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.cards.Card
import javax.inject.Inject

class RegisteredPaymentMethodFragment :
    BaseBindingFragment<TopUpDialogView, BaseTopUpPresenter, FragmentViewRegisteredPaymentMethodBinding>(),
    TopUpDialogView {

    override val viewContract: RegisteredPaymentMethodFragment = this

    override val screenName: String = "fragViewRegisteredPaymentMethod"

    /**
     * Lazy because getString needs the fragment attached to a context; it is resolved on the first
     * read of title2.
     */
    private val screenTitle: String by lazy { getString(R.string.payment_method_screen_title) }

    /**
     * Held as one instance so setAutoTopUpToggle and bindCardDetails can detach it and attach it
     * again without creating a new lambda each time.
     */
    private val autoTopUpCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        presenter.onAutoTopUpToggled(isChecked)
    }

    @Inject
    lateinit var paymentModeManager: PrepayChecker

    @Inject
    lateinit var configDataManager: TenantSettingsManager

    override val title2
        get() = screenTitle

    /**
     * Styles the views, wires the buttons, then subscribes to the presenter's state. Stream errors
     * are only printed, so the last bound card stays on screen.
     */
    override fun setupViews() {
        uiDecorator.applyTextStyle(binding.autoTopupText)
        uiDecorator.applySwitchStyle(binding.autoTopupSwitch)
        uiDecorator.applyTextStyle(binding.noMethodText)
        uiDecorator.applyContainerStyle(binding.paypalLayout)
        uiDecorator.applyTextStyle(binding.paypalEmail)
        uiDecorator.applyButtonStyle(binding.addPaymentMethod)
        uiDecorator.applyButtonStyle(binding.removePaymentMethod)

        binding.addPaymentMethod.setOnClickListener { presenter.onAddPaymentMethodClicked() }
        binding.removePaymentMethod.setOnClickListener { presenter.onRemovePaymentMethodClicked() }

        addDisposable(
            ViewUtils.subscribeWithHandlers(
                presenter.stateSubject,
                { value ->
                    bindCardDetails(value.value)
                },
            ) { throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * The listener is removed before isChecked is set so that this programmatic change does not
     * call onAutoTopUpToggled and echo back to the presenter. The isAdded check skips the update
     * once the fragment is detached.
     */
    override fun setAutoTopUpToggle(enabled: Boolean) {
        if (isAdded) {
            binding.autoTopupSwitch.setOnCheckedChangeListener(null)
            binding.autoTopupSwitch.isChecked = enabled
            binding.autoTopupSwitch.setOnCheckedChangeListener(autoTopUpCheckedListener)
        }
    }

    fun retryTopUp() {
        presenter.onTopUpNowClicked()
    }
    /**
     * The amount goes through PriceFormatter with the resources, then AppNameFormatter, before it
     * is placed in the success text. The isAdded guard matters because resources and getString
     * need an attached fragment.
     */
    override fun showTopUpSuccess(topUpAmount: Int) {
        if (isAdded) {
            val topUpAmountToPence = PriceFormatter.format(resources, topUpAmount)
            val amount = AppNameFormatter.format(topUpAmountToPence)
            val message = getString(R.string.dialog_top_up_success_text, amount)
            navigationCallback.showDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_SUCCESS, message))
        }
    }

    /**
     * A null or empty message falls back to the generic top-up error string.
     */
    override fun showTopUpError(msg: String?) {
        val error = if (msg.isNullOrEmpty()) {
            getString(R.string.dialog_top_up_error_text)
        } else {
            msg
        }
        showErrorMessage3(error)
    }

    /**
     * TextUtils.isEmpty is true for both null and "", which selects the generic dialog type; msg
     * is still passed unchanged, null included.
     */
    override fun showPaymentError(msg: String?) {
        val errorDialogType = if (TextUtils.isEmpty(msg)) {
            DialogType.DIALOG_CARD_ERROR_GENERIC
        } else {
            DialogType.DIALOG_CARD_ERROR
        }

        val customDialogFragment = CustomDialogFragment.newInstance(errorDialogType, msg)
        navigationCallback.showDialog(customDialogFragment)
    }

    /**
     * The second button retries through retryTopUp, which calls presenter.onTopUpNowClicked.
     */
    override fun showTopUpTimeout() {
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_TIME_OUT).apply {
            setSecondButtonListener { retryTopUp() }
        }
        navigationCallback.showDialog(dialog)
    }

    override fun showAutoTopUpError(message: String) {
        showErrorMessage3(message)
    }

    override fun showLowBalanceWarning() {
        val customDialogFragment = CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_NOW).apply {
            setSecondButtonListener { presenter.onTopUpNowClicked() }
        }
        navigationCallback.showDialog(customDialogFragment)
    }

    /**
     * Opens the auto top-up dialog rather than a progress view: the first button calls
     * onAutoTopUpEnabled and the second calls onDismiss.
     */
    override fun showLoading() {
        val customDialogFragment = CustomDialogFragment.newInstance(DialogType.DIALOG_AUTO_TOPUP).apply {
            setFirstButtonListener { presenter.onAutoTopUpEnabled() }
            setSecondButtonListener { presenter.onDismiss() }
        }
        navigationCallback.showDialog(customDialogFragment)
    }

    override fun showMessage(message: String) {
        val title = getString(R.string.payment_method_screen_title)
        navigationCallback.openUrlPair(title, message)
    }

    /**
     * A null card shows only the no-method container. The "PAYPAL" match is exact and
     * case-sensitive, so any other methodType is drawn as a card. For prepay, the tenant's default
     * top-up amount is formatted once and passed twice to auto_topup_label. Otherwise the switch
     * and its label are hidden.
     */
    fun bindCardDetails(paymentMethod: Card?) {
        if (paymentMethod == null) {
            binding.registeredPaymentMethodContainer.visibility = View.GONE
            binding.noPaymentMethodContainer.visibility = View.VISIBLE
        } else {
            binding.registeredPaymentMethodContainer.visibility = View.VISIBLE
            binding.noPaymentMethodContainer.visibility = View.GONE
            if (paymentMethod.methodType == "PAYPAL") {
                bindPayPal(paymentMethod)
            } else {
                bindCreditCard(paymentMethod)
            }
            if (paymentModeManager.isPrepay) {
                val topUpMoneyToPence = PriceFormatter.format(resources, configDataManager.topupAmountDefault)
                binding.autoTopupText.text =
                    resources.getString(R.string.auto_topup_label,
                        AppNameFormatter.format(topUpMoneyToPence), AppNameFormatter.format(topUpMoneyToPence))
                binding.autoTopupSwitch.isChecked = paymentMethod.autoTopUp.enabled
                binding.autoTopupSwitch.setOnCheckedChangeListener(autoTopUpCheckedListener)
            } else {
                binding.autoTopupSwitch.visibility = View.GONE
                binding.autoTopupText.visibility = View.GONE
            }
        }
    }

    fun bindCreditCard(paymentMethod: Card) {
        binding.cardLayout.visibility = View.VISIBLE
        binding.paypalLayout.visibility = View.GONE
        // A null type becomes "", which later falls through to the hidden-logo branch.
        val cardType = paymentMethod.type.takeIf { it != null } ?: ""

        // American Express uses its own starred template; all other types use the generic one,
        // filled with last4.
        binding.cardLayout.setCardNumber(resources.getString(
                if(cardType.equals("American Express", ignoreCase = true)) R.string.american_express_starred else R.string.card_number_starred,
                AppNameFormatter.format(paymentMethod.last4)))

        // Uses the first two and last two characters, so "12/2026" gives "12" and "26", and "1226"
        // gives the same. A non-blank value must have at least two characters or substring throws.
        if(!paymentMethod.expires.isNullOrBlank()) {
            binding.cardLayout.setExpiryDate(resources.getString(R.string.card_expiry_date,
                AppNameFormatter.format(paymentMethod.expires.substring(0, 2)),
                AppNameFormatter.format(paymentMethod.expires.substring(paymentMethod.expires.length - 2))))
        } else {
            binding.cardLayout.setExpiryDate("N/A")
        }

        // The cardholder name comes from the stored user, or is empty when there is no user.
        binding.cardLayout.setCardName(storageHelper.getUser()?.fullName ?: "")

        // card_logo may not exist in the layout, so both visibility calls are null-safe. The logo
        // is shown first and hidden only in the fallback branch, so a view reused for a new card
        // does not keep a logo hidden by an earlier bind.
        val cardLogo = binding.cardLayout.findViewById<View>(R.id.card_logo)

        cardLogo?.let { ViewUtils.setVisible(it, true) }

        // Card view types: 0 Visa, 1 Mastercard, 2 American Express, 4 any other (logo hidden)
        if (cardType.equals("VISA", ignoreCase = true) || cardType.equals ("VISA_DEBIT", ignoreCase = true)) {
            binding.cardLayout.setType(0)
        } else if (cardType.equals("MASTERCARD", ignoreCase = true)) {
            binding.cardLayout.setType(1)
        } else if (cardType.equals("American Express", ignoreCase = true) || cardType.equals("AMEX", ignoreCase = true)) {
            binding.cardLayout.setType(2)
        } else {
            // Any unmatched type, including the empty string from a null type, lands here.
            binding.cardLayout.setType(4)
            cardLogo?.let{
                ViewUtils.setVisible(cardLogo, false)
            }
        }
    }

    /**
     * Shows only the PayPal container with the account email.
     */
    fun bindPayPal(paymentMethod: Card) {
        binding.paypalLayout.visibility = View.VISIBLE
        binding.cardLayout.visibility = View.GONE
        binding.paypalEmail.text = paymentMethod.email
    }

    /**
     * Does not navigate itself; it hands control to presenter.observePaymentMethod.
     */
    override fun openAddPaymentMethod() {
        presenter.observePaymentMethod()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewRegisteredPaymentMethodBinding =
        FragmentViewRegisteredPaymentMethodBinding::inflate

    companion object {
        /**
         * Fragments re-created by the system keep only their arguments Bundle, so the flag is
         * stored there under "close_after_add" rather than in a constructor.
         */
        fun newInstance(closeAfterAdd: Boolean): RegisteredPaymentMethodFragment {

            val args = Bundle(1).apply {
                putBoolean("close_after_add", closeAfterAdd)
            }

            return RegisteredPaymentMethodFragment().apply {
                arguments = args
            }

        }

    }
}
