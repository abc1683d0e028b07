// Stand-in for the in-house ads SDK's native ad view: an empty FrameLayout that never shows an
// ad and reports failure to its callback at once.
package smarttools.bananaone.ui.widget.medium;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdsLayout extends FrameLayout {

    public NativeAdsLayout(Context context) {
        super(context);
    }

    public NativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadedResponse(OnLoadedResponse callback) {
        callback.onFailed();
    }

    public void destroy() {
    }

    public void stopPlayback() {
    }
}
