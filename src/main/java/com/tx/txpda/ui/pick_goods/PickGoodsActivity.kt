/*
 * Hosts four PickGoodsFragment pages in a view pager with a titled tab bar, and each page is set
 * up by a typeKey argument of -1, 0, 1 or 3. A pick number from the launching intent, or from a
 * later one, is stored in pickNo. It is pushed into whichever fragment becomes selected, and that
 * fragment then reloads its data. init must run before any page selection or playOk call, because
 * it builds the pager adapter that both of them read. playOk lets pages ask for a success sound,
 * which plays only when the caller's type matches the page on screen.
 */
package com.tx.txpda.ui.pick_goods

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tx.txpda.databinding.ActivityPickGoodsBinding
import com.tx.txpda.manager.SoundPoolManager
import com.tx.txpda.widget.V3TabLayout
import com.seltavan.baselib.base.BaseActivity
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.utils.log.LogUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlin.LazyThreadSafetyMode

@AndroidEntryPoint(BaseNetWorkActivity::class)
class PickGoodsActivity : Hilt_PickGoodsActivity(), V3TabLayout.OnPageChangeListener {
    companion object {
        const val TAG = "PickGoodsActivity"
        const val pickNoKey = "pickNoKey"
    }

    // Inflates the layout on first access and sets it as the content view
    private val binding: ActivityPickGoodsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPickGoodsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Stays empty until an intent carries pickNoKey, and a later intent without that extra leaves
     * the previous value in place.
     */
    private var pickNo: String = ""

    private lateinit var mPagerAdapter: FragmentPagerAdapter<Fragment>

    private fun initViewPager() {
        LogUtil.info(TAG, "initViewPager")

        mPagerAdapter = FragmentPagerAdapter(this)
        // Only the first page gets pickNo in its arguments; the other pages receive it through
        // setSelectPickNo when they are selected.
        mPagerAdapter.addFragment(PickGoodsFragment().apply {
            arguments = Bundle().apply {
                putInt("typeKey", -1)
                putString(PickGoodsActivity.pickNoKey, pickNo)
            }
        })
        mPagerAdapter.addFragment(PickGoodsFragment().apply {
            arguments = Bundle().apply {
                putInt("typeKey", 0)
            }
        })
        mPagerAdapter.addFragment(PickGoodsFragment().apply {
            arguments = Bundle().apply {
                putInt("typeKey", 1)
            }
        })
        mPagerAdapter.addFragment(PickGoodsFragment().apply {
            arguments = Bundle().apply {
                putInt("typeKey", 3)
            }
        })
        binding.viewPager.adapter = mPagerAdapter
        // Keeps all four pages alive, so their fragments and loaded data are not destroyed when
        // the user swipes away.
        binding.viewPager.offscreenPageLimit = mPagerAdapter.count
        binding.viewPager.currentItem = 0
        binding.tabLayout.submitTitle(listOf("待分配", "待取件", "已取件", "已交仓"), 0)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setOnPageChangeListener(this)
    }

    override fun initNetworkObserver() {
    }

    override fun init(savedInstanceState: Bundle?) {
        if (intent.hasExtra(pickNoKey)) {
            pickNo = intent.getStringExtra(pickNoKey).toString()
            LogUtil.info(TAG, "init: pickNo=$pickNo")
        }
        initViewPager()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.info(TAG, "onNewIntent")
        if (intent == null) {
            LogUtil.info(TAG, "onNewIntent: intent is null")
            return
        }
        if (intent.hasExtra(pickNoKey)) {
            pickNo = intent.getStringExtra(pickNoKey).toString()
            LogUtil.info(TAG, "onNewIntent: pickNo=$pickNo")
        }
        // Moving to page 0 lets the page-change listener reload it; when page 0 is already shown,
        // no page change happens, so onPageSelected is called directly instead.
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.currentItem = 0
        } else {
            onPageSelected(0)
        }
    }

    override fun onPageSelected(position: Int) {
        // Looks up the fragment by position in the adapter that initViewPager built, so this must
        // not run before init.
        val fragment = mPagerAdapter.getItem(position)
        LogUtil.info(TAG, "onPageSelected: position=$position")
        if (fragment is PickGoodsFragment) {
            fragment.setSelectPickNo(pickNo)
            fragment.getData()
        }
    }

    private fun play(type: Int, pickupType: Int) {
        if (type == pickupType) {
            SoundPoolManager.playOk()
        }
    }

    fun playOk(type: Int) {
        // Maps the visible page to the typeKey it was created with; for example, on page 2,
        // playOk(1) plays the sound while playOk(0) stays silent.
        when (binding.viewPager.currentItem) {
            0 -> {
                play(type, -1)
            }

            1 -> {
                play(type, 0)
            }

            2 -> {
                play(type, 1)
            }

            3 -> {
                play(type, 3)
            }

            4 -> {
                play(type, 2)
            }

            else -> {}
        }
    }
}
