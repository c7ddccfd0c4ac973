/*
 * Keeps the logged-in user's token and profile, both cached in memory and persisted through
 * DataStorageManager, along with the saved account, password and login preferences. isLogin checks
 * only that the token is not empty. So login saves the profile and registers the push alias, but
 * setToken must also be called before isLogin or getUser report a user. logout clears storage and
 * memory, returns to LoginActivity and removes the alias. Each profile getter goes through
 * getUser; getOwnerCompanyNo turns a missing value into the text "null".
 */
package com.tx.txpda.manager

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonSyntaxException
import com.tx.txpda.app.BaseApplication
import com.tx.txpda.bean.response.UserResponse
import com.tx.txpda.manager.db.DataStorageManager
import com.tx.txpda.ui.LoginActivity
import com.seltavan.baselib.ext.gson
import com.seltavan.baselib.ext.toJson
import com.seltavan.baselib.helper.ActivityStackManager
import com.seltavan.baselib.utils.log.LogUtil

/**
 * 用户管理
 */
object UserManager {

    private const val TAG = "UserManager"

    /**
     * 别名推送序列号
     */
    private const val sequence = 10086

    /**
     * 是否自动登录KEY
     */
    private const val isAutoLoginKey = "UserManagerisAutoLoginKey"


    /**
     * 是否记住密码KEY
     */
    private const val isSavePassWordKey = "UserManagerisSavePassWordKey"

    /**
     * 本地账号key
     */
    private const val accountKey = "UserManageraccountKey"

    /**
     * 本地密码key
     */
    private const val passwordKey = "UserManagerpasswordKey"

    /**
     * 用户对象Key
     */
    private const val userKey = "UserManageruserKey"

    /**
     * 用户Token Key
     */
    private const val tokenKey = "tokenKey"

    /**
     * 用户Token值
     */
    private var mToken: String = ""

    /**
     * 用户对象
     */
    @Volatile
    private var mUserResponse: UserResponse? = null

    /**
     * 是否登录
     */
    fun isLogin() = getToken().isNotEmpty()

    /**
     * 是否分公司
     */
    fun isBranchOffice() = getUser()?.companyType == 3

    /**
     * 获取 系统名称
     */
    fun getOwnerSystem() = getUser()?.ownerSystem ?: "WAREHOUSE_PDA"

    /**
     * 登录
     */
    fun login(userResponse: UserResponse) {
        // The profile is cached and stored as JSON under userKey. The same sequence value is
        // passed to deleteAlias on logout.
        LogUtil.info(TAG, "login: userResponse=$userResponse")
        // 保存用户信息
        mUserResponse = userResponse
        // 设置别名
        JPushInterface.setAlias(BaseApplication.context, sequence, userResponse.userNo)
        // 保存用户信息
        DataStorageManager.encode(userKey, userResponse.toJson())
    }

    /**
     * 退出登录，并清空用户数据
     */
    fun logout() {
        LogUtil.info(TAG, "logout")
        // 清空用户信息
        clearUser()
        // 清空token
        mToken = ""
        // clearUser has already emptied the stored token and profile. Without these two resets,
        // getToken would keep returning the cached token.
        mUserResponse = null
        // With no top activity, no login screen is started. LoginActivity is launched before
        // finishOtherActivity is called with its class.
        ActivityStackManager.topActivity?.run {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        ActivityStackManager.finishOtherActivity(
            LoginActivity::class.java
        )
        // 取消别名设置
        JPushInterface.deleteAlias(BaseApplication.context, sequence)
    }

    /**
     * 清空用户数据
     */
    fun clearUser() {
        // Only storage is cleared here. mToken and mUserResponse keep their values, so isLogin can
        // stay true until they are reset, as logout does.
        LogUtil.info(TAG, "clearUser")
        // 清空用户信息
        DataStorageManager.encode(userKey, "")
        DataStorageManager.encode(tokenKey, "")
    }

    /**
     * 设置token
     */
    fun setToken(token: String) {
        LogUtil.debug(TAG, "setToken")
        DataStorageManager.encode(tokenKey, token)
        // The token is read back from storage rather than taken from the argument, so memory
        // matches what was persisted.
        mToken = DataStorageManager.decodeString(tokenKey)
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        // While the cache is empty, each call reads storage again, so a logged-out user costs one
        // read per call.
        if (mToken.isEmpty()) {
            mToken = DataStorageManager.decodeString(tokenKey)
        }
        LogUtil.debug(TAG, "getToken")
        return mToken
    }

    /**
     * 获取用户信息
     */
    fun getUser(): UserResponse? {
        LogUtil.debug(TAG, "getUser")
        // Without a token this returns null, even if a profile is still cached or stored. Example:
        // after login but before setToken, getUser returns null.
        if (!isLogin()) {
            return null
        }
        if (mUserResponse != null) {
            return mUserResponse
        }
        val userJson = DataStorageManager.decodeString(userKey)
        LogUtil.debug(TAG, "getUser: userJson=$userJson")
        // The parsed profile is cached, so later calls skip storage until logout or the next
        // login. Malformed JSON is logged and returns null without caching anything.
        return try {
            gson.fromJson(userJson, UserResponse::class.java).also { mUserResponse = it }
        } catch (e: JsonSyntaxException) {
            LogUtil.error(TAG, "getUser: JsonSyntaxException=${e.message}")
            null
        }
    }

    /**
     * 获取 用户编号
     */
    fun getUserNo(): String = getUser()?.userNo ?: ""

    /**
     * 获取 公司名称
     */
    fun getOwnerCompanyName(): String? = getUser()?.ownerCompanyName

    /**
     * 获取 公司编号
     */
    fun getOwnerCompanyNo(): String = getUser()?.ownerCompanyNo.toString()

    /**
     * 是否自动登录
     */
    fun isAutoLogin(): Boolean = DataStorageManager.decodeBoolean(isAutoLoginKey)

    /**
     * 设置自动登录状态
     */
    fun setAutoLogin(isAutoLogin: Boolean) {
        DataStorageManager.encode(isAutoLoginKey, isAutoLogin)
    }

    /**
     * 设置账号
     */
    fun setAccount(account: String) {
        DataStorageManager.encode(accountKey, account)
    }

    /**
     * 获取账号
     */
    fun getAccount(): String = DataStorageManager.decodeString(accountKey)

    /**
     * 设置密码
     */
    fun setPassword(password: String) {
        DataStorageManager.encode(passwordKey, password)
    }

    /**
     * 获取密码
     */
    fun getPassword(): String = DataStorageManager.decodeString(passwordKey)

    /**
     * 是否记住密码
     */
    fun isSavePassWord(): Boolean = DataStorageManager.decodeBoolean(isSavePassWordKey)

    /**
     * 设置记住密码状态
     */
    fun setSavePassWord(isSavePassWord: Boolean) {
        // isSavePassWord and isAutoLogin read these flags with no default passed, so they rely on
        // DataStorageManager.decodeBoolean's own default.
        DataStorageManager.encode(isSavePassWordKey, isSavePassWord)
    }


}
