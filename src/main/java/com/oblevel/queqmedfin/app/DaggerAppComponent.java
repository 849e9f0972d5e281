/*
 * Assembles the application's object graph and hands finished objects to the app, its activities
 * and their fragments. The private constructor runs initialize, which wires every binding once and
 * in dependency order, before any provider can be drawn on. Application-wide objects are wrapped
 * with DoubleCheck, so each is created on its first get and reused after that. View models,
 * ScanQRRepository and QueueSelectStatusViewModel come from plain factories that build a new
 * instance on every request. Injecting MedFinApp installs a DispatchingAndroidInjector that routes
 * each of four activity classes to a per-activity subcomponent, and the ActivityMain subcomponent
 * routes nine fragment classes to nested fragment subcomponents. Nested classes read this
 * component's providers directly, so singletons such as AccountManager, QueueRepository and the
 * view-model factory are shared at every level.
 */
package com.oblevel.queqmedfin.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.oblevel.queqmedfin.MedFinApp;
import com.oblevel.queqmedfin.MedFinApp_MembersInjector;
import com.oblevel.queqmedfin.MedFinPreference;
import com.oblevel.queqmedfin.MedFinPreference_Factory;
import com.oblevel.queqmedfin.MedFinViewModelFactory;
import com.oblevel.queqmedfin.MedFinViewModelFactory_Factory;
import com.oblevel.queqmedfin.api.DataSourceImpl;
import com.oblevel.queqmedfin.api.DataSourceImpl_Factory;
import com.oblevel.queqmedfin.auth.Authentication;
import com.oblevel.queqmedfin.auth.Authentication_Factory;
import com.oblevel.queqmedfin.login.AccountManager;
import com.oblevel.queqmedfin.login.AccountManager_Factory;
import com.oblevel.queqmedfin.login.ActivityLogin;
import com.oblevel.queqmedfin.login.ActivityLogin_MembersInjector;
import com.oblevel.queqmedfin.login.LoginViewModel;
import com.oblevel.queqmedfin.login.LoginViewModel_Factory;
import com.oblevel.queqmedfin.main.ActivityMain;
import com.oblevel.queqmedfin.main.ActivityMain_MembersInjector;
import com.oblevel.queqmedfin.main.ActivitySelectSelectStatus;
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment;
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment2;
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment2_MembersInjector;
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment_MembersInjector;
import com.oblevel.queqmedfin.main.MainModule;
import com.oblevel.queqmedfin.main.MainModule_ProvideSupportFragmentManagerFactory;
import com.oblevel.queqmedfin.main.MainViewModel;
import com.oblevel.queqmedfin.main.MainViewModel_Factory;
import com.oblevel.queqmedfin.main.MainViewPagerAdapter;
import com.oblevel.queqmedfin.main.dialog.QueueConfirmFragment;
import com.oblevel.queqmedfin.main.dialog.QueueConfirmFragment_MembersInjector;
import com.oblevel.queqmedfin.main.dialog.QueueConfirmViewModel;
import com.oblevel.queqmedfin.main.dialog.QueueConfirmViewModel_Factory;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment_MembersInjector;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel;
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel_Factory;
import com.oblevel.queqmedfin.main.dialog.SelectQueueSuccessDialogFragment;
import com.oblevel.queqmedfin.main.dialog.SelectQueueSuccessDialogFragment_MembersInjector;
import com.oblevel.queqmedfin.main.getStatusQueueList.GetQueueStatusListAdapter;
import com.oblevel.queqmedfin.main.getStatusQueueList.GetQueueStatusListAdapter_Factory;
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment;
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment_MembersInjector;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager;
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager_MembersInjector;
import com.oblevel.queqmedfin.main.queueManager.QueueAdapter;
import com.oblevel.queqmedfin.main.queueManager.QueueAdapter_Factory;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule_ProvideChildFragmentManagerFactory;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerModule_ProvideChildQueueSelectStatusFragmentManagerFactory;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerViewModel;
import com.oblevel.queqmedfin.main.queueManager.QueueManagerViewModel_Factory;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository;
import com.oblevel.queqmedfin.main.queueManager.QueueRepository_Factory;
import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR;
import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR_MembersInjector;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository;
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository_Factory;
import com.oblevel.queqmedfin.main.scanQR.ScanQRViewModel;
import com.oblevel.queqmedfin.main.scanQR.ScanQRViewModel_Factory;
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment;
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment_MembersInjector;
import com.oblevel.queqmedfin.network.ApiServiceFactoryFinancePharmacy;
import com.oblevel.queqmedfin.network.ApiServiceFactoryFinancePharmacy_Factory;
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy;
import com.oblevel.queqmedfin.network.QueueService;
import com.oblevel.queqmedfin.setting.ActivitySetting;
import com.oblevel.queqmedfin.setting.ActivitySetting_MembersInjector;
import com.oblevel.queqmedfin.setting.SettingViewModel;
import com.oblevel.queqmedfin.setting.SettingViewModel_Factory;
import com.oblevel.queqmedfin.util.BatteryUtil;
import com.oblevel.queqmedfin.util.BatteryUtil_Factory;
import com.oblevel.queqmedfin.util.ConnectionUtil;
import com.oblevel.queqmedfin.util.ConnectionUtil_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Every Provider field is assigned once inside initialize. The injection methods and the nested
 * subcomponent classes read these fields afterwards, the nested ones reaching them through
 * DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the Builder, so the context and SharedPreferences bindings can
   * depend on it like on any other provider.
   */
  private Provider<Application> applicationProvider;

  /**
   * A single client feeds all six ApiServiceFinancePharmacy providers below. Because it is
   * double-checked, each of those services is handed the same OkHttpClient instance.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Context obtained from the Application through AppModule and reused by utilities, repositories,
   * view models and several activities and fragments.
   */
  private Provider<Context> provideContextProvider;

  /**
   * One CompositeDisposable shared by ConnectionUtil, BatteryUtil, QueueRepository and MedFinApp,
   * so all four hold the same container object.
   */
  private Provider<CompositeDisposable> provideGlobalCompositeDisposableProvider;

  private Provider<ConnectionUtil> connectionUtilProvider;

  private Provider<BatteryUtil> batteryUtilProvider;

  /**
   * Default SharedPreferences from the Application. AccountManager and MedFinPreference are both
   * built on this one instance.
   */
  private Provider<SharedPreferences> provideDefaultSharePreferenceProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<MedFinPreference> medFinPreferenceProvider;

  /**
   * Builder providers for the four activity subcomponents. They are not scoped, so every get
   * returns a fresh builder and each activity injection gets its own subcomponent.
   */
  private Provider<BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent.Builder>
      activityLoginSubcomponentBuilderProvider;

  private Provider<BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent.Builder>
      activityMainSubcomponentBuilderProvider;

  private Provider<BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent
          .Builder>
      activitySettingSubcomponentBuilderProvider;

  private Provider<BindActivityModule_ContributeActivitySelectSelectStatus
          .ActivitySelectSelectStatusSubcomponent.Builder>
      activitySelectSelectStatusSubcomponentBuilderProvider;

  /**
   * These six ApiServiceFinancePharmacy bindings have the same type and differ only in the
   * AppModule method that produces them. Because the types match, swapping two of them in an
   * argument list would still compile.
   */
  private Provider<ApiServiceFinancePharmacy> provideApiServiceLoginSitProvider;

  private Provider<ApiServiceFinancePharmacy> provideApiServiceLoginProductionProvider;

  private Provider<ApiServiceFinancePharmacy> provideApiServiceSitProvider;

  private Provider<ApiServiceFinancePharmacy> provideApiServiceUatProvider;

  private Provider<ApiServiceFinancePharmacy> provideApiServiceProductionProvider;

  private Provider<ApiServiceFinancePharmacy> provideApiServiceLoginUatProvider;

  private Provider<ApiServiceFactoryFinancePharmacy> apiServiceFactoryFinancePharmacyProvider;

  private Provider<DataSourceImpl> dataSourceImplProvider;

  private Provider<Authentication> authenticationProvider;

  /**
   * A second OkHttpClient, separate from provideOkHttpClientProvider, used only to build the
   * QueueService binding.
   */
  private Provider<OkHttpClient> provideScarletOkHttpClientProvider;

  private Provider<QueueService> provideScarletClientProvider;

  private Provider<QueueRepository> queueRepositoryProvider;

  /**
   * Unscoped bindings are kept as their concrete factory classes and are not wrapped in
   * DoubleCheck, so each get constructs a new object.
   */
  private ScanQRRepository_Factory scanQRRepositoryProvider;

  private QueueSelectStatusViewModel_Factory queueSelectStatusViewModelProvider;

  private ScanQRViewModel_Factory scanQRViewModelProvider;

  private QueueManagerViewModel_Factory queueManagerViewModelProvider;

  private QueueConfirmViewModel_Factory queueConfirmViewModelProvider;

  private LoginViewModel_Factory loginViewModelProvider;

  private MainViewModel_Factory mainViewModelProvider;

  private SettingViewModel_Factory settingViewModelProvider;

  /**
   * Provider of the map that MedFinViewModelFactory receives. It is keyed by view-model class and
   * has seven entries, each one of the unscoped factories above.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Double-checked, so one MedFinViewModelFactory is injected into every activity and fragment
   * that asks for one.
   */
  private Provider<MedFinViewModelFactory> medFinViewModelFactoryProvider;

  /**
   * Private, so the only route in is builder().build(), which checks the Application before
   * initialize wires the providers.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts the only supported construction path: set the application, then build.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilt on every call from the current field values, so it must run after initialize. Java
   * generics do not accept a provider of a specific subcomponent builder where a provider of
   * AndroidInjector.Factory<? extends Activity> is expected, even though each builder is such a
   * factory. The raw Provider casts make the types line up.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(4)
        .put(ActivityLogin.class, (Provider) activityLoginSubcomponentBuilderProvider)
        .put(ActivityMain.class, (Provider) activityMainSubcomponentBuilderProvider)
        .put(ActivitySetting.class, (Provider) activitySettingSubcomponentBuilderProvider)
        .put(ActivitySelectSelectStatus.class,
            (Provider) activitySelectSelectStatusSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Called once per inject(MedFinApp). The dispatcher it returns looks up an activity's class in
   * the four-entry map, takes a fresh builder from the matching provider, seeds the builder with
   * the activity and injects it.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Builds a new ScanQRRepository on each call from the same five dependencies as
   * scanQRRepositoryProvider. ActivityMain and each fragment that asks for one therefore receive
   * separate repositories. The API services, DataSourceImpl, AccountManager and Context inside
   * them are the shared singletons.
   */
  private ScanQRRepository getScanQRRepository() {
    return new ScanQRRepository(
        provideApiServiceProductionProvider.get(),
        provideApiServiceSitProvider.get(),
        dataSourceImplProvider.get(),
        accountManagerProvider.get(),
        provideContextProvider.get());
  }

  /**
   * Constructs a new QueueSelectStatusViewModel directly on each call, without going through
   * MedFinViewModelFactory. The object injected into ActivityMain, QueueSelectStatusFragment or
   * ConfirmSendQueueMedicineProvidingFragment is therefore a different instance from any the
   * factory map hands out.
   */
  private QueueSelectStatusViewModel getQueueSelectStatusViewModel() {
    return new QueueSelectStatusViewModel(
        accountManagerProvider.get(), provideContextProvider.get(), dataSourceImplProvider.get());
  }

  /**
   * Order matters here. Each assignment reads provider fields set by earlier lines, and a field
   * read before its own assignment would be captured as null, failing only when get is later
   * called. For example, batteryUtilProvider needs provideContextProvider and
   * provideGlobalCompositeDisposableProvider, so both are assigned above it.
   */
  private void initialize(final Builder builder) {
    // The builders created here are inner classes, so each builder, and the subcomponent it
    // builds, keeps a reference to this component and reads its providers directly.
    this.activityLoginSubcomponentBuilderProvider =
        new Provider<BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent.Builder>() {
          @Override
          public BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent.Builder get() {
            return new ActivityLoginSubcomponentBuilder();
          }
        };
    this.activityMainSubcomponentBuilderProvider =
        new Provider<BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent.Builder>() {
          @Override
          public BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent.Builder get() {
            return new ActivityMainSubcomponentBuilder();
          }
        };
    this.activitySettingSubcomponentBuilderProvider =
        new Provider<BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent.Builder>() {
          @Override
          public BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent.Builder get() {
            return new ActivitySettingSubcomponentBuilder();
          }
        };
    this.activitySelectSelectStatusSubcomponentBuilderProvider =
        new Provider<BindActivityModule_ContributeActivitySelectSelectStatus.ActivitySelectSelectStatusSubcomponent.Builder>() {
          @Override
          public BindActivityModule_ContributeActivitySelectSelectStatus.ActivitySelectSelectStatusSubcomponent.Builder
              get() {
            return new ActivitySelectSelectStatusSubcomponentBuilder();
          }
        };
    // DoubleCheck wraps the module factory: the first get creates the CompositeDisposable, and
    // every later get, from any thread, returns that same object.
    this.provideGlobalCompositeDisposableProvider =
        DoubleCheck.provider(
            AppModule_ProvideGlobalCompositeDisposableFactory.create(builder.appModule));
    // ConnectionUtil depends only on the shared disposable, so its provider must be assigned after
    // the disposable's.
    this.connectionUtilProvider =
        DoubleCheck.provider(
            ConnectionUtil_Factory.create(provideGlobalCompositeDisposableProvider));
    // InstanceFactory returns the stored Application on every get and creates nothing.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The Context comes from the Application, so it must follow applicationProvider. It is reused
    // by BatteryUtil, the view models and the repositories.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
    this.batteryUtilProvider =
        DoubleCheck.provider(
            BatteryUtil_Factory.create(
                provideContextProvider, provideGlobalCompositeDisposableProvider));
    // SharedPreferences also derive from the Application, and the AccountManager and
    // MedFinPreference singletons below both receive this instance.
    this.provideDefaultSharePreferenceProvider =
        DoubleCheck.provider(
            AppModule_ProvideDefaultSharePreferenceFactory.create(
                builder.appModule, applicationProvider));
    this.accountManagerProvider =
        DoubleCheck.provider(
            AccountManager_Factory.create(provideDefaultSharePreferenceProvider));
    this.medFinPreferenceProvider =
        DoubleCheck.provider(
            MedFinPreference_Factory.create(provideDefaultSharePreferenceProvider));
    // Client for the API services, assigned before the six service providers that capture it.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule));
    // Each of the six service providers gets the same client provider and is double-checked, so
    // every service is built once per component.
    this.provideApiServiceLoginSitProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceLoginSitFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    this.provideApiServiceLoginProductionProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceLoginProductionFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    this.provideApiServiceSitProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceSitFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    this.provideApiServiceUatProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceUatFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    this.provideApiServiceProductionProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceProductionFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    this.provideApiServiceLoginUatProvider =
        DoubleCheck.provider(
            AppModule_ProvideApiServiceLoginUatFactory.create(
                builder.appModule, provideOkHttpClientProvider));
    // Receives all six service providers. The argument order here must follow the factory's
    // parameter order exactly, because all six share one type and a mix-up would not be caught at
    // compile time.
    this.apiServiceFactoryFinancePharmacyProvider =
        DoubleCheck.provider(
            ApiServiceFactoryFinancePharmacy_Factory.create(
                provideApiServiceSitProvider,
                provideApiServiceUatProvider,
                provideApiServiceProductionProvider,
                provideApiServiceLoginSitProvider,
                provideApiServiceLoginUatProvider,
                provideApiServiceLoginProductionProvider));
    // DataSourceImpl gets the API services only through ApiServiceFactoryFinancePharmacy. It is a
    // single instance shared by view models, repositories and fragments.
    this.dataSourceImplProvider =
        DoubleCheck.provider(
            DataSourceImpl_Factory.create(apiServiceFactoryFinancePharmacyProvider));
    // Authentication is a singleton built on the shared AccountManager, so the login, main and
    // setting view models and ActivityLogin all receive the same object.
    this.authenticationProvider =
        DoubleCheck.provider(Authentication_Factory.create(accountManagerProvider));
    // Unscoped, so every get builds a new QueueSelectStatusViewModel. It is assigned ahead of the
    // login, queue repository, queue manager and queue confirm bindings because all four take it
    // as a dependency.
    this.queueSelectStatusViewModelProvider =
        QueueSelectStatusViewModel_Factory.create(
            accountManagerProvider, provideContextProvider, dataSourceImplProvider);
    // LoginViewModel takes the two login service providers directly as well as DataSourceImpl, and
    // draws from the unscoped QueueSelectStatusViewModel provider rather than from a shared
    // instance.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            provideContextProvider,
            medFinPreferenceProvider,
            provideApiServiceLoginSitProvider,
            provideApiServiceLoginProductionProvider,
            dataSourceImplProvider,
            accountManagerProvider,
            authenticationProvider,
            queueSelectStatusViewModelProvider);
    // MainViewModel and SettingViewModel receive the same MedFinPreference, ConnectionUtil,
    // AccountManager and Authentication singletons.
    this.mainViewModelProvider =
        MainViewModel_Factory.create(
            medFinPreferenceProvider,
            connectionUtilProvider,
            batteryUtilProvider,
            authenticationProvider,
            provideContextProvider,
            accountManagerProvider);
    this.settingViewModelProvider =
        SettingViewModel_Factory.create(
            medFinPreferenceProvider,
            connectionUtilProvider,
            accountManagerProvider,
            authenticationProvider);
    // Factory counterpart of getScanQRRepository, with the same argument order. Both paths create
    // a new repository for each request.
    this.scanQRRepositoryProvider =
        ScanQRRepository_Factory.create(
            provideApiServiceProductionProvider,
            provideApiServiceSitProvider,
            dataSourceImplProvider,
            accountManagerProvider,
            provideContextProvider);
    // Produced by its own module method with no dependency on provideOkHttpClientProvider, so it
    // is a different instance from the client behind the API services.
    this.provideScarletOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideScarletOkHttpClientFactory.create(builder.appModule));
    // QueueService is built once from the second client and is consumed only by QueueRepository.
    this.provideScarletClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideScarletClientFactory.create(
                builder.appModule, provideScarletOkHttpClientProvider));
    // QueueRepository is a singleton but receives the unscoped QueueSelectStatusViewModel
    // provider. Any view model it draws from that provider is separate from those injected
    // elsewhere.
    this.queueRepositoryProvider =
        DoubleCheck.provider(
            QueueRepository_Factory.create(
                provideGlobalCompositeDisposableProvider,
                provideScarletClientProvider,
                dataSourceImplProvider,
                provideContextProvider,
                queueSelectStatusViewModelProvider));
    // Each ScanQRViewModel gets a new ScanQRRepository through the factory but the singleton
    // QueueRepository, so only the latter is shared with ActivityMain and the fragments.
    this.scanQRViewModelProvider =
        ScanQRViewModel_Factory.create(
            scanQRRepositoryProvider, queueRepositoryProvider, accountManagerProvider,
            provideContextProvider);
    // QueueManagerViewModel combines the same pair: a fresh ScanQRRepository and
    // QueueSelectStatusViewModel per construction, plus the shared QueueRepository and
    // AccountManager.
    this.queueManagerViewModelProvider =
        QueueManagerViewModel_Factory.create(
            accountManagerProvider,
            queueSelectStatusViewModelProvider,
            scanQRRepositoryProvider,
            queueRepositoryProvider);
    // Depends only on the unscoped QueueSelectStatusViewModel provider.
    this.queueConfirmViewModelProvider =
        QueueConfirmViewModel_Factory.create(queueSelectStatusViewModelProvider);
    // Seven entries, one per view-model class; the raw casts turn each concrete factory into a
    // Provider<ViewModel>. Adding a view model means adding its factory field, assigning it above
    // and putting it here; otherwise its class is absent from the map MedFinViewModelFactory
    // receives.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory
            .<Class<? extends ViewModel>, ViewModel>builder(7)
            .put(LoginViewModel.class, (Provider) loginViewModelProvider)
            .put(MainViewModel.class, (Provider) mainViewModelProvider)
            .put(SettingViewModel.class, (Provider) settingViewModelProvider)
            .put(ScanQRViewModel.class, (Provider) scanQRViewModelProvider)
            .put(QueueManagerViewModel.class, (Provider) queueManagerViewModelProvider)
            .put(QueueSelectStatusViewModel.class, (Provider) queueSelectStatusViewModelProvider)
            .put(QueueConfirmViewModel.class, (Provider) queueConfirmViewModelProvider)
            .build();
    // Assigned last because it depends on the map provider, which in turn needs every view-model
    // factory above.
    this.medFinViewModelFactoryProvider =
        DoubleCheck.provider(
            MedFinViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Sets the app's members. Until this runs, the app holds no DispatchingAndroidInjector and none
   * of the shared utilities.
   */
  @Override
  public void inject(MedFinApp app) {
    injectMedFinApp(app);
  }

  private MedFinApp injectMedFinApp(MedFinApp instance) {
    // A new dispatcher with a freshly built activity map is injected here. The other four members
    // are singletons shared with the rest of the graph.
    MedFinApp_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    MedFinApp_MembersInjector.injectMGlobalCompositeDisposable(
        instance, provideGlobalCompositeDisposableProvider.get());
    MedFinApp_MembersInjector.injectMConnectionUtil(instance, connectionUtilProvider.get());
    MedFinApp_MembersInjector.injectMBatteryUtil(instance, batteryUtilProvider.get());
    MedFinApp_MembersInjector.injectMAccountManager(instance, accountManagerProvider.get());
    return instance;
  }

  /**
   * No setter assigns appModule in this builder, so it is always null at build time and a default
   * AppModule is created. Only the Application must come from the caller.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Calling build without application(...) fails here, with the Application class name in the
      // message, before any provider is wired.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull rejects a null Application immediately with a
      // NullPointerException, so a null never reaches build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * When the dispatcher uses this builder as an AndroidInjector.Factory, the activity arrives
   * through seedInstance before build runs. Build refuses to proceed without it.
   */
  private final class ActivityLoginSubcomponentBuilder
      extends BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent.Builder {
    private ActivityLogin seedInstance;

    @Override
    public BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ActivityLogin.class.getCanonicalName() + " must be set");
      }
      return new ActivityLoginSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActivityLogin instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no providers of its own. Everything it injects comes from the enclosing component's
   * singletons.
   */
  private final class ActivityLoginSubcomponentImpl
      implements BindActivityModule_ContributeActivityLogin.ActivityLoginSubcomponent {
    private ActivityLoginSubcomponentImpl(ActivityLoginSubcomponentBuilder builder) {}

    @Override
    public void inject(ActivityLogin arg0) {
      injectActivityLogin(arg0);
    }

    /**
     * Injects the shared view-model factory, Context, AccountManager and Authentication. No
     * per-activity objects are created.
     */
    private ActivityLogin injectActivityLogin(ActivityLogin instance) {
      ActivityLogin_MembersInjector.injectMedFinViewModelFactory(
          instance, medFinViewModelFactoryProvider.get());
      ActivityLogin_MembersInjector.injectContext(instance, provideContextProvider.get());
      ActivityLogin_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
      ActivityLogin_MembersInjector.injectMAuthentication(instance, authenticationProvider.get());
      return instance;
    }
  }

  /**
   * No setter assigns mainModule, so build always creates a default MainModule. That module
   * supplies the activity's support FragmentManager.
   */
  private final class ActivityMainSubcomponentBuilder
      extends BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent.Builder {
    private MainModule mainModule;

    private ActivityMain seedInstance;

    @Override
    public BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent build() {
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(ActivityMain.class.getCanonicalName() + " must be set");
      }
      return new ActivityMainSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActivityMain instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one ActivityMain injection. The support FragmentManager and the fragment
   * builder providers live here and so are per activity, while application singletons are read
   * from DaggerAppComponent.this.
   */
  private final class ActivityMainSubcomponentImpl
      implements BindActivityModule_ContributeActivityMain.ActivityMainSubcomponent {
    /**
     * Provider form of the activity. It is consumed by MainModule and, through the qualified
     * reference, by QueueAdapter in the queue manager fragment subcomponent.
     */
    private Provider<ActivityMain> seedInstanceProvider;

    /**
     * Double-checked within this subcomponent, so there is one FragmentManager per ActivityMain
     * injection. The next injection builds a new subcomponent and therefore a new manager.
     */
    private Provider<FragmentManager> provideSupportFragmentManagerProvider;

    /**
     * Plain reference to the same activity, injected as mActivityMain into several fragments.
     * Fragment subcomponent classes that declare no field of this name reach it as plain
     * seedInstance.
     */
    private ActivityMain seedInstance;

    private Provider<
            BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent.Builder>
        fragmentScanQRSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeFragmentQueueManager
                .FragmentQueueManagerSubcomponent.Builder>
        fragmentQueueManagerSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeQueueSelectStatusFragment
                .QueueSelectStatusFragmentSubcomponent.Builder>
        queueSelectStatusFragmentSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeQueueConfirmFragment
                .QueueConfirmFragmentSubcomponent.Builder>
        queueConfirmFragmentSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeHistoryQueueFragment
                .HistoryQueueFragmentSubcomponent.Builder>
        historyQueueFragmentSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment
                .ConfirmReceiveMedicineFragmentSubcomponent.Builder>
        confirmReceiveMedicineFragmentSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2
                .ConfirmReceiveMedicineFragment2Subcomponent.Builder>
        confirmReceiveMedicineFragment2SubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment
                .SelectQueueSuccessDialogFragmentSubcomponent.Builder>
        selectQueueSuccessDialogFragmentSubcomponentBuilderProvider;

    private Provider<
            BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment
                .ConfirmSendQueueMedicineProvidingFragmentSubcomponent.Builder>
        confirmSendQueueMedicineProvidingFragmentSubcomponentBuilderProvider;

    /**
     * Wiring happens in initialize, so the providers are ready before the dispatcher can hand out
     * any fragment builder.
     */
    private ActivityMainSubcomponentImpl(ActivityMainSubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Maps nine fragment classes to their subcomponent builder providers, with the same raw casts
     * as the activity map. It is rebuilt on each ActivityMain injection, after initialize has
     * assigned every provider read here.
     */
    @SuppressWarnings("unchecked")
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(9)
          .put(FragmentScanQR.class, (Provider) fragmentScanQRSubcomponentBuilderProvider)
          .put(FragmentQueueManager.class, (Provider) fragmentQueueManagerSubcomponentBuilderProvider)
          .put(QueueSelectStatusFragment.class,
              (Provider) queueSelectStatusFragmentSubcomponentBuilderProvider)
          .put(QueueConfirmFragment.class, (Provider) queueConfirmFragmentSubcomponentBuilderProvider)
          .put(HistoryQueueFragment.class, (Provider) historyQueueFragmentSubcomponentBuilderProvider)
          .put(ConfirmReceiveMedicineFragment.class, (Provider) confirmReceiveMedicineFragmentSubcomponentBuilderProvider)
          .put(ConfirmReceiveMedicineFragment2.class, (Provider) confirmReceiveMedicineFragment2SubcomponentBuilderProvider)
          .put(SelectQueueSuccessDialogFragment.class, (Provider) selectQueueSuccessDialogFragmentSubcomponentBuilderProvider)
          .put(ConfirmSendQueueMedicineProvidingFragment.class, (Provider) confirmSendQueueMedicineProvidingFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * The resulting dispatcher is what ActivityMain passes its fragments to. A fragment class
     * missing from the map above has no subcomponent to inject it.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * A new adapter for each ActivityMain injection, built on this subcomponent's scoped support
     * FragmentManager.
     */
    private MainViewPagerAdapter getMainViewPagerAdapter() {
      return new MainViewPagerAdapter(provideSupportFragmentManagerProvider.get());
    }

    /**
     * The nine builder providers come first, then the seed-instance provider, then the
     * FragmentManager that depends on it, and finally the plain seedInstance reference. The
     * FragmentManager has to follow seedInstanceProvider because the module factory captures that
     * field's current value.
     */
    private void initialize(final ActivityMainSubcomponentBuilder builder) {
      this.fragmentScanQRSubcomponentBuilderProvider =
          new Provider<
                  BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent
                      .Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent
                    .Builder
                get() {
              return new FragmentScanQRSubcomponentBuilder();
            }
          };
      this.fragmentQueueManagerSubcomponentBuilderProvider =
          new Provider<
                  BindFragmentsForMainModule_ContributeFragmentQueueManager
                      .FragmentQueueManagerSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeFragmentQueueManager
                    .FragmentQueueManagerSubcomponent.Builder
                get() {
              return new FragmentQueueManagerSubcomponentBuilder();
            }
          };
      this.queueSelectStatusFragmentSubcomponentBuilderProvider =
          new Provider<
                  BindFragmentsForMainModule_ContributeQueueSelectStatusFragment
                      .QueueSelectStatusFragmentSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeQueueSelectStatusFragment
                    .QueueSelectStatusFragmentSubcomponent.Builder
                get() {
              return new QueueSelectStatusFragmentSubcomponentBuilder();
            }
          };
      this.queueConfirmFragmentSubcomponentBuilderProvider =
          new Provider<
                  BindFragmentsForMainModule_ContributeQueueConfirmFragment
                      .QueueConfirmFragmentSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeQueueConfirmFragment
                    .QueueConfirmFragmentSubcomponent.Builder
                get() {
              return new QueueConfirmFragmentSubcomponentBuilder();
            }
          };
      this.historyQueueFragmentSubcomponentBuilderProvider =
          new Provider<
              BindFragmentsForMainModule_ContributeHistoryQueueFragment
                  .HistoryQueueFragmentSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeHistoryQueueFragment.HistoryQueueFragmentSubcomponent.Builder get() {
              return new HistoryQueueFragmentSubcomponentBuilder();
            }
          };
      this.confirmReceiveMedicineFragmentSubcomponentBuilderProvider =
          new Provider<
              BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment
                  .ConfirmReceiveMedicineFragmentSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment.ConfirmReceiveMedicineFragmentSubcomponent.Builder get() {
              return new ConfirmReceiveMedicineFragmentSubcomponentBuilder();
            }
          };
      this.confirmReceiveMedicineFragment2SubcomponentBuilderProvider =
          new Provider<
              BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2
                  .ConfirmReceiveMedicineFragment2Subcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2.ConfirmReceiveMedicineFragment2Subcomponent.Builder get() {
              return new ConfirmReceiveMedicineFragment2SubcomponentBuilder();
            }
          };
      this.selectQueueSuccessDialogFragmentSubcomponentBuilderProvider =
          new Provider<
              BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment
                  .SelectQueueSuccessDialogFragmentSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment.SelectQueueSuccessDialogFragmentSubcomponent.Builder get() {
              return new SelectQueueSuccessDialogFragmentSubcomponentBuilder();
            }
          };
      this.confirmSendQueueMedicineProvidingFragmentSubcomponentBuilderProvider =
          new Provider<
              BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment
                  .ConfirmSendQueueMedicineProvidingFragmentSubcomponent.Builder>() {
            @Override
            public BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment.ConfirmSendQueueMedicineProvidingFragmentSubcomponent.Builder get() {
              return new ConfirmSendQueueMedicineProvidingFragmentSubcomponentBuilder();
            }
          };
      // InstanceFactory returns the same ActivityMain on every get.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.provideSupportFragmentManagerProvider =
          DoubleCheck.provider(
              MainModule_ProvideSupportFragmentManagerFactory.create(
                  builder.mainModule, seedInstanceProvider));
      this.seedInstance = builder.seedInstance;
    }

    @Override
    public void inject(ActivityMain arg0) {
      injectActivityMain(arg0);
    }

    /**
     * The fragment dispatcher is new for each call. The view-model factory, AccountManager and
     * QueueRepository are app-wide singletons, while the adapter, QueueSelectStatusViewModel and
     * ScanQRRepository are freshly built.
     */
    private ActivityMain injectActivityMain(ActivityMain instance) {
      ActivityMain_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ActivityMain_MembersInjector.injectMViewModelFactory(
          instance, DaggerAppComponent.this.medFinViewModelFactoryProvider.get());
      ActivityMain_MembersInjector.injectMMainViewPagerAdapter(
          instance, getMainViewPagerAdapter());
      ActivityMain_MembersInjector.injectMAccountManager(
          instance, DaggerAppComponent.this.accountManagerProvider.get());
      ActivityMain_MembersInjector.injectMQueueSelectStatusViewModel(
          instance, getQueueSelectStatusViewModel());
      ActivityMain_MembersInjector.injectMQueueRepository(
          instance, DaggerAppComponent.this.queueRepositoryProvider.get());
      ActivityMain_MembersInjector.injectMScanQRRepository(
          instance, getScanQRRepository());
      return instance;
    }

    /**
     * Like the other fragment builders, this is an inner class of the activity subcomponent, so
     * the subcomponent it builds can reach both the activity and the app component.
     */
    private final class FragmentScanQRSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent
            .Builder {
      private FragmentScanQR seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FragmentScanQR.class.getCanonicalName() + " must be set");
        }
        return new FragmentScanQRSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FragmentScanQR seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Creates nothing at construction. Every value is drawn when a fragment is injected.
     */
    private final class FragmentScanQRSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeFragmentScanQR.FragmentScanQRSubcomponent {
      private FragmentScanQRSubcomponentImpl(FragmentScanQRSubcomponentBuilder builder) {}

      @Override
      public void inject(FragmentScanQR arg0) {
        injectFragmentScanQR(arg0);
      }

      /**
       * The fragment gets the shared QueueRepository but a fresh ScanQRRepository, distinct from
       * the one held by ActivityMain.
       */
      private FragmentScanQR injectFragmentScanQR(FragmentScanQR instance) {
        FragmentScanQR_MembersInjector.injectMViewModelFactory(
            instance, DaggerAppComponent.this.medFinViewModelFactoryProvider.get());
        FragmentScanQR_MembersInjector.injectMScanQRRepository(
            instance, getScanQRRepository());
        FragmentScanQR_MembersInjector.injectMQueueRepository(
            instance, DaggerAppComponent.this.queueRepositoryProvider.get());
        // This impl declares no seedInstance, so the name resolves to the enclosing
        // ActivityMainSubcomponentImpl field and the fragment receives its host ActivityMain.
        FragmentScanQR_MembersInjector.injectMActivityMain(instance, seedInstance);
        return instance;
      }
    }

    /**
     * No setter assigns queueManagerModule, so build always creates a default QueueManagerModule.
     */
    private final class FragmentQueueManagerSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeFragmentQueueManager
            .FragmentQueueManagerSubcomponent.Builder {
      private QueueManagerModule queueManagerModule;

      private FragmentQueueManager seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeFragmentQueueManager
              .FragmentQueueManagerSubcomponent
          build() {
        if (queueManagerModule == null) {
          this.queueManagerModule = new QueueManagerModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              FragmentQueueManager.class.getCanonicalName() + " must be set");
        }
        return new FragmentQueueManagerSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FragmentQueueManager seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Per-fragment subcomponent. Its child FragmentManager and QueueAdapter are double-checked
     * here, so each FragmentQueueManager injection gets its own pair.
     */
    private final class FragmentQueueManagerSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeFragmentQueueManager
            .FragmentQueueManagerSubcomponent {
      /**
       * Has the same name as the activity subcomponent's field, so initialize must write
       * ActivityMainSubcomponentImpl.this to reach the activity's provider.
       */
      private Provider<FragmentQueueManager> seedInstanceProvider;

      private Provider<FragmentManager> provideChildFragmentManagerProvider;

      private Provider<QueueAdapter> queueAdapterProvider;

      private FragmentQueueManagerSubcomponentImpl(FragmentQueueManagerSubcomponentBuilder builder) {

        initialize(builder);
      }

      private void initialize(final FragmentQueueManagerSubcomponentBuilder builder) {
        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
        // The child FragmentManager comes from the fragment itself, so it must be assigned after
        // this subcomponent's seedInstanceProvider.
        this.provideChildFragmentManagerProvider =
            DoubleCheck.provider(
                QueueManagerModule_ProvideChildFragmentManagerFactory.create(
                    builder.queueManagerModule, seedInstanceProvider));
        // The qualified seed provider yields the host ActivityMain and the unqualified one yields
        // this FragmentQueueManager. The adapter also receives the unscoped
        // QueueSelectStatusViewModel provider and the singleton QueueRepository.
        this.queueAdapterProvider =
            DoubleCheck.provider(
                QueueAdapter_Factory.create(
                    provideChildFragmentManagerProvider,
                    DaggerAppComponent.this.accountManagerProvider,
                    DaggerAppComponent.this.provideContextProvider,
                    ActivityMainSubcomponentImpl.this.seedInstanceProvider,
                    seedInstanceProvider,
                    DaggerAppComponent.this.queueSelectStatusViewModelProvider,
                    DaggerAppComponent.this.queueRepositoryProvider));
      }

      @Override
      public void inject(FragmentQueueManager arg0) {
        injectFragmentQueueManager(arg0);
      }

      /**
       * Both the fragment and its adapter see the same QueueRepository singleton, while the
       * ScanQRRepository given here is newly constructed.
       */
      private FragmentQueueManager injectFragmentQueueManager(FragmentQueueManager instance) {
        FragmentQueueManager_MembersInjector.injectMMedFinViewModelFactory(
            instance, DaggerAppComponent.this.medFinViewModelFactoryProvider.get());
        FragmentQueueManager_MembersInjector.injectMQueueAdapter(
            instance, queueAdapterProvider.get());
        FragmentQueueManager_MembersInjector.injectMQueueRepository(
            instance, DaggerAppComponent.this.queueRepositoryProvider.get());
        // The host activity handed over here is the same object the QueueAdapter gets through the
        // activity's seed provider.
        FragmentQueueManager_MembersInjector.injectMActivityMain(
            instance, ActivityMainSubcomponentImpl.this.seedInstance);
        FragmentQueueManager_MembersInjector.injectMScanQRRepository(
            instance, getScanQRRepository());
        return instance;
      }
    }

    /**
     * Reuses QueueManagerModule, created by default in build, to obtain a child FragmentManager
     * for the status fragment.
     */
    private final class QueueSelectStatusFragmentSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeQueueSelectStatusFragment
            .QueueSelectStatusFragmentSubcomponent.Builder {
      private QueueManagerModule queueManagerModule;

      private QueueSelectStatusFragment seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeQueueSelectStatusFragment
              .QueueSelectStatusFragmentSubcomponent
          build() {
        if (queueManagerModule == null) {
          this.queueManagerModule = new QueueManagerModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              QueueSelectStatusFragment.class.getCanonicalName() + " must be set");
        }
        return new QueueSelectStatusFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(QueueSelectStatusFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Scopes the child FragmentManager and GetQueueStatusListAdapter to one
     * QueueSelectStatusFragment injection.
     */
    private final class QueueSelectStatusFragmentSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeQueueSelectStatusFragment
            .QueueSelectStatusFragmentSubcomponent {
      private Provider<QueueSelectStatusFragment> seedInstanceProvider;

      private Provider<FragmentManager> provideChildQueueSelectStatusFragmentManagerProvider;

      private Provider<GetQueueStatusListAdapter> getQueueStatusListAdapterProvider;

      private QueueSelectStatusFragmentSubcomponentImpl(
          QueueSelectStatusFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      private void initialize(final QueueSelectStatusFragmentSubcomponentBuilder builder) {
        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
        // The child FragmentManager depends on this fragment's seed provider, so it is assigned
        // right after that provider.
        this.provideChildQueueSelectStatusFragmentManagerProvider =
            DoubleCheck.provider(
                QueueManagerModule_ProvideChildQueueSelectStatusFragmentManagerFactory.create(
                    builder.queueManagerModule, seedInstanceProvider));
        // The adapter takes this subcomponent's child FragmentManager together with the app-wide
        // AccountManager and Context.
        this.getQueueStatusListAdapterProvider =
            DoubleCheck.provider(
                GetQueueStatusListAdapter_Factory.create(
                    provideChildQueueSelectStatusFragmentManagerProvider,
                    DaggerAppComponent.this.accountManagerProvider,
                    DaggerAppComponent.this.provideContextProvider));
      }

      @Override
      public void inject(QueueSelectStatusFragment arg0) {
        injectQueueSelectStatusFragment(arg0);
      }

      /**
       * The fragment receives a newly constructed QueueSelectStatusViewModel and, separately, the
       * view-model factory. The directly injected view model and any obtained through the factory
       * are different instances.
       */
      private QueueSelectStatusFragment injectQueueSelectStatusFragment(
          QueueSelectStatusFragment instance) {
        QueueSelectStatusFragment_MembersInjector.injectMViewModelFactory(
            instance, DaggerAppComponent.this.medFinViewModelFactoryProvider.get());
        QueueSelectStatusFragment_MembersInjector.injectMQueueSelectStatusViewModel(
            instance, getQueueSelectStatusViewModel());
        QueueSelectStatusFragment_MembersInjector.injectMGetQueueStatusListAdapter(
            instance, getQueueStatusListAdapterProvider.get());
        // seedInstance resolves to the activity subcomponent's field, so the fragment receives its
        // host ActivityMain.
        QueueSelectStatusFragment_MembersInjector.injectMActivityMain(instance, seedInstance);
        QueueSelectStatusFragment_MembersInjector.injectMQueueRepository(
            instance, DaggerAppComponent.this.queueRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * Only the fragment itself is required, because the subcomponent it builds uses no module.
     */
    private final class QueueConfirmFragmentSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeQueueConfirmFragment
            .QueueConfirmFragmentSubcomponent.Builder {
      private QueueConfirmFragment seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeQueueConfirmFragment
              .QueueConfirmFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              QueueConfirmFragment.class.getCanonicalName() + " must be set");
        }
        return new QueueConfirmFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(QueueConfirmFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Holds no state. The only member injected is the shared view-model factory.
     */
    private final class QueueConfirmFragmentSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeQueueConfirmFragment
            .QueueConfirmFragmentSubcomponent {
      private QueueConfirmFragmentSubcomponentImpl(QueueConfirmFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(QueueConfirmFragment arg0) {
        injectQueueConfirmFragment(arg0);
      }

      /**
       * The view-model factory is QueueConfirmFragment's only injected member, so its
       * QueueConfirmViewModel has to come through the factory map.
       */
      private QueueConfirmFragment injectQueueConfirmFragment(QueueConfirmFragment instance) {
        QueueConfirmFragment_MembersInjector.injectMViewModelFactory(
            instance, DaggerAppComponent.this.medFinViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Requires only the fragment instance before build.
     */
    private final class HistoryQueueFragmentSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeHistoryQueueFragment
            .HistoryQueueFragmentSubcomponent.Builder {
      private HistoryQueueFragment seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeHistoryQueueFragment
      .HistoryQueueFragmentSubcomponent
      build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              HistoryQueueFragment.class.getCanonicalName() + " must be set");
        }
        return new HistoryQueueFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HistoryQueueFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Holds no providers; its single dependency is read from the app component.
     */
    private final class HistoryQueueFragmentSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeHistoryQueueFragment
            .HistoryQueueFragmentSubcomponent {
      private HistoryQueueFragmentSubcomponentImpl(HistoryQueueFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(HistoryQueueFragment arg0) {
        injectHistoryQueueFragment(arg0);
      }

      /**
       * HistoryQueueFragment receives only the DataSourceImpl singleton.
       */
      private HistoryQueueFragment injectHistoryQueueFragment(HistoryQueueFragment instance) {
        HistoryQueueFragment_MembersInjector.injectMDataSourceImpl(
            instance, DaggerAppComponent.this.dataSourceImplProvider.get());
        return instance;
      }
    }

    /**
     * Requires only the fragment instance before build.
     */
    private final class ConfirmReceiveMedicineFragmentSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment
          .ConfirmReceiveMedicineFragmentSubcomponent.Builder {
      private ConfirmReceiveMedicineFragment seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment
      .ConfirmReceiveMedicineFragmentSubcomponent
      build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ConfirmReceiveMedicineFragment.class.getCanonicalName() + " must be set");
        }
        return new ConfirmReceiveMedicineFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ConfirmReceiveMedicineFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Holds no providers; the repository is built on demand during injection.
     */
    private final class ConfirmReceiveMedicineFragmentSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment
            .ConfirmReceiveMedicineFragmentSubcomponent {
      private ConfirmReceiveMedicineFragmentSubcomponentImpl(ConfirmReceiveMedicineFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ConfirmReceiveMedicineFragment arg0) {
        injectConfirmReceiveMedicineFragment(arg0);
      }

      /**
       * Each injection gives this fragment its own new ScanQRRepository, separate from the ones
       * held by the activity and by other fragments.
       */
      private ConfirmReceiveMedicineFragment injectConfirmReceiveMedicineFragment(ConfirmReceiveMedicineFragment instance) {
        ConfirmReceiveMedicineFragment_MembersInjector
            .injectMScanQRRepository(instance, getScanQRRepository());
        return instance;
      }
    }

    /**
     * Requires only the fragment instance before build.
     */
    private final class ConfirmReceiveMedicineFragment2SubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2
          .ConfirmReceiveMedicineFragment2Subcomponent.Builder {
      private ConfirmReceiveMedicineFragment2 seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2
      .ConfirmReceiveMedicineFragment2Subcomponent
      build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ConfirmReceiveMedicineFragment2.class.getCanonicalName() + " must be set");
        }
        return new ConfirmReceiveMedicineFragment2SubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ConfirmReceiveMedicineFragment2 seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Holds no providers; the repository is built on demand during injection.
     */
    private final class ConfirmReceiveMedicineFragment2SubcomponentImpl
        implements BindFragmentsForMainModule_ContributeConfirmReceiveMedicineFragment2
            .ConfirmReceiveMedicineFragment2Subcomponent {
      private ConfirmReceiveMedicineFragment2SubcomponentImpl(ConfirmReceiveMedicineFragment2SubcomponentBuilder builder) {}

      @Override
      public void inject(ConfirmReceiveMedicineFragment2 arg0) {
        injectConfirmReceiveMedicineFragment2(arg0);
      }

      /**
       * Like the first confirm-receive fragment, it gets a new ScanQRRepository for each
       * injection.
       */
      private ConfirmReceiveMedicineFragment2 injectConfirmReceiveMedicineFragment2(ConfirmReceiveMedicineFragment2 instance) {
        ConfirmReceiveMedicineFragment2_MembersInjector
            .injectMScanQRRepository(instance, getScanQRRepository());
        return instance;
      }
    }

    /**
     * Requires only the fragment instance before build.
     */
    private final class SelectQueueSuccessDialogFragmentSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment
            .SelectQueueSuccessDialogFragmentSubcomponent.Builder {
      private SelectQueueSuccessDialogFragment seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment
              .SelectQueueSuccessDialogFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SelectQueueSuccessDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new SelectQueueSuccessDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SelectQueueSuccessDialogFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Holds no providers; its single dependency is read from the app component.
     */
    private final class SelectQueueSuccessDialogFragmentSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeSelectQueueSuccessDialogFragment
            .SelectQueueSuccessDialogFragmentSubcomponent {
      private SelectQueueSuccessDialogFragmentSubcomponentImpl(SelectQueueSuccessDialogFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SelectQueueSuccessDialogFragment arg0) {
        injectSelectQueueSuccessDialogFragment(arg0);
      }

      /**
       * SelectQueueSuccessDialogFragment receives only the DataSourceImpl singleton.
       */
      private SelectQueueSuccessDialogFragment injectSelectQueueSuccessDialogFragment(SelectQueueSuccessDialogFragment instance) {
        SelectQueueSuccessDialogFragment_MembersInjector.injectMDataSourceImpl(instance,
            DaggerAppComponent.this.dataSourceImplProvider.get());
        return instance;
      }
    }

    /**
     * Requires only the fragment instance before build.
     */
    private final class ConfirmSendQueueMedicineProvidingFragmentSubcomponentBuilder
        extends BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment
            .ConfirmSendQueueMedicineProvidingFragmentSubcomponent.Builder {
      private ConfirmSendQueueMedicineProvidingFragment seedInstance;

      @Override
      public BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment
              .ConfirmSendQueueMedicineProvidingFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ConfirmSendQueueMedicineProvidingFragment.class.getCanonicalName() + " must be set");
        }
        return new ConfirmSendQueueMedicineProvidingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ConfirmSendQueueMedicineProvidingFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Holds no providers. All four injected values are drawn or built during injection.
     */
    private final class ConfirmSendQueueMedicineProvidingFragmentSubcomponentImpl
        implements BindFragmentsForMainModule_ContributeConfirmSendQueueMedicineProvidingFragment
            .ConfirmSendQueueMedicineProvidingFragmentSubcomponent {
      private ConfirmSendQueueMedicineProvidingFragmentSubcomponentImpl(ConfirmSendQueueMedicineProvidingFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ConfirmSendQueueMedicineProvidingFragment arg0) {
        injectConfirmSendQueueMedicineProvidingFragment(arg0);
      }

      /**
       * Combines a new ScanQRRepository and a new QueueSelectStatusViewModel with the host
       * activity and the shared Context.
       */
      private ConfirmSendQueueMedicineProvidingFragment
        injectConfirmSendQueueMedicineProvidingFragment(
            ConfirmSendQueueMedicineProvidingFragment instance) {
        ConfirmSendQueueMedicineProvidingFragment_MembersInjector.injectMScanQRRepository(
            instance, getScanQRRepository());
        // seedInstance resolves to the activity subcomponent's field, so the fragment gets its
        // host ActivityMain.
        ConfirmSendQueueMedicineProvidingFragment_MembersInjector.injectMActivityMain(
            instance, seedInstance);
        ConfirmSendQueueMedicineProvidingFragment_MembersInjector.injectMQueueSelectStatusViewModel(
            instance, getQueueSelectStatusViewModel());
        // No enclosing class between here and the app component declares provideContextProvider,
        // so the name reaches the app-wide Context singleton without qualification.
        ConfirmSendQueueMedicineProvidingFragment_MembersInjector.injectMContext(
            instance, provideContextProvider.get());
        return instance;
      }
    }
  }

  /**
   * Requires only the activity instance before build.
   */
  private final class ActivitySettingSubcomponentBuilder
      extends BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent.Builder {
    private ActivitySetting seedInstance;

    @Override
    public BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ActivitySetting.class.getCanonicalName() + " must be set");
      }
      return new ActivitySettingSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActivitySetting instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds no providers; its one dependency is the app component's view-model factory.
   */
  private final class ActivitySettingSubcomponentImpl
      implements BindActivityModule_ContributeActivitySetting.ActivitySettingSubcomponent {
    private ActivitySettingSubcomponentImpl(ActivitySettingSubcomponentBuilder builder) {}

    @Override
    public void inject(ActivitySetting arg0) {
      injectActivitySetting(arg0);
    }

    /**
     * ActivitySetting receives only the shared view-model factory, so its SettingViewModel comes
     * through the factory map.
     */
    private ActivitySetting injectActivitySetting(ActivitySetting instance) {
      ActivitySetting_MembersInjector.injectMViewModelFactory(
          instance, medFinViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Requires only the activity instance before build.
   */
  private final class ActivitySelectSelectStatusSubcomponentBuilder
      extends BindActivityModule_ContributeActivitySelectSelectStatus
      .ActivitySelectSelectStatusSubcomponent.Builder {
    private ActivitySelectSelectStatus seedInstance;

    @Override
    public BindActivityModule_ContributeActivitySelectSelectStatus
        .ActivitySelectSelectStatusSubcomponent
        build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ActivitySelectSelectStatus.class.getCanonicalName() + " must be set");
      }
      return new ActivitySelectSelectStatusSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ActivitySelectSelectStatus seedInstance) {
      this.seedInstance = Preconditions.checkNotNull(seedInstance);
    }
  }

  /**
   * Holds no providers.
   */
  private final class ActivitySelectSelectStatusSubcomponentImpl
      implements BindActivityModule_ContributeActivitySelectSelectStatus
          .ActivitySelectSelectStatusSubcomponent {
    private ActivitySelectSelectStatusSubcomponentImpl(ActivitySelectSelectStatusSubcomponentBuilder builder) {}

    /**
     * Injection leaves the activity untouched; its entry in the activity map is what lets the
     * dispatcher accept this class.
     */
    @Override
    public void inject(ActivitySelectSelectStatus arg0) {}
  }
}
