/*
 * Task that starts face verification on the page, reading the name and phone from their Ref
 * holders only when it runs.
 */
package com.braravel.driver.fragmentactivity

import task.BaseTask
import kotlin.jvm.internal.Ref

class FaceVerificationTask(
    private val page: MainFramePage,
    private val realNameData: Ref.ObjectRef<String?>,
    private val driverPhoneData: Ref.ObjectRef<String?>,
    private val data: Map<String?, Any?>
) : BaseTask() {
    override fun run() {
        // A missing xDeviceId key becomes the string "null" through toString.
        MainFramePage.startFaceVerification(
            page,
            realNameData.element,
            driverPhoneData.element,
            data["xDeviceId"].toString()
        )
    }
}
