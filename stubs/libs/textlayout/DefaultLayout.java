package textlayout;

/** Stand-in for the barrage-text library's default layout. */
public class DefaultLayout implements Layout {
    private int width;

    @Override
    public void setWidth(int width) {
        this.width = width;
    }
}
