package android.support.rastermill;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/** Glide's hold on a decoded GIF: the drawable, its size for the memory cache, and its release. */
public class GifResource implements Resource<FrameSequenceDrawable> {
    private final FrameSequenceDrawable drawable;

    public GifResource(FrameSequenceDrawable drawable) {
        this.drawable = drawable;
    }

    @NonNull
    @Override
    public Class<FrameSequenceDrawable> getResourceClass() {
        return FrameSequenceDrawable.class;
    }

    @NonNull
    @Override
    public FrameSequenceDrawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
    }

    @Override
    public void recycle() {
        drawable.destroy();
    }
}
