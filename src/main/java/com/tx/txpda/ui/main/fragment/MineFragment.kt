/*
 * Shows a profile screen with the app version, the signed-in user's name and number and the cache
 * size, and wires its buttons to cache clearing, log upload, update check, download-link sharing
 * and logout. Taps only call into the view models. Version lookups come back through a flow
 * collected in initNetworkObserver, where the type stored in each result pair picks between
 * copying the download text and offering an update. Dialogs are opened through static helpers and
 * torn down on detach.
 */
package com.tx.txpda.ui.main.fragment

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.databinding.FragmentMineBinding
import com.tx.txpda.manager.CacheDataManager
import com.tx.txpda.manager.UserManager
import com.tx.txpda.utils.VersionUtil
import com.tx.txpda.utils.ext.string
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.vm.UpLoadModel
import com.tx.txpda.widget.dialog.CommonDialog
import com.tx.txpda.widget.dialog.UpdateDialog
import com.seltavan.baselib.base.BaseFragment
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseNetWorkFragment::class)
class MineFragment : Hilt_MineFragment() {
    companion object {
        const val TAG = "MineFragment"
        /**
         * Passed to getLastVersion to tag a share request; the collector compares the pair's first
         * element to this value, so both places must keep using the same constant.
         */
        private const val getDownLoadUrlType = 2
    }

    /**
     * Inflated through the property delegate; onCreateView returns its root instead of inflating a
     * layout itself.
     */
    private val binding: FragmentMineBinding by FragmentInflateBindingProperty(FragmentMineBinding::class.java)
    private val uploadViewModel by viewModels<UpLoadModel>()
    private val viewModel by viewModels<MenuViewModel>()


    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        binding.tvVersion.text = VersionUtil.getVersion()
        // With no user the two labels keep whatever the layout sets.
        UserManager.getUser()?.let {
            binding.userName.text = it.userName
            binding.userNo.text = it.userNo
        }
        binding.layoutCache.setOnClickListener {
            LogUtil.info(TAG, "init: layoutCache click")
            context?.let {
                CacheDataManager.clearAllCache(it)
                toast("清理完成")
            }
            // Runs after the clear so the label shows the size left over; if context is null the
            // label is set to null.
            binding.tvCache.text = context?.let{ CacheDataManager.getTotalCacheSize(it) }
        }
        binding.tvUploadLog.setOnClickListener {
            LogUtil.info(TAG, "init: tvUploadLog click")
            uploadViewModel.commonLogUpload("用户上传")
        }
        binding.layoutUpdate.setOnClickListener {
            LogUtil.info(TAG, "init: layoutUpdate click")
            // Called with no type, so the result goes through the version comparison below rather
            // than the clipboard branch.
            viewModel.getLastVersion()
        }
        binding.tvShare.setOnClickListener {
            LogUtil.info(TAG, "init: tvShare click")
            viewModel.getLastVersion(getDownLoadUrlType)
        }

        binding.tvLogout.setOnClickListener {
            LogUtil.info(TAG, "init: logout")
            context?.let {
                // Logout happens only from onOkClick; dismissing the dialog any other way leaves
                // the session as it is.
                CommonDialog.show(it, R.string.app_name.string(), "确认退出登录?",
                    onClickListener = object : CommonDialog.OnClickListener {
                        override fun onOkClick() {
                            UserManager.logout()
                        }

                    })
            }
        }
    }

    override fun initNetworkObserver() {
        // Collection runs in the fragment's lifecycleScope, so it ends when that scope is
        // cancelled.
        lifecycleScope.launch {
            viewModel.getLastVersionResult.collect {
                val type = it.first
                val data = it.second
                if (type == getDownLoadUrlType) {
                    context?.let { ctx ->
                        val clipboard =
                            ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("下载地址已复制", data.downLoadCopyContent)
                        clipboard.setPrimaryClip(clip)
                        toast("下载地址已复制到剪贴板")
                    }
                    // Share results return here, so they never reach the version check or open the
                    // update dialog.
                    return@collect
                }
                // The dialog opens only for a strictly newer code: a server code of 12 against an
                // installed 12 shows the up-to-date toast, while 13 opens the dialog.
                if (data.versionCode <= VersionUtil.getVersionCode()) {
                    LogUtil.warn("MainActivity", "getLastVersionResult: 无需更新")
                    toast("当前版本为最新版本")
                    return@collect
                }
                context?.let { ctx ->
                    UpdateDialog.show(
                        ctx, data.versionName, data.updateContent,
                        data.apkDownloadUrl, data.isForceUpdate == 1
                    )
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtil.info(TAG, "onCreateView")
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the static show calls above. After detach, context is null, so the click and
        // result handlers skip opening new dialogs.
        CommonDialog.onDestroy()
        UpdateDialog.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so the size label is current each time the screen comes back
        // to the foreground.
        binding.tvCache.text = context?.let{ CacheDataManager.getTotalCacheSize(it) }
    }
}
