/*
 * Bottom sheet that lets the user pick a payment method from the list given to its factory, and
 * reports the choice through an optional Listener. The list travels as a parcelable array in the
 * fragment arguments and is read back in onCreate. initViews then styles the rows, relabels the
 * card row from a saved card if one exists, and shows only the rows and dividers that match the
 * list. Each tap reports to the listener first and then dismisses the sheet.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBottomSheetFragment
import app.ui.base.optional.ViewUtils
import app.ui.binding.PaymentMethodPickerDialogBinding
import app.checkout.model.CheckoutHelper
import app.checkout.model.PaymentMethod2
import javax.inject.Inject

class PaymentMethodPickerDialog : BaseBottomSheetFragment<PaymentMethodPickerDialogBinding>() {

    interface Listener {
        fun onSelected(paymentMethod: PaymentMethod2)
        fun onCancelled()
    }

    companion object Factory {
        /**
         * The key used here must match the one onCreate reads.
         */
        fun create(availablePaymentMethods: List<PaymentMethod2>) = PaymentMethodPickerDialog().apply {
            val bundle = Bundle(1)
            bundle.putParcelableArray("available_methods", availablePaymentMethods.toTypedArray())
            arguments = bundle
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PaymentMethodPickerDialogBinding
        get() = PaymentMethodPickerDialogBinding::inflate

    override val screenName = "PaymentMethodPickerDialog"

    @Inject
    lateinit var checkoutHelper: CheckoutHelper

    /**
     * Optional; if it is null, a tap only dismisses the sheet.
     */
    var listener: Listener? = null

    private lateinit var availablePaymentMethods: List<PaymentMethod2>

    override fun initViews() = with(getBinding()) {
        uiDecorator.decorateTitle(titleTv)
        uiDecorator.decorateCard(paymentOptionsContainer)
        uiDecorator.decorateBodyText(payWithCardTv)
        uiDecorator.decorateBodyText(payWithGPayTv)
        uiDecorator.decorateBodyText(payByBankTv)
        uiDecorator.decorateBodyText(addPaymentMethodTv)
        uiDecorator.decorateIcon(addPaymentMethodLogo)
        uiDecorator.decorateDivider(cardDivider)
        uiDecorator.decorateDivider(gPayAndPbbDivider)

        bindCardOption()
        updateMethodVisibility()

        payWithCardContainer.setOnClickListener { notifySelected(PaymentMethod2.CARD) }
        payWithGPayContainer.setOnClickListener { notifySelected(PaymentMethod2.GPAY) }
        payByBankContainer.setOnClickListener { notifySelected(PaymentMethod2.PAY_BY_BANK) }
        // The add-payment-method row reports a cancel rather than a selection, so the caller
        // decides what adding a method means.
        addPaymentMethodContainer.setOnClickListener { notifyCancelled() }

        Unit
    }

    fun notifyCancelled() {
        listener?.onCancelled()

        // Allows dismissal even after the host's state has been saved, where a plain dismiss would
        // throw.
        dismissAllowingStateLoss()
    }

    fun notifySelected(method: PaymentMethod2) {
        listener?.onSelected(method)

        dismissAllowingStateLoss()
    }

    fun bindCardOption() {
        // Only a saved card changes the card row's text and icon. Without one, the row keeps its
        // layout defaults.
        storageHelper.getSavedCard()?.let { pm ->
            val methodType = PaymentMethod2.CARD
            val iconRes = checkoutHelper.iconResFor(methodType, pm)
            val language = checkoutHelper.labelFor(methodType, resourceManager, pm)
            getBinding().payWithCardTv.text = language
            getBinding().payWithCardLogo.setImageResource(iconRes)
        }
    }

    /**
     * Reads availablePaymentMethods, so onCreate must already have set it. Otherwise the lateinit
     * access throws.
     */
    fun updateMethodVisibility() = with(getBinding()) {
        // The card row and the add-payment-method row are mutually exclusive. An empty list leaves
        // only the add row visible, with no dividers.
        if (PaymentMethod2.CARD in availablePaymentMethods) {
            ViewUtils.setVisible(payWithCardContainer, true)
            ViewUtils.setVisible(addPaymentMethodContainer, false)
        } else {
            ViewUtils.setVisible(payWithCardContainer, false)
            ViewUtils.setVisible(addPaymentMethodContainer, true)
        }
        ViewUtils.setVisible(payWithGPayContainer, PaymentMethod2.GPAY in availablePaymentMethods)
        ViewUtils.setVisible(payByBankContainer, PaymentMethod2.PAY_BY_BANK in availablePaymentMethods)

        // The dividers read the visibility just set above, so they must come after the container
        // updates. For example, [CARD, GPAY] shows cardDivider but hides gPayAndPbbDivider, which
        // needs both the GPay and pay-by-bank rows.
        ViewUtils.setVisible(cardDivider, ViewUtils.isVisible(payWithGPayContainer) || ViewUtils.isVisible(payByBankContainer))
        ViewUtils.setVisible(gPayAndPbbDivider, ViewUtils.isVisible(payWithGPayContainer) && ViewUtils.isVisible(payByBankContainer))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the saved state when arguments are absent. If neither has the array, the
        // list becomes empty.
        val args = arguments ?: savedInstanceState
        @Suppress("UNCHECKED_CAST")
        val paymentMethods = args?.getParcelableArray("available_methods")?.toList() as? List<PaymentMethod2>

        availablePaymentMethods = paymentMethods ?: listOf()
    }
}
