/*
 * Entry screen that checks an incoming video, prepares the editor SDK and hands the video to the
 * editor. onCreate reads the "extra_video_path" extra and, when the duration is missing or "0",
 * shows a toast and closes; otherwise it sets up singletons, the retry button and the SDK config.
 * Permission checks lead to proceedToNext, which runs ResourceLoadTask until UserData reports
 * resources ready. The task's onEndTask then marks resources ready and, like proceedToNext, starts
 * the editor when AuthUtil allows it or shows the license dialog otherwise. CompileCallback
 * receives the editor's export result, tells the media scanner about the file and opens it in a
 * system player.
 */
package com.lc.video.videolib.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.lc.video.videolib.R
import com.lc.video.videolib.app.AuthUtil
import com.lc.video.videolib.app.module.ModuleLoader
import com.lc.video.videolib.resource.ResourceHelper
import com.lc.video.videolib.resource.UserData
import com.lc.video.videolib.util.ResourceLoadTask
import com.lc.video.videolib.utils.LogUtil
import com.lc.video.videolib.utils.PermissionUtils
import com.lc.video.videolib.utils.VideoLibInitializer
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.ss.android.vesdk.vedemo.editor.JSONConverterImpl
import com.ss.ugc.android.davincieditor.image.GlideImageLoader
import com.ss.ugc.android.editor.base.EditorConfig
import com.ss.ugc.android.editor.base.EditorSDK
import com.ss.ugc.android.editor.core.utils.DLog
import com.ss.ugc.android.editor.main.EditorActivity
import com.ss.ugc.android.editor.main.EditorHelper
import com.ss.ugc.android.editor.main.config.CKTobFunctionBarConfig
import com.ss.ugc.android.editor.resource.BuildInResourceProvider
import java.io.File

/**
* 欢迎页
* */
class WelcomeActivity : FragmentActivity(), ResourceLoadTask.Callback {

    val viewCache = mutableMapOf<Int, View>()
    private var context: Context? = null
    /**
     * Passed as the request code to requestPermissions; onRequestPermissionsResult re-checks
     * permissions without looking at this value.
     */
    private var requestCode: Int = 0

    /**
     * 权限辅助类
     */
    private var permissionHelper: PermissionHelper? = null

