/*
 * Assembles the vision object graph as a root component plus selfie and document subcomponents. A
 * builder collects two required modules and default-constructs three others. The root then creates
 * all of its providers once, in initialize. DoubleCheck-wrapped providers return one cached
 * instance per root, while the root's build helpers make new objects on every call. Each
 * subcomponent holds a reference to the root and reads the root's provider fields and helpers
 * directly to wire its own steps, interactors and view model. So every subcomponent made from one
 * root shares the root's cached instances, and anything built through a plain method is new per
 * call.
 */
package com.welrora.vision.internal;

import android.renderscript.RenderScript;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import location.permission.LocationPermissionController;
import storage.Storage;

/**
 * Holds no state. The root implementation is private, so builder() is how callers obtain a
 * VisionComponent.
 */
public abstract class VisionComponentFactory {
  /**
   * Each call returns a new builder with nothing set, so values set on one builder never reach
   * another.
   */
  public static VisionComponentBuilder builder() {
    return new VisionComponentBuilder();
  }

  /**
   * Collects the two required modules; the other three inputs have no setters and are filled in by
   * build.
   */
  public static final class VisionComponentBuilder {
    /**
     * Required: build throws IllegalStateException naming ScannerModule if this was never set.
     * Whatever the field name, its type is ScannerModule, and the root keeps it as scannerModule.
     */
    private ScannerModule analyticsModule;

    /**
     * Has no setter, so build always stores a default-constructed Explanation here; resultCode and
     * galdeTor are handled the same way.
     */
    private Explanation explanation;

    private ResultCode resultCode;

    /**
     * Required in build. This AnnounceEvent feeds the MRZ reader, list items, state, flag and
     * camera-focus providers in initialize.
     */
    private AnnounceEvent mrzModule;

    private GaldeTor galdeTor;

    private VisionComponentBuilder() {
    }

    public VisionComponentBuilder setAnalyticsModule(ScannerModule analyticsModule) {
      // checkNotNull rejects null when it is set, with a NullPointerException, rather than later
      // in build.
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public VisionComponentBuilder setMrzModule(AnnounceEvent mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
      return this;
    }

    public VisionComponent build() {
      // The checks run in this order, so if both required modules are missing, the ScannerModule
      // failure is thrown and the AnnounceEvent check is never reached.
      Preconditions.checkBuilderRequirement(analyticsModule, ScannerModule.class);
      // Defaults are written back into the builder. A second build on the same builder therefore
      // passes the same Explanation, ResultCode and GaldeTor instances to a second root, although
      // each root's DoubleCheck caches stay separate.
      if (explanation == null) {
        this.explanation = new Explanation();
      }
      if (resultCode == null) {
        this.resultCode = new ResultCode();
      }
      Preconditions.checkBuilderRequirement(mrzModule, AnnounceEvent.class);
      if (galdeTor == null) {
        this.galdeTor = new GaldeTor();
      }
      // The constructor runs initialize right away, so every provider field is assigned before the
      // component is returned.
      return new VisionComponentImpl(analyticsModule, explanation, resultCode, mrzModule, galdeTor);
    }
  }

  /**
   * Root component. Its provider fields are component-wide, and its private build helpers create
   * unshared objects for the subcomponents.
   */
  private static final class VisionComponentImpl implements VisionComponent {
    /**
     * Self-reference handed to the subcomponent builders so they can reach this root's private
     * providers and helpers.
     */
    private final VisionComponentImpl visionComponentImpl = this;

    /**
     * The Provider fields are raw types, so get returns Object; that is why each read below casts
     * to the expected type. They are assigned only in initialize.
     */
    private Provider address;

    private Provider barcodeScanner;

    private Provider cameraFocusProvider;

    private Provider cameraSettings;

    private Provider civilStatus;

    private Provider contactDetails;

    private Provider debugConsumer;

    private Provider deviceInfo;

    private Provider deviceProvider;

    private Provider documentType;

    private Provider featureConfig;

    private Provider flag;

    private Provider legacyPreviewCalculator;

    private Provider lineParser;

    private Provider listItems;

    private Provider loginMethod;

    private Provider locationPermission;

    private Provider mrzCandidateFilter;

    private Provider mrzFields;

    private Provider mrzInput;

    private Provider mrzParser;

    private Provider mrzReader;

    private Provider previewCalculator;

    private Provider rawProfile;

    private Provider referenceSource;

    private Provider scanStatus;

    private Provider sessionController;

    private Provider stepStateProvider;

