/*
 * Declares suspending login and user-info fetch, each wrapped in Result; RepositoryModule binds it
 * to UserRepositoryImpl.
 */
package com.tx.txpda.di.domain

import com.tx.txpda.bean.request.LoginRequest
import com.tx.txpda.bean.response.LoginResponse
import com.tx.txpda.bean.response.UserResponse

interface UserRepository {
    suspend fun login(loginRequest: LoginRequest): Result<LoginResponse>

    suspend fun getUserInfo(): Result<UserResponse>

}
