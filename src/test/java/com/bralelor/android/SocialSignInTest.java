/*
 * Taps a social sign-in button on the entry screen, captures the activity the SDK starts for a
 * result, and feeds back a successful result built in the test. The app must pass the provider's
 * token to the test server, store a session token and return to the navigation screen. The profile
 * fetched with that session must then carry the name the server gives that provider's user.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.bralelor.android.data.local.SessionManager;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.ui.fragments.NavigationFragment;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Google and Facebook buttons start the real SDKs' sign-in screens. Those screens talk to
 * the providers' services, which can't be had here, so the test hands back what they return: an
 * account with an id token, or a Facebook access token.
 */
public class SocialSignInTest extends AppTestBase {

    private ShadowActivity.IntentForResult openEntryAndTap(int button) {
        launch();
        click(find(R.id.navigation_fragment_btnProfile));
        click(find(R.id.profile_fragment_btnLogin));
        click(find(button));
        // The button starts its SDK screen for a result; the shadow records the start instead of
        // running it, and this returns the record.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void waitForSignedIn(String name) {
        waitFor("home", () -> destination() instanceof NavigationFragment);
        // The session token must be set, and the profile call below uses it, so the matching name
        // proves the server tied the session to this provider's user.
        assertNotEquals("", SessionManager.getInstance(app).getToken());
        assertEquals(name, new ApiClient(app).provideApiService().getMyProfile().blockingGet().getData().getNameSurname());
    }

    @Test
    public void googleSignInSendsTheReturnedIdTokenToTheServer() throws Exception {
        ShadowActivity.IntentForResult started = openEntryAndTap(R.id.entry_fragment_btnLoginWithGoogle);
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());
        // The result must be delivered with the same request code the app used to start the SDK
        // screen.
        assertEquals(1881, started.requestCode);

        // What the SDK's sign-in screen returns; the SDK serialises accounts in this JSON form.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"42\",\"tokenId\":\"google-id-token\","
                + "\"email\":\"kate@example.com\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"k\",\"grantedScopes\":[]}");
        // The account carries an expiry one hour ahead, in seconds, and is delivered with
        // RESULT_OK under the extra key the SDK reads, as if its screen had finished.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        waitForSignedIn("Google user");
    }

    @Test
    public void facebookSignInSendsTheReturnedAccessTokenToTheServer() throws Exception {
        ShadowActivity.IntentForResult started = openEntryAndTap(R.id.entry_fragment_btnLoginWithFacebook);
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());

        // What FacebookActivity returns: its login request answered with an access token.
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")
                .getParcelable("request");
        // The token lasts an hour from now, grants the email permission and carries the app's own
        // facebook_app_id.
        AccessToken token = new AccessToken("facebook-access-token", app.getString(R.string.facebook_app_id), "7",
                Collections.singleton("email"), null, null, AccessTokenSource.WEB_VIEW,
                new Date(System.currentTimeMillis() + 3_600_000), new Date(), null);
        // createTokenResult is not public, so it is reached by reflection; it pairs the original
        // request with the token, which is the result FacebookActivity would send back.
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result goes under the LoginFragment:Result key, matching the prefix of the request
        // key read above.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));
        waitForSignedIn("Facebook user");
    }
}
