/*
 * Hosts the app's main screen: a three-page pager (home, view, mine) driven by a bottom tab bar,
 * plus an app-update check. init fills the pager and routes taps on the three tab views to
 * onClick, which calls one of goHome, goView or goMine; each one restyles all three tabs and moves
 * the pager. onResume asks the view model for the latest version, and initNetworkObserver collects
 * that result and opens UpdateDialog when a newer build exists.
 */
package com.tx.txpda.ui.main

import com.seltavan.baselib.base.BaseNetWorkActivity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.R
import com.tx.txpda.databinding.ActivityMainBinding
import com.tx.txpda.ui.main.fragment.HomeNewFragment
import com.tx.txpda.ui.main.fragment.MineFragment
import com.tx.txpda.ui.main.fragment.ViewFragment
import com.tx.txpda.utils.VersionUtil
import com.tx.txpda.vm.MenuViewModel
import com.tx.txpda.widget.dialog.UpdateDialog
import com.seltavan.baselib.base.FragmentPagerAdapter
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.getDp
import com.seltavan.baselib.ext.setDrawableSize
import com.seltavan.baselib.ext.setOnClickListener
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseNetWorkActivity::class)
class MainActivity : Hilt_MainActivity(), View.OnClickListener {
    companion object {
        const val TAG="MainActivity"
    }
    /**
     * Assigned in initViewPager; reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPagerAdapter: FragmentPagerAdapter<Fragment>
    /**
     * The first access inflates the layout and calls setContentView as a side effect, so whichever
     * method touches mBindingView first is what attaches the views.
     */
    private val mBindingView by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater).also{
        setContentView(it.root)
    }
    }
    private val viewModel:MenuViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        initViewPager()
        setOnClickListener(
            this,
            R.id.tvView,
            R.id.tvHome,
            R.id.tvMine
        )
    }


    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // Each emission pairs something with version info; only the second element is read.
            viewModel.getLastVersionResult.collect{
                when{
                    (it.second.versionCode> VersionUtil.getVersionCode())->{
                        // The update is forced only when isForceUpdate is exactly 1; any other
                        // value gives an optional update.
                        UpdateDialog.show(this@MainActivity,it.second.versionName,it.second.updateContent,it.second.apkDownloadUrl,it.second.isForceUpdate==1)
                    }
                    else -> {
                        LogUtil.warn(TAG,"getLastVersionResult: 无需更新")
                    }
                }
            }
        }

    }

    /**
     * Ids other than the three registered tabs are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvHome -> goHome()
            R.id.tvMine -> goMine()
            R.id.tvView -> goView()
            else -> {}
        }
    }


    /**
     * Every go method resets all three icons and colors, not just the chosen tab, so the styling
     * never depends on which tab was selected before.
     */
    private fun goHome() {
        mBindingView.tvHome.setDrawableSize(ShowType.TOP, R.drawable.ic_home_check, getDp(24), getDp(24))
        mBindingView.tvMine.setDrawableSize(ShowType.TOP, R.drawable.ic_my, getDp(24), getDp(24))
        mBindingView.tvView.setDrawableSize(ShowType.TOP, R.drawable.icon_view, getDp(24), getDp(24))
        mBindingView.tvView.setTextColor(ContextCompat.getColor(this,R.color.gray))
        mBindingView.tvHome.setTextColor(ContextCompat.getColor(this, R.color.appColor))
        mBindingView.tvMine.setTextColor(ContextCompat.getColor(this,R.color.gray))
        // Index 0 is HomeNewFragment because of the order of addFragment calls in initViewPager;
        // the indices in goView (1) and goMine (2) follow the same order.
        mBindingView.nvPager.currentItem = 0
    }

    private fun goMine() {
        mBindingView.tvHome.setDrawableSize(ShowType.TOP, R.drawable.ic_home, getDp(24), getDp(24))
        mBindingView.tvMine.setDrawableSize(ShowType.TOP, R.drawable.ic_my_check, getDp(24), getDp(24))
        mBindingView.tvView.setDrawableSize(ShowType.TOP, R.drawable.icon_view, getDp(24), getDp(24))
        mBindingView.tvView.setTextColor(ContextCompat.getColor(this,R.color.gray))
        mBindingView.tvHome.setTextColor(ContextCompat.getColor(this,R.color.gray))
        mBindingView.tvMine.setTextColor(ContextCompat.getColor(this,R.color.appColor))
        mBindingView.nvPager.currentItem = 2
    }

    private fun goView() {
        mBindingView.tvHome.setDrawableSize(ShowType.TOP, R.drawable.ic_home, getDp(24), getDp(24))
        mBindingView.tvMine.setDrawableSize(ShowType.TOP, R.drawable.ic_my, getDp(24), getDp(24))
        mBindingView.tvView.setDrawableSize(ShowType.TOP, R.drawable.icon_view_check, getDp(24), getDp(24))
        mBindingView.tvView.setTextColor(ContextCompat.getColor(this,R.color.appColor))
        mBindingView.tvHome.setTextColor(ContextCompat.getColor(this,R.color.gray))
        mBindingView.tvMine.setTextColor(ContextCompat.getColor(this,R.color.gray))
        mBindingView.nvPager.currentItem = 1
    }

    private fun initViewPager(){
        LogUtil.info(TAG,"initViewPager")
        mPagerAdapter = FragmentPagerAdapter(this)
        mPagerAdapter.addFragment(HomeNewFragment())
        mPagerAdapter.addFragment(ViewFragment())
        mPagerAdapter.addFragment(MineFragment())
        mBindingView.nvPager.adapter = mPagerAdapter
        // Setting the limit to the adapter's count, which is three here, keeps every page's
        // fragment alive instead of recreating it when the user swipes away.
        mBindingView.nvPager.offscreenPageLimit = mPagerAdapter.count
        mBindingView.nvPager.currentItem = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets UpdateDialog release whatever it keeps for this activity, after the base class has
        // finished its own teardown.
        UpdateDialog.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the version check repeats each time the screen returns to
        // the foreground, not only at launch.
        viewModel.getLastVersion()
    }
}
