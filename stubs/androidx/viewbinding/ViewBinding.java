// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding is not served by Maven Central).
package androidx.viewbinding;

import android.view.View;

/** A generated binding of one layout: gives the root view of the inflated layout. */
public interface ViewBinding {
    View getRoot();
}
