/*
 * Binds the message screen: mapBindings collects 28 views, and the constructor hands most of them
 * to ChatEditBinding's constructor by position while keeping the block bar itself. Each of seven
 * setters stores its value, sets its own bit in dirtyFlags, notifies observers of its variable id
 * and requests a rebind; setVariable routes numbered ids to those setters. executeBindings takes
 * and clears the bits under a lock and updates only the sections whose bit, or the 0x80 full-pass
 * bit, is set. The 0x80 bit from invalidateAll makes the first pass apply every section from the
 * current values, nulls included.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fake.chat.garsaza.free.R;
import com.garsaza.fakechat2020.data.model.ChatModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding of fragment_message. Bits of dirtyFlags: 0x1 chat, 0x2 messageStatus (the theme colour),
 * 0x4 showSendIndicator, 0x8 showDeliveredIndicator, 0x10 showSeenIndicator, 0x20 showYouOption,
 * 0x40 showYourFriendOption, 0x80 the first full pass.
 */
public class FragmentMessageBinding extends ChatEditBinding {

    /**
     * Slot 0 is the root (myLayoutRoot) and slot 1 the block bar (tag binding_1); the others come
     * from the view ids below. 28 is the highest slot plus one.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutActionBar, 2);
        sViewsWithIds.put(R.id.myButtonBack, 3);
        sViewsWithIds.put(R.id.myLayoutAvatar, 4);
        sViewsWithIds.put(R.id.myImageViewFriendIcon, 5);
        sViewsWithIds.put(R.id.myLayoutGroup, 6);
        sViewsWithIds.put(R.id.myImageViewMember1, 7);
        sViewsWithIds.put(R.id.myImageViewMember2, 8);
        sViewsWithIds.put(R.id.myImageViewOnline, 9);
        sViewsWithIds.put(R.id.myTextViewName, 10);
        sViewsWithIds.put(R.id.myTextViewStatus, 11);
        sViewsWithIds.put(R.id.myButtonCall, 12);
        sViewsWithIds.put(R.id.myButtonVideoCall, 13);
        sViewsWithIds.put(R.id.myButtonTakeScreenShot, 14);
        sViewsWithIds.put(R.id.myButtonInfo, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.myTextViewTurnNotification, 17);
        sViewsWithIds.put(R.id.myTextViewBlockTitle, 18);
        sViewsWithIds.put(R.id.myButtonUnBlock, 19);
        sViewsWithIds.put(R.id.myLayoutInput, 20);
        sViewsWithIds.put(R.id.myButtonMoreOption, 21);
        sViewsWithIds.put(R.id.myLayoutMoreOption, 22);
        sViewsWithIds.put(R.id.myButtonPhoto, 23);
        sViewsWithIds.put(R.id.myButtonSticker, 24);
        sViewsWithIds.put(R.id.myButtonVoice, 25);
        sViewsWithIds.put(R.id.myEditTextType, 26);
        sViewsWithIds.put(R.id.myButtonLikeOrSend, 27);
    }

    public long dirtyFlags;
    private final LinearLayout layoutBlock;

    public FragmentMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private FragmentMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position in ChatEditBinding's parameter order, and slot numbers come
        // from sViewsWithIds: bindings[3] is myButtonBack and bindings[0] the root layout. Most
        // arguments are ImageButtons or RoundedImageViews, so a swapped slot still compiles.
        super(bindingComponent, root, 0, (ImageButton) bindings[3], (ImageButton) bindings[12],
                (ImageButton) bindings[15], (ImageButton) bindings[27], (ImageButton) bindings[21],
                (ImageButton) bindings[23], (ImageButton) bindings[24], (ImageButton) bindings[14],
                (Button) bindings[19], (ImageButton) bindings[13], (ImageButton) bindings[25],
                (EditText) bindings[26], (RoundedImageView) bindings[5], (RoundedImageView) bindings[7],
                (RoundedImageView) bindings[8], (RoundedImageView) bindings[9],
                (ConstraintLayout) bindings[2], (RelativeLayout) bindings[4], (ConstraintLayout) bindings[6],
                (RelativeLayout) bindings[20], (LinearLayout) bindings[22], (LinearLayout) bindings[0],
                (TextView) bindings[18], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[17], (RecyclerView) bindings[16]);
        // Slot 1 comes from its binding tag, not the id map, and is kept in this class's own
        // field.
        layoutBlock = (LinearLayout) bindings[1];
        layoutBlock.setTag(null);
        layoutRoot.setTag(null);
        setRootTag(root);
        // Sets 0x80 and requests the first rebind, so every section runs once even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; 0x80 alone passes every section mask.
            dirtyFlags = 0x80L;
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
        // Ids here are BR numbers: 1 chat, 12 messageStatus, 13 to 17 the five Boolean flags. An
        // unknown id returns false without storing anything; a value of the wrong type throws
        // ClassCastException from the cast.
        if (1 == variableId) {
            setChat((ChatModel) variable);
        } else if (12 == variableId) {
            setMessageStatus((java.lang.Integer) variable);
        } else if (15 == variableId) {
            setShowSendIndicator((java.lang.Boolean) variable);
        } else if (13 == variableId) {
            setShowDeliveredIndicator((java.lang.Boolean) variable);
        } else if (14 == variableId) {
            setShowSeenIndicator((java.lang.Boolean) variable);
        } else if (16 == variableId) {
            setShowYouOption((java.lang.Boolean) variable);
        } else if (17 == variableId) {
            setShowYourFriendOption((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing observed ever reports a change here.
        return false;
    }

    /**
     * bit is the section's dirty bit and brId the same variable id setVariable matches, so
     * observers of that property hear of every set, even one storing an equal value.
     */
    private void mark(long bit, int brId) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        notifyPropertyChanged(brId);
        // super reaches ViewDataBinding's requestRebind, which schedules executeBindings.
        super.requestRebind();
    }

    @Override
    public void setChat(ChatModel chat) {
        // Stored in the inherited field that executeBindings reads.
        this.chat = chat;
        mark(0x1L, 1);
    }

    @Override
    public void setMessageStatus(java.lang.Integer messageStatus) {
        this.messageStatus = messageStatus;
        mark(0x2L, 12);
    }

    @Override
    public void setShowSendIndicator(java.lang.Boolean showSendIndicator) {
        this.showSendIndicator = showSendIndicator;
        mark(0x4L, 15);
    }

    @Override
    public void setShowDeliveredIndicator(java.lang.Boolean showDeliveredIndicator) {
        this.showDeliveredIndicator = showDeliveredIndicator;
        mark(0x8L, 13);
    }

    @Override
    public void setShowSeenIndicator(java.lang.Boolean showSeenIndicator) {
        this.showSeenIndicator = showSeenIndicator;
        mark(0x10L, 14);
    }

    @Override
    public void setShowYouOption(java.lang.Boolean showYouOption) {
        this.showYouOption = showYouOption;
        mark(0x20L, 16);
    }

    @Override
    public void setShowYourFriendOption(java.lang.Boolean showYourFriendOption) {
        this.showYourFriendOption = showYourFriendOption;
        mark(0x40L, 17);
    }

    private static int visibleIf(java.lang.Boolean value) {
        // Null counts as false, so an unset flag hides its view: visibleIf(null) and
        // visibleIf(false) both give GONE.
        return value != null && value ? View.VISIBLE : View.GONE;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot then clear under the lock; the sections below test the local copy, so a
            // setter called during binding leaves its bit for the next pass.
            this.dirtyFlags = 0;
        }
        // chat: the name and status in the action bar; a blocked chat shows the block bar in place
        // of the input bar.
        if ((dirtyFlags & 0x81L) != 0) {
            ChatModel chat = this.chat;
            // A null chat reads as not blocked: both texts are cleared, the block bar is hidden
            // and the input bar is shown.
            boolean blocked = chat != null && chat.isBlock;
            this.textName.setText(chat != null ? chat.name : null);
            this.textStatus.setText(chat != null ? chat.activeStatus : null);
            this.layoutBlock.setVisibility(blocked ? View.VISIBLE : View.GONE);
            this.layoutInput.setVisibility(blocked ? View.GONE : View.VISIBLE);
        }
        // messageStatus holds the chat's theme colour: the buttons are tinted with it.
        if ((dirtyFlags & 0x82L) != 0) {
            // Built on every pass that touches the colour; buttonUnblock is a Button and is
            // handled after the loop.
            ImageButton[] buttons = {buttonBack, buttonCall, buttonVideoCall, buttonInfo,
                    buttonTakeScreenshot, buttonMoreOption, buttonPhoto, buttonSticker, buttonVoice,
                    buttonLikeOrSend};
            for (ImageButton button : buttons) {
                // A null colour removes any tint, returning the buttons to their drawable colours;
                // ImageView.setColorFilter(int) tints with SRC_ATOP mode.
                if (messageStatus != null) {
                    button.setColorFilter(messageStatus);
                } else {
                    button.clearColorFilter();
                }
            }
            // Without a colour the unblock text keeps whatever colour it had; only the
            // ImageButtons get cleared.
            if (messageStatus != null) {
                this.buttonUnblock.setTextColor(messageStatus);
            }
        }
        // showSendIndicator: the action bar's screenshot button.
        if ((dirtyFlags & 0x84L) != 0) {
            this.buttonTakeScreenshot.setVisibility(visibleIf(showSendIndicator));
        }
        // showDeliveredIndicator: while typing, the photo, sticker and voice buttons fold away.
        if ((dirtyFlags & 0x88L) != 0) {
            // Inverted from visibleIf: true hides the row, while null or false shows it.
            this.layoutMoreOption.setVisibility(showDeliveredIndicator != null && showDeliveredIndicator ? View.GONE : View.VISIBLE);
        }
        // showSeenIndicator: the input is empty, so the send button shows a like.
        if ((dirtyFlags & 0x90L) != 0) {
            // Null counts as true here: null or true picks ic_thumb_big and false picks
            // ic_msg_send, so the send icon appears only after false is set.
            this.buttonLikeOrSend.setImageResource(showSeenIndicator == null || showSeenIndicator
                    ? R.drawable.ic_thumb_big : R.drawable.ic_msg_send);
        }
        // showYouOption: the online dot on the avatar.
        if ((dirtyFlags & 0xA0L) != 0) {
            // Unset leaves the dot GONE through visibleIf.
            this.imageOnline.setVisibility(visibleIf(showYouOption));
        }
        // showYourFriendOption: the muted chat's turn-on-notifications text.
        if ((dirtyFlags & 0xC0L) != 0) {
            // Shown only for true; null or false hides the text.
            this.textTurnNotification.setVisibility(visibleIf(showYourFriendOption));
        }
    }
}
