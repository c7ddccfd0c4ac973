/*
 * Implements UserRepository on top of the qualified ApiService. Both the user-info fetch and login
 * run inside baseResult, so callers receive a Result instead of handling the raw response or
 * exceptions directly.
 */
package com.tx.txpda.di.domain.impl

import com.tx.txpda.bean.request.LoginRequest
import com.tx.txpda.bean.response.LoginResponse
import com.tx.txpda.bean.response.UserResponse
import com.tx.txpda.di.BodyOkHttpClient
import com.tx.txpda.di.domain.UserRepository
import com.tx.txpda.network.ApiService
import com.tx.txpda.network.util.PostJson
import com.tx.txpda.network.util.baseResult
import com.seltavan.baselib.ext.toJson

import javax.inject.Inject

class UserRepositoryImpl @Inject constructor(
    @BodyOkHttpClient private val api: ApiService
): UserRepository {


    override suspend fun getUserInfo(): Result<UserResponse> = baseResult {
        api.getUserInfo()
    }

    /**
     * The login request is serialized to JSON and posted as the body through the same PostJson
     * path the stowage calls use.
     */
    override suspend fun login(loginRequest: LoginRequest): Result<LoginResponse> = baseResult {
        api.login(PostJson.toRequestBody(loginRequest.toJson()))
    }


}
