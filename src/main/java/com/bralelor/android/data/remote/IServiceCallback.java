/*
 * Generic interface with one type parameter and no methods to implement.
 */
package com.bralelor.android.data.remote;

public interface IServiceCallback<T> {
}
