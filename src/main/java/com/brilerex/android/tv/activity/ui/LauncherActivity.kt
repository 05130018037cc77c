/*
 * Splash screen that shows the app version and initialises global values. It stores the
 * first-launch time in Keys.sp once, and after a fixed 3-second delay it opens MainActivity and
 * finishes itself.
 */
package com.brilerex.android.tv.activity.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.base.library.base.activity.SimpleActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.databinding.ActivityLauncherBinding
import com.brilerex.android.tv.utils.GlobalValue
import com.brilerex.android.tv.utils.Keys

import java.util.Calendar

class LauncherActivity : SimpleActivity<ActivityLauncherBinding>() {
    override fun getBinding(): ActivityLauncherBinding {
        return ActivityLauncherBinding.inflate(layoutInflater)
    }

    override fun setUpPage() {
        mViewBinding.version.text = "V ${AppUtils.getAppVersionName()}"
        GlobalValue.initStaticValue()
        // A stored value of 0, also the default when the key is absent, means no time has been
        // saved yet, so the time is written only on the first run.
        val firstLouncherTime = Keys.sp.getLong("firstLauncherTime", 0)
        if (firstLouncherTime == 0L) {
            cacheLauncherTime()
        }
        startToMain()
    }

    private fun cacheLauncherTime() {
        // Shifts the calendar back by the zone and daylight offsets before converting to seconds.
        // In a zone at UTC+8 without DST, the offsets sum to 28,800,000 ms, so the stored value is
        // 28,800 seconds below the current epoch seconds.
        val instance = Calendar.getInstance()
        instance.add(
            Calendar.MILLISECOND,
            -(instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET))
        )
        val firstLauncherTime: Long = instance.time.time / 1000
        Keys.sp.put("firstLauncherTime", firstLauncherTime)
    }

    /**
     * Empty body: the back key does nothing while the splash waits.
     */
    override fun onBackPressed() {
    }

    private fun requestPermissions() {
        val permission: PermissionUtils = PermissionUtils.permission("STORAGE")
        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                startToMain()
            }

            override fun onDenied() {
                ToastUtils.showLong(R.string.permission_deny)
                startToMain()
            }

        })
        permission.request()
    }

    /**
     * Posts to the main looper, so the switch happens 3000 ms after setUpPage returns; finish
     * keeps the splash out of the back stack.
     */
    fun startToMain() {
        Handler(Looper.getMainLooper()).postDelayed({
            //跳转到首页
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 3000)
    }
}