    private Provider storage;

    private Provider state;

    private Provider steadinessTracker;

    private Provider timeoutEvent;

    private Provider visionInfoProvider;

    /**
     * Kept as a field because buildScannerTimeoutConsumer needs the ResultCode itself rather than
     * a provider for it.
     */
    private final ResultCode resultCode;

    /**
     * Passed to most build helpers, and read by both subcomponents for context, frame source,
     * recorder, raw profile and feature config.
     */
    private final ScannerModule scannerModule;

    /**
     * scannerModule and resultCode are assigned before initialize runs. initialize itself uses
     * only its parameters; the fields serve the build helpers that run later.
     */
    private VisionComponentImpl(ScannerModule analyticsModuleParam, Explanation explanationParam, ResultCode resultCodeParam, AnnounceEvent mrzModuleParam, GaldeTor galdeTorParam) {
      this.scannerModule = analyticsModuleParam;
      this.resultCode = resultCodeParam;
      initialize(analyticsModuleParam, explanationParam, resultCodeParam, mrzModuleParam, galdeTorParam);
    }

    /**
     * Makes a new RenderScript on each call, from a freshly provided MrzFields rather than from
     * the mrzFields provider.
     */
    private RenderScript buildRenderScript() {
      return RenderScriptFactory.create(scannerModule, MrzFields.provideMrzFields(scannerModule));
    }

    /**
     * Returns a new VisionInfo on each call, but its CameraConfig comes from the cached state
     * provider. So every VisionInfo built here reads the same state object.
     */
    private VisionInfo buildScannerTimeoutConsumer() {
      return VisionInfoFactory.resolveVisionInfo(resultCode, (CameraConfig) state.get());
    }

    /**
     * Each call builds its own RenderScript and VisionInfo, so no two ImageConverters share either
     * one.
     */
    private ImageConverter buildDocumentScanner() {
      return MrzCodecKt.create(scannerModule, buildRenderScript(), buildScannerTimeoutConsumer());
    }

    private CameraFocusManager buildCameraFocusManager() {
      return SymbolSerializer.create(scannerModule, MrzFields.provideMrzFields(scannerModule));
    }

    /**
     * Builds two distinct VisionInfo objects over the same state: one passed directly, and one
     * inside buildDocumentScanner.
     */
    private ScannerStep buildScannerDataSource() {
      return ScannerStepFactory.create(scannerModule, buildDocumentScanner(), Amount.create(scannerModule), buildScannerTimeoutConsumer());
    }

    /**
     * The Address2 comes from the cached address provider, so every AddressSource built here wraps
     * the same instance.
     */
    private AddressSource buildStepsAdapter() {
      return AddressSourceFactory.create(scannerModule, (Address2) address.get());
    }

    private MediaCodecDataSource buildMediaCodecDataSource() {
      return MediaCodecDataSourceFactory.create(scannerModule, buildScannerTimeoutConsumer(), PreviewSource.create(scannerModule), FieldCheck.create(scannerModule));
    }

    /**
     * Returns an MrzReader and caches nothing, so each caller in both subcomponents gets its own.
     */
    private MrzReader buildPreviewCalculator() {
      return MrzReaderProvider.create(scannerModule, buildScannerTimeoutConsumer());
    }

