/*
 * Dialog that lets the user pick a default tip from the tenant's preset amounts on a number
 * picker. The tip list is built lazily from the injected tip calculator's preset amounts and
 * default scheme. Picker positions are indexes into that same list, so the displayed labels and
 * the returned Tip line up. Pressing the set button passes the chosen Tip to the registered
 * callback, if there is one, and dismisses the dialog.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.checkout.support.TenantSettingsManager
import app.checkout.support.TipCalculator
import app.ui.base.BaseRoundedDialogFragment
import app.ui.binding.DefaultTipAmountDialogBinding
import com.ssmctech.peppersdk.model.users.Tip
import javax.inject.Inject

class SetDefaultTipAmountDialog : BaseRoundedDialogFragment<DefaultTipAmountDialogBinding>() {

    private val tag: String = "SetDefaultTipAmountDialog"

    @Inject
    lateinit var configDataManager: TenantSettingsManager

    @Inject
    lateinit var tipManager: TipCalculator

    var tipSelectedListener: ((Tip) -> Unit)? = null

    /**
     * Each preset becomes a Tip under the single default scheme, with its amount converted to
     * Double.
     */
    private fun loadTips(): List<Tip> {
        val presetAmounts = tipManager.getPresetAmounts()
        val defaultTipScheme = tipManager.getDefaultScheme()
        return presetAmounts
            .map { amount ->
                Tip(
                    defaultTipScheme,
                    amount.toDouble()
                )
            }
    }

    fun setOnTipSelectedListener(tipSelectedListener: (Tip) -> Unit) {
        this.tipSelectedListener = tipSelectedListener
    }

    /**
     * Built on first access, which needs tipManager to be injected already, or the lateinit read
     * throws.
     */
    private val tips: List<Tip> by lazy {
        loadTips()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DefaultTipAmountDialogBinding =
        TipAmountInflater

    override fun onViewReady() {
        val binding = getBinding()
        uiDecorator.styleTitle(binding.titleTv)
        uiDecorator.styleButton(binding.setButton)

        binding.amountPicker.minValue = 0
        // A picker range of 0 to size-1 matches the indexes of tips.
        binding.amountPicker.maxValue = tips.size - 1
        binding.amountPicker.displayedValues =
            tips.map {
                tipManager.formatTip(it)
            }.toTypedArray()

        binding.setButton.setOnClickListener { notifySelectionAndDismiss() }

        // Picks the index of the first tip whose amount equals the calculator's default: presets
        // 10, 15 and 20 with a default of 15 give index 1. With no match, the configured tipping
        // default is used directly as the index.
        val defaultIndex = tips
            .indexOfFirst { it.amount == tipManager.getDefaultTipAmount() }
            .takeIf { it != -1 }
            ?: configDataManager.getTippingDefaultValue()
        binding.amountPicker.value = defaultIndex

        uiDecorator.styleNumberPicker(binding.amountPicker)
    }

    private fun notifySelectionAndDismiss() {
        // The picker value indexes tips directly. With no listener set, the dialog just dismisses.
        tipSelectedListener?.invoke(tips[getBinding().amountPicker.value])
        // Allowing state loss lets the dismiss go through even after the host's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun isWrapContentHeight(): Boolean = true

    override fun getScreenName(): String? = tag

    /**
     * Adapts the generated inflate function to a nullable attach flag, unwrapping the flag before
     * inflating.
     */
    private object TipAmountInflater : (LayoutInflater, ViewGroup?, Boolean?) -> DefaultTipAmountDialogBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean?): DefaultTipAmountDialogBinding =
            DefaultTipAmountDialogBinding.inflate(p1, p2, p3!!)
    }

    companion object {
        @JvmStatic
        fun create(): SetDefaultTipAmountDialog {
            return SetDefaultTipAmountDialog()
        }

        // The basket and the tip settings screen open the dialog under this name.
        @JvmStatic
        fun newInstance(): SetDefaultTipAmountDialog = create()
    }
}
