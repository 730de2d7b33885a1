/*
 * Wraps one MediaPlayer that is created on first use and reset for each track, steered by three
 * flags: loading while prepareAsync runs, prepared once onPrepared fires, and playing for whether
 * sound is wanted. playSingle starts the track at the static curIndex. next and previous move
 * curIndex by mode and then call playSingle, and onCompletion chains through the same calls, so
 * the list plays on without outside help. onError clears every flag, so screens that poll
 * isPlaying see the player as stopped.
 */
package com.calleren.ujiabb;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.MusicListEntity;
import com.calleren.ujiabb.utils.LUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays the audio list with a MediaPlayer. Screens reach it through UApplication.playService
 * (set in onCreate); curIndex is the track playing and mode the play order: 1 list order,
 * 2 repeat one, 3 shuffle. At the end of a track it moves on by mode.
 */
public class PlayMusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "PlayMusicService";

    /**
     * Static so a screen can set it before calling playSingle, which ignores any value outside
     * 0..playList.size()-1.
     */
    public static int curIndex;
    public static int mode = 1;

    /**
     * Replaced as a whole by initData; next and previous wrap indices modulo its size.
     */
    public List<MusicListEntity.DataBean.ListBean> playList = new ArrayList<>();

    private MediaPlayer player;
    /** True once the current source is prepared: only then may the player be queried. */
    private boolean prepared;
    /** True while the current source is being prepared. */
    private boolean loading;
    /**
     * True from playSingle until the user pauses or the track fails: the track plays, or is still
     * loading and will play once prepared (screens poll isPlaying and stop polling when false).
     */
    private boolean playing;
    private final Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishes this instance for direct calls, since onBind returns null and binding is not
        // offered.
        UApplication.playService = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        loading = false;
        playing = false;
        // The shared reference is cleared only if it still points here, so a newer instance that
        // registered itself is kept.
        if (UApplication.playService == this) {
            UApplication.playService = null;
        }
        super.onDestroy();
    }

    public void initData(List<MusicListEntity.DataBean.ListBean> list) {
        // Copies the list, so later changes to the caller's list cannot shift the indices. Null
        // becomes an empty list, so next and previous return early.
        playList = list == null ? new ArrayList<MusicListEntity.DataBean.ListBean>() : new ArrayList<>(list);
    }

    /** Plays playList[curIndex] from the start; safe to call again while a track plays. */
    public void playSingle() {
        // An out-of-range index leaves the current player and flags untouched.
        if (curIndex < 0 || curIndex >= playList.size()) {
            return;
        }
        // The flags are cleared first, so an empty URL or a throwing setDataSource leaves the
        // service reporting stopped rather than the old track's state.
        prepared = false;
        loading = false;
        playing = false;
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        } else {
            // reset returns the player to the idle state that setDataSource requires.
            player.reset();
        }
        String url = playList.get(curIndex).getFileSrc();
        if (TextUtils.isEmpty(url)) {
            LUtil.e(TAG, "playSingle: no audio url at " + curIndex);
            return;
        }
        try {
            player.setDataSource(url);
            // Preparation runs in the background. onPrepared starts the sound only if playing is
            // still true by then, so a pause during loading holds the track.
            player.prepareAsync();
            loading = true;
            playing = true;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            LUtil.e(TAG, "playSingle: " + e);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Pauses the track, or keeps a track still loading from starting. */
    public void pause() {
        // Before preparation only the flag changes, because pausing an unprepared MediaPlayer is
        // an illegal state.
        if (playing) {
            playing = false;
            if (prepared) {
                player.pause();
            }
        }
    }

    public void continuePlay() {
        // Resumes only when a track exists, prepared or still loading. After an error or an empty
        // URL both are false, and nothing happens.
        if (!playing && (prepared || loading)) {
            playing = true;
            if (prepared) {
                player.start();
            }
        }
    }

    public void previous() {
        if (playList.isEmpty()) {
            return;
        }
        // Example with 5 tracks and curIndex 0: (0 - 1 + 5) % 5 = 4 wraps to the last track.
        // Adding the size keeps the operand non-negative, because Java's % keeps the sign. Shuffle
        // may pick any index, including the current one.
        curIndex = mode == 3 ? random.nextInt(playList.size()) : (curIndex - 1 + playList.size()) % playList.size();
        playSingle();
    }

    public void next() {
        if (playList.isEmpty()) {
            return;
        }
        // Example with 5 tracks: curIndex 4 gives (4 + 1) % 5 = 0, back to the first track.
        curIndex = mode == 3 ? random.nextInt(playList.size()) : (curIndex + 1) % playList.size();
        playSingle();
    }

    /** Progress of the current track, 0..100. */
    public int getProgress() {
        // The player is queried only when prepared. A duration of 0 or less means unknown and
        // yields 0, which also avoids dividing by zero.
        if (!prepared || player.getDuration() <= 0) {
            return 0;
        }
        // Multiplying as a long before dividing avoids int overflow and keeps precision. For
        // example, 30000 ms of 120000 ms gives 3000000 / 120000 = 25.
        return (int) (player.getCurrentPosition() * 100L / player.getDuration());
    }

    /** Seconds left of the current track, 0 when idle. */
    public int getRemainTime() {
        if (!prepared || player.getDuration() <= 0) {
            return 0;
        }
        // Integer division truncates, so 65500 ms left gives 65. max keeps the result at 0 if the
        // position runs past the duration.
        return Math.max(0, (player.getDuration() - player.getCurrentPosition()) / 1000);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        loading = false;
        prepared = true;
        // If the user paused while loading, the track stays prepared but silent until
        // continuePlay.
        if (playing) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Repeat-one replays the same index. The other modes advance, and list order wraps to the
        // start, so playback never stops on its own.
        if (mode == 2) {
            playSingle();
        } else {
            next();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LUtil.e(TAG, "onError: " + what + ", " + extra);
        prepared = false;
        loading = false;
        playing = false;
        // Returning true marks the error handled, so onCompletion is not called and the list does
        // not advance.
        return true;
    }
}
