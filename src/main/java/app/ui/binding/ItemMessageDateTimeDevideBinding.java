/*
 * Binds the date divider row between messages and exposes its root and the dateText view. The
 * public constructor maps two slots through sViewsWithIds, and the private one casts them into
 * fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fake.chat.garsaza.free.R;

/**
 * Binding of item_message_date_time_devide. A time divider row. No variables.
 */
public class ItemMessageDateTimeDevideBinding extends NoVariableBinding {

    /**
     * Slot 0 is the root; the others come from the view ids below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only dateText is mapped, which puts it at slot 1 and gives an array size of 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateText, 1);
    }

    public final LinearLayout myLayoutRoot;
    public final TextView dateText;

    public ItemMessageDateTimeDevideBinding(DataBindingComponent bindingComponent, View root) {
        // Uses two slots here, one for the root and one for the single mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemMessageDateTimeDevideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.myLayoutRoot = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read before setRootTag attaches this binding to the root.
        this.myLayoutRoot.setTag(null);
        this.dateText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
}
