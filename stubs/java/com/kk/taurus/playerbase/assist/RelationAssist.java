// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a player and its covers that move between
// containers (shared players).
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.widget.SuperContainer;

public class RelationAssist implements AssistPlay {
    private final SuperContainer mSuperContainer;
    private final AVPlayer mPlayer;
    private DataSource mDataSource;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnAssistPlayEventHandler mEventAssistHandler;

    public RelationAssist(Context context) {
        this(context, PlayerConfig.getDefaultPlanId());
    }

    public RelationAssist(Context context, int planId) {
        mSuperContainer = new SuperContainer(context);
        mPlayer = new AVPlayer(planId);
        mSuperContainer.setStateGetter(mPlayer);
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
        // Receiver requests go only to the handler and the listener; PlayerBase's RelationAssist
        // also switches the player's timer on or off for the notify-timer and stop-timer requests,
        // which this stub does not do.
        mSuperContainer.setOnReceiverEventListener((eventCode, bundle) -> {
            if (mEventAssistHandler != null) {
                mEventAssistHandler.onAssistHandle(this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        });
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public AVPlayer getAVPlayer() {
        return mPlayer;
    }

    public boolean switchDecoder(int planId) {
        return mPlayer.switchDecoder(planId);
    }

    public void setRenderType(int renderType) {
        mSuperContainer.setRenderType(renderType);
    }

    /** Rounds the corners of the player's view. */
    public void setRadius(float radius) {
        mSuperContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        mSuperContainer.setClipToOutline(radius > 0);
    }

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        mSuperContainer.setReceiverGroup(receiverGroup);
    }

    public IReceiverGroup getReceiverGroup() {
        return mSuperContainer.getReceiverGroup();
    }

    public void setEventAssistHandler(OnAssistPlayEventHandler eventAssistHandler) {
        mEventAssistHandler = eventAssistHandler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener) {
        mOnPlayerEventListener = onPlayerEventListener;
    }

    public void setOnErrorEventListener(OnErrorEventListener onErrorEventListener) {
        mOnErrorEventListener = onErrorEventListener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    /** Moves the player's view (with its covers) into the container, out of the one it was in. */
    public void attachContainer(ViewGroup userContainer) {
        if (mSuperContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mSuperContainer.getParent()).removeView(mSuperContainer);
        }
        if (userContainer != null) {
            userContainer.addView(mSuperContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setDataProvider(IDataProvider dataProvider) {
        mPlayer.setDataProvider(dataProvider);
    }

    /** Keeps the source; {@link #play()} opens it. */
    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    /** Opens the source and plays it from its start position. */
    public void play() {
        if (mDataSource != null) {
            mPlayer.setDataSource(mDataSource);
            mPlayer.start(mDataSource.getStartPos());
        }
    }

    @Override
    public void rePlay(int msc) {
        if (mDataSource != null) {
            mPlayer.setDataSource(mDataSource);
            mPlayer.start(msc);
        }
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    @Override
    public void seekTo(long msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        mPlayer.stop();
    }

    public void reset() {
        mPlayer.reset();
    }

    /** Releases the player, takes its view out and unbinds the covers. */
    public void destroy() {
        mPlayer.destroy();
        attachContainer(null);
        mSuperContainer.setReceiverGroup(null);
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    public int getState() {
        return mPlayer.getState();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isInPlaybackState() {
        return mPlayer.isInPlaybackState();
    }
}
