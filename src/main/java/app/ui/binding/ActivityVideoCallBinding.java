/*
 * Gives the video-call screen a typed reference to its end-call button. mapBindings fills an array
 * whose slot 0 is the root and slot 1 the button, as sViewsWithIds maps it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import com.fake.chat.garsaza.free.R;

/**
 * Video-call screen binding (activity_video_call) with no variables.
 */
public class ActivityVideoCallBinding extends NoVariableBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonEndCall, 1);
    }

    public final ImageButton buttonEndCall;

    public ActivityVideoCallBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityVideoCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed.
        super(bindingComponent, root, 0);
        buttonEndCall = (ImageButton) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
