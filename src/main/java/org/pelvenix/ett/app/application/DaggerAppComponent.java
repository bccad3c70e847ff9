/*
 * Builds the application's object graph for an Android app: AppComponent keeps one cached instance
 * each of preferences, JSON, HTTP, REST API, database repositories, schedulers, audit logging,
 * profile and analytics helpers, and hands them to screens. Each Activity class is mapped to a
 * builder for its own child component, and CaseComponentImpl holds a second map from Fragment
 * class to a per-fragment child component builder. Child builders are inner classes, so every
 * child graph reads its parent's provider fields directly. Call order matters: Builder.build()
 * needs an AppModule, the constructor wires all providers once, and only afterwards can the
 * activity map produce child components, which then see fully assigned parent fields.
 */
package org.pelvenix.ett.app.application;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturePresenter;
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesComponent;
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesFragment;
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesFragment_MembersInjector;
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesModule;
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesModule_DateValidationPresenterFactory;
import org.pelvenix.ett.app.bloodandcultures.BloodAndCulturesModule_PresenterFactory;
import org.pelvenix.ett.app.bluetooth.BluetoothModule;
import org.pelvenix.ett.app.bluetooth.BluetoothModule_BluetoothTransferMessengerFactory;
import org.pelvenix.ett.app.bluetooth.BluetoothModule_BluetoothTransferPresenterFactory;
import org.pelvenix.ett.app.bluetooth.BluetoothTransferPresenter;
import org.pelvenix.ett.app.bluetooth.legacy.BTTransferInterface;
import org.pelvenix.ett.app.casemanagement.AuditLogService;
import org.pelvenix.ett.app.casemanagement.AuditLogService_MembersInjector;
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity;
import org.pelvenix.ett.app.casemanagement.CaseManagementActivity_MembersInjector;
import org.pelvenix.ett.app.casemanagement.CaseManagementComponent;
import org.pelvenix.ett.app.casemanagement.CaseManagementModule;
import org.pelvenix.ett.app.casemanagement.CaseManagementModule_CaseManagementPresenterFactory;
import org.pelvenix.ett.app.casemanagement.CaseManagementModule_LocalCaseInteractorFactory;
import org.pelvenix.ett.app.casemanagement.CaseManagementModule_RemoteCaseInteractorFactory;
import org.pelvenix.ett.app.casemanagement.CaseManagementModule_SendErrorLogFactory;
import org.pelvenix.ett.app.casemanagement.CaseManagementModule_WifiTransferInteractorFactory;
import org.pelvenix.ett.app.casemanagement.CaseManagementPresenter;
import org.pelvenix.ett.app.casemanagement.LogCatSender;
import org.pelvenix.ett.app.casemanagement.interactor.LocalCaseInteractor;
import org.pelvenix.ett.app.casemanagement.interactor.legacy.RemoteCase;
import org.pelvenix.ett.app.casemanagement.interactor.legacy.WifiTransfer;
import org.pelvenix.ett.app.dagger.activity.ActivityComponentBuilder;
import org.pelvenix.ett.app.dagger.fragment.FragmentComponentBuilder;
import org.pelvenix.ett.app.data.preference.PreferenceFactory;
import org.pelvenix.ett.app.domain.model.Profile;
import org.pelvenix.ett.app.domain.model.enums.FieldType;
import org.pelvenix.ett.app.domain.network.Authenticator;
import org.pelvenix.ett.app.domain.network.TransNetAPI;
import org.pelvenix.ett.app.domain.repository.AuditLogRepository;
import org.pelvenix.ett.app.domain.repository.CaseRepository;
import org.pelvenix.ett.app.domain.repository.OPORepository;
import org.pelvenix.ett.app.domain.repository.TransplantCenterRepository;
import org.pelvenix.ett.app.domain.repository.UserRepository;
import org.pelvenix.ett.app.donorsetup.DonorSetupComponent;
import org.pelvenix.ett.app.donorsetup.DonorSetupFragment;
import org.pelvenix.ett.app.donorsetup.DonorSetupModule;
import org.pelvenix.ett.app.donorsetup.DonorSetupModule_FieldTypesFactory;
import org.pelvenix.ett.app.donorsetup.DonorSetupModule_PresenterFactory;
import org.pelvenix.ett.app.donorsetup.DonorSetupPresenter;
import org.pelvenix.ett.app.identification.IdentificationComponent;
import org.pelvenix.ett.app.identification.IdentificationFragment;
import org.pelvenix.ett.app.identification.IdentificationModule;
import org.pelvenix.ett.app.identification.IdentificationModule_PresenterFactory;
import org.pelvenix.ett.app.identification.IdentificationPresenter;
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseComponent;
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseFragment;
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseModule;
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseModule_FieldTypesFactory;
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseaseModule_PresenterFactory;
import org.pelvenix.ett.app.infectiousdisease.InfectiousDiseasePresenter;
import org.pelvenix.ett.app.labelverification.LabelVerificationComponent;
import org.pelvenix.ett.app.labelverification.LabelVerificationFragment;
import org.pelvenix.ett.app.labelverification.LabelVerificationModule;
import org.pelvenix.ett.app.labelverification.LabelVerificationModule_PresenterFactory;
import org.pelvenix.ett.app.labelverification.LabelVerificationPresenter;
import org.pelvenix.ett.app.login.LoginActivity;
import org.pelvenix.ett.app.login.LoginActivity_MembersInjector;
import org.pelvenix.ett.app.login.LoginComponent;
import org.pelvenix.ett.app.login.LoginModule;
import org.pelvenix.ett.app.login.LoginModule_LocalLoginInteractorFactory;
import org.pelvenix.ett.app.login.LoginModule_LoginPresenterFactory;
import org.pelvenix.ett.app.login.LoginModule_RefreshDatabaseInteractorFactory;
import org.pelvenix.ett.app.login.LoginModule_RemoteLoginInteractorFactory;
import org.pelvenix.ett.app.login.LoginPresenter;
import org.pelvenix.ett.app.login.interactor.LocalLogin;
import org.pelvenix.ett.app.login.interactor.ProfileManager;
import org.pelvenix.ett.app.login.interactor.RefreshDatabase;
import org.pelvenix.ett.app.login.interactor.RemoteLogin;
import org.pelvenix.ett.app.otherlabels.OtherLabelsComponent;
import org.pelvenix.ett.app.otherlabels.OtherLabelsFragment;
import org.pelvenix.ett.app.otherlabels.OtherLabelsModule;
import org.pelvenix.ett.app.otherlabels.OtherLabelsModule_PresenterFactory;
import org.pelvenix.ett.app.otherlabels.OtherLabelsPresenter;
import org.pelvenix.ett.app.presentation.interactor.SchedulerProvider;
import org.pelvenix.ett.app.printing.PrintDialogComponent;
import org.pelvenix.ett.app.printing.PrintDialogFragment;
import org.pelvenix.ett.app.printing.PrintDialogModule;
import org.pelvenix.ett.app.printing.PrintDialogModule_PresenterFactory;
import org.pelvenix.ett.app.printing.PrintDialogPresenter;
import org.pelvenix.ett.app.printing.Printable;
import org.pelvenix.ett.app.printing.PrintingService;
import org.pelvenix.ett.app.printing.PrintingService_MembersInjector;
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsComponent;
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsDialogFragment;
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsModule;
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsModule_PresenterFactory;
import org.pelvenix.ett.app.printing.organlabels.PrintOrganLabelsPresenter;
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234Component;
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234DialogFragment;
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234Module;
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234Module_GetOPOForCaseInteractorFactory;
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234Module_PresenterFactory;
import org.pelvenix.ett.app.printing.vca.PrintVCALabels234Presenter;
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsComponent;
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsDialogFragment;
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsModule;
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsModule_PresenterFactory;
import org.pelvenix.ett.app.printing.vca.PrintVCALabelsPresenter;
import org.pelvenix.ett.app.procurement.ProcurementComponent;
import org.pelvenix.ett.app.procurement.ProcurementFragment;
import org.pelvenix.ett.app.procurement.ProcurementModule;
import org.pelvenix.ett.app.procurement.ProcurementModule_PresenterFactory;
import org.pelvenix.ett.app.procurement.ProcurementPresenter;
import org.pelvenix.ett.app.procurement.organdetail.GetOPOForCaseInteractor;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailComponent;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailFragment;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailModule;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailModule_GetOPOForCaseInteractorFactory;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailModule_PresenterFactory;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailModule_ShipOrganInteractorFactory;
import org.pelvenix.ett.app.procurement.organdetail.OrganDetailPresenter;
import org.pelvenix.ett.app.procurement.organdetail.legacy.ShipOrgan;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationComponent;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationFragment;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationInteractor;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationModule;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationModule_InteractorFactory;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationModule_PresenterFactory;
import org.pelvenix.ett.app.procurement.organdetail.selectdestination.SelectDestinationPresenter;
import org.pelvenix.ett.app.procurementplan.ProcurementPlanComponent;
import org.pelvenix.ett.app.procurementplan.ProcurementPlanFragment;
import org.pelvenix.ett.app.procurementplan.ProcurementPlanModule;
import org.pelvenix.ett.app.procurementplan.ProcurementPlanModule_PresenterFactory;
import org.pelvenix.ett.app.procurementplan.ProcurementPlanPresenter;
import org.pelvenix.ett.app.scanning.importdonor.ScanImportLabelsPresenter;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsActivity;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsActivity_MembersInjector;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsComponent;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsModule;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsModule_PresenterFactory;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsModule_ScannerFactory;
import org.pelvenix.ett.app.scanning.importdonor.ScanShippingLabelsScanner;
import org.pelvenix.ett.app.scanning.organ.ScanOrganBoxContentsActivity;
import org.pelvenix.ett.app.scanning.organ.ScanOrganBoxContentsActivity_MembersInjector;
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselBoxContentsActivity;
import org.pelvenix.ett.app.scanning.tissuevessel.ScanTissueVesselBoxContentsActivity_MembersInjector;
import org.pelvenix.ett.app.scanning.vca.ScanBoxContentsComponent;
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsActivity;
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsActivity_MembersInjector;
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsModule;
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsModule_PresenterFactory;
import org.pelvenix.ett.app.scanning.vca.ScanVCABoxContentsPresenter;
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Activity;
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Activity_MembersInjector;
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Component;
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Module;
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Module_PresenterFactory;
import org.pelvenix.ett.app.scanning.vca.ScanVCASL4Presenter;
import org.pelvenix.ett.app.tissuevessels.TissueVesselComponent;
import org.pelvenix.ett.app.tissuevessels.TissueVesselFragment;
import org.pelvenix.ett.app.tissuevessels.TissueVesselModule;
import org.pelvenix.ett.app.tissuevessels.TissueVesselModule_PresenterFactory;
import org.pelvenix.ett.app.tissuevessels.TissueVesselModule_ShipTissueVesselFactory;
import org.pelvenix.ett.app.tissuevessels.TissueVesselPresenter;
import org.pelvenix.ett.app.tissuevessels.legacy.ShipTissueVessel;
import org.pelvenix.ett.app.transnetcase.CaseActivity;
import org.pelvenix.ett.app.transnetcase.CaseActivity_MembersInjector;
import org.pelvenix.ett.app.transnetcase.CaseComponent;
import org.pelvenix.ett.app.transnetcase.CaseModule;
import org.pelvenix.ett.app.transnetcase.CaseModule_CaseChangeListenerFactory;
import org.pelvenix.ett.app.transnetcase.CaseModule_LocalCaseInteractorFactory;
import org.pelvenix.ett.app.transnetcase.CaseModule_PresenterFactory;
import org.pelvenix.ett.app.transnetcase.CaseModule_PrintableFactory;
import org.pelvenix.ett.app.transnetcase.CaseModule_ProfileFactory;
import org.pelvenix.ett.app.transnetcase.CaseModule_RemoteCaseInteractorFactory;
import org.pelvenix.ett.app.transnetcase.CasePresenter;
import org.pelvenix.ett.app.transnetcase.CaseSubject;
import org.pelvenix.ett.app.utils.DateTimeValidationPresenter;
import org.pelvenix.ett.app.utils.android.HasConnection;
import org.pelvenix.ett.app.utils.connectionstate.ConnectionNotifier;
import org.pelvenix.ett.app.utils.firebase.TnEvent;
import org.pelvenix.ett.app.validation.ValidationAdapter;
import org.pelvenix.ett.app.validation.ValidationChangedListener;
import org.pelvenix.ett.app.validation.ValidationLayout;
import org.pelvenix.ett.app.validation.ValidationLayout_MembersInjector;
import org.pelvenix.ett.app.validation.ValidationModule;
import org.pelvenix.ett.app.validation.ValidationModule_AdapterFactory;
import org.pelvenix.ett.app.validation.ValidationModule_FactoryFactory;
import org.pelvenix.ett.app.validation.ValidationModule_LocalValidationInteractorFactory;
import org.pelvenix.ett.app.validation.ValidationModule_PresenterFactory;
import org.pelvenix.ett.app.validation.ValidationModule_RemoteValidationInteractorFactory;
import org.pelvenix.ett.app.validation.ValidationPresenter;
import org.pelvenix.ett.app.validation.interactor.RemoteValidation;
import org.pelvenix.ett.app.validation.viewmodel.ValidationViewModelFactory;
import org.pelvenix.ett.app.vca.VCAComponent;
import org.pelvenix.ett.app.vca.VCAFragment;
import org.pelvenix.ett.app.vca.VCAFragment_MembersInjector;
import org.pelvenix.ett.app.vca.VCAModule;
import org.pelvenix.ett.app.vca.VCAModule_DatePresenterFactory;
import org.pelvenix.ett.app.vca.VCAModule_PresenterFactory;
import org.pelvenix.ett.app.vca.VCAPresenter;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Injects the App instance; created from the activity-class map so the App can look up the child
   * component builder for an Activity at runtime.
   */
  private MembersInjector<App> appMembersInjector;

  /**
   * Injects PrintingService with the shared PreferenceFactory only.
   */
  private MembersInjector<PrintingService> printingServiceMembersInjector;

  /**
   * Injects AuditLogService with the shared audit log manager, connection notifier and scheduler
   * provider.
   */
  private MembersInjector<AuditLogService> auditLogServiceMembersInjector;

  /**
   * Cached application Context; feeds the connection notifier, both analytics clients, the TnEvent
   * helper, the case-management error-log sender and the per-case Printable.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Cached PreferenceFactory built from SharedPreferences and Gson; it is read by the OkHttp
   * client, the audit log manager, the profile manager, remote login and some print presenters, so
   * all of them see one preferences object.
   */
  private Provider<PreferenceFactory> preferencesManagerProvider;

  /**
   * Cached connectivity check shared by the audit log manager and the connection notifier.
   */
  private Provider<HasConnection> hasConnectionProvider;

  /**
   * Injects ScanOrganBoxContentsActivity with the audit log manager; this activity is injected
   * straight from the app component and has no entry in the activity map.
   */
  private MembersInjector<ScanOrganBoxContentsActivity>
      scanOrganBoxContentsActivityMembersInjector;

  /**
   * Same as the organ-box injector: only the audit log manager, and no child component for this
   * activity.
   */
  private MembersInjector<ScanTissueVesselBoxContentsActivity>
      scanTissueVesselBoxContentsActivityMembersInjector;

  private Provider<Answers> fabricAnswersProvider;

  /**
   * Cached ConnectionNotifier; login, case-management and case activities all receive this same
   * object through their own members injectors.
   */
  private Provider<ConnectionNotifier> connectionNotifierProvider;

  /**
   * Cached Retrofit instance built on the shared OkHttp client and Gson; both the TransNet API and
   * the Authenticator are created from it.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Cached Authenticator used by remote login and by the database refresh run after login.
   */
  private Provider<Authenticator> authenticatorProvider;

  /**
   * The four repository providers are cached here, so login, case screens and destination pickers
   * all share one repository object of each type for the whole app graph.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OPORepository> opoRepositoryProvider;

  private Provider<TransplantCenterRepository> transplantCenterRepositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<CaseRepository> caseRepositoryProvider;

  /**
   * Cached SchedulerProvider passed to almost every interactor and presenter factory in this file.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Cached TransNet API client; used by audit logging, remote case, wifi transfer, remote
   * validation and the shipping interactors.
   */
  private Provider<TransNetAPI> transNetApiProvider;

  /**
   * Cached ProfileManager built from preferences and the OPO and user repositories; the per-case
   * Profile is later derived from it.
   */
  private Provider<ProfileManager> profileInteractorProvider;

  /**
   * Cached TnEvent helper that wraps both the Firebase and the Answers clients.
   */
  private Provider<TnEvent> tnEventInteractorProvider;

  private Provider<AuditLogRepository> auditLogRepositoryProvider;

  /**
   * Cached AuditLogManager, the most widely shared object here: nearly every presenter and several
   * activities and services receive this single instance.
   */
  private Provider<AuditLogManager> auditLogInteractorProvider;

  private Provider<FirebaseAnalytics> firebaseEventsProvider;

  /**
   * Cached OkHttp client built from the PreferenceFactory, so preferences must be wired before it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Unscoped: each get() returns a brand new LoginComponentBuilder, so every login screen gets its
   * own LoginComponentImpl.
   */
  private Provider<LoginComponent.Builder> loginComponentBuilderProvider;

  private Provider<CaseManagementComponent.Builder> caseManagementComponentBuilderProvider;

  /**
   * Same provider object as caseComponentBuilderProvider, seen through an unchecked cast as a
   * provider of ActivityComponentBuilder so it fits the activity map's value type.
   */
  private Provider<ActivityComponentBuilder<?, ?>> caseActivityComponentBuilderProvider;

  private Provider<ActivityComponentBuilder<?, ?>> scanVCABoxContentsComponentBuilderProvider;

  private Provider<ActivityComponentBuilder<?, ?>> scanShippingLabelsActivityProvider;

  private Provider<ScanVCASL4Component.Builder> scanVCASL4ComponentBuilderProvider;

  /**
   * Map from Activity class to builder provider with six entries: login, case management, case,
   * VCA box contents, shipping labels and VCA SL4; the App receives it through appMembersInjector.
   */
  private Provider<Map<Class<? extends Activity>, Provider<ActivityComponentBuilder<?, ?>>>>
      mapOfClassOfAndProviderOfActivityComponentBuilderOfAndProvider;

  /**
   * Same provider object as loginComponentBuilderProvider under the map's wider value type; both
   * fields point to one Factory instance.
   */
  private Provider<ActivityComponentBuilder<?, ?>> loginComponentBuilderProvider2;

  private Provider<ActivityComponentBuilder<?, ?>> caseManagementComponentBuilderProvider2;

  /**
   * Unscoped builder provider; each case activity lookup produces a fresh CaseComponentBuilder and
   * hence a separate case graph with its own cached case-level objects.
   */
  private Provider<CaseComponent.Builder> caseComponentBuilderProvider;

  private Provider<ScanBoxContentsComponent.Builder> scanBoxContentsComponentBuilderProvider;

  private Provider<ScanShippingLabelsComponent.Builder> scanShippingLabelsComponentBuilderProvider;

  /**
   * Same Factory object as scanVCASL4ComponentBuilderProvider, cast for use in the activity map.
   */
  private Provider<ActivityComponentBuilder<?, ?>> scanVCASL4ComponentBuilderProvider2;

  /**
   * Private so the graph can only be made through Builder.build(), which has already checked or
   * defaulted every module before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: call appModule(...), optionally apiModule(...) and dbModule(...), then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field exactly once. Order is load-bearing: each create(...) call
   * receives the current value of a field, so a field passed before its own assignment would be
   * handed over as null. For example, preferencesManagerProvider is built from
   * sharedPreferencesProvider and gsonProvider, which are assigned just above it, and
   * okHttpClientProvider, retrofitProvider and transNetApiProvider must follow in that chain.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The anonymous factory reads no fields, so it can come first; it must exist before the
    // activity map is built, because put(...) stores the provider value current at that moment.
    this.loginComponentBuilderProvider =
        new Factory<LoginComponent.Builder>() {
          @Override
          public LoginComponent.Builder get() {
            return new LoginComponentBuilder();
          }
        };

    // The double raw cast drops the generic type so a Provider of LoginComponent.Builder can be
    // stored where a Provider of ActivityComponentBuilder is expected; the check is unchecked, and
    // the builder type must fit the map consumer's expectations.
    this.loginComponentBuilderProvider2 = (Provider) (Provider) loginComponentBuilderProvider;

    // Like the login factory: a new CaseManagementComponentBuilder per get(), with no caching.
    this.caseManagementComponentBuilderProvider =
        new Factory<CaseManagementComponent.Builder>() {
          @Override
          public CaseManagementComponent.Builder get() {
            return new CaseManagementComponentBuilder();
          }
        };

    this.caseManagementComponentBuilderProvider2 =
        (Provider) (Provider) caseManagementComponentBuilderProvider;

    // Each get() yields a new CaseComponentBuilder, whose build() demands a CaseModule, unlike the
    // login and case-management builders that create a default module.
    this.caseComponentBuilderProvider =
        new Factory<CaseComponent.Builder>() {
          @Override
          public CaseComponent.Builder get() {
            return new CaseComponentBuilder();
          }
        };

    this.caseActivityComponentBuilderProvider =
        (Provider) (Provider) caseComponentBuilderProvider;

    // Builder provider for the VCA box-contents activity; the resulting component defaults its
    // module when none is given.
    this.scanBoxContentsComponentBuilderProvider =
        new Factory<ScanBoxContentsComponent.Builder>() {
          @Override
          public ScanBoxContentsComponent.Builder get() {
            return new ScanBoxContentsComponentBuilder();
          }
        };

    this.scanVCABoxContentsComponentBuilderProvider =
        (Provider) (Provider) scanBoxContentsComponentBuilderProvider;

    // Builder provider for the shipping-labels scan activity; its component exposes only member
    // injection, no presenter accessor.
    this.scanShippingLabelsComponentBuilderProvider =
        new Factory<ScanShippingLabelsComponent.Builder>() {
          @Override
          public ScanShippingLabelsComponent.Builder get() {
            return new ScanShippingLabelsComponentBuilder();
          }
        };

    this.scanShippingLabelsActivityProvider =
        (Provider) (Provider) scanShippingLabelsComponentBuilderProvider;

    // Builder provider for the VCA SL4 scan activity.
    this.scanVCASL4ComponentBuilderProvider =
        new Factory<ScanVCASL4Component.Builder>() {
          @Override
          public ScanVCASL4Component.Builder get() {
            return new ScanVCASL4ComponentBuilder();
          }
        };

    this.scanVCASL4ComponentBuilderProvider2 =
        (Provider) (Provider) scanVCASL4ComponentBuilderProvider;

    // Each activity type is mapped to the builder of its own subcomponent.
    this.mapOfClassOfAndProviderOfActivityComponentBuilderOfAndProvider =
        MapProviderFactory.<Class<? extends Activity>,
                ActivityComponentBuilder<?, ?>>builder(6)
            .put(LoginActivity.class, (Provider) loginComponentBuilderProvider2)
            .put(CaseManagementActivity.class, (Provider) caseManagementComponentBuilderProvider2)
            .put(CaseActivity.class, (Provider) caseActivityComponentBuilderProvider)
            .put(
                ScanVCABoxContentsActivity.class,
                (Provider) scanVCABoxContentsComponentBuilderProvider)
            .put(
                ScanShippingLabelsActivity.class,
                (Provider) scanShippingLabelsActivityProvider)
            .put(ScanVCASL4Activity.class, (Provider) scanVCASL4ComponentBuilderProvider2)
            .build();

    // Built right after the activity map, which it needs; the six-entry map is sized by builder(6)
    // to match its six put calls exactly.
    this.appMembersInjector =
        App_MembersInjector.create(
            mapOfClassOfAndProviderOfActivityComponentBuilderOfAndProvider);

    // Wrapped in DoubleCheck, so the first get() calls the module factory and every later get()
    // returns that same SharedPreferences object.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_SharedPreferencesFactory.create(builder.appModule));

    // Gson is cached once and shared by preferences, Retrofit, Bluetooth messaging and the remote
    // case and wifi interactors.
    this.gsonProvider = DoubleCheck.provider(ApiModule_GsonFactory.create(builder.apiModule));

    // Must follow both sharedPreferencesProvider and gsonProvider, since their current values are
    // captured here.
    this.preferencesManagerProvider =
        DoubleCheck.provider(
            AppModule_PreferencesManagerFactory.create(
                builder.appModule, sharedPreferencesProvider, gsonProvider));

    // PrintingService is given only preferences, so the print service reads the same preference
    // state the rest of the app writes.
    this.printingServiceMembersInjector =
        PrintingService_MembersInjector.create(preferencesManagerProvider);

    // Assigned after several providers that do not need it, but before the notifier, analytics and
    // TnEvent providers that do.
    this.applicationContextProvider =
        DoubleCheck.provider(
            AppModule_ApplicationContextFactory.create(builder.appModule));

    this.hasConnectionProvider =
        DoubleCheck.provider(AppModule_HasConnectionFactory.create(builder.appModule));

    // The audit log repository is the first DbModule object wired, because the audit log manager
    // below depends on it.
    this.auditLogRepositoryProvider =
        DoubleCheck.provider(
            DbModule_AuditLogRepositoryFactory.create(builder.dbModule));

    // The HTTP client depends on preferences, so it cannot move above the
    // preferencesManagerProvider assignment.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_OkHttpClientFactory.create(builder.apiModule, preferencesManagerProvider));

    // Retrofit needs both the OkHttp client and Gson, completing the chain preferences, then
    // client, then Retrofit.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApiModule_RetrofitFactory.create(
                builder.apiModule, okHttpClientProvider, gsonProvider));

    // API client cached once; because it sits on the cached Retrofit, all API users share one HTTP
    // stack.
    this.transNetApiProvider =
        DoubleCheck.provider(ApiModule_TransNetApiFactory.create(builder.apiModule, retrofitProvider));

    // Assigned here, before the audit log manager and notifier, which both capture it.
    this.schedulerProvider =
        DoubleCheck.provider(AppModule_SchedulerProviderFactory.create(builder.appModule));

    // Requires five providers already assigned above: repository, API, connectivity, preferences
    // and schedulers; moving this above any of them would capture a null field.
    this.auditLogInteractorProvider =
        DoubleCheck.provider(
            AppModule_AuditLogInteractorFactory.create(
                builder.appModule,
                auditLogRepositoryProvider,
                transNetApiProvider,
                hasConnectionProvider,
                preferencesManagerProvider,
                schedulerProvider));

    // The notifier combines the application context, the connectivity check and the schedulers; it
    // is cached so all activities share one notifier.
    this.connectionNotifierProvider =
        DoubleCheck.provider(
            AppModule_ConnectionNotifierFactory.create(
                builder.appModule,
                applicationContextProvider,
                hasConnectionProvider,
                schedulerProvider));

    // Needs the audit log manager and notifier, so it must follow both.
    this.auditLogServiceMembersInjector =
        AuditLogService_MembersInjector.create(
            auditLogInteractorProvider, connectionNotifierProvider, schedulerProvider);

    // Both box-content scan activities use only the audit log manager, so they are wired here
    // without a child component.
    this.scanOrganBoxContentsActivityMembersInjector =
        ScanOrganBoxContentsActivity_MembersInjector.create(auditLogInteractorProvider);

    this.scanTissueVesselBoxContentsActivityMembersInjector =
        ScanTissueVesselBoxContentsActivity_MembersInjector.create(auditLogInteractorProvider);

    // Authenticator shares Retrofit with the TransNet API but is a separate cached object.
    this.authenticatorProvider =
        DoubleCheck.provider(
            ApiModule_AuthenticatorFactory.create(builder.apiModule, retrofitProvider));

    this.userRepositoryProvider =
        DoubleCheck.provider(
            DbModule_UserRepositoryFactory.create(builder.dbModule));

    this.opoRepositoryProvider =
        DoubleCheck.provider(
            DbModule_OpoRepositoryFactory.create(builder.dbModule));

    // ProfileManager needs preferences, the OPO and user repositories and schedulers, so those two
    // repositories are wired just above it.
    this.profileInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProfileInteractorFactory.create(
                builder.appModule,
                preferencesManagerProvider,
                opoRepositoryProvider,
                userRepositoryProvider,
                schedulerProvider));

    this.transplantCenterRepositoryProvider =
        DoubleCheck.provider(
            DbModule_TransplantCenterRepositoryFactory.create(builder.dbModule));

    // The case repository is shared by login database refresh, the case-management local
    // interactor and the per-case local interactor.
    this.caseRepositoryProvider =
        DoubleCheck.provider(
            DbModule_CaseRepositoryFactory.create(builder.dbModule));

    // Both analytics clients use the application context and are cached, so TnEvent below gets
    // single instances of each.
    this.firebaseEventsProvider =
        DoubleCheck.provider(
            ApiModule_FirebaseEventsFactory.create(builder.apiModule, applicationContextProvider));

    this.fabricAnswersProvider =
        DoubleCheck.provider(
            ApiModule_FabricAnswersFactory.create(builder.apiModule, applicationContextProvider));

    // Last in the chain because it needs context, schedulers and both analytics clients.
    this.tnEventInteractorProvider =
        DoubleCheck.provider(
            ApiModule_TnEventInteractorFactory.create(
                builder.apiModule,
                applicationContextProvider,
                schedulerProvider,
                firebaseEventsProvider,
                fabricAnswersProvider));
  }

  /**
   * Fills the App's injected members, including the activity-builder map.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(PrintingService printingService) {
    printingServiceMembersInjector.injectMembers(printingService);
  }

  @Override
  public void inject(AuditLogService auditLogService) {
    auditLogServiceMembersInjector.injectMembers(auditLogService);
  }

  /**
   * Returns the cached application Context; repeated calls give the same object.
   */
  @Override
  public Context context() {
    return applicationContextProvider.get();
  }

  /**
   * Returns the single cached PreferenceFactory shared across the graph.
   */
  @Override
  public PreferenceFactory preferenceFactory() {
    return preferencesManagerProvider.get();
  }

  /**
   * Called by the activity itself; it bypasses the activity map since this activity has no child
   * component.
   */
  @Override
  public void inject(ScanOrganBoxContentsActivity scanOrganBoxContentsActivity) {
    scanOrganBoxContentsActivityMembersInjector.injectMembers(scanOrganBoxContentsActivity);
  }

  @Override
  public void inject(ScanTissueVesselBoxContentsActivity scanTissueVesselBoxContentsActivity) {
    scanTissueVesselBoxContentsActivityMembersInjector
        .injectMembers(scanTissueVesselBoxContentsActivity);
  }

  /**
   * Child graph for the login screen. Its builder is an inner class, so initialize reads the
   * parent's authenticator, repositories, profile, audit, TnEvent and scheduler providers
   * directly. Nothing here is wrapped in DoubleCheck, so this component caches no instance of its
   * own; objects it reaches are cached only where the parent's providers cache them.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private Provider<RemoteLogin> remoteLoginInteractorProvider;

    private Provider<LocalLogin> localLoginInteractorProvider;

    private Provider<RefreshDatabase> refreshDatabaseInteractorProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private LoginComponentImpl(LoginComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Runs once per LoginComponentImpl; the three interactor providers are assigned before
     * loginPresenterProvider, which captures them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoginComponentBuilder builder) {

      // The login activity gets only the app-wide connection notifier; its presenter is pulled
      // through presenter() instead of being injected.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(connectionNotifierProvider);

      this.remoteLoginInteractorProvider =
          LoginModule_RemoteLoginInteractorFactory.create(
              builder.loginModule,
              authenticatorProvider,
              preferencesManagerProvider,
              schedulerProvider);

      this.localLoginInteractorProvider =
          LoginModule_LocalLoginInteractorFactory.create(
              builder.loginModule, userRepositoryProvider, schedulerProvider);

      // The refresh interactor touches all four repositories and the authenticator, which lets it
      // reload local data after a login.
      this.refreshDatabaseInteractorProvider =
          LoginModule_RefreshDatabaseInteractorFactory.create(
              builder.loginModule,
              authenticatorProvider,
              transplantCenterRepositoryProvider,
              opoRepositoryProvider,
              userRepositoryProvider,
              caseRepositoryProvider,
              schedulerProvider);

      // Unscoped: two calls to presenter() on the same LoginComponentImpl make two trips to the
      // factory, with no instance cached in this component.
      this.loginPresenterProvider =
          LoginModule_LoginPresenterFactory.create(
              builder.loginModule,
              remoteLoginInteractorProvider,
              localLoginInteractorProvider,
              profileInteractorProvider,
              auditLogInteractorProvider,
              refreshDatabaseInteractorProvider,
              tnEventInteractorProvider);
    }

    /**
     * Fills the activity's injected fields, here just the connection notifier.
     */
    @Override
    public void injectMembers(LoginActivity loginActivity) {
      loginActivityMembersInjector.injectMembers(loginActivity);
    }

    @Override
    public LoginPresenter presenter() {
      return loginPresenterProvider.get();
    }
  }

  /**
   * Child graph for the case-management screen. Local and remote case interactors, wifi transfer,
   * the error-log sender and the presenter are cached per component instance, while the Bluetooth
   * messenger and Bluetooth presenter are not, so each request for them goes back to its factory.
   */
  private final class CaseManagementComponentImpl implements CaseManagementComponent {
    private MembersInjector<CaseManagementActivity> caseManagementActivityMembersInjector;

    private Provider<LocalCaseInteractor> localCaseInteractorProvider;

    private Provider<BTTransferInterface> bluetoothTransferMessengerProvider;

    private Provider<BluetoothTransferPresenter> bluetoothTransferPresenterProvider;

    private Provider<LogCatSender> sendErrorLogProvider;

    private Provider<RemoteCase> remoteCaseInteractorProvider;

    private Provider<WifiTransfer> wifiTransferInteractorProvider;

    private Provider<CaseManagementPresenter> caseManagementPresenterProvider;

    private CaseManagementComponentImpl(CaseManagementComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CaseManagementComponentBuilder builder) {

      // Cached for this component, and also passed to both the Bluetooth presenter and the
      // case-management presenter, which therefore share one local interactor.
      this.localCaseInteractorProvider =
          DoubleCheck.provider(
              CaseManagementModule_LocalCaseInteractorFactory.create(
                  builder.caseManagementModule, caseRepositoryProvider, schedulerProvider));

      // Not cached: each Bluetooth presenter request can receive its own messenger from the
      // factory.
      this.bluetoothTransferMessengerProvider =
          BluetoothModule_BluetoothTransferMessengerFactory.create(
              builder.bluetoothModule, gsonProvider, schedulerProvider);

      // Unscoped, and handed to the activity injector as a provider, so the activity gets whatever
      // the factory returns at injection time.
      this.bluetoothTransferPresenterProvider =
          BluetoothModule_BluetoothTransferPresenterFactory.create(
              builder.bluetoothModule,
              localCaseInteractorProvider,
              profileInteractorProvider,
              bluetoothTransferMessengerProvider,
              auditLogInteractorProvider,
              schedulerProvider,
              tnEventInteractorProvider);

      // Cached error-log sender built from the profile manager and application context.
      this.sendErrorLogProvider =
          DoubleCheck.provider(
              CaseManagementModule_SendErrorLogFactory.create(
                  builder.caseManagementModule,
                  profileInteractorProvider,
                  applicationContextProvider));

      // Must follow the Bluetooth presenter and error-log providers it captures.
      this.caseManagementActivityMembersInjector =
          CaseManagementActivity_MembersInjector.create(
              bluetoothTransferPresenterProvider,
              sendErrorLogProvider,
              connectionNotifierProvider);

      // This remote case interactor belongs to case management; CaseComponentImpl builds its own
      // separate one, so the two screens do not share it.
      this.remoteCaseInteractorProvider =
          DoubleCheck.provider(
              CaseManagementModule_RemoteCaseInteractorFactory.create(
                  builder.caseManagementModule,
                  transNetApiProvider,
                  gsonProvider,
                  profileInteractorProvider,
                  schedulerProvider));

      this.wifiTransferInteractorProvider =
          DoubleCheck.provider(
              CaseManagementModule_WifiTransferInteractorFactory.create(
                  builder.caseManagementModule,
                  transNetApiProvider,
                  gsonProvider,
                  auditLogInteractorProvider,
                  schedulerProvider));

      // Cached, so presenter() returns one presenter per CaseManagementComponentImpl; for example
      // two calls on the same component return the same object.
      this.caseManagementPresenterProvider =
          DoubleCheck.provider(
              CaseManagementModule_CaseManagementPresenterFactory.create(
                  builder.caseManagementModule,
                  localCaseInteractorProvider,
                  remoteCaseInteractorProvider,
                  wifiTransferInteractorProvider,
                  profileInteractorProvider,
                  tnEventInteractorProvider,
                  auditLogInteractorProvider,
                  schedulerProvider));
    }

    @Override
    public void injectMembers(CaseManagementActivity caseManagementActivity) {
      caseManagementActivityMembersInjector.injectMembers(caseManagementActivity);
    }

    /**
     * Returns the cached presenter; a new CaseManagementComponentImpl, made from a fresh builder,
     * has a different one.
     */
    @Override
    public CaseManagementPresenter presenter() {
      return caseManagementPresenterProvider.get();
    }
  }

  /**
   * Child graph for one case. It caches a local and remote case interactor, a CaseSubject built
   * from them, a case presenter, a Printable and a Profile, and builds a sixteen-entry map from
   * Fragment class to a fragment child builder. The fragment builders are inner classes of this
   * one, so every fragment component built from one CaseComponentImpl shares that same
   * CaseSubject, Printable and Profile, and also reaches the app-wide providers.
   */
  private final class CaseComponentImpl implements CaseComponent {
    private MembersInjector<CaseActivity> caseActivityMembersInjector;

    /**
     * Each fragment screen has a pair of fields: a typed builder provider and the same object cast
     * to FragmentComponentBuilder for the fragment map.
     */
    private Provider<DonorSetupComponent.Builder> donorSetupComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> donorSetupProvider;

    private Provider<InfectiousDiseaseComponent.Builder>
        infectiousDiseaseComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> infectiousDiseaseProvider;

    private Provider<IdentificationComponent.Builder> identificationComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> identificationProvider;

    private Provider<PrintDialogComponent.Builder> printDialogComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> printProvider;

    private Provider<PrintOrganLabelsComponent.Builder>
        printOrganLabelsComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> printForOrganProvider;

    private Provider<BloodAndCulturesComponent.Builder>
        bloodAndCulturesComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> bloodAndCultureProvider;

    private Provider<ProcurementPlanComponent.Builder>
        procurementPlanComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> procurementPlanProvider;

    private Provider<ProcurementComponent.Builder> procurementComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> procurementProvider;

    private Provider<OrganDetailComponent.Builder> organDetailComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> organDetailProvider;

    private Provider<SelectDestinationComponent.Builder>
        selectDestinationComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> selectDestinationProvider;

    private Provider<OtherLabelsComponent.Builder> otherLabelsComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> otherLabelsProvider;

    private Provider<TissueVesselComponent.Builder> tissueVesselComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> tissueVesselsProvider;

    private Provider<LabelVerificationComponent.Builder>
        labelVerificationComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> labelVerificationProvider;

    private Provider<PrintVCALabelsComponent.Builder> printVCALabelsComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> vcaPrintingProvider;

    private Provider<PrintVCALabels234Component.Builder>
        printVCALabels234ComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> vcaPrinting234Provider;

    private Provider<VCAComponent.Builder> vCAComponentBuilderProvider;

    private Provider<FragmentComponentBuilder<?, ?>> vcaProvider;

    /**
     * Handed to the case activity through its members injector, so the activity can build any of
     * the sixteen fragment components on demand.
     */
    private Provider<
            Map<Class<? extends Fragment>, Provider<FragmentComponentBuilder<?, ?>>>>
        mapOfClassOfAndProviderOfFragmentComponentBuilderOfAndProvider;

    /**
     * Cached per case component; the case subject, and through it every fragment presenter, works
     * against this one local interactor.
     */
    private Provider<LocalCaseInteractor> localCaseInteractorProvider;

    private Provider<RemoteCase> remoteCaseInteractorProvider;

    /**
     * The CaseSubject is the shared hub for a case: the case presenter and every fragment
     * presenter that takes caseChangeListenerProvider get this one cached instance for the
     * lifetime of the CaseComponentImpl.
     */
    private Provider<CaseSubject> caseChangeListenerProvider;

    private Provider<CasePresenter> presenterProvider;

    /**
     * Cached Printable built from the application context, shared by the identification, print,
     * procurement, tissue-vessel, VCA-print and other label presenters.
     */
    private Provider<Printable> printableProvider;

    /**
     * Cached Profile derived from the app-wide ProfileManager the first time any fragment
     * presenter asks for it.
     */
    private Provider<Profile> profileProvider;

    private CaseComponentImpl(CaseComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Builder providers and the fragment map come first because the case activity injector
     * captures the map; case-level providers are assigned after them. Fragment builders are only
     * called after construction, so they always see the case-level fields already set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CaseComponentBuilder builder) {

      // New DonorSetupComponentBuilder per get(); each fragment lookup starts a fresh builder.
      this.donorSetupComponentBuilderProvider =
          new Factory<DonorSetupComponent.Builder>() {
            @Override
            public DonorSetupComponent.Builder get() {
              return new DonorSetupComponentBuilder();
            }
          };

      // Same object as the typed provider, cast raw so it fits the fragment map's value type.
      this.donorSetupProvider = (Provider) (Provider) donorSetupComponentBuilderProvider;

      this.infectiousDiseaseComponentBuilderProvider =
          new Factory<InfectiousDiseaseComponent.Builder>() {
            @Override
            public InfectiousDiseaseComponent.Builder get() {
              return new InfectiousDiseaseComponentBuilder();
            }
          };

      this.infectiousDiseaseProvider =
          (Provider) (Provider) infectiousDiseaseComponentBuilderProvider;

      this.identificationComponentBuilderProvider =
          new Factory<IdentificationComponent.Builder>() {
            @Override
            public IdentificationComponent.Builder get() {
              return new IdentificationComponentBuilder();
            }
          };

      this.identificationProvider =
          (Provider) (Provider) identificationComponentBuilderProvider;

      this.printDialogComponentBuilderProvider =
          new Factory<PrintDialogComponent.Builder>() {
            @Override
            public PrintDialogComponent.Builder get() {
              return new PrintDialogComponentBuilder();
            }
          };

      this.printProvider = (Provider) (Provider) printDialogComponentBuilderProvider;

      this.printOrganLabelsComponentBuilderProvider =
          new Factory<PrintOrganLabelsComponent.Builder>() {
            @Override
            public PrintOrganLabelsComponent.Builder get() {
              return new PrintOrganLabelsComponentBuilder();
            }
          };

      this.printForOrganProvider =
          (Provider) (Provider) printOrganLabelsComponentBuilderProvider;

      this.bloodAndCulturesComponentBuilderProvider =
          new Factory<BloodAndCulturesComponent.Builder>() {
            @Override
            public BloodAndCulturesComponent.Builder get() {
              return new BloodAndCulturesComponentBuilder();
            }
          };

      this.bloodAndCultureProvider =
          (Provider) (Provider) bloodAndCulturesComponentBuilderProvider;

      this.procurementPlanComponentBuilderProvider =
          new Factory<ProcurementPlanComponent.Builder>() {
            @Override
            public ProcurementPlanComponent.Builder get() {
              return new ProcurementPlanComponentBuilder();
            }
          };

      this.procurementPlanProvider =
          (Provider) (Provider) procurementPlanComponentBuilderProvider;

      this.procurementComponentBuilderProvider =
          new Factory<ProcurementComponent.Builder>() {
            @Override
            public ProcurementComponent.Builder get() {
              return new ProcurementComponentBuilder();
            }
          };

      this.procurementProvider = (Provider) (Provider) procurementComponentBuilderProvider;

      this.organDetailComponentBuilderProvider =
          new Factory<OrganDetailComponent.Builder>() {
            @Override
            public OrganDetailComponent.Builder get() {
              return new OrganDetailComponentBuilder();
            }
          };

      this.organDetailProvider = (Provider) (Provider) organDetailComponentBuilderProvider;

      this.selectDestinationComponentBuilderProvider =
          new Factory<SelectDestinationComponent.Builder>() {
            @Override
            public SelectDestinationComponent.Builder get() {
              return new SelectDestinationComponentBuilder();
            }
          };

      this.selectDestinationProvider =
          (Provider) (Provider) selectDestinationComponentBuilderProvider;

      this.otherLabelsComponentBuilderProvider =
          new Factory<OtherLabelsComponent.Builder>() {
            @Override
            public OtherLabelsComponent.Builder get() {
              return new OtherLabelsComponentBuilder();
            }
          };

      this.otherLabelsProvider = (Provider) (Provider) otherLabelsComponentBuilderProvider;

      this.tissueVesselComponentBuilderProvider =
          new Factory<TissueVesselComponent.Builder>() {
            @Override
            public TissueVesselComponent.Builder get() {
              return new TissueVesselComponentBuilder();
            }
          };

      this.tissueVesselsProvider =
          (Provider) (Provider) tissueVesselComponentBuilderProvider;

      this.labelVerificationComponentBuilderProvider =
          new Factory<LabelVerificationComponent.Builder>() {
            @Override
            public LabelVerificationComponent.Builder get() {
              return new LabelVerificationComponentBuilder();
            }
          };

      this.labelVerificationProvider =
          (Provider) (Provider) labelVerificationComponentBuilderProvider;

      this.printVCALabelsComponentBuilderProvider =
          new Factory<PrintVCALabelsComponent.Builder>() {
            @Override
            public PrintVCALabelsComponent.Builder get() {
              return new PrintVCALabelsComponentBuilder();
            }
          };

      this.vcaPrintingProvider =
          (Provider) (Provider) printVCALabelsComponentBuilderProvider;

      this.printVCALabels234ComponentBuilderProvider =
          new Factory<PrintVCALabels234Component.Builder>() {
            @Override
            public PrintVCALabels234Component.Builder get() {
              return new PrintVCALabels234ComponentBuilder();
            }
          };

      this.vcaPrinting234Provider =
          (Provider) (Provider) printVCALabels234ComponentBuilderProvider;

      this.vCAComponentBuilderProvider =
          new Factory<VCAComponent.Builder>() {
            @Override
            public VCAComponent.Builder get() {
              return new VCAComponentBuilder();
            }
          };

      this.vcaProvider = (Provider) (Provider) vCAComponentBuilderProvider;

      // Each fragment type is mapped to the builder of its own subcomponent.
      this.mapOfClassOfAndProviderOfFragmentComponentBuilderOfAndProvider =
          MapProviderFactory.<
                  Class<? extends Fragment>,
                  FragmentComponentBuilder<?, ?>>builder(16)
              .put(DonorSetupFragment.class, (Provider) donorSetupProvider)
              .put(InfectiousDiseaseFragment.class, (Provider) infectiousDiseaseProvider)
              .put(IdentificationFragment.class, (Provider) identificationProvider)
              .put(PrintDialogFragment.class, (Provider) printProvider)
              .put(PrintOrganLabelsDialogFragment.class, (Provider) printForOrganProvider)
              .put(BloodAndCulturesFragment.class, (Provider) bloodAndCultureProvider)
              .put(ProcurementPlanFragment.class, (Provider) procurementPlanProvider)
              .put(ProcurementFragment.class, (Provider) procurementProvider)
              .put(OrganDetailFragment.class, (Provider) organDetailProvider)
              .put(SelectDestinationFragment.class, (Provider) selectDestinationProvider)
              .put(OtherLabelsFragment.class, (Provider) otherLabelsProvider)
              .put(TissueVesselFragment.class, (Provider) tissueVesselsProvider)
              .put(LabelVerificationFragment.class, (Provider) labelVerificationProvider)
              .put(PrintVCALabelsDialogFragment.class, (Provider) vcaPrintingProvider)
              .put(PrintVCALabels234DialogFragment.class, (Provider) vcaPrinting234Provider)
              .put(VCAFragment.class, (Provider) vcaProvider)
              .build();

      // Built once the sixteen builder providers and the map exist; builder(16) matches the
      // sixteen put calls.
      this.caseActivityMembersInjector =
          CaseActivity_MembersInjector.create(
              mapOfClassOfAndProviderOfFragmentComponentBuilderOfAndProvider,
              connectionNotifierProvider);

      // Uses the case repository and schedulers from the parent graph, cached at case level.
      this.localCaseInteractorProvider =
          DoubleCheck.provider(
              CaseModule_LocalCaseInteractorFactory.create(
                  builder.caseModule, caseRepositoryProvider, schedulerProvider));

      // Separate from the case-management remote interactor; it is cached per case component and
      // feeds the CaseSubject below.
      this.remoteCaseInteractorProvider =
          DoubleCheck.provider(
              CaseModule_RemoteCaseInteractorFactory.create(
                  builder.caseModule,
                  transNetApiProvider,
                  gsonProvider,
                  profileInteractorProvider,
                  schedulerProvider));

      // Must follow both case interactor providers, whose current values it captures.
      this.caseChangeListenerProvider =
          DoubleCheck.provider(
              CaseModule_CaseChangeListenerFactory.create(
                  builder.caseModule, localCaseInteractorProvider, remoteCaseInteractorProvider));

      // Cached, so presenter() returns one CasePresenter per case component, wired to the shared
      // CaseSubject and audit log.
      this.presenterProvider =
          DoubleCheck.provider(
              CaseModule_PresenterFactory.create(
                  builder.caseModule, caseChangeListenerProvider, auditLogInteractorProvider));

      // Needs only the application context, yet cached per case so all label presenters for a case
      // share it.
      this.printableProvider =
          DoubleCheck.provider(
              CaseModule_PrintableFactory.create(
                  builder.caseModule, applicationContextProvider));

      // Derived from the app-wide ProfileManager; cached once per case component.
      this.profileProvider =
          DoubleCheck.provider(CaseModule_ProfileFactory.create(builder.caseModule, profileInteractorProvider));
    }

    /**
     * Fills the case activity's fragment map and connection notifier.
     */
    @Override
    public void injectMembers(CaseActivity caseActivity) {
      caseActivityMembersInjector.injectMembers(caseActivity);
    }

    @Override
    public CasePresenter presenter() {
      return presenterProvider.get();
    }

    /**
     * The ValidationModule has no setter in this builder, so build() always supplies a default
     * one; only DonorSetupModule must come from the caller.
     */
    private final class DonorSetupComponentBuilder implements DonorSetupComponent.Builder {
      private DonorSetupModule donorSetupModule;

      private ValidationModule validationModule;

      private DonorSetupComponentBuilder() {}

      /**
       * A null module throws immediately through checkNotNull, before build() is reached.
       */
      @Override
      public DonorSetupComponentBuilder module(DonorSetupModule donorSetupModule) {
        this.donorSetupModule = Preconditions.checkNotNull(donorSetupModule);
        return this;
      }

      /**
       * Default the validation module first, then insist on the donor-setup module; if it is
       * missing an IllegalStateException names the module class.
       */
      @Override
      public DonorSetupComponent build() {
        if (validationModule == null) {
          this.validationModule = new ValidationModule();
        }
        if (donorSetupModule == null) {
          throw new IllegalStateException(
              DonorSetupModule.class.getCanonicalName() + " must be set");
        }
        return new DonorSetupComponentImpl(this);
      }
    }

    /**
     * Donor-setup child graph combining case-level objects with a validation sub-graph. The
     * donor-setup presenter and field types are cached per component; the validation interactors,
     * presenter, view-model factory and adapter are not, so each request for those goes back to
     * its factory.
     */
    private final class DonorSetupComponentImpl implements DonorSetupComponent {
      private Provider<DonorSetupPresenter> presenterProvider;

      private Provider<ValidationChangedListener> localValidationInteractorProvider;

      private Provider<RemoteValidation> remoteValidationInteractorProvider;

      private Provider<ValidationPresenter> presenterProvider2;

      private Provider<ValidationViewModelFactory> factoryProvider;

      private Provider<FieldType[]> fieldTypesProvider;

      private Provider<ValidationAdapter> adapterProvider;

      private MembersInjector<ValidationLayout> validationLayoutMembersInjector;

      private DonorSetupComponentImpl(DonorSetupComponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Validation interactors come first because the validation presenter captures them; the
       * factory and field types precede the adapter, which captures both, and the layout injector
       * and donor presenter come last.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final DonorSetupComponentBuilder builder) {

        // The local validation listener reports through the audit log manager and the case-level
        // CaseSubject.
        this.localValidationInteractorProvider =
            ValidationModule_LocalValidationInteractorFactory.create(
                builder.validationModule,
                auditLogInteractorProvider,
                schedulerProvider,
                caseChangeListenerProvider);

        this.remoteValidationInteractorProvider =
            ValidationModule_RemoteValidationInteractorFactory.create(
                builder.validationModule, schedulerProvider, transNetApiProvider);

        // Not cached: the ValidationLayout injector and validationPresenter() both draw from this
        // provider, and nothing here makes them the same object.
        this.presenterProvider2 =
            ValidationModule_PresenterFactory.create(
                builder.validationModule,
                caseChangeListenerProvider,
                localValidationInteractorProvider,
                remoteValidationInteractorProvider,
                auditLogInteractorProvider);

        this.factoryProvider =
            ValidationModule_FactoryFactory.create(builder.validationModule);

        // Cached, so the adapter sees one field-type array per donor-setup component.
        this.fieldTypesProvider =
            DoubleCheck.provider(
                DonorSetupModule_FieldTypesFactory.create(builder.donorSetupModule));

        // The adapter is built from the view-model factory, the CaseSubject and the cached field
        // types; it is unscoped, so each layout injection may get a new one.
        this.adapterProvider =
            ValidationModule_AdapterFactory.create(
                builder.validationModule,
                factoryProvider,
                caseChangeListenerProvider,
                fieldTypesProvider);

        // A ValidationLayout gets a validation presenter, adapter, view-model factory and the
        // app-wide ProfileManager.
        this.validationLayoutMembersInjector =
            ValidationLayout_MembersInjector.create(
                presenterProvider2, adapterProvider, factoryProvider, profileInteractorProvider);

        // Cached, so presenter() returns one DonorSetupPresenter per component; it is given the
        // validation presenter provider rather than a single instance.
        this.presenterProvider =
            DoubleCheck.provider(
                DonorSetupModule_PresenterFactory.create(
                    builder.donorSetupModule,
                    presenterProvider2,
                    caseChangeListenerProvider,
                    auditLogInteractorProvider));
      }

      /**
       * The fragment has nothing injected; it obtains its presenter through presenter().
       */
      @Override
      public void injectMembers(DonorSetupFragment donorSetupFragment) {
        MembersInjectors.<DonorSetupFragment>noOp().injectMembers(donorSetupFragment);
      }

      @Override
      public DonorSetupPresenter presenter() {
        return presenterProvider.get();
      }

      /**
       * Used by validation views inside the fragment to receive validation members from this
       * component.
       */
      @Override
      public void inject(ValidationLayout view) {
        validationLayoutMembersInjector.injectMembers(view);
      }

      /**
       * Each call asks the unscoped provider afresh, with no caching here.
       */
      @Override
      public ValidationPresenter validationPresenter() {
        return presenterProvider2.get();
      }
    }

    /**
     * Same shape as the donor-setup builder: ValidationModule is defaulted,
     * InfectiousDiseaseModule is required.
     */
    private final class InfectiousDiseaseComponentBuilder
        implements InfectiousDiseaseComponent.Builder {
      private InfectiousDiseaseModule infectiousDiseaseModule;

      private ValidationModule validationModule;

      private InfectiousDiseaseComponentBuilder() {}

      @Override
      public InfectiousDiseaseComponentBuilder module(
          InfectiousDiseaseModule infectiousDiseaseModule) {
        this.infectiousDiseaseModule = Preconditions.checkNotNull(infectiousDiseaseModule);
        return this;
      }

      @Override
      public InfectiousDiseaseComponent build() {
        if (validationModule == null) {
          this.validationModule = new ValidationModule();
        }
        if (infectiousDiseaseModule == null) {
          throw new IllegalStateException(
              InfectiousDiseaseModule.class.getCanonicalName() + " must be set");
        }
        return new InfectiousDiseaseComponentImpl(this);
      }
    }

    /**
     * Mirrors the donor-setup graph, but here neither the field types nor the presenter are
     * wrapped in DoubleCheck, so no instance of anything is cached at this level.
     */
    private final class InfectiousDiseaseComponentImpl
        implements InfectiousDiseaseComponent {
      private Provider<InfectiousDiseasePresenter> presenterProvider;

      private Provider<ValidationChangedListener> localValidationInteractorProvider;

      private Provider<RemoteValidation> remoteValidationInteractorProvider;

      private Provider<ValidationPresenter> presenterProvider2;

      private Provider<ValidationViewModelFactory> factoryProvider;

      private Provider<FieldType[]> fieldTypesProvider;

      private Provider<ValidationAdapter> adapterProvider;

      private MembersInjector<ValidationLayout> validationLayoutMembersInjector;

      private InfectiousDiseaseComponentImpl(InfectiousDiseaseComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final InfectiousDiseaseComponentBuilder builder) {

        this.localValidationInteractorProvider =
            ValidationModule_LocalValidationInteractorFactory.create(
                builder.validationModule,
                auditLogInteractorProvider,
                schedulerProvider,
                caseChangeListenerProvider);

        this.remoteValidationInteractorProvider =
            ValidationModule_RemoteValidationInteractorFactory.create(
                builder.validationModule, schedulerProvider, transNetApiProvider);

        this.presenterProvider2 =
            ValidationModule_PresenterFactory.create(
                builder.validationModule,
                caseChangeListenerProvider,
                localValidationInteractorProvider,
                remoteValidationInteractorProvider,
                auditLogInteractorProvider);

        this.factoryProvider =
            ValidationModule_FactoryFactory.create(builder.validationModule);

        // Unlike donor setup, field types are not cached, so each adapter request asks the module
        // again.
        this.fieldTypesProvider =
            InfectiousDiseaseModule_FieldTypesFactory.create(
                builder.infectiousDiseaseModule);

        this.adapterProvider =
            ValidationModule_AdapterFactory.create(
                builder.validationModule,
                factoryProvider,
                caseChangeListenerProvider,
                fieldTypesProvider);

        this.validationLayoutMembersInjector =
            ValidationLayout_MembersInjector.create(
                presenterProvider2, adapterProvider, factoryProvider, profileInteractorProvider);

        // Unscoped, so two presenter() calls on one component make two factory requests.
        this.presenterProvider =
            InfectiousDiseaseModule_PresenterFactory.create(
                builder.infectiousDiseaseModule,
                presenterProvider2,
                caseChangeListenerProvider,
                auditLogInteractorProvider);
      }

      /**
       * No members are injected into this fragment.
       */
      @Override
      public void injectMembers(InfectiousDiseaseFragment infectiousDiseaseFragment) {
        MembersInjectors.<InfectiousDiseaseFragment>noOp().injectMembers(infectiousDiseaseFragment);
      }

      @Override
      public InfectiousDiseasePresenter presenter() {
        return presenterProvider.get();
      }

      @Override
      public void inject(ValidationLayout view) {
        validationLayoutMembersInjector.injectMembers(view);
      }

      @Override
      public ValidationPresenter validationPresenter() {
        return presenterProvider2.get();
      }
    }

    /**
     * The identification module is mandatory; there is no default.
     */
    private final class IdentificationComponentBuilder
        implements IdentificationComponent.Builder {
      private IdentificationModule identificationModule;

      private IdentificationComponentBuilder() {}

      @Override
      public IdentificationComponentBuilder module(
          IdentificationModule identificationModule) {
        this.identificationModule = Preconditions.checkNotNull(identificationModule);
        return this;
      }

      @Override
      public IdentificationComponent build() {
        if (identificationModule == null) {
          throw new IllegalStateException(
              IdentificationModule.class.getCanonicalName() + " must be set");
        }
        return new IdentificationComponentImpl(this);
      }
    }

    /**
     * Child graph holding only a cached identification presenter.
     */
    private final class IdentificationComponentImpl implements IdentificationComponent {
      private Provider<IdentificationPresenter> presenterProvider;

      private IdentificationComponentImpl(IdentificationComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final IdentificationComponentBuilder builder) {

        // Cached presenter built from the case-level Printable, CaseSubject and the audit log
        // manager.
        this.presenterProvider =
            DoubleCheck.provider(
                IdentificationModule_PresenterFactory.create(
                    builder.identificationModule,
                    printableProvider,
                    caseChangeListenerProvider,
                    auditLogInteractorProvider));
      }

      @Override
      public void injectMembers(IdentificationFragment identificationFragment) {
        MembersInjectors.<IdentificationFragment>noOp().injectMembers(identificationFragment);
      }

      @Override
      public IdentificationPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a PrintDialogModule.
     */
    private final class PrintDialogComponentBuilder implements PrintDialogComponent.Builder {
      private PrintDialogModule printDialogModule;

      private PrintDialogComponentBuilder() {}

      @Override
      public PrintDialogComponentBuilder module(
          PrintDialogModule printDialogModule) {
        this.printDialogModule = Preconditions.checkNotNull(printDialogModule);
        return this;
      }

      @Override
      public PrintDialogComponent build() {
        if (printDialogModule == null) {
          throw new IllegalStateException(
              PrintDialogModule.class.getCanonicalName() + " must be set");
        }
        return new PrintDialogComponentImpl(this);
      }
    }

    /**
     * Print dialog graph: one unscoped presenter built from the PreferenceFactory alone.
     */
    private final class PrintDialogComponentImpl implements PrintDialogComponent {
      private Provider<PrintDialogPresenter> presenterProvider;

      private PrintDialogComponentImpl(PrintDialogComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PrintDialogComponentBuilder builder) {

        // The only print presenter here that depends on preferences rather than case-level
        // objects.
        this.presenterProvider =
            PrintDialogModule_PresenterFactory.create(
                builder.printDialogModule, preferencesManagerProvider);
      }

      @Override
      public void injectMembers(PrintDialogFragment printDialogFragment) {
        MembersInjectors.<PrintDialogFragment>noOp().injectMembers(printDialogFragment);
      }

      @Override
      public PrintDialogPresenter presenter() {
        return presenterProvider.get();
      }

      /**
       * Second injection entry point for the same fragment; like injectMembers it injects nothing.
       */
      @Override
      public void inject(PrintDialogFragment printDialogFragment) {
        MembersInjectors.<PrintDialogFragment>noOp().injectMembers(printDialogFragment);
      }
    }

    /**
     * Requires a PrintOrganLabelsModule.
     */
    private final class PrintOrganLabelsComponentBuilder
        implements PrintOrganLabelsComponent.Builder {
      private PrintOrganLabelsModule printOrganLabelsModule;

      private PrintOrganLabelsComponentBuilder() {}

      @Override
      public PrintOrganLabelsComponentBuilder module(
          PrintOrganLabelsModule printOrganLabelsModule) {
        this.printOrganLabelsModule = Preconditions.checkNotNull(printOrganLabelsModule);
        return this;
      }

      @Override
      public PrintOrganLabelsComponent build() {
        if (printOrganLabelsModule == null) {
          throw new IllegalStateException(
              PrintOrganLabelsModule.class.getCanonicalName() + " must be set");
        }
        return new PrintOrganLabelsComponentImpl(this);
      }
    }

    /**
     * Organ-label print graph with an unscoped presenter.
     */
    private final class PrintOrganLabelsComponentImpl implements PrintOrganLabelsComponent {
      private Provider<PrintOrganLabelsPresenter> presenterProvider;

      private PrintOrganLabelsComponentImpl(PrintOrganLabelsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PrintOrganLabelsComponentBuilder builder) {

        // Reads case-level Printable, Profile and CaseSubject together with the audit log manager.
        this.presenterProvider =
            PrintOrganLabelsModule_PresenterFactory.create(
                builder.printOrganLabelsModule,
                printableProvider,
                profileProvider,
                auditLogInteractorProvider,
                caseChangeListenerProvider);
      }

      @Override
      public void injectMembers(PrintOrganLabelsDialogFragment printOrganLabelsDialogFragment) {
        MembersInjectors.<PrintOrganLabelsDialogFragment>noOp()
            .injectMembers(printOrganLabelsDialogFragment);
      }

      @Override
      public PrintOrganLabelsPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a BloodAndCulturesModule.
     */
    private final class BloodAndCulturesComponentBuilder
        implements BloodAndCulturesComponent.Builder {
      private BloodAndCulturesModule bloodAndCulturesModule;

      private BloodAndCulturesComponentBuilder() {}

      @Override
      public BloodAndCulturesComponentBuilder module(
          BloodAndCulturesModule bloodAndCulturesModule) {
        this.bloodAndCulturesModule = Preconditions.checkNotNull(bloodAndCulturesModule);
        return this;
      }

      @Override
      public BloodAndCulturesComponent build() {
        if (bloodAndCulturesModule == null) {
          throw new IllegalStateException(
              BloodAndCulturesModule.class.getCanonicalName() + " must be set");
        }
        return new BloodAndCulturesComponentImpl(this);
      }
    }

    /**
     * Blood-and-cultures graph; both the date validation presenter and the main presenter are
     * cached per component.
     */
    private final class BloodAndCulturesComponentImpl
        implements BloodAndCulturesComponent {
      private Provider<DateTimeValidationPresenter> dateValidationPresenterProvider;

      private MembersInjector<BloodAndCulturesFragment> bloodAndCulturesFragmentMembersInjector;

      private Provider<BloodAndCulturePresenter> presenterProvider;

      private BloodAndCulturesComponentImpl(BloodAndCulturesComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final BloodAndCulturesComponentBuilder builder) {

        // Cached, so the fragment injector and any later request within this component share one
        // date validator.
        this.dateValidationPresenterProvider =
            DoubleCheck.provider(
                BloodAndCulturesModule_DateValidationPresenterFactory.create(
                    builder.bloodAndCulturesModule));

        // Must follow the date presenter provider it captures.
        this.bloodAndCulturesFragmentMembersInjector =
            BloodAndCulturesFragment_MembersInjector.create(dateValidationPresenterProvider);

        // Cached presenter wired to the case Printable, audit log and CaseSubject.
        this.presenterProvider =
            DoubleCheck.provider(
                BloodAndCulturesModule_PresenterFactory.create(
                    builder.bloodAndCulturesModule,
                    printableProvider,
                    auditLogInteractorProvider,
                    caseChangeListenerProvider));
      }

      /**
       * Unlike most fragments here, this one is injected with its date validation presenter.
       */
      @Override
      public void injectMembers(BloodAndCulturesFragment bloodAndCulturesFragment) {
        bloodAndCulturesFragmentMembersInjector.injectMembers(bloodAndCulturesFragment);
      }

      @Override
      public BloodAndCulturePresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a ProcurementPlanModule.
     */
    private final class ProcurementPlanComponentBuilder
        implements ProcurementPlanComponent.Builder {
      private ProcurementPlanModule procurementPlanModule;

      private ProcurementPlanComponentBuilder() {}

      @Override
      public ProcurementPlanComponentBuilder module(
          ProcurementPlanModule procurementPlanModule) {
        this.procurementPlanModule = Preconditions.checkNotNull(procurementPlanModule);
        return this;
      }

      @Override
      public ProcurementPlanComponent build() {
        if (procurementPlanModule == null) {
          throw new IllegalStateException(
              ProcurementPlanModule.class.getCanonicalName() + " must be set");
        }
        return new ProcurementPlanComponentImpl(this);
      }
    }

    /**
     * Procurement-plan graph with one unscoped presenter.
     */
    private final class ProcurementPlanComponentImpl
        implements ProcurementPlanComponent {
      private Provider<ProcurementPlanPresenter> presenterProvider;

      private ProcurementPlanComponentImpl(ProcurementPlanComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProcurementPlanComponentBuilder builder) {

        // Built from the case Printable, CaseSubject and audit log; not cached here.
        this.presenterProvider =
            ProcurementPlanModule_PresenterFactory.create(
                builder.procurementPlanModule,
                printableProvider,
                caseChangeListenerProvider,
                auditLogInteractorProvider);
      }

      @Override
      public void injectMembers(ProcurementPlanFragment procurementPlanFragment) {
        MembersInjectors.<ProcurementPlanFragment>noOp().injectMembers(procurementPlanFragment);
      }

      @Override
      public ProcurementPlanPresenter presenter() {
        return presenterProvider.get();
      }

      /**
       * Alternate injection entry point; injects nothing, like injectMembers.
       */
      @Override
      public void inject(ProcurementPlanFragment procurementPlanFragment) {
        MembersInjectors.<ProcurementPlanFragment>noOp().injectMembers(procurementPlanFragment);
      }
    }

    /**
     * Requires a ProcurementModule.
     */
    private final class ProcurementComponentBuilder
        implements ProcurementComponent.Builder {
      private ProcurementModule procurementModule;

      private ProcurementComponentBuilder() {}

      @Override
      public ProcurementComponentBuilder module(
          ProcurementModule procurementModule) {
        this.procurementModule = Preconditions.checkNotNull(procurementModule);
        return this;
      }

      @Override
      public ProcurementComponent build() {
        if (procurementModule == null) {
          throw new IllegalStateException(
              ProcurementModule.class.getCanonicalName() + " must be set");
        }
        return new ProcurementComponentImpl(this);
      }
    }

    /**
     * Procurement graph with one unscoped presenter sharing the case-level objects.
     */
    private final class ProcurementComponentImpl implements ProcurementComponent {
      private Provider<ProcurementPresenter> presenterProvider;

      private ProcurementComponentImpl(ProcurementComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProcurementComponentBuilder builder) {

        // Same three case-level inputs as the procurement-plan presenter.
        this.presenterProvider =
            ProcurementModule_PresenterFactory.create(
                builder.procurementModule,
                printableProvider,
                caseChangeListenerProvider,
                auditLogInteractorProvider);
      }

      @Override
      public void injectMembers(ProcurementFragment procurementFragment) {
        MembersInjectors.<ProcurementFragment>noOp().injectMembers(procurementFragment);
      }

      @Override
      public ProcurementPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires an OrganDetailModule.
     */
    private final class OrganDetailComponentBuilder implements OrganDetailComponent.Builder {
      private OrganDetailModule organDetailModule;

      private OrganDetailComponentBuilder() {}

      @Override
      public OrganDetailComponentBuilder module(
          OrganDetailModule organDetailModule) {
        this.organDetailModule = Preconditions.checkNotNull(organDetailModule);
        return this;
      }

      @Override
      public OrganDetailComponent build() {
        if (organDetailModule == null) {
          throw new IllegalStateException(
              OrganDetailModule.class.getCanonicalName() + " must be set");
        }
        return new OrganDetailComponentImpl(this);
      }
    }

    /**
     * Organ-detail graph: cached ship-organ and OPO lookup interactors feed a cached presenter.
     */
    private final class OrganDetailComponentImpl implements OrganDetailComponent {
      private Provider<ShipOrgan> shipOrganInteractorProvider;

      private Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider;

      private Provider<OrganDetailPresenter> presenterProvider;

      private OrganDetailComponentImpl(OrganDetailComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OrganDetailComponentBuilder builder) {

        // Ship-organ interactor uses the app-wide TransNet API and schedulers.
        this.shipOrganInteractorProvider =
            DoubleCheck.provider(
                OrganDetailModule_ShipOrganInteractorFactory.create(
                    builder.organDetailModule, transNetApiProvider, schedulerProvider));

        // This OPO lookup interactor is separate from the one in the VCA 234 print component; each
        // is cached only in its own component.
        this.getOPOForCaseInteractorProvider =
            DoubleCheck.provider(
                OrganDetailModule_GetOPOForCaseInteractorFactory.create(
                    builder.organDetailModule, schedulerProvider, opoRepositoryProvider));

        // Must follow both interactor providers; also pulls Printable, Profile, audit log and
        // CaseSubject.
        this.presenterProvider =
            DoubleCheck.provider(
                OrganDetailModule_PresenterFactory.create(
                    builder.organDetailModule,
                    printableProvider,
                    profileProvider,
                    auditLogInteractorProvider,
                    shipOrganInteractorProvider,
                    getOPOForCaseInteractorProvider,
                    caseChangeListenerProvider));
      }

      @Override
      public void injectMembers(OrganDetailFragment organDetailFragment) {
        MembersInjectors.<OrganDetailFragment>noOp().injectMembers(organDetailFragment);
      }

      @Override
      public OrganDetailPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a SelectDestinationModule.
     */
    private final class SelectDestinationComponentBuilder
        implements SelectDestinationComponent.Builder {
      private SelectDestinationModule selectDestinationModule;

      private SelectDestinationComponentBuilder() {}

      @Override
      public SelectDestinationComponentBuilder module(
          SelectDestinationModule selectDestinationModule) {
        this.selectDestinationModule = Preconditions.checkNotNull(selectDestinationModule);
        return this;
      }

      @Override
      public SelectDestinationComponent build() {
        if (selectDestinationModule == null) {
          throw new IllegalStateException(
              SelectDestinationModule.class.getCanonicalName() + " must be set");
        }
        return new SelectDestinationComponentImpl(this);
      }
    }

    /**
     * Destination-picker graph; neither interactor nor presenter is cached here.
     */
    private final class SelectDestinationComponentImpl implements SelectDestinationComponent {
      private Provider<SelectDestinationInteractor> interactorProvider;

      private Provider<SelectDestinationPresenter> presenterProvider;

      private SelectDestinationComponentImpl(SelectDestinationComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SelectDestinationComponentBuilder builder) {

        // Reads the app-wide OPO and transplant-center repositories.
        this.interactorProvider =
            SelectDestinationModule_InteractorFactory.create(
                builder.selectDestinationModule,
                opoRepositoryProvider,
                transplantCenterRepositoryProvider,
                schedulerProvider);

        // Captures the interactor provider above, so it must come second.
        this.presenterProvider =
            SelectDestinationModule_PresenterFactory.create(
                builder.selectDestinationModule, interactorProvider);
      }

      @Override
      public void injectMembers(SelectDestinationFragment selectDestinationFragment) {
        MembersInjectors.<SelectDestinationFragment>noOp().injectMembers(selectDestinationFragment);
      }

      @Override
      public SelectDestinationPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires an OtherLabelsModule.
     */
    private final class OtherLabelsComponentBuilder implements OtherLabelsComponent.Builder {
      private OtherLabelsModule otherLabelsModule;

      private OtherLabelsComponentBuilder() {}

      @Override
      public OtherLabelsComponentBuilder module(
          OtherLabelsModule otherLabelsModule) {
        this.otherLabelsModule = Preconditions.checkNotNull(otherLabelsModule);
        return this;
      }

      @Override
      public OtherLabelsComponent build() {
        if (otherLabelsModule == null) {
          throw new IllegalStateException(
              OtherLabelsModule.class.getCanonicalName() + " must be set");
        }
        return new OtherLabelsComponentImpl(this);
      }
    }

    /**
     * Other-labels graph with one unscoped presenter.
     */
    private final class OtherLabelsComponentImpl implements OtherLabelsComponent {
      private Provider<OtherLabelsPresenter> presenterProvider;

      private OtherLabelsComponentImpl(OtherLabelsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OtherLabelsComponentBuilder builder) {

        // Same inputs as organ-label printing: Printable, Profile, audit log and CaseSubject.
        this.presenterProvider =
            OtherLabelsModule_PresenterFactory.create(
                builder.otherLabelsModule,
                printableProvider,
                profileProvider,
                auditLogInteractorProvider,
                caseChangeListenerProvider);
      }

      @Override
      public void injectMembers(OtherLabelsFragment otherLabelsFragment) {
        MembersInjectors.<OtherLabelsFragment>noOp().injectMembers(otherLabelsFragment);
      }

      @Override
      public OtherLabelsPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a TissueVesselModule.
     */
    private final class TissueVesselComponentBuilder implements TissueVesselComponent.Builder {
      private TissueVesselModule tissueVesselModule;

      private TissueVesselComponentBuilder() {}

      @Override
      public TissueVesselComponentBuilder module(
          TissueVesselModule tissueVesselModule) {
        this.tissueVesselModule = Preconditions.checkNotNull(tissueVesselModule);
        return this;
      }

      @Override
      public TissueVesselComponent build() {
        if (tissueVesselModule == null) {
          throw new IllegalStateException(
              TissueVesselModule.class.getCanonicalName() + " must be set");
        }
        return new TissueVesselComponentImpl(this);
      }
    }

    /**
     * Tissue-vessel graph: a cached shipping interactor feeds a cached presenter.
     */
    private final class TissueVesselComponentImpl implements TissueVesselComponent {
      private Provider<ShipTissueVessel> shipTissueVesselProvider;

      private Provider<TissueVesselPresenter> presenterProvider;

      private TissueVesselComponentImpl(TissueVesselComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TissueVesselComponentBuilder builder) {

        // Uses the app-wide API and schedulers, cached per component.
        this.shipTissueVesselProvider =
            DoubleCheck.provider(
                TissueVesselModule_ShipTissueVesselFactory.create(
                    builder.tissueVesselModule, transNetApiProvider, schedulerProvider));

        // Must come after the shipping provider it captures.
        this.presenterProvider =
            DoubleCheck.provider(
                TissueVesselModule_PresenterFactory.create(
                    builder.tissueVesselModule,
                    auditLogInteractorProvider,
                    profileProvider,
                    printableProvider,
                    caseChangeListenerProvider,
                    shipTissueVesselProvider));
      }

      @Override
      public void injectMembers(TissueVesselFragment tissueVesselFragment) {
        MembersInjectors.<TissueVesselFragment>noOp().injectMembers(tissueVesselFragment);
      }

      @Override
      public TissueVesselPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a LabelVerificationModule.
     */
    private final class LabelVerificationComponentBuilder
        implements LabelVerificationComponent.Builder {
      private LabelVerificationModule labelVerificationModule;

      private LabelVerificationComponentBuilder() {}

      @Override
      public LabelVerificationComponentBuilder module(
          LabelVerificationModule labelVerificationModule) {
        this.labelVerificationModule = Preconditions.checkNotNull(labelVerificationModule);
        return this;
      }

      @Override
      public LabelVerificationComponent build() {
        if (labelVerificationModule == null) {
          throw new IllegalStateException(
              LabelVerificationModule.class.getCanonicalName() + " must be set");
        }
        return new LabelVerificationComponentImpl(this);
      }
    }

    /**
     * Label-verification graph whose presenter depends only on the CaseSubject.
     */
    private final class LabelVerificationComponentImpl
        implements LabelVerificationComponent {
      private Provider<LabelVerificationPresenter> presenterProvider;

      private LabelVerificationComponentImpl(LabelVerificationComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LabelVerificationComponentBuilder builder) {

        // Unscoped; each presenter() call goes back to the factory.
        this.presenterProvider =
            LabelVerificationModule_PresenterFactory.create(
                builder.labelVerificationModule, caseChangeListenerProvider);
      }

      @Override
      public void injectMembers(LabelVerificationFragment labelVerificationFragment) {
        MembersInjectors.<LabelVerificationFragment>noOp()
            .injectMembers(labelVerificationFragment);
      }

      @Override
      public LabelVerificationPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a PrintVCALabelsModule.
     */
    private final class PrintVCALabelsComponentBuilder
        implements PrintVCALabelsComponent.Builder {
      private PrintVCALabelsModule printVCALabelsModule;

      private PrintVCALabelsComponentBuilder() {}

      @Override
      public PrintVCALabelsComponentBuilder module(
          PrintVCALabelsModule printVCALabelsModule) {
        this.printVCALabelsModule = Preconditions.checkNotNull(printVCALabelsModule);
        return this;
      }

      @Override
      public PrintVCALabelsComponent build() {
        if (printVCALabelsModule == null) {
          throw new IllegalStateException(
              PrintVCALabelsModule.class.getCanonicalName() + " must be set");
        }
        return new PrintVCALabelsComponentImpl(this);
      }
    }

    /**
     * VCA label print graph with an unscoped presenter.
     */
    private final class PrintVCALabelsComponentImpl implements PrintVCALabelsComponent {
      private Provider<PrintVCALabelsPresenter> presenterProvider;

      private PrintVCALabelsComponentImpl(PrintVCALabelsComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PrintVCALabelsComponentBuilder builder) {

        // Built from the CaseSubject, audit log and Printable.
        this.presenterProvider =
            PrintVCALabelsModule_PresenterFactory.create(
                builder.printVCALabelsModule,
                caseChangeListenerProvider,
                auditLogInteractorProvider,
                printableProvider);
      }

      @Override
      public void injectMembers(PrintVCALabelsDialogFragment printVCALabelsDialogFragment) {
        MembersInjectors.<PrintVCALabelsDialogFragment>noOp()
            .injectMembers(printVCALabelsDialogFragment);
      }

      @Override
      public PrintVCALabelsPresenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a PrintVCALabels234Module.
     */
    private final class PrintVCALabels234ComponentBuilder
        implements PrintVCALabels234Component.Builder {
      private PrintVCALabels234Module printVCALabels234Module;

      private PrintVCALabels234ComponentBuilder() {}

      @Override
      public PrintVCALabels234ComponentBuilder module(
          PrintVCALabels234Module printVCALabels234Module) {
        this.printVCALabels234Module = Preconditions.checkNotNull(printVCALabels234Module);
        return this;
      }

      @Override
      public PrintVCALabels234Component build() {
        if (printVCALabels234Module == null) {
          throw new IllegalStateException(
              PrintVCALabels234Module.class.getCanonicalName() + " must be set");
        }
        return new PrintVCALabels234ComponentImpl(this);
      }
    }

    /**
     * VCA 234 label print graph: a cached OPO lookup interactor feeds an unscoped presenter.
     */
    private final class PrintVCALabels234ComponentImpl implements PrintVCALabels234Component {
      private Provider<GetOPOForCaseInteractor> getOPOForCaseInteractorProvider;

      private Provider<PrintVCALabels234Presenter> presenterProvider;

      private PrintVCALabels234ComponentImpl(PrintVCALabels234ComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PrintVCALabels234ComponentBuilder builder) {

        // Uses the app-wide OPO repository and schedulers.
        this.getOPOForCaseInteractorProvider =
            DoubleCheck.provider(
                PrintVCALabels234Module_GetOPOForCaseInteractorFactory.create(
                    builder.printVCALabels234Module, schedulerProvider, opoRepositoryProvider));

        // Also takes the PreferenceFactory, unlike the other VCA print presenter.
        this.presenterProvider =
            PrintVCALabels234Module_PresenterFactory.create(
                builder.printVCALabels234Module,
                caseChangeListenerProvider,
                printableProvider,
                getOPOForCaseInteractorProvider,
                auditLogInteractorProvider,
                preferencesManagerProvider);
      }

      @Override
      public void injectMembers(PrintVCALabels234DialogFragment printVCALabels234DialogFragment) {
        MembersInjectors.<PrintVCALabels234DialogFragment>noOp()
            .injectMembers(printVCALabels234DialogFragment);
      }

      @Override
      public PrintVCALabels234Presenter presenter() {
        return presenterProvider.get();
      }
    }

    /**
     * Requires a VCAModule.
     */
    private final class VCAComponentBuilder implements VCAComponent.Builder {
      private VCAModule vCAModule;

      private VCAComponentBuilder() {}

      @Override
      public VCAComponentBuilder module(VCAModule vCAModule) {
        this.vCAModule = Preconditions.checkNotNull(vCAModule);
        return this;
      }

      @Override
      public VCAComponent build() {
        if (vCAModule == null) {
          throw new IllegalStateException(VCAModule.class.getCanonicalName() + " must be set");
        }
        return new VCAComponentImpl(this);
      }
    }

    /**
     * VCA graph: a cached date validator is injected into the fragment, and a cached presenter is
     * exposed.
     */
    private final class VCAComponentImpl implements VCAComponent {
      private Provider<DateTimeValidationPresenter> datePresenterProvider;

      private MembersInjector<VCAFragment> vCAFragmentMembersInjector;

      private Provider<VCAPresenter> presenterProvider;

      private VCAComponentImpl(VCAComponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final VCAComponentBuilder builder) {

        // Cached so the fragment injection and any later use in this component share one
        // validator.
        this.datePresenterProvider =
            DoubleCheck.provider(VCAModule_DatePresenterFactory.create(builder.vCAModule));

        // Must follow the date provider it captures.
        this.vCAFragmentMembersInjector =
            VCAFragment_MembersInjector.create(datePresenterProvider);

        // Cached presenter built from the CaseSubject, Profile and audit log.
        this.presenterProvider =
            DoubleCheck.provider(
                VCAModule_PresenterFactory.create(
                    builder.vCAModule,
                    caseChangeListenerProvider,
                    profileProvider,
                    auditLogInteractorProvider));
      }

      /**
       * Injects the date validation presenter into the fragment.
       */
      @Override
      public void injectMembers(VCAFragment vcaFragment) {
        vCAFragmentMembersInjector.injectMembers(vcaFragment);
      }

      @Override
      public VCAPresenter presenter() {
        return presenterProvider.get();
      }
    }
  }

  /**
   * If no module is passed, build() creates a default ScanVCABoxContentsModule, so calling build()
   * alone is allowed.
   */
  private final class ScanBoxContentsComponentBuilder
      implements ScanBoxContentsComponent.Builder {
    private ScanVCABoxContentsModule scanVCABoxContentsModule;

    private ScanBoxContentsComponentBuilder() {}

    @Override
    public ScanBoxContentsComponentBuilder module(
        ScanVCABoxContentsModule scanVCABoxContentsModule) {
      this.scanVCABoxContentsModule = Preconditions.checkNotNull(scanVCABoxContentsModule);
      return this;
    }

    @Override
    public ScanBoxContentsComponent build() {
      if (scanVCABoxContentsModule == null) {
        this.scanVCABoxContentsModule = new ScanVCABoxContentsModule();
      }
      return new ScanBoxContentsComponentImpl(this);
    }
  }

  /**
   * VCA box-contents graph; the presenter is cached and also injected into the activity.
   */
  private final class ScanBoxContentsComponentImpl implements ScanBoxContentsComponent {
    private Provider<ScanVCABoxContentsPresenter> presenterProvider;

    private MembersInjector<ScanVCABoxContentsActivity> scanVCABoxContentsActivityMembersInjector;

    private ScanBoxContentsComponentImpl(ScanBoxContentsComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScanBoxContentsComponentBuilder builder) {

      // Uses app-wide schedulers and the audit log manager.
      this.presenterProvider =
          DoubleCheck.provider(
              ScanVCABoxContentsModule_PresenterFactory.create(
                  builder.scanVCABoxContentsModule, schedulerProvider, auditLogInteractorProvider));

      // Captures the cached presenter, so the injected presenter and presenter() return the same
      // object.
      this.scanVCABoxContentsActivityMembersInjector =
          ScanVCABoxContentsActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * Fills the activity's presenter field.
     */
    @Override
    public void injectMembers(ScanVCABoxContentsActivity scanVCABoxContentsActivity) {
      scanVCABoxContentsActivityMembersInjector.injectMembers(scanVCABoxContentsActivity);
    }

    @Override
    public ScanVCABoxContentsPresenter presenter() {
      return presenterProvider.get();
    }
  }

  /**
   * Falls back to a default ScanShippingLabelsModule when none is given.
   */
  private final class ScanShippingLabelsComponentBuilder
      implements ScanShippingLabelsComponent.Builder {
    private ScanShippingLabelsModule scanShippingLabelsModule;

    private ScanShippingLabelsComponentBuilder() {}

    @Override
    public ScanShippingLabelsComponentBuilder module(
        ScanShippingLabelsModule scanShippingLabelsModule) {
      this.scanShippingLabelsModule = Preconditions.checkNotNull(scanShippingLabelsModule);
      return this;
    }

    @Override
    public ScanShippingLabelsComponent build() {
      if (scanShippingLabelsModule == null) {
        this.scanShippingLabelsModule = new ScanShippingLabelsModule();
      }
      return new ScanShippingLabelsComponentImpl(this);
    }
  }

  /**
   * Shipping-labels graph: a cached scanner feeds a cached presenter that is injected into the
   * activity.
   */
  private final class ScanShippingLabelsComponentImpl
      implements ScanShippingLabelsComponent {
    private Provider<ScanShippingLabelsScanner> scannerProvider;

    private Provider<ScanImportLabelsPresenter> presenterProvider;

    private MembersInjector<ScanShippingLabelsActivity>
        scanShippingLabelsActivityMembersInjector;

    private ScanShippingLabelsComponentImpl(ScanShippingLabelsComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScanShippingLabelsComponentBuilder builder) {

      // Built from the module alone; no app-wide dependencies.
      this.scannerProvider =
          DoubleCheck.provider(
              ScanShippingLabelsModule_ScannerFactory.create(builder.scanShippingLabelsModule));

      // Must follow the scanner provider it captures.
      this.presenterProvider =
          DoubleCheck.provider(
              ScanShippingLabelsModule_PresenterFactory.create(
                  builder.scanShippingLabelsModule, scannerProvider));

      this.scanShippingLabelsActivityMembersInjector =
          ScanShippingLabelsActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * The only entry point; this component has no presenter accessor, so the activity relies on
     * injection.
     */
    @Override
    public void injectMembers(ScanShippingLabelsActivity scanShippingLabelsActivity) {
      scanShippingLabelsActivityMembersInjector.injectMembers(scanShippingLabelsActivity);
    }
  }

  /**
   * Falls back to a default ScanVCASL4Module when none is given.
   */
  private final class ScanVCASL4ComponentBuilder implements ScanVCASL4Component.Builder {
    private ScanVCASL4Module scanVCASL4Module;

    private ScanVCASL4ComponentBuilder() {}

    @Override
    public ScanVCASL4ComponentBuilder module(ScanVCASL4Module scanVCASL4Module) {
      this.scanVCASL4Module = Preconditions.checkNotNull(scanVCASL4Module);
      return this;
    }

    @Override
    public ScanVCASL4Component build() {
      if (scanVCASL4Module == null) {
        this.scanVCASL4Module = new ScanVCASL4Module();
      }
      return new ScanVCASL4ComponentImpl(this);
    }
  }

  /**
   * VCA SL4 graph; one cached presenter is both injected and returned by presenter().
   */
  private final class ScanVCASL4ComponentImpl implements ScanVCASL4Component {
    private Provider<ScanVCASL4Presenter> presenterProvider;

    private MembersInjector<ScanVCASL4Activity> scanVCASL4ActivityMembersInjector;

    private ScanVCASL4ComponentImpl(ScanVCASL4ComponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScanVCASL4ComponentBuilder builder) {

      // Depends on the module only, with no app-wide providers.
      this.presenterProvider =
          DoubleCheck.provider(
              ScanVCASL4Module_PresenterFactory.create(builder.scanVCASL4Module));

      this.scanVCASL4ActivityMembersInjector =
          ScanVCASL4Activity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(ScanVCASL4Activity scanVCASL4Activity) {
      scanVCASL4ActivityMembersInjector.injectMembers(scanVCASL4Activity);
    }

    @Override
    public ScanVCASL4Presenter presenter() {
      return presenterProvider.get();
    }
  }

  /**
   * Login builder; module(null) throws via checkNotNull, and build() supplies a default
   * LoginModule if none was set.
   */
  private final class LoginComponentBuilder implements LoginComponent.Builder {
    private LoginModule loginModule;

    private LoginComponentBuilder() {}

    @Override
    public LoginComponentBuilder module(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    @Override
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      return new LoginComponentImpl(this);
    }
  }

  /**
   * Both modules are defaulted in build(); bluetoothModule has no setter, so it is always the
   * default instance.
   */
  private final class CaseManagementComponentBuilder
      implements CaseManagementComponent.Builder {
    private CaseManagementModule caseManagementModule;

    private BluetoothModule bluetoothModule;

    private CaseManagementComponentBuilder() {}

    @Override
    public CaseManagementComponentBuilder module(
        CaseManagementModule caseManagementModule) {
      this.caseManagementModule = Preconditions.checkNotNull(caseManagementModule);
      return this;
    }

    @Override
    public CaseManagementComponent build() {
      if (caseManagementModule == null) {
        this.caseManagementModule = new CaseManagementModule();
      }
      if (bluetoothModule == null) {
        this.bluetoothModule = new BluetoothModule();
      }
      return new CaseManagementComponentImpl(this);
    }
  }

  /**
   * Unlike most activity builders, this one has no default: build() fails without a CaseModule.
   */
  private final class CaseComponentBuilder implements CaseComponent.Builder {
    private CaseModule caseModule;

    private CaseComponentBuilder() {}

    @Override
    public CaseComponentBuilder module(CaseModule caseModule) {
      this.caseModule = Preconditions.checkNotNull(caseModule);
      return this;
    }

    /**
     * Throws IllegalStateException naming CaseModule when module(...) was never called.
     */
    @Override
    public CaseComponent build() {
      if (caseModule == null) {
        throw new IllegalStateException(CaseModule.class.getCanonicalName() + " must be set");
      }
      return new CaseComponentImpl(this);
    }
  }

  /**
   * Collects the three top-level modules; only AppModule is mandatory.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private DbModule dbModule;

    private Builder() {}

    /**
     * AppModule is checked first; missing ApiModule and DbModule are replaced by new default
     * instances before the graph is wired.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null with checkNotNull, so a null module fails here rather than inside build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; overrides the default ApiModule that build() would otherwise create.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Optional; overrides the default DbModule, which backs all five repositories.
     */
    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }
  }
}
