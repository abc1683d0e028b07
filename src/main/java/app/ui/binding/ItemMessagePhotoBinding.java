/*
 * Binds a photo message row, which has an owner half and a friend half inside one root. Each half
 * has its own rounded photo view, and both share the status, seen-by, name and avatar views.
 * mapBindings fills nine slots that the private constructor casts into final fields, and
 * NoVariableBinding supplies the rebind behaviour.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fake.chat.garsaza.free.R;

/**
 * Binding of item_message_photo. The owner half (myLayoutOwner) and the friend half (myLayoutFriend) of one message row. No variables.
 */
public class ItemMessagePhotoBinding extends NoVariableBinding {

    /**
     * Slot 0 is the root; the others come from the view ids below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids fill slots 1 to 8. The count of 9 passed to mapBindings must stay one more
        // than the number of entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutOwner, 1);
        sViewsWithIds.put(R.id.myLayoutMemberSeen, 2);
        sViewsWithIds.put(R.id.myImageViewMessageStatus, 3);
        sViewsWithIds.put(R.id.myLayoutFriend, 4);
        sViewsWithIds.put(R.id.myTextViewFriendName, 5);
        sViewsWithIds.put(R.id.myLayoutAvatar, 6);
        sViewsWithIds.put(R.id.myImageViewOwnerPhoto, 7);
        sViewsWithIds.put(R.id.myImageViewFriendPhoto, 8);
    }

    public final LinearLayout myLayoutRoot;
    public final LinearLayout myLayoutOwner;
    public final LinearLayout myLayoutMemberSeen;
    public final ImageView myImageViewMessageStatus;
    public final LinearLayout myLayoutFriend;
    public final TextView myTextViewFriendName;
    public final FrameLayout myLayoutAvatar;
    /**
     * The photo views are RoundedImageView, so the cast below fails if the layout uses a plain
     * ImageView for these ids.
     */
    public final RoundedImageView myImageViewOwnerPhoto;
    public final RoundedImageView myImageViewFriendPhoto;

    public ItemMessagePhotoBinding(DataBindingComponent bindingComponent, View root) {
        // Passes nine slots, for the root and the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemMessagePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.myLayoutRoot = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used before setRootTag attaches this binding to the root.
        this.myLayoutRoot.setTag(null);
        this.myLayoutOwner = (LinearLayout) bindings[1];
        this.myLayoutMemberSeen = (LinearLayout) bindings[2];
        this.myImageViewMessageStatus = (ImageView) bindings[3];
        this.myLayoutFriend = (LinearLayout) bindings[4];
        this.myTextViewFriendName = (TextView) bindings[5];
        this.myLayoutAvatar = (FrameLayout) bindings[6];
        this.myImageViewOwnerPhoto = (RoundedImageView) bindings[7];
        this.myImageViewFriendPhoto = (RoundedImageView) bindings[8];
        setRootTag(root);
        // Leaves a pending flag that the first rebind pass clears. There are no variables for it
        // to apply.
        invalidateAll();
    }
}
