/*
 * Shows the selected quiz before it starts and a result summary after it ends, using a
 * QuizViewModel scoped to the activity and shared with the list and question screens. In init the
 * view model's question stat chooses the mode: with no stat the quiz is fetched by the selected
 * quiz's id, and the quiz observer fills the title and counts; with a stat an interstitial-style
 * ad is loaded, the start button is hidden, correct and wrong counts are shown and the question
 * process is reset. Separate observers show snackbar messages and a loading dialog. The start
 * button opens the question screen only when the selected quiz has questions.
 */
package com.bralelor.android.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.AdmobAdManager;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.ui.components.RoundLinearLayout;
import com.bralelor.android.ui.dialogs.LoadingDialog;
import com.bralelor.android.viewmodels.QuizViewModel;

import java.lang.ref.WeakReference;

public class QuizFragment extends BaseFragment {
    @BindView(R.id.quiz_fragment_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.quiz_fragment_txtToolbarTitle)
    protected TextView txtToolbarTitle;

    @BindView(R.id.quiz_fragment_txtTitle)
    protected TextView txtTitle;

    @BindView(R.id.quiz_fragment_txtDescription)
    protected TextView txtDescription;

    @BindView(R.id.quiz_fragment_btnStart)
    protected RoundLinearLayout btnStart;

    /**
     * Created on the first loading signal and reused after that; dismissed and dropped in
     * onDestroy.
     */
    private LoadingDialog loadingDialog = null;
    private AdmobAdManager admobAdManager = null;
    /**
     * Taken from the activity's ViewModel store, so the quiz selected on the list screen is still
     * here after navigation.
     */
    private QuizViewModel quizViewModel = null;

    @OnClick(R.id.quiz_fragment_btnBack)
    protected void clickBtnBack() {
        // Back is handled by the hosting activity, so this screen follows the same back behaviour
        // as the system button.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        getActivity().onBackPressed();
    }

    @OnClick(R.id.quiz_fragment_btnStart)
    protected void clickBtnStart() {
        if (!isAdded() || !isVisible() || getView() == null || getActivity() == null) {
            return;
        }

        // Assumes a quiz was selected; a missing or empty question list shows a message instead of
        // opening a question screen with nothing to show.
        if (quizViewModel.getSelectedQuiz().getQuestionList() == null || quizViewModel.getSelectedQuiz().getQuestionList().size() == 0) {
            DialogManager.showMessageViaSnackbar(getView(), getResources().getString(R.string.not_found_question));
            return;
        }

        // Navigation relies on the quiz observer having written the fetched quiz into the selected
        // quiz, so the question screen reads the same question list checked above.
        Navigation.findNavController(getView()).navigate(R.id.action_quizFragment_to_questionFragment);
    }

    @Override
    protected void init(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The toolbar becomes the action bar only when the host is an AppCompatActivity; any other
        // host keeps the toolbar as a plain view.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }

        admobAdManager = new AdmobAdManager(new WeakReference<>(getActivity()));

        quizViewModel = ViewModelProviders.of(getActivity()).get(QuizViewModel.class);
        // Observers use the view's lifecycle owner, so they are removed when the view is destroyed
        // and a new init does not stack duplicate observers.
        quizViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null) {
                return;
            }

            DialogManager.showMessageViaSnackbar(getView(), message);
        });

        quizViewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), show -> {
            if (!isAdded() || !isVisible() || getActivity() == null) {
                return;
            }

            // The isShowing check keeps repeated true signals from showing the dialog twice; a
            // false signal before any true one does nothing since no dialog exists yet.
            if (show) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getActivity());
                }

                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

        quizViewModel.getQuizLiveData().observe(getViewLifecycleOwner(), quizModel -> {
            if (!isAdded() || !isVisible() || getView() == null || getActivity() == null) {
                return;
            }

            // The fetched quiz replaces the selected one, giving clickBtnStart and the question
            // screen the full question list.
            quizViewModel.setSelectedQuiz(quizModel);

            String titleFormat = getResources().getString(R.string.quiz_title_format);
            String descFormat = getResources().getString(R.string.quiz_desc_format);

            txtTitle.setText(quizModel.getTitle());

            // With a null question list the toolbar title and description keep their previous
            // text; with ten questions both formats receive "10".
            if (quizModel.getQuestionList() != null) {
                txtToolbarTitle.setText(String.format(titleFormat, String.valueOf(quizModel.getQuestionList().size())));
                txtDescription.setText(
                        String.format(descFormat, String.valueOf(quizModel.getQuestionList().size()))
                );
            }
        });

        // A stat is present only after questions have been answered, so its presence marks the
        // return from the question screen.
        if (quizViewModel.getQuestionStat() == null) {
            if (quizViewModel.getSelectedQuiz() != null) {
                // With no selected quiz nothing is fetched and the screen keeps its layout
                // defaults.
                quizViewModel.getQuiz(quizViewModel.getSelectedQuiz().getId());
            }
        } else {
            admobAdManager.loadAd();

            btnStart.setVisibility(View.GONE);

            txtTitle.setText(getResources().getString(R.string.complete_quiz));

            String statFormat = getResources().getString(R.string.quiz_stat);
            // Example: a quiz of 10 questions with 7 correct and 3 wrong formats the stat string
            // with "10", "7" and "3".
            txtDescription.setText(
                    String.format(statFormat,
                            String.valueOf(quizViewModel.getSelectedQuiz().getQuestionList().size()),
                            String.valueOf(quizViewModel.getQuestionStat().getCorrectAnswerSize()),
                            String.valueOf(quizViewModel.getQuestionStat().getWrongAnswerSize())
                    )
            );

            // The counts are already formatted into the text at this point, so the shown result
            // does not depend on what the reset changes.
            quizViewModel.resetQuestionProcess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a showing dialog from outliving the fragment's window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quiz_fragment;
    }
}
