// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the decoder of a plan, its data provider,
// and the timer that reports the position every second while playing.
package com.kk.taurus.playerbase.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

public final class AVPlayer implements PlayerStateGetter {
    private static final long TIMER_INTERVAL = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IPlayer mInternalPlayer;
    private int mDecoderPlanId;
    private DataSource mDataSource;
    private IDataProvider mDataProvider;
    private boolean mProviderBusy;
    private long mPendingStart = -1;
    private boolean mBuffering;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (getState() != IPlayer.STATE_STARTED) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            // Puts the values as longs and sends the update even when the duration is 0 or less;
            // PlayerBase's AVPlayer puts ints and skips the update for a non-positive duration
            // unless the source is live. Bundle.getInt on a long entry returns 0.
            bundle.putLong(EventKey.INT_ARG1, getCurrentPosition());
            bundle.putLong(EventKey.INT_ARG2, getDuration());
            bundle.putLong(EventKey.INT_ARG3, getBufferPercentage());
            callBackPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            mHandler.postDelayed(this, TIMER_INTERVAL);
        }
    };

    private final OnPlayerEventListener mInternalPlayerEventListener = (eventCode, bundle) -> {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START) {
            mBuffering = true;
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END) {
            mBuffering = false;
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE && bundle != null) {
            int state = bundle.getInt(EventKey.INT_DATA);
            mHandler.removeCallbacks(mTimer);
            if (state == IPlayer.STATE_STARTED) {
                mHandler.post(mTimer);
            } else if (state != IPlayer.STATE_PAUSED) {
                mBuffering = false;
            }
        }
        callBackPlayerEvent(eventCode, bundle);
    };

    private final OnErrorEventListener mInternalErrorEventListener = this::callBackErrorEvent;

    private final IDataProvider.OnProviderListener mOnProviderListener = new IDataProvider.OnProviderListener() {
        @Override
        public void onProviderDataStart() {
            callBackPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, null);
        }

        @Override
        public void onProviderDataSuccess(int code, Bundle bundle) {
            mProviderBusy = false;
            callBackPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS, bundle);
            if (code == IDataProvider.PROVIDER_CODE_SUCCESS_MEDIA_DATA && bundle != null
                    && bundle.getSerializable(EventKey.SERIALIZABLE_DATA) instanceof DataSource) {
                mDataSource = (DataSource) bundle.getSerializable(EventKey.SERIALIZABLE_DATA);
                mInternalPlayer.setDataSource(mDataSource);
                if (mPendingStart >= 0) {
                    mInternalPlayer.start(mPendingStart);
                }
                mPendingStart = -1;
            }
        }

        @Override
        public void onProviderError(int code, Bundle bundle) {
            mProviderBusy = false;
            mPendingStart = -1;
            callBackPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR, bundle);
            callBackErrorEvent(OnErrorEventListener.ERROR_EVENT_DATA_PROVIDER_ERROR, bundle);
        }
    };

    public AVPlayer() {
        this(PlayerConfig.getDefaultPlanId());
    }

    public AVPlayer(int planId) {
        loadInternalPlayer(planId);
    }

    private void loadInternalPlayer(int planId) {
        DecoderPlan plan = PlayerConfig.getPlan(planId);
        try {
            mInternalPlayer = (IPlayer) Class.forName(plan.getClassPath()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("decoder plan " + plan.getIdNumber() + " can't be created", e);
        }
        mDecoderPlanId = plan.getIdNumber();
        mInternalPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mInternalPlayer.setOnErrorEventListener(mInternalErrorEventListener);
    }

    /** Replaces the decoder by that of another plan; the source has to be set again. */
    public boolean switchDecoder(int planId) {
        // An unregistered plan id returns false here; PlayerBase's AVPlayer throws
        // IllegalArgumentException for it and returns false only for the current plan.
        if (planId == mDecoderPlanId || !PlayerConfig.isLegalPlanId(planId)) {
            return false;
        }
        mHandler.removeCallbacks(mTimer);
        mInternalPlayer.setOnPlayerEventListener(null);
        mInternalPlayer.setOnErrorEventListener(null);
        mInternalPlayer.destroy();
        mBuffering = false;
        loadInternalPlayer(planId);
        return true;
    }

    public int getDecoderPlanId() {
        return mDecoderPlanId;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    public void setDataProvider(IDataProvider dataProvider) {
        if (mDataProvider != null) {
            mDataProvider.destroy();
        }
        mDataProvider = dataProvider;
        mProviderBusy = false;
        if (dataProvider != null) {
            dataProvider.setOnProviderListener(mOnProviderListener);
        }
    }

    /** Gives the source to the data provider if there is one, else to the decoder. */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        mPendingStart = -1;
        if (mDataProvider != null && dataSource != null) {
            mProviderBusy = true;
            mDataProvider.handleSourceData(dataSource);
        } else {
            mInternalPlayer.setDataSource(dataSource);
        }
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    /** Plays; a source not yet started plays from its start position. */
    public void start() {
        long startPos = mDataSource != null ? mDataSource.getStartPos() : 0;
        if (mProviderBusy) {
            mPendingStart = startPos;
        } else if (getState() == IPlayer.STATE_INITIALIZED) {
            mInternalPlayer.start(startPos);
        } else {
            mInternalPlayer.start();
        }
    }

    public void start(long msc) {
        if (mProviderBusy) {
            mPendingStart = msc;
        } else {
            mInternalPlayer.start(msc);
        }
    }

    /** Opens the current source again and plays it from msc. */
    public void rePlay(long msc) {
        if (mDataSource != null) {
            mInternalPlayer.setDataSource(mDataSource);
            mInternalPlayer.start(msc);
        }
    }

    public void pause() {
        mInternalPlayer.pause();
    }

    public void resume() {
        mInternalPlayer.resume();
    }

    public void seekTo(long msc) {
        mInternalPlayer.seekTo(msc);
    }

    public void stop() {
        if (mDataProvider != null) {
            mDataProvider.cancel();
        }
        mProviderBusy = false;
        mInternalPlayer.stop();
    }

    public void reset() {
        if (mDataProvider != null) {
            mDataProvider.cancel();
        }
        mProviderBusy = false;
        mInternalPlayer.reset();
    }

    public void destroy() {
        if (mDataProvider != null) {
            mDataProvider.destroy();
        }
        mHandler.removeCallbacks(mTimer);
        mInternalPlayer.destroy();
    }

    public void setSpeed(float speed) {
        mInternalPlayer.setSpeed(speed);
    }

    @Override
    public int getState() {
        return mInternalPlayer.getState();
    }

    @Override
    public long getCurrentPosition() {
        return mInternalPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mInternalPlayer.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return mInternalPlayer.getBufferPercentage();
    }

    @Override
    public boolean isBuffering() {
        return mBuffering;
    }

    @Override
    public boolean isPlaying() {
        return mInternalPlayer.isPlaying();
    }

    /** Prepared, started, paused or completed. */
    public boolean isInPlaybackState() {
        int state = getState();
        return state == IPlayer.STATE_PREPARED || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_PAUSED || state == IPlayer.STATE_PLAYBACK_COMPLETE;
    }

    private void callBackPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void callBackErrorEvent(int eventCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }
}
