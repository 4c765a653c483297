// Stand-in for the outside segmented-bar library's Segment (not on Maven Central): one part of a
// SegmentedBarView, with its value, description and colour.
package mobi.gspd.segmentedbarview;

public class Segment {

    final float value;
    final String description;
    final int color;

    public Segment(float value, String description, int color) {
        this.value = value;
        this.description = description;
        this.color = color;
    }
}
