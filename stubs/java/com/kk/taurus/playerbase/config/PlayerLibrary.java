// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: library start, checks the decoder plans.
package com.kk.taurus.playerbase.config;

import android.content.Context;
import android.util.Log;

import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.player.IPlayer;

import java.util.ArrayList;
import java.util.List;

public final class PlayerLibrary {
    private static Context sAppContext;

    private PlayerLibrary() {
    }

    /** Keeps the application context and drops each plan whose class is not a decoder. */
    public static void init(Context context) {
        sAppContext = context.getApplicationContext();
        List<Integer> bad = new ArrayList<>();
        for (DecoderPlan plan : PlayerConfig.getPlans()) {
            try {
                if (!IPlayer.class.isAssignableFrom(Class.forName(plan.getClassPath()))) {
                    bad.add(plan.getIdNumber());
                }
            } catch (ClassNotFoundException e) {
                bad.add(plan.getIdNumber());
            }
        }
        for (int id : bad) {
            Log.w("PlayerLibrary", "decoder plan " + id + " is not loadable, removed");
            PlayerConfig.removeDecoderPlan(id);
        }
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
