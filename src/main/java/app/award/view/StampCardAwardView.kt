/*
 * Keeps the base layout and swaps the detail line for the award's points, formatted as a stamp
 * count.
 */
package app.award.view

import android.annotation.SuppressLint
import android.content.Context
import app.ui.decorator.UiDecorator
import com.elnono.tenants.brakspear.R
import com.squareup.otto.Bus
import com.ssmctech.peppersdk.model.awards.Award

/**
 * A stamp card award: its title and the stamps collected so far.
 */
@SuppressLint("ViewConstructor")
class StampCardAwardView(context: Context, val bus: Bus, uiDecorator: UiDecorator) :
    DefaultAwardView(context, uiDecorator) {

    /**
     * Formats through the view's own context rather than an injected resource helper; the result
     * is never null.
     */
    override fun detailText(award: Award): CharSequence = context.getString(R.string.award_stamps, award.points)
}
