/*
 * Holds the views and bindable values of the chat edit screen for a data-binding subclass. The
 * constructor receives 27 views positionally. It hands the binding component, root and local field
 * count to ViewDataBinding, then stores each view in a public final field. Seven values live in
 * protected fields: a chat model, an Integer status and five Boolean flags. The getters return
 * them unchanged, and every setter here is abstract, so only the subclass's setter implementations
 * change them. getMyLayoutRoot is a second way to reach layoutRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsaza.fakechat2020.data.model.ChatModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract holder for the chat edit screen. Its views are final and fixed at construction. The
 * bindable values below are mutable: read through the getters, set through the abstract setters.
 */
public abstract class ChatEditBinding extends ViewDataBinding {

    /**
     * These values use boxed types, so each one can be null. How null is treated is up to the
     * implementing setter and its update pass. They are read through the getters below and written
     * through the setters, so every write reaches the update pass.
     */
    protected ChatModel chat;
    /**
     * Kept as an Integer, so null and 0 are different states here; nothing in this class unboxes
     * it or gives meaning to particular values.
     */
    protected java.lang.Integer messageStatus;
    /**
     * The five flags below each pair with one getter and one abstract setter; as Booleans they may
     * hold null as well as true or false.
     */
    protected java.lang.Boolean showSendIndicator;
    protected java.lang.Boolean showDeliveredIndicator;
    protected java.lang.Boolean showSeenIndicator;
    protected java.lang.Boolean showYouOption;
    protected java.lang.Boolean showYourFriendOption;
    /**
     * Public and final from here to recyclerView: callers read these views directly, and each is
     * assigned exactly once, in the constructor.
     */
    public final ImageButton buttonBack;
    public final ImageButton buttonCall;
    public final ImageButton buttonInfo;
    public final ImageButton buttonLikeOrSend;
    public final ImageButton buttonMoreOption;
    public final ImageButton buttonPhoto;
    public final ImageButton buttonSticker;
    public final ImageButton buttonTakeScreenshot;
    /**
     * The only plain Button among the buttons, so in the constructor it splits the ImageButton
     * parameters into a run of eight and a run of two.
     */
    public final Button buttonUnblock;
    public final ImageButton buttonVideoCall;
    public final ImageButton buttonVoice;
    public final EditText editMessage;
    public final RoundedImageView imageFriendIcon;
    public final RoundedImageView imageMember1;
    public final RoundedImageView imageMember2;
    public final RoundedImageView imageOnline;
    /**
     * ConstraintLayout and RelativeLayout alternate in the next four fields, so layoutTop and
     * layoutGroup share one type and layoutAvatar and layoutInput the other.
     */
    public final ConstraintLayout layoutTop;
    public final RelativeLayout layoutAvatar;
    public final ConstraintLayout layoutGroup;
    public final RelativeLayout layoutInput;
    public final LinearLayout layoutMoreOption;
    /**
     * Also returned by getMyLayoutRoot, so both give the same view.
     */
    public final LinearLayout layoutRoot;
    public final TextView textBlockTitle;
    public final TextView textName;
    public final TextView textStatus;
    public final TextView textTurnNotification;
    public final RecyclerView recyclerView;


    /**
     * All 27 views are positional, and long runs share a type: eight ImageButtons before
     * buttonUnblock, four RoundedImageViews and four TextViews. A swapped argument still compiles
     * but binds the wrong view.
     */
    public ChatEditBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageButton buttonBack, ImageButton buttonCall,
                              ImageButton buttonInfo, ImageButton buttonLikeOrSend,
                              ImageButton buttonMoreOption, ImageButton buttonPhoto,
                              ImageButton buttonSticker, ImageButton buttonTakeScreenshot,
                              Button buttonUnblock, ImageButton buttonVideoCall,
                              ImageButton buttonVoice, EditText editMessage,
                              RoundedImageView imageFriendIcon, RoundedImageView imageMember1,
                              RoundedImageView imageMember2, RoundedImageView imageOnline,
                              ConstraintLayout layoutTop, RelativeLayout layoutAvatar,
                              ConstraintLayout layoutGroup, RelativeLayout layoutInput,
                              LinearLayout layoutMoreOption, LinearLayout layoutRoot,
                              TextView textBlockTitle, TextView textName, TextView textStatus,
                              TextView textTurnNotification, RecyclerView recyclerView) {
        // Java requires this call first; the three leading arguments go to ViewDataBinding
        // untouched, and the views are stored only afterwards.
        super(bindingComponent, root, localFieldCount);
        // Assignments follow parameter order; because every view field is final, leaving one out
        // here is a compile error.
        this.buttonBack = buttonBack;
        this.buttonCall = buttonCall;
        this.buttonInfo = buttonInfo;
        this.buttonLikeOrSend = buttonLikeOrSend;
        this.buttonMoreOption = buttonMoreOption;
        this.buttonPhoto = buttonPhoto;
        this.buttonSticker = buttonSticker;
        this.buttonTakeScreenshot = buttonTakeScreenshot;
        this.buttonUnblock = buttonUnblock;
        this.buttonVideoCall = buttonVideoCall;
        this.buttonVoice = buttonVoice;
        this.editMessage = editMessage;
        this.imageFriendIcon = imageFriendIcon;
        this.imageMember1 = imageMember1;
        this.imageMember2 = imageMember2;
        this.imageOnline = imageOnline;
        this.layoutTop = layoutTop;
        this.layoutAvatar = layoutAvatar;
        this.layoutGroup = layoutGroup;
        this.layoutInput = layoutInput;
        this.layoutMoreOption = layoutMoreOption;
        this.layoutRoot = layoutRoot;
        this.textBlockTitle = textBlockTitle;
        this.textName = textName;
        this.textStatus = textStatus;
        this.textTurnNotification = textTurnNotification;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns whatever the subclass last stored, or null if no setter has written the field yet.
     */
    public ChatModel getChat() {
        return chat;
    }

    public java.lang.Integer getMessageStatus() {
        return messageStatus;
    }

    public java.lang.Boolean getShowSendIndicator() {
        return showSendIndicator;
    }

    public java.lang.Boolean getShowDeliveredIndicator() {
        return showDeliveredIndicator;
    }

    public java.lang.Boolean getShowSeenIndicator() {
        return showSeenIndicator;
    }

    public java.lang.Boolean getShowYouOption() {
        return showYouOption;
    }

    public java.lang.Boolean getShowYourFriendOption() {
        return showYourFriendOption;
    }

    /**
     * The screen's root (the screenshot target).
     */
    public LinearLayout getMyLayoutRoot() {
        // Returns the same reference as the public layoutRoot field.
        return layoutRoot;
    }

    /**
     * The parameter is named chatModel while the field is chat; this declaration stores nothing,
     * so getChat reflects a new value only if the implementation assigns the field.
     */
    public abstract void setChat(ChatModel chatModel);

    public abstract void setShowSendIndicator(java.lang.Boolean showSendIndicator);

    public abstract void setShowDeliveredIndicator(java.lang.Boolean showDeliveredIndicator);

    public abstract void setShowSeenIndicator(java.lang.Boolean showSeenIndicator);

    public abstract void setShowYouOption(java.lang.Boolean showYouOption);

    public abstract void setShowYourFriendOption(java.lang.Boolean showYourFriendOption);

    /**
     * Declared last, though its field and getter come second among the bindable values.
     */
    public abstract void setMessageStatus(java.lang.Integer messageStatus);

}
