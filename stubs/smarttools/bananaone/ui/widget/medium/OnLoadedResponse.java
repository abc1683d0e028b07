// Stand-in for the in-house ads SDK's native-ad load callback, paired with NativeAdsLayout.setOnLoadedResponse.
package smarttools.bananaone.ui.widget.medium;

public interface OnLoadedResponse {
    void onSuccess();

    void onFailed();
}
