/*
 * Runs the sign-up form screen: it styles the inputs and forwards every text edit and GDPR switch
 * toggle into the presenter's input streams. It also observes the presenter's formValid and
 * passwordsMatch streams, which drive the submit button, a helper view and the repeat-password
 * error. setupViews wires everything in order: presenter initialization, decoration, text setup,
 * then listeners and subscriptions. Text watchers are kept in a map so onDestroyView can detach
 * them again. Tapping the helper view, which is visible only while the form is invalid, asks the
 * presenter for the first invalid field, then scrolls to it and pulses it.
 */
package app.signup.form

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.checkout.support.GdprTextFormatter
import app.checkout.support.TenantSettingsManager
import app.ui.anim.CredentialValidator
import app.ui.anim.ViewAnimations
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.ViewUtils
import app.ui.binding.SignUpBinding
import app.signup.form.SignUpField as Field
import app.util.format.AppNameFormatter
import androidx.lifecycle.lifecycleScope
import com.elnono.tenants.brakspear.R
import java.util.Locale
import java.util.WeakHashMap

class SignUpFormFragment : BaseBindingFragment<SignUpView, SignUpPresenter, SignUpBinding>(), SignUpView {
    /**
     * The fragment is its own view contract, so the presenter talks back to this instance.
     */
    override val viewContract: SignUpView
        get() = this
    override val title2: String by lazy { getString(R.string.sign_up_screen_title) }
    override val screenName: String
        get() = "fragSignUp"

