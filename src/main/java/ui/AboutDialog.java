/*
 * Builds and runs a fixed-layout modal about box over its parent shell, filling every text from
 * the StringResolver given to setMessages, so setMessages must be called before show. show creates
 * the shell, centres it on the parent, adds the OK button, labels and homepage link, then pumps
 * the display's event loop until the shell is disposed. show therefore returns only after the
 * dialog has closed.
 */
package ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;

public final class AboutDialog extends Dialog {

	Shell dialogShell;
	private StringResolver messages;

	private AboutDialog(Shell parent, int style) {
		super(parent, SWT.NONE);
	}

	public AboutDialog(Shell shell) {
		this(shell, SWT.NONE);
	}
	

	public final void setMessages(StringResolver messages) {
		this.messages = messages;
	}

	public final void show() {
		String first = null;
		// AppUtil.enabled chooses between the Title and Title2 keys, and the top label repeats the
		// same choice.
		if (AppUtil.enabled){first = this.messages.getString("Title");}
		else{first = this.messages.getString("Title2");}

		Shell parent = getParent();
		dialogShell = new Shell(parent, SWT.TITLE | SWT.APPLICATION_MODAL);
		dialogShell.setText(first);
		dialogShell.setSize(455, 249);
		Point parentSize = parent.getSize();
		Point loc = parent.getLocation();
		Point mySize = dialogShell.getSize();
		// Centring example: with the parent at x 100 and 800 pixels wide, the 455-pixel dialog
		// lands at 100 + 400 - 227 = 273.
		dialogShell.setLocation(loc.x + parentSize.x /2 - mySize.x/2 ,
				loc.y + parentSize.y /2 - mySize.y/2);
		{
			Button ok = new Button(dialogShell, SWT.NONE);
			ok.addSelectionListener(new CloseDialogListener(this));
			ok.setBounds(363, 183, 77, 26);
			ok.setText("OK");
		}
		{
			Label homepage = new Label(dialogShell, SWT.WRAP);
			homepage.setBounds(10, 43, 430, 38);
			homepage.setText(this.messages.getString("Productname"));
		}
		{
			Label label3 = new Label(dialogShell, SWT.WRAP);
			if (AppUtil.enabled){label3.setText(messages.getString("Title") + ","+messages.getString("BuildTime"));}
			else{label3.setText(messages.getString("Title2") + ","+messages.getString("BuildTime"));}
			label3.setBounds(10, 10, 430, 15);
		}
		{
			Link lnkHomepage = new Link(dialogShell, SWT.NONE);
			lnkHomepage.addSelectionListener(new ForwardSelectionListener(this));
			lnkHomepage.setText(this.messages.getString("Homepage"));
			lnkHomepage.setBounds(10, 87, 430, 15);
		}
		{
			Label aboutMeDesc = new Label(dialogShell, SWT.WRAP);
			aboutMeDesc.setBounds(10, 117, 429, 60);
			aboutMeDesc.setText(this.messages.getString("AboutMeDlgNotice"));
		}
		
		dialogShell.open();
		//kick off event looper
		Display display = parent.getDisplay();
		// This loop blocks the caller while dispatching events for the whole display, and sleeps
		// whenever no event is pending.
		while (!dialogShell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/**
	 * The link's event text goes to Program.launch, which opens it with the platform's associated
	 * program.
	 */
	static void openLink(SelectionEvent e) {
		Program.launch(e.text);
	}

}
