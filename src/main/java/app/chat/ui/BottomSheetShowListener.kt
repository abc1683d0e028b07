/*
 * Stateless show listener shared by every bottom sheet; it finds the sheet's design_bottom_sheet
 * view and sets its behavior to expanded. It throws if the dialog is not a BottomSheetDialog or
 * that view is missing.
 */
package app.chat.ui

import android.content.DialogInterface
import android.view.View
import com.fake.chat.garsaza.free.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog: BottomSheetDialog = di as BottomSheetDialog
        val bottomSheet: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from<View>(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
