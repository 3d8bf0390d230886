/*
 * Empty type used as the refresh-password reply payload in ApiService.
 */
package com.bralelor.android.data.model;

public class RefreshPasswordResponse {
}