    // Creates the component-wide providers; scoped ones are wrapped in DoubleCheck.
    private void initialize(final ScannerModule analyticsModuleParam,
        final Explanation explanationParam, final ResultCode resultCodeParam,
        final AnnounceEvent mrzModuleParam, final GaldeTor galdeTorParam) {
      // Not wrapped in DoubleCheck, so this provider adds no caching of its own.
      this.mrzFields = MrzFields.create(analyticsModuleParam);
      this.mrzReader = MrzReaderFactory.create(mrzModuleParam, mrzFields);
      this.listItems = ListItem.create(mrzModuleParam, mrzFields);
      this.deviceInfo = DeviceInfoFactory.create(analyticsModuleParam);
      // Order matters throughout this method: each field is read when it is passed to a later
      // create call. Moving this line above mrzReader, listItems or deviceInfo would hand null to
      // State2.create. state is cached, so visionInfoProvider and buildScannerTimeoutConsumer see
      // one shared instance per root.
      this.state = DoubleCheck.provider(State2.create(mrzModuleParam, mrzReader, listItems, deviceInfo));
      this.debugConsumer = DoubleCheck.provider(ProductValueSerializer.create(explanationParam));
      this.lineParser = DoubleCheck.provider(LineParser.create(analyticsModuleParam));
      this.mrzInput = DoubleCheck.provider(MrzInput.create(analyticsModuleParam, lineParser));
      // flag adds no caching, but the state and mrzInput it depends on are both cached.
      this.flag = Flag.create(mrzModuleParam, mrzReader, mrzInput, state);
      // Cached, so every view model from any subcomponent of this root receives the same session
      // controller.
      this.sessionController = DoubleCheck.provider(LabelSerializer2.create(resultCodeParam, flag));
      this.contactDetails = DoubleCheck.provider(ContactSerializer.create(explanationParam, state));
      this.rawProfile = RawProfile.create(analyticsModuleParam);
      // Depends on contactDetails, mrzInput and rawProfile, all assigned above. Both
      // subcomponents' steps adapters and view models receive this one cached instance.
      this.stepStateProvider = DoubleCheck.provider(FinancialYearOverviewPerson.create(explanationParam, contactDetails, mrzInput, rawProfile));
      this.civilStatus = DoubleCheck.provider(CivilStatusFactory.create(explanationParam));
      this.timeoutEvent = TimeoutEvent.create(analyticsModuleParam);
      this.locationPermission = DoubleCheck.provider(CounterAccounts.create(explanationParam, mrzFields, timeoutEvent));
      this.cameraSettings = CameraSettingsFactory.create(analyticsModuleParam, mrzFields);
      this.referenceSource = DoubleCheck.provider(ReferenceSerializer.create(explanationParam, rawProfile, cameraSettings));
      this.loginMethod = DoubleCheck.provider(LoginMethod.create(explanationParam, rawProfile, cameraSettings));
      // Needs referenceSource and loginMethod, which are assigned on the two lines above.
      this.steadinessTracker = DoubleCheck.provider(SessionSerializer.create(explanationParam, rawProfile, referenceSource, loginMethod));
      this.deviceProvider = DoubleCheck.provider(DeviceProviderFactory.create(galdeTorParam, deviceInfo));
      this.scanStatus = PlayServicesAvailabilityDataSourceFactory.create(analyticsModuleParam, mrzFields);
      // scanStatus is unscoped and is passed as a provider to documentType, mrzParser and
      // mrzCandidateFilter.
      this.documentType = DoubleCheck.provider(FastFaceDetectorFactory.create(galdeTorParam, deviceProvider, scanStatus));
      this.address = DoubleCheck.provider(AddressFactory.create(explanationParam));
      this.cameraFocusProvider = DoubleCheck.provider(FundType.create(mrzModuleParam, flag, rawProfile));
      // Not cached, although it is built over the cached state; both preview calculators depend on
      // it.
      this.visionInfoProvider = VisionInfoFactory.create(resultCodeParam, state);
      this.previewCalculator = DoubleCheck.provider(PreviewCalculatorFactory.create(analyticsModuleParam, visionInfoProvider));
      this.legacyPreviewCalculator = DoubleCheck.provider(LegacyPreviewCalculatorFactory.create(analyticsModuleParam, visionInfoProvider));
      this.barcodeScanner = DoubleCheck.provider(BarcodeScannerFactory.create(galdeTorParam));
      this.mrzParser = DoubleCheck.provider(ItemBinding2.create(galdeTorParam, barcodeScanner, scanStatus));
      this.featureConfig = FeatureConfigFactory.create(analyticsModuleParam);
      this.storage = DoubleCheck.provider(BatchDetails.create(galdeTorParam, featureConfig));
      // Comes last because it needs storage, scanStatus and featureConfig, all assigned above.
      this.mrzCandidateFilter = DoubleCheck.provider(BindingHolder.create(galdeTorParam, storage, scanStatus, featureConfig));
    }

    @Override
    public DocumentComponent.Builder documentBuilder() {
      // A new builder on each call, bound to this same root, so every document component shares
      // the root's cached instances.
      return new DocumentComponentBuilder(visionComponentImpl);
    }

    @Override
    public SelfieComponent.Builder selfieBuilder() {
      // Like documentBuilder: a fresh builder on each call, sharing this root.
      return new SelfieComponentBuilder(visionComponentImpl);
    }

    /**
     * Collects the StepModule for one selfie subcomponent.
     */
    private static final class SelfieComponentBuilder implements SelfieComponent.Builder {
      private final VisionComponentImpl visionComponentImpl;

      /**
       * Required: build throws IllegalStateException naming StepModule if selfieModule was never
       * called.
       */
      private StepModule selfieModule;

