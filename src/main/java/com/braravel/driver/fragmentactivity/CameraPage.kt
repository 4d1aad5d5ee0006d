/*
 * Guides the user through photographing an ID card or driving licence in three states. The example
 * state shows a sample image loaded from a URL. The camera state runs a live preview behind a card
 * outline. The verify state shows the cropped capture, and the user can retake it or save it.
 * updatePageType switches between these states by setting the visibility of the same views each
 * time. capturedBitmap is written by the capture thread and read by the verify state and by
 * savePhoto. Saving writes a JPEG, registers it with the media store and returns the file path to
 * the caller through backWithResult.
 */
package com.braravel.driver.fragmentactivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import appbase.AppContext
import appbase.ImageLoader
import com.braravel.driver.dialog.CommonAlertDialog
import com.braravel.driver.ipstack.BasePage
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.DensityUtil
import com.braravel.driver.util.PriceFormatter
import app.binding.CameraPageBinding
import app.listener.TopBarClickListener
import media.BitmapUtil
import media.CameraManager
import media.PhotoStorage
import permission.PermissionHelper
import permission.PermissionLogger
import task.DelayedTaskUtils
import java.io.File

class CameraPage : BasePage() {

    /**
     * Kept across view recreations, so the layout and listeners are built only once per fragment
     * instance.
     */
    private var binding: CameraPageBinding? = null
    /**
     * Null until a frame has been captured and cropped. While it is null, savePhoto does nothing
     * and the verify state shows no new image.
     */
    private var capturedBitmap: Bitmap? = null
    /**
     * Written only by updatePageType. Any value other than "example" or "verify" takes the camera
     * branch there.
     */
    private var pageType: String = "example" // example, camera, verify
    
    // 参数
    private var cardType: String = ID_CARD_FRONT
    /**
     * Used in the tip and hint texts. It stays empty until readArguments runs.
     */
    private var cardName: String = ""
    private var cardExampleUrl: String = ""
    
    /**
     * Card type codes compared in showCardImage. DRIVING_LICENSE maps to the default outline
     * drawable, and any other code leaves the current outline in place.
     */
    companion object {
        const val ID_CARD_FRONT = "1"
        const val ID_CARD_BACK = "2"
        const val DRIVING_LICENSE = "3"
        
        /**
         * Matched in onRequestPermissionsResult to recognise the result of the camera request made
         * by cameraButton.
         */
        private const val REQUEST_CAMERA_PERMISSION = 1017
    }

    override fun hasCustomTopBar(): Boolean = true

    /**
     * On later calls the existing root is detached from its old parent first, because a view that
     * already has a parent cannot be attached again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        
        if (binding == null) {
            binding = CameraPageBinding.inflate(layoutInflater)
            // Also sizes the outline and captured views, so this sizing happens once, before the
            // first layout.
            setDefaultCardImage()
            bindListeners()
        } else {
            (binding!!.root.parent as ViewGroup?)?.removeView(binding!!.root)
        }
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Must run before the tip text and updatePageType, because both read cardName and
        // cardExampleUrl.
        readArguments()
        
        // 设置提示文字
        binding?.tipText?.text = "请将完整的${cardName}置于取景框内"
        
        // 初始显示案例状态
        updatePageType("example")
    }

    override fun onStart() {
        super.onStart()
        // The preview follows the fragment's visibility: it resumes here and pauses in onStop.
        binding?.cameraPreview?.resumePreview()
    }

    override fun onStop() {
        super.onStop()
        binding?.cameraPreview?.pausePreview()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // An interrupted request delivers no results and changes nothing.
            REQUEST_CAMERA_PERMISSION -> if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_CAMERA_PERMISSION) {
                        updatePageType("camera")
                        binding?.cameraPreview?.startPreview()
                    }
                } else {
                    PermissionLogger.logDenied(AppContext.get(), requestCode)
                    // This returns false once the user has chosen not to be asked again, so the
                    // dialog sends them to system settings instead.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showPermissionDialog()
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun readArguments() {
        // On restore the fields keep their current values and the arguments are not read again.
        if (isRestored()) {
            return
        }
        arguments?.let { bundle ->
            cardType = bundle.getString("card_type") ?: ID_CARD_FRONT
            cardName = bundle.getString("card_name") ?: "身份证人像面"
            cardExampleUrl = bundle.getString("card_example_url") ?: ""
        }
    }

    private fun setDefaultCardImage() {
        binding?.cardImageView?.setImageResource(R.drawable.bg_camera_idcard_front)
        adjustPreviewSize()
    }

    /**
     * 按屏幕宽度调整取景框与图片区域尺寸
     */
    private fun adjustPreviewSize() {
        // Width is 330dp, capped at the screen width minus 40dp, and height is width divided by
        // 1.58. For example, a 1080px screen at density 3 gives min(990, 960) = 960 wide and 607
        // high.
        val screenWidth = DensityUtil.getScreenWidth()
        var cardW = DensityUtil.dp2px(330)
        if (cardW > screenWidth - DensityUtil.dp2px(40)) {
            cardW = screenWidth - DensityUtil.dp2px(40)
        }
        val cardH = (cardW / 1.58f).toInt()

        // Both views get the same size, so the captured crop is shown at the size of the outline
        // it was cropped from.
        binding?.cardImageView?.apply {
            layoutParams = layoutParams.apply {
                width = cardW
                height = cardH
            }
        }
        binding?.capturedImageView?.apply {
            layoutParams = layoutParams.apply {
                width = cardW
                height = cardH
            }
        }
    }

