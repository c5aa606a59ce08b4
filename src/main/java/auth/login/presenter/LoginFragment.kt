/*
 * Drives the login screen as the passive view of a LoginPresenter. setupViews styles the inputs,
 * pre-fills the credential from the presenter, wires the sign-in button and the password field's
 * enter action to one login routine, and then calls presenter.initialize(). The presenter answers
 * through the LoginView callbacks, which show dialogs, adjust the credential field's hint and
 * input type, or navigate away through navigationCallback. Resuming the screen always empties the
 * password field.
 */
package auth.login.presenter

import android.os.Build
import com.elnono.tenants.brakspear.R
import app.ui.binding.LoginFragmentBinding
import app.checkout.support.AnalyticsManager
import app.ui.anim.CredentialValidator.CredentialType
import app.ui.anim.DialogUtils
import app.ui.anim.setOnEnterAction
import app.ui.base.BaseBindingFragment
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import java.util.Locale

class LoginFragment : BaseBindingFragment<LoginView, LoginPresenter, LoginFragmentBinding>(), LoginView
{
    private val screenTitle by lazy { getString(R.string.login_screen_title) }

    override val screenName = TAG

    override val title2: String get() = screenTitle

    // Shows a message dialog with the login-error title above the message passed in.
    override fun showError(message: String) {
        DialogUtils.showMessageDialog(
            getString(R.string.error_login),
            message,
            childFragmentManager
        )
    }

    override fun setupViews() = with(binding) {
        uiDecorator.decorateEditText(credential)
        uiDecorator.decorateInputLayout(credentialLayout)
        uiDecorator.decorateEditText(password)
        uiDecorator.decorateInputLayout(passwordLayout)
        uiDecorator.decorateTextView(forgotPassword)
        uiDecorator.decorateButton(signIn)

        // Fills the credential field before presenter.initialize() runs, so the presenter starts
        // with the field already holding its pending credential.
        credential.setText(presenter.pendingCredential)

        password.setOnEnterAction {
            onLoginClicked()
        }

        presenter.initialize()

        forgotPassword.setOnClickListener { onSignUpClicked() }

        signIn.setOnClickListener { onLoginClicked() }
    }

    // Reached from the forgot-password link: logs the tap to analytics, then asks the presenter
    // for the code-entry flow.
    private fun onSignUpClicked() {
        AnalyticsManager.getInstance().logForgotPasswordButtonTapped()
        presenter.requestCodeEntry()
    }

    private fun onLoginClicked() {
        // Hides the keyboard only while attached to an activity; when detached, the login request
        // is still sent.
        activity?.let { DialogUtils.hideKeyboard(it) }
        // A null text becomes an empty string, so the presenter always receives two non-null
        // strings, possibly empty.
        presenter.login(binding.credential.text?.toString() ?: "", binding.password.text?.toString() ?: "")
    }

    override val viewContract: LoginFragment = this

    override fun showInputError() {
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_FORM_INCOMPLETE)
        DialogUtils.showDialog(dialog, childFragmentManager)
    }

    override fun showPendingActivation(pendingCredential: String) {
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PENDING_ACCOUNT)

        // The dialog's first button resends the activation code for the credential passed into
        // this method, not for the field's current text.
        dialog.setFirstButtonListener {
            presenter.resendActivationCode(pendingCredential)
        }

        DialogUtils.showDialog(dialog, childFragmentManager)
    }

    override fun showResendError(message: String) = showMessage(message)
    // Passes the credential as currently typed, or an empty string, to the next screen.
    override fun showCodeEntryScreen() = navigationCallback.openLocationFragment(binding.credential.text?.toString() ?: "")

    override fun showCredentialType(credentialType: CredentialType) {
        with (binding.credentialLayout) {
            // Upper-cases the label with the device's default locale.
            hint = resourceManager.getString(credentialType.labelRes).uppercase(Locale.getDefault())
        }

        with(binding.credential) {
            inputType = credentialType.inputType

            // setAutofillHints exists only from API 26 (O), so older devices get the input type
            // but no autofill hints.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                when (credentialType) {
                    CredentialType.PHONE -> setAutofillHints("phone")
                    CredentialType.EMAIL -> setAutofillHints("emailAddress")
                    CredentialType.BOTH -> setAutofillHints("phone", "emailAddress")
                    else -> {}
                }
            }
        }
    }


    override fun fillCredential(pendingCredential: String) {
        navigationCallback.openSignUpWithCredential(pendingCredential)
    }

    override fun openMainScreen() {
        // Forwards the host activity's intent extras to the boot screen; does nothing when
        // detached.
        activity?.let { navigationCallback.openBootScreen( it.intent.extras) }
    }

    override fun onResume() {
        super.onResume()

        // Clears the password on every resume, so returning to this screen always requires typing
        // it again.
        binding.password.setText("")
    }

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> LoginFragmentBinding = LoginFragmentBinding::inflate

    companion object {
        private const val TAG = "fragLogin"
        fun newInstance() = LoginFragment()
    }
}
