/*
 * Supplies new post rows that show a thumbnail, title and content, and report taps to the
 * listener. setList copies the posts into the adapter's own list and redraws every row. Each bind
 * picks the last resource whose type mentions "image" and has Glide load it after the resource URL
 * prefix.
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

public class NewPostAdapter extends RecyclerView.Adapter<NewPostAdapter.NewPostViewHolder> {

    private IPostAdapterListener listener;
    /**
     * Starts empty, so the adapter shows no rows before the first setList.
     */
    private ArrayList<PostModel> list = new ArrayList<>();

    public void setListener(IPostAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter keeps its own copy, so changes the caller makes to its list afterwards are not
     * shown; a null argument throws in addAll after clear has already emptied the rows.
     */
    public void setList(ArrayList<PostModel> list) {
        if(this.list == null)
            this.list = new ArrayList<>();

        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_post, parent, false);
        return new NewPostAdapter.NewPostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewPostViewHolder holder, int position) {
        // The position and listener are captured here and stay in the click handler until the row
        // is bound again.
        holder.bindData(position, list.get(position), this.listener);
    }

    @Override
    public int getItemCount() {
        if (list == null)
            return 0;
        return list.size();
    }

    public class NewPostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_new_post_container)
        protected RelativeLayout container;
        @BindView(R.id.item_new_post_imgThumb)
        protected ImageView imgThumb;
        @BindView(R.id.item_new_post_txtTitle)
        protected TextView txtTitle;
        @BindView(R.id.item_new_post_txtDesc)
        protected TextView txtDesc;

        public NewPostViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position, final PostModel postModel, final IPostAdapterListener listener) {
            String prefix = itemView.getResources().getString(R.string.resourceUrl);
            String imageUrl = "";
            // With types "image/jpg", "audio", "image/png", the third filename is used; if no type
            // contains "image", the path stays empty.
            ArrayList<PostResourceModel> postResources = postModel.getResourceList();
            if(postResources != null) {
                // Use the last image resource of the post as thumbnail
                for (PostResourceModel item : postModel.getResourceList()) {
                    if (item.getResType().contains("image"))
                        imageUrl = item.getFilename();
                }
            }

            // An empty path means Glide loads just the prefix string.
            Glide.with(itemView)
                    .load(prefix + imageUrl)
                    .into(imgThumb);

            txtTitle.setText(postModel.getTitle());
            txtDesc.setText(postModel.getContent());

            // A later setListener reaches this row only after it is bound again, because the
            // lambda holds the listener passed to bindData.
            container.setOnClickListener(iv -> {
                if (listener != null)
                    listener.onSelected(position, postModel);
            });
        }
    }
}
