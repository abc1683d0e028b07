/*
 * Holds the navigation arguments of VocieCallActivity. fromBundle reads "chatModel" from a Bundle
 * and throws unless the key is present, the value is non-null and ChatModel is Parcelable or
 * Serializable.
 */
package app.ui.call

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garsaza.fakechat2020.data.model.ChatModel
import java.io.Serializable

data class VocieCallActivityArgs (
    val chatModel: ChatModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VocieCallActivityArgs {
            // Uses this class's loader so that the bundle can rebuild the custom ChatModel type
            // when it is read.
            bundle.classLoader = VocieCallActivityArgs::class.java.classLoader
            val __chatModel : ChatModel?
            if (bundle.containsKey("chatModel")) {
                // The check is made on the ChatModel class, not on the stored value, so it gives
                // the same result for every bundle.
                if (Parcelable::class.java.isAssignableFrom(ChatModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatModel::class.java)) {
                    // A stored value of another type throws ClassCastException, and a null value
                    // falls through to the check below.
                    __chatModel = bundle.get("chatModel") as ChatModel?
                } else {
                    throw UnsupportedOperationException(ChatModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__chatModel == null) {
                    throw IllegalArgumentException("Argument \"chatModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"chatModel\" is missing and does not have an android:defaultValue")
            }
            return VocieCallActivityArgs(__chatModel)
        }
    }
}
