/*
 * Decides which kind of sign-in credential the tenant accepts and checks user input against it.
 * The three tenant flags are read once at construction, and credentialType is resolved from them
 * on first use, then stays fixed for the instance. Validation goes through credentialType to the
 * phone check, the email check or either one. The same type supplies the input type and the
 * uppercased label for the entry field.
 */
package app.ui.anim

import androidx.annotation.StringRes
import app.checkout.support.TenantSettingsManager
import app.checkout.support.AppResources
import app.ui.anim.CredentialValidator.CredentialType.BOTH
import app.ui.anim.CredentialValidator.CredentialType.EMAIL
import app.ui.anim.CredentialValidator.CredentialType.PHONE
import com.elnono.tenants.brakspear.R
import java.util.Locale

class CredentialValidator(
    private val resources: AppResources,
    private val phoneNumberUtil: com.google.i18n.phonenumbers.PhoneNumberUtil,
    configDataManager: TenantSettingsManager
) {
    private val regionCode = configDataManager.getRegionPhoneNumberRegion()
    private val phoneEnabled = configDataManager.isIdentityPhoneAuthEnabled()
    private val emailEnabled = configDataManager.isIdentityEmailAuthEnabled()

    /**
     * Resolved lazily from the flags captured at construction, so the first read fixes the value
     * for this instance's lifetime.
     */
    val credentialType: CredentialType by lazy {
        resolveCredentialType()
    }

    fun isValidInput(credential: String?): Boolean {
        return when (credentialType) {
            PHONE -> {
                isValidPhone(credential)
            }
            EMAIL -> {
                isValidEmail(credential)
            }
            BOTH -> {
                // Email is tried first, and a string that passes either check is accepted.
                isValidEmail(credential) || isValidPhone(credential)
            }
        }
    }

    fun isConfirmationValid(credential: String?, repeatCredential: String?): Boolean {
        return isValidInput(credential) && (credential == repeatCredential)
    }

    fun getCredentialInputType(): Int {
        return credentialType.inputType
    }

    fun getCredentialLabel(): String {
        // Uppercased with the device default locale, so casing rules follow the user's language
        // settings.
        return resources.getString(credentialType.labelRes).uppercase(Locale.getDefault())
    }

    fun isEmailType(): Boolean {
        return credentialType == EMAIL
    }

    fun isPhoneType(): Boolean {
        return credentialType == PHONE
    }

    fun isBothAllowed(): Boolean {
        return credentialType == BOTH
    }

    fun isValidPhone(credential: String?): Boolean {
        return try {
            // The tenant region is the default for parsing, so numbers without a country prefix
            // are read as local. Input that cannot be parsed throws and is reported as false by
            // the catch. When the region is "KY", a number valid for region "US" is also accepted.
            val phone = phoneNumberUtil.parse(trimInput(credential), regionCode)
            (phoneNumberUtil.isValidNumberForRegion(phone, regionCode) || (regionCode == "KY" && phoneNumberUtil.isValidNumberForRegion(
                phone,
                "US"
            )))
        } catch (e: Exception) {
            false
        }
    }

    fun isValidEmail(credential: String?): Boolean {
        return EmailValidator.isValid(trimInput(credential))
    }

    fun isNotBlank(field: String?): Boolean {
        return field.isNullOrBlank().not()
    }

    /**
     * A password only has to be non-blank.
     */
    fun isPasswordValid(password: String?): Boolean {
        return isNotBlank(password)
    }

    private fun resolveCredentialType(): CredentialType {
        return when {
            // Phone alone gives PHONE. Email alone, and also neither flag set, fall back to EMAIL.
            phoneEnabled && emailEnabled -> BOTH
            phoneEnabled -> PHONE
            else -> EMAIL
        }
    }

    fun trimInput(field: String?): String? {
        return field?.trim()
    }

    /**
     * inputType values are handed unchanged to the input field through getCredentialInputType.
     */
    enum class CredentialType constructor(
        @StringRes val labelRes: Int,
        val inputType: Int
    ) {
        EMAIL(
            R.string.sign_up_label_email,
            33
        ),
        PHONE(
            R.string.sign_up_label_phone,
            3
        ),
        BOTH(
            R.string.sign_up_label_both,
            1
        )
    }
}
