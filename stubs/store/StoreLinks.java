// Stand-in for the store-rating statics (scrambled and relocated by R8 in the given code; used by
// app.ui.RateClickListener): openStorePage opens the store page of a package, openLink opens a link,
// both as an ACTION_VIEW intent.
package store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StoreLinks {
    public static void openStorePage(Context context, String packageName) {
        openLink(context, "market://details?id=" + packageName);
    }

    public static void openLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(intent);
    }
}
