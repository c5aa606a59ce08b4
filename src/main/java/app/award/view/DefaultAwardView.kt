/*
 * Creates a title and a detail TextView in the constructor, styles them through the decorator and
 * adds both to the content view. setUpWithAward fills them in after the base setup; subclasses
 * change only the detail line by overriding detailText.
 */
package app.award.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import app.ui.decorator.UiDecorator
import com.ssmctech.peppersdk.model.awards.Award

/**
 * An award card with the award's title and its description.
 */
@SuppressLint("ViewConstructor")
open class DefaultAwardView(context: Context, uiDecorator: UiDecorator) : AwardView(context, uiDecorator) {

    val titleView = TextView(context)
    val detailView = TextView(context)

    init {
        uiDecorator.decorateTitle(titleView)
        uiDecorator.decorateBody(detailView)
        contentView.addView(titleView)
        contentView.addView(detailView)
    }

    override fun setUpWithAward(award: Award) {
        super.setUpWithAward(award)
        titleView.text = award.title
        detailView.text = detailText(award)
    }

    /**
     * Null when the award has no visualisation, which leaves the detail line empty.
     */
    open fun detailText(award: Award): CharSequence? = award.visualisation?.description

    override fun onVisible() {
    }
}
