/*
 * Strategy for assigning a TextItem to one of a set of tracks.
 */
package textstyle;

import item.TextItem;
import track.Track;

public interface TextStyler {

    void apply(TextItem style, Track[] models);

}
