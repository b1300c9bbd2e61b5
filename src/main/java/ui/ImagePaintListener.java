/*
 * Draws the held image for an embedded object in a StyledText, but only for a style range that
 * starts at offset 0, so only an image placed at the very start of the text is painted.
 */
package ui;

import org.eclipse.swt.custom.PaintObjectEvent;
import org.eclipse.swt.custom.PaintObjectListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;

final class ImagePaintListener implements PaintObjectListener {

    private final Image image;

    ImagePaintListener(final Image image) {
        this.image = image;
    }

    public final void paintObject(PaintObjectEvent event) {
        final GC gc = event.gc;
        final StyleRange style = event.style;
        final int start = style.start;
        if (start == 0) {
            final int x = event.x;
            // Aligns the image to the line's baseline, e.g. event.y 20, line ascent 15 and metrics
            // ascent 12 give y = 23.
            final int y = event.y + event.ascent - style.metrics.ascent;
            gc.drawImage(this.image, x, y);
        }
    }
}
