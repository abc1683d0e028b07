/*
 * Holds the two required navigation arguments of the edit-message screen and rebuilds them from a
 * Bundle. fromBundle reads messageModel first and then chatModel, and throws instead of returning
 * partial arguments when a key is missing, holds null, or names a type a Bundle cannot store.
 */
package app.message.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import java.io.Serializable

data class EditMessageFragmentArgs(
        val messageModel: MessageModel,
        val chatModel: ChatModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditMessageFragmentArgs {
            // The class loader is set before any read so that Parcelable or Serializable values of
            // app classes can be unmarshalled.
            bundle.setClassLoader(EditMessageFragmentArgs::class.java.classLoader)
            val __messageModel : MessageModel?
            if (bundle.containsKey("messageModel")) {
                // The check is on the class, not the value, so every call takes the same branch; a
                // model that is neither Parcelable nor Serializable raises
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(MessageModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(MessageModel::class.java)) {
                    __messageModel = bundle.get("messageModel") as MessageModel?
                } else {
                    throw UnsupportedOperationException(MessageModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected as well, since the property is
                // non-null.
                if (__messageModel == null) {
                    throw IllegalArgumentException("Argument \"messageModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"messageModel\" is missing and does not have an android:defaultValue")
            }
            val __chatModel : ChatModel?
            if (bundle.containsKey("chatModel")) {
                if (Parcelable::class.java.isAssignableFrom(ChatModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(ChatModel::class.java)) {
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
            // Reached only when both values were found and non-null, so both are smart-cast to
            // their non-null types.
            return EditMessageFragmentArgs(__messageModel, __chatModel)
        }
    }
}
