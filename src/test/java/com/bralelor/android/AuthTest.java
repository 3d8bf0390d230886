package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bralelor.android.data.local.SessionManager;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.ui.fragments.EditProfileFragment;
import com.bralelor.android.ui.fragments.NavigationFragment;
import com.bralelor.android.ui.fragments.ProfileFragment;
import com.bralelor.android.ui.fragments.auth.ResetPasswordFragment;
import com.bralelor.android.ui.fragments.auth.SignInFragment;
import com.bralelor.android.ui.fragments.auth.SignUpFragment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Email sign-in, sign-up, forgotten password and the settings screen. */
public class AuthTest extends AppTestBase {

    /**
     * Reaches the email sign-in form through the Profile tab, its login button and the email
     * entry, and fails at once if navigation lands anywhere else.
     */
    private void openSignIn() {
        launch();
        click(find(R.id.navigation_fragment_btnProfile));
        click(find(R.id.profile_fragment_btnLogin));
        click(find(R.id.entry_fragment_btnLoginWithEmail));
        assertTrue(destination() instanceof SignInFragment);
    }

    /**
     * Waits for the navigation to return to the tabbed home, then requires a non-empty token,
     * because a logged-out session holds "".
     */
    private void waitForHome() {
        waitFor("home", () -> destination() instanceof NavigationFragment);
        assertNotEquals("", SessionManager.getInstance(app).getToken());
    }

    /**
     * typing replaces each field's text, so each call fully sets both fields instead of appending
     * to earlier input.
     */
    private void signIn(String email, String password) {
        type(R.id.sign_in_fragment_editEmail, email);
        type(R.id.sign_in_fragment_editPassword, password);
        click(find(R.id.sign_in_fragment_btnLogin));
    }

    @Test
    public void signInChecksTheFormAndStoresTheTokenOnGoodCredentials() {
        openSignIn();
        // The order matters: empty fields are caught first, then a badly formed email is caught,
        // both in the app; only a well-formed wrong password reaches the server.
        signIn("", "");
        waitForMessage(app.getString(R.string.error_empty_fields));
        signIn("ada", "password1");
        waitForMessage(app.getString(R.string.error_valid_email));
        signIn("ada@example.com", "wrong");
        waitForMessage("Email and password do not match");
        // A refused sign-in must leave the session logged out.
        assertEquals("", SessionManager.getInstance(app).getToken());

        signIn("ada@example.com", "password1");
        waitForHome();
        // Besides the tab, the profile must show the seed account's name and email, which proves
        // the token works for an authenticated request.
        assertTrue(tab() instanceof ProfileFragment);
        waitFor("the profile", () -> texts(find(R.id.profile_fragment_container)).contains("Ada Lovelace | ada@example.com"));
    }

