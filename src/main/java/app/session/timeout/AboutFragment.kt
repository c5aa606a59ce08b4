package app.session.timeout

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.ViewGroup
import app.checkout.support.LegalDocumentRepository
import app.checkout.support.LegalDocumentRepository.LegalDocumentType
import app.checkout.support.TenantSettingsManager
import app.session.dialog.DialogHelper
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.setVisible
import app.ui.binding.AboutBinding
import com.elnono.tenants.brakspear.R
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Calendar
import javax.inject.Inject

class AboutFragment : BaseBindingFragment<TimeoutView, TimeoutPresenter, AboutBinding>(),
    TimeoutView {
    @Inject
    lateinit var markdownManager: LegalDocumentRepository

    @Inject
    lateinit var configDataManager: TenantSettingsManager

    override val screenName: String
        get() = FRAG_TAG

    /**
     * The fragment serves as its own view contract, so presenter calls land in the overrides
     * below.
     */
    override val viewContract = this

    override val title2: String by lazy {
        getString(R.string.about_screen_title)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AboutBinding
        get() = AboutBinding::inflate

    companion object {
        private const val FRAG_TAG = "fragAbout"

        fun create(): AboutFragment = AboutFragment()
    }

    override fun setupViews() {
        with(binding) {
            uiDecorator.styleProgressBar(progressBar)
            uiDecorator.styleText(markdownView)
            uiDecorator.styleText(versionText)
            uiDecorator.styleText(faqText)
            uiDecorator.styleText(getInTouchText)
            uiDecorator.styleText(copyrightText)
            uiDecorator.styleText(termsText)
            uiDecorator.styleText(privacyText)
            controlsContainer.setBackgroundColor(uiDecorator.uiSettings.backgroundColor)
            uiDecorator.styleDivider(divider1)
            uiDecorator.styleDivider(divider2)

            // The loading state is set on subscribe and cleared in doFinally, so the spinner is
            // hidden after success, error or disposal. An error only prints a stack trace and
            // leaves the text empty.
            addDisposable(
                markdownManager.loadAsset(LegalDocumentType.ABOUT)
                    .map { markdownManager.renderMarkdown(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { setLoading(true) }
                    .doFinally { setLoading(false) }
                    .subscribe({ markdownView.text = it }, { it.printStackTrace() }),
            )

            // The placeholder string gets an empty argument, and the fixed version suffix is
            // appended after it.
            versionText.text =
                getString(
                    R.string.version_name_placeholder,
                    ""
                ) + " 4.08.105"

            // The year is read once, when the views are set up.
            copyrightText.text = "© ${Calendar.getInstance().get(Calendar.YEAR)} Example Software Co."
            copyrightText.setVisible(configDataManager.isCopyrightShown)

            // Each row only forwards its tap; the presenter decides which callback below runs.
            termsText.setOnClickListener { presenter.onExpireRequest() }
            privacyText.setOnClickListener { presenter.onHideRequest() }
            faqText.setOnClickListener { presenter.onPauseRequest() }
            copyrightText.setOnClickListener { presenter.onResumeRequest() }
            getInTouchText.setOnClickListener { presenter.onIdleWarning() }
            versionText.setOnClickListener { presenter.onUserTap() }
        }
    }

    // Switches between the progress indicator and the rendered markdown.
    private fun setLoading(isLoading: Boolean) {
        with(binding) {
            val root = markdownView.parent
            // The delayed transition on the parent animates the visibility swap that follows.
            TransitionManager.beginDelayedTransition(
                root as ViewGroup
            )
            progressBar.setVisible(isLoading)
            markdownView.setVisible(!isLoading)
        }
    }

    /**
     * Each of these callbacks opens exactly one destination, whatever its name suggests.
     */
    override fun pauseTimer() {
        navigationCallback.openFaq()
    }

    override fun resumeTimer() {
        navigationCallback.openBrowserDefault("https://www.examplesoftware.example")
    }

    override fun hideIdleDialog() {
        navigationCallback.openPrivacyAsset()
    }

    override fun showIdleDialog() {
        navigationCallback.sendEmail(configDataManager.feedbackEmail)
    }

    override fun showWarning() {
        // The second callback is null, so only confirming the dialog opens history.
        DialogHelper.showTimesUpDialog(childFragmentManager, { navigationCallback.openHistory() }, null)
    }

    override fun expireSession() {
        navigationCallback.openTerms()
    }
}
