package com.pelvoto.core.frame.ctrl;

/**
 * An on/off switch. A click through its page turns it over before the page's notify sees it; a
 * page that listens to it itself sets it.
 */
public class JSwitchButton extends JCheckBox {
	public JSwitchButton(JPage page) {
		super(page);
	}
}
