/*
 * Serves as the shared base for bindings that have no variables and observe nothing. It keeps a
 * single dirtyFlags word under synchronized(this). invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings only sets it back to zero.
 * setVariable and onFieldChange always return false, so subclasses accept no variables and react
 * to no field changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no variables: a rebind pass only clears the pending bit.
 */
public abstract class NoVariableBinding extends ViewDataBinding {

    /**
     * Starts nonzero, so hasPendingBindings is true from construction until the first rebind pass,
     * even if invalidateAll is never called.
     */
    private long dirtyFlags = -1;

    protected NoVariableBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means something is pending, and a single bit is enough because
            // there is nothing to tell apart.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroes the flag and updates no views, so a completed pass makes hasPendingBindings
            // return false.
            dirtyFlags = 0;
        }
    }
}
