// Stand-in for the store-rating statics (scrambled f.t.b.a.t0.a, relocated by R8; used by
// app.ui.RateClickListener): r opens the store page of a package, x opens a link, both as an
// ACTION_VIEW intent.
package f.t.b.a.t0;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a {
    public static void r(Context context, String packageName) {
        x(context, "market://details?id=" + packageName);
    }

    public static void x(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(intent);
    }
}
