/*
 * Shows one line of centred prompt text, built in code as a TextView instead of inflated from a
 * layout. The fragment takes no arguments and holds no state, so the companion create function,
 * static for Java callers, just returns a new instance.
 */
package app.client.tenants.tenant.features.ordering.start.nfc

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elnono.tenants.brakspear.R

/**
 * The start-order screen's main panel when the order can start by NFC: it asks the user to hold
 * the phone near the table's tag. The tag itself is read by the deep-link activity; manual entry
 * stays in the bottom sheet below.
 */
class NfcPromptFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            setText(R.string.nfc_prompt_body)
            gravity = Gravity.CENTER
        }
    }

    companion object {
        @JvmStatic
        fun create(): NfcPromptFragment = NfcPromptFragment()
    }
}