    private fun bindListeners() {
        binding?.topBar?.setOnTopBarClickListener(object : TopBarClickListener {
            override fun onLeftClick() {
                goBack()
            }

            override fun onRightClick() {
            }
        })

        // Tapping the preview restarts it. Capture disables the preview, so these taps are ignored
        // until retake re-enables it.
        binding?.cameraPreview?.setOnClickListener { 
            // 重新显示预览
            binding?.cameraPreview?.startPreview()
        }

        binding?.captureButton?.setOnClickListener { 
            // 拍摄照片
            requestOneShotFrame()
        }

        binding?.backButton?.setOnClickListener { 
            goBack()
        }

        // Without the permission it requests it and returns. If the permission is granted,
        // onRequestPermissionsResult switches to the camera state and starts the preview.
        binding?.cameraButton?.setOnClickListener { 
            // 开始拍照
            if (activity == null || activity?.checkSelfPermission(
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionHelper.requestPermissions(
                    activity,
                    arrayOf<String>(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION
                )
                return@setOnClickListener
            }
            updatePageType("camera")
        }

        binding?.saveButton?.setOnClickListener { 
            // 保存照片
            savePhoto()
        }

        // Undoes the capture: re-enables the preview, clears the frozen frame, returns to the
        // camera state and restarts the preview.
        binding?.retakeButton?.setOnClickListener { 
            // 重新拍摄
            binding?.cameraPreview?.isEnabled = true
            binding?.cameraPreview?.clearFrame()
            binding?.cameraPreview?.reset()
            updatePageType("camera")
            binding?.cameraPreview?.startPreview()
        }
    }

    /**
     * The one-shot callback receives a single preview frame. Stopping the preview freezes that
     * frame on screen. Decoding, rotating and cropping then run on a new thread, and
     * cropCapturedImage posts the state change back to the main thread.
     */
    private fun requestOneShotFrame() {
        binding?.cameraPreview?.isEnabled = false
        CameraManager.get().setOneShotPreviewCallback { data, camera ->
            val size = camera.parameters.previewSize
            camera.stopPreview()
            Thread {
                val bmp = BitmapUtil.getBitmapFromByte(data, size.width, size.height)
                cropCapturedImage(rotateBitmap(bmp, 90f))
            }.start()
        }
    }

    /**
     * Returns a new filtered bitmap turned by angle degrees. At 90 degrees the width and height
     * swap, so a landscape frame becomes portrait.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    /**
     * Maps the outline's on-screen position into bitmap pixels by taking each edge as a fraction
     * of the preview size and scaling it by the bitmap size. Example: preview 1000x2000, frameView
     * width 50, outline top 400, outline right 950, outline height 600, preview bottom 2000 and
     * bitmap 500x1000 give x 25, y 200 and a crop of about 450 by 300.
     */
    private fun cropCapturedImage(bmp: Bitmap) {
        val loc = IntArray(2)
        binding?.cardImageView?.getLocationOnScreen(loc)
        val cardTopOnScreen = loc[1]
        
        // 计算裁切区域
        val bitmapWidth = bmp.width.toFloat()
        val bitmapHeight = bmp.height.toFloat()
        
        // The left edge ratio uses frameView's width, and the top ratio uses the outline's screen
        // y over the preview height.
        val rateMinX = (binding?.frameView?.width?.toFloat() ?: 0f) / (binding?.cameraPreview?.width?.toFloat() ?: 0f)
        val rateMinY = cardTopOnScreen.toFloat() / (binding?.cameraPreview?.height?.toFloat() ?: 0f)
        val rateMaxX = (binding?.cardImageView?.right?.toFloat() ?: 0f) / (binding?.cameraPreview?.width?.toFloat() ?: 0f)
        val rateMaxY = (binding?.cardImageView?.let { it.height + cardTopOnScreen.toFloat() } ?: 0f) / (binding?.cameraPreview?.bottom?.toFloat() ?: 0f)
        
        val x = (bitmapWidth * rateMinX).toInt()
        val y = (bitmapHeight * rateMinY).toInt()
        val width = ((rateMaxX - rateMinX) * bitmapWidth).toInt()
        val height = ((rateMaxY - rateMinY) * bitmapHeight).toInt()
        
        // The region must lie inside bmp, or createBitmap throws IllegalArgumentException on this
        // background thread.
        capturedBitmap = Bitmap.createBitmap(bmp, x, y, width, height)
        
        // View changes must run on the main thread. capturedBitmap is already set at this point,
        // so the verify state can show it.
        DelayedTaskUtils.runOnMain {
            updatePageType("verify")
        }
    }

    /**
     * The file name uses the current time in milliseconds. Only a successful JPEG write returns
     * image_path, with page_from set to "camera".
     */
    private fun savePhoto() {
        capturedBitmap?.let { bmp ->
            val dir = PhotoStorage.photoDir(AppContext.get())
            val fileName = "image_${System.currentTimeMillis()}.jpg"
            val file = File(dir, fileName)
            
            val success = BitmapUtil.saveBitmap(bmp, file, Bitmap.CompressFormat.JPEG)
            
            // 添加到相册
            try {
                MediaStore.Images.Media.insertImage(
                    AppContext.get().contentResolver,
                    file.absolutePath, fileName, "save image"
                )
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.setData(Uri.fromFile(file))
                AppContext.get().sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            if (success) {
                // 保存成功，返回结果
                val result = Bundle()
                result.putString("image_path", file.absolutePath)
                result.putString("page_from", "camera")
                backWithResult(result)
            }
        }
    }

    /**
     * Every branch sets the same six views, so each state looks the same whatever state came
     * before it.
     */
    private fun updatePageType(type: String) {
        pageType = type
        
        when (type) {
            "example" -> {
                binding?.exampleLayout?.visibility = View.VISIBLE
                binding?.guideLayout?.visibility = View.GONE
                binding?.verifyLayout?.visibility = View.GONE
                binding?.cameraPreview?.visibility = View.GONE
                binding?.cardImageView?.visibility = View.GONE
                binding?.capturedImageView?.visibility = View.VISIBLE
                // Loads the sample image. If no drawable is delivered, the view keeps its previous
                // image.
                binding?.capturedImageView?.let { imageView ->
                    ImageLoader.load(imageView, AppContext.get(), cardExampleUrl) { view, drawable ->
                        if (drawable != null) {
                            view.setImageDrawable(drawable)
                        }
                    }
                }
                binding?.topBar?.setRightIconVisible(true)
                binding?.hintText?.text = PriceFormatter.format("${cardName}示例", cardName, 24, "#ffffff", Typeface.ITALIC, AppContext.get())
            }
            "verify" -> {
                binding?.exampleLayout?.visibility = View.GONE
                binding?.guideLayout?.visibility = View.GONE
                binding?.verifyLayout?.visibility = View.VISIBLE
                binding?.cameraPreview?.visibility = View.GONE
                binding?.cardImageView?.visibility = View.GONE
                binding?.capturedImageView?.visibility = View.VISIBLE
                binding?.topBar?.setRightIconVisible(false)
                // 显示拍摄的图片
                capturedBitmap?.let { bitmap ->
                    binding?.capturedImageView?.setImageBitmap(bitmap)
                }
                binding?.hintText?.text = PriceFormatter.format("请确认是否使用该照片", "请确认是否使用该照片", 24, "#ffffff", Typeface.ITALIC, AppContext.get())
            }
            else -> {
                binding?.exampleLayout?.visibility = View.GONE
                binding?.guideLayout?.visibility = View.VISIBLE
                binding?.verifyLayout?.visibility = View.GONE
                binding?.cameraPreview?.visibility = View.VISIBLE
                binding?.capturedImageView?.visibility = View.GONE
                binding?.cardImageView?.visibility = View.VISIBLE
                binding?.topBar?.setRightIconVisible(false)
                binding?.cameraPreview?.startPreview()
                showCardImage(cardType)
                binding?.hintText?.text = PriceFormatter.format("请对准${cardName}", cardName, 24, "#E25159", Typeface.ITALIC, AppContext.get())
            }
        }
    }

    /**
     * Built with the application context. The positive button opens the app's settings page, and
     * the blank-labelled negative button does nothing.
     */
    private fun showPermissionDialog() {
        CommonAlertDialog.Builder(AppContext.get())
            .setTitle("开启相机权限")
            .setMessage("为正常使用相机功能，请前往设置页面开启相机权限")
            .setCancelable(true)
            .setPositiveButton("去设置") { openAppSettings(it) }
            .setNegativeButton("") { ignoreClick(it) }
            .setCanceledOnTouchOutside(false)
            .show()
    }
    
    private fun openAppSettings(view: View) {
        PermissionHelper.openAppSettings(AppContext.get())
    }
    
    private fun ignoreClick(view: View) {
        // 忽略
    }

    /**
     * Clears any pending image load on the outline view before setting the drawable, so a late
     * sample-image load cannot replace the outline.
     */
    private fun showCardImage(type: String) {
        when (type) {
            ID_CARD_FRONT -> {
                binding?.cardImageView?.let { ImageLoader.clear(it) }
                binding?.cardImageView?.setImageResource(R.drawable.bg_camera_idcard_front)
            }
            ID_CARD_BACK -> {
                binding?.cardImageView?.let { ImageLoader.clear(it) }
                binding?.cardImageView?.setImageResource(R.drawable.bg_camera_idcard_back)
            }
            DRIVING_LICENSE -> {
                binding?.cardImageView?.let { ImageLoader.clear(it) }
                binding?.cardImageView?.setImageResource(R.drawable.bg_camera_idcard_default)
            }
        }
    }
}
