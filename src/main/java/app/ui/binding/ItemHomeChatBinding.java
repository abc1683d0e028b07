/*
 * Binds one home chat row, exposing the root LinearLayout, the friend icon and the two text views
 * so the section can fill them itself. Both constructors follow the usual split: mapBindings
 * gathers the views into a four-slot array, and the private constructor casts them into fields.
 * The static bind(View) lets a row view that is already inflated be wrapped without inflating it
 * again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.fake.chat.garsaza.free.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding of item_home_chat, one home chat row: avatar, name and last message. It declares no
 * variables; the section binds the views.
 */
public class ItemHomeChatBinding extends NoVariableBinding {

    /**
     * Three ids occupy slots 1 to 3. The root is not looked up by id and takes slot 0, which gives
     * the array size of 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myImageViewFriendIcon, 1);
        sViewsWithIds.put(R.id.myTextViewName, 2);
        sViewsWithIds.put(R.id.myTextViewLastMessage, 3);
    }

    public final LinearLayout myLayoutRoot;
    public final RoundedImageView myImageViewFriendIcon;
    public final TextView myTextViewName;
    public final TextView myTextViewLastMessage;

    // As the data binding compiler writes it: binds through the mapper by this layout's id.
    public static ItemHomeChatBinding bind(View view) {
        // Returns whatever binding the registered mapper builds for item_home_chat, cast to this
        // class. The view must therefore come from that layout.
        return (ItemHomeChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_home_chat);
    }

    public ItemHomeChatBinding(DataBindingComponent bindingComponent, View root) {
        // Passes four slots, the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemHomeChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is kept as a field here, unlike the profile binding, so callers can reach the
        // row container directly.
        myLayoutRoot = (LinearLayout) bindings[0];
        myImageViewFriendIcon = (RoundedImageView) bindings[1];
        myTextViewName = (TextView) bindings[2];
        myTextViewLastMessage = (TextView) bindings[3];
        // Clears the layout tag that mapBindings used to find the root, so that setRootTag on the
        // next line is what links the view to this binding.
        myLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
