/*
 * Provides a grid view for attaching and uploading up to a set number of files, fed by a camera
 * screen, an image picker screen or a gallery selector. The host calls bindFragmentActivity early
 * to register the permission and result launchers, then drives uploads through OnUploadListener
 * and reports each outcome back with setUploadState. The adapter's list holds one entry per file
 * plus a trailing empty UploadBean that acts as the add slot. uploadPosition links the user's
 * pick, the listener call and the later state update to the same list entry.
 */
package com.tx.txpda.widget.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tx.txpda.R
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.bean.request.SaveProblemFileRequest
import com.tx.txpda.databinding.CommonUploadViewBinding
import com.tx.txpda.manager.GlideEngine
import com.tx.txpda.ui.camera.CameraActivity
import com.tx.txpda.ui.camera.SelectImageActivity
import com.tx.txpda.widget.dialog.CommonImageDialog
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.ext.isMp4
import com.seltavan.baselib.ext.isVideo
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.helper.Permission
import com.seltavan.baselib.utils.decoration.Decoration
import com.seltavan.baselib.utils.log.LogUtil
import java.io.File

/**
 * Des   :公共上传组件，支持多张图片上传
 */
@SuppressLint("Recycle")
class CommonImageUploadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), UpLoadAdapter.OnItemClickListener, UpLoadSelectDialog.OnClickListener {
    private val binding: CommonUploadViewBinding
    private val adapter: UpLoadAdapter
    private var fragmentActivity: FragmentActivity? = null
    private var onUploadListener: OnUploadListener? = null

    /**
     * The four launchers stay null until bindFragmentActivity runs, and they are nulled again by
     * release; every use goes through ?. so an unbound view silently does nothing.
     */
    private var toCameraActivity: ActivityResultLauncher<Intent>? = null
    private var cameraPermission: ActivityResultLauncher<Array<String>>? = null
    private var toSelectImageActivity: ActivityResultLauncher<Intent>? = null
    private var filePermission: ActivityResultLauncher<Array<String>>? = null
    /**
     * Index of the adapter entry that the next camera result or setUploadState call targets; -1
     * means none is chosen, and both of those paths return early on it.
     */
    private var uploadPosition: Int = -1

    /**
     * Upper bound on files with a non-null file, and the base for the picker limits; forced to 1
     * in single-upload mode.
     */
    private var maxItem: Int = 20

    //标题
    private var uploadTitle: String = ""
    /**
     * Reused on every getSaveProblemFileRequestList call, so a list returned earlier is cleared
     * and refilled by the next call.
     */
    private val saveProblemFileRequestList: MutableList<SaveProblemFileRequest> = mutableListOf()

    //参数
    private var isSingleUpLoad: Boolean = false
    private var isRequiredUpLoad: Boolean = false
    //是否支持选择所有文件
    private var isSelectAll: Boolean = false

    companion object {
        private const val TAG = "CommonUploadView"
    }

    init {
        // 获取自定义属性
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CommonImageUploadView)
        // Each attribute falls back to the field's current value, so omitting it in XML keeps the
        // defaults declared above.
        isSingleUpLoad = typedArray.getBoolean(R.styleable.CommonImageUploadView_isSingleUpLoad, isSingleUpLoad)
        isRequiredUpLoad = typedArray.getBoolean(R.styleable.CommonImageUploadView_isRequiredUpLoad, isRequiredUpLoad)
        uploadTitle = typedArray.getString(R.styleable.CommonImageUploadView_uploadTitle) ?: ""
        isSelectAll = typedArray.getBoolean(R.styleable.CommonImageUploadView_isSelectAll, isSelectAll)
        typedArray.recycle()

        binding = CommonUploadViewBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = UpLoadAdapter(this)

