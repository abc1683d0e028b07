/*
 * Dialog for building a date or time divider message and handing it to a listener. One calendar
 * holds the chosen moment; the picker callbacks write into it and call updateDateText or
 * updateTimeText, which format it into the two text views. A radio group chooses whether the date
 * shows and with which pattern, and a switch chooses 12 or 24 hour time.
 */
package app.chat.ui

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.callback.MessageListener
import preference.store.MyPreference
import app.ui.binding.DialogAddDivideBinding
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AddDivideDialogFragment : DialogFragment(), View.OnClickListener{
    lateinit var mainActivity: MainActivity
    lateinit var binding : DialogAddDivideBinding
    var messageListener: MessageListener? = null
    /**
     * Starts at the current moment and is shared with the picker listeners, which only overwrite
     * the fields they were given, so the other fields keep their values.
     */
    val calendar: Calendar = Calendar.getInstance()//Current day
    /**
     * onCreateDialog replaces this with the time-only button id before any text is formatted.
     */
    var checkedRadioId = R.id.myRadioGroupDateTime

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not MainActivity; the pickers and the dialog builder use
        // this activity as their context.
        mainActivity = activity as MainActivity

        val bundle = this.arguments
        if (bundle?.getSerializable("Data") != null) {
            val message = bundle.getSerializable("Data") as MessageModel
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.executePendingBindings()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.myButtonCancel -> {
                dismiss()
            }

            // The date text is sent as an empty string when time-only is checked; the dialog
            // closes whether or not a listener was set.
            R.id.myButtonAddOrUpdateDivide -> {
                if (messageListener != null) {
                    val message = MessageModel(-1, 6,
                        Date().time,-1, 2,
                        if (checkedRadioId != R.id.myRadioButtonTimeOnly)
                        binding.myTextViewDate.text.toString() else "",
                        binding.myTextViewTime.text.toString(), 0
                    )
                    messageListener!!.onMessageReceived(message)
                }

                dismiss()
            }

            R.id.myButtonEditDate -> {
                DatePickerDialog(mainActivity, AddDivideDateListener(this),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }

            R.id.myButtonEditTime -> {
                // The picker's 24-hour mode follows the format switch, so it matches the time
                // text.
                TimePickerDialog(mainActivity, AddDivideTimeListener(this),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar[Calendar.MINUTE],
                    binding.mySwitchTimeFormat.isChecked
                ).show()
            }

            R.id.myLayoutTimeFormat -> {
                binding.mySwitchTimeFormat.isChecked = !binding.mySwitchTimeFormat.isChecked
                updateTimeText()
            }
        }
    }

    /**
     * The binding is inflated here, so updateDateText and updateTimeText must not run before this
     * method.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mainActivity),
            R.layout.dialog_add_divide, null, false)
        val myPreference = MyPreference.getInstance(mainActivity)
        if (myPreference.isDarkMode()) {
            binding.bottomSheetLayout.setBackgroundResource(R.drawable.bg_bottom_sheet_dark)
        } else {
            binding.bottomSheetLayout.setBackgroundResource(R.drawable.bg_bottom_sheet_light)
        }

        binding.myButtonAddOrUpdateDivide.setOnClickListener(this)
        binding.myButtonCancel.setOnClickListener(this)
        binding.myButtonEditDate.setOnClickListener(this)
        binding.myButtonEditTime.setOnClickListener(this)
        binding.myLayoutTimeFormat.setOnClickListener(this)

        // The check is made before the listener is attached, so it does not fire it, which is why
        // checkedRadioId is set by hand below.
        binding.myRadioGroupDateTime.check(R.id.myRadioButtonTimeOnly)
        binding.myRadioGroupDateTime.setOnCheckedChangeListener { group, checkedId ->
            checkedRadioId = checkedId
            updateDateText()
        }
        checkedRadioId = R.id.myRadioButtonTimeOnly

        updateTimeText()
        updateDateText()

        val alertDialogBuilder = AlertDialog.Builder(mainActivity,
            R.style.CustomDialogTheme)
        alertDialogBuilder.setView(binding.root)
        return alertDialogBuilder.create()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Hides the month layout in time-only mode; the text is still formatted, with the month and
     * day pattern.
     */
    fun updateDateText() {
        if (checkedRadioId == R.id.myRadioButtonTimeOnly) {
            binding.myLayoutMonth.visibility = View.GONE
        } else {
            binding.myLayoutMonth.visibility = View.VISIBLE
        }
        // Only the month-and-year button adds the year; any other checked id, time-only included,
        // uses the month and day pattern.
        binding.myTextViewDate.text = SimpleDateFormat(
            if (checkedRadioId == R.id.myRadioButtonAddMonthAndYear) "MMM dd,yyyy"
            else "MMM dd"
        ).format(calendar.time.time)
    }

    fun updateTimeText() {
        // For a calendar at 14:05, the 12-hour pattern gives 2:05 PM in an English locale and the
        // 24-hour pattern gives 14:05.
        binding.myTextViewTime.text = SimpleDateFormat(
            if (!binding.mySwitchTimeFormat.isChecked) "h:mm a"
            else "HH:mm"
        ).format(calendar.time.time)
    }
}
