/*
 * Empty type used as the updateUser reply payload in ApiService.
 */
package com.bralelor.android.data.model;

public class UpdateUserResponse {
}
