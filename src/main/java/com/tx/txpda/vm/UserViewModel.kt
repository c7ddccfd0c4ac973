/*
 * Handles login in two network steps and publishes the signed-in user. login() asks the repository
 * for a token and stores it in UserManager. Only then does it call getUserInfo(), which fetches
 * the user, records it in UserManager and emits it on loginResult. A failure at either step only
 * shows a toast and emits nothing.
 */
package com.tx.txpda.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.tx.txpda.bean.request.LoginRequest
import com.tx.txpda.bean.response.UserResponse
import com.tx.txpda.di.domain.UserRepository
import com.tx.txpda.manager.UserManager
import com.seltavan.baselib.utils.log.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserViewModel @Inject constructor(private val repository: UserRepository) : ViewModel() {

    companion object {
        const val TAG: String = "UserViewModel"
    }

    /**
     * A plain MutableSharedFlow() keeps no replay, so emit drops the user when nothing is
     * collecting; observers must subscribe before login completes.
     */
    private val _loginResult = MutableSharedFlow<UserResponse>()
    val loginResult: SharedFlow<UserResponse> = _loginResult.asSharedFlow()

    private fun getUserInfo() {
        LogUtil.info(TAG, "getUserInfo")
        viewModelScope.launch {
            repository.getUserInfo()
                .onSuccess {
                    LogUtil.info(TAG, "getUserInfo: onSuccess it=$it")
                    UserManager.login(it)
                    _loginResult.emit(it)
                }.onFailure {
                    ToastUtils.show(it.message)
                }
        }
    }

    fun login(loginRequest: LoginRequest) {
        LogUtil.info(TAG, "login")
        viewModelScope.launch {
            repository.login(loginRequest).onSuccess {
                LogUtil.info(TAG, "login: onSuccess")
                // The token is stored before getUserInfo() runs, so the second request is made
                // after the token is already in UserManager.
                UserManager.setToken(it.token)
                getUserInfo()
            }.onFailure {
                ToastUtils.show(it.message)
            }
        }
    }

}
