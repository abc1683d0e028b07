/*
 * Abstract base that holds the edit-message screen's views and its two variables. A concrete
 * binding finds the views and passes them to the constructor, which only stores them, so the
 * caller's argument order decides which field gets which view. The variables sit in protected
 * fields that only a subclass setter can assign.
 */
package app.ui.binding;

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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaza.fakechat2020.data.model.MessageModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

/**
 * View references and variables of fragment_edit_message. The views are set once in the
 * constructor, in the alphabetical id order that ChatMessageEditBinding passes them. The variables
 * are message (BR 9) and messageStatus (BR 12: 0 text card, 1 photo box, 2 voice box).
 */
public abstract class EditMessageBinding extends ViewDataBinding {

    public final FrameLayout layout;
    public final ImageButton myButtonBack;
    public final ImageButton myButtonDelete;
    public final ImageButton myButtonSave;
    public final CardView cardMessage;
    public final TextInputEditText editMessage;
    public final ImageView myImageViewPhoto;
    public final RelativeLayout myLayoutActionBar;
    public final LinearLayout myLayoutMembers;
    public final NativeAdsLayout myNativeAdsLayout;
    public final RadioButton myRadioButtonDelivered;
    public final RadioButton myRadioButtonSeen;
    public final RadioButton myRadioButtonSend;
    public final RadioButton myRadioButtonYou;
    public final RadioButton myRadioButtonYourFriend;
    public final RadioGroup myRadioGroupFrom;
    public final RadioGroup myRadioGroupMessageStatus;
    public final SeekBar mySeekBarVoiceTime;
    public final TextInputLayout myTextInputLayout;
    public final TextView myTextViewAddNewChat;
    public final TextView myTextViewVoiceClipTime;
    public final RecyclerView recycleView;

    protected MessageModel message;
    /**
     * Integer rather than int, so it can stay null until set.
     */
    protected Integer messageStatus;

    /**
     * Parameters match by position only. Five RadioButtons, two RadioGroups, three ImageButtons
     * and two TextViews share types, so swapping two of one type still compiles and puts the wrong
     * view in a field.
     */
    public EditMessageBinding(Object component, View root, int localFieldCount,
                              FrameLayout layout, ImageButton myButtonBack,
                              ImageButton myButtonDelete, ImageButton myButtonSave,
                              CardView cardMessage, TextInputEditText editMessage,
                              ImageView myImageViewPhoto, RelativeLayout myLayoutActionBar,
                              LinearLayout myLayoutMembers, NativeAdsLayout myNativeAdsLayout,
                              RadioButton myRadioButtonDelivered, RadioButton myRadioButtonSeen,
                              RadioButton myRadioButtonSend, RadioButton myRadioButtonYou,
                              RadioButton myRadioButtonYourFriend, RadioGroup myRadioGroupFrom,
                              RadioGroup myRadioGroupMessageStatus, SeekBar mySeekBarVoiceTime,
                              TextInputLayout myTextInputLayout, TextView myTextViewAddNewChat,
                              TextView myTextViewVoiceClipTime, RecyclerView recycleView) {
        // component and localFieldCount go straight to ViewDataBinding, which sizes its
        // observed-field tracking from localFieldCount.
        super(component, root, localFieldCount);
        this.layout = layout;
        this.myButtonBack = myButtonBack;
        this.myButtonDelete = myButtonDelete;
        this.myButtonSave = myButtonSave;
        this.cardMessage = cardMessage;
        this.editMessage = editMessage;
        this.myImageViewPhoto = myImageViewPhoto;
        this.myLayoutActionBar = myLayoutActionBar;
        this.myLayoutMembers = myLayoutMembers;
        this.myNativeAdsLayout = myNativeAdsLayout;
        this.myRadioButtonDelivered = myRadioButtonDelivered;
        this.myRadioButtonSeen = myRadioButtonSeen;
        this.myRadioButtonSend = myRadioButtonSend;
        this.myRadioButtonYou = myRadioButtonYou;
        this.myRadioButtonYourFriend = myRadioButtonYourFriend;
        this.myRadioGroupFrom = myRadioGroupFrom;
        this.myRadioGroupMessageStatus = myRadioGroupMessageStatus;
        this.mySeekBarVoiceTime = mySeekBarVoiceTime;
        this.myTextInputLayout = myTextInputLayout;
        this.myTextViewAddNewChat = myTextViewAddNewChat;
        this.myTextViewVoiceClipTime = myTextViewVoiceClipTime;
        this.recycleView = recycleView;
    }

    /**
     * Abstract: the subclass decides how setting message updates the views. Nothing in this class
     * assigns the field, so getMessage returns null until the subclass stores a value.
     */
    public abstract void setMessage(MessageModel message);

    public MessageModel getMessage() {
        return message;
    }

    /**
     * Same contract as setMessage, for messageStatus.
     */
    public abstract void setMessageStatus(Integer messageStatus);

    public Integer getMessageStatus() {
        return messageStatus;
    }
}
