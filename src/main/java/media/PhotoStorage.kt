/*
 * Returns the photo directory on each call; calling it repeatedly is harmless, since mkdirs leaves
 * an existing directory alone.
 */
package media

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 拍摄的照片存放的目录。
 */
object PhotoStorage {

    /** 应用自己的图片目录（外部存储不可用时在内部存储），不存在时建好。 */
    fun photoDir(context: Context): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        return dir
    }
}
