/*
 * Builds MenuRepositoryImpl for the dependency graph from an ApiService provider marked with the
 * BodyOkHttpClient qualifier. No scope is recorded for the repository.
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
public final class MenuRepositoryImpl_Factory implements Factory<MenuRepositoryImpl> {
  private final Provider<ApiService> apiProvider;

  public MenuRepositoryImpl_Factory(Provider<ApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MenuRepositoryImpl get() {
    // Asks the provider for the ApiService on every call, so each get returns a new repository.
    // Whether the service itself is shared depends on the provider.
    return newInstance(apiProvider.get());
  }

  public static MenuRepositoryImpl_Factory create(Provider<ApiService> apiProvider) {
    // Unlike the module factories, each create call returns a new factory.
    return new MenuRepositoryImpl_Factory(apiProvider);
  }

  public static MenuRepositoryImpl newInstance(com.tx.txpda.network.ApiService api) {
    return new MenuRepositoryImpl(api);
  }
}
