package ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

final class SplitResizeListener extends ControlAdapter {

    @Override
    public final void controlResized(ControlEvent arg0) {
        final int height = MainUI.mainSash.getClientArea().height;
        // The search bar and the status line keep their heights and the middle pane takes the rest,
        // e.g. height 500 with heights 50 and 100 gives weights 50, 350, 100.
        if (height > MainUI.searchBarHeight + MainUI.statusLineHeight) {
            MainUI.mainSash.setWeights(new int[]{MainUI.searchBarHeight, height - MainUI.searchBarHeight - MainUI.statusLineHeight, MainUI.statusLineHeight});
        }
    }
}
