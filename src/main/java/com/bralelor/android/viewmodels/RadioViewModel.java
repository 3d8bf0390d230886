/*
 * Fetches the station list from ApiService, publishes it through an event and keeps a copy for
 * stepping between stations. nextRadio and prevRadio walk that cached copy in a ring, so they
 * return null until getRadioList has succeeded. The selected station is only stored and returned
 * here.
 */
package com.bralelor.android.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.bralelor.android.common.SingleLiveEvent;
import com.bralelor.android.data.model.RadioModel;
import com.bralelor.android.data.remote.ApiClient;
import com.bralelor.android.data.remote.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RadioViewModel extends AndroidViewModel {

    private CompositeDisposable compositeDisposable;
    private ApiService apiService;

    /**
     * Last list received by getRadioList. It stays null until a request succeeds, and nextRadio,
     * prevRadio and getRadioListFromCache read only this copy.
     */
    private ArrayList<RadioModel> radioList;
    private RadioModel selectedRadio;

    private SingleLiveEvent<ArrayList<RadioModel>> radioListLiveEvent;
    private SingleLiveEvent<String> messageLiveEvent;

    public RadioViewModel(@NonNull Application application) {
        super(application);
        compositeDisposable = new CompositeDisposable();
        apiService = null;

        radioList = null;
        selectedRadio = null;

        radioListLiveEvent = new SingleLiveEvent<>();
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

    public LiveData<ArrayList<RadioModel>> getRadioListLiveData(){
        return radioListLiveEvent;
    }


    public void getRadioList(){
        // Kept in compositeDisposable, so onCleared cancels a request still in flight.
        Disposable disposable = apiService.getRadioList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Caches the list before publishing it, so observers reacting to the event can
                    // already navigate with nextRadio and prevRadio.
                    this.radioList = result.getData();
                    radioListLiveEvent.setValue(result.getData());
                }, throwable -> {
                    messageLiveEvent.setValue(throwable.getMessage());
                });
        compositeDisposable.add(disposable);
    }

    public ArrayList<RadioModel> getRadioListFromCache(){
        return radioList;
    }

    public void setSelectedRadio(RadioModel radioModel){
        selectedRadio = radioModel;
    }

    public RadioModel getSelectedRadio() {
        return selectedRadio;
    }

    /**
     * Finds the given station by id and returns the one after it, wrapping to the first. With ids
     * 5, 8, 9 and current 9, nextPosition 3 equals the size, so id 5 comes back. Returns null when
     * nothing is cached or the id is not in the list.
     */
    public RadioModel nextRadio(RadioModel radioModel){

        if (radioList == null) return null;

        for (int i = 0; i < radioList.size(); i++){

            if (radioList.get(i).getId() == radioModel.getId()){
                int nextPosition = i + 1;
                if (nextPosition == radioList.size()){
                    return radioList.get(0);
                }else {
                    return radioList.get(nextPosition);
                }
            }
        }

        return null;
    }

    public RadioModel prevRadio(RadioModel radioModel){
        if (radioList == null) return null;

        for (int i = 0; i < radioList.size(); i++){

            if (radioList.get(i).getId() == radioModel.getId()){
                int prevPosition = i - 1;
                // At index 0 the step wraps to the last entry, so with ids 5, 8, 9 the station
                // before 5 is 9.
                if (prevPosition < 0){
                    return radioList.get(radioList.size() - 1);
                }else {
                    return radioList.get(prevPosition);
                }
            }
        }

        return null;
    }


    @Override
    protected void onCleared() {

        if (compositeDisposable != null) compositeDisposable.dispose();

        super.onCleared();
    }
}
