// Stand-in for the ads SDK's internal ad presenter interface.
package app.signals;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdkc;

public interface AdPresenter {
    void present(boolean flag, Context context, PresentationSession session) throws zzdkc;
}
