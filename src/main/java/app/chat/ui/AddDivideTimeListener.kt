/*
 * Time picker callback that stores the picked hour and minute in the fragment's shared calendar
 * and redraws its time text.
 */
package app.chat.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar

class AddDivideTimeListener(val dialog: AddDivideDialogFragment): TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        dialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        dialog.calendar.set(Calendar.MINUTE, minute)

        dialog.updateTimeText()
    }
}
