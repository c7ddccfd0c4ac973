/*
 * Runs the login screen. Two toggle flags start from values stored in UserManager, and they set
 * the radio icons and the prefilled fields. They are written back only when a login click passes
 * validation. On start, a stored auto-login choice plus an existing login session skips straight
 * to MainActivity. A valid click sends the account and password to UserViewModel.login, and each
 * value collected from its loginResult flow opens MainActivity and closes this screen.
 */
package com.tx.txpda.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.tx.txpda.bean.request.LoginRequest
import com.tx.txpda.config.ApiConfig
import com.tx.txpda.databinding.ActivityLoginBinding
import com.tx.txpda.manager.UserManager
import com.tx.txpda.ui.main.MainActivity
import com.tx.txpda.vm.UserViewModel
import com.seltavan.baselib.base.BaseNetWorkActivity
import com.seltavan.baselib.ext.ShowType
import com.seltavan.baselib.ext.dp
import com.seltavan.baselib.ext.setDrawableSize
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * 登录界面
 */
@AndroidEntryPoint(BaseNetWorkActivity::class)
class LoginActivity : Hilt_LoginActivity() {
    companion object {
        const val TAG = "LoginActivity"
    }

    /**
     * Inflating here also calls setContentView, so the layout becomes the content view the first
     * time initRadioState reads a view. NONE mode assumes main-thread access only.
     */
    private val binding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: UserViewModel by viewModels()

    //是否保存账号密码
    private var isSavePassword: Boolean = UserManager.isSavePassWord()
    /**
     * Both flags are read once when the activity is built. Toggling changes only this copy until a
     * valid login click stores it.
     */
    private var isAutoLogin: Boolean = UserManager.isAutoLogin()

    /**
     * finish() removes this screen from the back stack, so Back from MainActivity does not return
     * here.
     */
    fun goMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    /**
     * With saving on, the stored account and password are filled in. With auto-login on and
     * UserManager reporting a login, the screen navigates away at once.
     */
    private fun initRadioState() {
        LogUtil.debug(TAG, "initRadioState: isSavePassword=$isSavePassword, isAutoLogin=$isAutoLogin")

        //保存账号密码状态
        if (isSavePassword) {
            binding.savePasswordTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_checked_24,
                10.dp,
                10.dp
            )
            binding.accountEdit.setContent(UserManager.getAccount())
            binding.passwordEdit.setContent(UserManager.getPassword())
        } else {
            binding.savePasswordTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_unchecked_24,
                10.dp,
                10.dp
            )
        }

        //自动登录状态
        if (isAutoLogin) {
            binding.autoLoginTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_checked_24,
                10.dp,
                10.dp
            )
            if (UserManager.isLogin()) {
                goMainActivity()
            }
        } else {
            binding.autoLoginTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_unchecked_24,
                10.dp,
                10.dp
            )
        }
    }


    /**
     * 设置保存密码按钮状态
     */
    private fun setSavePasswordState() {
        // Flips the flag and shows the icon for the new state: true becomes false with the
        // unchecked icon, and false becomes true with the checked icon.
        isSavePassword = if (isSavePassword) {
            binding.savePasswordTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_unchecked_24,
                10.dp,
                10.dp
            )
            false
        } else {
            binding.savePasswordTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_checked_24,
                10.dp,
                10.dp
            )
            true
        }
        LogUtil.debug(TAG, "setSavePasswordState：isSavePassword=$isSavePassword")
    }

    /**
     * 设置自动登录按钮状态
     */
    private fun setAutoLoginTvState() {
        // Same toggle as for saving the password. The new value reaches UserManager only on the
        // next valid login click.
        isAutoLogin = if (isAutoLogin) {
            binding.autoLoginTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_unchecked_24,
                10.dp,
                10.dp
            )
            false
        } else {
            binding.autoLoginTv.setDrawableSize(
                ShowType.LEFT,
                com.tx.txpda.R.drawable.baseline_radio_button_checked_24,
                10.dp,
                10.dp
            )
            true
        }
        LogUtil.info(TAG, "setAutoLoginTvState：isAutoLogin=$isAutoLogin")
    }


    override fun init(savedInstanceState: Bundle?) {
        LogUtil.info(TAG, "init")
        setKeyboardEnable(false)
        initRadioState()
        binding.tvApi.text = ApiConfig.baseUrl
        //初始化保存密码按钮
        binding.savePasswordTv.setOnClickListener {
            setSavePasswordState()
        }
        //初始化登录按钮
        binding.loginTv.setOnClickListener {
            LogUtil.info(TAG, "init：login click")

            val account = binding.accountEdit.getContent()
            // The account is checked before the password, so when both are empty only the account
            // field's toast appears.
            if (TextUtils.isEmpty(account)) {
                binding.accountEdit.showEmptyToast()
                return@setOnClickListener
            }
            val password = binding.passwordEdit.getContent()
            if (TextUtils.isEmpty(password)) {
                binding.passwordEdit.showEmptyToast()
                return@setOnClickListener
            }

            //缓存账号密码状态和内容
            UserManager.setAutoLogin(isAutoLogin)
            UserManager.setSavePassWord(isSavePassword)
            // Credentials are written only when saving is on.
            if (isSavePassword) {
                UserManager.setAccount(account)
                UserManager.setPassword(password)
            }

            // The result arrives through loginResult, which is collected in initNetworkObserver.
            viewModel.login(LoginRequest(account, password))
        }
        binding.autoLoginTv.setOnClickListener {
            setAutoLoginTvState()
        }
    }

    override fun initNetworkObserver() {
        lifecycleScope.launch {
            // Each emitted value opens MainActivity, whatever it holds. Collection runs in
            // lifecycleScope, so it ends when the activity is destroyed.
            viewModel.loginResult.collect {
                LogUtil.info(TAG, "initNetworkObserver：loginResult acStart<MainActivity>")
                goMainActivity()
            }
        }
    }
}
