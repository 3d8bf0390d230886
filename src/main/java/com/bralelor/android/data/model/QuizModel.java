package com.bralelor.android.data.model;

import java.util.ArrayList;

/**
 * A quiz with its questions in the order they are asked.
 */
public class QuizModel {

    private int id;
    private String title;
    private ArrayList<QuestionModel> questionList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Index 0 is asked first. Null when the response has no questionList key.
     */
    public ArrayList<QuestionModel> getQuestionList() {
        return questionList;
    }
}
