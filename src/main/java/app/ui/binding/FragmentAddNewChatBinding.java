/*
 * Binds the friend and group info screen: mapBindings collects 21 views into slots, the
 * constructor keeps them as fields, and one Boolean variable drives the member section's
 * visibility. Setting the variable, through setIsGroup or setVariable, records a dirty bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the same
 * lock and applies the visibility. The constructor queues the first pass itself, so the section is
 * hidden before isGroup is ever set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fake.chat.garsaza.free.R;

import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

/**
 * Binding of fragment_add_new_chat (the friend and group info screen). Its one variable, isGroup,
 * shows the member list for groups and hides it for friends.
 */
public class FragmentAddNewChatBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root and slot 1 the member section (tagged binding_1, as its visibility is
     * bound); the other views are found by id. The highest slot is 20, so the array size is 21.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myButtonBack, 2);
        sViewsWithIds.put(R.id.myTextViewTitle, 3);
        sViewsWithIds.put(R.id.myButtonSaveChat, 4);
        sViewsWithIds.put(R.id.myImageViewAvatar, 5);
        sViewsWithIds.put(R.id.myLayoutDelete, 6);
        sViewsWithIds.put(R.id.myImageViewDelete, 7);
        sViewsWithIds.put(R.id.myEditTextFriendName, 8);
        sViewsWithIds.put(R.id.myEditTextFriendAdditional, 9);
        sViewsWithIds.put(R.id.myLayoutActive, 10);
        sViewsWithIds.put(R.id.mySwitchActive, 11);
        sViewsWithIds.put(R.id.myEditTextLastActive, 12);
        sViewsWithIds.put(R.id.myLayoutMute, 13);
        sViewsWithIds.put(R.id.mySwitchNotification, 14);
        sViewsWithIds.put(R.id.myLayoutBlock, 15);
        sViewsWithIds.put(R.id.mySwitchBlock, 16);
        sViewsWithIds.put(R.id.myLayoutTheme, 17);
        sViewsWithIds.put(R.id.myImageViewTheme, 18);
        sViewsWithIds.put(R.id.recycleView, 19);
        sViewsWithIds.put(R.id.myNativeAdsLayout, 20);
    }

    /**
     * The root has no id, so it is reached only through slot 0 and kept private.
     */
    private final LinearLayout mboundView0;
    public final LinearLayout myLayoutMember;
    public final ImageButton myButtonBack;
    public final TextView myTextViewTitle;
    public final TextView myButtonSaveChat;
    public final ImageView myImageViewAvatar;
    public final FrameLayout myLayoutDelete;
    public final ImageView myImageViewDelete;
    public final EditText myEditTextFriendName;
    public final EditText myEditTextFriendAdditional;
    public final LinearLayout myLayoutActive;
    public final SwitchCompat mySwitchActive;
    public final EditText myEditTextLastActive;
    public final LinearLayout myLayoutMute;
    public final SwitchCompat mySwitchNotification;
    public final LinearLayout myLayoutBlock;
    public final SwitchCompat mySwitchBlock;
    public final LinearLayout myLayoutTheme;
    public final ImageView myImageViewTheme;
    public final RecyclerView recycleView;
    public final NativeAdsLayout myNativeAdsLayout;

    public Boolean isGroup;
    public long dirtyFlags;

    public FragmentAddNewChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private FragmentAddNewChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayout) bindings[0];
        // Slot 1 comes from its binding tag, not from sViewsWithIds, which is why the map starts
        // at 2.
        myLayoutMember = (LinearLayout) bindings[1];
        myButtonBack = (ImageButton) bindings[2];
        myTextViewTitle = (TextView) bindings[3];
        myButtonSaveChat = (TextView) bindings[4];
        myImageViewAvatar = (ImageView) bindings[5];
        myLayoutDelete = (FrameLayout) bindings[6];
        myImageViewDelete = (ImageView) bindings[7];
        myEditTextFriendName = (EditText) bindings[8];
        myEditTextFriendAdditional = (EditText) bindings[9];
        myLayoutActive = (LinearLayout) bindings[10];
        mySwitchActive = (SwitchCompat) bindings[11];
        myEditTextLastActive = (EditText) bindings[12];
        myLayoutMute = (LinearLayout) bindings[13];
        mySwitchNotification = (SwitchCompat) bindings[14];
        myLayoutBlock = (LinearLayout) bindings[15];
        mySwitchBlock = (SwitchCompat) bindings[16];
        myLayoutTheme = (LinearLayout) bindings[17];
        myImageViewTheme = (ImageView) bindings[18];
        recycleView = (RecyclerView) bindings[19];
        myNativeAdsLayout = (NativeAdsLayout) bindings[20];
        // Both bound views have their binding tags cleared once mapped.
        mboundView0.setTag(null);
        myLayoutMember.setTag(null);
        // Tags the root with this binding under the dataBinding id, so
        // DataBindingUtil.getBinding(root) can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks the initial pass, 0x1 a new isGroup.
            dirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    public void setIsGroup(Boolean isGroup) {
        this.isGroup = isGroup;
        synchronized (this) {
            // OR keeps other pending bits, such as the initial 0x2, until the next executeBindings
            // clears them.
            dirtyFlags |= 0x1L;
        }
        // Several setter calls before the rebind collapse into one pass that reads the latest
        // isGroup.
        requestRebind();
    }

    public Boolean getIsGroup() {
        return isGroup;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: a pending 0x1 is dropped, but 0x2 alone passes the 0x3
            // mask, so the visibility is still applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 = BR.isGroup (no BR class is generated here; ids are written as numbers, as in
        // ChatMessageEditBinding).
        if (5 == variableId) {
            // The cast throws ClassCastException for a non-Boolean value; null is accepted and
            // binds as a friend.
            setIsGroup((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, then applied outside it; a setter
            // running meanwhile sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: right after the constructor dirtyFlags is 0x2, 0x2 & 0x3 is nonzero, and the
        // section is hidden until isGroup becomes true.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null isGroup reads as false: a friend, with no member list.
            boolean group = isGroup != null && isGroup;
            myLayoutMember.setVisibility(group ? View.VISIBLE : View.GONE);
        }
    }
}
