/*
 * Keeps the base layout and swaps the detail line for the award's points, formatted into a string
 * resource through the injected AppResources.
 */
package app.award.view

import android.annotation.SuppressLint
import android.content.Context
import app.checkout.support.AppResources
import app.ui.decorator.UiDecorator
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.awards.Award

/**
 * A points award: its title and the points balance.
 */
@SuppressLint("ViewConstructor")
class PseudoCurrencyAwardView(context: Context, uiDecorator: UiDecorator, val resources: AppResources) :
    DefaultAwardView(context, uiDecorator) {

    /**
     * Never null, unlike the base, so the detail line always shows the balance, zero included.
     */
    override fun detailText(award: Award): CharSequence = resources.getString(R.string.award_points, award.points)
}
