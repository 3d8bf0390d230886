/*
 * Lists the available quizzes in a vertical RecyclerView and hands the tapped one to the quiz
 * screen through an activity-scoped QuizViewModel. init builds the adapter, registers observers
 * for messages and for the quiz list, then asks the view model for the list, whose result reaches
 * the adapter through the observer. Selecting an item stores it as the selected quiz, which
 * QuizFragment then uses to fetch its details. A banner ad is requested on every resume.
 */
package com.bralelor.android.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.QuizModel;
import com.bralelor.android.ui.adapters.QuizListAdapter;
import com.bralelor.android.viewmodels.QuizViewModel;

public class QuizListFragment extends BaseFragment {
    @BindView(R.id.quiz_list_fragment_rvResults)
    protected RecyclerView rvResults;

    private QuizViewModel quizViewModel = null;

    private QuizListAdapter quizListAdapter = null;
    /**
     * Guarded so a tap that arrives while the fragment is detached or hidden neither changes the
     * selected quiz nor navigates.
     */
    private QuizListAdapter.IQuizListAdapterListener quizListAdapterListener = new QuizListAdapter.IQuizListAdapterListener() {
        @Override
        public void onSelectedQuiz(int position, QuizModel quizModel) {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null) {
                return;
            }

            quizViewModel.setSelectedQuiz(quizModel);

            Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_quizFragment);
        }
    };

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        quizViewModel = ViewModelProviders.of(getActivity()).get(QuizViewModel.class);

        // The adapter has to exist before the list observer is registered, since that observer
        // writes straight into it.
        initRecyclerView();

        quizViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null) {
                return;
            }

            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        quizViewModel.getQuizListLiveData().observe(getViewLifecycleOwner(), quizList -> {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null) {
                return;
            }

            quizListAdapter.setQuizList(quizList);
        });

        // Called after both observers are registered so the list and any error message reach the
        // screen.
        quizViewModel.getQuizList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen sends a new ad request.
        showBannerAd();
    }

    private void initRecyclerView() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        quizListAdapter = new QuizListAdapter();
        quizListAdapter.setListener(quizListAdapterListener);

        // Fixed size tells the RecyclerView that content changes do not alter its own dimensions,
        // so it can skip relayout of itself.
        rvResults.setHasFixedSize(true);
        rvResults.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvResults.setItemAnimator(new DefaultItemAnimator());
        rvResults.setAdapter(quizListAdapter);
    }

    private void showBannerAd() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The ad view is looked up in the activity's layout, not in this fragment's view.
        AdView mAdView = getActivity().findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quiz_list_fragment;
    }
}
