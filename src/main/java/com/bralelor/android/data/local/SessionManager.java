/*
 * Callers get the one instance from getInstance, after which setToken, getToken and logout share a
 * single preferences handle and one editor created in the constructor.
 */
package com.bralelor.android.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Process-wide holder for the session token, stored in the private "bralelor_session" preferences
 * file.
 */
public class SessionManager {

    private final String USER_TOKENID = "token_id";

    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;

    private static volatile SessionManager mInstance = null;

    private SessionManager(){

    }

    private SessionManager(Context context){
        preferences = context.getSharedPreferences("bralelor_session" , Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.apply();
    }

    /**
     * Synchronized so two threads cannot both create an instance; only the first call's context is
     * used, and later arguments are ignored.
     */
    public synchronized static SessionManager getInstance(Context context){
        if(mInstance == null){
            mInstance = new SessionManager(context);
        }

        return mInstance;
    }

    public void setToken(@NonNull String value){
        editor.putString(USER_TOKENID,value);
        editor.apply();
        editor.commit();
    }


    @NonNull
    public String getToken(){
        return preferences.getString(USER_TOKENID,"");
    }


    /**
     * Clears every key in the file, not only the token, and returns whether the write succeeded.
     */
    public boolean logout(){
        editor.clear();
        editor.apply();
        return editor.commit();
    }

}