      private SelfieComponentBuilder(VisionComponentImpl visionComponentImplParam) {
        this.visionComponentImpl = visionComponentImplParam;
      }

      @Override
      public SelfieComponentBuilder selfieModule(StepModule selfieModule) {
        // Rejects null when it is set.
        this.selfieModule = Preconditions.checkNotNull(selfieModule);
        return this;
      }

      @Override
      public SelfieComponent build() {
        Preconditions.checkBuilderRequirement(selfieModule, StepModule.class);
        // Each build makes an independent subcomponent. It holds no providers of its own, so its
        // getters build new objects on every call.
        return new SelfieComponentImpl(visionComponentImpl, selfieModule);
      }
    }

    /**
     * Selfie graph. Every private method builds anew; only the root's provider fields supply
     * shared instances.
     */
    private static final class SelfieComponentImpl implements SelfieComponent {
      private final SelfieComponentImpl selfieComponentImpl = this;

      private final VisionComponentImpl visionComponentImpl;

      private final StepModule selfieModule;

      private SelfieComponentImpl(VisionComponentImpl visionComponentImplParam, StepModule selfieModuleParam) {
        this.visionComponentImpl = visionComponentImplParam;
        this.selfieModule = selfieModuleParam;
      }

      private ValueSource valueSource() {
        // Uses the root's cached civilStatus and a fresh SelfieSource.
        return VideoIntervalDataSourceFactory.provideVideoIntervalDataSource(selfieModule, (CivilStatus) visionComponentImpl.civilStatus.get(), SelfieSource.create(selfieModule));
      }

      private HeadPoseDetector headPoseDetector() {
        // Takes a fresh ScannerStep from the root, so each head pose detector gets its own
        // converter and VisionInfo objects.
        return HeadPoseDetectorFactory.create(selfieModule, SelfieFeatureFactory.create(selfieModule), SelfieTrackerFactory.create(selfieModule), visionComponentImpl.buildScannerDataSource());
      }

      private FaceDetector faceDetector() {
        return FaceDetectorFactory.create(selfieModule, DownloadFormat.create(selfieModule));
      }

      private FaceTooFarFilter faceTooFarFilter() {
        return EyeDetectorFactory.create(selfieModule, DownloadFormat.create(selfieModule));
      }

      private FaceLandmarkDetector faceLandmarkDetector() {
        return FaceLandmarkFactory.create(selfieModule, DownloadFormat.create(selfieModule));
      }

      private HeadTurnValidator headTurnValidator() {
        // Each call builds a separate validator, while the debugConsumer and documentType it
        // receives are the root's cached ones. Trace of one getVisionViewModel call: it builds one
        // validator directly. Through scannerDataSource, stepsAdapter, stepResultSink and
        // stepsDataSource it builds three more, one each for selfieStep, turnHeadLeftStep and
        // turnHeadRightStep. That makes four unshared validators.
        return HeadTurnValidatorFactory.create(selfieModule, SelfieSource.create(selfieModule), (DebugConsumer) visionComponentImpl.debugConsumer.get(), (DocumentType2) visionComponentImpl.documentType.get(), visionComponentImpl.buildPreviewCalculator());
      }

      private SteadinessCheck steadinessCheck() {
        // The SteadinessTracker is the root's cached instance, shared with steps adapters and the
        // document steadiness warning.
        return SteadinessCheckFactory.create(selfieModule, (SteadinessTracker) visionComponentImpl.steadinessTracker.get());
      }

      private VideoRecorderManager videoRecorderManager() {
        // The recorder, frame source and focus manager come from the root's module; the value
        // source belongs to this subcomponent.
        return VideoRecorderManagerFactory.create(selfieModule, VideoRecorderFactory.create(visionComponentImpl.scannerModule), visionComponentImpl.buildCameraFocusManager(), FrameSourceFactory.create(visionComponentImpl.scannerModule), valueSource());
      }

      private ScanStep selfieStep() {
        // Combines ten parts besides the module. Its timeoutConsumer and headPoseDetector are
        // built here, so the selfie step and each head-turn step have their own instances.
        return SelfieStepFactory.create(selfieModule, steadinessCheck(), SelfieStepWarningsCheckerFactory.provideSelfieStepWarningsChecker(selfieModule), StepSelectorFactory.create(selfieModule), ScanProgressFactory.create(selfieModule), faceDetector(), faceLandmarkDetector(), faceTooFarFilter(), timeoutConsumer(), headPoseDetector(), headTurnValidator());
      }

