/*
 * Fills the detail form of a proforma invoice from one voucher master and its tax summary, and
 * wires keyboard movement through that form. The set methods copy values into text fields and
 * labels. setAmountDetails also works out the sub-total and the total billed amount. A two-card
 * panel switches either on PageUp/PageDown, set up by KeyEvents, or on Enter in the adjustment
 * field; both paths go through Flip_Card. The AddFocus methods chain the fields so that Enter
 * moves to the next one, ending on the save button.
 */
package pos.hack.proforma;

import globals.MoveFocus;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import px.tipple.db.models.InvVoucherTaxSummary;
import px.tipple.db.models.pos.InvVoucherMaster;

public class Proforma__Extra {

	public Proforma__Extra(InvVoucherMaster master, InvVoucherTaxSummary taxSummary) {
		this.master = master;
		this.taxSummary = taxSummary;
	}

	public void setBuyersDetails(JTextField TF_BuyerName, JTextField TF_BuyerAddress, JTextField TF_BuyerPhone) {
		TF_BuyerName.setText(master.getName());
		TF_BuyerAddress.setText(master.getAddress());
		TF_BuyerPhone.setText(master.getPhoneNo());
	}

	public void setInvoiceDetails(JLabel L_ExtraTittle) {
		L_ExtraTittle.setText(" PROFORMA | INVOICE NO : " + master.getVoucherNo());
	}

	public void setShippedDetails(JTextField TF_OtherNote, JTextField TF_DeliveryAddress, JTextField TF_DeliveryMode,
			JTextField TF_DeliveryNote) {
		TF_OtherNote.setText(master.getOtherNote());
		TF_DeliveryAddress.setText(master.getDeliveryAdderss());
		TF_DeliveryMode.setText(master.getDeliveryMode());
		TF_DeliveryNote.setText(master.getDeliveryNote());
	}

	public void setAmountDetails(JLabel L_ItemTotal, JLabel L_ExtraDiscount, JLabel L_ExtraDiscountValue,
			JLabel L_OtherChargeValue, JLabel L_AdjustmentValue, JLabel L_SubTotal, JLabel L_TCS,
			JLabel L_TotalBilledAmount, JLabel L_VatAmount, JLabel L_AdvLavy, JLabel L_Fees, JLabel L_GrandTotal) {

		// Amounts are written to the labels first and then read back from their text, so the sums
		// below use the values rounded to two places.
		L_ItemTotal.setText(df.format(master.getProductTotal()));

		L_ExtraDiscount.setText("Discount " + master.getDiscountPercentage() + " %");
		L_ExtraDiscountValue.setText(df.format(master.getDiscountAmount()));

		L_OtherChargeValue.setText(df.format(master.getChargedAmount()));

		L_AdjustmentValue.setText(df.format(master.getAdjustment()));

		BigDecimal it = new BigDecimal(L_ItemTotal.getText());
		BigDecimal ed = new BigDecimal(L_ExtraDiscountValue.getText());
		BigDecimal oc = new BigDecimal(L_OtherChargeValue.getText());
		BigDecimal ad = new BigDecimal(L_AdjustmentValue.getText());

		// The sub-total is item total plus other charges, minus discount, minus adjustment. For
		// example, 100.00 + 10.00 - 5.00 - 2.00 gives 103.00.
		BigDecimal subTotal = it.add(oc).subtract(ed).subtract(ad);
		L_SubTotal.setText("" + subTotal.doubleValue());

		// TCS is only displayed; it is not added into the total billed amount.
		L_TCS.setText(df.format(taxSummary.getTcs()));

		// Adds advance levy, fees and VAT to the sub-total. With a sub-total of 103.00, levy 1.00,
		// fees 0.50 and VAT 18.00, the label shows 122.50.
		BigDecimal total_billed_amount = subTotal.add(new BigDecimal(taxSummary.getAdvLevy()))
				.add(new BigDecimal(taxSummary.getFees())).add(new BigDecimal(taxSummary.getVat()));

		L_TotalBilledAmount.setText(df.format(total_billed_amount.doubleValue()));

		L_VatAmount.setText(df.format(taxSummary.getVat()));
		L_AdvLavy.setText(df.format(taxSummary.getAdvLevy()));
		L_Fees.setText(df.format(taxSummary.getFees()));

		// The grand total is taken from the master as stored, not worked out from the figures
		// above.
		L_GrandTotal.setText(df.format(master.getGrandTotal()));

	}

	public void setMoreInfo(JTextField TF_OrderNo, JTextField TF_OrderDate, JTextField TF_Weight, JTextField TF_Bundle,
			JTextField TF_DiscountPercentage, JTextField TF_DiscountAmount, JTextField TF_OtherCharge,
			JTextField TF_ChargedAmout, JTextField TF_Adjustment, JTextField TF_RoundOf) {

		TF_OrderNo.setText(master.getOrderNo());
		TF_OrderDate.setText(master.getOrderDate());
		TF_Weight.setText(master.getWeight());
		TF_Bundle.setText("" + master.getPkt());
		TF_DiscountPercentage.setText("" + master.getDiscountPercentage());
		TF_DiscountAmount.setText("" + master.getDiscountAmount());
		// An empty other-charge description falls back to the Pkg/Freight caption.
		TF_OtherCharge.setText(master.getOtherCharge().isEmpty() ? "Pkg/Freight" : master.getOtherCharge());
		TF_ChargedAmout.setText("" + master.getChargedAmount());
		TF_Adjustment.setText("" + master.getAdjustment());
		TF_RoundOf.setText("" + master.getRoundOff());

	}

