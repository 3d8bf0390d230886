/*
 * Displays radio entries as rows with a rounded thumbnail and a title. setRadioList fills the
 * adapter's list and redraws it. RecyclerView inflates item_radio rows in onCreateViewHolder and,
 * in onBindViewHolder, gives each RadioListViewHolder its entry and the current listener. Tapping
 * a row passes its position and entry to IRadioListAdapterListener.onSelectRadio.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.bralelor.android.R;
import com.bralelor.android.data.model.RadioModel;
import com.bralelor.android.ui.components.RoundLinearLayout;

import java.util.ArrayList;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioListViewHolder> {
    private IRadioListAdapterListener listener;
    /**
     * Null until the first setRadioList call. getItemCount treats null as an empty list, so
     * onBindViewHolder is not reached before then.
     */
    private ArrayList<RadioModel> radioList;

    public RadioListAdapter() {}

    public void setListener(IRadioListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the list on first use, then replaces its contents with a copy of the given entries;
     * the argument must be non-null.
     */
    public void setRadioList(ArrayList<RadioModel> radioList) {
        if (this.radioList == null) {
            this.radioList = new ArrayList<>();
        }

        this.radioList.clear();

        this.radioList.addAll(radioList);

        // Rebinds every row, so each click listener picks up its current position.
        notifyDataSetChanged();
    }

    public interface IRadioListAdapterListener {
        void onSelectRadio(int position, RadioModel radioModel);
    }

    public class RadioListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_radio_container)
        protected RoundLinearLayout container;
        @BindView(R.id.item_radio_imgThumb)
        protected RoundedImageView imgThumb;
        @BindView(R.id.item_radio_txtTitle)
        protected TextView txtTitle;

        public RadioListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position, RadioModel data, IRadioListAdapterListener listener) {
            // The image address is resourceUrl with the entry's image link appended directly; no
            // separator is inserted between them.
            String resourceUrl = itemView.getResources().getString(R.string.resourceUrl);
            Glide.with(itemView)
                    .load(resourceUrl + data.getImageLink())
                    .into(imgThumb);

            txtTitle.setText(data.getTitle());

            // The position, entry and listener are fixed at bind time; a null listener makes the
            // tap do nothing.
            container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelectRadio(position, data);
                }
            });
        }
    }

    @NonNull
    @Override
    public RadioListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_radio, parent, false);

        return new RadioListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioListViewHolder holder, int position) {
        holder.bindData(position, radioList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        // Covers the time before setRadioList first runs.
        if (radioList == null) {
            return 0;
        }

        return radioList.size();
    }
}
