// Stand-in for the Vision SDK's selfie scanner module (the Dagger module the in-tree selfie
// factories call), which no registry serves. Plain stand-in: only the provider methods those
// factories call; the SDK's implementations of them are not here.
package com.welrora.vision.internal;

import app.sdk.faces.SelfieConfig;
import kotlin.coroutines.CoroutineContext;
import location.permission.LocationPermissionController;
import mrz.Clock;

/** Provides the parts of the selfie scanner. */
public interface StepModule {
    SelfieScannerErrorMapper provideSelfieScannerErrorMapper();

    ErrorCodeSerializer provideSelfieStepWarningsChecker();

    TimeoutConsumer provideTimeoutConsumer$fourthline_vision_release(Clock clock);

    FraudWarning provideTurnHeadLeftStepWarningsChecker();

    TurnHeadRightWarningsChecker provideTurnHeadRightStepWarningsChecker();

    VideoIntervalDataSource provideVideoIntervalDataSource(CivilStatus civilStatus, SelfieConfig selfieConfig);

    VideoRecorderManager provideVideoRecorderManager(VideoRecorder videoRecorder,
            CameraFocusManager cameraFocusManager, FrameSource frameSource, ValueSource valueSource);

    StepsAdapter provideStepsAdapter(StepStateProvider stepStateProvider,
            SteadinessTracker steadinessTracker, StepResultSink stepResultSink);

    StepsDataSource provideStepsDataSource(SelfieConfig selfieConfig, ScanStep step1, ScanStep step2,
            ScanStep step3);

    ScanStep provideTurnHeadLeftStep(TimeoutConsumer timeoutConsumer, FraudWarning fraudWarning,
            HeadPoseDetector headPoseDetector, DocumentTypeSerializers2 documentTypeSerializers2,
            MultipleFacesConsumer multipleFacesConsumer, HeadTurnValidator headTurnValidator);

    ScanStep provideTurnHeadRightStep(TimeoutConsumer timeoutConsumer,
            TurnHeadRightWarningsChecker turnHeadRightWarningsChecker, HeadPoseDetector headPoseDetector,
            DocumentTypeSerializers2 documentTypeSerializers2, MultipleFacesConsumer multipleFacesConsumer,
            HeadTurnValidator headTurnValidator);

    VisionViewModel provideVisionViewModel(SessionController sessionController,
            StepStateProvider stepStateProvider, VisionInfo visionInfo, Choice scanner,
            BookingKind cameraFocusManager, DeviceInfo deviceInfo, HeadTurnValidator headTurnValidator);

    SelfieConfig provideSelfieConfig();

    Object provideSelfieFeature();

    Object provideSelfieTracker();

    HeadPoseDetector provideHeadPoseDetector(Object selfieFeature, Object selfieTracker,
            ScannerStep step);

    Object provideDownloadFormat();

    FaceDetector provideFaceDetector(Object downloadFormat);

    FaceTooFarFilter provideEyeDetector(Object downloadFormat);

    FaceLandmarkDetector provideFaceLandmarkDetector(Object downloadFormat);

    HeadTurnValidator provideHeadTurnValidator(SelfieConfig selfieConfig,
            DebugConsumer debugConsumer, DocumentType2 fastFaceDetector, MrzReader mrzReader);

    SteadinessCheck provideSteadinessCheck(SteadinessTracker steadinessTracker);

    Object provideStepSelector();

    MultipleFacesConsumer provideScanProgress();

    ScanStep provideSelfieStep(SteadinessCheck steadinessCheck, ErrorCodeSerializer warningsChecker,
            Object stepSelector, MultipleFacesConsumer scanProgress, FaceDetector faceDetector,
            FaceLandmarkDetector faceLandmarkDetector, FaceTooFarFilter faceTooFarFilter,
            TimeoutConsumer timeoutConsumer, HeadPoseDetector headPoseDetector,
            HeadTurnValidator headTurnValidator);

    DocumentTypeSerializers2 provideHeadTurnStepSelector();

    Choice provideScanner(VideoRecorderManager videoRecorderManager, SelfieProgress selfieProgress,
            StepsAdapter stepsAdapter, Clock clock,
            LocationPermissionController locationPermissionController, CivilStatus civilStatus,
            Address2 address, CoroutineContext coroutineContext);

    StepResultSink provideStepResultSink(StepsDataSource stepsDataSource);

    Object provideSelfieWarnings();

    SelfieProgress provideSelfieProgress(Object selfieWarnings,
            SelfieScannerErrorMapper errorMapper, VisionAnalytics visionAnalytics,
            LocationPermissionController locationPermissionController);

    VisionAnalytics provideVisionAnalytics(SelfieConfig selfieConfig,
            SelfieScannerErrorMapper errorMapper);
}
