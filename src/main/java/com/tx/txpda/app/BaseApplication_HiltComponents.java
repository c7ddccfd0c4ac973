/*
 * Declares the Dagger component tree that Hilt uses to inject this app: a singleton root, an
 * activity-retained child under it, and activity, view-model, fragment, view and service
 * components further down. Each parent reaches a child through a small builder module that names
 * the child as a subcomponent and binds the child's Builder to Hilt's matching builder interface,
 * so Hilt's component managers can build children without knowing these nested class names.
 * Injector interfaces on the activity and fragment components give each listed Android class an
 * inject method, and scope annotations tie each scoped binding to one component instance. A child
 * can only be built from a live parent, so the singleton component must exist before any other.
 */
package com.tx.txpda.app;

import com.tx.txpda.di.AppModule;
import com.tx.txpda.di.RepositoryModule;
import com.tx.txpda.network.HttpUtils;
import com.tx.txpda.ui.CrashActivity_GeneratedInjector;
import com.tx.txpda.ui.HGDJActivity_GeneratedInjector;
import com.tx.txpda.ui.HHDJActivity_GeneratedInjector;
import com.tx.txpda.ui.LoginActivity_GeneratedInjector;
import com.tx.txpda.ui.SmallScanActivity_GeneratedInjector;
import com.tx.txpda.ui.TBSMActivity_GeneratedInjector;
import com.tx.txpda.ui.VideoActivity_GeneratedInjector;
import com.tx.txpda.ui.ZGWCActivity_GeneratedInjector;
import com.tx.txpda.ui.branch.AllotActivity_GeneratedInjector;
import com.tx.txpda.ui.branch.FinalActivity_GeneratedInjector;
import com.tx.txpda.ui.branch.FinalAirActivity_GeneratedInjector;
import com.tx.txpda.ui.branch.LoadScanActivity_GeneratedInjector;
import com.tx.txpda.ui.branch.LoadScanAirActivity_GeneratedInjector;
import com.tx.txpda.ui.camera.CameraActivity_GeneratedInjector;
import com.tx.txpda.ui.camera.SelectImageActivity_GeneratedInjector;
import com.tx.txpda.ui.ccfh.CCFHActivity_GeneratedInjector;
import com.tx.txpda.ui.ccfh.ReviewInActivity_GeneratedInjector;
import com.tx.txpda.ui.ccfh.out.ReviewOutActivity_GeneratedInjector;
import com.tx.txpda.ui.dbck.DBCKActivity_GeneratedInjector;
import com.tx.txpda.ui.dbck.DBCKWCActivity_GeneratedInjector;
import com.tx.txpda.ui.dbck.DSMFragment_GeneratedInjector;
import com.tx.txpda.ui.dbck.YSMFragment_GeneratedInjector;
import com.tx.txpda.ui.dbrk.DBRKActivity_GeneratedInjector;
import com.tx.txpda.ui.dbrk.VerifyActivity_GeneratedInjector;
import com.tx.txpda.ui.lower.LowerTrayActivity_GeneratedInjector;
import com.tx.txpda.ui.main.MainActivity_GeneratedInjector;
import com.tx.txpda.ui.main.ViewDetailsActivity_GeneratedInjector;
import com.tx.txpda.ui.main.ViewFBADetailsActivity_GeneratedInjector;
import com.tx.txpda.ui.main.fragment.HomeFragment_GeneratedInjector;
import com.tx.txpda.ui.main.fragment.HomeNewFragment_GeneratedInjector;
import com.tx.txpda.ui.main.fragment.MineFragment_GeneratedInjector;
import com.tx.txpda.ui.main.fragment.ViewDetailsFragment_GeneratedInjector;
import com.tx.txpda.ui.main.fragment.ViewFragment_GeneratedInjector;
import com.tx.txpda.ui.main.fragment.ViewNewFragment_GeneratedInjector;
import com.tx.txpda.ui.operation.OperationActivity_GeneratedInjector;
import com.tx.txpda.ui.operation.OperationSaveActivity_GeneratedInjector;
import com.tx.txpda.ui.order.OrderQueryActivity_GeneratedInjector;
import com.tx.txpda.ui.pick_goods.AddDriverPickGoodsActivity_GeneratedInjector;
import com.tx.txpda.ui.pick_goods.PickGoodsActivity_GeneratedInjector;
import com.tx.txpda.ui.pick_goods.PickGoodsFragment_GeneratedInjector;
import com.tx.txpda.ui.pick_goods.TakePickGoodsActivity_GeneratedInjector;
import com.tx.txpda.ui.qrst.QSRTActivity_GeneratedInjector;
import com.tx.txpda.ui.scan.QrCodeActivity_GeneratedInjector;
import com.tx.txpda.ui.scan.ScanBindActivity_GeneratedInjector;
import com.tx.txpda.ui.sdqr.AddSizeActivity_GeneratedInjector;
import com.tx.txpda.ui.sdqr.SDQRActivity_GeneratedInjector;
import com.tx.txpda.ui.tray.NormalLiftActivity_GeneratedInjector;
import com.tx.txpda.ui.tray.ReplaceTrayActivity_GeneratedInjector;
import com.tx.txpda.ui.wybsh.NoOrderActivity_GeneratedInjector;
import com.tx.txpda.ui.zgbd_lh.ZGBDLHActivity_GeneratedInjector;
import com.tx.txpda.ui.zgsm.ZGSMActivity_GeneratedInjector;
import com.tx.txpda.ui.zpcsm.ZPCSMActivity_GeneratedInjector;
import com.tx.txpda.vm.MenuViewModel_HiltModules;
import com.tx.txpda.vm.UpLoadModel_HiltModules;
import com.tx.txpda.vm.UserViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Acts only as a namespace for the nested modules and components; the private constructor keeps it
 * from being instantiated.
 */
