/*
 * Offers an app update and downloads and installs the APK. onCreate fills the title and
 * description and creates a Handler. Confirm first requests the STORAGE permission and, if
 * granted, starts the download into the external app cache. Download callbacks post message codes
 * to that Handler, so all view changes and dismissal happen on its looper. Completion or error
 * closes the dialog, and a delivered file ending in .apk is handed to the installer.
 */
package com.brilerex.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.brilerex.android.tv.R
import com.brilerex.android.tv.activity.model.UpdateModel
import com.brilerex.android.tv.databinding.DialogUpdateVersionBinding
import io.github.kongpf8848.rxhttp.RxHttp
import io.github.kongpf8848.rxhttp.bean.DownloadInfo
import io.github.kongpf8848.rxhttp.callback.DownloadCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpdateVersionDialog(context: Context, private val mUpdateModel: UpdateModel) :
    Dialog(context, R.style.history_dialog_style) {
    private lateinit var mBindingView: DialogUpdateVersionBinding
    /**
     * Null until onCreate; callbacks use ?. so messages sent before creation are dropped.
     */
    private var mHandler: DownloadHandler? = null
    private var mDownloadFile: File? = null
    /**
     * URLs with a download in flight; added in startDownload and removed on error or completion,
     * so a second confirm for the same URL only shows a toast.
     */
    private val mUrlList = mutableListOf<String>()

    companion object {
        const val MSG_START_NOTIFICATION = 0
        const val MSG_UPDATE_NOTIFICATION = 1
        const val MSG_CANCEL_NOTIFICATION = 2
        const val MSG_ERROR_NOTIFICATION = 3
        const val MSG_INSTALL_APK = 4
        const val TAG = "UpdateVersionDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBindingView = DialogUpdateVersionBinding.inflate(layoutInflater)
        setContentView(mBindingView.root)

        mBindingView.updateTitle.text =
            StringUtils.getString(R.string.update_version, mUpdateModel.version)
        mBindingView.updateInfo.text = mUpdateModel.describe
        mBindingView.updateInfo.movementMethod = ScrollingMovementMethod
            .getInstance()
        // Any updateType other than 1 keeps the cancel button and back-key cancelling.
        val type = mUpdateModel.updateType
        // Mandatory update: the dialog cannot be cancelled
        if (type == 1) {
            mBindingView.dialogCancel.visibility = View.GONE
            setCancelable(false)
        }
        mBindingView.dialogCancel.setOnClickListener {
            dismiss()
        }
        mBindingView.dialogSure.setOnClickListener {
            requestPermissions(mUpdateModel.updateUrl)
        }
        mBindingView.dialogSure.requestFocus()

        // A Handler built without a looper binds to the thread running onCreate, so messages
        // posted from download threads are handled there, where the views may be touched.
        val looper = Handler().looper
        mHandler = DownloadHandler(looper)
    }

    private fun requestPermissions(downloadUrl: String?) {
        // The callback must be attached before request(); only onGranted goes on to the download.
        val utils = PermissionUtils.permission("STORAGE")
        utils.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                startDownload(downloadUrl)
            }

            override fun onDenied() {
                ToastUtils.showLong(R.string.storage_permission_failed)
            }
        })
        utils.request()
    }

    private fun startDownload(downloadUrl: String?) {
        if (downloadUrl.isNullOrEmpty()) {
            return
        }
        if (mUrlList.contains(downloadUrl)) {
            ToastUtils.showShort(R.string.download_exist)
            return
        }
        mUrlList.add(downloadUrl)
        val dir = PathUtils.getExternalAppCachePath()
        // The file name is the MD5 hex of the URL, so the same URL always maps to the same path
        // "<cache dir>/<hash>.apk".
        val filename = EncryptUtils.encryptMD5ToString(downloadUrl)
        mDownloadFile = File("$dir/$filename.apk")
        // Deletes any leftover file from an earlier attempt before the new download writes to that
        // path.
        if (mDownloadFile!!.exists()) {
            mDownloadFile!!.delete()
        }

        val context = Utils.getApp()
        val dirPath = dir
        val filenamePath = mDownloadFile!!.name
        // The single shared callback keeps only the latest URL, which onError and onComplete
        // remove from mUrlList.
        downloadCallback.url = downloadUrl
        httpDownload(context, downloadUrl, dirPath, filenamePath, downloadCallback)
    }

    /**
     * By default no MD5 is passed to check against, breakpoint resume is on and the tag is null.
     */
    private fun httpDownload(
        context: Context,
        url: String?,
        dir: String?,
        filename: String?,
        callback: DownloadCallback,
        md5: String? = null,
        breakPoint: Boolean = true,
        tag: Any? = null
    ) {
        // Runs in GlobalScope, so the enqueue is not tied to the dialog's lifetime.
        GlobalScope.launch(Dispatchers.IO) {
            RxHttp.instance.download(context)
                .dir(dir)
                .filename(filename)
                .breakpoint(breakPoint)
                .md5(md5)
                .url(url)
                .tag(tag)
                .enqueue(callback)
        }
    }

    private val downloadCallback = object : DownloadCallback() {
        var url:String=""
        override fun onStart() {
            mHandler?.sendEmptyMessage(MSG_START_NOTIFICATION)
        }

        // A delivered file triggers install; onComplete may follow and sends a dismiss message as
        // well.
        override fun onNext(response: DownloadInfo) {
            mHandler?.sendEmptyMessage(MSG_INSTALL_APK)
        }

        // Progress is ignored; while downloading, the dialog only shows the refresh icon and the
        // in-progress title.
        override fun onProgress(readBytes: Long, totalBytes: Long) {}
        override fun onError(e: Throwable) {
            mHandler?.sendEmptyMessage(MSG_ERROR_NOTIFICATION)
            mUrlList.remove(url)
        }

        override fun onComplete() {
            mHandler?.sendEmptyMessage(MSG_CANCEL_NOTIFICATION)
            mUrlList.remove(url)
        }
    }

    /**
     * An inner class so it can reach the dialog's binding and mDownloadFile when handling
     * messages.
     */
    inner class DownloadHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Hides both buttons and the description so the user cannot start a second
                // download or cancel from the dialog.
                MSG_START_NOTIFICATION -> {
                    mBindingView.dialogSure.visibility = View.GONE
                    mBindingView.dialogCancel.visibility = View.GONE
                    mBindingView.updateInfo.visibility = View.GONE
                    mBindingView.iconRefresh.visibility = View.VISIBLE
                    mBindingView.updateTitle.text = StringUtils.getString(R.string.update_ing)
                }

                MSG_CANCEL_NOTIFICATION -> {
                    this@UpdateVersionDialog.dismiss()
                }

                MSG_ERROR_NOTIFICATION -> {
                    ToastUtils.showLong(StringUtils.getString(R.string.download_error))
                    this@UpdateVersionDialog.dismiss()
                }

                // Dismisses first, then installs only if the file exists and its name ends in
                // .apk.
                MSG_INSTALL_APK -> {
                    this@UpdateVersionDialog.dismiss()
                    if (mDownloadFile != null && mDownloadFile!!.exists()) {
                        val name = mDownloadFile!!.name
                        if (name.endsWith(".apk")) {
                            AppUtils.installApp(mDownloadFile)
                        }
                    }
                }
            }
        }
    }
}
