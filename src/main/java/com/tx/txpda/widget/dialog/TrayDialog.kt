/*
 * Shows one centered modal list of tray numbers, split into unscanned and scanned entries, with
 * the builder and dialog kept in static fields so that only one list is open at a time. show
 * closes any previous dialog, then builds a Builder that parses each raw tray string into a
 * TrayBean and submits the result to TrayAdapter before displaying it. Tapping a row's tray number
 * copies it to the clipboard. When a listener is passed, each row also offers an edit button that
 * opens CommonEditDialog and forwards the typed count. onDestroy closes this dialog and any open
 * edit dialog, and clears the stored references.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.ToastUtils
import com.tx.txpda.R
import com.tx.txpda.bean.response.TrayBean
import com.tx.txpda.databinding.DialogShowOrderBinding
import com.tx.txpda.databinding.RvShowTrayItemBinding
import com.tx.txpda.utils.ext.color
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.base.BaseViewBindingHolder

object TrayDialog {

    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null

    /**
     * Also closes CommonEditDialog, because a row's edit button may have left one open on top of
     * this list.
     */
    fun onDestroy() {
        // 销毁弹窗
        CommonEditDialog.onDestroy()
        builder?.dismiss()
        builder = null
        create = null
    }

    fun show(
        context: Context?,
        scanTrayNoList: List<String>,
        noScanTrayNoList: List<String>,
        onTrayClickListener: Builder.TrayAdapter.OnTrayClickListener? = null
    ) {
        // The earlier dialog is closed before the null-context check, so calling show with a null
        // context still dismisses whatever was showing.
        if (create != null) {
            onDestroy()
        }

        if (context == null) {
            return
        }

        // The dialog returned by create() is kept so that the next show or onDestroy can detect
        // and close it.
        builder = Builder(context, scanTrayNoList, noScanTrayNoList, onTrayClickListener)
        create = builder?.create()
        builder?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    class Builder(
        context: Context,
        scanTrayNoList: List<String>,
        noScanTrayNoList: List<String>,
        private val onTrayClickListener: TrayAdapter.OnTrayClickListener?,
    ) :
        BaseDialog.Builder<Builder>(context) {

        /**
         * The same listener decides per row whether the edit controls appear, so passing null
         * gives a read-only list.
         */
        private val adapter: TrayAdapter = TrayAdapter(onTrayClickListener)

        private val binding: DialogShowOrderBinding

        init {
            setContentView(R.layout.dialog_show_order)
            binding = DialogShowOrderBinding.bind(getContentView()!!)
            setGravity(Gravity.CENTER)
            setAnimStyle(AnimAction.ANIM_IOS)
            setCanceledOnTouchOutside(false)
            binding.title.text = "托盘列表"
            val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager.isItemPrefetchEnabled = true
            binding.rvList.layoutManager = layoutManager
            // This empty-view layout appears when both input lists are empty.
            adapter.setEmptyViewLayout(context, com.seltavan.baselib.R.layout.layout_empty)
            adapter.isEmptyViewEnable = true
            binding.rvList.adapter = adapter
            // Rows are submitted only here; an edited count is passed to the listener but is not
            // written back into these rows.
            adapter.submitList(parseTrayBeanList(scanTrayNoList, noScanTrayNoList))
            binding.tvOk.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Splits an optional count off the tray number at an ASCII or full-width comma. For
         * example, "A01,12" gives tray "A01" with count "12", while "A01" gives a TrayBean built
         * without a count. Text after a second separator is dropped, and the ASCII comma is used
         * when both kinds appear.
         */
        private fun parseTrayBean(trayNo: String, isScan: Boolean): TrayBean {
            return when{
                trayNo.contains(",") -> {
                    val list = trayNo.split(",")
                    TrayBean(list.first(), isScan, list[1])
                }
                trayNo.contains("，") -> {
                    val list = trayNo.split("，")
                    TrayBean(list.first(), isScan, list[1])
                }
                else -> TrayBean(trayNo, isScan)
            }
        }

        private fun parseTrayBeanList(
            scanTrayNoList: List<String>,
            noScanTrayNoList: List<String>
        ): List<TrayBean> {
            // Unscanned trays come first and scanned ones after, each group keeping its input
            // order; for example, noScan ["B"] with scan ["A"] yields B then A.
            val trayList = arrayListOf<TrayBean>()
            // 放入未扫描的
            for (trayNo in noScanTrayNoList) {
                trayList.add(parseTrayBean(trayNo, false))
            }

            // 放入已扫描
            for (trayNo in scanTrayNoList) {
                trayList.add(parseTrayBean(trayNo, true))
            }

            return trayList
        }

        class TrayAdapter(private val onTrayClickListener: OnTrayClickListener?) :
            BaseQuickAdapter<TrayBean, BaseViewBindingHolder<RvShowTrayItemBinding>>() {

            @SuppressLint("SetTextI18n")
            override fun onBindViewHolder(
                holder: BaseViewBindingHolder<RvShowTrayItemBinding>,
                position: Int,
                item: TrayBean?
            ) {
                // A null item is skipped, so the recycled row keeps whatever it showed before.
                item ?: return
                with(holder.viewBinding) {
                    trayNo.text = item.trayNo
                    // An empty count is shown as zero pieces rather than as the unit suffix alone.
                    count.text = if (item.count.isEmpty()) "0件" else "${item.count}件"
                    updateLayout.isVisible = onTrayClickListener != null
                    if (onTrayClickListener != null) {
                        update.setOnClickListener {
                            // The edit dialog is prefilled with the current count; on confirm, the
                            // tray number and the raw typed text, unchecked, go to the listener.
                            CommonEditDialog.show(
                                context,
                                "修改扫描件数",
                                "请输入扫描件数",
                                item.count,
                                onClickListener = object : CommonEditDialog.OnClickListener{
                                    override fun onOkClick(content: String) {
                                        onTrayClickListener.onCountClick(item.trayNo, content)
                                    }
                                }
                            )
                        }
                    }

                    trayNo.setOnClickListener {
                        // 复制托盘号到剪切板
                        ToastUtils.show("托盘号[${item.trayNo}]已复制到剪贴板")
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                "托盘号",
                                item.trayNo
                            )
                        );
                    }
                    // Both branches set a colour because holders are recycled and would otherwise
                    // keep a previous row's colour.
                    if (item.isScan) {
                        trayNo.setTextColor(R.color.appColor.color())
                        count.setTextColor(R.color.appColor.color())
                    } else {
                        trayNo.setTextColor(R.color.textTitleColor.color())
                        count.setTextColor(R.color.textTitleColor.color())
                    }
                }
            }

            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BaseViewBindingHolder<RvShowTrayItemBinding> {
                return BaseViewBindingHolder(RvShowTrayItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            interface OnTrayClickListener {
                fun onCountClick(trayNo: String, scanFinalStowagePiece: String)
            }
        }
    }
}
