package w;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Lottie's BaseLayer as the copied transform code uses it: i(animation) adds an animation (null is skipped). */
public class BaseLayer {
    private final List<app.animation.a_2<?, ?>> animations = new ArrayList<>();

    public void i(app.animation.a_2<?, ?> animation) {
        if (animation != null) animations.add(animation);
    }
}
