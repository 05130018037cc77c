// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the player's view: render view, covers stacked
// by level, and the dispatch of player, error, receiver and gesture events to the receiver group.
package com.kk.taurus.playerbase.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperContainer extends FrameLayout {
    public static final String KEY_NETWORK_STATE = "network_state";

    private final FrameLayout mRenderContainer;
    private final FrameLayout[] mLevelContainers = new FrameLayout[3];
    private final Map<View, Integer> mCoverLevels = new HashMap<>();
    private final GestureDetector mGestureDetector;
    private IReceiverGroup mReceiverGroup;
    private PlayerStateGetter mStateGetter;
    private OnReceiverEventListener mOnReceiverEventListener;
    private boolean mNetworkRegistered;

    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
            forEach(receiver -> receiver.onReceiverEvent(eventCode, bundle));
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener mGroupChangeListener = new IReceiverGroup.OnReceiverGroupChangeListener() {
        @Override
        public void onReceiverAdd(String key, IReceiver receiver) {
            attachReceiver(receiver);
        }

        @Override
        public void onReceiverRemove(String key, IReceiver receiver) {
            detachReceiver(receiver);
        }
    };

    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            int state = info == null || !info.isConnected() ? -1 : info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
            if (mReceiverGroup != null) {
                mReceiverGroup.getGroupValue().putInt(KEY_NETWORK_STATE, state);
            }
        }
    };

    public SuperContainer(Context context) {
        super(context);
        mRenderContainer = new FrameLayout(context);
        addView(mRenderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mLevelContainers.length; i++) {
            mLevelContainers[i] = new FrameLayout(context);
            addView(mLevelContainers[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                forEachGesture(listener -> listener.onSingleTapConfirmed(e));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                forEachGesture(listener -> listener.onLongPress(e));
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                forEachGesture(listener -> listener.onDoubleTap(e));
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                forEachGesture(listener -> listener.onDown(e));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                forEachGesture(listener -> listener.onScroll(e1, e2, distanceX, distanceY));
                return true;
            }
        });
        setRenderType(0);
    }

    /** 0: a TextureView, 1: a SurfaceView. The stand-in decoder draws nothing on it. */
    public final void setRenderType(int renderType) {
        mRenderContainer.removeAllViews();
        View render = renderType == 1 ? new SurfaceView(getContext()) : new TextureView(getContext());
        mRenderContainer.addView(render, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void setStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    public final void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    /** Binds the group's receivers to this player and adds the covers' views by level. */
    public final void setReceiverGroup(IReceiverGroup receiverGroup) {
        if (receiverGroup == mReceiverGroup) {
            return;
        }
        if (mReceiverGroup != null) {
            mReceiverGroup.setOnReceiverGroupChangeListener(null);
            forEach(this::detachReceiver);
        }
        mReceiverGroup = receiverGroup;
        if (receiverGroup != null) {
            List<IReceiver> receivers = new ArrayList<>();
            receiverGroup.forEach(receivers::add);
            Collections.sort(receivers, (a, b) -> Integer.compare(levelOf(a), levelOf(b)));
            for (IReceiver receiver : receivers) {
                attachReceiver(receiver);
            }
            receiverGroup.setOnReceiverGroupChangeListener(mGroupChangeListener);
        }
    }

    public final IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    private static int levelOf(IReceiver receiver) {
        return receiver instanceof BaseCover ? ((BaseCover) receiver).getCoverLevel() : -1;
    }

    private void attachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(mInternalReceiverEventListener);
        receiver.bindStateGetter(mStateGetter);
        if (receiver instanceof BaseCover) {
            View view = ((BaseCover) receiver).getView();
            int level = levelOf(receiver);
            FrameLayout layer = mLevelContainers[level < BaseCover.COVER_LEVEL_MEDIUM ? 0 : level < BaseCover.COVER_LEVEL_HIGH ? 1 : 2];
            int index = 0;
            while (index < layer.getChildCount() && mCoverLevels.get(layer.getChildAt(index)) <= level) {
                index++;
            }
            mCoverLevels.put(view, level);
            layer.addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void detachReceiver(IReceiver receiver) {
        if (receiver instanceof BaseCover) {
            View view = ((BaseCover) receiver).getView();
            if (view.getParent() instanceof FrameLayout) {
                ((FrameLayout) view.getParent()).removeView(view);
            }
            mCoverLevels.remove(view);
        }
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
    }

    private void forEach(IReceiverGroup.OnLoopListener onLoopListener) {
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(onLoopListener);
        }
    }

    private void forEachGesture(GestureCall call) {
        forEach(receiver -> {
            if (receiver instanceof OnTouchGestureListener) {
                call.on((OnTouchGestureListener) receiver);
            }
        });
    }

    private interface GestureCall {
        void on(OnTouchGestureListener listener);
    }

    /** Every receiver gets the event; on a timer update, the OnTimerUpdateListener ones get the position first. */
    public final void dispatchPlayEvent(int eventCode, Bundle bundle) {
        forEach(receiver -> {
            if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE && bundle != null
                    && receiver instanceof OnTimerUpdateListener) {
                ((OnTimerUpdateListener) receiver).onTimerUpdate(bundle.getLong(EventKey.INT_ARG1),
                        bundle.getLong(EventKey.INT_ARG2), bundle.getLong(EventKey.INT_ARG3));
            }
            receiver.onPlayerEvent(eventCode, bundle);
        });
    }

    public final void dispatchErrorEvent(int eventCode, Bundle bundle) {
        forEach(receiver -> receiver.onErrorEvent(eventCode, bundle));
    }

    /**
     * Always consumes the touch and feeds the gesture detector, and gives no way to turn gestures
     * off, unlike the library, which offers setGestureEnable.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            forEachGesture(OnTouchGestureListener::onEndGesture);
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (PlayerConfig.isUseDefaultNetworkEventProducer() && !mNetworkRegistered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                getContext().registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                getContext().registerReceiver(mNetworkReceiver, filter);
            }
            mNetworkRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mNetworkRegistered) {
            getContext().unregisterReceiver(mNetworkReceiver);
            mNetworkRegistered = false;
        }
        super.onDetachedFromWindow();
    }
}
