/*
 * Binds a voice message row inside a ConstraintLayout. It holds an owner half and a friend half,
 * each with a bubble view and a duration text, plus a guideline that both halves use. mapBindings
 * fills twelve slots, and the private constructor casts them into final fields. Because the halves
 * and the root are ConstraintLayouts here, the fields differ in type from the other message row
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fake.chat.garsaza.free.R;

/**
 * Binding of item_message_voice. The owner half (myLayoutOwner) and the friend half (myLayoutFriend) of one message row. Both halves share the guideline that sets the bubble width. No variables.
 */
public class ItemMessageVoiceBinding extends NoVariableBinding {

    /**
     * Slot 0 is the root; the others come from the view ids below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven ids fill slots 1 to 11, so mapBindings is given 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutOwner, 1);
        sViewsWithIds.put(R.id.myLayoutMemberSeen, 2);
        sViewsWithIds.put(R.id.myImageViewMessageStatus, 3);
        sViewsWithIds.put(R.id.myLayoutFriend, 4);
        sViewsWithIds.put(R.id.myTextViewFriendName, 5);
        sViewsWithIds.put(R.id.myLayoutAvatar, 6);
        // The guideline sits between the shared views and the per-side views. Moving it changes
        // every later slot number, so the field casts would have to change to match.
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.ownerBubble, 8);
        sViewsWithIds.put(R.id.ownerDuration, 9);
        sViewsWithIds.put(R.id.friendBubble, 10);
        sViewsWithIds.put(R.id.friendDuration, 11);
    }

    public final ConstraintLayout myLayoutRoot;
    public final ConstraintLayout myLayoutOwner;
    public final LinearLayout myLayoutMemberSeen;
    public final ImageView myImageViewMessageStatus;
    public final ConstraintLayout myLayoutFriend;
    public final TextView myTextViewFriendName;
    public final FrameLayout myLayoutAvatar;
    /**
     * Because both halves reference this one guideline, changing its position changes the bubble
     * width on both sides at once.
     */
    public final Guideline guideline;
    /**
     * The bubbles are held as plain View, so any view type in the layout can be cast to it.
     */
    public final View ownerBubble;
    public final TextView ownerDuration;
    public final View friendBubble;
    public final TextView friendDuration;

    public ItemMessageVoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Passes twelve slots, for the root and the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ItemMessageVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.myLayoutRoot = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used before setRootTag attaches this binding to the root.
        this.myLayoutRoot.setTag(null);
        this.myLayoutOwner = (ConstraintLayout) bindings[1];
        this.myLayoutMemberSeen = (LinearLayout) bindings[2];
        this.myImageViewMessageStatus = (ImageView) bindings[3];
        this.myLayoutFriend = (ConstraintLayout) bindings[4];
        this.myTextViewFriendName = (TextView) bindings[5];
        this.myLayoutAvatar = (FrameLayout) bindings[6];
        this.guideline = (Guideline) bindings[7];
        this.ownerBubble = (View) bindings[8];
        this.ownerDuration = (TextView) bindings[9];
        this.friendBubble = (View) bindings[10];
        this.friendDuration = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }
}
