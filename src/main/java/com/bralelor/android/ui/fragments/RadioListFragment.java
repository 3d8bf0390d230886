/*
 * Shows the radio stations as a three-column grid and opens the player screen for the one tapped.
 * This screen and the player both get RadioViewModel from the activity, so the station stored on a
 * tap is the one the player reads. init builds the adapter and grid and registers observers for
 * messages and the station list on the view lifecycle. Only then does it ask the view model to
 * load the list, so the result reaches the adapter. A banner ad is requested each time the
 * fragment resumes.
 */
package com.bralelor.android.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.common.CustomItemDecorations;
import com.bralelor.android.common.DialogManager;
import com.bralelor.android.data.model.RadioModel;
import com.bralelor.android.ui.adapters.RadioListAdapter;
import com.bralelor.android.viewmodels.RadioViewModel;

public class RadioListFragment extends BaseFragment {

    @BindView(R.id.radio_list_fragment_rvResults)
    protected RecyclerView rvResults;

    /**
     * Stores the tapped station before navigating, so the player screen finds it already selected.
     * Taps are ignored once the fragment is detached, hidden or has no view.
     */
    private RadioListAdapter.IRadioListAdapterListener radioListAdapterListener = new RadioListAdapter.IRadioListAdapterListener() {
        @Override
        public void onSelectRadio(int pos, RadioModel radioModel) {
            if(isAdded() && isVisible() && getView() != null && getActivity() != null){

                radioViewModel.setSelectedRadio(radioModel);
                Navigation.findNavController(getView()).navigate(R.id.action_navigationFragment_to_radioFragment);

            }
        }
    };

    private RadioListAdapter radioListAdapter = null;
    private RadioViewModel radioViewModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.radio_list_fragment;
    }

    @Override
    protected void init(@NonNull View v, @Nullable Bundle savedInstanceState) {

        if(isAdded() && getActivity() != null){

            radioViewModel = ViewModelProviders.of(getActivity()).get(RadioViewModel.class);

            initRecyclerView();

            // Observing with the view lifecycle owner stops delivery when the view is destroyed,
            // so a recreated view does not pile up observers.
            radioViewModel.getMessageLiveData().observe(getViewLifecycleOwner(),
                    message -> {
                        if(isAdded() && isVisible() && getView() != null && getActivity() != null){
                            DialogManager.showMessageViaSnackbar(getView(), message);
                        }
                    }
            );

            radioViewModel.getRadioListLiveData().observe(getViewLifecycleOwner(),
                    radioModels -> {
                        if(isAdded() && isVisible() && getView() != null && getActivity() != null){
                            radioListAdapter.setRadioList(radioModels);
                        }
                    }
            );

            // Requested after both observers exist, so whatever the view model posts in response
            // reaches them.
            radioViewModel.getRadioList();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        showBannerAd();
    }

    private void initRecyclerView(){
        if(isAdded() && getActivity() != null) {

            final int unit16dp = getResources().getDimensionPixelSize(R.dimen.unit_16dp);

            radioListAdapter = new RadioListAdapter();
            radioListAdapter.setListener(radioListAdapterListener);

            // The span count of 3 matches the three columns of the GridLayoutManager below, so the
            // spacing is worked out per column; each side gets 16dp.
            CustomItemDecorations itemDecorations = new CustomItemDecorations.Builder()
                    .setDecorationType(CustomItemDecorations.DecorationType.GRID_HORIZONTAL)
                    .setSpanCount(3)
                    .setEdgeBoth(true)
                    .setLeft(unit16dp)
                    .setRight(unit16dp)
                    .setTop(unit16dp)
                    .setBottom(unit16dp)
                    .build();


            // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
            // size, which saves a full relayout.
            rvResults.setHasFixedSize(true);
            rvResults.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
            rvResults.setItemAnimator(new DefaultItemAnimator());
            rvResults.addItemDecoration(itemDecorations);
            rvResults.setAdapter(radioListAdapter);

        }
    }

    /**
     * Runs from every onResume, so the activity's banner is reloaded each time this screen comes
     * back.
     */
    private void showBannerAd(){
        if(isAdded() && getActivity() != null){
            final AdView mAdView = getActivity().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);


        }
    }
}
