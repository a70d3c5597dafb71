// Stand-in for android.support.rastermill.FrameSequence (AOSP rastermill GIF decoder, native): decodes an animated GIF with android.graphics.Movie.
package android.support.rastermill;

import android.graphics.Movie;
import java.io.InputStream;

public class FrameSequence {
    final Movie movie;

    private FrameSequence(Movie movie) {
        this.movie = movie;
    }

    public static FrameSequence decodeStream(InputStream stream) {
        if (stream == null) throw new IllegalArgumentException("stream is null");
        Movie movie = Movie.decodeStream(stream);
        return movie == null || movie.width() <= 0 || movie.height() <= 0 ? null : new FrameSequence(movie);
    }

    public int getWidth() {
        return movie.width();
    }

    public int getHeight() {
        return movie.height();
    }
}
