/*
 * Shows a scrolling list of posts; each row has a thumbnail, title, content text and date. The
 * caller passes a list to setPostList, which copies it and asks RecyclerView to redraw.
 * RecyclerView then calls onCreateViewHolder to inflate item_post rows, and onBindViewHolder hands
 * each PostListViewHolder its post and the current listener. A tap on a row's container reports
 * its position and post to the listener set through setPostAdapterListener.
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

public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.PostListViewHolder> {
    private IPostAdapterListener postAdapterListener = null;
    /**
     * Never replaced by the caller's list: setPostList copies items into it, so later edits to the
     * caller's list are not shown until setPostList runs again.
     */
    private ArrayList<PostModel> postList = null;

    public PostListAdapter() {
        postList = new ArrayList<>();
    }

    public void setPostList(ArrayList<PostModel> postList) {
        if (this.postList == null) {
            this.postList = new ArrayList<>();
        }

        // Clearing and then adding replaces the contents in place; the argument must be non-null
        // for addAll.
        this.postList.clear();

        this.postList.addAll(postList);

        // Every row is rebound, which also refreshes the positions captured by the click
        // listeners.
        notifyDataSetChanged();
    }

    public void setPostAdapterListener(IPostAdapterListener postAdapterListener) {
        this.postAdapterListener = postAdapterListener;
    }

    public class PostListViewHolder extends RecyclerView.ViewHolder {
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

        public PostListViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and bindData depends on them being set.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The thumbnail address is resourceUrl followed by a file name. For example, resources
         * typed "image/jpeg" a.jpg, "video/mp4" b.mp4 and "image/png" c.png pick c.png. A null
         * resource list, or one with no image type, leaves the name empty.
         */
        public void bindData(int position, PostModel data, IPostAdapterListener adapterListener) {
            String resourceUrl = itemView.getResources().getString(R.string.resourceUrl);
            ArrayList<PostResourceModel> postResourceModelList = data.getResourceList();
            String imageUrl = "";
            if(postResourceModelList != null) {
                // the last image resource of the post is used as the thumbnail
                for (PostResourceModel resource : data.getResourceList()) {
                    // This is a substring test, so any type text containing "image" counts.
                    if(resource.getResType().contains("image")) {
                        imageUrl = resource.getFilename();
                    }
                }
            }

            Glide.with(itemView)
                    .load(resourceUrl + imageUrl)
                    .into(imgThumb);

            txtTitle.setText(data.getTitle());
            txtDesc.setText(data.getContent());
            txtDate.setText(data.getDate());

            // The position and listener are fixed when the row is bound. A later
            // setPostAdapterListener call only reaches rows bound after it, and a null listener
            // makes the tap do nothing.
            container.setOnClickListener(v -> {
                if (adapterListener != null) {
                    adapterListener.onSelected(position, data);
                }
            });
        }
    }

    @NonNull
    @Override
    public PostListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_post, parent, false);

        return new PostListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PostListViewHolder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount()-1, so the position indexes
        // postList directly.
        holder.bindData(position, postList.get(position), postAdapterListener);
    }

    @Override
    public int getItemCount() {
        if (postList == null) {
            return 0;
        }

        return postList.size();
    }
}
