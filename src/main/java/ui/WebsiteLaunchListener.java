/*
 * On any mouse-button press, hands a fixed web address to the platform's default program.
 */
package ui;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.program.Program;

final class WebsiteLaunchListener extends MouseAdapter {
	
	public final void mouseDown(MouseEvent ev) {
		Program.launch("http://www.product-site.example");
	}
}
