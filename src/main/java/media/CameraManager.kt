/*
 * Keeps at most one open camera for the whole app. startPreview opens it lazily and reuses it, and
 * stopPreview halts frames but keeps it open. release closes it, so the next startPreview opens a
 * fresh camera.
 */
package media

import android.hardware.Camera
import android.view.SurfaceHolder

/**
 * 后置相机（android.hardware.Camera）：打开、预览、取一帧、释放。全应用一个，由 get() 取得。
 */
@Suppress("DEPRECATION")
class CameraManager private constructor() {

    /** 打开着的相机；未打开或已释放时为 null。 */
    var camera: Camera? = null
        private set

    /**
     * 在 holder 上开始预览（画面竖屏）；相机未打开时先打开。没有相机或相机被占用时不预览。
     */
    fun startPreview(holder: SurfaceHolder) {
        try {
            // Camera.open gives null when there is no back camera. Rotation is set only when
            // opening, and the field is set only after opening succeeds.
            val cam = camera ?: Camera.open()?.also {
                it.setDisplayOrientation(90)
                camera = it
            } ?: return
            cam.setPreviewDisplay(holder)
            cam.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopPreview() {
        camera?.stopPreview()
    }

    /** 停止预览并释放相机，让别的应用可以使用。 */
    fun release() {
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** 下一帧预览数据交给 callback，只交一次；null 取消。相机未打开时没有回调。 */
    fun setOneShotPreviewCallback(callback: Camera.PreviewCallback?) {
        camera?.setOneShotPreviewCallback(callback)
    }

    companion object {
        private val instance = CameraManager()

        @JvmStatic
        fun get(): CameraManager = instance
    }
}
