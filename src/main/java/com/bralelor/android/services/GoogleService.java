/*
 * Drives Google sign-in from an activity whose lifecycle calls must be forwarded. onStart builds
 * or reconnects the GoogleApiClient, login launches the sign-in screen, and onActivityResult pulls
 * the ID token out of the result and hands it to the listener. onStop and onDestroy tear things
 * down. The activity is held weakly and the client is shared across these calls, so login does
 * nothing before the first onStart.
 */
package com.bralelor.android.services;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.ref.WeakReference;

public class GoogleService {

    private final static String TAG = GoogleService.class.getSimpleName();
    private IGoogleServiceListener listener = null;
    private GoogleApiClient googleApiClient = null;
    /**
     * Weak so this helper does not keep the activity alive; each use calls get(), which returns
     * null once the reference is cleared or collected.
     */
    private WeakReference<AppCompatActivity> activity = null;

    public interface IGoogleServiceListener{
        void onSuccess(String authToken);
    }

    public GoogleService(@NonNull WeakReference<AppCompatActivity> activity,
                         @Nullable IGoogleServiceListener listener){
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Builds the client on the first call only; later calls just reconnect it when it is not
     * connected.
     */
    private void initGoogleService(){
        if(googleApiClient != null){
            if(!googleApiClient.isConnected()){
                googleApiClient.connect();
            }
        }
        else{
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build();

            // Auto-management connects and disconnects with the activity's lifecycle, and
            // unresolved connection failures reach the lambda, which only logs them.
            googleApiClient = new GoogleApiClient.Builder(activity.get())
                    .enableAutoManage(activity.get(),
                            connectionResult -> {
                                String msg = connectionResult.getErrorMessage();
                                Log.e(TAG, msg);
                            })
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            Log.i(TAG, "onConnected");
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                            Log.i(TAG, "onConnectionSuspended " + cause);
                        }
                    })
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }
    }

    public void login(){
        if(googleApiClient != null){
            Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
            // onActivityResult below ignores the request code, so anything forwarded to it is read
            // as a sign-in result.
            activity.get().startActivityForResult(intent,1881);
        }
    }

    public void onStart(){
       initGoogleService();
    }

    /**
     * Returns at the first missing piece, only logging it: a null result, a failed status, a null
     * account or a null ID token.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

        if (result == null) {
            Log.e(TAG, "result is null");
            return;
        }

        Log.e(TAG, String.valueOf(result.getStatus().getStatusCode()));
        if (!result.isSuccess()) {
            Log.e(TAG, "result is unsuccess");
            return;
        }

        GoogleSignInAccount account = result.getSignInAccount();
        if (account == null) {
            Log.e(TAG, "account is null");
            return;
        }

        // Only the ID token is passed on, not the server auth code that the options also request.
        String authToken = account.getIdToken();
        if (authToken == null) {
            Log.e(TAG, "authToken is null");
            return;
        }

        if(listener != null)
            listener.onSuccess(authToken);
    }

    public void onStop(){
        if(googleApiClient != null){
            // Auto-management is stopped before disconnecting so the same activity can set it up
            // again on the next onStart, also when the client never connected.
            googleApiClient.stopAutoManage(activity.get());
            if(googleApiClient.isConnected())
                googleApiClient.disconnect();
        }
    }

    public void onDestroy(){
        // After this, activity.get() returns null, so login and onStop should not be called again.
        activity.clear();
    }

}