      private ScanStep turnHeadLeftStep() {
        // The left and right steps differ only in their factory and warnings checker. Each builds
        // its own step selector and ScanProgress.
        return TurnHeadLeftStepFactory.provideTurnHeadLeftStep(selfieModule, timeoutConsumer(), TurnHeadLeftWarningsCheckerFactory.provideTurnHeadLeftStepWarningsChecker(selfieModule), headPoseDetector(), HeadTurnStepSelectorFactory.create(selfieModule), ScanProgressFactory.create(selfieModule), headTurnValidator());
      }

      private ScanStep turnHeadRightStep() {
        return TurnHeadRightStepFactory.provideTurnHeadRightStep(selfieModule, timeoutConsumer(), TurnHeadRightWarningsCheckerFactory.provideTurnHeadRightStepWarningsChecker(selfieModule), headPoseDetector(), HeadTurnStepSelectorFactory.create(selfieModule), ScanProgressFactory.create(selfieModule), headTurnValidator());
      }

      private Choice scannerDataSource() {
        // Top of the selfie scanning chain. videoRecorderManager, selfieProgress and stepsAdapter
        // each build further fresh graphs, while locationPermission, civilStatus and address are
        // the root's cached instances.
        return ScannerSourceFactory.create(selfieModule, videoRecorderManager(), selfieProgress(), stepsAdapter(), ContextFactory.create(visionComponentImpl.scannerModule), (LocationPermissionController) visionComponentImpl.locationPermission.get(), (CivilStatus) visionComponentImpl.civilStatus.get(), (Address2) visionComponentImpl.address.get(), RawProfile.provideRawProfile(visionComponentImpl.scannerModule));
      }

      private StepResultSink stepResultSink() {
        // stepsDataSource builds all three steps, so each sink carries a complete, unshared set.
        return StepResultSinkFactory.create(selfieModule, stepsDataSource());
      }

      private SelfieProgress selfieProgress() {
        // Calls getVisionAnalytics, so this progress object gets its own analytics instance, not
        // one a caller obtained earlier.
        return SelfieProgressFactory.create(selfieModule, SelfieWarningsFactory.create(selfieModule), SelfieScannerErrorMapperFactory.provideSelfieScannerErrorMapper(selfieModule), getVisionAnalytics(), (LocationPermissionController) visionComponentImpl.locationPermission.get());
      }

      private StepsDataSource stepsDataSource() {
        return StepsDataSourceFactory.provideStepsDataSource(selfieModule, SelfieSource.create(selfieModule), selfieStep(), turnHeadLeftStep(), turnHeadRightStep());
      }

      private StepsAdapter stepsAdapter() {
        // stepStateProvider and steadinessTracker are the root's cached instances, the same ones
        // the view model receives.
        return StepsAdapterFactory.provideStepsAdapter(selfieModule, (StepStateProvider) visionComponentImpl.stepStateProvider.get(), (SteadinessTracker) visionComponentImpl.steadinessTracker.get(), stepResultSink());
      }

      private TimeoutConsumer timeoutConsumer() {
        // The context is built from the root's scannerModule, not from selfieModule.
        return TimeoutConsumerFactory.provideTimeoutConsumer(selfieModule, ContextFactory.create(visionComponentImpl.scannerModule));
      }

      @Override
      public BookingKind getCameraFocusManager() {
        // Typed BookingKind and read from the root's cached provider, so selfie and document
        // components of one root return the same instance.
        return (BookingKind) visionComponentImpl.cameraFocusProvider.get();
      }

      @Override
      public DebugConsumer getDebugConsumer() {
        return (DebugConsumer) visionComponentImpl.debugConsumer.get();
      }

      @Override
      public LegacyPreviewCalculator getLegacyPreviewCalculator() {
        return (LegacyPreviewCalculator) visionComponentImpl.legacyPreviewCalculator.get();
      }

      @Override
      public MediaCodecDataSource getMediaCodecDataSource() {
        // Delegates to the root, so each call returns a new MediaCodecDataSource with its own
        // VisionInfo.
        return visionComponentImpl.buildMediaCodecDataSource();
      }

      @Override
      public PreviewCalculator getPreviewCalculator() {
        return (PreviewCalculator) visionComponentImpl.previewCalculator.get();
      }