    @Test
    public void signUpChecksTheFormAndMakesTheAccount() {
        openSignIn();
        click(find(R.id.sign_in_fragment_btnRegister));
        assertTrue(destination() instanceof SignUpFragment);

        // Fields keep their text between taps, so each step fills in only what the previous
        // message complained about.
        type(R.id.sign_up_fragment_editNameSurname, "Grace Hopper");
        click(find(R.id.sign_up_fragment_btnRegister));
        waitForMessage(app.getString(R.string.error_empty_fields));
        type(R.id.sign_up_fragment_editEmail, "grace");
        type(R.id.sign_up_fragment_editPassword, "cobol59");
        click(find(R.id.sign_up_fragment_btnRegister));
        waitForMessage(app.getString(R.string.error_valid_email));
        type(R.id.sign_up_fragment_editEmail, "ada@example.com");
        click(find(R.id.sign_up_fragment_btnRegister));
        // This address belongs to a seed account, so the server refuses the sign-up.
        waitForMessage("This email is already registered");

        type(R.id.sign_up_fragment_editEmail, "grace@example.com");
        click(find(R.id.sign_up_fragment_btnRegister));
        waitForHome();
        // Asks the server through the app's own client, confirming that the entered name was
        // stored with the new account.
        assertEquals("Grace Hopper", new ApiClient(app).provideApiService().getMyProfile().blockingGet().getData().getNameSurname());
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() {
        openSignIn();
        click(find(R.id.sign_in_fragment_txtForgetPassword));
        type(R.id.forget_password_fragment_editEmail, "nobody@example.com");
        click(find(R.id.forget_password_fragment_btnNext));
        waitForMessage("No account with this email");

        // Standard output is captured only while the code is requested; finally restores the
        // console even if the wait times out.
        PrintStream console = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            type(R.id.forget_password_fragment_editEmail, "ada@example.com");
            click(find(R.id.forget_password_fragment_btnNext));
            waitFor("the reset screen", () -> destination() instanceof ResetPasswordFragment);
        } finally {
            System.setOut(console);
        }
        // The code is the six digits after the recipient's address in the printed mail; the
        // captured text is the failure message if the pattern is not found.
        Matcher code = Pattern.compile("to ada@example.com: password reset code (\\d{6})").matcher(mail.toString());
        assertTrue(mail.toString(), code.find());

        // Picks a code that surely differs from the real one: if the real code is 000000, 111111
        // is sent, otherwise 000000.
        type(R.id.reset_password_fragment_editVerifyCode, "000000".equals(code.group(1)) ? "111111" : "000000");
        type(R.id.reset_password_fragment_editPassword, "newpass1");
        click(find(R.id.reset_password_fragment_btnReset));
        waitForMessage("Invalid reset code");

        type(R.id.reset_password_fragment_editVerifyCode, code.group(1));
        click(find(R.id.reset_password_fragment_btnReset));
        waitFor("sign in", () -> destination() instanceof SignInFragment);

        // The old password must now fail, and only the new one reaches home.
        signIn("ada@example.com", "password1");
        waitForMessage("Email and password do not match");
        signIn("ada@example.com", "newpass1");
        waitForHome();
    }

    @Test
    public void settingsUpdateTheNameAndChangeThePassword() {
        // Signs in before the launch, so the app starts with a stored token.
        login("alan@example.com", "password2");
        launch();
        click(find(R.id.navigation_fragment_btnProfile));
        click(find(R.id.profile_fragment_btnSetting));
        assertTrue(destination() instanceof EditProfileFragment);
        // Waits until the profile has loaded into the name field before editing it.
        waitFor("the name", () -> texts(find(R.id.edit_profile_fragment_editNameSurname)).equals("Alan Turing"));

        type(R.id.edit_profile_fragment_editNameSurname, "Alan M. Turing");
        click(find(R.id.edit_profile_fragment_btnSave));
        waitForMessage("Profile updated");
        assertEquals("Alan M. Turing", new ApiClient(app).provideApiService().getMyProfile().blockingGet().getData().getNameSurname());

        type(R.id.edit_profile_fragment_editCurrentPassword, "password2");
        type(R.id.edit_profile_fragment_editNewPassword, "enigma45");
        // The repeat differs by one digit, so the mismatch is caught in the app before any request
        // is sent.
        type(R.id.edit_profile_fragment_editRepeatNewPassword, "enigma46");
        click(find(R.id.edit_profile_fragment_btnRefreshPassword));
        waitForMessage(app.getString(R.string.error_match_password));

        // The new and repeat fields keep their text from before, so only the current password
        // changes and the repeat is set back to match.
        type(R.id.edit_profile_fragment_editCurrentPassword, "password3");
        type(R.id.edit_profile_fragment_editRepeatNewPassword, "enigma45");
        click(find(R.id.edit_profile_fragment_btnRefreshPassword));
        waitForMessage("Current password is wrong");

        type(R.id.edit_profile_fragment_editCurrentPassword, "password2");
        click(find(R.id.edit_profile_fragment_btnRefreshPassword));
        waitForMessage("Password changed");
        // Signing in with the new password confirms that the change reached the server.
        login("alan@example.com", "enigma45");
    }
}
