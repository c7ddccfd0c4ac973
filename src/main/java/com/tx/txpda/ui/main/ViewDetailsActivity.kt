/*
 * Shows a titled screen with up to two tabbed pages of ViewDetailsFragment, configured entirely
 * from the launching intent's extras. initView reads the overview type, both tab counts and the
 * start index, then calls initViewPager. That method adds one page per count that is not -1. Each
 * page gets the overview type and a list type of 0 for the first tab or 1 for the second. The tab
 * bar is then wired to the pager. Only overview types 0 and 1 produce tabs; the two types differ
 * only in their tab titles.
 */
package com.tx.txpda.ui.main

import com.seltavan.baselib.base.BaseActivity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.tx.txpda.databinding.ActivityViewDetailsBinding
import com.tx.txpda.ui.main.fragment.ViewDetailsFragment
import com.tx.txpda.widget.V3TabLayout
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

/**
 * Hilt generates the Hilt_ViewDetailsActivity superclass, which extends BaseActivity.
 */
@AndroidEntryPoint(BaseActivity::class)
class ViewDetailsActivity : Hilt_ViewDetailsActivity(), V3TabLayout.OnPageChangeListener {
    companion object {
        const val TAG = "ViewDetailsActivity"

        /**
         * Intent extra keys that initView reads; callers must put values under these names.
         */
        const val overviewTypeKey = "overviewTypeKey"
        const val titleKey = "titleKey"
        const val value1Key = "value1Key"
        const val value2Key = "value2Key"

        //标签索引
        const val selectIndexKey = "selectIndexKey"
    }

    // Inflates the layout through its generated static inflate method and sets it as content view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        val inflated = ActivityViewDetailsBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityViewDetailsBinding
        setContentView(inflated.root)
        inflated
    }

    /**
     * Assigned only when overviewType is 0 or 1, so touching it for any other type throws.
     */
    private lateinit var mPagerAdapter: FragmentPagerAdapter<Fragment>

    private var overviewType = 0 //入库，出库
    private var selectIndex = 0 //选中下标
    /**
     * Tab counts shown in the titles; -1 drops that tab and its page entirely.
     */
    private var firstTabCount = 0
    private var secondTabCount = 0

    /**
     * Maps either of the two listed titles to 0 and anything else to 1. The inner if yields 1 on a
     * match and is flipped by xor, e.g. "待上托" gives 1 xor 1 = 0 and "abc" gives 0 xor 1 = 1.
     */
    private fun getViewListType(content: String): Int {
        return (if (content == "待贴标扫描(非FBA)") {
            1
        } else if(content=="待上托"){
            1
        }else 0) xor 1
    }

    private fun initViewPager() {
        LogUtil.info(TAG, "initViewPager")
        // Other overview types fall through, so the pager stays empty.
        when (overviewType) {
            in 0..1 -> {
                mPagerAdapter = FragmentPagerAdapter(this)
                var mTitle: ArrayList<String> = arrayListOf()
                if (overviewType == 0) {
                    if (firstTabCount != -1) {
                        mTitle.add("待上托($firstTabCount)")
                        val fragment = ViewDetailsFragment()
                        val bundle = Bundle()
                        bundle.putInt(overviewTypeKey, overviewType)
                        // Second-level list type for the fragment: 0 for the first tab, 1 for the
                        // second.
                        bundle.putInt("overviewListTypeKey", 0)
                        fragment.arguments = bundle
                        mPagerAdapter.addFragment(fragment)
                    }
                    if (secondTabCount != -1) {
                        mTitle.add("待查货($secondTabCount)")
                        val fragment2 = ViewDetailsFragment()
                        val bundle2 = Bundle()
                        bundle2.putInt(overviewTypeKey, overviewType)
                        bundle2.putInt("overviewListTypeKey", 1)
                        fragment2.arguments = bundle2
                        mPagerAdapter.addFragment(fragment2)
                    }
                } else {
                    if (firstTabCount != -1) {
                        mTitle.add("待贴标扫描($firstTabCount)")
                        val fragment = ViewDetailsFragment()
                        val bundle = Bundle()
                        bundle.putInt(overviewTypeKey, overviewType)
                        bundle.putInt("overviewListTypeKey", 0)
                        fragment.arguments = bundle
                        mPagerAdapter.addFragment(fragment)
                    }
                    if (secondTabCount != -1) {
                        mTitle.add("待快递扫描($secondTabCount)")
                        val fragment2 = ViewDetailsFragment()
                        val bundle2 = Bundle()
                        bundle2.putInt(overviewTypeKey, overviewType)
                        bundle2.putInt("overviewListTypeKey", 1)
                        fragment2.arguments = bundle2
                        mPagerAdapter.addFragment(fragment2)
                    }
                }

                // If both counts are -1 no tabs exist and nothing is attached.
                if (mTitle.isNotEmpty() && selectIndex <= mTitle.size) {
                    binding.viewPager.adapter = mPagerAdapter
                    // Keeps every page alive so switching tabs does not recreate the fragments.
                    binding.viewPager.offscreenPageLimit = mPagerAdapter.count
                    binding.tabLayoutV3.submitTitle(mTitle, 0)
                    binding.tabLayoutV3.setupWithViewPager(binding.viewPager)
                    binding.tabLayoutV3.setOnPageChangeListener(this)
                    // Set after setupWithViewPager so the tab bar follows the requested start page
                    // rather than the 0 passed to submitTitle.
                    binding.viewPager.currentItem = selectIndex
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.commonTitle.setTitle(intent.getStringExtra(titleKey))

        // Each default is the field's initial value, so missing extras give type 0, counts 0 and
        // index 0.
        overviewType = intent.getIntExtra(overviewTypeKey, overviewType)
        firstTabCount = intent.getIntExtra(value1Key, firstTabCount)
        secondTabCount = intent.getIntExtra(value2Key, secondTabCount)
        selectIndex = intent.getIntExtra(selectIndexKey, selectIndex)
        initViewPager()
    }

    /**
     * The tab listener is required by the interface but does nothing here.
     */
    override fun onPageSelected(position: Int) {

    }

}
