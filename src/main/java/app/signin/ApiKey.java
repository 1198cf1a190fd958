/*
 * Immutable key made of an API, its options and an account name: equals compares all three with
 * null-tolerant equality, and the constructor computes their combined hash once, so hashCode()
 * always agrees with equals.
 */
package app.signin;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    public final O options;
    public final String accountName;
    /**
     * Cached from the same three values that equals compares, through Arrays.hashCode, which
     * accepts null elements.
     */
    public final int hash;

    public ApiKey(Api<O> api, O options, String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        this.hash = Arrays.hashCode(new Object[]{api, options, accountName});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other == this) return true;
        if (!(other instanceof ApiKey)) return false;
        ApiKey other2 = (ApiKey) other;
        return Objects.equal(this.api, other2.api)
                && Objects.equal(this.options, other2.options)
                && Objects.equal(this.accountName, other2.accountName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
