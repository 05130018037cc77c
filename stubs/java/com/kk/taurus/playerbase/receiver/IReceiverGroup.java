// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: a keyed group of receivers sharing a GroupValue.
package com.kk.taurus.playerbase.receiver;

/**
 * Lacks the library group's sort and clearReceivers; here the container orders the covers when a
 * group is set.
 */
public interface IReceiverGroup {
    void setOnReceiverGroupChangeListener(OnReceiverGroupChangeListener onReceiverGroupChangeListener);

    void addReceiver(String key, IReceiver receiver);

    void removeReceiver(String key);

    void forEach(OnLoopListener onLoopListener);

    <T extends IReceiver> T getReceiver(String key);

    GroupValue getGroupValue();

    interface OnLoopListener {
        void onEach(IReceiver receiver);
    }

    interface OnReceiverGroupChangeListener {
        void onReceiverAdd(String key, IReceiver receiver);

        void onReceiverRemove(String key, IReceiver receiver);
    }

    interface OnGroupValueUpdateListener {
        String[] filterKeys();

        void onValueUpdate(String key, Object value);
    }
}
