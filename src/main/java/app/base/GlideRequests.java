/*
 * A Glide request manager whose builders and stored options are always the app's own
 * GlideRequestBuilder and GlideRequestOptions types. The overridden as creates every builder, and
 * asDrawable and asBitmap route through it, so their results can be cast down. loadUrl chains
 * asDrawable with a string load.
 */
package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) as(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadUrl(String str) {
        return (GlideRequestBuilder) asDrawable().load(str);
    }

    /**
     * Every builder created here is a GlideRequestBuilder. The casts in asDrawable, loadUrl and asBitmap
     * depend on that.
     */
    @Override
    public RequestBuilder as(Class cls) {
        return new GlideRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options of any other type are copied into a fresh GlideRequestOptions through apply, so
        // the manager only ever stores the app's options subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }
}
