/*
 * Binds a message model and a status number to the message edit screen. The public constructor
 * maps the inflated tree into 25 slots, passes most of them to EditMessageBinding and keeps three
 * LinearLayouts itself. setMessage and setMessageStatus set dirty bit 0x1 or 0x2 and request a
 * rebind, and setVariable with id 9 or 12 calls them. Construction and invalidateAll set 0x4
 * instead. executeBindings takes and clears the bits under the instance lock, copies the message
 * content into editMessage and shows one of cardMessage, layoutPhoto or layoutVoice by status.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fake.chat.garsaza.free.R;
import com.garsaza.fakechat2020.data.model.MessageModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

public class ChatMessageEditBinding extends EditMessageBinding {

    /**
     * Maps layout ids to slots 5 to 24 of the bindings array; slots 0 to 4 are not listed, and the
     * constructor reads them as the root layout, cardMessage, editMessage, layoutPhoto and
     * layoutVoice.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutActionBar, 5);
        sViewsWithIds.put(R.id.myButtonBack, 6);
        sViewsWithIds.put(R.id.myTextViewAddNewChat, 7);
        sViewsWithIds.put(R.id.myButtonSave, 8);
        sViewsWithIds.put(R.id.myButtonDelete, 9);
        sViewsWithIds.put(R.id.myNativeAdsLayout, 10);
        sViewsWithIds.put(R.id.layout, 11);
        sViewsWithIds.put(R.id.myTextInputLayout, 12);
        sViewsWithIds.put(R.id.myImageViewPhoto, 13);
        sViewsWithIds.put(R.id.mySeekBarVoiceTime, 14);
        sViewsWithIds.put(R.id.myTextViewVoiceClipTime, 15);
        sViewsWithIds.put(R.id.myRadioGroupMessageStatus, 16);
        sViewsWithIds.put(R.id.myRadioButtonSend, 17);
        sViewsWithIds.put(R.id.myRadioButtonDelivered, 18);
        sViewsWithIds.put(R.id.myRadioButtonSeen, 19);
        sViewsWithIds.put(R.id.myRadioGroupFrom, 20);
        sViewsWithIds.put(R.id.myRadioButtonYou, 21);
        sViewsWithIds.put(R.id.myRadioButtonYourFriend, 22);
        sViewsWithIds.put(R.id.myLayoutMembers, 23);
        sViewsWithIds.put(R.id.recycleView, 24);
    }

    /**
     * Bit 0x1 marks message, 0x2 messageStatus and 0x4 everything; reads and writes go through
     * synchronized(this), so setters and the binding pass see one consistent value.
     */
    public long dirtyFlags;
    public final LinearLayout layoutRoot;
    public final LinearLayout layoutPhoto;
    public final LinearLayout layoutVoice;

    public ChatMessageEditBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest slot, 24, in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private ChatMessageEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast into the parent's parameter order, which differs from slot order:
        // bindings[11] comes first and bindings[6] second. A wrong index fails with
        // ClassCastException only when the types differ. Among the five RadioButtons, slots 18,
        // 19, 17, 21 and 22, a swap would silently bind the wrong button.
        super(bindingComponent, root, 0, (FrameLayout) bindings[11], (ImageButton) bindings[6], (ImageButton) bindings[9], (ImageButton) bindings[8], (CardView) bindings[1], (TextInputEditText) bindings[2], (ImageView) bindings[13], (RelativeLayout) bindings[5], (LinearLayout) bindings[23], (NativeAdsLayout) bindings[10], (RadioButton) bindings[18], (RadioButton) bindings[19], (RadioButton) bindings[17], (RadioButton) bindings[21], (RadioButton) bindings[22], (RadioGroup) bindings[20], (RadioGroup) bindings[16], (SeekBar) bindings[14], (TextInputLayout) bindings[12], (TextView) bindings[7], (TextView) bindings[15], (RecyclerView) bindings[24]);
        // All bits set; the synchronized block below replaces this with 0x4 before the first
        // rebind is requested.
        dirtyFlags = -1;
        layoutRoot = (LinearLayout) bindings[0];
        layoutRoot.setTag(null);
        layoutPhoto = (LinearLayout) bindings[3];
        layoutPhoto.setTag(null);
        layoutVoice = (LinearLayout) bindings[4];
        layoutVoice.setTag(null);
        cardMessage.setTag(null);
        editMessage.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so it can be looked
        // up from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 overlaps both masks tested in executeBindings(). Both 0x4 & 0x5 and 0x4 & 0x6
            // are nonzero, so the first pass applies content and visibilities together.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which loses nothing because 0x4 already matches both masks
            // in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match the ones the setters pass to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException at the cast; an unknown id returns false.
        if (9 == variableId) {
            setMessage((MessageModel) variable);
        } else if (12 == variableId) {
            setMessageStatus((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, the local field count being 0, so no change is ever
        // handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // marks bits for the next pass instead of having them cleared by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageModel messageModel = this.message;
        int viewVisibility = 0;
        int viewVisibility1 = 0;
        int viewVisibility2 = 0;
        java.lang.String messageContent = null;
        java.lang.Integer messageStatus = this.messageStatus;
        // 0x5 is the message bit 0x1 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null message, messageContent stays null and editMessage is given null text.
            if (messageModel != null) {
                // read messageModel.content
                messageContent = messageModel.content;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // A null status is read as 0. Status 0 shows cardMessage, 1 shows
            // layoutPhoto and 2 shows layoutVoice. Any other value, such as 3,
            // hides all three.
            boolean messageStatustwoJavaLangObjectNull = false;
            boolean messageStatusZeroJavaLangObjectNull = false;
            boolean messageStatusoneJavaLangObjectNull = false;

            // read messageStatus
            messageStatus = messageStatus == null ? 0 : messageStatus;
            // read messageStatus == 2
            messageStatustwoJavaLangObjectNull = messageStatus == 2;
            // read messageStatus == 0
            messageStatusZeroJavaLangObjectNull = messageStatus == 0;
            // read messageStatus == 1
            messageStatusoneJavaLangObjectNull = messageStatus == 1;
            if ((dirtyFlags & 0x6L) != 0) {
                if (messageStatustwoJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (messageStatusZeroJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (messageStatusoneJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read messageStatus == 2 ? 0x0 : 0x8
            viewVisibility1 = messageStatustwoJavaLangObjectNull ? View.VISIBLE : View.GONE;
            // read messageStatus == 0 ? 0x0 : 0x8
            viewVisibility2 = messageStatusZeroJavaLangObjectNull ? View.VISIBLE : View.GONE;
            // read messageStatus == 1 ? 0x0 : 0x8
            viewVisibility = messageStatusoneJavaLangObjectNull ? View.VISIBLE : View.GONE;
        }
        // Example: setMessageStatus(1) alone leaves flags at 0x2. layoutPhoto becomes VISIBLE and
        // layoutVoice and cardMessage become GONE. editMessage keeps its text because 0x2 & 0x5 is
        // 0.
        if ((dirtyFlags & 0x6L) != 0) {


            this.layoutPhoto.setVisibility(viewVisibility);
            this.layoutVoice.setVisibility(viewVisibility1);

            this.cardMessage.setVisibility(viewVisibility2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.editMessage.setText(messageContent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, since the constructor leaves 0x4 set.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setMessage(MessageModel message) {
        // Stored before the flag is raised, so the pass the flag triggers reads this value.
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Several setter calls made before the pass runs merge into one, because their bits are
        // ORed together.
        super.requestRebind();
    }

    @Override
    public void setMessageStatus(java.lang.Integer messageStatus) {
        // Null is allowed; executeBindings reads it as 0 and shows cardMessage.
        this.messageStatus = messageStatus;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