      @Override
      public VisionAnalytics getVisionAnalytics() {
        // A new instance on each call. selfieProgress calls this too, so the caller's analytics
        // and the one inside the view model graph are distinct objects.
        return EconomicActivity.create(selfieModule, SelfieSource.create(selfieModule), SelfieScannerErrorMapperFactory.provideSelfieScannerErrorMapper(selfieModule));
      }

      @Override
      public VisionViewModel getVisionViewModel() {
        // Each call rebuilds the whole selfie graph. Only the root's cached providers (session
        // controller, step state, camera focus) are shared between calls.
        return VisionViewModelFactory.create(selfieModule, (SessionController) visionComponentImpl.sessionController.get(), (StepStateProvider) visionComponentImpl.stepStateProvider.get(), visionComponentImpl.buildScannerTimeoutConsumer(), scannerDataSource(), (BookingKind) visionComponentImpl.cameraFocusProvider.get(), DeviceInfoFactory.provideDeviceInfo(visionComponentImpl.scannerModule), headTurnValidator());
      }
    }

    /**
     * Collects the DocumentModule for one document subcomponent.
     */
    private static final class DocumentComponentBuilder implements DocumentComponent.Builder {
      private final VisionComponentImpl visionComponentImpl;

      private DocumentModule documentModule;

      private DocumentComponentBuilder(VisionComponentImpl visionComponentImplParam) {
        this.visionComponentImpl = visionComponentImplParam;
      }

      @Override
      public DocumentComponentBuilder documentModule(DocumentModule documentModule) {
        // Rejects null when it is set.
        this.documentModule = Preconditions.checkNotNull(documentModule);
        return this;
      }

      @Override
      public DocumentComponent build() {
        // Throws IllegalStateException naming DocumentModule if documentModule was never called.
        Preconditions.checkBuilderRequirement(documentModule, DocumentModule.class);
        return new DocumentComponentImpl(visionComponentImpl, documentModule);
      }
    }

    /**
     * Document graph. Every private method builds anew; only the root's provider fields supply
     * shared instances.
     */
    private static final class DocumentComponentImpl implements DocumentComponent {
      private final DocumentComponentImpl documentComponentImpl = this;

      private final VisionComponentImpl visionComponentImpl;

      private final DocumentModule documentModule;

      private DocumentComponentImpl(VisionComponentImpl visionComponentImplParam, DocumentModule documentModuleParam) {
        this.visionComponentImpl = visionComponentImplParam;
        this.documentModule = documentModuleParam;
      }

      private ValueSource valueSource() {
        // Builds its own ScannerStepProvider, separate from the ones built for
        // documentStepsController and scannerTimeoutConsumer.
        return DocumentVideoIntervalDataSourceFactory.create(documentModule, (CivilStatus) visionComponentImpl.civilStatus.get(), scannerStepProvider());
      }

      private DocumentDataValidator documentDataValidator() {
        return DocumentDataValidatorFactory.create(documentModule, ContextFactory.create(visionComponentImpl.scannerModule));
      }

      private DocumentStepsController documentStepsController() {
        // Gets its own ScannerStepProvider and a new validation interactor wrapping a complete
        // validator composite.
        return DocumentStepsControllerFactory.create(documentModule, scannerStepProvider(), documentValidationInteractor());
      }

      private DocumentKindSource documentKindSource() {
        // Combines intelligent cropping, two detection-area providers and a fresh ScannerStep from
        // the root.
        return DocumentKind.create(documentModule, IntelligentCroppingFactory.provideIntelligentCropping(documentModule), mrzDetectionAreaProvider(), ScannerDetectionAreaProviderFactory.create(documentModule), visionComponentImpl.buildScannerDataSource());
      }

      private DocumentImageValidator documentImageValidator() {
        return DocumentKindSerializers.create(documentModule, ContextFactory.create(visionComponentImpl.scannerModule));
      }

      private Permission permission() {
        // Uses the root's cached documentType, the same instance the selfie head-turn validators
        // receive.
        return PermissionFactory.create(documentModule, ConfigFactory.create(documentModule), (DocumentType2) visionComponentImpl.documentType.get(), visionComponentImpl.buildPreviewCalculator());
      }

      private PermissionSerializer permissionSerializer() {
        // Calls getVisionAnalytics, so this serializer holds its own analytics instance.
        return PermissionSerializerFactory.create(documentModule, TimerFactory.create(documentModule), ContextFactory.create(visionComponentImpl.scannerModule), (LocationPermissionController) visionComponentImpl.locationPermission.get(), SensorFactory.create(documentModule), ClockFactory.create(documentModule), getVisionAnalytics());
      }

