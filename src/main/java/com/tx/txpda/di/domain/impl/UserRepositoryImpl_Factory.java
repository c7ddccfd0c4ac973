/*
 * Builds UserRepositoryImpl for the dependency graph from an ApiService provider marked with the
 * BodyOkHttpClient qualifier. No scope is attached to the repository.
 */
package com.tx.txpda.di.domain.impl;

import com.tx.txpda.network.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.tx.txpda.di.BodyOkHttpClient")
@DaggerGenerated
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<ApiService> apiProvider;

  public UserRepositoryImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    // Every get resolves the ApiService through the provider and wraps it in a new repository, so
    // repositories are never reused by this factory.
    return newInstance(apiProvider.get());
  }

  public static UserRepositoryImpl_Factory create(Provider<ApiService> apiProvider) {
    return new UserRepositoryImpl_Factory(apiProvider);
  }

  public static UserRepositoryImpl newInstance(com.tx.txpda.network.ApiService api) {
    // newInstance lets callers build the repository directly from an ApiService without a
    // provider.
    return new UserRepositoryImpl(api);
  }
}
