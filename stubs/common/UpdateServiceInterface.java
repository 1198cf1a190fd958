// Stand-in for Play Core's internal IAppUpdateService interface.
package common;

import android.os.IInterface;

public interface UpdateServiceInterface extends IInterface {}
