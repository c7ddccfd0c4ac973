/*
 * Shows today's overview counts as rows and opens a details screen when a row is tapped. Each
 * onResume asks MenuViewModel to load the overview. The collector started in initNetworkObserver
 * matches the returned items against the text of label views, stores the matches in the five data
 * fields and shows or hides rows. The click listeners set in init read those fields at tap time,
 * so a tap sends counts from the latest result, or -1 for a row with no match.
 */
package com.tx.txpda.ui.main.fragment

import com.seltavan.baselib.base.BaseNetWorkFragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.response.PreviewMenuData
import com.tx.txpda.databinding.FragmentViewBinding
import com.tx.txpda.ui.main.ViewDetailsActivity
import com.tx.txpda.ui.main.ViewFBADetailsActivity
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.dialog.CommonDialog
import com.seltavan.baselib.ext.FragmentInflateBindingProperty
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * This is Hilt's form with an explicit base: the generated Hilt_ViewFragment extends
 * BaseNetWorkFragment, and init and initNetworkObserver override hooks from that base.
 */
@AndroidEntryPoint(BaseNetWorkFragment::class)
class ViewFragment : Hilt_ViewFragment() {

    companion object {
        const val TAG = "ViewFragment"
    }

    private val binding by FragmentInflateBindingProperty(FragmentViewBinding::class.java)

    /**
     * viewModels scopes MenuViewModel to this fragment, so the overview flow outlives
     * configuration changes.
     */
    private val viewModel by viewModels<MenuViewModel>()

    /**
     * dst and yst are matched from the scanVerify list and feed both rows of overview type 0.
     */
    private var dstData: PreviewMenuData? = null
    private var ystData: PreviewMenuData? = null

    /**
     * dtb and dsm are matched from warehouseLabeling. fbaData comes from that same list but goes
     * to the FBA screen instead.
     */
    private var dtbData: PreviewMenuData? = null
    private var dsmData: PreviewMenuData? = null

