/*
 * Glide resource decoder that turns an input stream into an animated FrameSequenceDrawable wrapped
 * in a GifResource. The drawable gets and returns its frame bitmaps through the Glide BitmapPool
 * passed to the constructor, so frame buffers are reused across decodes instead of being allocated
 * each time.
 */
package android.support.rastermill;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.InputStream;

public class GifDecoder implements ResourceDecoder<InputStream, FrameSequenceDrawable> {

    private BitmapPool bitmapPool;

    public GifDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Nullable
    @Override
    public Resource<FrameSequenceDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) {
        // The requested width, height and options are not used; the whole stream goes to
        // FrameSequence.decodeStream.
        FrameSequence frameSequence = FrameSequence.decodeStream(source);

        FrameSequenceDrawable drawable = new FrameSequenceDrawable(frameSequence, new FrameSequenceDrawable.BitmapProvider() {
            @Override
            public Bitmap acquireBitmap(int minWidth, int minHeight) {
                // getDirty returns a pooled or new ARGB_8888 bitmap of the requested size whose
                // old pixels are not cleared.
                return bitmapPool.getDirty(minWidth, minHeight, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void releaseBitmap(Bitmap bitmap) {
                bitmapPool.put(bitmap);
            }
        });
        return new GifResource(drawable);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) {
        // Claims every source regardless of content, so Glide tries this decoder on any
        // InputStream it is registered for.
        return true;
    }

}
