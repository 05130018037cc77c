// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: receiver base with group, state and event senders.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseReceiver implements IReceiver {
    private final Context mContext;
    private IReceiverGroup mHostGroup;
    private OnReceiverEventListener mOnReceiverEventListener;
    private PlayerStateGetter mStateGetter;
    private String mKey;

    public BaseReceiver(Context context) {
        mContext = context;
    }

    @Override
    public final void bindGroup(IReceiverGroup receiverGroup) {
        mHostGroup = receiverGroup;
    }

    protected final GroupValue getGroupValue() {
        return mHostGroup.getGroupValue();
    }

    /** The group this receiver is bound to, to reach the other receivers by key. */
    protected final IReceiverGroup getReceiverGroup() {
        return mHostGroup;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    protected final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    /** Sends an event to the player's receiver listener and every receiver of the group. */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    /** Sends an event to the one receiver of the group with that key, and returns its answer. */
    protected final Bundle notifyReceiverPrivateEvent(String key, int eventCode, Bundle bundle) {
        if (mHostGroup == null || key == null) {
            return null;
        }
        IReceiver receiver = mHostGroup.getReceiver(key);
        return receiver != null ? receiver.onPrivateEvent(eventCode, bundle) : null;
    }

    protected final Context getContext() {
        return mContext;
    }

    final void setKey(String key) {
        mKey = key;
    }

    @Override
    public final String getKey() {
        return mKey;
    }
}
