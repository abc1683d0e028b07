/*
 * Binds the stories header by its root alone. It skips mapBindings, so the holder has to find the
 * child views by id on its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_home_header, the stories header. Nothing is read through it: the section's
 * StoryListHolder looks its views up by id.
 */
public class ItemHomeHeaderBinding extends NoVariableBinding {

    public ItemHomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
