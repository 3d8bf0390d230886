/*
 * Callback given the position and the non-null Category selected there.
 */
package com.bralelor.android.interfaces;

import androidx.annotation.NonNull;

import com.bralelor.android.data.model.Category;

public interface ICategoryAdapterListener {
    void onSelected(int position,@NonNull Category item);
}