    /**
     * The function reference matches the (LayoutInflater, ViewGroup?, Boolean) shape the base
     * class expects for inflating the binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SignUpBinding get() {
        return SignUpBinding::inflate
    }

    companion object {
        /**
         * Builds the fragment with no arguments bundle; all state comes from the presenter and
         * injected managers.
         */
        fun create2(): SignUpFormFragment {
            return SignUpFormFragment()
        }
    }

    /**
     * Must be assigned before setupViews runs, because setupViews reads it; reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var configDataManager: TenantSettingsManager

    lateinit var termsTextHelper: GdprTextFormatter

    /**
     * Maps each EditText to the watcher attached in setupViews, so the exact watcher instance can
     * be removed in onDestroyView; keys are held weakly.
     */
    private val textWatchers = WeakHashMap<EditText, TextWatcher>()

    // #region FRAGMENT lifecycle

    override fun setupViews() {
        // Runs before any view wiring below, so the presenter is set up before listeners start
        // pushing values into it.
        presenter.initialize()
        val termsTextView: android.widget.TextView = binding.incGdprLayout.termsText
        termsTextView.isClickable = true
        // LinkMovementMethod lets link spans in the terms text react to taps; bindAgreementText
        // below supplies that text.
        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        // setup ui
        uiDecorator.decorateEditText(binding.firstNameEt)
        uiDecorator.decorateEditText(binding.lastNameEt)
        uiDecorator.decorateEditText(binding.credentialEt)
        uiDecorator.decorateEditText(binding.passwordEt)
        uiDecorator.decorateEditText(binding.repeatPasswordEt)
        uiDecorator.decorateEditText(binding.refCodeEt)
        uiDecorator.decorateTextView(binding.incGdprLayout.gdprBody)
        uiDecorator.decorateSwitch(binding.incGdprLayout.gdprUseData)
        uiDecorator.decorateSwitch(binding.incGdprLayout.gdprReceiveMarketing)
        uiDecorator.decorateTextView(termsTextView)
        uiDecorator.decorateButton(binding.submitBtn)
        // Setup text input layout
        uiDecorator.decorateTextInputLayout(binding.firstNameEtLayout)
        uiDecorator.decorateTextInputLayout(binding.lastNameEtLayout)
        uiDecorator.decorateTextInputLayout(binding.credentialEtLayout)
        uiDecorator.decorateTextInputLayout(binding.passwordEtLayout)
        uiDecorator.decorateTextInputLayout(binding.repeatPasswordEtLayout)
        uiDecorator.decorateTextInputLayout(binding.refCodeEtLayout)
        // setup views
        binding.incGdprLayout.gdprBody.text = getString(R.string.gdpr_body, AppNameFormatter.format(configDataManager.appDisplayName))
        // The referral code field is shown only when referral is enabled for the tenant.
        ViewUtils.setVisible(binding.refCodeEtLayout, configDataManager.isReferralEnabled)

        // setup Terms & conditions
        termsTextHelper.bindAgreementText(termsTextView)

        // Submit clicked
        binding.submitBtn.setOnClickListener { onSubmitClicked() }
        // This helper is visible only while the form is invalid (see the formValid subscription),
        // so tapping it leads the user to the first problem.
        binding.submitHelper.setOnClickListener { focusFirstError() }

        // Reads the presenter's credential type after initialize and sets the credential field's
        // hint, input type and autofill hint.
        applyInputType(presenter.credentialType)

        // Push text changes into the presenter's input subjects via TextWatcher.
        textWatchers[binding.firstNameEt] = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.firstNameInput.onNext(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.firstNameEt.addTextChangedListener(it) }
        textWatchers[binding.lastNameEt] = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.lastNameInput.onNext(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.lastNameEt.addTextChangedListener(it) }
        textWatchers[binding.credentialEt] = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.credentialInput.onNext(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.credentialEt.addTextChangedListener(it) }
        textWatchers[binding.passwordEt] = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.passwordInput.onNext(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.passwordEt.addTextChangedListener(it) }
        textWatchers[binding.repeatPasswordEt] = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.repeatPasswordInput.onNext(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.repeatPasswordEt.addTextChangedListener(it) }
        textWatchers[binding.refCodeEt] = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                presenter.emailInput.onNext(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { binding.refCodeEt.addTextChangedListener(it) }

        // Both switches push their state on every change, including programmatic isChecked
        // assignments in preFillFields.
        binding.incGdprLayout.gdprUseData.setOnCheckedChangeListener { _, isChecked -> presenter.useDataInput.onNext(isChecked) }
        binding.incGdprLayout.gdprReceiveMarketing.setOnCheckedChangeListener { _, isChecked -> presenter.receiveMarketingInput.onNext(isChecked) }
        // When the form is valid, submit is enabled and the helper is hidden; when it is invalid,
        // submit is disabled and the helper shows.
        addDisposable(ViewUtils.observe(presenter.formValid) { enabled ->
            binding.submitBtn.isEnabled = enabled
            ViewUtils.setVisible(binding.submitHelper, !enabled)
        })

        // A mismatch turns on the error and sets its text; a match turns the error off and clears
        // the text, so the layout returns to its normal state.
        addDisposable(ViewUtils.observe(presenter.passwordsMatch) { match ->
            if (match) {
                binding.repeatPasswordEtLayout.isErrorEnabled = false
                binding.repeatPasswordEtLayout.error = null
            } else {
                binding.repeatPasswordEtLayout.isErrorEnabled = true
                binding.repeatPasswordEtLayout.error = getString(R.string.error_sign_up_repeat_password)
            }
        })
    }

    override fun preFillFields(firstName: String, lastName: String, credential: String, password: String, repeatPassword: String, refcode: String?, gdprUseData: Boolean, gdprReceiveMarketing: Boolean) {
        // launchWhenStarted defers the writes until the lifecycle is at least STARTED. Because the
        // watchers are already attached, each setText also pushes the prefilled value into the
        // presenter.
        lifecycleScope.launchWhenStarted {
            binding.firstNameEt.setText(firstName)
            binding.lastNameEt.setText(lastName)
            binding.credentialEt.setText(credential)
            binding.passwordEt.setText(password)
            binding.repeatPasswordEt.setText(repeatPassword)
            binding.refCodeEt.setText(refcode)
            binding.incGdprLayout.gdprUseData.isChecked = gdprUseData
            binding.incGdprLayout.gdprReceiveMarketing.isChecked = gdprReceiveMarketing
        }
    }


    /** Scrolls to the given view, then pulses it, and focuses it. */
    private fun scrollToAndPulse(target: View) {
        // playSequentially runs the scroll first and starts the scale pulse only after the scroll
        // ends.
        val set = AnimatorSet()
        val scroll = binding.contentScroll
        // The scroll offset is the target's top plus its parent's top. For example, a target at 40
        // inside a parent at 600 scrolls to 640. The parent must be a ViewGroup, or the cast
        // throws.
        set.playSequentially(
            ObjectAnimator.ofInt(scroll, "scrollY", target.top + (target.parent as ViewGroup).top),
            ViewAnimations.scaleView(target, 300, 1.00f, 1.1f, 1.0f)
        )
        set.start()
        // Focus is requested right away, while the scroll and pulse animations are still running.
        target.requestFocus()
    }

    fun onSubmitClicked() {
        // Validation and the sign-up request itself are left to the presenter.
        presenter.submit()
    }


    /** Scrolls to & pulses first invalid field. */
    fun focusFirstError() {
        // A null value means no field is invalid, and nothing happens. Otherwise each field maps
        // to its input layout, or to the GDPR use-data switch.
        presenter.firstInvalidField?.let {
            val target = when (it) {
                Field.FIRST_NAME      -> binding.firstNameEtLayout
                Field.LAST_NAME       -> binding.lastNameEtLayout
                Field.CREDENTIAL      -> binding.credentialEtLayout
                Field.PASSWORD        -> binding.passwordEtLayout
                Field.REPEAT_PASS     -> binding.repeatPasswordEtLayout
                Field.USE_DATA        -> binding.incGdprLayout.gdprUseData
            }
            scrollToAndPulse(target)
        }
    }

    override fun onDestroyView() {
        // The watchers are removed before super.onDestroyView so the EditTexts stop pushing into
        // the presenter once the view is torn down; clearing the map drops the references.
        for ((et, watcher) in textWatchers) et.removeTextChangedListener(watcher)
        textWatchers.clear()
        super.onDestroyView()
    }

    /**
     * Apply the credential hint, android:inputType and autofill hint.
     *
     * @param type desired credential type
     */
    private fun applyInputType(type: CredentialValidator.CredentialType) {
        // Only EMAIL and PHONE are kept as they are; any other credential type falls back to
        // EMAIL.
        val signUpInputType = when (type) {
            CredentialValidator.CredentialType.EMAIL,
            CredentialValidator.CredentialType.PHONE -> type
            else                                     -> CredentialValidator.CredentialType.EMAIL
        }

        // The hint is the type's label in upper case, using the device's default locale.
        binding.credentialEtLayout.hint = resourceManager.getString(signUpInputType.labelRes).uppercase(Locale.getDefault())
        binding.credentialEt.inputType = signUpInputType.inputType
        // Apply  autofill hint if available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when (signUpInputType) {
                CredentialValidator.CredentialType.EMAIL -> {
                    binding.credentialEt.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
                }

                CredentialValidator.CredentialType.PHONE -> {
                    binding.credentialEt.setAutofillHints(View.AUTOFILL_HINT_PHONE)
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }
    // #endregion

}
