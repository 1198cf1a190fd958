// Stand-in for an ads-SDK data source bound to a context (ads-SDK internal that no served package holds).
package app.signals;

import android.content.Context;

public class ContextDataSource extends DataSource {
    public final Context context;
    public final DataSource upstream;

    public ContextDataSource(Context context, DataSource upstream) {
        this.context = context;
        this.upstream = upstream;
    }
}
