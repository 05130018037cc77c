/*
 * Sets up process-wide services when the app starts and relays foreground and background changes
 * as AppStatusEvent posts on the default EventBus. Android calls attachBaseContext before
 * onCreate, so MultiDex is installed before any startup code runs. onCreate then initializes Utils
 * before registering this class as the status listener, and configures HTTP and the player last.
 */
package com.daltatra.android.tv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.brilerex.android.tv.event.AppStatusEvent;
import com.brilerex.android.tv.net.RetrofitService;
import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.ijkplayer.IjkPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.tencent.bugly.crashreport.CrashReport;

import io.github.kongpf8848.rxhttp.RxHttpConfig;

import org.greenrobot.eventbus.EventBus;

public final class TVApplication extends Application implements Utils.OnAppStatusChangedListener {
    private final void initHttp() {
        // Failed requests are retried up to three times, 200 ms apart, using the OkHttp builder
        // taken from RetrofitService.
        RxHttpConfig.getInstance().maxRetries(3).retryDelayMillis(200L).builder(RetrofitService.INSTANCE.getOkHttpClientBuilder());
    }

    private final void initPlayer() {
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        PlayerConfig.addDecoderPlan(new DecoderPlan(200, ExoMediaPlayer.class.getName(), "exoplayer"));
        PlayerConfig.addDecoderPlan(new DecoderPlan(100, IjkPlayer.class.getName(), "ijkplayer"));
        // Id 200 matches the ExoPlayer plan added above, so ExoPlayer becomes the default decoder
        // rather than ijkplayer under id 100.
        PlayerConfig.setDefaultPlanId(200);
        PlayerLibrary.init(this);
    }

    private final void postForegroundEvent(boolean foreground) {
        // Subscribers receive true when the app comes to the front and false when it goes to the
        // back.
        EventBus.getDefault().post(new AppStatusEvent(foreground));
    }

    @Override
    public void onBackground(Activity activity) {
        postForegroundEvent(false);
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public void onForeground(Activity activity) {
        postForegroundEvent(true);
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        AppUtils.registerAppStatusChangedListener(this);
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        initHttp();
        initPlayer();
    }
}