	/**
	 * Maps index 1 to card_1 and index 2 to card_2; any other value leaves the shown card
	 * unchanged.
	 */
	private void Flip_Card(JPanel CardHolder, int cardIndex) {
		CardLayout layout = (CardLayout) CardHolder.getLayout();
		if (cardIndex == 1) {
			layout.show(CardHolder, cards[0]);
		}

		if (cardIndex == 2) {
			layout.show(CardHolder, cards[1]);
		}

	}

	public void KeyEvents(JInternalFrame frame, JPanel CardHolder) {
		String key_up = "UP";
		String key_down = "DOWN";

		KeyStroke UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false);
		KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false);

		Action __up = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Shows the card for the current index and then toggles the index. Starting from
				// 1, the first press shows card_1 and sets 2, and the next press shows card_2 and
				// sets 1.
				Flip_Card(CardHolder, displayCard);
				displayCard = (displayCard == 1 ? 2 : 1);

			}
		};

		Action __down = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Flip_Card(CardHolder, displayCard);
				// Does the same toggle as the up action for indexes 1 and 2, so both keys
				// alternate between the cards.
				displayCard = (displayCard == 2 ? 1 : 2);

			}
		};

		// Input map 1 is the when-ancestor-of-focused-component map, so these keys work while any
		// component inside the frame has focus.
		frame.getInputMap(1).put(UP, key_up);
		frame.getActionMap().put(key_up, __up);

		frame.getInputMap(1).put(DOWN, key_down);
		frame.getActionMap().put(key_down, __down);

	}

	public void AddFocusMoreInfo(JTextField TF_OrderNo, JTextField TF_OrderDate, JTextField TF_Weight,
			JTextField TF_Bundle, JTextField TF_DiscountPercentage, JTextField TF_OtherCharge,
			JTextField TF_ChargedAmout, JTextField TF_Adjustment, JTextField TF_BuyerName, JPanel CardHolder) {

		TF_OrderNo.addActionListener(new MoveFocus(TF_OrderNo, TF_OrderDate));
		TF_OrderDate.addActionListener(new MoveFocus(TF_OrderDate, TF_Weight));
		TF_Weight.addActionListener(new MoveFocus(TF_Weight, TF_Bundle));
		TF_Bundle.addActionListener(new MoveFocus(TF_Bundle, TF_DiscountPercentage));
		TF_DiscountPercentage.addActionListener(new MoveFocus(TF_DiscountPercentage, TF_OtherCharge));
		TF_OtherCharge.addActionListener(new MoveFocus(TF_OtherCharge, TF_ChargedAmout));
		TF_ChargedAmout.addActionListener(new MoveFocus(TF_ChargedAmout, TF_Adjustment));
		// Enter on the last more-info field switches to card 2 and gives focus to the buyer name
		// field, which carries on into the chain set up by AddFocusBuyersDetails.
		TF_Adjustment.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Flip_Card(CardHolder, 2);
				TF_BuyerName.grabFocus();

			}
		});

	}

	public void AddFocusBuyersDetails(JTextField TF_BuyerName, JTextField TF_BuyerAddress, JTextField TF_BuyerPhone,
			JTextField TF_OtherNote) {
		TF_BuyerName.addActionListener(new MoveFocus(TF_BuyerName, TF_BuyerAddress));
		TF_BuyerAddress.addActionListener(new MoveFocus(TF_BuyerAddress, TF_BuyerPhone));
		// Ends on the other-note field, where AddFocusShippedDetails picks up the chain.
		TF_BuyerPhone.addActionListener(new MoveFocus(TF_BuyerPhone, TF_OtherNote));

	}

	public void AddFocusShippedDetails(JTextField TF_OtherNote, JTextField TF_DeliveryAddress,
			JTextField TF_DeliveryMode, JTextField TF_DeliveryNote, JButton BtnSave) {
		TF_OtherNote.addActionListener(new MoveFocus(TF_OtherNote, TF_DeliveryAddress));
		TF_DeliveryAddress.addActionListener(new MoveFocus(TF_DeliveryAddress, TF_DeliveryMode));
		TF_DeliveryMode.addActionListener(new MoveFocus(TF_DeliveryMode, TF_DeliveryNote));
		// The chain ends on the save button, so pressing Enter in the last delivery field moves
		// focus there.
		TF_DeliveryNote.addActionListener(new MoveFocus(TF_DeliveryNote, BtnSave));

	}

	long id = 0;

	InvVoucherMaster master;
	InvVoucherTaxSummary taxSummary;

	/**
	 * Index of the card that the next PageUp/PageDown shows; it starts at 1 and only the key
	 * actions change it.
	 */
	int displayCard = 1;
	String[] cards = { "card_1", "card_2" };

	/**
	 * Locale.ROOT keeps a dot as the decimal separator whatever the machine's locale, which the
	 * BigDecimal parsing in setAmountDetails depends on.
	 */
	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

}
