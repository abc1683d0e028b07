/*
 * Captures the generic type List<UserInfo> so Gson can turn JSON into that list type.
 */
package app.message.edit

import app.data.model.UserInfo
import com.google.gson.reflect.TypeToken

class ChatModelListType : TypeToken<List<UserInfo>>()