public final class BaseApplication_HiltComponents {
  private BaseApplication_HiltComponents() {
  }

  @Module(
      subcomponents = BaseApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(
        BaseApplication_HiltComponents.ServiceC.Builder builder);
  }

  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * Exposed to Hilt's retained-component manager through the builder entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        BaseApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, which makes every activity component a child of a retained
   * component; activity code can therefore use retained-scoped and singleton bindings.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * Obtained through ActivityComponentBuilderEntryPoint, which ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(
        BaseApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also included by ActivityRetainedC, so view-model components are siblings of activity
   * components, not children; bindings scoped to an activity are not visible to a view model.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * Binds ViewModelC.Builder to the ViewModelComponentBuilder type that Hilt's view-model
     * factory requests.
     */
    @Binds
    ViewModelComponentBuilder bind(
        BaseApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityC, so views attached directly to an activity get a component whose parent
   * is that activity's component.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Reached through ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(
        BaseApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Included by ActivityC, making each fragment component a child of its host activity's
   * component.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager obtains this builder via FragmentComponentBuilderEntryPoint,
     * implemented by ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(
        BaseApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Included by FragmentC, so views inside a fragment get a component that can see fragment
   * bindings in addition to activity and app ones.
   */
  @Module(
      subcomponents = BaseApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Reached through ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        BaseApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          BaseApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          BaseApplication_HiltComponents.ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HttpUtils.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Holds bindings that outlive a single activity instance across configuration changes. Each view
   * model's KeyModule contributes a key marking it as Hilt-created, while the matching BindsModule
   * in ViewModelC provides the instance, so a view model needs both halves listed to be built by
   * Hilt. The lifecycle module supplies the retained lifecycle object.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.ActivityCBuilderModule.class,
          BaseApplication_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          UpLoadModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Declared under Hilt's builder type so the retained-component manager can create instances
    // without this class name.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule, which is how service code obtains
     * it.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each listed *_GeneratedInjector interface adds an inject method taking that activity type, so
   * injection dispatches by parameter type. HiltWrapper_ActivityModule supplies bindings for the
   * activity instance, and the default view-model factory module and entry point give activities
   * Hilt's ViewModel factory.
   */
  @Subcomponent(
      modules = {
          BaseApplication_HiltComponents.FragmentCBuilderModule.class,
          BaseApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements CrashActivity_GeneratedInjector,
      HGDJActivity_GeneratedInjector,
      HHDJActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SmallScanActivity_GeneratedInjector,
      TBSMActivity_GeneratedInjector,
      VideoActivity_GeneratedInjector,
      ZGWCActivity_GeneratedInjector,
      AllotActivity_GeneratedInjector,
      FinalActivity_GeneratedInjector,
      FinalAirActivity_GeneratedInjector,
      LoadScanActivity_GeneratedInjector,
      LoadScanAirActivity_GeneratedInjector,
      CameraActivity_GeneratedInjector,
      SelectImageActivity_GeneratedInjector,
      CCFHActivity_GeneratedInjector,
      ReviewInActivity_GeneratedInjector,
      ReviewOutActivity_GeneratedInjector,
      DBCKActivity_GeneratedInjector,
      DBCKWCActivity_GeneratedInjector,
      DBRKActivity_GeneratedInjector,
      VerifyActivity_GeneratedInjector,
      LowerTrayActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ViewDetailsActivity_GeneratedInjector,
      ViewFBADetailsActivity_GeneratedInjector,
      OperationActivity_GeneratedInjector,
      OperationSaveActivity_GeneratedInjector,
      OrderQueryActivity_GeneratedInjector,
      AddDriverPickGoodsActivity_GeneratedInjector,
      PickGoodsActivity_GeneratedInjector,
      TakePickGoodsActivity_GeneratedInjector,
      QSRTActivity_GeneratedInjector,
      QrCodeActivity_GeneratedInjector,
      ScanBindActivity_GeneratedInjector,
      AddSizeActivity_GeneratedInjector,
      SDQRActivity_GeneratedInjector,
      NormalLiftActivity_GeneratedInjector,
      ReplaceTrayActivity_GeneratedInjector,
      NoOrderActivity_GeneratedInjector,
      ZGBDLHActivity_GeneratedInjector,
      ZGSMActivity_GeneratedInjector,
      ZPCSMActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Extends Hilt's ActivityComponentBuilder, which is seeded with the activity the component
    // serves before build is called.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          UpLoadModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extends ViewModelComponentBuilder, the type bound in ViewModelCBuilderModule.
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A per-view component for views hosted directly by an activity; it adds no modules of its own.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Extends Hilt's ViewComponentBuilder, seeded with the view being injected.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Several fragments share the simple names DSMFragment and YSMFragment in different packages, so
   * all but the imported pair are written fully qualified. Their inject methods still coexist
   * because each takes a different fragment class as its parameter.
   */
  @Subcomponent(
      modules = BaseApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements DSMFragment_GeneratedInjector,
      YSMFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      HomeNewFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      ViewDetailsFragment_GeneratedInjector,
      ViewFragment_GeneratedInjector,
      ViewNewFragment_GeneratedInjector,
      PickGoodsFragment_GeneratedInjector,
      com.tx.txpda.ui.scan.DSMFragment_GeneratedInjector,
      com.tx.txpda.ui.scan.YSMFragment_GeneratedInjector,
      com.tx.txpda.ui.zgsm.DSMFragment_GeneratedInjector,
      com.tx.txpda.ui.zgsm.YSMFragment_GeneratedInjector,
      com.tx.txpda.ui.zpcsm.DSMFragment_GeneratedInjector,
      com.tx.txpda.ui.zpcsm.YSMFragment_GeneratedInjector,
      com.tx.txpda.ui.zpcsm.v2.DSMFragment_GeneratedInjector,
      com.tx.txpda.ui.zpcsm.v2.YSMFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Extends FragmentComponentBuilder, seeded with the fragment the component serves.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extends ViewWithFragmentComponentBuilder, reached via the entry point on FragmentC.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
