/*
 * Plays one radio station chosen on another screen and lets the user play, pause or step to the
 * previous or next station. The selected station lives in a RadioViewModel scoped to the activity,
 * so it is shared with the screen that picked it. init reads that station, creates a
 * RadioPlayerService with the listener, then draws the station and its status. updateView shows
 * the image and title and starts the stream, while updateStatus turns the isPlay flag into the
 * button icon, status text and colour. The service reports its real state back through the
 * listener, and onResume, onStop and onDestroy are forwarded to it.
 */
package com.bralelor.android.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bralelor.android.R;
import com.bralelor.android.base.BaseFragment;
import com.bralelor.android.data.model.RadioModel;
import com.bralelor.android.services.RadioPlayerService;
import com.bralelor.android.ui.components.RoundLinearLayout;
import com.bralelor.android.viewmodels.RadioViewModel;

public class RadioFragment extends BaseFragment {

    @BindView(R.id.radio_fragment_toolbar)
    protected  Toolbar toolbar;
    @BindView(R.id.radio_fragment_imgThumb)
    protected  RoundedImageView imgThumb;
    @BindView(R.id.radio_fragment_txtTitle)
    protected TextView txtTitle;
    @BindView(R.id.radio_fragment_containerStatus)
    protected RoundLinearLayout containerStatus;
    @BindView(R.id.radio_fragment_txtStatus)
    protected TextView txtStatus;
    @BindView(R.id.radio_fragment_btnPlayOrPause)
    protected ImageView btnPlayOrPause;

    @BindDrawable(R.drawable.icon_pause_radio)
    protected Drawable iconPauseRadio;
    @BindDrawable(R.drawable.icon_play_radio)
    protected Drawable iconPlayRadio;

    /**
     * Called by the service with its actual playing state. The flag is overwritten here, so the
     * screen ends up following the service rather than the last button press. The first report
     * also loads the banner ad, and isInitAd stops later reports from loading it again.
     */
    private RadioPlayerService.IRadioPlayerServiceListener radioPlayerServiceListener = new RadioPlayerService.IRadioPlayerServiceListener() {
        @Override
        public void radioPlayerStatus(boolean isPlay) {
            RadioFragment.this.isPlay = isPlay;
            updateStatus();

            if(!isInitAd){
                isInitAd = true;
                showBannerAd();
            }
        }
    };


    /**
     * Set only by the first service report and never cleared, so the banner loads once per
     * fragment instance.
     */
    private boolean isInitAd = false;
    /**
     * Local copy of playback state that updateStatus draws; the buttons and the service listener
     * both change it.
     */
    private boolean isPlay = false;
    private RadioViewModel radioViewModel = null;
    private RadioPlayerService radioPlayerService = null;


    @OnClick(R.id.radio_fragment_btnBack)
    public void clickBtnBack(){
        if(isAdded() && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Toggles on the local flag: when playing it stops the service, otherwise it starts the
     * selected station's stream again from its link. The flag flips before updateStatus, so the
     * icon changes at once, before the service reports back.
     */
    @OnClick(R.id.radio_fragment_btnPlayOrPause)
    public void clickBtnPlayOrPause(){
        if(isAdded() && getActivity() != null) {

            if(isPlay){
                isPlay = false;
                radioPlayerService.onStop();
            }else{
                isPlay = true;
                radioPlayerService.playStream(radioViewModel.getSelectedRadio().getStreamLink());
            }

            updateStatus();
        }
    }

    @OnClick(R.id.radio_fragment_btnPrev)
    public void clickBtnPrev(){
        if(isAdded() && getActivity() != null) {
            // A null result leaves the station and playback as they are.
            RadioModel prev = radioViewModel.prevRadio(radioViewModel.getSelectedRadio());

            if(prev != null){
                radioViewModel.setSelectedRadio(prev);
                // The flag is cleared so the status reads stopped until the service listener
                // reports the new stream as playing. updateView also starts the new station's
                // stream, as does the call below.
                isPlay = false;
                updateView();
                updateStatus();
                radioPlayerService.playStream(radioViewModel.getSelectedRadio().getStreamLink());
            }
        }
    }

    @OnClick(R.id.radio_fragment_btnNext)
    public void clickBtnNext(){
        if(isAdded() && getActivity() != null) {
            // Same steps as clickBtnPrev, moving forward instead; a null result changes nothing.
            RadioModel next = radioViewModel.nextRadio(radioViewModel.getSelectedRadio());

            if(next != null){
                radioViewModel.setSelectedRadio(next);
                isPlay = false;
                updateStatus();
                updateView();
                radioPlayerService.playStream(radioViewModel.getSelectedRadio().getStreamLink());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.radio_fragment;
    }

    @Override
    protected void init(@NonNull View v, @Nullable Bundle savedInstanceState) {

        if(isAdded() && getActivity() != null){

            radioViewModel = ViewModelProviders.of(getActivity()).get(RadioViewModel.class);

            // With no station selected there is nothing to show, so the fragment presses back.
            if(radioViewModel.getSelectedRadio() == null){
                getActivity().onBackPressed();
            }

            // The service must exist before updateView, which starts the stream through it, and
            // before the lifecycle methods below forward to it.
            radioPlayerService = new RadioPlayerService(radioPlayerServiceListener);
            updateView();
            updateStatus();
        }
    }

    private void updateView(){
        if(isAdded() && isVisible() && getActivity() != null){
            // The station's image link is appended to the resourceUrl string resource to build the
            // address that Glide loads into the thumbnail.
            String imageUrl = getResources().getString(R.string.resourceUrl) + radioViewModel.getSelectedRadio().getImageLink();

            Glide.with(getActivity())
                    .load(imageUrl)
                    .into(imgThumb);

            txtTitle.setText(radioViewModel.getSelectedRadio().getTitle());

            // Showing a station also starts its stream, so each updateView call begins playback of
            // the selected station.
            radioPlayerService.playStream(radioViewModel.getSelectedRadio().getStreamLink());

        }
    }

    /**
     * Icon, text and container colour always change together. The pause icon shows while playing
     * because tapping it stops playback.
     */
    private void updateStatus(){
        if(isAdded() && isVisible() && getActivity() != null){
            if(isPlay){
                btnPlayOrPause.setImageDrawable(iconPauseRadio);
                txtStatus.setText(getResources().getString(R.string.playing));
                containerStatus.setNormalSolidColor(getResources().getColor(R.color.colorOrange010));
            }else{
                btnPlayOrPause.setImageDrawable(iconPlayRadio);
                txtStatus.setText(getResources().getString(R.string.stopped));
                containerStatus.setNormalSolidColor(getResources().getColor(R.color.colorRed010));
            }
        }
    }

    private void showBannerAd(){
        if(getActivity() != null){

            // The banner is looked up in the activity's layout, not this fragment's, so the
            // activity must contain a view with this id.
            final AdView mAdView = getActivity().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            Log.i("Ads", "Banner Reklam");

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.i("Ads", "Banner Reklam Loaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    Log.i("Ads", "Banner Reklam Error " + errorCode);

                    // Retry loading the banner after a failure
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.i("Ads", "Banner Reklam Opened");
                }
            });

            // The listener is attached before the first load, so this request's loaded, failed and
            // opened callbacks are logged too.
            mAdView.loadAd(adRequest);


        }
    }

    /**
     * onResume, onStop and onDestroy each pass the lifecycle event on to the player service after
     * the framework call.
     */
    @Override
    public void onResume() {
        super.onResume();

        radioPlayerService.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        radioPlayerService.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        radioPlayerService.onDestroy();
    }
}
