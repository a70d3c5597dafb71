package textlayout;

/** Stand-in for the barrage-text library's layout: how wide the area is that items move across. */
public interface Layout {
    void setWidth(int width);
}
