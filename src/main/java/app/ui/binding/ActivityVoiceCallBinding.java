/*
 * Gives the voice-call screen typed references to its name text, timer text and end-call button.
 * They are read from the slot array that mapBindings fills using sViewsWithIds; slot 0, the root,
 * only has its tag cleared.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fake.chat.garsaza.free.R;

/**
 * Voice-call screen binding (activity_vocie_call) with no variables: the activity sets the name
 * and the timer text itself.
 */
public class ActivityVoiceCallBinding extends NoVariableBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewName, 1);
        sViewsWithIds.put(R.id.textViewTimer, 2);
        sViewsWithIds.put(R.id.buttonEndCall, 3);
    }

    public final ImageButton buttonEndCall;
    public final TextView textViewName;
    public final TextView textViewTimer;

    public ActivityVoiceCallBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 4: the root plus three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityVoiceCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Fields are assigned out of slot order; each reads the slot its id maps to, so a changed
        // slot number must change here too.
        buttonEndCall = (ImageButton) bindings[3];
        textViewName = (TextView) bindings[1];
        textViewTimer = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
