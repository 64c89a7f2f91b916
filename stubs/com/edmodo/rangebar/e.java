// Stand-in for the range bar fork's listener (com.edmodo.rangebar.e, a ProGuard name); the served RangeBar does the drawing.
package com.edmodo.rangebar;

/** a(bar, left, right) while a thumb moves; a(left, right) once the touch ends. */
public interface e {
    void a(WarningsRangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);

    void a(int leftThumbIndex, int rightThumbIndex);
}
