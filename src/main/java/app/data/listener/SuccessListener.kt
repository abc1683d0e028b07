/*
 * An argument-free callback that the delete and save tasks fire from onPostExecute.
 */
package app.data.listener

interface SuccessListener {
    fun onSuccess()
}
