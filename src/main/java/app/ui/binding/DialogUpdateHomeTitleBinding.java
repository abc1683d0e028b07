/*
 * Gives the home-title dialog typed references to its root container, text field, and cancel and
 * confirm buttons. They are taken from the array mapBindings fills: the root at slot 0 and the
 * three id-mapped views at slots 1 to 3.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.fake.chat.garsaza.free.R;

/**
 * Binding of dialog_update_home_title, the home title dialog: the title field and its two buttons.
 */
public class DialogUpdateHomeTitleBinding extends NoVariableBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myEditTextFriendName, 1);
        sViewsWithIds.put(R.id.myButtonCancel, 2);
        sViewsWithIds.put(R.id.myButtonAddOrUpdateMember, 3);
    }

    public final LinearLayout container;
    public final EditText myEditTextFriendName;
    public final Button myButtonCancel;
    public final Button myButtonAddOrUpdateMember;

    public DialogUpdateHomeTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogUpdateHomeTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        myEditTextFriendName = (EditText) bindings[1];
        myButtonCancel = (Button) bindings[2];
        myButtonAddOrUpdateMember = (Button) bindings[3];
        // The root's tag is cleared before setRootTag tags it with this binding.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
