/*
 * Holds references to the home screen's 16 views as public final fields for a data-binding
 * subclass. The constructor passes the component, root and local field count to ViewDataBinding,
 * then stores each view argument once, in parameter order; no variables or setters are declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class HomeBindingBase extends ViewDataBinding {

    public final ImageButton buttonHomeCamera;
    public final ImageButton buttonHomeEdit;
    public final RoundedImageView imageAvatar;
    /**
     * Four field names add a my prefix that their parameters lack, and recycleView comes from the
     * parameter recyclerView, so match arguments by position when tracing one.
     */
    public final RelativeLayout myLayoutActionBar;
    public final LinearLayout layoutBottom;
    public final ConstraintLayout layoutBottomChat;
    public final ConstraintLayout layoutBottomPeople;
    public final RelativeLayout myLayoutChats;
    public final RelativeLayout myLayoutPeople;
    public final LinearLayout myLayoutRoot;
    public final TextView textButtonChat;
    public final TextView textButtonPeople;
    public final TextView textTitle;
    public final TextView textNumberMessage;
    public final TextView textNumberPeople;
    public final RecyclerView recycleView;


    /**
     * Arguments are positional, and five TextViews run together just before recyclerView, so a
     * swapped pair compiles but binds the wrong view.
     */
    public HomeBindingBase(Object component, View root, int localFieldCount,
                              ImageButton buttonHomeCamera, ImageButton buttonHomeEdit,
                              RoundedImageView imageAvatar, RelativeLayout layoutActionBar,
                              LinearLayout layoutBottom, ConstraintLayout layoutBottomChat,
                              ConstraintLayout layoutBottomPeople, RelativeLayout layoutChats,
                              RelativeLayout layoutPeople, LinearLayout layoutRoot,
                              TextView textButtonChat, TextView textButtonPeople,
                              TextView textTitle, TextView textNumberMessage,
                              TextView textNumberPeople, RecyclerView recyclerView) {
        // Must come first; the views are stored only after ViewDataBinding is set up.
        super(component, root, localFieldCount);
        this.buttonHomeCamera = buttonHomeCamera;
        this.buttonHomeEdit = buttonHomeEdit;
        this.imageAvatar = imageAvatar;
        this.myLayoutActionBar = layoutActionBar;
        this.layoutBottom = layoutBottom;
        this.layoutBottomChat = layoutBottomChat;
        this.layoutBottomPeople = layoutBottomPeople;
        this.myLayoutChats = layoutChats;
        this.myLayoutPeople = layoutPeople;
        // HomeBinding clears this view's tag through this field right after construction.
        this.myLayoutRoot = layoutRoot;
        this.textButtonChat = textButtonChat;
        this.textButtonPeople = textButtonPeople;
        this.textTitle = textTitle;
        this.textNumberMessage = textNumberMessage;
        this.textNumberPeople = textNumberPeople;
        this.recycleView = recyclerView;
    }
}
