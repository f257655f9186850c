package app.athlete

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.ui2.ImageLoader

/**
 * Holds the header's views, looked up once, plus the image loader and context used when binding
 * them.
 */
class ProfileHeaderViews(
    root: View,
    val imageRepository: ImageLoader,
    val context: Context,
) {
    val titleText: TextView = root.findViewById(2131361952)
    val subtitleText: TextView = root.findViewById(2131361953)
    val image: ImageView = root.findViewById(2131361940)
    val secondaryImage: ImageView = root.findViewById(2131361944)
    val actionButton: AppCompatButton = root.findViewById(2131361942)
}
