package com.welrora.vision.internal

import android.media.Image
import mrz.Result
import mrz.failure

internal class ImageStepProcessor(
    override val stepConfig: StepConfig,
    private val consumer: ImageTooDarkConsumer,
    private val processor: IsSteadyWarningInteractor,
) : ScanStep<Image> {

    /**
     * Clears isCompleted so the step counts as active again; stop sets it back to true.
     */
    override fun start() {
        this.isCompleted = false
    }

    override fun stop() {
        this.isCompleted = true
    }

    override var isCompleted: Boolean = false

    /**
     * Built once and returned by every process call that collects no warnings.
     */
    private val result: Result<Unit> = failure(ScanError.FaceError.FaceNotFoundException)

    override suspend fun process(image: Image): Result<Unit> {
        // Collects at most two warnings, the first from the darkness check and the first from the
        // steadiness check, and drops nulls.
        return listOfNotNull(
            try {
                consumer.consume(image)
                null
            } catch (e: ScanError.ImageWarningException) {
                e.warnings.firstOrNull()
            },
            processor.process(emptyList()).firstOrNull()
        ).let { warnings ->
            when {
                // One or two warnings yield a single failure that carries them all.
                warnings.isEmpty().not() -> failure(ScanError.ImageWarningException(warnings))
                else -> result
            }
        }
    }

}
