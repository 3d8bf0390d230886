/*
 * Wraps the Facebook login SDK. The constructor creates a CallbackManager and registers a login
 * callback on the shared LoginManager, login starts the permission request, and the host activity
 * must pass its results to onActivityResult. A successful login triggers an async Graph "me"
 * request, and when that completes the listener gets the current access token string. Cancel and
 * errors are passed straight on. The listener may be null, in which case results are dropped.
 */
package com.bralelor.android.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookService {

    private IFacebookServiceListener listener = null;
    private CallbackManager callbackManager = null;

    public interface IFacebookServiceListener{
        void onSuccess(String result);
        void onCancel();
        void onError(String message);
    }


    /**
     * Without this forwarding from the host activity, the callback registered in
     * initFacebookService never runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registration happens here, so the service is ready before login is called.
     */
    public FacebookService(@Nullable IFacebookServiceListener iFacebookServiceListener){
        listener = iFacebookServiceListener;
        initFacebookService();
    }

    private void initFacebookService(){
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        // The requested profile fields arrive in object, but only the access token
                        // is passed to the listener.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        String token = AccessToken.getCurrentAccessToken().getToken();
                                        if(listener != null){
                                            listener.onSuccess(token);
                                        }
                                    }
                                });

                        Bundle parameters = new Bundle();

                        parameters.putString("fields", "first_name,last_name,name,email,gender, picture.type(large)");

                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        if(listener != null){
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        if(listener != null){
                            // The exception's message may be null and is passed on as is.
                            listener.onError(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks for public_profile and email; the outcome reaches the callback only through
     * onActivityResult.
     */
    public void login(@NonNull Activity activity){
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

}
