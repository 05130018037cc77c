/*
 * Shows an update prompt built from an UpdateModel and, on confirm, downloads the APK in the
 * background. The confirm button requests the storage permission group. Once it is granted,
 * download builds the target path, records the URL as in flight and starts the download on a
 * coroutine. The shared callback object turns download events into message codes, which
 * UpdateHandler handles on the looper captured in onCreate to switch views, show a toast or
 * dismiss.
 */
package com.daltatra.android.tv.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.j_2
import com.blankj.utilcode.util.v_2
import com.daltatra.android.tv.activity.model.UpdateModel
import com.daltatra.android.tv.databinding.DialogUpdateVersionBinding

import e2.a_2

import io.github.kongpf8848.rxhttp.k_2

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import tv.ifvod.classic.R

class UpdateVersionDialog(context: Context, private val model: UpdateModel) :
    Dialog(context, R.style.history_dialog_style) {

    companion object {
        private const val SHOW_START = 0
        private const val SHOW_DISMISS = 2
        private const val DOWNLOAD_ERROR = 3
        private const val DOWNLOAD_SUCCESS = 4
    }

    private var binding: DialogUpdateVersionBinding? = null
    /**
     * Created in onCreate; the callback methods send through it with ?., so they do nothing while
     * it is null.
     */
    private var handler: UpdateHandler? = null
    /**
     * Path of the most recent download, read when DOWNLOAD_SUCCESS is handled.
     */
    private var apkFile: File? = null

    /**
     * URLs with a download in flight; a repeat request for one of them shows a toast instead of
     * starting again. Entries are removed only in the callback's b and c.
     */
    private val downloadingUrls = ArrayList<String>()

    /**
     * One instance serves every download, so its tag is whichever URL was set last, and b and c
     * remove that URL from downloadingUrls.
     */
    private val callback =  object : a_2 {

        private var tag = ""

        fun setTag(value: String) {
            this.tag = value
        }

        override fun d(file: Any?) {
            // Casts the result to d2.a_2; any other type throws ClassCastException here.
            onFinished(file as d2.a_2)
        }

        // Receives both lengths but ignores them, so the dialog shows no progress figures.
        override fun e(contentLength: Long, currentLength: Long) {

        }

        override fun b() {
            handler?.sendEmptyMessage(SHOW_DISMISS)
            downloadingUrls.remove(tag)
        }

        override fun c(throwable: Throwable?) {
            handler?.sendEmptyMessage(DOWNLOAD_ERROR)
            downloadingUrls.remove(tag)
        }

        override fun f() {
            handler?.sendEmptyMessage(SHOW_START)
        }

        fun onFinished(file: d2.a_2) {
            handler?.sendEmptyMessage(DOWNLOAD_SUCCESS)
        }
    }

    /**
     * Runs on the looper passed in, the one current when onCreate ran, so binding access and
     * dismiss happen there instead of on the IO coroutine.
     */
    inner class UpdateHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Hides both buttons and the description and shows iconRefresh under the
                // in-progress title.
                SHOW_START -> {
                    binding!!.dialogSure.visibility = View.GONE
                    binding!!.dialogCancel.visibility = View.GONE
                    binding!!.updateInfo.visibility = View.GONE
                    binding!!.iconRefresh.visibility = View.VISIBLE
                    binding!!.updateTitle.text = StringUtils.getString(R.string.update_ing)
                }
                SHOW_DISMISS -> {
                    dismiss()
                }
                DOWNLOAD_SUCCESS -> {
                    dismiss()
                    apkFile?.let {
                        // The file goes to d_2.g only if it exists and carries the .apk suffix
                        // that download always appends.
                        if (it.exists() && it.name.endsWith(".apk")) {
                            d_2.g(
                                it
                            )
                        }
                    }
                }
                DOWNLOAD_ERROR -> {
                    ToastUtils.s(StringUtils.getString(R.string.download_error))
                    dismiss()
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    private fun onSureClick(view: View){
        checkStoragePermission(model.updateUrl)
    }

    private fun checkStoragePermission(url: String?){
        // Requests the permission group named STORAGE; on denial a toast is shown and nothing is
        // downloaded.
        val permissionUtil = PermissionUtils.permission("STORAGE")
        permissionUtil.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                download(url)
            }

            override fun onDenied() {
                ToastUtils.r(R.string.storage_permission_failed)
            }
        })
        permissionUtil.request()
    }

    private fun download(url: String?) {
        // A null or empty URL is ignored without any message.
        if(url.isNullOrEmpty()){
            return
        }
        if(downloadingUrls.contains(url)){
            ToastUtils.t(R.string.download_exist)
            return
        }
        downloadingUrls.add(url)
        val saveDir = v_2.b()
        val fileName = j_2.b(url)
        // For example, saveDir /d and fileName x give /d/x.apk, and apk.name, x.apk, is later
        // passed as the file name.
        val apk = File(saveDir + "/" + fileName + ".apk")
        apkFile = apk
        // Any existing file at that path is deleted before the new download starts.
        if(apk.exists()){
            apk.delete()
        }
        val context = Utils.getApp()
        callback.setTag(url)
        enqueueDownload(
            context = context,
            url = url,
            dir = saveDir,
            filename = apk.name,
            callback = callback
        )
    }

    // starts the download on the IO dispatcher
    private fun enqueueDownload(
        context: Context,
        url: String,
        dir: String,
        filename: String,
        callback: a_2,
        md5: String? = null,
        breakPoint: Boolean = true,
        tag: Any? = null,
    ) {
        // GlobalScope is not tied to this dialog, so the job keeps running after dismiss and its
        // events still reach the handler.
        GlobalScope.launch(Dispatchers.IO) {
            k_2.d.a()
                .f(context)
                .h(dir)
                .i(filename)
                .g(breakPoint)
                .n(md5)
                .f(url)
                .e(tag)
                .a(callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogUpdateVersionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding!!.updateTitle.text = StringUtils.getString(R.string.update_version, model.version)
        binding!!.updateInfo.text = model.describe
        binding!!.updateInfo.movementMethod = ScrollingMovementMethod.getInstance()
        // updateType 1 hides cancel and blocks back and outside-touch dismissal, leaving confirm
        // as the only button.
        if(model.updateType == 1){
            binding!!.dialogCancel.visibility = View.GONE
            setCancelable(false)
        }
        binding!!.dialogCancel.setOnClickListener { onCancelClick(it) }
        binding!!.dialogSure.setOnClickListener { onSureClick(it) }
        binding!!.dialogSure.requestFocus()
        // Handler() binds to the calling thread's looper, and onCreate runs on the thread that
        // shows the dialog.
        handler = UpdateHandler(Handler().looper)
    }
}
