/*
 * Holds running counts of correct and wrong answers plus a finished flag; the setters store any
 * value unchecked, so negative counts are accepted.
 */
package com.bralelor.android.data.model;

public class QuestionStatModel {

    private int correctAnswerSize;
    private int wrongAnswerSize;
    private boolean isFinished = false;

    /**
     * Starts at zero correct, zero wrong and not finished, the same as the field defaults.
     */
    public QuestionStatModel(){
        setCorrectAnswerSize(0);
        setWrongAnswerSize(0);
        isFinished = false;
    }

    public int getCorrectAnswerSize() {
        return correctAnswerSize;
    }

    public void setCorrectAnswerSize(int correctAnswerSize) {
        this.correctAnswerSize = correctAnswerSize;
    }

    public int getWrongAnswerSize() {
        return wrongAnswerSize;
    }

    public void setWrongAnswerSize(int wrongAnswerSize) {
        this.wrongAnswerSize = wrongAnswerSize;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }
}
