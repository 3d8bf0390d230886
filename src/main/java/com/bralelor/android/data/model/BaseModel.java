/*
 * Empty type; ApiService uses it as the payload of like and read replies.
 */
package com.bralelor.android.data.model;

public class BaseModel {
}
