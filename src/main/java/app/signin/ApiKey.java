package app.signin;

import java.util.Arrays;

import clientcore.Equality;

/**
 * Identifies an API client by api, options and account name. Equal keys have equal hashes.
 */
public final class ApiKey<O extends com.google.android.gms.common.api.a_2.d_2> {
    public final com.google.android.gms.common.api.a_2<O> api;
    public final O options;
    public final String accountName;
    public final int hash;

    public ApiKey(com.google.android.gms.common.api.a_2<O> api, O options, String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        // The hash is computed once here. The three fields must not change, and equals must keep
        // comparing exactly these three.
        this.hash = Arrays.hashCode(new Object[]{api, options, accountName});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) return false;
        if (other == this) return true;
        if (!(other instanceof ApiKey)) return false;
        ApiKey other2 = (ApiKey) other;
        return Equality.equal(this.api, other2.api)
                && Equality.equal(this.options, other2.options)
                && Equality.equal(this.accountName, other2.accountName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
