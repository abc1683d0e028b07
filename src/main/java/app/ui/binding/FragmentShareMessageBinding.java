/*
 * Wraps the fragment_share_message layout with only its root view, since no ids are mapped and no
 * variables are declared.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_share_message, a layout no screen uses: only its root, no variables.
 */
public class FragmentShareMessageBinding extends NoVariableBinding {

    public FragmentShareMessageBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, the one-slot array holds just the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentShareMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