        binding.rvList.apply {
            // Three columns with 5dp spacing, matching the GridLayoutManager span below.
            val decoration = Decoration.GridDecoration(3, 5.getDp())
            layoutManager = GridLayoutManager(context, 3).apply { isItemPrefetchEnabled = true }
            adapter =this@CommonImageUploadView.adapter
            this@CommonImageUploadView.adapter.isEmptyViewEnable = true
            decoration?.let {
                addItemDecoration(it)
            }
        }
        // Turned off so the grid does not run its own nested scrolling inside a scrolling parent.
        binding.rvList.isNestedScrollingEnabled = false
        binding.tvRequired.visibility = if (isRequiredUpLoad) VISIBLE else GONE
        if (uploadTitle.isNotEmpty()) binding.tvTitle.text = uploadTitle
        if (isSingleUpLoad) {
            maxItem = 1
        }
        // The view starts with only the add slot, so the counter reads 0/maxItem.
        adapter.add(UploadBean())
        setUploadNum()
    }

    /**
     * 描述：添加文件
     *
     * @param dataList
     */
    private fun addFile(dataList: List<UploadBean>) {
        // Points at the current add slot, which is the only entry when size is 1 and the last
        // entry otherwise. New files are appended after the slot and the slot is then removed, so
        // the first new file slides into uploadPosition. Example: [A, slot] gives 1; addAll(B, C)
        // makes [A, slot, B, C]; removeAt(1) makes [A, B, C] with uploadPosition on B.
        uploadPosition = if (adapter.items.size == 1) 0 else adapter.items.lastIndex
        adapter.addAll(dataList)
        adapter.removeAt(uploadPosition)
        setUploadNum()
        // Called even when dataList is empty, as when the gallery path rejected every item; the
        // slot is then removed and re-added with no net change.
        onUploadListener?.onUploadList(dataList)
        // A fresh add slot is only appended while room is left; at maxItem the grid ends on a real
        // file.
        if (getItemCount() >= maxItem) {
            LogUtil.warn(TAG, "toCameraActivityResult: adapter size is max")
        } else {
            adapter.add(UploadBean())
        }
    }

    /**
     *描述：获取上传图片数量
     */
    private fun getItemCount() = adapter.items.count{
        // Counts only entries that carry a file, so the add slot never counts toward maxItem or
        // the counter text.
        it.file!=null
    }

    /**
     * 描述：初始化相机权限
     */
    private fun initCameraPermission(activity: FragmentActivity) {
        LogUtil.info(TAG, "initCameraPermission")
        // Like every registerForActivityResult call here, this must run before the activity
        // reaches STARTED, which is why bindFragmentActivity has to be called early in the host's
        // lifecycle.
        cameraPermission = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        { permission ->
            val deniedPermissions=permission.filter {
                !it.value
            }
            val permissionResult = mutableListOf<String>()
            deniedPermissions.entries.forEach { mapEntry ->
                val notGrantedPermissions = mapEntry.key
                permissionResult.add(notGrantedPermissions)
            }
            if (permissionResult.isNotEmpty()) {
                // Denied permissions are split by rationale state. A true rationale means the user
                // can still be asked again and goes under "DENIED". False after a denial means
                // "don't ask again" was chosen and goes under "EXPLAINED".
                val groupedMap=permissionResult.groupBy {
                    val permissionExplanation = if (activity.shouldShowRequestPermissionRationale(it)) {
                        "DENIED"
                    } else {
                        "EXPLAINED"
                    }
                    permissionExplanation
                }
                groupedMap["DENIED"]?.let {
                    ToastUtils.show("你拒绝了以下权限->${it.toJson()},当前功能将不可用")
                    LogUtil.error(TAG, "initCameraPermission:用户拒绝权限${it.toJson()}")
                }
                groupedMap["EXPLAINED"]?.let {
                    ToastUtils.show("你拒绝了以下权限，并点击了不再询问->${it.toJson()},当前功能将不可用")
                    LogUtil.error(TAG, "initCameraPermission:用户拒绝权限，并点击了不再询问${it.toJson()}")
                }
                return@registerForActivityResult
            }
            // Reached only when every requested camera permission was granted.
            toCameraActivity?.let { resultLauncher ->
                val intent = Intent(activity, CameraActivity::class.java)
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * 描述：初始化存储权限
     */
    private fun initFilePermission(activity: FragmentActivity) {
        LogUtil.info(TAG, "initFilePermission")
        filePermission = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        { permission ->
            val deniedPermissions=permission.filter {
                !it.value
            }
            val permissionResult = mutableListOf<String>()
            deniedPermissions.entries.forEach { mapEntry ->
                val notGrantedPermissions = mapEntry.key
                permissionResult.add(notGrantedPermissions)
            }
            if (permissionResult.isNotEmpty()) {
                val groupedMap=permissionResult.groupBy {
                    val permissionExplanation = if (activity.shouldShowRequestPermissionRationale(it)) {
                        "DENIED"
                    } else {
                        "EXPLAINED"
                    }
                    permissionExplanation
                }
                groupedMap["DENIED"]?.let {
                    ToastUtils.show("你拒绝了以下权限->${it.toJson()},当前功能将不可用")
                    LogUtil.error(TAG, "initFilePermission:用户拒绝权限${it.toJson()}")
                }
                groupedMap["EXPLAINED"]?.let {
                    ToastUtils.show("你拒绝了以下权限->${it.toJson()},当前功能将不可用")
                    LogUtil.error(TAG, "initFilePermission:用户拒绝权限${it.toJson()}")
                }
                return@registerForActivityResult
            }
            // With all storage permissions granted, opens the same selection flow that
            // startSelectFileAllStorage uses on newer systems.
            toSelectFile(activity)
        }
    }

    /**
     * 描述：初始化拍照回调
     */
    private fun initToCameraActivity(activity: FragmentActivity) {
        LogUtil.info(TAG, "initToCameraActivity")
        toCameraActivity = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                LogUtil.error(TAG, "toCameraActivityResult: resultCode is not RESULT_OK")
                return@registerForActivityResult
            }
            val intent = result.data
            if (intent == null) {
                LogUtil.error(TAG, "toCameraActivityResult: intent is null")
                return@registerForActivityResult
            }
            // The camera screen must return the photo as a serializable File under "photoFileKey";
            // otherwise nothing changes.
            if (!intent.hasExtra("photoFileKey")) {
                LogUtil.error(TAG, "toCameraActivityResult: intent not has photoFileKey")
                return@registerForActivityResult
            }
            // API 33 added the typed getSerializableExtra; older systems use the deprecated cast
            // form.
            val file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("photoFileKey", File::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("photoFileKey") as File
            }
            if (file == null) {
                LogUtil.error(TAG, "toCameraActivityResult: file is null")
                return@registerForActivityResult
            }
            if (uploadPosition == -1) {
                LogUtil.error(TAG, "toCameraActivityResult: uploadPosition is -1")
                return@registerForActivityResult
            }
            val data = adapter.items
            // The photo fills the slot that onItemAdd chose, in place, instead of going through
            // addFile. Example: [A, slot] with uploadPosition 1 becomes [A, B(UPLOADING)], then a
            // new slot is appended if room is left.
            if (getItemCount()<maxItem) {
                data[uploadPosition].apply {
                    this.file = file
                    uploadState = UploadState.UPLOADING
                }
                adapter.set(uploadPosition, data[uploadPosition])
                onUploadListener?.onUpload(file)
                setUploadNum()
                // In single mode no new slot is added after the one photo, matching maxItem 1.
                if (isSingleUpLoad || getItemCount()>=maxItem) {
                    LogUtil.warn(TAG, "toCameraActivityResult: adapter size is max")
                } else {
                    adapter.add(UploadBean())
                }
            } else {
                LogUtil.error(TAG, "toCameraActivityResult: adapter items is max")
            }
        }
    }

    /**
     * 描述：初始化选择图片回调
     */
    private fun initToSelectImageActivity(activity: FragmentActivity) {
        LogUtil.info(TAG, "initToSelectImageActivity")
        toSelectImageActivity = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                LogUtil.error(TAG, "initToSelectImageActivity: resultCode is not RESULT_OK")
                return@registerForActivityResult
            }
            val intent = result.data
            if (intent == null) {
                LogUtil.error(TAG, "initToSelectImageActivity: intent is null")
                return@registerForActivityResult
            }
            if (!intent.hasExtra("selectImageListKey")) {
                LogUtil.error(TAG, "initToSelectImageActivity: intent not has selectImageListKey")
                return@registerForActivityResult
            }
            // Paths come back as plain strings under "selectImageListKey"; each becomes an
            // UPLOADING entry that goes through addFile.
            val selectImageList = intent.getStringArrayListExtra("selectImageListKey")
            if (selectImageList.isNullOrEmpty()) {
                LogUtil.error(TAG, "initToSelectImageActivity: selectImageList is null or empty")
                return@registerForActivityResult
            }
            val dataList = mutableListOf<UploadBean>()
            selectImageList.forEach { selectImagePath ->
                val file = File(selectImagePath)
                dataList.add(UploadBean(UploadState.UPLOADING, file))
            }
            addFile(dataList)
        }
    }

    /**
     * 描述：设置上传数量
     *
     */
    @SuppressLint("SetTextI18n")
    private fun setUploadNum() {
        LogUtil.info(TAG, "setUploadNum: uploadPosition=$uploadPosition, maxItem=$maxItem")
        // Shows files counted against the limit, such as "3/20".
        binding.tvUploadNum.text = "${getItemCount()}/$maxItem"
    }

    private fun startSelectFileAllStorage(){
        // From Android 11 (API R) on, this path needs all-files access instead of runtime storage
        // permissions. Without it the settings page for this package is opened and the selection
        // is not started; the user has to tap again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                fragmentActivity?.let {
                    toSelectFile(it)
                }
            } else {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                intent.data = Uri.parse("package:${BaseApplication.context.packageName}")
                fragmentActivity?.startActivity(intent)
            }
        } else {
            filePermission?.launch(Permission.Group.STORAGE)
        }
    }

    /**
     * 描述：打开选择文件页面
     *
     * @param activity
     */
    internal fun toSelectFile(activity: FragmentActivity) {
        //支持选择所有文件
        if (isSelectAll){
            // The gallery selector accepts any media type and is capped at the remaining room.
            // Example: maxItem 20 with 5 files allows 15.
            PictureSelector.create(activity).openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxItem-getItemCount())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val dataList = mutableListOf<UploadBean>()
                        result.forEach { media ->
                            val filePath=media.realPath
                            // Videos are kept only when the path passes isMp4; others are skipped
                            // with a toast, while non-video items are always kept.
                            if (media.mimeType.isVideo()){
                                if (filePath.isMp4()){
                                    dataList.add(UploadBean(UploadState.UPLOADING, File(filePath)))
                                } else {
                                    ToastUtils.show("仅支持mp4视频格式上传")
                                }
                            } else {
                                dataList.add(UploadBean(UploadState.UPLOADING, File(filePath)))
                            }
                        }
                        addFile(dataList)
                    }

                    override fun onCancel() {

                    }
                })
        } else {
            toSelectImageActivity?.let { resultLauncher ->
                val intent = Intent(activity, SelectImageActivity::class.java)
                // The picker screen receives the remaining room under "selectMaxKey", computed the
                // same way as the gallery limit.
                intent.putExtra("selectMaxKey", maxItem-getItemCount())
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * 描述：绑定FragmentActivity
     *
     * @param activity
     */
    fun bindFragmentActivity(activity: FragmentActivity, listener: OnUploadListener) {
        LogUtil.info(TAG, "bindFragmentActivity")
        fragmentActivity = activity
        onUploadListener = listener
        // The order has no effect at registration time; the launchers only reference each other
        // when their callbacks run later.
        initToCameraActivity(activity)
        initCameraPermission(activity)
        initFilePermission(activity)
        initToSelectImageActivity(activity)
    }

    /**
     * 清空数据
     */
    fun clearData() {
        // Resets to a single add slot. uploadPosition goes back to -1, so late setUploadState
        // calls for discarded files are ignored.
        adapter.submitList(mutableListOf(UploadBean()))
        setUploadNum()
        uploadPosition = -1
    }

    /**
     *描述：获取文件
     */
    fun getSaveProblemFileRequestList(): MutableList<SaveProblemFileRequest> {
        saveProblemFileRequestList.clear()
        adapter.items.forEach {
            // Only finished uploads are reported, using the server-side filePath and problemTitle
            // stored by setUploadState.
            if (it.uploadState==UploadState.UPLOAD_SUCCESS) {
                val saveProblemFileRequest = SaveProblemFileRequest(it.filePath, it.problemTitle)
                saveProblemFileRequestList.add(saveProblemFileRequest)
            }
        }
        return saveProblemFileRequestList
    }

    /**
     *描述：是否有文件正在上传
     */
    fun isUpLoading(): Boolean {
        return adapter.items.any {
            it.uploadState==UploadState.UPLOADING
        }
    }

    override fun onItemAdd(position: Int) {
        LogUtil.info(TAG, "onItemAdd: position=$position")
        // The click is accepted only when exactly one entry is still in the NONE state. Otherwise
        // the toast asks the user to wait for attachments to finish.
        val uploadItemCount = adapter.items.count{
            it.uploadState==UploadState.NONE
        }
        if (uploadItemCount!=1) {
            ToastUtils.show("请等待附件上传完毕")
            return
        }
        uploadPosition = position
        // The slot index is remembered before the dialog opens, because the camera result later
        // fills that exact entry.
        UpLoadSelectDialog.show(context, this)
    }

    override fun onItemDelete(position: Int) {
        LogUtil.info(TAG, "onItemDelete: position=$position")
        if (isUpLoading()) {
            ToastUtils.show(R.string.please_wait_upload_image)
            return
        }
        // The list is edited as a copy and handed to submitList, rather than mutating the
        // adapter's items.
        val data = adapter.items.toMutableList()
        onUploadListener?.onItemDelete(data[position].filePath)
        data.removeAt(position)
        // A removal can leave no add slot, for example when the grid was full at maxItem or the
        // list becomes empty. Example: with maxItem 3 and [A, B, C], deleting B gives [A, C]; C is
        // not NONE, so a slot is appended.
        if (data.size == 0 || data.last().uploadState != UploadState.NONE) {
            data.add(UploadBean())
        }
        adapter.submitList(data)
        setUploadNum()
    }

    override fun onItemUpload(position: Int) {
        LogUtil.info(TAG, "onItemUpload: position=$position")
        // Retries an existing entry. Pointing uploadPosition at it makes the next setUploadState
        // update this entry.
        uploadPosition = position
        val file = adapter.items[position].file
        file?.let {
            onUploadListener?.onUpload(it)
        }
    }

    override fun onSelectImageClick() {
        LogUtil.info(TAG, "onTakePhotoClick")
        if (isUpLoading()) {
            ToastUtils.show(R.string.please_wait_upload_image)
            return
        }
        // Both entry points are refused while any entry is UPLOADING, so uploadPosition is not
        // moved under an upload in flight.
        startSelectFileAllStorage()
    }

    override fun onTakePhotoClick() {
        LogUtil.info(TAG, "onTakePhotoClick")
        if (isUpLoading()) {
            ToastUtils.show(R.string.please_wait_upload_image)
            return
        }
        // On grant, the permission callback opens the camera screen.
        cameraPermission?.launch(Permission.Group.CAMERA)
    }

    /**
     * 描述：释放
     */
    fun release() {
        // After this the view ignores results and clicks until bindFragmentActivity is called
        // again.
        LogUtil.info(TAG, "release")
        fragmentActivity = null
        onUploadListener = null
        toCameraActivity = null
        cameraPermission = null
        filePermission = null
        toSelectImageActivity = null
        CommonImageDialog.onDestroy()
        UpLoadSelectDialog.onDestroy()
    }

    /**
     * 图片上传接口
     *
     */
    interface OnUploadListener {
        /**
         * Called once per file to upload. The host must answer each call with setUploadState so
         * the entry leaves the UPLOADING state.
         */
        fun onUpload(file: File)
        /**
         * Receives the removed entry's filePath, which may be empty if the entry never succeeded.
         */
        fun onItemDelete(url: String)
        /**
         * Receives the whole batch added through the picker paths, after their entries are placed
         * in the grid.
         */
        fun onUploadList(uploadBeans: List<UploadBean>)
    }

    /**
     * 描述：设置上传状态
     *
     * @param uploadState
     * @param filePath
     * @param problemTitle
     */
    fun setUploadState(
        uploadState: UploadState, filePath: String = "", problemTitle: String = "", position: Int = -1
    ) {
        LogUtil.info(
            TAG,
            "setUploadState: uploadState=${uploadState.name}, filePath=$filePath, problemTitle=$problemTitle, position=$position"
        )
        // The update needs a target entry; it only has one after a pick, a retry or a batch add.
        if(uploadPosition==-1) {
            LogUtil.error(TAG, "setUploadState: uploadPosition is -1")
            return
        }
        val data = adapter.items
        // Writes the new state into the targeted entry in place and rebinds it through
        // adapter.set.
        if (data.size <= maxItem) {
            data[uploadPosition].apply {
                this.uploadState = uploadState
                this.filePath = filePath
                this.problemTitle = problemTitle
            }
            adapter.set(uploadPosition, data[uploadPosition])
            setUploadNum()
            // A position other than -1 marks a batch reply. uploadPosition then advances by one,
            // so successive replies walk through consecutive entries. Example: a batch added at 1
            // and 2 with the slot at 3 moves uploadPosition from 1 to 2 after the first reply. It
            // never moves past lastIndex.
            if (position != -1) {
                if (uploadPosition < adapter.items.lastIndex) {
                    uploadPosition++
                }
            }
        } else {
            LogUtil.error(TAG, "setUploadState: adapter items is max")
        }
    }
}
