/*
 * Extends Glide's RequestBuilder so that chained request calls keep this subclass at runtime:
 * every override forwards to the superclass and casts the returned builder back to
 * GlideRequestBuilder. Most overrides keep Glide's base return types, so callers still need a cast
 * to reach the subclass. clone and the helpers near the end declare
 * GlideRequestBuilder<TranscodeType>, which lets a chain stay typed without casts. No state is
 * kept beyond what RequestBuilder holds.
 */
package app.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * cls is the class the finished request transcodes to; it is passed unchanged to
     * RequestBuilder together with Glide, the request manager and the context.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public RequestBuilder addListener(RequestListener listener) {
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public RequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy setting) {
        return (GlideRequestBuilder) super.diskCacheStrategy(setting);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions lock() {
        // Sets the lock flag and returns this.
        return (GlideRequestBuilder) super.lock();
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public BaseRequestOptions override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public BaseRequestOptions transform(Transformation transform) {
        // A required transformation, as transform(transform, true) applies it.
        return (GlideRequestBuilder) super.transform(transform);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    /**
     * Same effect as apply, but keeps the generic type.
     */
    public GlideRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    /**
     * Sets the disk cache strategy exactly as the diskCacheStrategy override does, but with the
     * typed return.
     */
    public GlideRequestBuilder<TranscodeType> encodeWith(DiskCacheStrategy setting) {
        return (GlideRequestBuilder) super.diskCacheStrategy(setting);
    }

    /**
     * The passed builder is started only when this request fails, and its result takes the failed
     * load's place in the target.
     */
    public GlideRequestBuilder<TranscodeType> error(RequestBuilder thumbnailRequest) {
        return (GlideRequestBuilder) super.error(thumbnailRequest);
    }

    /**
     * Typed alias of override with the same width and height.
     */
    public GlideRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        // Forwards to override, so overrideSize(200, 200) asks for a 200 by 200 pixel result, with
        // the typed return.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        // value is a drawable resource id that is shown while the load is in progress.
        return (GlideRequestBuilder) super.placeholder(value);
    }
}
