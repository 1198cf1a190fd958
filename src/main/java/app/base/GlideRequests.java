package app.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends com.bumptech.glide.i_2 {
    public GlideRequests(com.bumptech.glide.c_2 glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public com.bumptech.glide.h_2 asDrawable() {
        return (GlideRequestBuilder) k(Drawable.class);
    }

    public GlideRequestBuilder<Drawable> loadUrl(String str) {
        return (GlideRequestBuilder) asDrawable().K(str);
    }

    /**
     * Every builder created here is a GlideRequestBuilder. The casts in asDrawable, loadUrl and l
     * depend on that.
     */
    @Override
    public com.bumptech.glide.h_2 k(Class cls) {
        return new GlideRequestBuilder<>(this.a, this, cls, this.b);
    }

    @Override
    public com.bumptech.glide.h_2 l() {
        // A bitmap builder with the base decode options applied.
        return (GlideRequestBuilder) k(Bitmap.class).B_2(com.bumptech.glide.i_2.k);
    }

    @Override
    public void o(RequestOptions requestOptions) {
        // Options that are not GlideRequestOptions are copied into a new GlideRequestOptions, so
        // the stored options are always that subclass.
        if (requestOptions instanceof GlideRequestOptions) {
            super.o(requestOptions);
        } else {
            super.o(new GlideRequestOptions().a(requestOptions));
        }
    }
}
