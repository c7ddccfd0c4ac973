/*
 * Entry point installed in SingletonComponent, so the application-level component implements
 * injectBaseApplication and can fill the injected fields of a BaseApplication instance.
 */
package com.tx.txpda.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public abstract interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(com.tx.txpda.app.BaseApplication baseApplication);
}
