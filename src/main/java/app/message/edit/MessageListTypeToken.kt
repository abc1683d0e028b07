/*
 * Keeps the generic type List<UserInfo> for Gson, which class literals erase.
 */
package app.message.edit

import app.data.model.UserInfo
import com.google.gson.reflect.TypeToken

class MessageListTypeToken : TypeToken<List<UserInfo>>()
