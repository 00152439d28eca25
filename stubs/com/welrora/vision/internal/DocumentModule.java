// Stand-in for the Vision SDK's document scanner module (the Dagger module the in-tree document
// factories call), which no registry serves. Plain stand-in: only the provider methods those
// factories call; the SDK's implementations of them are not here.
package com.welrora.vision.internal;

import app.scan2.ScanConfig;
import kotlin.coroutines.CoroutineContext;
import location.permission.LocationPermissionController;
import mrz.Clock;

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

    MrzDetectionAreaProvider provideMrzDetectionAreaProvider(ContentSource contentSource);

    ImageTooDarkConsumer provideImageTooDarkConsumer(VisionInfo visionInfo, ContentSource contentSource);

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
}
