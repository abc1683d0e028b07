// Stand-in for the in-house ads SDK's native-ad load callback (scrambled o.a.a.a), paired with
// NativeAdsLayout.setOnLoadedResponse.
package o.a.a;

public interface a {
    void onSuccess();

    void onFailed();
}
