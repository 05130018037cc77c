// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: the decoder plans and the default plan.
package com.kk.taurus.playerbase.config;

import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.player.SysMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayerConfig {
    public static final int DEFAULT_PLAN_ID = 0;

    private static final Map<Integer, DecoderPlan> sPlans = new LinkedHashMap<>();
    private static int sDefaultPlanId = DEFAULT_PLAN_ID;
    private static boolean sUseDefaultNetworkEventProducer;

    static {
        addDecoderPlan(new DecoderPlan(DEFAULT_PLAN_ID, SysMediaPlayer.class.getName(), "MediaPlayer"));
    }

    private PlayerConfig() {
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        sPlans.put(plan.getIdNumber(), plan);
    }

    static void removeDecoderPlan(int planId) {
        sPlans.remove(planId);
    }

    static Iterable<DecoderPlan> getPlans() {
        return sPlans.values();
    }

    public static void setDefaultPlanId(int planId) {
        sDefaultPlanId = planId;
    }

    /** The default plan if it was added, else the built-in one. */
    public static int getDefaultPlanId() {
        return sPlans.containsKey(sDefaultPlanId) ? sDefaultPlanId : DEFAULT_PLAN_ID;
    }

    public static boolean isLegalPlanId(int planId) {
        return sPlans.containsKey(planId);
    }

    public static DecoderPlan getPlan(int planId) {
        return sPlans.get(isLegalPlanId(planId) ? planId : getDefaultPlanId());
    }

    /** When set, players put the network state into their receivers' GroupValue under "network_state". */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        sUseDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return sUseDefaultNetworkEventProducer;
    }
}
