// Stand-in for androidx.core's package-private font provider query, run through the public FontsContractCompat.
package font.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CancellationSignal;

import androidx.core.provider.FontsContractCompat;

import java.util.List;

public final class FontProviderQuery {
    @SuppressWarnings("unchecked")
    public static FontsContractCompat.FontFamilyResult fetch(Context context, FontRequest request, CancellationSignal signal)
            throws PackageManager.NameNotFoundException {
        return FontsContractCompat.fetchFonts(context, signal, new androidx.core.provider.FontRequest(
                (String) request.mProviderAuthority, (String) request.mProviderPackage, (String) request.mQuery,
                (List<List<byte[]>>) request.mCertificates));
    }
}
