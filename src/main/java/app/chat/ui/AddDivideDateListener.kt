/*
 * Date picker callback that writes the picked year, month and day into the fragment's shared
 * calendar, then has the fragment redraw its date text.
 */
package app.chat.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

class AddDivideDateListener(val dialog: AddDivideDialogFragment): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        dialog.calendar.set(Calendar.YEAR, year)
        dialog.calendar.set(Calendar.MONTH, month)
        dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        dialog.updateDateText()
    }
}