      private ScannerTimeoutConsumer scannerTimeoutConsumer() {
        // Builds another independent ScannerStepProvider, with the root's cached civilStatus.
        return ScannerTimeoutConsumerFactory.create(documentModule, ContextFactory.create(visionComponentImpl.scannerModule), scannerStepProvider(), (CivilStatus) visionComponentImpl.civilStatus.get());
      }

      private ScannerStepProvider scannerStepProvider() {
        // Takes fourteen arguments after the module. storage is the root's cached instance, but
        // raw profile and feature config are provided directly rather than through the rawProfile
        // and featureConfig providers. Each call builds a new detection interactor, extractors and
        // too-dark consumer.
        return ScannerStepProviderFactory.create(documentModule, ScannerDataSourceFactory.create(documentModule), mrzCandidateInteractor(), imageTooDarkConsumer(), isSteadyWarningInteractor(), documentKindSource(), imageToDocumentStepResultInteractor(), dutchIdlMrzExtractor(), manualMrzExtractor(), imageToDocumentDetectionInteractor(), visionComponentImpl.buildStepsAdapter(), NotMrzDetectionWarningInteractorFactory.create(documentModule), (Storage) visionComponentImpl.storage.get(), RawProfile.provideRawProfile(visionComponentImpl.scannerModule), FeatureConfigFactory.provideFeatureConfig(visionComponentImpl.scannerModule));
      }

      private MrzCandidateInteractor mrzCandidateInteractor() {
        return MrzCandidateInteractorFactory.provideMrzCandidateInteractor(documentModule, ContextFactory.create(visionComponentImpl.scannerModule), ScannerDetectionAreaProviderFactory.create(documentModule));
      }

      private DocumentTypeValidator documentTypeValidator() {
        return DocumentTypeValidatorFactory.provideDocumentTypeValidator(documentModule, ConfigFactory.create(documentModule));
      }

      private DocumentValidationInteractor documentValidationInteractor() {
        return DocumentValidationInteractorFactory.create(documentModule, contactDetails());
      }

      private ContactDetails contactDetails() {
        // Each call builds a new section, type, data and image validator, permission and image,
        // then combines them.
        return DocumentValidatorCompositeFactory.provideDocumentValidatorComposite(documentModule, SectionFactory.create(documentModule), documentTypeValidator(), documentDataValidator(), documentImageValidator(), permission(), ImageFactory.create(documentModule));
      }

      private ImageToDocumentDetectionInteractor imageToDocumentDetectionInteractor() {
        // Shares the root's mrzCandidateFilter and debugConsumer. It gets its own too-dark
        // consumer, scan timer and detection-area provider, each with a separate
        // ScannerDataSource.
        return ImageToDocumentDetectionInteractorFactory.provideImageToDocumentDetectionInteractor(documentModule, ScannerDataSourceFactory.create(documentModule), imageTooDarkConsumer(), (MrzCandidateFilter) visionComponentImpl.mrzCandidateFilter.get(), mrzScanTimer(), mrzDetectionAreaProvider(), visionComponentImpl.buildPreviewCalculator(), visionComponentImpl.buildScannerTimeoutConsumer(), (DebugConsumer) visionComponentImpl.debugConsumer.get());
      }

      private BankField imageTooDarkConsumer() {
        // Typed BankField. It is built with its own VisionInfo and ScannerDataSource.
        return ImageTooDarkConsumerFactory.create(documentModule, visionComponentImpl.buildScannerTimeoutConsumer(), ScannerDataSourceFactory.create(documentModule));
      }

      private IsSteadyWarningInteractor isSteadyWarningInteractor() {
        return IsSteadyWarningInteractorFactory.provideIsSteadyWarningInteractor(documentModule, (SteadinessTracker) visionComponentImpl.steadinessTracker.get());
      }

      private VideoRecorderManager videoRecorderManager() {
        return DocumentVideoRecorderManagerFactory.create(documentModule, VideoRecorderFactory.create(visionComponentImpl.scannerModule), visionComponentImpl.buildCameraFocusManager(), FrameSourceFactory.create(visionComponentImpl.scannerModule), valueSource());
      }

      private MrzScanTimer mrzScanTimer() {
        // Separate for each caller: the detection interactor and the Dutch and manual extractors
        // never share a timer.
        return MrzScanTimerFactory.create(documentModule, ContextFactory.create(visionComponentImpl.scannerModule));
      }

      private MrzDetectionAreaProvider mrzDetectionAreaProvider() {
        return MrzDetectionAreaProviderFactory.create(documentModule, ScannerDataSourceFactory.create(documentModule));
      }

