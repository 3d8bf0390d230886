/*
 * Lists quizzes by title. setQuizList copies the given quizzes into the adapter's own list and
 * triggers a full redraw. onCreateViewHolder inflates item_quiz rows, and onBindViewHolder hands
 * each QuizListViewHolder its quiz and the current listener. Tapping a row's container sends its
 * position and quiz to IQuizListAdapterListener.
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

import com.bralelor.android.R;
import com.bralelor.android.data.model.QuizModel;
import com.bralelor.android.ui.components.RoundLinearLayout;

import java.util.ArrayList;

public class QuizListAdapter extends RecyclerView.Adapter<QuizListAdapter.QuizListViewHolder> {
    private IQuizListAdapterListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before any setQuizList call.
     */
    private ArrayList<QuizModel> quizList = new ArrayList<>();

    public QuizListAdapter() {}

    public void setListener(IQuizListAdapterListener listener) {
        this.listener = listener;
    }

    public void setQuizList(ArrayList<QuizModel> quizList) {
        if (this.quizList == null) {
            this.quizList = new ArrayList<>();
        }

        // Clearing and then adding replaces the contents; the argument must be non-null, and
        // notifyDataSetChanged then rebinds every row.
        this.quizList.clear();

        this.quizList.addAll(quizList);

        notifyDataSetChanged();
    }

    /**
     * Receives the list position and the quiz of the row that was tapped.
     */
    public interface IQuizListAdapterListener {
        void onSelectedQuiz(int position, QuizModel quiz);
    }

    public class QuizListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_quiz_container)
        protected RoundLinearLayout container;
        @BindView(R.id.item_quiz_txtTitle)
        protected TextView txtTitle;

        public QuizListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(int position, QuizModel data, IQuizListAdapterListener listener) {
            txtTitle.setText(data.getTitle());

            // The position and listener are captured when the row is bound; with a null listener,
            // taps are ignored.
            container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelectedQuiz(position, data);
                }
            });
        }
    }

    @NonNull
    @Override
    public QuizListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_quiz, parent, false);

        return new QuizListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizListViewHolder holder, int position) {
        // The position runs from 0 to getItemCount()-1, so it indexes quizList directly.
        holder.bindData(position, quizList.get(position), listener);
    }

    @Override
    public int getItemCount() {
        if (quizList == null) {
            return 0;
        }

        return quizList.size();
    }
}
