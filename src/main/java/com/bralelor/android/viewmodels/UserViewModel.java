/*
 * Runs the account flows against ApiService: the session check at start, email sign-in and
 * sign-up, Google and Facebook sign-in, password reset by email, profile and password changes, and
 * profile loading. Each form action first validates its input and, on failure, posts a
 * string-resource message and returns before any request. Otherwise it raises the loading event,
 * sends the request on an IO thread and handles the reply on the main thread, where both a
 * server-flagged error and a thrown exception become a message. Login replies are saved as a token
 * in SessionManager, which later calls read. Password reset needs forgetPassword to succeed before
 * resetPassword, since the email is carried between them in a field.
 */
package com.bralelor.android.viewmodels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.google.firebase.iid.FirebaseInstanceId;
import com.bralelor.android.R;
import com.bralelor.android.common.SingleLiveEvent;
import com.bralelor.android.common.UtilManager;
import com.bralelor.android.data.local.SessionManager;
import com.bralelor.android.data.model.AuthSocialMediaRequest;
import com.bralelor.android.data.model.ForgetPasswordRequest;
import com.bralelor.android.data.model.RefreshPasswordRequest;
import com.bralelor.android.data.model.ResetPasswordRequest;
import com.bralelor.android.data.model.SignInRequest;
import com.bralelor.android.data.model.SignUpRequest;
import com.bralelor.android.data.model.UpdateUserRequest;
import com.bralelor.android.data.model.User;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.data.remote.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserViewModel extends AndroidViewModel {

    /**
     * Collects every request's subscription; onCleared disposes it to cancel calls still in
     * flight.
     */
    private CompositeDisposable compositeDisposable;
    private ApiService apiService;
    // Email of the last successful forget-password request, used by resetPassword
    private String resetPasswordWithEmail;

    /**
     * Set true just before a request and false in each of its result and error callbacks, so
     * observers can show and hide a progress indicator.
     */
    private SingleLiveEvent<Boolean> loadingStatusEvent;
    /**
     * Reports whether the stored session still works: autoLogin sets it, and getMeProfile sets it
     * false when the server rejects the token.
     */
    private SingleLiveEvent<Boolean> checkLoginEvent;
    private SingleLiveEvent<Boolean> successLoginEvent;
    private SingleLiveEvent<Boolean> successRegisterEvent;
    private SingleLiveEvent<Boolean> successForgetPasswordEvent;
    private SingleLiveEvent<Boolean> successResetPasswordEvent;
    private SingleLiveEvent<String> liveEventMessage;
    /**
     * Unlike the Boolean success events, these two carry the server's message text on success.
     */
    private SingleLiveEvent<String> successEditProfile;
    private SingleLiveEvent<String> successRefreshPassword;
    private SingleLiveEvent<User> userData;


    public UserViewModel(@NonNull Application application) {
        super(application);
        compositeDisposable = new CompositeDisposable();
        resetPasswordWithEmail = "";
        loadingStatusEvent = new SingleLiveEvent<>();
        checkLoginEvent = new SingleLiveEvent<>();
        successLoginEvent = new SingleLiveEvent<>();
        successRegisterEvent = new SingleLiveEvent<>();
        successForgetPasswordEvent = new SingleLiveEvent<>();
        successResetPasswordEvent = new SingleLiveEvent<>();
        liveEventMessage = new SingleLiveEvent<>();
        successEditProfile = new SingleLiveEvent<>();
        successRefreshPassword = new SingleLiveEvent<>();
        userData = new SingleLiveEvent<>();

        apiService = null;

        initApiService();
    }

    private void initApiService(){
        if (apiService == null){
            apiService = new ApiClient(getApplication()).provideApiService();
        }
    }

    /**
     * Each getter returns its event typed as LiveData, whose setValue is not public, so only this
     * class can emit values.
     */
    public LiveData<Boolean> isLoggedIn(){
        return checkLoginEvent;
    }

    public LiveData<String> getEventMessage(){
        return liveEventMessage;
    }

    public LiveData<Boolean> getSuccessLoginEvent(){
        return successLoginEvent;
    }

    public LiveData<Boolean> getSuccessRegisterEvent(){
        return successRegisterEvent;
    }

    public LiveData<Boolean> getSuccessForgetPasswordEvent(){
        return successForgetPasswordEvent;
    }

    public LiveData<Boolean> getSuccessResetPasswordEvent(){
        return successResetPasswordEvent;
    }

    public LiveData<Boolean> getLoadingStatus(){
        return loadingStatusEvent;
    }

    public LiveData<String> getSuccessEditProfile(){
        return successEditProfile;
    }

    public LiveData<String> getSuccessRefreshPassword(){
        return successRefreshPassword;
    }

    public LiveData<User> getUserData(){
        return userData;
    }

    public void autoLogin(){
        // TextUtils.isEmpty treats a null token the same as an empty one, so with no saved session
        // the answer is false and no network call is made.
        if (TextUtils.isEmpty(SessionManager.getInstance(getApplication()).getToken())){
            checkLoginEvent.setValue(false);
            return;
        }

        Disposable disposable = apiService.getMyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                        // A reply counts as logged in only when its error flag is unset, and any
                        // exception, such as a lost connection, also reports false.
                        checkLoginEvent.setValue(!result.isError());
                },
                    throwable -> {
                    checkLoginEvent.setValue(false);
                });

        compositeDisposable.add(disposable);
    }

    public void signIn(String email, String password){

        // Checks run in order: empty fields first, then email format. The loading event fires only
        // after both pass, so a rejected form never shows a spinner.
        if (UtilManager.isEmpty(email, password)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_empty_fields));
            return;
        }

        if (!UtilManager.isValidEmail(email)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_valid_email));
            return;
        }

        // The Firebase instance token is sent along with the credentials; signUp and both social
        // logins include it the same way.
        SignInRequest signInRequest = new SignInRequest(email, password, FirebaseInstanceId.getInstance().getToken());

        loadingStatusEvent.setValue(true);

        Disposable disposable = apiService.signIn(signInRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        // The token is stored before the success event fires, so a screen reacting
                        // to successLoginEvent already finds the session saved.
                        SessionManager.getInstance(getApplication()).setToken(result.getData().getTokenId());
                        successLoginEvent.setValue(true);
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Follows the same steps as signIn with a name added; success saves the token and fires
     * successRegisterEvent instead of successLoginEvent.
     */
    public void signUp(String name, String email, String password){

        if (UtilManager.isEmpty(name, email, password)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_empty_fields));
            return;
        }

        if (!UtilManager.isValidEmail(email)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_valid_email));
            return;
        }

        loadingStatusEvent.setValue(true);

        SignUpRequest signUpRequest = new SignUpRequest(name, email, password, FirebaseInstanceId.getInstance().getToken());

        Disposable disposable = apiService.signUp(signUpRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                       liveEventMessage.setValue(result.getMessage());
                    }else {
                        SessionManager.getInstance(getApplication()).setToken(result.getData().getTokenId());
                        successRegisterEvent.setValue(true);
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });


        compositeDisposable.add(disposable);
    }

    /**
     * Validates the email the same way as signIn before sending it; only a successful reply lets
     * the reset step follow.
     */
    public void forgetPassword(String email){
        if (UtilManager.isEmpty(email)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_empty_fields));
            return;
        }

        if (!UtilManager.isValidEmail(email)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_valid_email));
            return;
        }

        ForgetPasswordRequest forgetPasswordRequest = new ForgetPasswordRequest(email);

        loadingStatusEvent.setValue(true);


        Disposable disposable = apiService.forgetPassword(forgetPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        // Only a successful request stores the email, so resetPassword pairs the
                        // emailed code with the address that received it. A failed request leaves
                        // the earlier value in place.
                        resetPasswordWithEmail = email;
                        successForgetPasswordEvent.setValue(true);
                    }

                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    /**
     * The email comes from the last successful forgetPassword, so that call must succeed first in
     * this same ViewModel; before it, the field holds the constructor's initial value. Only the
     * code and the new password are checked for emptiness here.
     */
    public void resetPassword(String token, String newPassword){
        if (UtilManager.isEmpty(token, newPassword)) {
            liveEventMessage.setValue(getApplication().getString(R.string.error_empty_fields));
            return;
        }

        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest(resetPasswordWithEmail, token, newPassword);

        loadingStatusEvent.setValue(true);


        Disposable disposable = apiService.resetPassword(resetPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        // On success the server's message is shown as well, and the stored email
                        // is cleared so a later reset cannot reuse it before the success event
                        // fires.
                        liveEventMessage.setValue(result.getMessage());
                        resetPasswordWithEmail = "";
                        successResetPasswordEvent.setValue(true);
                    }

                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    public void authWithGoogle(String accessToken){
        // An empty token returns silently, with no message and no loading change, unlike the
        // form-based methods.
        if (UtilManager.isEmpty(accessToken)) return;

        loadingStatusEvent.setValue(true);

        AuthSocialMediaRequest authSocialMediaRequest = new AuthSocialMediaRequest(accessToken, FirebaseInstanceId.getInstance().getToken());

        Disposable disposable = apiService.authWithGoogle(authSocialMediaRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        SessionManager.getInstance(getApplication()).setToken(result.getData().getTokenId());
                        successLoginEvent.setValue(true);
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as authWithGoogle but sent to the Facebook endpoint; success ends in
     * successLoginEvent, as email sign-in does.
     */
    public void authWithFacebook(String accessToken){
        if (UtilManager.isEmpty(accessToken)) return;

        loadingStatusEvent.setValue(true);

        AuthSocialMediaRequest authSocialMediaRequest = new AuthSocialMediaRequest(accessToken, FirebaseInstanceId.getInstance().getToken());

        Disposable disposable = apiService.authWithFacebook(authSocialMediaRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        SessionManager.getInstance(getApplication()).setToken(result.getData().getTokenId());
                        successLoginEvent.setValue(true);
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    public void updateProfile(String name){
        if (UtilManager.isEmpty(name)) {
            liveEventMessage.setValue(getApplication().getResources().getString(R.string.error_empty_fields));
            return;
        }
        // Builds the client again if it is missing, which only happens when the constructor could
        // not assign it.
        initApiService();
        loadingStatusEvent.setValue(true);

        // The saved session token is passed with the request; this method and refreshPassword are
        // the only ones here that pass it explicitly.
        String userToken = SessionManager.getInstance(getApplication()).getToken();
        UpdateUserRequest updateUserRequest = new UpdateUserRequest(name);

        Disposable disposable = apiService.updateUser(userToken, updateUserRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        successEditProfile.setValue(result.getMessage());
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    public void refreshPassword(String oldPassword, String newPassword, String confirmPassword){

        if (UtilManager.isEmpty(oldPassword, newPassword, confirmPassword)) {
            liveEventMessage.setValue(getApplication().getResources().getString(R.string.error_empty_fields));
            return;
        }

        // Only the new password and its confirmation are compared here; checking the old password
        // is left to the server.
        if (!newPassword.equals(confirmPassword)) {
            liveEventMessage.setValue(getApplication().getResources().getString(R.string.error_match_password));
            return;
        }

        loadingStatusEvent.setValue(true);

        String userToken = SessionManager.getInstance(getApplication()).getToken();
        RefreshPasswordRequest refreshPasswordRequest = new RefreshPasswordRequest(oldPassword, newPassword);

        Disposable disposable = apiService.refreshPassword(userToken, refreshPasswordRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        successRefreshPassword.setValue(result.getMessage());
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    liveEventMessage.setValue(throwable.getMessage());
                });

        compositeDisposable.add(disposable);
    }

    public void getMeProfile(){
        // Returns without any event when no token is saved, so callers get neither data nor a
        // message in that case.
        if (SessionManager.getInstance(getApplication()).getToken().equalsIgnoreCase("")) return;

        loadingStatusEvent.setValue(true);

        Disposable disposable = apiService.getMyProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingStatusEvent.setValue(false);
                    if (result.isError()) {
                        liveEventMessage.setValue(result.getMessage());
                    }else {
                        userData.setValue(result.getData());
                    }
                }, throwable -> {
                    loadingStatusEvent.setValue(false);
                    // An exception whose message equals Unauthorized, ignoring case, is treated as
                    // a rejected session and sent to checkLoginEvent as false instead of being
                    // shown as text.
                    if ("Unauthorized".equalsIgnoreCase(throwable.getMessage())){
                        checkLoginEvent.setValue(false);
                    }else {
                        liveEventMessage.setValue(throwable.getMessage());
                    }
                });


        compositeDisposable.add(disposable);
    }

    /**
     * Checks only that a token is saved locally; unlike autoLogin, it does not ask the server
     * whether the token is still accepted.
     */
    public boolean checkLogin(){
        if (SessionManager.getInstance(getApplication()).getToken().equalsIgnoreCase("")) return false;
        return true;
    }


    /**
     * Clears the session through SessionManager only; no event is emitted, so observers are not
     * notified of the logout.
     */
    public void logout(){
        SessionManager.getInstance(getApplication()).logout();
    }

    @Override
    protected void onCleared() {

        if (compositeDisposable != null) compositeDisposable.dispose();

        super.onCleared();
    }
}
