/*
 * Plays part of an asset file through one MediaPlayer on the music stream. Each constructor sets
 * the data source, ignoring failures, and calls prepare, which starts asynchronous preparation.
 * The prepared and playing flags gate play and pause, and completion clears playing. release frees
 * the player and nulls it, after which play and pause do nothing.
 */
package com.autonavi.minimap.fishing;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.util.Log;

public class SoundPlayer {

    public MediaPlayer player = null;
    boolean looping = false;
    boolean playing = false;
    public boolean prepared = false;

    /**
     * Behaves like the three-argument constructor with autoPlay true.
     */
    public SoundPlayer(AssetFileDescriptor afd, boolean Loop) {

        player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
        } catch (Exception e) {

        }

        prepare(Loop, true);
    }

    public SoundPlayer(AssetFileDescriptor afd, boolean Loop,
                       final boolean autoPlay) {

        player = new MediaPlayer();
        try {
            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
        } catch (Exception e) {

        }
        prepare(Loop, autoPlay);
    }

    /**
     * While looping is on, MediaPlayer raises no completion event, so playing stays true until
     * pause or release.
     */
    public void prepare(boolean Loop, final boolean autoPlay) {

        looping = Loop;
        player.setLooping(looping);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.prepareAsync();
        player.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaplayer) {
                if (autoPlay) {
                    player.start();
                    playing = true;
                }
                prepared = true;
            }
        });

        player.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                playing = false;
            }
        });
    }

    /**
     * A call made before onPrepared runs is dropped, not queued.
     */
    public void play() {
        if (player != null) {
            if (prepared && !playing) {
                player.start();
                playing = true;
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Clears playing in every case, even when prepared was false, and only logs errors from pause.
     */
    public void pause() {
        if (player != null) {
            if (prepared && playing) {
                try {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                } catch (Exception e) {
                    Log.i("xml", e.toString());
                }
            }
        }

        playing = false;
    }

    /**
     * Leaves player null and prepared false, so later play and pause calls are ignored.
     */
    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
        playing = false;
        player = null;
        prepared = false;
    }
}
