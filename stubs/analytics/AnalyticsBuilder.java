// Stand-in for the analytics SDK start-up (scrambled in the given code, used in App.onCreate): records nothing.
package analytics;

import android.content.Context;

public class AnalyticsBuilder {
    public static AnalyticsBuilder create() {
        return new AnalyticsBuilder();
    }

    public AnalyticsBuilder withLogEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context, String apiKey) {
    }
}
