// Stand-in for the toast library (es.dmoral.toasty, not served here, scrambled as h.a.a.e / h.a.a.e_2):
// plain android.widget.Toast. d = error toast, c = success toast, b = normal toast. The caller calls show().
package h.a.a;

import android.content.Context;
import android.widget.Toast;

public class e_2 {
    public static Toast d(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast c(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast b(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
