/*
 * Tells Hilt which implementation to inject for each repository interface. Each @Binds maps an
 * implementation class to its interface without factory code, and @Singleton makes every consumer
 * share one instance.
 */
package com.tx.txpda.di

import com.tx.txpda.di.domain.MenuRepository
import com.tx.txpda.di.domain.UploadRepository
import com.tx.txpda.di.domain.UserRepository
import com.tx.txpda.di.domain.impl.MenuRepositoryImpl
import com.tx.txpda.di.domain.impl.UpLoadRepositoryImpl
import com.tx.txpda.di.domain.impl.UserRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Hilt ignores the method name and uses only the parameter and return types, so
     * bindLoginRepository and bindQSRTRepository still bind UserRepository and MenuRepository.
     */
    @Singleton
    @Binds
    abstract fun bindLoginRepository(
        userRepositoryImpl: UserRepositoryImpl
    ): UserRepository

    @Singleton
    @Binds
    abstract fun bindQSRTRepository(
        qSRTRepositoryImpl: MenuRepositoryImpl
    ): MenuRepository

    @Singleton
    @Binds
    abstract fun bindUploadRepository(upLoadRepositoryImpl: UpLoadRepositoryImpl): UploadRepository

}
