/*
 * Single callback receiving a flag for whether navigation is opened.
 */
package com.bralelor.android.interfaces;

public interface IActivityFragmentStateListener {
    void onOpenedNavigation(boolean isOpened);
}
