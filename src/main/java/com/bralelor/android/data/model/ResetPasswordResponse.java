/*
 * Empty type used as the reset-password reply payload in ApiService.
 */
package com.bralelor.android.data.model;

public class ResetPasswordResponse {
}
