/*
 * Holds three untyped slots (config, listener, callback) and a done flag whose meaning depends on
 * the constructor used, and each method casts the slots to the types its matching constructor
 * stored. With the request-info constructor, reportError and reportErrorMessage build an ErrorInfo
 * and send it through dispatchError to the ErrorSink in listener. There, done suppresses reports
 * once reportErrorMessage has run. With the configuration constructor, present shows the ad
 * through the MediationAdapter in listener, using showFallback when done is true, and may notify
 * an AdShownListener in callback.
 */
package app.reporting;

import android.content.Context;
import android.opengl.Matrix;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzdkc;
import com.google.android.gms.internal.ads.zzedw;
import com.google.android.gms.internal.ads.zzhz;

import java.util.Objects;

import app.common.ValueHolder;
import app.signals.AdConfiguration;
import app.signals.AdPresenter;
import app.signals.AdRequestInfo;
import app.signals.AdShownListener;
import app.signals.ConfigHolder;
import app.signals.ErrorInfo;
import app.signals.ErrorMessages;
import app.signals.ErrorSink;
import app.signals.Flag;
import app.signals.Flags;
import app.signals.MediationAdapter;
import app.signals.PresentationSession;
import app.signals.ResultCallback;

public final class AdAdapterWrapper implements AdPresenter {

    /**
     * Contents depend on the constructor: configuration, request info, Storage or a float matrix
     * in config; adapter, error sink, result callback, file or matrix in listener.
     */
    public final Object config, listener;
    /**
     * On the error paths only reportErrorMessage sets this, so only its first call dispatches;
     * reportError reads it but never sets it. In present it selects showFallback over show.
     */
    public boolean done;
    public Object callback;

    public AdAdapterWrapper(zzhz settings) {
        this.done = false;
        this.config = null;
        this.listener = null;
        this.callback = settings;
    }

    public AdAdapterWrapper(AdConfiguration configuration, MediationAdapter adapter, boolean useFallback) {
        this.callback = null;
        this.config = configuration;
        this.listener = adapter;
        this.done = useFallback;
    }

    public AdAdapterWrapper(Object obj, ResultCallback resultCallback) {
        this.done = false;
        this.config = obj;
        this.listener = resultCallback;
        this.callback = null;
    }

    /**
     * getFileStreamPath only resolves a path in the app's private files directory and creates
     * nothing; done and callback keep their defaults of false and null.
     */
    public AdAdapterWrapper(Context context) {
        this.config = new Storage();
        this.listener = context.getFileStreamPath(".flurryinstallreceiver.");
        Objects.toString(this.listener);
    }

    // kind 1 holds two 4x4 matrices, any other kind wraps the default settings
    public AdAdapterWrapper(int kind) {
        if (kind != 1) {
            this.done = false;
            this.config = null;
            this.listener = null;
            this.callback = DefaultSettings.DEFAULT;
            return;
        }
        this.config = new float[16];
        this.listener = new float[16];
        this.callback = new ValueHolder<>(0, null);
    }

    public AdAdapterWrapper(ErrorMessages errorMessages, AdRequestInfo requestInfo, ErrorSink errorSink) {
        this.callback = errorMessages;
        this.config = requestInfo;
        this.listener = errorSink;
        this.done = false;
    }

    // rotation about the Y axis built from the X and Z components of the source's third column
    public static void computeRotationMatrix(float[] fArr, float[] fArr2) {
        // Starting from identity keeps every entry the four assignments skip, including the Y row
        // and column and translation, at identity values.
        Matrix.setIdentityM(fArr, 0);
        float f = fArr2[10] * fArr2[10];
        // Normalising the (x, z) pair keeps this a pure rotation: x=3, z=4 gives length 5, so
        // slots 0 and 10 get 0.8 and slots 2 and 8 get 0.6 and -0.6. If both are 0, every entry
        // divided by length becomes NaN.
        float sqrt = (float) Math.sqrt(fArr2[8] * fArr2[8] + f);
        fArr[0] = fArr2[10] / sqrt;
        fArr[2] = fArr2[8] / sqrt;
        fArr[8] = (-fArr2[8]) / sqrt;
        fArr[10] = fArr2[10] / sqrt;
    }

    /**
     * Uses the request's source and the error code to look up a message, then dispatches it;
     * repeated calls each dispatch until reportErrorMessage has set done.
     */
    public void reportError(int error) {
        if (this.done) {
            return;
        }
        String message = ErrorMessages.describe(((AdRequestInfo) this.config).source, error);
        dispatchError(new ErrorInfo(error, message, "undefined", null, null));
    }

    /**
     * Synchronized so that of racing calls to this method only the first sets done and dispatches;
     * a null str falls back to the message ErrorMessages.describe builds from the request source
     * and code.
     */
    public synchronized void reportErrorMessage(int error, String str) {
        if (this.done) {
            return;
        } else {
            this.done = true;
            String message;
            if (str == null) {
                message = ErrorMessages.describe(((AdRequestInfo) this.config).source, error);
            } else {
                message = str;
            }
            dispatchError(new ErrorInfo(error, message, "undefined", null, null));
        }
    }

    public void dispatchError(ErrorInfo error) {
        Flag<Boolean> flag = Flags.ERROR_MODE_FLAG;
        // Mode is 3 when ERROR_MODE_FLAG is true in the shared config and 1 otherwise; it becomes
        // the first argument of the zzedw handed to the ErrorSink.
        int mode = true == ConfigHolder.instance.flags.get(flag).booleanValue() ? 3 : 1;
        ((ErrorSink) this.listener).onError(new zzedw(mode, error));
    }

    /**
     * Any Throwable from the adapter call is rethrown wrapped in zzdkc, and a false result raises
     * zzdkc too. On success the listener is notified only when it is non-null, SHOWN_CALLBACK_FLAG
     * is false and the configuration's adType is 2.
     */
    @Override
    public void present(boolean flag, Context context, PresentationSession session) throws zzdkc {
        boolean shown;
        try {
            if (!this.done) {
                shown = ((MediationAdapter) this.listener).show(ObjectWrapper.wrap(context));
            } else {
                shown = ((MediationAdapter) this.listener).showFallback(ObjectWrapper.wrap(context));
            }
        } catch (Throwable th) {
            throw new zzdkc(th);
        }
        if (!shown) {
            throw new zzdkc("Adapter failed to show.");
        } else if (((AdShownListener) this.callback) != null) {
            Flag<Boolean> shownFlag = Flags.SHOWN_CALLBACK_FLAG;
            if (!ConfigHolder.instance.flags.get(shownFlag).booleanValue() && ((AdConfiguration) this.config).adType == 2) {
                ((AdShownListener) this.callback).onShown();
            }
        }
    }
}