      private ManualStepMrzExtractor dutchIdlMrzExtractor() {
        // Unlike manualMrzExtractor, this uses ScannerDetectionAreaProviderFactory and the cached
        // mrzParser instead of mrzDetectionAreaProvider and mrzCandidateFilter.
        return DutchIdlManualStepMrzExtractorFactory.provideDutchIdlManualStepMrzExtractor(documentModule, ScannerDetectionAreaProviderFactory.create(documentModule), visionComponentImpl.buildPreviewCalculator(), visionComponentImpl.buildScannerTimeoutConsumer(), (MrzParser) visionComponentImpl.mrzParser.get(), mrzScanTimer(), visionComponentImpl.buildScannerDataSource());
      }

      private ManualStepMrzExtractor manualMrzExtractor() {
        return ManualStepMrzExtractorFactory.provideManualStepMrzExtractor(documentModule, mrzDetectionAreaProvider(), visionComponentImpl.buildPreviewCalculator(), visionComponentImpl.buildScannerTimeoutConsumer(), (MrzCandidateFilter) visionComponentImpl.mrzCandidateFilter.get(), mrzScanTimer(), visionComponentImpl.buildScannerDataSource());
      }

      private ImageToDocumentStepResultInteractor imageToDocumentStepResultInteractor() {
        return ImageToDocumentStepResultInteractorFactory.create(documentModule, visionComponentImpl.buildScannerDataSource());
      }

      private Choice scanner() {
        // Top of the document scanning chain. One call builds three ScannerStepProviders: one
        // through videoRecorderManager and valueSource, and two through stepsAdapter.
        return ScannerFactory.create(documentModule, videoRecorderManager(), permissionSerializer(), stepsAdapter(), ContextFactory.create(visionComponentImpl.scannerModule), (LocationPermissionController) visionComponentImpl.locationPermission.get(), (CivilStatus) visionComponentImpl.civilStatus.get(), (Address2) visionComponentImpl.address.get(), RawProfile.provideRawProfile(visionComponentImpl.scannerModule));
      }

      private StepsAdapter stepsAdapter() {
        // documentStepsController and scannerTimeoutConsumer each build their own
        // ScannerStepProvider.
        return StepsAdapterFactory2.create(documentModule, ConfigFactory.create(documentModule), (StepStateProvider) visionComponentImpl.stepStateProvider.get(), (SteadinessTracker) visionComponentImpl.steadinessTracker.get(), documentStepsController(), scannerTimeoutConsumer());
      }

      @Override
      public BookingKind getCameraFocusManager() {
        return (BookingKind) visionComponentImpl.cameraFocusProvider.get();
      }

      @Override
      public DebugConsumer getDebugConsumer() {
        return (DebugConsumer) visionComponentImpl.debugConsumer.get();
      }

      @Override
      public LegacyPreviewCalculator getLegacyPreviewCalculator() {
        return (LegacyPreviewCalculator) visionComponentImpl.legacyPreviewCalculator.get();
      }

      @Override
      public MediaCodecDataSource getMediaCodecDataSource() {
        // Delegates to the root, so each call returns a new instance.
        return visionComponentImpl.buildMediaCodecDataSource();
      }

      @Override
      public PreviewCalculator getPreviewCalculator() {
        return (PreviewCalculator) visionComponentImpl.previewCalculator.get();
      }

      @Override
      public VisionAnalytics getVisionAnalytics() {
        // A new instance on each call, from the sensor, clock and config; unlike the selfie
        // analytics, it takes no error mapper.
        return VisionAnalyticsFactory.create(documentModule, SensorFactory.create(documentModule), ClockFactory.create(documentModule), ConfigFactory.create(documentModule));
      }

      @Override
      public VisionViewModel getVisionViewModel() {
        // Each call rebuilds the full scanner graph. The detection interactor passed here is
        // separate from the three built inside scanner's ScannerStepProviders.
        return DocumentVisionViewModelFactory.create(documentModule, (SessionController) visionComponentImpl.sessionController.get(), (StepStateProvider) visionComponentImpl.stepStateProvider.get(), visionComponentImpl.buildScannerTimeoutConsumer(), scanner(), (BookingKind) visionComponentImpl.cameraFocusProvider.get(), DeviceInfoFactory.provideDeviceInfo(visionComponentImpl.scannerModule), imageToDocumentDetectionInteractor());
      }
    }
  }
}
