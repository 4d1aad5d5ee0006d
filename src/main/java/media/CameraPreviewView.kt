/*
 * Ties the shared camera to this surface through two flags: previewWanted records the page's
 * request and surfaceReady the surface state. Preview starts only when both hold, from whichever
 * of startPreview or surfaceCreated comes second. Pausing keeps previewWanted so resumePreview can
 * restart, while reset clears it.
 */
package media

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * 相机预览画面。要求预览后，画面（surface）一就绪就开始；画面销毁或页面不可见时释放相机。
 */
class CameraPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SurfaceView(context, attrs), SurfaceHolder.Callback {

    // 页面要求预览：startPreview 之后、reset 之前
    private var previewWanted = false

    private var surfaceReady = false

    init {
        holder.addCallback(this)
    }

    /** 开始（或重新开始）预览；画面未就绪时等它就绪再开始。 */
    fun startPreview() {
        previewWanted = true
        if (surfaceReady) {
            CameraManager.get().startPreview(holder)
        }
    }

    /** 页面不可见：释放相机。 */
    fun pausePreview() {
        CameraManager.get().release()
    }

    /** 页面重新可见：暂停前要求过预览的，重新开始。 */
    fun resumePreview() {
        if (previewWanted) {
            startPreview()
        }
    }

    /** 丢掉还没取到的一帧（拍照时设下的回调）。 */
    fun clearFrame() {
        CameraManager.get().setOneShotPreviewCallback(null)
    }

    /** 停止预览，回到没有要求预览的状态。 */
    fun reset() {
        previewWanted = false
        CameraManager.get().stopPreview()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Set before calling startPreview, whose check on it would otherwise skip the camera.
        surfaceReady = true
        if (previewWanted) {
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        // The camera cannot keep drawing into a destroyed surface, so it is released rather than
        // just stopped.
        CameraManager.get().release()
    }
}
