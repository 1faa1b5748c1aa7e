/*
 * Callback contract: implementers refresh their display from a supplied POS_UI.
 */
package pos.hack.common;

import px.tipple.pos.entr.util.POS_UI;

public interface POS_Observer {
	void updateUI(POS_UI pos_ui);
}
