/*
 * Covers two paths from a start with nobody logged in, where Boot opens Welcome. On the first,
 * onboarding's sign-in leads to the login form; its submit starts Boot again, and that second Boot
 * opens Main. On the second, onboarding's sign-up starts SignUpActivity, whose form, date of birth
 * and activation steps end with the user logged in. Robolectric records started intents instead of
 * launching them, so each next activity is built from the intent AppRun.nextStarted returns.
 */
package auth.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivationFragment;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.ssmctech.peppersdk.model.users.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.signup.form.SignUpFormFragment;
import app.testing.AppRun;
import client.session.backend.Backend;
import client.session.backend.Caller;
import onboarding.OnboardingFragment;
import signup.credential.SecondaryCredentialFragment;
import signup.dob.EnterDobFragment;

/**
 * Log in and sign up from Welcome: onboarding's sign-in and the login form, then Boot opens Main;
 * or onboarding's sign-up, its form, the date of birth and the activation code the backend sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void logInFromWelcomeReachesMain() throws Exception {
        TenantApplication app = AppRun.start();
        // Boot still goes to Welcome afterwards (welcomeAfterBoot asserts this), so the user is
        // not logged in yet.
        AppRun.signUp(app, "ann@example.com", "s3cret-Pass");
        WelcomeActivity welcome = welcomeAfterBoot();
        AppRun.find(welcome, OnboardingFragment.class).requireView().findViewById(R.id.signIn).performClick();
        AppRun.settle();

        View login = AppRun.find(welcome, LoginFragment.class).requireView();
        ((EditText) login.findViewById(R.id.credential)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("s3cret-Pass");
        // The click alone starts Boot, and the logged-in flag is already set by the time that
        // intent is read.
        login.findViewById(R.id.signIn).performClick();

        Intent bootIntent = AppRun.nextStarted(welcome);
        assertEquals(BootActivity.class.getName(), bootIntent.getComponent().getClassName());
        assertTrue(app.storageHelper.isLoggedIn());

        // Boot is built again from the intent the login sent; with the user now logged in, it
        // starts Main instead of Welcome.
        BootActivity again = Robolectric.buildActivity(BootActivity.class, bootIntent).setup().get();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void signUpFromWelcomeAndActivateWithTheSentCode() throws Exception {
        TenantApplication app = AppRun.start();
        WelcomeActivity welcome = welcomeAfterBoot();
        AppRun.find(welcome, OnboardingFragment.class).requireView().findViewById(R.id.signUp).performClick();
        Intent signUpIntent = AppRun.nextStarted(welcome);
        assertEquals(SignUpActivity.class.getName(), signUpIntent.getComponent().getClassName());

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        AppRun.settle();
        View form = AppRun.find(signUp, SignUpFormFragment.class).requireView();
        ((EditText) form.findViewById(R.id.firstNameEt)).setText("Bea");
        ((EditText) form.findViewById(R.id.lastNameEt)).setText("Moss");
        ((EditText) form.findViewById(R.id.credentialEt)).setText("bea@example.com");
        ((EditText) form.findViewById(R.id.passwordEt)).setText("n3w-Secret");
        ((EditText) form.findViewById(R.id.repeatPasswordEt)).setText("n3w-Secret");
        ((CompoundButton) form.findViewById(R.id.gdpr_use_data)).setChecked(true);
        // Submit is checked only after every field and the consent box are filled.
        AppRun.settle();
        View submit = form.findViewById(R.id.submitBtn);
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRun.settle();

        // The tenant asks for a date of birth: the date step comes before activation.
        View dob = AppRun.find(signUp, EnterDobFragment.class).requireView();
        ((DatePicker) dob.findViewById(R.id.datePicker)).updateDate(1992, 2, 14);
        dob.findViewById(R.id.submit).performClick();
        AppRun.settle();

        View activation = AppRun.find(signUp, SignUpActivationFragment.class).requireView();
        ((EditText) activation.findViewById(R.id.activationCode)).setText(Backend.get().lastMessageTo("bea@example.com").getCode());
        activation.findViewById(R.id.continueButton).performClick();
        AppRun.settle();

        // Activated and logged in; this tenant allows phone and email, so the second-credential step follows.
        AppRun.find(signUp, SecondaryCredentialFragment.class);
        assertTrue(app.storageHelper.isLoggedIn());
        assertEquals("Bea", app.storageHelper.getUser().getFirstName());
        // A fresh backend login with the new credentials must return the same user id the app
        // stored, and the date of birth must have reached the account.
        User account = Backend.get().accounts().login(new Caller(null, null, null, null), "bea@example.com", "n3w-Secret").getUser();
        assertEquals(app.storageHelper.getUser().getId(), account.getId());
        assertNotNull(account.getBirthdate());
    }

    /**
     * Builds Boot with no extras, checks that it starts Welcome, then builds Welcome from that
     * intent.
     */
    private static WelcomeActivity welcomeAfterBoot() throws Exception {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        Intent welcomeIntent = AppRun.nextStarted(boot);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        AppRun.settle();
        return welcome;
    }
}
