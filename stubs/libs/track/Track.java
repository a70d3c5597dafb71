package track;

/** Stand-in for the barrage-text library's track: a row with its top and the speed of its items. */
public class Track {
    public float top;
    public float speed;
}
