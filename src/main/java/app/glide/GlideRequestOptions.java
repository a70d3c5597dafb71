package app.glide;

import com.bumptech.glide.request.RequestOptions;

/** The app's request options type (what Glide's annotation processor would generate as GlideOptions). */
public class GlideRequestOptions extends RequestOptions {
}
