package com.bralelor.android.common;

import android.util.Patterns;

/**
 * Input checks the view models run before sending a request, so obviously bad input never
 * reaches the server.
 */
public class UtilManager {

    /**
     * True when any of the values is null or only blanks, so one call checks a whole form.
     */
    public static boolean isEmpty(String... values) {
        // Only an explicit null array gets here; isEmpty() with no arguments returns false.
        if (values == null)
            return true;

        for (String value : values) {
            if (value == null || value.trim().isEmpty())
                return true;
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        // The whole string must match, so leading or trailing blanks fail.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
