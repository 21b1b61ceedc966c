/*
 * Keeps at most one MediaPlayer, which is null when nothing plays, and reports each transition to
 * a single listener as an int code. play releases any earlier player and then starts an
 * asynchronous prepare. The prepared callback starts playback, while an error callback or a setup
 * exception releases the player and reports ERRO.
 */
package com.qualafen.appradiodesejogospel.services;

import android.media.MediaPlayer;

/** Owns the MediaPlayer that plays the station's stream and tells its listener when the state changes. */
public class RadioManager {
    /**
     * These values index the status texts in FragmentRadioAdminPanel, so they must stay 0 to 3 in
     * this order.
     */
    public static final int CONECTANDO = 0;
    public static final int TOCANDO = 1;
    public static final int PARADO = 2;
    public static final int ERRO = 3;

    private final OnStateListener listener;
    private MediaPlayer mediaPlayer;

    public RadioManager(OnStateListener listener) {
        this.listener = listener;
    }

    public void play(String url) {
        // Releasing first means repeated play calls never leave two players running.
        liberar();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                listener.onStateChanged(TOCANDO);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                falhar();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // an OnCompletionListener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // CONECTANDO is reported only after prepareAsync returns. An exception from
            // setDataSource or prepareAsync skips it and reports ERRO instead.
            listener.onStateChanged(CONECTANDO);
        } catch (Exception e) {
            falhar();
        }
    }

    public void stop() {
        liberar();
        listener.onStateChanged(PARADO);
    }

    /** True from play() until stop() or an error, also while the stream is still connecting. */
    public boolean isPlaying() {
        return mediaPlayer != null;
    }

    private void falhar() {
        liberar();
        listener.onStateChanged(ERRO);
    }

    private void liberar() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnStateListener {
        void onStateChanged(int state);
    }
}