    /**
     * All permissions the screen needs; checkPermissions and both grant handlers continue only
     * when all four are held.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE

    )

    /**
     * Continues at once when every permission is held; otherwise asks for them through
     * PermissionHelper below API 23, or through the platform request from API 23 on, whose outcome
     * arrives in onRequestPermissionsResult.
     */
    private fun checkPermissions() {
        if (!PermissionUtils.hasPermissions(this, *permissions)) {
            LogUtil.log("无权限，需要申请---")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                getPermissionHelper()?.requestPermissions(permissions, object : BaseListener() {
                    override fun onGranted() {
                        // Re-checks all four permissions rather than trusting the callback alone,
                        // using the context stored in onCreate; if one is still missing, a toast
                        // is shown and the flow stops here.
                        val has = getCurrentContext()?.let { PermissionUtils.hasPermissions(it, *permissions) }!!
                        if (!has) {
                            VideoLibInitializer.showToast(getString(R.string.ck_tips_permission_require))
                        } else {
                            proceedToNext()
                        }
                    }

                    override fun onDenied(): Boolean {
                        return true
                    }
                })
            } else {
                requestPermissions(permissions, requestCode)
            }
        } else {
            proceedToNext()
        }
    }

    /**
     * License notice that back presses and outside touches cannot close; both buttons dismiss it
     * and finish the activity, so the editor is never opened from this dialog.
     */
    private fun showLicenseDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_license, null)
        val dialog =AlertDialog.Builder(this).setView(view).setCancelable(false).setOnDismissListener { dialog->
               onLicenseDismiss(dialog)
        }.show()

        view.findViewById<View>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
            finish()
        }
        view.findViewById<View>(R.id.confirm).setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

    private fun onLicenseDismiss(dialog: DialogInterface?) {
    }


    private fun startEditor() {
        // Same extra that onCreate checked; when it is null no editor starts, but the activity
        // still finishes.
        val path =intent.getStringExtra("extra_video_path")
        if(path!=null){
            EditorHelper.startEditorAfterRecord(this, intent, path,true)
        }
        finish()
    }

    /**
     * Gate in front of the editor: resources come first, then the license. A null userData counts
     * as not ready, so the task runs; when it finishes, onEndTask repeats the license step.
     */
    private fun proceedToNext() {
        if(userData?.isResourceReady != true){
            startResourceTask()
        }else{
            if(AuthUtil.instance.checkAuth()){
                startEditor()
            }else{
                showLicenseDialog()
            }
        }
    }

    private fun startResourceTask() {
        LogUtil.log("WelcomePresenter startTask---------")
        // The two strings are the task's arguments; its start and result come back through
        // onStartTask and onEndTask.
        ResourceLoadTask(this).execute("resource", "LocalResource")
    }

    private lateinit var reTryButton: Button
    private lateinit var progressLayout: RelativeLayout
    /**
     * Set in onCreate after the video check; proceedToNext and onEndTask read it.
     */
    private var userData :UserData?= null


    /**
     * 获取当前context
     */
    fun getCurrentContext(): Context? {
        // Returns the activity stored in onCreate, or null before onCreate runs.
        return context
    }

    private fun getAppPackageName(): String? {
        return applicationInfo.packageName
    }
    /**
     * 获取权限辅助类
     * @return PermissionHelper
     */
    private fun getPermissionHelper(): PermissionHelper? {
        // Created on first use and reused for any later request.
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper(this)
        }
        return permissionHelper
    }


    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.activity_welcome)
        context = this
        // Opens the video named by the extra to read its duration. A null extra, an unreadable
        // URI, or a missing or "0" duration all end with the same toast and finish. The finally
        // block releases the retriever on every path, including the early returns.
        val re= MediaMetadataRetriever()
        try{
            re.setDataSource(this, Uri.parse(intent.getStringExtra("extra_video_path")))
            val duration = re.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            LogUtil.log("duration --- >$duration")
            if("0"==duration||TextUtils.isEmpty(duration)){
                VideoLibInitializer.showToast(R.string.ck_tips_material_not_supported)
                finish()
                return
            }
        }catch (e:Exception){
            VideoLibInitializer.showToast(R.string.ck_tips_material_not_supported)
            finish()
            return
        }finally {
            re.release()
        }

        // Shared singletons receive this activity as context before any resource or permission
        // step uses them.
        ResourceHelper.getInstance().setmContext(this)
        userData = UserData.getInstance(this)
        ModuleLoader.getInstance().initAhead(application, AuthUtil.instance.getLicenseName())
        reTryButton = findViewById(R.id.reTry) as Button
        reTryButton.setOnClickListener {
            proceedToNext()
        }
        progressLayout = findViewById(R.id.progresLayout) as RelativeLayout
        // The permission check, and the flow it starts, runs only on API 21 and above; on older
        // versions only a click on the retry button calls proceedToNext.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkPermissions()
        }
        // Editor configuration: pictureTime is 3000 (3 * 1000L), export results go to
        // CompileCallback, and the file provider authority is the package name plus
        // ".FileProvider", the same value openVideoWithViewer builds.
        val builder = EditorConfig.Builder()
            .enableLog(true) // 开启SDK 日志输出
            .resourceProvider(BuildInResourceProvider()) // 提供内置资源
            .functionBarConfig(CKTobFunctionBarConfig()) // 功能栏配置
            .imageLoader(GlideImageLoader()) // 图片加载器
            .jsonConverter(JSONConverterImpl()) // JSON转换器实现
            .context(this)
            .pictureTime(3 * 1000L)
            .compileActionConfig(CompileCallback("WelcomeActivity", this))
            .setLocalStickerEnable(true)
            .fileProviderAuthority("${getAppPackageName()}" + ".FileProvider")
            .enableDraftBox(false)
        val config = builder.builder()
        // Turns local stickers on directly on the built config as well as through the builder
        // flag.
        config.isEnableLocalSticker = true
        EditorSDK.getInstance().init(config)
        EditorSDK.getInstance().setResReady(this, true)
    }
    /**
     * 用系统播放器打开。
     *
     * @param videoPath 本地视频路径
     */
    fun openVideoWithViewer(videoPath: String) {
        // Uses a FileProvider content URI on API 24 and above, where file URIs cannot be shared
        // with other apps, and a plain file URI before that; the authority must match the one in
        // the editor config.
        val file = File(videoPath)
        var uri: Uri
        val authority = "${getAppPackageName()}"+".FileProvider"
        uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(applicationContext, authority, file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets the viewer start in its own task, and the read grant lets it open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "video/*")
        startActivity(intent)
    }

    /**
     * Editor callbacks tied to this activity; only onVideoCompileDone takes action, while the rest
     * at most log, and each one returning Boolean returns false.
     */
    class CompileCallback(private val tag: String, private val owner: WelcomeActivity) :
        EditorConfig.IVideoCompilerConfig {
        override fun onVideoCompileDone(path: String, editContext: Activity) {

            // Asks the media scanner to index the exported file, then shows the file in a player
            // and closes the editor screen that produced it.
            val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            scannerIntent.data = Uri.fromFile(File(path))
            owner.sendBroadcast(scannerIntent)
            owner.openVideoWithViewer(path)
            Log.d(tag, "video compile done , just finish \$path")
            if (editContext is EditorActivity) {
            }
            editContext.finish()

        }

        override fun onVideoCompileIntercept(
            duration: Long,
            size: Long,
            editContext: Activity
        ): Boolean {
            Log.d(tag, "video compile before \$size")
            return false
        }

        override fun onEditResume(editContext: Activity) {

        }

        override fun onCloseEdit(editContext: Activity): Boolean {
            Log.d(tag, "now exit edit page")
            return false
        }

        override fun onCustomCloseMethodIntercept(editContext: Activity): Boolean {
            Log.d(tag, "custom close method")
            return false
        }
    }


    /**
     * Result of the resource task. On failure it hides the progress and shows retry, whose click
     * runs proceedToNext again. On success it stores readiness so that proceedToNext skips the
     * task next time; userData must already be set by onCreate.
     */
    override fun onEndTask(success: Boolean) {
        if (!success) {
            VideoLibInitializer.showToast(getString(R.string.ck_resource_unzip_failed))
            // 加载失败，显示重试按钮
            progressLayout.visibility = View.GONE
            reTryButton.visibility = View.VISIBLE
        } else {
            DLog.e("资源加载成功了")
            //资源解压完成
            userData!!.setResourceReady(true)
            if (AuthUtil.instance.checkAuth()) {
                //有权限启动
                startEditor()
            } else {
                showLicenseDialog()
            }
        }
    }

    /**
     * Context the resource task works with, which is this activity.
     */
    override fun getContext(): Context? {
        return this
    }

    override fun onStartTask() {
        // Progress stays visible and retry stays hidden while the task runs, until onEndTask
        // reports a failure.
        progressLayout.visibility = View.VISIBLE
        reTryButton.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Ignores the request code and the grant array and re-checks the returned permission names
        // directly; if any is still missing, a toast is shown and the flow stops, and otherwise it
        // continues to proceedToNext.
        val has = PermissionUtils.hasPermissions(this, *permissions)
        if (!has) {
            VideoLibInitializer.showToast(getString(R.string.ck_tips_permission_require))
        } else {
            proceedToNext()
        }
    }

}
