package com.welrora.vision.internal

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.view.TextureView
import java.io.File
import java.lang.ref.WeakReference

/**
 * The vision view's camera preview surface, which also records the scan's video for the view
 * model's recorder manager from the recorder's input surface. [dataSource] has no members in the
 * tree and nothing hands the recorder's surface to a camera session, so no frame reaches either.
 */
@SuppressLint("ViewConstructor")
internal class CameraPreviewView(
    context: Context,
    private val dataSource: MediaCodecDataSource
) : TextureView(context), VideoRecorder {

    private var listener: WeakReference<out VisionViewModel<*>>? = null
    private var recorder: MediaRecorder? = null
    private var outputFile: File? = null

    /**
     * Sets the view model this view reports to. It is held weakly, so the view stops reaching it
     * once the reference is cleared.
     */
    fun setListener(listener: WeakReference<out VisionViewModel<*>>) {
        this.listener = listener
    }

    /**
     * Starts recording the camera frames to [file], as an MPEG-4 video of this view's size. A
     * recording already running is stopped first.
     */
    override fun startRecording(file: File) {
        if (recorder != null) stopRecording()
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        mediaRecorder.apply {
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(file)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            if (width > 0 && height > 0) setVideoSize(width, height)
            prepare()
            start()
        }
        recorder = mediaRecorder
        outputFile = file
    }

    /**
     * Stops the recording and gives the file it went to. MediaRecorder refuses to stop when no
     * frame was recorded; the file is given all the same.
     */
    override fun stopRecording(): File {
        val file = checkNotNull(outputFile)
        recorder?.let { mediaRecorder ->
            try {
                mediaRecorder.stop()
            } catch (e: RuntimeException) {
                Logger.debug { "stopRecording: nothing recorded: $e" }
            } finally {
                mediaRecorder.release()
            }
        }
        recorder = null
        outputFile = null
        return file
    }
}
