/*
 * Binds the home screen's views without any variables. The constructor maps the inflated tree into
 * 16 slots and hands them to HomeBindingBase, where they become fields. setVariable rejects every
 * id and executeBindings only clears the dirty flags, so a binding pass writes nothing to the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fake.chat.garsaza.free.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeBinding extends HomeBindingBase {

    /**
     * Slots 1 to 15; slot 0, which the constructor uses as the root LinearLayout, is not listed.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myLayoutActionBar, 1);
        sViewsWithIds.put(R.id.myImageViewAvatar, 2);
        sViewsWithIds.put(R.id.myTextViewTitle, 3);
        sViewsWithIds.put(R.id.myButtonHomeCamera, 4);
        sViewsWithIds.put(R.id.myButtonHomeEdit, 5);
        sViewsWithIds.put(R.id.recycleView, 6);
        sViewsWithIds.put(R.id.myLayoutBottom, 7);
        sViewsWithIds.put(R.id.myLayoutBottomChat, 8);
        sViewsWithIds.put(R.id.myTextViewButtonChat, 9);
        sViewsWithIds.put(R.id.myLayoutChats, 10);
        sViewsWithIds.put(R.id.mytextViewNumerMessage, 11);
        sViewsWithIds.put(R.id.myLayoutBottomPeople, 12);
        sViewsWithIds.put(R.id.myTextViewButtonPeople, 13);
        sViewsWithIds.put(R.id.myLayoutPeople, 14);
        sViewsWithIds.put(R.id.mytextViewNumerPeople, 15);
    }

    public long dirtyFlags;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is one more than the highest slot, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast into the parent's parameter order, not slot order: bindings[4] and
        // bindings[5] come first and bindings[0] becomes the root layout. Five TextView slots, 9,
        // 13, 3, 11 and 15, sit in a row where a swap would still compile and run.
        super(bindingComponent, root, 0, (ImageButton) bindings[4], (ImageButton) bindings[5], (RoundedImageView) bindings[2], (RelativeLayout) bindings[1], (LinearLayout) bindings[7], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[12], (RelativeLayout) bindings[10], (RelativeLayout) bindings[14], (LinearLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[15], (RecyclerView) bindings[6]
        );
        dirtyFlags = -1;
        myLayoutRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x1 is the only bit this class sets; executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags with nothing to write makes hasPendingBindings false after the first
        // pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
