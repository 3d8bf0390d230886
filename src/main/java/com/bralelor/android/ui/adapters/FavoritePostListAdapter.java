/*
 * Supplies favorite post rows that show a thumbnail, title, content and date, with a remove
 * button. Clicks report the holder's position at the moment of the click. removePost can then take
 * a row out with an item-removed notification instead of redrawing the whole list. setPostList
 * stores the caller's list itself, so removePost changes that same list object.
 */
package com.bralelor.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralelor.android.R;
import com.bralelor.android.data.model.PostModel;
import com.bralelor.android.data.model.PostResourceModel;
import com.bralelor.android.interfaces.IPostAdapterListener;

import java.util.ArrayList;

public class FavoritePostListAdapter extends RecyclerView.Adapter<FavoritePostListAdapter.FavoritePostListViewHolder> {

    private IPostAdapterListener postAdapterListener = null;
    private ArrayList<PostModel> postList = null;

    public FavoritePostListAdapter() {
        postList = new ArrayList<>();
    }

    /**
     * The caller's list becomes the adapter's list, so later changes made by the caller show up
     * only after a notify call.
     */
    public void setPostList(ArrayList<PostModel> postList) {
        this.postList = postList;
        notifyDataSetChanged();
    }

    /**
     * Removes only the first post whose id equals the item's id and does nothing when no post
     * matches or no list is set. For ids 4, 7, 7, removing 7 drops index 1, notifies removal at 1,
     * and leaves the second 7.
     */
    public void removePost(PostModel item) {
        if (this.postList == null)
            return;
        for (int i = 0; i < this.postList.size(); i++) {
            if (this.postList.get(i).getId() == item.getId()) {
                this.postList.remove(i);
                // Later rows are not rebound; their listeners read the holder's current position.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public void setListener(IPostAdapterListener postAdapterListener) {
        this.postAdapterListener = postAdapterListener;
    }

    @NonNull
    @Override
    public FavoritePostListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_post, parent, false);
        return new FavoritePostListAdapter.FavoritePostListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavoritePostListViewHolder holder, int position) {
        // The position is not captured here; the click handlers ask the holder for its current
        // position when tapped.
        holder.bindData(postList.get(position), this.postAdapterListener);
    }

    @Override
    public int getItemCount() {
        if (postList == null)
            return 0;
        return postList.size();
    }

    public class FavoritePostListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_post_container)
        protected RelativeLayout container;
        @BindView(R.id.item_post_imgThumb)
        protected ImageView imgThumb;
        @BindView(R.id.item_post_txtTitle)
        protected TextView txtTitle;
        @BindView(R.id.item_post_txtDesc)
        protected TextView txtDesc;
        @BindView(R.id.item_post_txtDate)
        protected TextView txtDate;
        @BindView(R.id.item_post_btnRemove)
        protected ImageView btnRemove;

        public FavoritePostListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final PostModel postModel, final IPostAdapterListener listener) {
            String prefix = itemView.getResources().getString(R.string.resourceUrl);
            String imageUrl = "";
            // For resource types "image/png", "video", "image/jpg", the loop keeps the third
            // filename; a type containing "image" anywhere matches.
            ArrayList<PostResourceModel> postResources = postModel.getResourceList();
            if(postResources != null) {
                // Use the last image resource of the post as thumbnail
                for (PostResourceModel item : postModel.getResourceList()) {
                    if (item.getResType().contains("image"))
                        imageUrl = item.getFilename();
                }
            }

            // When there is no resource list or no image resource, imageUrl stays empty and Glide
            // is asked to load the bare prefix.
            Glide.with(itemView)
                    .load(prefix + imageUrl)
                    .into(imgThumb);

            txtTitle.setText(postModel.getTitle());
            txtDesc.setText(postModel.getContent());
            txtDate.setText(postModel.getDate());
            // getAdapterPosition is read at click time, so it reflects earlier removals; it is -1
            // (NO_POSITION) while the holder is pending removal or detached.
            btnRemove.setOnClickListener(iv -> {
                if (listener != null)
                    listener.removeFavoritePost(getAdapterPosition(), postModel);
            });
            // Opening the post uses the same position lookup as removal, so both report the index
            // within the current list.
            container.setOnClickListener(iv -> {
                if (listener != null)
                    listener.onSelected(getAdapterPosition(), postModel);
            });
        }
    }
}
