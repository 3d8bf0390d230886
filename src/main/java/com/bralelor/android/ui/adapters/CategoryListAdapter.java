/*
 * Supplies category rows to a RecyclerView. Each row shows the category title and a circular
 * thumbnail that Glide loads from the resource URL prefix plus the category's image path. A tap
 * reports the row position and category to the listener. Rows read the listener and position when
 * they are bound, so setListener affects only rows bound after the call; calling it before the
 * list is set covers every row.
 */
package com.bralelor.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralelor.android.R;
import com.bralelor.android.data.model.Category;
import com.bralelor.android.interfaces.ICategoryAdapterListener;
import com.bralelor.android.ui.components.RoundLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {

    private int widthPerItem = -1;
    private ICategoryAdapterListener listener = null;
    private ArrayList<Category> categoryList = null;

    public CategoryListAdapter() {
        categoryList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setCategoryList(ArrayList<Category> categoryList) {
        // A null list is accepted; getItemCount then reports zero rows and no binding happens.
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public void setListener(ICategoryAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryListAdapter.CategoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryListViewHolder holder, int position) {
        // Passes the listener as it is now into the row's click handler, so the row does not see a
        // later setListener until it is bound again.
        holder.bindData(position, categoryList.get(position), this.listener);
    }

    @Override
    public int getItemCount() {
        if (categoryList == null)
            return 0;
        return categoryList.size();
    }

    public void setWidth(int widthPerItem) {
        this.widthPerItem = widthPerItem;
    }

    public class CategoryListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_category_container)
        protected RoundLinearLayout container;
        @BindView(R.id.item_category_imgThumb)
        protected CircleImageView imgThumb;
        @BindView(R.id.item_category_txtTitle)
        protected TextView txtTitle;

        public CategoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final int position, final Category category, final ICategoryAdapterListener listener) {

            txtTitle.setText(category.getTitle());
            // The image path is appended to the prefix without a separator, so prefix "P" and path
            // "cat.png" give "Pcat.png".
            String url = itemView.getResources().getString(R.string.resourceUrl) + category.getImageUrl();
            Glide.with(itemView)
                    .load(url)
                    .into(imgThumb);

            // Each bind replaces the click listener, so a recycled holder reports only the
            // category it currently shows.
            container.setOnClickListener(iv -> {
                if (listener != null)
                    listener.onSelected(position, category);
            });
        }
    }
}
