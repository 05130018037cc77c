package com.daltatra.android.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.n0_2;
import com.daltatra.android.tv.net.HttpClientFactory;
import com.daltatra.player.config.PlayerConfig;
import com.daltatra.player.config.PlayerLibrary;
import com.daltatra.player.entity.DecoderPlan;
import com.daltatra.player.exoplayer.ExoMediaPlayer;
import com.daltatra.player.ijkplayer.IjkPlayer;
import com.tencent.bugly.crashreport.CrashReport;

import events.AppStatusEvent;
import io.github.kongpf8848.rxhttp.m_2;

public final class TVApplication extends Application implements n0_2.c_2 {
    private final void initHttp() {
        m_2.e.a().h(3).i(200L).b(HttpClientFactory.INSTANCE.createOkHttpClientBuilder());
    }

    private final void initPlayer() {
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerConfig.addDecoderPlan(new DecoderPlan(200, ExoMediaPlayer.class.getName(), "exoplayer"));
        PlayerConfig.addDecoderPlan(new DecoderPlan(100, IjkPlayer.class.getName(), "ijkplayer"));
        PlayerConfig.setDefaultPlanId(200);
        PlayerLibrary.init(this);
    }

    private final void postForegroundEvent(boolean foreground) {
        i3.c_2.c().l(new AppStatusEvent(foreground));
    }

    @Override
    public void a(Activity activity) {
        postForegroundEvent(false);
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void b(Activity activity) {
        postForegroundEvent(true);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        n0_2.b(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        initHttp();
        initPlayer();
    }
}
