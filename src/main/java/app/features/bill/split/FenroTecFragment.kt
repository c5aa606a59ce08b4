/*
 * Plugs the bill checkout into the shared checkout fragment. The fragment serves as its own view
 * contract and takes its title from the bill checkout string. Retrying and finishing both leave
 * the screen by popping the back stack. Tapping an item and every basket, quantity, preorder, Ott
 * and order note dialog do nothing here.
 */
package app.features.bill.split

import app.checkout.order.presenter.CheckoutPresenter
import app.checkout.order.presenter.CheckoutView
import app.core.checkout.ui.base.model.CheckoutItem
import app.core.checkout.ui.base.model.OrderNote
import app.menu.filters.OrderResult
import app.menu.filters.TimeSlot
import app.ui.binding.FragmentNewOrderCheckoutBinding
import checkout.order.ui.CheckoutFragment
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.order.OrderV4Item

/**
 * The bill's checkout step: the shared checkout screen over the bill's checkout presenter. It has
 * no basket, order notes or order confirmation: paying is the last step.
 */
class FenroTecFragment : CheckoutFragment<CheckoutView, CheckoutPresenter, FragmentNewOrderCheckoutBinding>(),
    CheckoutView {

    override val screenName: String = "FenroTecFragment"

    override val viewContract: CheckoutView
        get() = this

    override val title2: String
        get() = resourceManager.getString(R.string.bill_checkout_title)

    /**
     * A retry leaves the checkout instead of reloading it.
     */
    override fun onRetryRequested() {
        navigationCallback.popBackStack()
    }

    override fun createItemClickListener(): (CheckoutItem) -> Unit = {}

    override fun finish() {
        navigationCallback.popBackStack()
    }

    override fun showEmptyBasketDialog() {}

    override fun showQuantityDialog(item: OrderV4Item) {}

    override fun showPreorderConfirmDialog(selectedTimeSlot: TimeSlot?, prepTimePadding: Int?) {}

    override fun showPreorderResult(result: OrderResult) {}

    override fun showOttConfirmDialog() {}

    override fun showOttResult(result: OrderResult) {}

    override fun showOrderNoteDialog(orderNote: OrderNote) {}

    companion object {
        @JvmStatic
        fun newInstance(): FenroTecFragment = FenroTecFragment()
    }
}
