/*
 * Shows the activation-code screen of sign-up and, on continue, hands the trimmed code to the
 * presenter of the hosting SignUpActivity. The view binding exists from onCreateView until
 * onDestroyView, where it is cleared, so the click listener only reads it while the view exists.
 */
package com.elnono.tenants.tenantname.features.auth.sign_up.main;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnono.tenants.brakspear.R;

import app.ui.binding.ActivationBinding;

/**
 * The sign-up step that takes the activation code sent to the new account's credential and hands
 * it to the flow's presenter.
 */
public final class SignUpActivationFragment extends Fragment {

    private ActivationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.authDescription.setText(R.string.sign_up_activation_description);
        binding.activationCodeLayout.setHint(getString(R.string.sign_up_activation_code_hint));
        binding.continueButton.setText(R.string.sign_up_activation_continue);
        binding.continueButton.setOnClickListener(v -> {
            // getText may be null, in which case an empty string is sent; otherwise surrounding
            // spaces are trimmed, so " 1234 " goes as "1234". The cast means the fragment works
            // only inside SignUpActivity; any other host throws ClassCastException.
            Editable code = binding.activationCode.getText();
            ((SignUpActivity) requireActivity()).getPresenter().activateWithCode(code != null ? code.toString().trim() : "");
        });
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
