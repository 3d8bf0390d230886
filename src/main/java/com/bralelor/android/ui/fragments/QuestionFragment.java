/*
 * Runs a multiple-choice quiz one question at a time, with five answer buttons and a button for
 * the next question. All quiz state lives in the activity-scoped `QuizViewModel`: the selected
 * quiz, the current position and the current question. This fragment only renders that state and
 * reports answers. `init` starts the quiz, and `updateView` resets the screen for each question.
 * Choosing an answer locks the buttons, records the result and colours the buttons. The
 * next-question button advances, and leaving happens by calling the activity's `onBackPressed`
 * when there is no quiz or no further question.
 */
package com.bralelor.android.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.data.model.QuestionModel;
import com.bralelor.android.ui.components.RoundLinearLayout;
import com.bralelor.android.viewmodels.QuizViewModel;

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.question_fragment_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.question_fragment_txtQuestion)
    protected TextView txtQuestion;
    @BindView(R.id.question_fragment_txtToolbarTitle)
    protected TextView txtToolbarTitle;
    @BindView(R.id.question_fragment_btnAnswer1)
    protected RoundLinearLayout btnAnswer1;
    @BindView(R.id.question_fragment_btnAnswer2)
    protected RoundLinearLayout btnAnswer2;
    @BindView(R.id.question_fragment_btnAnswer3)
    protected RoundLinearLayout btnAnswer3;
    @BindView(R.id.question_fragment_btnAnswer4)
    protected RoundLinearLayout btnAnswer4;
    @BindView(R.id.question_fragment_btnAnswer5)
    protected RoundLinearLayout btnAnswer5;
    @BindView(R.id.question_fragment_btnNextQuestion)
    protected ImageView btnNextQuestion;
    @BindView(R.id.question_fragment_txtAnswer1)
    protected TextView txtAnswer1;
    @BindView(R.id.question_fragment_txtAnswer2)
    protected TextView txtAnswer2;
    @BindView(R.id.question_fragment_txtAnswer3)
    protected TextView txtAnswer3;
    @BindView(R.id.question_fragment_txtAnswer4)
    protected TextView txtAnswer4;
    @BindView(R.id.question_fragment_txtAnswer5)
    protected TextView txtAnswer5;

    /**
     * Obtained from the activity in `init`, so it must be set before any click handler or the view
     * helpers run.
     */
    private QuizViewModel quizViewModel = null;

    /**
     * Asks for confirmation before leaving. Only the positive button calls `onBackPressed`; cancel
     * just closes the dialog.
     */
    @OnClick(R.id.question_fragment_btnBack)
    public void clickBtnBack() {
        if (isAdded() && isVisible() && getActivity() != null) {
            AlertDialog dialog =
                    new AlertDialog.Builder(getActivity())
                            .setTitle(getResources().getString(R.string.warning))
                            .setMessage(getResources().getString(R.string.close_question_screen))
                            .setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (isAdded() && getActivity() != null) {
                                        dialog.dismiss();
                                    }
                                }
                            })
                            .setPositiveButton(getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (isAdded() && isVisible() && getActivity() != null) {
                                        dialog.dismiss();
                                        getActivity().onBackPressed();
                                    }
                                }
                            })
                            .create();
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @OnClick(R.id.question_fragment_btnNextQuestion)
    public void clickBtnNextQuestion() {
        if (isAdded() && isVisible() && getActivity() != null) {
            nextQuestion();
        }
    }

    /**
     * Answer ids run from 1 to 5, matching `btnAnswer1` to `btnAnswer5`. The four handlers that
     * follow repeat this one with their own id.
     */
    @OnClick(R.id.question_fragment_btnAnswer1)
    public void clickBtnAnswer1() {
        if (isAdded() && isVisible() && getActivity() != null) {
            // Locking the buttons first means `updateStats` runs at most once per question, and it
            // also reveals the next-question button.
            updateClickableButtons(false);
            // Stats get `true` only when this button's id equals `getCorrectAnswerId()`. For
            // example, a correct id of 3 records a miss here.
            quizViewModel.updateStats(quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 1);
            if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 1) {
                btnAnswer1.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else {
                btnAnswer1.setNormalSolidColor(getResources().getColor(R.color.colorRed020), getResources().getColor(R.color.colorRed020));
                // On a wrong pick the chosen button turns red and `showCorrectAnswer` turns the
                // right one green, so both colours show at once.
                showCorrectAnswer();
            }
        }
    }

    @OnClick(R.id.question_fragment_btnAnswer2)
    public void clickBtnAnswer2() {
        if (isAdded() && isVisible() && getActivity() != null) {
            updateClickableButtons(false);
            quizViewModel.updateStats(quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 2);
            if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 2) {
                btnAnswer2.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else {
                btnAnswer2.setNormalSolidColor(getResources().getColor(R.color.colorRed020), getResources().getColor(R.color.colorRed020));
                showCorrectAnswer();
            }
        }
    }

    @OnClick(R.id.question_fragment_btnAnswer3)
    public void clickBtnAnswer3() {
        if (isAdded() && isVisible() && getActivity() != null) {
            updateClickableButtons(false);
            quizViewModel.updateStats(quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 3);
            if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 3) {
                btnAnswer3.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else {
                btnAnswer3.setNormalSolidColor(getResources().getColor(R.color.colorRed020), getResources().getColor(R.color.colorRed020));
                showCorrectAnswer();
            }
        }
    }

    @OnClick(R.id.question_fragment_btnAnswer4)
    public void clickBtnAnswer4() {
        if (isAdded() && isVisible() && getActivity() != null) {
            updateClickableButtons(false);
            quizViewModel.updateStats(quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 4);
            if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 4) {
                btnAnswer4.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else {
                btnAnswer4.setNormalSolidColor(getResources().getColor(R.color.colorRed020), getResources().getColor(R.color.colorRed020));
                showCorrectAnswer();
            }
        }
    }

    @OnClick(R.id.question_fragment_btnAnswer5)
    public void clickBtnAnswer5() {
        if (isAdded() && isVisible() && getActivity() != null) {
            updateClickableButtons(false);
            quizViewModel.updateStats(quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 5);
            if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 5) {
                btnAnswer5.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else {
                btnAnswer5.setNormalSolidColor(getResources().getColor(R.color.colorRed020), getResources().getColor(R.color.colorRed020));
                showCorrectAnswer();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_fragment;
    }

    @Override
    protected void init(@NonNull View parentView, @Nullable Bundle savedInstanceState) {
        if (isAdded() && getActivity() != null) {
            // Shared with the activity, so the quiz chosen on an earlier screen is visible here.
            quizViewModel = ViewModelProviders.of(getActivity()).get(QuizViewModel.class);
            // With no selected quiz there is nothing to show, so the fragment leaves right away
            // instead of starting.
            if (quizViewModel.getSelectedQuiz() == null) {
                getActivity().onBackPressed();
            } else {
                startQuestion();
            }
        }
    }

    /**
     * `false` also reveals the next-question button. `true` does not hide it, so `updateView`
     * hides it separately.
     */
    private void updateClickableButtons(boolean status) {
        if (isAdded() && isVisible() && getActivity() != null) {
            if (!status) {
                btnNextQuestion.setVisibility(View.VISIBLE);
            }
            btnAnswer1.setEnabled(status);
            btnAnswer2.setEnabled(status);
            btnAnswer3.setEnabled(status);
            btnAnswer4.setEnabled(status);
            btnAnswer5.setEnabled(status);
        }
    }

    /**
     * Swaps the question text for the question's note when the note has at least one character. It
     * then turns the button matching `getCorrectAnswerId()` green; an id outside 1 to 5 highlights
     * nothing.
     */
    private void showCorrectAnswer() {
        if (isAdded() && isVisible() && getActivity() != null) {
            if (quizViewModel.getCurrentQuestion().getNote().length() > 0) {
                txtQuestion.setText(quizViewModel.getCurrentQuestion().getNote());
            }
            if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 1) {
                btnAnswer1.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 2) {
                btnAnswer2.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 3) {
                btnAnswer3.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 4) {
                btnAnswer4.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            } else if (quizViewModel.getCurrentQuestion().getCorrectAnswerId() == 5) {
                btnAnswer5.setNormalSolidColor(getResources().getColor(R.color.colorGreen010), getResources().getColor(R.color.colorGreen010));
            }
        }
    }

    /**
     * Fully resets the screen for the current question: the texts, enabled buttons, a hidden next
     * button and the default colour pair on all five answers. This undoes the red and green from
     * the previous answer.
     */
    private void updateView() {
        if (isAdded() && getActivity() != null) {
            String formatString = getResources().getString(R.string.question_size_format);
            // The position is 0-based, so it is shown plus one. For example, position 0 in a
            // 10-question quiz passes "1" and "10" to the format.
            txtToolbarTitle.setText(String.format(formatString, String.valueOf(quizViewModel.getQuestionPosition() + 1), String.valueOf(quizViewModel.getSelectedQuiz().getQuestionList().size())));
            QuestionModel currentQuestion = quizViewModel.getCurrentQuestion();
            txtQuestion.setText(currentQuestion.getQuestionText());
            txtAnswer1.setText(currentQuestion.getAnswer1());
            txtAnswer2.setText(currentQuestion.getAnswer2());
            txtAnswer3.setText(currentQuestion.getAnswer3());
            txtAnswer4.setText(currentQuestion.getAnswer4());
            txtAnswer5.setText(currentQuestion.getAnswer5());


            updateClickableButtons(true);
            btnNextQuestion.setVisibility(View.GONE);
            btnAnswer1.setNormalSolidColor(getResources().getColor(R.color.colorOrange040), getResources().getColor(R.color.colorYellow010));
            btnAnswer2.setNormalSolidColor(getResources().getColor(R.color.colorOrange040), getResources().getColor(R.color.colorYellow010));
            btnAnswer3.setNormalSolidColor(getResources().getColor(R.color.colorOrange040), getResources().getColor(R.color.colorYellow010));
            btnAnswer4.setNormalSolidColor(getResources().getColor(R.color.colorOrange040), getResources().getColor(R.color.colorYellow010));
            btnAnswer5.setNormalSolidColor(getResources().getColor(R.color.colorOrange040), getResources().getColor(R.color.colorYellow010));
        }
    }

    /**
     * The banner is requested again each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        showBannerAd();
    }

    private void showBannerAd() {
        if (isAdded() && getActivity() != null) {
            // The `AdView` is looked up in the activity's layout, not in this fragment's view.
            AdView mAdView = getActivity().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * `startQuiz` returns the first question, or null when there is none to show, in which case
     * the fragment leaves.
     */
    private void startQuestion() {
        if (isAdded() && getActivity() != null) {
            QuestionModel question = quizViewModel.startQuiz();
            if (question == null) {
                getActivity().onBackPressed();
            } else {
                updateView();
            }
        }
    }

    /**
     * `nextQuestion` returns null once the questions run out, which ends the screen through
     * `onBackPressed`; otherwise the screen is redrawn for the new question.
     */
    private void nextQuestion() {
        if (isAdded() && isVisible() && getActivity() != null) {
            QuestionModel question = quizViewModel.nextQuestion();
            if (question == null) {
                getActivity().onBackPressed();
            } else {
                updateView();
            }
        }
    }
}
