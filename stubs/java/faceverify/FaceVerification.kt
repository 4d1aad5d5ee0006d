/*
 * Stand-in for the outside face-verification service, which cannot be had here: it verifies no
 * face, checks only that the identity handed to it is complete, and answers at once.
 */
package faceverify

object FaceVerification {

    fun verify(name: String?, phone: String?, deviceId: String?, onResult: (Boolean) -> Unit) {
        onResult(!name.isNullOrEmpty() && !phone.isNullOrEmpty() && !deviceId.isNullOrEmpty() && deviceId != "null")
    }
}
