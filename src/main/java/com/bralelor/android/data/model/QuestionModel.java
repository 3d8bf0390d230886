/*
 * Holds one question as read from the server, and the class offers getters only, so nothing here
 * changes a question after it is loaded.
 */
package com.bralelor.android.data.model;

/**
 * A five-choice question; correctAnswerId is 1..5 for answer1..answer5, and note is shown after
 * answering.
 */
public class QuestionModel {

    private int id;
    private String questionText;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private String answer5;
    private int correctAnswerId;
    private String note;

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public String getAnswer5() {
        return answer5;
    }

    /**
     * Compare against the 1-based answer number, not a list index: a user who picks answer3 is
     * right when this returns 3.
     */
    public int getCorrectAnswerId() {
        return correctAnswerId;
    }

    public String getNote() {
        return note;
    }
}
