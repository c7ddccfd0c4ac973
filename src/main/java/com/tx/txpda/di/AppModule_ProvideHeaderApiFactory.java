/*
 * Supplies the ApiService from AppModule.provideHeaderApi to the dependency graph, carrying
 * HeaderOkHttpClient qualifier and singleton scope metadata.
 */
package com.tx.txpda.di;

import com.tx.txpda.network.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.tx.txpda.di.HeaderOkHttpClient")
@DaggerGenerated
public final class AppModule_ProvideHeaderApiFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideHeaderApi();
  }

  /**
   * Returns the single shared factory, which is built the first time InstanceHolder is loaded.
   */
  public static AppModule_ProvideHeaderApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideHeaderApi() {
    // A null from the module raises NullPointerException. This factory keeps no instance, so every
    // call reaches the module method.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHeaderApi());
  }

  public static final class InstanceHolder {
    private static final AppModule_ProvideHeaderApiFactory INSTANCE = new AppModule_ProvideHeaderApiFactory();

    private InstanceHolder() {}
  }
}
