/*
 * Two callbacks, each given a position and a non-null PostModel: one on selection, one for
 * removing a favorite.
 */
package com.bralelor.android.interfaces;

import androidx.annotation.NonNull;

import com.bralelor.android.data.model.PostModel;

public interface IPostAdapterListener {
    void onSelected(int position,@NonNull PostModel item);
    void removeFavoritePost(int position,@NonNull PostModel item);
}
