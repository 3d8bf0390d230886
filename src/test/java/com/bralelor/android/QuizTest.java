/*
 * Opens a quiz from the Quiz tab list and drives the quiz and question screens. The first test
 * answers three questions (right, wrong, right) and checks the colours, the locked buttons, the
 * note shown after a wrong answer and the closing summary. The second opens a quiz with no
 * questions and expects a message on Start while the screen stays put. The third rebuilds the
 * activity on the first question and expects the same question back.
 */
package com.bralelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bralelor.android.ui.fragments.QuestionFragment;
import com.bralelor.android.ui.fragments.QuizFragment;

import java.util.List;

import org.junit.Test;

/** Taking a quiz from the Quiz tab. */
public class QuizTest extends AppTestBase {

    /**
     * The array is zero-based while colour() takes a 1-based answer number, so colour(3) reads
     * ANSWERS[2].
     */
    private static final int[] ANSWERS = {R.id.question_fragment_btnAnswer1, R.id.question_fragment_btnAnswer2,
            R.id.question_fragment_btnAnswer3, R.id.question_fragment_btnAnswer4, R.id.question_fragment_btnAnswer5};

    /** Opens a quiz from the Quiz tab and waits until its screen shows the question count. */
    private void openQuiz(int position, String questionCount) {
        launch();
        click(find(R.id.navigation_fragment_btnQuiz));
        RecyclerView quizzes = (RecyclerView) find(R.id.quiz_list_fragment_rvResults);
        waitFor("the quizzes", () -> quizzes.getAdapter().getItemCount() > 0);
        List<String> rows = rows(quizzes);
        assertEquals("Kitchen basics", rows.get(0));
        assertEquals("Sleep habits", rows.get(1));
        click(quizzes.getChildAt(position).findViewById(R.id.item_quiz_container));
        assertTrue(destination() instanceof QuizFragment);
        // The toolbar shows the count, e.g. "3 questions", only once the quiz has loaded, so that
        // text is the ready signal.
        waitFor("the quiz", () -> texts(find(R.id.quiz_fragment_txtToolbarTitle)).equals(questionCount));
    }

    /** The fill colour an answer button shows. */
    private int colour(int answer) {
        // getCurrent picks the state drawable now in effect; its first layer is a
        // GradientDrawable, and getDefaultColor reads its fill colour.
        LayerDrawable layers = (LayerDrawable) find(ANSWERS[answer - 1]).getBackground().getCurrent();
        return ((GradientDrawable) layers.getDrawable(0)).getColor().getDefaultColor();
    }

    private String question() {
        return texts(find(R.id.question_fragment_txtQuestion));
    }

    @Test
    public void answersAreMarkedAndTheQuizScreenShowsTheCounts() {
        openQuiz(0, "3 questions");
        assertEquals("Kitchen basics", texts(find(R.id.quiz_fragment_txtTitle)));
        assertEquals("This quiz has 3 questions. Tap Start to begin.", texts(find(R.id.quiz_fragment_txtDescription)));
        click(find(R.id.quiz_fragment_btnStart));
        assertTrue(destination() instanceof QuestionFragment);
        int green = ContextCompat.getColor(app, R.color.colorGreen010);
        int red = ContextCompat.getColor(app, R.color.colorRed020);

        // Right answer: it turns green, the buttons lock until next.
        assertEquals("Question 1 / 3", texts(find(R.id.question_fragment_txtToolbarTitle)));
        assertEquals(View.GONE, find(R.id.question_fragment_btnNextQuestion).getVisibility());
        // The third button is this question's right answer.
        click(find(ANSWERS[2]));
        assertEquals(green, colour(3));
        // All five buttons are disabled after an answer, so a second tap cannot change it.
        for (int id : ANSWERS) assertFalse(find(id).isEnabled());
        click(find(R.id.question_fragment_btnNextQuestion));

        // Wrong answer: it turns red, the right one green, and the note replaces the question.
        assertEquals("Question 2 / 3", texts(find(R.id.question_fragment_txtToolbarTitle)));
        // Next enables the buttons again for the new question.
        assertTrue(find(ANSWERS[0]).isEnabled());
        assertEquals("Which of these is best kept out of the fridge?", question());
        click(find(ANSWERS[0]));
        assertEquals(red, colour(1));
        assertEquals(green, colour(2));
        assertEquals("Cold makes tomatoes lose their flavour; keep them at room temperature.", question());
        click(find(R.id.question_fragment_btnNextQuestion));

        assertEquals("Question 3 / 3", texts(find(R.id.question_fragment_txtToolbarTitle)));
        // Before an answer, the first button is orange again, which shows that question 2's red
        // marking was reset.
        assertEquals(ContextCompat.getColor(app, R.color.colorOrange040), colour(1));
        click(find(ANSWERS[3]));
        // The fourth button is right here, giving 2 correct and 1 wrong. Next after the last
        // question leads back to the quiz screen with the summary instead of another question.
        click(find(R.id.question_fragment_btnNextQuestion));

        assertTrue(destination() instanceof QuizFragment);
        assertEquals("Quiz completed", texts(find(R.id.quiz_fragment_txtTitle)));
        assertEquals("3 questions, 2 correct, 1 wrong", texts(find(R.id.quiz_fragment_txtDescription)));
        assertEquals(View.GONE, find(R.id.quiz_fragment_btnStart).getVisibility());
    }

    @Test
    public void aQuizWithoutQuestionsSaysSoOnStart() {
        openQuiz(1, "0 questions");
        click(find(R.id.quiz_fragment_btnStart));
        // With zero questions, Start shows the not_found_question message and the quiz screen
        // stays the destination.
        waitForMessage(app.getString(R.string.not_found_question));
        assertTrue(destination() instanceof QuizFragment);
    }

    @Test
    public void theQuestionScreenRebuiltWithTheActivityShowsTheQuestion() {
        openQuiz(0, "3 questions");
        click(find(R.id.quiz_fragment_btnStart));
        // A configuration change, such as turning the device, rebuilds the activity and its screens.
        controller.recreate();
        // recreate replaces the activity, so the field must be refreshed or later lookups through
        // it would use the destroyed one.
        activity = controller.get();
        idle();
        assertTrue(destination() instanceof QuestionFragment);
        assertEquals("Question 1 / 3", texts(find(R.id.question_fragment_txtToolbarTitle)));
        assertEquals("At what temperature does water boil at sea level?", question());
    }
}
