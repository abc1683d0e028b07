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
    protected java.lang.Integer messageStatus;
    protected java.lang.Boolean showSendIndicator;
    protected java.lang.Boolean showDeliveredIndicator;
    protected java.lang.Boolean showSeenIndicator;
    protected java.lang.Boolean showYouOption;
    protected java.lang.Boolean showYourFriendOption;
    public final ImageButton buttonBack;
    public final ImageButton buttonSave;
    public final ImageButton buttonDelete;
    public final ImageButton buttonAttach;
    public final ImageButton buttonEmoji;
    public final ImageButton buttonRecord;
    public final ImageButton buttonPlay;
    public final ImageButton buttonStop;
    public final Button buttonSend;
    public final ImageButton buttonOptions;
    public final ImageButton buttonClear;
    public final EditText editMessage;
    public final RoundedImageView imageAvatarA;
    public final RoundedImageView imageAvatarB;
    public final RoundedImageView imageAvatarC;
    public final RoundedImageView imageAvatarD;
    public final ConstraintLayout layoutTop;
    public final RelativeLayout layoutActionBar;
    public final ConstraintLayout layoutBottom;
    public final RelativeLayout layoutMiddle;
    public final LinearLayout layoutMembers;
    public final LinearLayout layoutVoice;
    public final TextView textTitle;
    public final TextView textTime;
    public final TextView textStatus;
    public final TextView textCount;
    public final RecyclerView recyclerView;


    /**
     * All 27 views are positional, and long runs share a type: eight ImageButtons before
     * buttonSend, four RoundedImageViews and four TextViews. A swapped argument still compiles but
     * binds the wrong view.
     */
    public ChatEditBinding(Object bindingComponent, View root, int localFieldCount,
                              ImageButton buttonBack, ImageButton buttonSave,
                              ImageButton buttonDelete, ImageButton buttonAttach,
                              ImageButton buttonEmoji, ImageButton buttonRecord,
                              ImageButton buttonPlay, ImageButton buttonStop,
                              Button buttonSend, ImageButton buttonOptions,
                              ImageButton buttonClear, EditText editMessage,
                              RoundedImageView imageAvatarA, RoundedImageView imageAvatarB,
                              RoundedImageView imageAvatarC, RoundedImageView imageAvatarD,
                              ConstraintLayout layoutTop, RelativeLayout layoutActionBar,
                              ConstraintLayout layoutBottom, RelativeLayout layoutMiddle,
                              LinearLayout layoutMembers, LinearLayout layoutVoice,
                              TextView textTitle, TextView textTime, TextView textStatus,
                              TextView textCount, RecyclerView recyclerView) {
        // The view fields are assigned only after the superclass constructor returns.
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonSave = buttonSave;
        this.buttonDelete = buttonDelete;
        this.buttonAttach = buttonAttach;
        this.buttonEmoji = buttonEmoji;
        this.buttonRecord = buttonRecord;
        this.buttonPlay = buttonPlay;
        this.buttonStop = buttonStop;
        this.buttonSend = buttonSend;
        this.buttonOptions = buttonOptions;
        this.buttonClear = buttonClear;
        this.editMessage = editMessage;
        this.imageAvatarA = imageAvatarA;
        this.imageAvatarB = imageAvatarB;
        this.imageAvatarC = imageAvatarC;
        this.imageAvatarD = imageAvatarD;
        this.layoutTop = layoutTop;
        this.layoutActionBar = layoutActionBar;
        this.layoutBottom = layoutBottom;
        this.layoutMiddle = layoutMiddle;
        this.layoutMembers = layoutMembers;
        this.layoutVoice = layoutVoice;
        this.textTitle = textTitle;
        this.textTime = textTime;
        this.textStatus = textStatus;
        this.textCount = textCount;
        this.recyclerView = recyclerView;
    }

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
        return layoutVoice;
    }

    /**
     * Implementations decide which pending bits each setter marks and what it stores.
     */
    public abstract void setChat(ChatModel chatModel);

    public abstract void setShowSendIndicator(java.lang.Boolean showSendIndicator);

    public abstract void setShowDeliveredIndicator(java.lang.Boolean showDeliveredIndicator);

    public abstract void setShowSeenIndicator(java.lang.Boolean showSeenIndicator);

    public abstract void setShowYouOption(java.lang.Boolean showYouOption);

    public abstract void setShowYourFriendOption(java.lang.Boolean showYourFriendOption);

    /**
     * messageStatus is an Integer rather than an int, so callers may pass null.
     */
    public abstract void setMessageStatus(java.lang.Integer messageStatus);

}
