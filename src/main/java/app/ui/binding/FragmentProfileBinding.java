/*
 * Gives the profile screen typed access to its back button, avatar image and native-ads container.
 * The public constructor has mapBindings walk the inflated tree once into a four-slot array, and
 * the private constructor casts each slot into a final field. Rebinding comes from
 * NoVariableBinding, so after construction there is nothing to bind beyond clearing its pending
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;

import com.fake.chat.garsaza.free.R;
import com.makeramen.roundedimageview.RoundedImageView;

import smarttools.bananaone.ui.widget.medium.NativeAdsLayout;

/**
 * Profile screen binding (fragment_profile) with no variables: ProfileFragment loads the avatar
 * itself.
 */
public class FragmentProfileBinding extends NoVariableBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Three ids plus the root
     * at slot 0 give the size of 4 passed below, so a new id here needs that count raised too.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myButtonBack, 1);
        sViewsWithIds.put(R.id.myImageViewAvatar, 2);
        sViewsWithIds.put(R.id.myNativeAdsLayout, 3);
    }

    public final ImageButton myButtonBack;
    public final RoundedImageView myImageViewAvatar;
    public final NativeAdsLayout myNativeAdsLayout;

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Finds all mapped views in one pass over the tree before any final field is set, which is
        // why the work is split across two constructors.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        myButtonBack = (ImageButton) bindings[1];
        myImageViewAvatar = (RoundedImageView) bindings[2];
        myNativeAdsLayout = (NativeAdsLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view so that it can later be fetched from the view.
        setRootTag(root);
        // Marks the binding as pending, so the first rebind pass only clears NoVariableBinding's
        // flag.
        invalidateAll();
    }
}
