/*
 * Binds the chat header row, the first item of a message list, and holds the one data-bound value,
 * isGroup. setIsGroup stores the value, sets bit 0x1 in dirtyFlags and asks for a rebind.
 * invalidateAll sets 0x2 to force a first pass. executeBindings takes and clears the flags under
 * the lock, and if either bit is set it picks the action text string. All other views are plain
 * references that the caller fills.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fake.chat.garsaza.free.R;

/**
 * Binding of item_message_header. The first row of the list: who the chat is with. Variable isGroup (bit 0x1; 0x2 is the first pass).
 */
public class ItemMessageHeaderBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root; the others come from the view ids below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight ids take slots 1 to 8, so mapBindings is given 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutGroup, 1);
        sViewsWithIds.put(R.id.myImageViewMember1, 2);
        sViewsWithIds.put(R.id.myImageViewMember2, 3);
        sViewsWithIds.put(R.id.myImageViewFriendIcon, 4);
        sViewsWithIds.put(R.id.nameText, 5);
        sViewsWithIds.put(R.id.createdText, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.actionText, 8);
    }

    public final LinearLayout myLayoutRoot;
    public final FrameLayout myLayoutGroup;
    public final RoundedImageView myImageViewMember1;
    public final RoundedImageView myImageViewMember2;
    public final RoundedImageView myImageViewFriendIcon;
    public final TextView nameText;
    public final TextView createdText;
    public final TextView statusText;
    public final TextView actionText;
    /**
     * Null is allowed and is treated as false when the action text is chosen.
     */
    protected Boolean isGroup;

    /**
     * Pending-work bits: 0x1 means isGroup has changed and 0x2 means full invalidation. Reads and
     * writes of this field happen inside synchronized(this), with the pass in executeBindings as
     * the one exception noted there.
     */
    public long dirtyFlags;

    public ItemMessageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 9 slots, the root plus the eight mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemMessageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.myLayoutRoot = (LinearLayout) bindings[0];
        this.myLayoutRoot.setTag(null);
        this.myLayoutGroup = (FrameLayout) bindings[1];
        this.myImageViewMember1 = (RoundedImageView) bindings[2];
        this.myImageViewMember2 = (RoundedImageView) bindings[3];
        this.myImageViewFriendIcon = (RoundedImageView) bindings[4];
        this.nameText = (TextView) bindings[5];
        this.createdText = (TextView) bindings[6];
        this.statusText = (TextView) bindings[7];
        this.actionText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit instead of OR-ing, and stays nonzero, so a rebind runs even
            // before isGroup is ever set. For example, right after construction the flags are 0x2,
            // and the first pass sets "profile" because isGroup is still null.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings has zeroed the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no change from a field ever triggers a rebind.
        return false;
    }

    /**
     * A group's header offers its info, a friend's its profile.
     */
    public Boolean getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
        synchronized (this) {
            // ORs the bit rather than assigning it, so a pending 0x2 from invalidateAll is kept
            // alongside the new 0x1.
            dirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable matches, so listeners on that id see the
        // change.
        notifyPropertyChanged(5);
        // Schedules executeBindings for later instead of running it now, so several sets made
        // before the next frame end in a single pass.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted. Any other id returns false and leaves the binding as it was. A
        // value that is not a Boolean fails the cast.
        if (5 == variableId) {
            setIsGroup((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies the flags and zeroes them under the lock, so a setIsGroup that arrives during
            // this pass sets its bit again and causes another rebind rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 0x3 covers both bits, so this branch runs after a set, after invalidateAll, or
        // after both.
        if ((dirtyFlags & 0x3L) != 0) {
            // The null check comes before unboxing, so a null isGroup selects the profile string
            // instead of throwing.
            this.actionText.setText(isGroup != null && isGroup ? R.string.message_view_group_info : R.string.message_view_profile);
        }
    }
}