    private var fbaData: PreviewMenuData? = null

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        // Both scan rows send the same title and the same two counts. Only selectIndexKey differs,
        // 0 here and 1 for the labeling row, so the details screen starts at the tapped row's
        // index.
        binding.layoutExpress.setOnClickListener {
            val intent = Intent(context, ViewDetailsActivity::class.java).also { target ->
                target.putExtra("titleKey", "待上托查货")
                target.putExtra("overviewTypeKey", 0)
                target.putExtra("selectIndexKey", 0)
                // When nothing matched, dstData is null and value1Key becomes -1 rather than a
                // real count.
                target.putExtra("value1Key", dstData?.totalPiece ?: -1)
                target.putExtra("value2Key", ystData?.totalPiece ?: -1)
            }
            startActivity(intent)
        }
        binding.layoutLabeling.setOnClickListener {
            val intent = Intent(context, ViewDetailsActivity::class.java).also { target ->
                target.putExtra("titleKey", "待上托查货")
                target.putExtra("overviewTypeKey", 0)
                target.putExtra("selectIndexKey", 1)
                target.putExtra("value1Key", dstData?.totalPiece ?: -1)
                target.putExtra("value2Key", ystData?.totalPiece ?: -1)
            }
            startActivity(intent)
        }
        binding.layoutWarehouseing.setOnClickListener {
            // Warehouse rows use overview type 1 with the dtb and dsm counts. This row opens on
            // index 0, the next one on index 1.
            val intent = Intent(context, ViewDetailsActivity::class.java).also { target ->
                target.putExtra("titleKey", "待快递扫描")
                target.putExtra("overviewTypeKey", 1)
                target.putExtra("selectIndexKey", 0)
                target.putExtra("value1Key", dtbData?.totalPiece ?: -1)
                target.putExtra("value2Key", dsmData?.totalPiece ?: -1)
            }
            startActivity(intent)
        }
        binding.layoutOutWarehouse.setOnClickListener {
            val intent = Intent(context, ViewDetailsActivity::class.java).also { target ->
                target.putExtra("titleKey", "待快递扫描")
                target.putExtra("overviewTypeKey", 1)
                target.putExtra("selectIndexKey", 1)
                target.putExtra("value1Key", dtbData?.totalPiece ?: -1)
                target.putExtra("value2Key", dsmData?.totalPiece ?: -1)
            }
            startActivity(intent)
        }
        // This row opens a different activity and sends a single count under valueKey.
        binding.layoutInWarehouse.setOnClickListener {
            val intent = Intent(context, ViewFBADetailsActivity::class.java).also { target ->
                target.putExtra("valueKey", fbaData?.totalPiece ?: -1)
            }
            startActivity(intent)
        }
    }

    override fun initNetworkObserver() {
        // The coroutine runs in the fragment's lifecycleScope, so collection ends when the
        // fragment is destroyed, not when its view is.
        lifecycleScope.launch {
            viewModel.todayOverviewResult.collect {
                // A null list is treated as empty, which hides both the section header and its
                // body.
                val scanVerify = it.scanVerify ?: listOf()
                val hasScanVerify = !scanVerify.isEmpty()
                binding.express.isVisible = hasScanVerify
                binding.expressLayout.isVisible = hasScanVerify
                if (hasScanVerify) {
                    // Items are matched by comparing their title with the label text in the
                    // layout. For example, if no item's title equals expressContent's text,
                    // dstData stays null and layoutExpress is hidden.
                    dstData = scanVerify.find { item ->
                        item.title == binding.expressContent.text.toString()
                    }
                    val hasDst = dstData != null
                    binding.layoutExpress.isVisible = hasDst
                    if (hasDst) {
                        // Here the count text is set only on a match. The warehouse rows below
                        // assign pieceDes even when it is null, which clears the text of a row
                        // they hide.
                        binding.tvExpressNum.text = dstData?.pieceDes
                    }
                    ystData = scanVerify.find { item ->
                        item.title == binding.labelContent.text.toString()
                    }
                    val hasYst = ystData != null
                    binding.layoutLabeling.isVisible = hasYst
                    if (hasYst) {
                        binding.tvLabelingNum.text = ystData?.pieceDes
                    }
                }

                // This section follows the same rule as the scan section: an empty or null list
                // hides allot and allotLayout, and the rows are matched by label text.
                val warehouseLabeling = it.warehouseLabeling ?: listOf()
                val hasWarehouseLabeling = !warehouseLabeling.isEmpty()
                binding.allot.isVisible = hasWarehouseLabeling
                binding.allotLayout.isVisible = hasWarehouseLabeling
                if (hasWarehouseLabeling) {
                    dtbData = warehouseLabeling.find { item ->
                        item.title == binding.zg.text.toString()
                    }
                    val hasDtb = dtbData != null
                    binding.layoutWarehouseing.isVisible = hasDtb
                    binding.tvWarehouseingNum.text = dtbData?.pieceDes
                    dsmData = warehouseLabeling.find { item ->
                        item.title == binding.ck.text.toString()
                    }
                    val hasDsm = dsmData != null
                    binding.layoutOutWarehouse.isVisible = hasDsm
                    binding.tvOutWarehouseNum.text = dsmData?.pieceDes

                    // The FBA item comes from the same warehouseLabeling list and is matched
                    // against rk's text.
                    fbaData = warehouseLabeling.find { item ->
                        item.title == binding.rk.text.toString()
                    }
                    val hasFba = fbaData != null
                    binding.layoutInWarehouse.isVisible = hasFba
                    binding.tvInWarehouseNum.text = fbaData?.pieceDes
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        LogUtil.info(TAG, "onCreateView")
        // The view comes from the binding property rather than from the inflater argument.
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // CommonDialog.onDestroy is called on each detach, after the base class's onDetach.
        CommonDialog.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the counts whenever the user comes back, for example
        // from a details screen. The result arrives through the collector in initNetworkObserver.
        viewModel.todayOverview()
    }
}
