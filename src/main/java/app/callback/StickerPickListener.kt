/*
 * A single-method callback that receives one non-null String response.
 */
package app.callback

interface StickerPickListener {
    fun onResponse(response: String)
}
