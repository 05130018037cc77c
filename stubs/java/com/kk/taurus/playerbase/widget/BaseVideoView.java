// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a video view with its own player and covers.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

/**
 * Offers fewer calls than the library's view, which also has setAspectRatio and stopPlayback, for
 * example.
 */
public class BaseVideoView extends FrameLayout {
    private final SuperContainer mSuperContainer;
    private final AVPlayer mPlayer;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnVideoViewEventHandler mEventAssistHandler;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSuperContainer = new SuperContainer(context);
        mPlayer = new AVPlayer(getPlanId());
        mSuperContainer.setStateGetter(mPlayer);
        // the outer listener hears each event before the covers, as in the library
        mPlayer.setOnPlayerEventListener((eventCode, bundle) -> {
            if (mOnPlayerEventListener != null) {
                mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
            }
            mSuperContainer.dispatchPlayEvent(eventCode, bundle);
        });
        mPlayer.setOnErrorEventListener((eventCode, bundle) -> {
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
            mSuperContainer.dispatchErrorEvent(eventCode, bundle);
        });
        mSuperContainer.setOnReceiverEventListener((eventCode, bundle) -> {
            if (mEventAssistHandler != null) {
                mEventAssistHandler.onAssistHandle(this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        });
        addView(mSuperContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The decoder plan this view plays with; read once, when the view is made. */
    public int getPlanId() {
        return PlayerConfig.getDefaultPlanId();
    }

    public final boolean switchDecoder(int planId) {
        return mPlayer.switchDecoder(planId);
    }

    public final SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public final void setRenderType(int renderType) {
        mSuperContainer.setRenderType(renderType);
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mSuperContainer.setReceiverGroup(receiverGroup);
    }

    public IReceiverGroup getReceiverGroup() {
        return mSuperContainer.getReceiverGroup();
    }

    public final void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventAssistHandler = eventHandler;
    }

    public final void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    public final void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    public final void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    public final void setDataProvider(IDataProvider dataProvider) {
        mPlayer.setDataProvider(dataProvider);
    }

    public void setDataSource(DataSource dataSource) {
        mPlayer.setDataSource(dataSource);
    }

    public final DataSource getDataSource() {
        return mPlayer.getDataSource();
    }

    public void start() {
        mPlayer.start();
    }

    public void start(long msc) {
        mPlayer.start(msc);
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public void seekTo(long msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        mPlayer.stop();
    }

    public void rePlay(int msc) {
        mPlayer.rePlay(msc);
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    public int getState() {
        return mPlayer.getState();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public boolean isInPlaybackState() {
        return mPlayer.isInPlaybackState();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }
}
