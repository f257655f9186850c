@file:JvmName("ImageStaging")

package imageupload

import A3.B_2
import A3.I_2
import A3.a_2
import A3.n_2
import P3.L_2
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/**
 * Creates a request that uploads an image to the "me/staging_resources" endpoint.
 *
 * @param accessToken The access token to use
 * @param imageUri The image file or content Uri
 * @param callback The callback used to handle the staged image response
 *
 * @return The request object
 * @throws FileNotFoundException When the image Uri does not represent an existing file
 */
@Throws(FileNotFoundException::class)
fun createStagingRequest(
    accessToken: a_2?,
    imageUri: Uri,
    callback: L_2?
): B_2 {
    val path: String? = imageUri.path
    // A file Uri is opened here as a read-only descriptor, so a missing file throws
    // FileNotFoundException immediately.
    return if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
        val file = File(path)
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Sized for the single "file" entry.
        val stagingParams = Bundle(1)
        stagingParams.putParcelable("file", B_2.f_2(fileDescriptor))
        B_2(accessToken, "me/staging_resources", stagingParams, I_2.POST, callback)
    } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
        val stagingParams = Bundle(1)
        stagingParams.putParcelable("file", B_2.f_2(imageUri))
        B_2(accessToken, "me/staging_resources", stagingParams, I_2.POST, callback)
    } else {
        // Reached for any other scheme, and also for a file Uri whose path is null.
        throw n_2("The image Uri must be either a file:// or content:// Uri")
    }
}
