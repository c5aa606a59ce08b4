/*
 * Shows the details of one history Action, which arrives in the arguments and is handed to the
 * presenter in onCreate. setupViews styles the views, then binds presenter streams. The purchase
 * flag toggles the email button, the location fills the banner address, messages fill the date,
 * and each action sets the title and text fields. The action stream is combined with the
 * presenter's network-state boolean to choose between a plain details layout and a price breakdown
 * with a location banner. Every subscription is registered through addDisposable.
 */
package app.history.details

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import app.api.repository.ActionTitleRes
import app.checkout.support.TenantSettingsManager
import app.ui.anim.ImageLoader
import app.ui.anim.LocationUtils
import app.ui.anim.PriceFormatter
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.setVisible
import app.ui.base.optional.ViewUtils.subscribe
import app.ui.base.optional.ViewUtils.subscribeWithError
import app.ui.binding.HistoryItemDetailsBinding
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.events.Action
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

class ActionDetailsFragment : BaseBindingFragment<ActionFeedView, ActionFeedPresenter,
    HistoryItemDetailsBinding>(), ActionFeedView {

    /**
     * Exposes this fragment as the view contract the base class hands to the presenter.
     */
    private val view: ActionFeedView = this

    @Inject
    lateinit var configDataManager: TenantSettingsManager

    override val screenName = "fragActionDetails"
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HistoryItemDetailsBinding = HistoryItemDetailsBinding::inflate
    override val viewContract: ActionFeedView
        get() = view

    /**
     * Opens a system chooser for an ACTION_SEND intent carrying the subject and the body as HTML
     * text; the user picks the app that sends it.
     */
    override fun showDialog(subject: String, body: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/html"
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        startActivity(Intent.createChooser(intent, "Email:"))
    }

    override fun setupViews() {
        binding.locationBannerContainer.title.setTextColor(uiDecorator.uiSettings.textColor)
        binding.locationBannerContainer.address.setTextColor(uiDecorator.uiSettings.textColor)

        // The alpha 255 * 70 / 100 uses integer division, giving 178 (about 70% opacity) over the
        // configured overlay colour.
        binding.locationBannerContainer.overlay.backgroundTintList =
            ColorStateList.valueOf(
                ColorUtils.setAlphaComponent(
                    uiDecorator.uiSettings.overlayColor, 255 * 70 / 100
                )
            )

        uiDecorator.applyDividerStyle(binding.divider)
        uiDecorator.applyButtonStyle(binding.emailButton)

        uiDecorator.applyTextStyle(binding.actionImage)
        uiDecorator.applyTextStyle(binding.dateText)
        uiDecorator.applyTextStyle(binding.details)
        uiDecorator.applyTextStyle(binding.subtotal)
        uiDecorator.applyTextStyle(binding.vat)
        uiDecorator.applyTextStyle(binding.tip)
        uiDecorator.applyTextStyle(binding.total)
        uiDecorator.applyTextStyle(binding.fromBalance)

        // The email button shows only for top-ups and purchases.
        addDisposable(subscribe(presenter.observePurchase()) { isPurchase ->
            binding.emailButton.setVisible(isPurchase)
        })

        // A location error shows its message, or the generic error string when the message is
        // null; a missing address sets the text to null.
        addDisposable(subscribeWithError(presenter.observeLocation(), { location ->
            binding.locationBannerContainer.address.text =
                location.value?.address?.summary
        }, { error -> showErrorMessage3(error.message ?: resourceManager.getString(R.string.error_abstract)) }))

        addDisposable(subscribe(presenter.observeMessages()) { message ->
            binding.dateText.text = message
        })

        // Each action sets title2 to its uppercased type title and calls updateHostTitle;
        // Locale.ROOT keeps uppercasing the same on every device locale, e.g. no Turkish dotted I.
        addDisposable(subscribe(presenter.observeActions()) { action ->
            binding.actionImage.setText(presenter.requestCode)
            binding.details.text = presenter.getSessionId()
            binding.locationBannerContainer.title.text = action.locationName
            title2 = resourceManager.getString(ActionTitleRes.getActionTitleRes(action))
                .uppercase(Locale.ROOT)
            updateHostTitle()
        })

        // combineLatest emits only after both streams have emitted, then again whenever either
        // changes, so the layout follows the latest action and boolean; true selects the
        // breakdown.
        addDisposable(
            subscribe(
                Observable.combineLatest<Action, Boolean, Pair<Action, Boolean>>(
                    presenter.observeActions(), presenter.observeNetworkState()
                ) { action, isOrder -> Pair(action, isOrder) }) { (action, isOrderAction) ->
                if (isOrderAction) {
                    applyBreakdownLayout(action)
                } else {
                    applyDetailsLayout()
                }
            })

        // Tapping the email button asks the presenter to refresh.
        binding.emailButton.setOnClickListener(View.OnClickListener { v: View? -> presenter.refresh() })
    }

    /**
     * Holds a single space until the first action arrives.
     */
    override var title2 = " "

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, and the cast fails if the "action"
        // entry is missing or of another type; newInstance supplies both.
        presenter.performAction(requireArguments().getSerializable("action") as Action)
    }

    /**
     * Hides the banner and the breakdown, and shows the action image text and the details field.
     */
    private fun applyDetailsLayout() {
        binding.locationBannerContainer.root.setVisible(false)
        binding.actionImage.setVisible(true)
        binding.details.setVisible(true)
        binding.purchaseBreakdown.setVisible(false)
    }

    /**
     * Shows the banner and the price breakdown, and hides the action image text and the details
     * field.
     */
    private fun applyBreakdownLayout(action: Action) {
        binding.locationBannerContainer.root.setVisible(true)
        binding.actionImage.setVisible(false)
        binding.details.setVisible(false)
        binding.purchaseBreakdown.setVisible(true)

        ImageLoader.load(binding.locationBannerContainer.imageView,
            LocationUtils.buildBannerUrl(action.tenantId, action.locationId), false, false)
        // Missing metadata counts as zero tax and zero tip; the total fills both the total row and
        // the from-balance row.
        val total: Double = action.amount
        var totalTax = 0.0
        val tip: Double
        val actionMetadata = action.actionDisplayMetadata
        if (actionMetadata != null) {
            totalTax = actionMetadata.totalTax ?: 0.0
        }
        if (actionMetadata != null) {
            tip = actionMetadata.tipAmount
        } else {
            tip = 0.0
        }
        binding.total.text = PriceFormatter.format(resources, total)
        binding.vat.text = PriceFormatter.format(resources, totalTax)
        binding.fromBalance.text = PriceFormatter.format(resources, total)
        // The tip is subtracted only when tipping is enabled and the tip is positive. For example,
        // total 12.00, tax 2.00 and tip 1.00 give a subtotal of 9.00; otherwise the tip row hides
        // and the subtotal is 10.00.
        if (configDataManager.isTippingEnabled && tip > 0) {
            binding.tippingRow.setVisible(true)
            binding.tip.text = PriceFormatter.format(resources, tip)
            binding.subtotal.text = PriceFormatter.format(resources, total - totalTax - tip)
        } else {
            binding.tippingRow.setVisible(false)
            binding.subtotal.text = PriceFormatter.format(resources, total - totalTax)
        }
    }

    companion object {
        /**
         * Stores the action under the "action" key that onCreate reads back with getSerializable.
         */
        fun newInstance(action: Action): ActionDetailsFragment {
            val fragment = ActionDetailsFragment()
            val args = bundleOf("action" to action)
            fragment.arguments = args
            return fragment
        }
    }
}
