// Stand-in for the analytics SDK start-up (scrambled g.d.a.b, used in App.onCreate): records nothing.
package g.d.a;

import android.content.Context;

public class b {
    public static b a() {
        return new b();
    }

    // log enabled
    public b b(boolean enabled) {
        return this;
    }

    // start with the app context and the API key
    public void a(Context context, String apiKey) {
    }
}
