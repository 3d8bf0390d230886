/*
 * Supplies featured post rows that show a thumbnail, title, like count and category title, and
 * report taps to the listener. setList copies the given posts into the adapter's own list and
 * redraws every row, so each bind sees fresh positions. The thumbnail is the last resource whose
 * type mentions "image", loaded by Glide from the resource URL prefix.
 */
package com.bralelor.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FeaturedPostAdapter extends RecyclerView.Adapter<FeaturedPostAdapter.FeaturedPostViewHolder> {

    private IPostAdapterListener listener;
    /**
     * Starts empty, so the adapter shows no rows until setList is called.
     */
    private ArrayList<PostModel> list = new ArrayList<>();

    public void setListener(IPostAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter; a null
     * argument makes addAll throw after the old rows are already cleared.
     */
    public void setList(ArrayList<PostModel> list) {
        // Recreates the list if it was somehow null, so that clear and addAll below have a target.
        if(this.list == null)
            this.list = new ArrayList<>();

        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeaturedPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_post, parent, false);
        return new FeaturedPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeaturedPostViewHolder holder, int position) {
        // Position and listener are fixed at bind time; since setList redraws every row, the
        // captured position stays in line with the list.
        holder.bindData(position, list.get(position), this.listener);
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    public class FeaturedPostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_featured_post_container)
        protected LinearLayout container;
        @BindView(R.id.item_featured_post_imgThumb)
        protected ImageView imgThumb;
        @BindView(R.id.item_featured_post_txtTitle)
        protected TextView txtTitle;
        @BindView(R.id.item_featured_post_txtLikeCount)
        protected TextView txtLikeCount;
        @BindView(R.id.item_featured_post_txtCategoryTitle)
        protected TextView txtCategoryTitle;

        public FeaturedPostViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position, final PostModel postModel, final IPostAdapterListener listener) {
            String prefix = itemView.getResources().getString(R.string.resourceUrl);
            String imageUrl = "";
            ArrayList<PostResourceModel> postResources = postModel.getResourceList();
            if(postResources != null) {
                // Use the last image resource of the post as thumbnail
                for (PostResourceModel item : postModel.getResourceList()) {
                    // With types "video" and "image/png", the filename of the second resource is
                    // used; a post with no image type leaves the path empty.
                    if (item.getResType().contains("image"))
                        imageUrl = item.getFilename();
                }
            }

            // The prefix is joined to the filename with no separator, so an empty path loads the
            // prefix alone.
            Glide.with(itemView)
                    .load(prefix + imageUrl)
                    .into(imgThumb);

            txtTitle.setText(postModel.getTitle());
            // An empty category list clears the text a recycled holder showed; a null subcategory
            // throws.
            if (postModel.getCategoryList().size() > 0)
                txtCategoryTitle.setText(postModel.getCategoryList().get(0).getSubCategory().getTitle());
            else
                txtCategoryTitle.setText("");
            // The like count is shown as plain decimal text, for example 12 becomes "12".
            txtLikeCount.setText(String.valueOf(postModel.getLikeCount()));

            // The click handler is replaced on each bind, so a recycled holder reports only the
            // post it currently shows.
            container.setOnClickListener(iv -> {
                if (listener != null)
                    listener.onSelected(position, postModel);
            });
        }
    }
}
