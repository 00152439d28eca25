// Stand-in for the Vision SDK's document scanner module (the Dagger module the in-tree document
// factories call), which no registry serves. Plain stand-in: only the provider methods those
// factories call; the SDK's implementations of them are not here.
package com.welrora.vision.internal;

import app.scan2.ScanConfig;
import kotlin.coroutines.CoroutineContext;
import location.permission.LocationPermissionController;
import mrz.Clock;
import storage.Storage;

/** Provides the parts of the document scanner. */
public interface DocumentModule {
    FirstFaceStateConsumer provideNotMrzDetectionWarningInteractor();

    ImageCorrector provideIntelligentCropping();

    ImageToDocumentStepResultInteractor provideScannerImageToDocumentStepResultInteractor$fourthline_vision_release(
            ScannerStep step);

    ContentSource provideScannerDataSource$fourthline_vision_release();

    ScannerDetectionAreaProvider provideScannerDetectionAreaProvider$fourthline_vision_release();

    DocumentTypeValidator provideDocumentTypeValidator$fourthline_vision_release(ScanConfig scanConfig);

    AnswerOption provideDocumentValidationPostProcessor$fourthline_vision_release(ContactDetails contactDetails);

    MrzCandidateInteractor provideMrzCandidateInteractor(Clock clock);

    MrzCandidateInteractor provideMrzCandidateInteractor(Clock clock,
            ScannerDetectionAreaProvider scannerDetectionAreaProvider);

    MrzDetectionAreaProvider provideMrzDetectionAreaProvider(ContentSource contentSource);

    BankField provideImageTooDarkConsumer(VisionInfo visionInfo, ContentSource contentSource);

    IsSteadyWarningInteractor provideIsSteadyWarningInteractor(SteadinessTracker steadinessTracker);

    ScannerTimeoutConsumer provideScannerTimeoutConsumer$fourthline_vision_release(Clock clock,
            ScannerStepProvider scannerStepProvider, CivilStatus civilStatus);

    ContactDetails provideDocumentValidatorComposite$fourthline_vision_release(
            DocumentRuleValidator documentRuleValidator, DocumentTypeValidator documentTypeValidator,
            DocumentDataValidator documentDataValidator, DocumentImageValidator documentImageValidator,
            Permission permission, ActionTypes actionTypes);

    ManualStepMrzExtractor provideDutchIdlManualStepMrzExtractor(MrzTextDetector mrzTextDetector,
            MrzReader mrzReader, VisionInfo visionInfo, MrzParser mrzParser,
            MrzCandidateInteractor mrzCandidateInteractor, ScannerStep step);

    ManualStepMrzExtractor provideManualStepMrzExtractor(MrzCandidateSource mrzCandidateSource,
            MrzReader mrzReader, VisionInfo visionInfo, MrzCandidateFilter mrzCandidateFilter,
            MrzCandidateInteractor mrzCandidateInteractor, ScannerStep step);

    ImageToDocumentDetectionInteractor provideImageToDocumentDetectionInteractor(
            ContentSource contentSource, ImageTooDarkConsumer imageTooDarkConsumer,
            MrzCandidateFilter mrzCandidateFilter, MrzCandidateInteractor mrzCandidateInteractor,
            MrzCandidateSource mrzCandidateSource, MrzReader mrzReader, VisionInfo visionInfo,
            DebugConsumer debugConsumer);

    Choice provideScanner$fourthline_vision_release(VideoRecorderManager videoRecorderManager,
            PermissionSerializer permissionSerializer, StepsAdapter stepsAdapter, Clock clock,
            LocationPermissionController locationPermissionController, CivilStatus civilStatus,
            Address2 address, CoroutineContext coroutineContext);

    StepsAdapter provideStepsAdapter$fourthline_vision_release(ScanConfig scanConfig,
            StepStateProvider stepStateProvider, SteadinessTracker steadinessTracker,
            DocumentStepsController documentStepsController, ScannerTimeoutConsumer scannerTimeoutConsumer);

    ValueSource provideVideoIntervalDataSource(CivilStatus civilStatus,
            ScannerStepProvider scannerStepProvider);

    DocumentDataValidator provideDocumentDataValidator(Clock clock);

    DocumentStepsController provideDocumentStepsController(ScannerStepProvider scannerStepProvider,
            DocumentValidationInteractor documentValidationInteractor);

    DocumentKindSource provideDocumentKindSource(ImageCorrector intelligentCropping,
            MrzDetectionAreaProvider mrzDetectionAreaProvider,
            ScannerDetectionAreaProvider scannerDetectionAreaProvider, ScannerStep step);

    DocumentImageValidator provideDocumentImageValidator(Clock clock);

    ScanConfig provideConfig();

    Permission providePermission(ScanConfig scanConfig, DocumentType2 fastFaceDetector,
            MrzReader mrzReader);

    Object provideTimer();

    Object provideSensor();

    Object provideClock();

    PermissionSerializer providePermissionSerializer(Object timer, Clock clock,
            LocationPermissionController locationPermissionController, Object sensor,
            Object documentClock, VisionAnalytics visionAnalytics);

    ScannerStepProvider provideScannerStepProvider(ContentSource contentSource,
            MrzCandidateInteractor mrzCandidateInteractor, BankField imageTooDarkConsumer,
            IsSteadyWarningInteractor isSteadyWarningInteractor,
            DocumentKindSource documentKindSource,
            ImageToDocumentStepResultInteractor stepResultInteractor,
            ManualStepMrzExtractor dutchIdlMrzExtractor, ManualStepMrzExtractor manualMrzExtractor,
            ImageToDocumentDetectionInteractor detectionInteractor, AddressSource addressSource,
            FirstFaceStateConsumer notMrzDetectionWarningInteractor, Storage storage,
            CoroutineContext coroutineContext, VisionDocumentScannerFeatureConfig featureConfig);

    DocumentValidationInteractor provideDocumentValidationInteractor(ContactDetails contactDetails);

    DocumentRuleValidator provideDocumentRuleValidator();

    ActionTypes provideActionTypes();

    VideoRecorderManager provideVideoRecorderManager(VideoRecorder videoRecorder,
            CameraFocusManager cameraFocusManager, FrameSource frameSource,
            ValueSource valueSource);

    MrzScanTimer provideMrzScanTimer(Clock clock);

    VisionAnalytics provideVisionAnalytics(Object sensor, Object clock, ScanConfig scanConfig);

    VisionViewModel provideVisionViewModel(SessionController sessionController,
            StepStateProvider stepStateProvider, VisionInfo visionInfo, Choice scanner,
            BookingKind cameraFocusManager, DeviceInfo deviceInfo,
            ImageToDocumentDetectionInteractor detectionInteractor);
}
