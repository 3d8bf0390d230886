/*
 * Loads quiz lists, one quiz and question lists from ApiService on an IO thread and hands each
 * result or error message to the UI through event fields, which it exposes only as LiveData. It
 * also steps through the questions of a quiz the caller has selected and tallies right and wrong
 * answers. A run is meant to go setSelectedQuiz, startQuiz, then updateStats for each answer
 * followed by nextQuestion until it returns null, then getQuestionStat, and resetQuestionProcess
 * before the next run. One CompositeDisposable holds every subscription, and onCleared disposes
 * it.
 */
package com.bralelor.android.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bralelor.android.common.SingleLiveEvent;
import com.bralelor.android.data.model.QuestionModel;
import com.bralelor.android.data.model.QuestionStatModel;
import com.bralelor.android.data.model.QuizModel;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.data.remote.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class QuizViewModel extends AndroidViewModel {

    /**
     * Holds every network subscription so onCleared can cancel requests still running and stop
     * their callbacks from writing to the events afterwards.
     */
    private CompositeDisposable compositeDisposable;
    private ApiService apiService;

    /**
     * Index of currentQuestion in selectedQuiz's question list; startQuiz sets it to 0, and
     * nextQuestion raises it only while it stays inside the list.
     */
    private int questionPosition;
    private ArrayList<QuizModel> quizList;
    private ArrayList<QuestionModel> questionList;

    /**
     * Created lazily by the first updateStats call of a run and dropped by resetQuestionProcess,
     * so it is null until an answer is recorded.
     */
    private QuestionStatModel questionStatModel;

    // Quiz Preprocess
    private QuizModel selectedQuiz;
    // QUIZ PROCESS
    private QuestionModel currentQuestion;

    private SingleLiveEvent<QuizModel> quizLiveEvent;
    private SingleLiveEvent<ArrayList<QuizModel>> quizListLiveEvent;
    private SingleLiveEvent<ArrayList<QuestionModel>> questionListLiveEvent;
    private SingleLiveEvent<Boolean> loadingLiveEvent;
    private SingleLiveEvent<String> messageLiveEvent;

    public QuizViewModel(@NonNull Application application) {
        super(application);
        compositeDisposable = new CompositeDisposable();
        apiService = null;

        questionPosition = 0;
        quizList = null;
        questionList = null;
        questionStatModel = null;

        selectedQuiz = null;
        currentQuestion = null;
        quizLiveEvent = new SingleLiveEvent<>();
        quizListLiveEvent = new SingleLiveEvent<>();
        questionListLiveEvent = new SingleLiveEvent<>();
        loadingLiveEvent = new SingleLiveEvent<>();
        messageLiveEvent = new SingleLiveEvent<>();

        initApiService();
    }

    private void initApiService(){
        if (apiService == null){
            apiService = new ApiClient(getApplication()).provideApiService();
        }
    }

    public LiveData<String> getMessageLiveData(){
        return messageLiveEvent;
    }

    public LiveData<Boolean> getLoadingLiveData(){
        return loadingLiveEvent;
    }

    public LiveData<ArrayList<QuizModel>> getQuizListLiveData(){
        return quizListLiveEvent;
    }

    public LiveData<QuizModel> getQuizLiveData(){
        return quizLiveEvent;
    }

    public LiveData<ArrayList<QuestionModel>> getQuestionListLiveData(){
        return questionListLiveEvent;
    }

    public void getQuizList(){
        initApiService();
        // observeOn(mainThread) moves the callbacks to the main thread, which LiveData.setValue
        // needs, while subscribeOn(io) runs the request off it wherever it sits in the chain. No
        // loading event is sent for this request.
        Disposable disposable = apiService.getQuizList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    quizListLiveEvent.setValue(result.getData());
                },
                throwable -> {
                    messageLiveEvent.setValue(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getQuiz(int quizId){
        initApiService();
        // Loading goes true before subscribing and back to false in both the result and the error
        // path, so the indicator clears however the request ends.
        loadingLiveEvent.setValue(true);
        Disposable disposable = apiService.getQuizData(quizId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    loadingLiveEvent.setValue(false);
                    // A reply can arrive normally yet carry an error flag; in that case its server
                    // message is shown and no quiz is published.
                    if(result.isError()){
                        messageLiveEvent.setValue(result.getMessage());
                    }else {
                        quizLiveEvent.setValue(result.getData());
                    }
                },
                throwable -> {
                    loadingLiveEvent.setValue(false);
                    messageLiveEvent.setValue(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public void getQuestionList(int quizId){
        initApiService();
        Disposable disposable = apiService.getQuestionList(quizId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> questionListLiveEvent.setValue(result.getData()),
                    throwable -> {
                        messageLiveEvent.setValue(throwable.getMessage());
                    });
        compositeDisposable.add(disposable);
    }

    public QuizModel getSelectedQuiz() {
        return selectedQuiz;
    }

    public void setSelectedQuiz(QuizModel selectedQuiz) {
        this.selectedQuiz = selectedQuiz;
    }

    public int getQuestionPosition() {
        return questionPosition;
    }

    public QuestionModel startQuiz(){
        // Returns null without moving the position when no quiz is selected or it has no
        // questions; stats are not reset here.
        if (selectedQuiz == null || selectedQuiz.getQuestionList() == null || selectedQuiz.getQuestionList().size() == 0) return null;
        questionPosition = 0;
        currentQuestion = selectedQuiz.getQuestionList().get(questionPosition);
        return currentQuestion;
    }

    public QuestionModel nextQuestion(){
        // With 3 questions and position 2, 2 + 1 >= 3, so the run is marked finished, null comes
        // back and position stays 2; from position 1 it moves to 2 instead. questionStatModel is
        // used without a null check, so updateStats must run at least once after a reset before
        // this is called.
        if (selectedQuiz == null || selectedQuiz.getQuestionList() == null || questionPosition + 1 >= selectedQuiz.getQuestionList().size()){
            questionStatModel.setFinished(true);
            return null;
        }

        questionStatModel.setFinished(false);

        questionPosition ++;
        currentQuestion = selectedQuiz.getQuestionList().get(questionPosition);

        return currentQuestion;
    }

    public QuestionModel getCurrentQuestion() {
        return currentQuestion;
    }

    public void updateStats(boolean isCorrect){
        if (questionStatModel == null) questionStatModel = new QuestionStatModel();

        if (isCorrect){
            questionStatModel.setCorrectAnswerSize(questionStatModel.getCorrectAnswerSize() + 1);
        }else {
            questionStatModel.setWrongAnswerSize(questionStatModel.getWrongAnswerSize() + 1);
        }
    }

    public QuestionStatModel getQuestionStat() {
        return questionStatModel;
    }

    /**
     * Keeps selectedQuiz, so the same quiz can be started again with startQuiz.
     */
    public void resetQuestionProcess(){
        questionStatModel = null;
        questionPosition = 0;
        currentQuestion = null;
    }

    @Override
    protected void onCleared() {

        if (compositeDisposable != null) compositeDisposable.dispose();

        super.onCleared();
    }
}
