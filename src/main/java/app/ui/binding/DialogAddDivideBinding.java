/*
 * Gives the time-divider dialog typed references to its date and time rows, edit buttons,
 * time-format switch, radio group and action buttons. mapBindings collects them into an
 * eleven-slot array, with the root, kept as bottomSheetLayout, at slot 0 and ten views found by id
 * at the slots sViewsWithIds gives. The constructor casts each slot to its view type, clears the
 * root's tag, then registers the binding on the root.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fake.chat.garsaza.free.R;

/**
 * Binding of dialog_add_divide. The time divider dialog. No variables.
 */
public class DialogAddDivideBinding extends NoVariableBinding {

    /**
     * Slot 0 is the root; the others come from the view ids below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to the array slot its view is stored in; numbers must stay unique and below
        // the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutMonth, 1);
        sViewsWithIds.put(R.id.myTextViewDate, 2);
        sViewsWithIds.put(R.id.myButtonEditDate, 3);
        sViewsWithIds.put(R.id.myTextViewTime, 4);
        sViewsWithIds.put(R.id.myButtonEditTime, 5);
        sViewsWithIds.put(R.id.myLayoutTimeFormat, 6);
        sViewsWithIds.put(R.id.mySwitchTimeFormat, 7);
        sViewsWithIds.put(R.id.myRadioGroupDateTime, 8);
        sViewsWithIds.put(R.id.myButtonCancel, 9);
        sViewsWithIds.put(R.id.myButtonAddOrUpdateDivide, 10);
    }

    public final LinearLayout bottomSheetLayout;
    public final LinearLayout myLayoutMonth;
    public final TextView myTextViewDate;
    public final ImageButton myButtonEditDate;
    public final TextView myTextViewTime;
    public final ImageButton myButtonEditTime;
    public final LinearLayout myLayoutTimeFormat;
    public final SwitchCompat mySwitchTimeFormat;
    public final RadioGroup myRadioGroupDateTime;
    public final Button myButtonCancel;
    public final Button myButtonAddOrUpdateDivide;

    public DialogAddDivideBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private DialogAddDivideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view itself, so the layout's root must be a LinearLayout or this cast
        // fails.
        this.bottomSheetLayout = (LinearLayout) bindings[0];
        this.bottomSheetLayout.setTag(null);
        this.myLayoutMonth = (LinearLayout) bindings[1];
        this.myTextViewDate = (TextView) bindings[2];
        this.myButtonEditDate = (ImageButton) bindings[3];
        this.myTextViewTime = (TextView) bindings[4];
        this.myButtonEditTime = (ImageButton) bindings[5];
        this.myLayoutTimeFormat = (LinearLayout) bindings[6];
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        this.mySwitchTimeFormat = (SwitchCompat) bindings[7];
        this.myRadioGroupDateTime = (RadioGroup) bindings[8];
        this.myButtonCancel = (Button) bindings[9];
        this.myButtonAddOrUpdateDivide = (Button) bindings[10];
        // The root is tagged only after every field is set.
        setRootTag(root);
        invalidateAll();
    }
}
