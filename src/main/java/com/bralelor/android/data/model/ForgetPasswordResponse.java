/*
 * Empty type used as the forget-password reply payload in ApiService.
 */
package com.bralelor.android.data.model;

public class ForgetPasswordResponse {
}
