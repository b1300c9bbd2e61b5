package ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

final class SplitResizeListener extends ControlAdapter {

    @Override
    public final void controlResized(ControlEvent arg0) {
        final int height = MainUI.mainSash.getClientArea().height;
        // Top and tab panes keep their minimum and the middle pane takes the rest, e.g. height 500
        // with minimums 50 and 100 gives weights 50, 350, 100.
        if (height > MainUI.sashMinWidth + MainUI.tabMinHeight) {
            MainUI.mainSash.setWeights(new int[]{MainUI.sashMinWidth, height - MainUI.sashMinWidth - MainUI.tabMinHeight, MainUI.tabMinHeight});
        }
    }
}
