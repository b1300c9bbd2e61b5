package ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;

final class SashWeightAdapter extends ControlAdapter {
	
	public final void controlResized(ControlEvent ev) {
		int h = MainUI.mainSash.getClientArea().height;
		// 위아래 영역의 높이는 고정하고 나머지 높이를 가운데 영역에 준다
		if (h > MainUI.searchBarHeight + MainUI.statusLineHeight) {
			// With h=500, searchBarHeight 100 and statusLineHeight 150, the weights become 100, 250
			// and 150. Smaller heights keep the previous weights.
			MainUI.mainSash.setWeights(new int[] { MainUI.searchBarHeight, h - MainUI.searchBarHeight
					- MainUI.statusLineHeight, MainUI.statusLineHeight });
		}
	}
}
