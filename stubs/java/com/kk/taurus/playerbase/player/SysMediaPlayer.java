// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the default decoder (plan 0), here a clock that
// opens the source (HTTP or file; an HLS playlist gives the duration) and plays it in time on the main looper, drawing nothing.
package com.kk.taurus.playerbase.player;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class SysMediaPlayer implements IPlayer {
    /** Duration (ms) of a source that does not state one. */
    public static final long DEFAULT_DURATION = 60_000L;
    /**
     * Every seek here takes this fixed 200 ms of buffering, whereas MediaPlayer completes a seek
     * when its decoder reports it.
     */
    private static final long SEEK_BUFFERING = 200L;
    private static final long BUFFER_AHEAD = 30_000L;
    private static final int TIMEOUT = 10_000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCompleteRunnable = this::onComplete;
    private final Runnable mSeekDoneRunnable = this::onSeekDone;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private int mState = STATE_IDLE;
    private int mGeneration;
    private long mDuration = -1;
    private long mPosition;
    private long mClockBase;
    private float mSpeed = 1f;
    private boolean mStartWanted;
    private long mStartPos;
    private boolean mBuffering;
    private boolean mRendered;

    @Override
    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    @Override
    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        clear();
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = BundlePool.obtain();
        bundle.putSerializable(EventKey.SERIALIZABLE_DATA, dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        open(dataSource == null ? null : dataSource.getData(), mGeneration);
    }

    /**
     * Only http, https, file and bare absolute paths are opened; any other scheme, such as content
     * or rtsp, ends in ERROR_EVENT_UNSUPPORTED instead of being handed to MediaPlayer.
     */
    private void open(String data, int generation) {
        Uri uri = data == null || data.trim().isEmpty() ? null : Uri.parse(data.trim());
        String scheme = uri == null ? null : uri.getScheme();
        if (uri == null || (scheme == null && !data.trim().startsWith("/"))) {
            postError(generation, OnErrorEventListener.ERROR_EVENT_MALFORMED, "no address to open: " + data);
        } else if (scheme != null && !scheme.matches("(?i)https?|file")) {
            postError(generation, OnErrorEventListener.ERROR_EVENT_UNSUPPORTED, "unsupported scheme: " + data);
        } else {
            new Thread(() -> probe(uri, generation), "SysMediaPlayer-open").start();
        }
    }

    /** Opens the source off the main thread; an HLS media playlist gives the duration, a live one (no end) gives 0. */
    private void probe(Uri uri, int generation) {
        try {
            String path = uri.getPath() == null ? "" : uri.getPath();
            String body = null;
            if (uri.getScheme() != null && uri.getScheme().toLowerCase().startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                try {
                    int code = connection.getResponseCode();
                    if (code >= 400) {
                        throw new IOException("HTTP " + code + " for " + uri);
                    }
                    String type = connection.getContentType();
                    if (path.endsWith(".m3u8") || (type != null && type.toLowerCase().contains("mpegurl"))) {
                        body = read(connection.getInputStream());
                    }
                } finally {
                    connection.disconnect();
                }
            } else {
                File file = new File(path);
                if (!file.isFile()) {
                    throw new FileNotFoundException(path);
                }
                body = read(new FileInputStream(file)); // a file is known by its content (a downloaded advert has no extension)
            }
            // A source that is not an HLS playlist always gets DEFAULT_DURATION, whatever its real
            // length, where MediaPlayer would read the duration from the media itself.
            long duration = body == null ? DEFAULT_DURATION : playlistDuration(body);
            mHandler.post(() -> onOpened(generation, duration));
        } catch (SocketTimeoutException e) {
            postError(generation, OnErrorEventListener.ERROR_EVENT_TIMED_OUT, e.toString());
        } catch (IOException | RuntimeException e) {
            postError(generation, OnErrorEventListener.ERROR_EVENT_IO, e.toString());
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0 && out.size() < (1 << 20); ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * Sums the #EXTINF lengths only when #EXT-X-ENDLIST is present; segments of 4.0 and 6.5
     * seconds give 10500 ms, and a playlist without that end tag gives 0, so no completion is ever
     * scheduled.
     */
    private static long playlistDuration(String body) {
        if (!body.contains("#EXTINF:")) {
            return DEFAULT_DURATION;
        }
        if (!body.contains("#EXT-X-ENDLIST")) {
            return 0;
        }
        double seconds = 0;
        for (String line : body.split("\n")) {
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8).split(",")[0].trim();
                try {
                    seconds += Double.parseDouble(value);
                } catch (NumberFormatException ignored) {
                    // a malformed segment length counts as nothing
                }
            }
        }
        return Math.round(seconds * 1000);
    }

    private void onOpened(int generation, long duration) {
        if (generation != mGeneration || mState != STATE_INITIALIZED) {
            return;
        }
        mDuration = duration;
        updateStatus(STATE_PREPARED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        if (mStartWanted) {
            play(mStartPos);
        }
    }

    private void postError(int generation, int code, String message) {
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            updateStatus(STATE_ERROR);
            Bundle bundle = BundlePool.obtain();
            bundle.putString(EventKey.STRING_DATA, message);
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(code, bundle);
            }
        });
    }

    @Override
    public void start() {
        start(mState == STATE_PAUSED ? mPosition : 0);
    }

    @Override
    public void start(long msc) {
        if (mState == STATE_INITIALIZED) {
            mStartWanted = true;
            mStartPos = msc;
        } else if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE) {
            play(msc);
        }
    }

    private void play(long from) {
        if (mState == STATE_PLAYBACK_COMPLETE) {
            mPosition = 0;
        }
        mClockBase = SystemClock.uptimeMillis();
        updateStatus(STATE_STARTED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        if (!mRendered) {
            mRendered = true;
            // Render start is reported on the first play after a source is set, not when a decoded
            // frame reaches a surface.
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
        }
        scheduleComplete();
        if (from > 0 && from != mPosition) {
            seekTo(from);
        }
    }

    @Override
    public void pause() {
        if (mState == STATE_STARTED) {
            mPosition = getCurrentPosition();
            mHandler.removeCallbacks(mCompleteRunnable);
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    @Override
    public void resume() {
        if (mState == STATE_PAUSED) {
            mClockBase = SystemClock.uptimeMillis();
            updateStatus(STATE_STARTED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
            scheduleComplete();
        }
    }

    /** Moves the clock, with SEEK_TO, a short buffering, then SEEK_COMPLETE. */
    @Override
    public void seekTo(long msc) {
        if (mState != STATE_PREPARED && mState != STATE_STARTED && mState != STATE_PAUSED && mState != STATE_PLAYBACK_COMPLETE) {
            return;
        }
        mPosition = Math.max(0, mDuration > 0 ? Math.min(msc, mDuration) : msc);
        mClockBase = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompleteRunnable);
        Bundle bundle = BundlePool.obtain();
        bundle.putLong(EventKey.INT_DATA, mPosition);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        if (!mBuffering) {
            mBuffering = true;
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
        }
        mHandler.removeCallbacks(mSeekDoneRunnable);
        mHandler.postDelayed(mSeekDoneRunnable, SEEK_BUFFERING);
    }

    private void onSeekDone() {
        mBuffering = false;
        mClockBase = SystemClock.uptimeMillis();
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null);
        scheduleComplete();
    }

    private void scheduleComplete() {
        mHandler.removeCallbacks(mCompleteRunnable);
        if (mState == STATE_STARTED && !mBuffering && mDuration > 0) {
            mHandler.postDelayed(mCompleteRunnable, Math.max(0, (long) ((mDuration - getCurrentPosition()) / mSpeed)));
        }
    }

    private void onComplete() {
        if (mState == STATE_STARTED) {
            mPosition = mDuration;
            updateStatus(STATE_PLAYBACK_COMPLETE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        }
    }

    @Override
    public void stop() {
        if (mState >= STATE_INITIALIZED && mState != STATE_STOPPED) {
            mPosition = getCurrentPosition();
            cancel();
            updateStatus(STATE_STOPPED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    @Override
    public void reset() {
        clear();
        updateStatus(STATE_IDLE);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESET, null);
    }

    @Override
    public void destroy() {
        clear();
        updateStatus(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        mOnPlayerEventListener = null;
        mOnErrorEventListener = null;
    }

    /** Drops pending work, including an open in progress. */
    private void cancel() {
        mGeneration++;
        mBuffering = false;
        mStartWanted = false;
        mHandler.removeCallbacks(mCompleteRunnable);
        mHandler.removeCallbacks(mSeekDoneRunnable);
    }

    private void clear() {
        cancel();
        mDuration = -1;
        mPosition = 0;
        mStartPos = 0;
        mRendered = false;
    }

    @Override
    public void setSpeed(float speed) {
        if (speed > 0) {
            mPosition = getCurrentPosition();
            mClockBase = SystemClock.uptimeMillis();
            mSpeed = speed;
            scheduleComplete();
        }
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_STARTED;
    }

    @Override
    public long getCurrentPosition() {
        long position = mPosition;
        if (mState == STATE_STARTED && !mBuffering) {
            position += (long) ((SystemClock.uptimeMillis() - mClockBase) * mSpeed);
        }
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    @Override
    public long getDuration() {
        return Math.max(0, mDuration);
    }

    @Override
    public int getBufferPercentage() {
        if (mDuration <= 0 || mState < STATE_PREPARED) {
            return 0;
        }
        // The buffered share is invented as the position plus 30 s, not what was downloaded: 10 s
        // into a 100 s source gives 40.
        return (int) Math.min(100, (getCurrentPosition() + BUFFER_AHEAD) * 100 / mDuration);
    }

    private void updateStatus(int state) {
        mState = state;
        Bundle bundle = BundlePool.obtain();
        bundle.putInt(EventKey.INT_DATA, state);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, bundle);
    }

    private void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
