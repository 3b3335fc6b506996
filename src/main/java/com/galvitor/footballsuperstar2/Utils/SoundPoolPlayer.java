package com.galvitor.footballsuperstar2.Utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.galvitor.footballsuperstar2.Other.game.GameOptions;
import com.galvitor.footballsuperstar2.R;

/**
 * Short effects through one SoundPool (loaded on first use) and background music through one
 * MediaPlayer that plays the game tracks one after another. Effects follow the sound option,
 * music the music option.
 */
public class SoundPoolPlayer {

    /**
     * Index passed to playBeep → raw effect.
     */
    private static final int[] EFFECTS = {
            R.raw.flash0,           // 0 click
            R.raw.error,            // 1 refusal
            R.raw.yes,              // 2 dialog yes
            R.raw.no,               // 3 dialog no
            R.raw.counter,          // 4 tab / tick
            R.raw.cashregister,     // 5 money
            R.raw.levelup1,         // 6
            R.raw.levelup2,         // 7
            R.raw.wheeltick,        // 8
            R.raw.whoosh1,          // 9
            R.raw.whoosh2,          // 10
            R.raw.logo,             // 11
            R.raw.whistle1quietest, // 12
            R.raw.whistle2quietest  // 13
    };

    private static final int[] MUSIC = {
            R.raw.gamemusic1, R.raw.gamemusic2, R.raw.gamemusic3, R.raw.gamemusic4,
            R.raw.gamemusic5, R.raw.gamemusic6, R.raw.gamemusic7, R.raw.gamemusic8,
            R.raw.gamemusic9, R.raw.gamemusic10, R.raw.gamemusic11
    };

    private static SoundPool soundPool;
    private static int[] soundIds;
    /**
     * A sample requested before it finished loading; played as soon as it is ready.
     */
    private static int pendingSoundId;

    private static MediaPlayer mediaPlayer;
    private static int track;

    public static void playBeep(Context context, int index) {
        if (!GameOptions.isSound()) {
            return;
        }

        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_GAME)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                if (status == 0 && sampleId == pendingSoundId) {
                    pendingSoundId = 0;
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
            soundIds = new int[EFFECTS.length];
            for (int i = 0; i < EFFECTS.length; i++) {
                soundIds[i] = soundPool.load(context.getApplicationContext(), EFFECTS[i], 1);
            }
        }

        int soundId = soundIds[index];
        // play returns 0 while the sample is still loading.
        if (soundPool.play(soundId, 1f, 1f, 1, 0, 1f) == 0) {
            pendingSoundId = soundId;
        }
    }

    /**
     * Starts the music again from the first track; each finished track is followed by the next,
     * wrapping round after the last.
     */
    public static void restartMusic(Context context) {
        release();
        if (!GameOptions.isMusic()) {
            return;
        }

        track = 0;
        playTrack(context.getApplicationContext());
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private static void playTrack(Context appContext) {
        mediaPlayer = MediaPlayer.create(appContext, MUSIC[track]);
        // create returns null when the track cannot be opened.
        if (mediaPlayer == null) {
            return;
        }

        mediaPlayer.setOnCompletionListener(mp -> {
            release();
            track = (track + 1) % MUSIC.length;
            playTrack(appContext);
        });
        mediaPlayer.start();
    }
}
