/*
 * Plays a stream through one MediaPlayer created in the constructor. playStream sets the source
 * and prepares it asynchronously, the prepared listener starts playback and reports true, and the
 * completion listener reports false. onResume, onStop and onDestroy pass the host's lifecycle to
 * the player, and after onDestroy every method returns early or does nothing.
 */
package com.bralelor.android.services;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class RadioPlayerService {

    private final String TAG = RadioPlayerService.class.getSimpleName();

    public interface IRadioPlayerServiceListener {
        void radioPlayerStatus(boolean isPlaying);
    }

    private IRadioPlayerServiceListener radioPlayerServiceListener = null;
    private MediaPlayer mediaPlayer = null;

    public RadioPlayerService(IRadioPlayerServiceListener radioPlayerServiceListener) {
        this.radioPlayerServiceListener = radioPlayerServiceListener;
        initMediaPlayer();
    }

    private void initMediaPlayer() {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
        }

    }

    /**
     * Stop and reset return the player to idle, so a new source can be set even while another
     * stream plays.
     */
    public void playStream(String streamPath) {
        try {

            if(mediaPlayer == null)
                return;

            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(streamPath);
            mediaPlayer.prepareAsync();
        }
        catch (Exception e){
            // Errors such as a bad source are only logged, and the listener is not told.
            Log.e(TAG,e.toString());
        }
    }

    /**
     * Field initializers run before the constructor body, so initMediaPlayer registers these
     * listeners rather than null.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if(radioPlayerServiceListener != null)
                radioPlayerServiceListener.radioPlayerStatus(false);
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // This is the same player as mp, since this listener is set only on it.
            mediaPlayer.start();

            if(radioPlayerServiceListener != null)
                radioPlayerServiceListener.radioPlayerStatus(true);
        }
    };

    public void onResume() {
        if(mediaPlayer!=null){
            mediaPlayer.start();
        }
    }

    public void onStop() {
        if(mediaPlayer!=null){
            mediaPlayer.stop();
        }
    }

    public void onDestroy() {
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }
}
