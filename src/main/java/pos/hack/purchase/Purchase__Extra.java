/*
 * Links a purchase voucher master to the widgets of its extra-details screen. The set methods
 * register the text fields, labels and Save button. loadFields then copies master values into the
 * editable fields. loadLabels works out the subtotal, a 1% TCS, a grand total rounded to a whole
 * unit and the payable amount, and writes the TCS, round-off and grand total back into the master.
 * setFocus links the fields for keyboard navigation. All of these read the registered widgets, so
 * setFields, both setLabels overloads and setButton must come first.
 */
package pos.hack.purchase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.models.pos.InvVoucherMaster;

import uiAction.focus.TField;

public class Purchase__Extra {

	JTextField TF_SupplierInvNo;
	JTextField TF_OrderNo;
	JTextField TF_OrderDate;
	JTextField TF_Weight;
	JTextField TF_Bundle;
	JTextField TF_DiscountPercentage;
	JTextField TF_DiscountAmount;
	JTextField TF_OtherCharge;
	JTextField TF_ChargedAmout;
	JTextField TF_Adjustment;
	JTextField TF_RoundOf;

	JLabel L_BillAmountValue;
	JLabel L_VatAmount;
	JLabel L_AdvLavy;
	JLabel L_Fees;
	JLabel L_TotalBilledAmount;
	JLabel L_ExtraDiscountValue;
	JLabel L_OtherChargeValue;
	JLabel L_AdjustmentValue;
	JLabel L_SubTotal;
	JLabel L_TCS;
	JLabel L_GrandTotal;

	/**
	 * The master object is kept and shared, not copied, so loadLabels changes the caller's master
	 * as well.
	 */
	public Purchase__Extra(InvVoucherMaster master) {
		this.master = master;
	}

	public void setBuyersDetails(JTextField TF_BuyerName, JTextField TF_BuyerAddress, JTextField TF_BuyerPhone) {
		TF_BuyerName.setText(master.getName());
		TF_BuyerAddress.setText(master.getAddress());
		TF_BuyerPhone.setText(master.getPhoneNo());
	}

	public void setInvoiceDetails(JLabel L_ExtraTittle) {
		L_ExtraTittle.setText(" PURCHASE | INVOICE NO : " + master.getVoucherNo());
	}

	/**
	 * All eleven labels from the first setLabels overload and both from the second must be set
	 * before this runs. L_Rebate must hold text that Double.parseDouble accepts, or a
	 * NumberFormatException is thrown.
	 */
	public void loadLabels() {

		// ##--- Load Out Value

		L_BillAmountValue.setText(df.format(master.getTotalAmountBilled()));
		L_VatAmount.setText(df.format(master.getVat()));
		L_AdvLavy.setText(df.format(master.getAdvLevy()));
		L_Fees.setText(df.format(master.getFees()));

		// ## Balances Left

		L_TotalBilledAmount.setText(df.format(master.getTotalAmountBilled()));
		L_ExtraDiscountValue.setText(df.format(master.getDiscountAmount()));
		L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
		L_AdjustmentValue.setText(df.format(master.getAdjustment()));
		
		// BigDecimal built from a double takes its exact binary value; the scale-6 division and
		// the whole-number rounding below limit how far that shows.
		BigDecimal t_billed = new BigDecimal(master.getTotalAmountBilled());
		BigDecimal t_disc = new BigDecimal(master.getDiscountAmount());
		BigDecimal t_charge = new BigDecimal(master.getChargedAmount());
		BigDecimal t_adjst = new BigDecimal(master.getAdjustment());
		
		// Subtotal = billed - discount - adjustment + charges, so a positive adjustment lowers the
		// amount due.
		BigDecimal subTotal = t_billed.subtract(t_disc).subtract(t_adjst).add(t_charge);
		L_SubTotal.setText(df.format(subTotal.doubleValue()));

		// TCS is one hundredth of the subtotal kept to six decimals: with billed 1234.50 and no
		// discount, adjustment or charge it is 12.345000.
		BigDecimal t_tcs = subTotal.divide(new BigDecimal("100"), 6, RoundingMode.HALF_EVEN);
		L_TCS.setText(df.format(t_tcs.doubleValue()));
		
		subTotal = subTotal.add(t_tcs);
		// Continuing the example, 1234.50 + 12.345 = 1246.845, which rounds half-even to a grand
		// total of 1247.
		BigDecimal grandTotal = subTotal.setScale(0, BigDecimal.ROUND_HALF_EVEN);
		// Round-off is the subtotal minus the grand total, here 1246.845 - 1247 = -0.155; it is
		// negative when the total was rounded up.
		BigDecimal roundOff = subTotal.subtract(grandTotal);
		

		master.setTcs(t_tcs.doubleValue());
		master.setRoundOff(roundOff.doubleValue());
		master.setGrandTotal(grandTotal.doubleValue());
		
		L_GrandTotal.setText(df.format(master.getGrandTotal()));

		double rebate = Double.parseDouble(L_Rebate.getText());
		// Payable is the rounded grand total less the rebate shown in L_Rebate.
		L_Payable.setText((df.format(master.getGrandTotal() - rebate)));

	}

	/**
	 * Fills the editable fields from the master; discount, charge, adjustment and round-off appear
	 * with two decimals.
	 */
	public void loadFields() {

		TF_SupplierInvNo.setText(master.getBillNo());
		TF_OrderNo.setText(master.getOrderNo());
		TF_OrderDate.setText(master.getOrderDate());

		TF_Weight.setText(master.getWeight());
		TF_Bundle.setText(master.getPkt() + "");
		TF_DiscountPercentage.setText(df.format(master.getDiscountPercentage()));

		TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));
		// An empty other-charge description is shown as "Pkg/Freight" instead of a blank field.
		TF_OtherCharge.setText((master.getOtherCharge().isEmpty()) ? "Pkg/Freight" : master.getOtherCharge());
		TF_ChargedAmout.setText(df.format(master.getChargedAmount()));
		TF_Adjustment.setText(df.format(master.getAdjustment()));
		TF_RoundOf.setText(df.format(master.getRoundOff()));
	}

	/**
	 * Links the fields in the order supplier invoice no, order no, order date, discount %, other
	 * charge, charged amount, adjustment, then Save; each TField is given the field before it as
	 * the second argument. setButton must be called first, or the last link is made to a null
	 * button.
	 */
	public void setFocus() {

		new TField(TF_SupplierInvNo).moveTo(TF_OrderNo);
		new TField(TF_OrderNo, TF_SupplierInvNo).moveTo(TF_OrderDate);
		new TField(TF_OrderDate, TF_OrderNo).moveTo(TF_DiscountPercentage);
		new TField(TF_DiscountPercentage, TF_OrderDate).moveTo(TF_OtherCharge);
		new TField(TF_OtherCharge, TF_DiscountPercentage).moveTo(TF_ChargedAmout);
		new TField(TF_ChargedAmout, TF_OtherCharge).moveTo(TF_Adjustment);
		new TField(TF_Adjustment, TF_ChargedAmout).moveTo(BtnSave);
	}

	JButton BtnSave;

	public void setButton(JButton BtnSave) {

		this.BtnSave = BtnSave;

	}

	/**
	 * The last parameter is stored in the TF_RoundOf field.
	 */
	public void setFields(JTextField TF_SupplierInvNo, JTextField TF_OrderNo, JTextField TF_OrderDate,
			JTextField TF_Weight, JTextField TF_Bundle, JTextField TF_DiscountPercentage, JTextField TF_DiscountAmount,
			JTextField TF_OtherCharge, JTextField TF_ChargedAmout, JTextField TF_Adjustment,
			JTextField TF_RoundOff) {

		this.TF_SupplierInvNo = TF_SupplierInvNo;
		this.TF_OrderNo = TF_OrderNo;
		this.TF_OrderDate = TF_OrderDate;
		this.TF_Weight = TF_Weight;
		this.TF_Bundle = TF_Bundle;
		this.TF_DiscountPercentage = TF_DiscountPercentage;
		this.TF_DiscountAmount = TF_DiscountAmount;
		this.TF_OtherCharge = TF_OtherCharge;
		this.TF_ChargedAmout = TF_ChargedAmout;
		this.TF_Adjustment = TF_Adjustment;
		this.TF_RoundOf = TF_RoundOff;

	}

	// ## ---Values labels
	public void setLabels(JLabel L_BillAmountValue, JLabel L_VatAmount, JLabel L_AdvLavy, JLabel L_Fees,
			JLabel L_TotalBilledAmount, JLabel L_ExtraDiscountValue, JLabel L_OtherChargeValue,
			JLabel L_AdjustmentValue, JLabel L_SubTotal, JLabel L_TCS, JLabel L_GrandTotal) {

		this.L_BillAmountValue = L_BillAmountValue;
		this.L_VatAmount = L_VatAmount;
		this.L_AdvLavy = L_AdvLavy;
		this.L_Fees = L_Fees;
		this.L_TotalBilledAmount = L_TotalBilledAmount;
		this.L_ExtraDiscountValue = L_ExtraDiscountValue;
		this.L_OtherChargeValue = L_OtherChargeValue;
		this.L_AdjustmentValue = L_AdjustmentValue;
		this.L_SubTotal = L_SubTotal;
		this.L_TCS = L_TCS;
		this.L_GrandTotal = L_GrandTotal;

	}

	JLabel L_Rebate;
	JLabel L_Payable;

	/**
	 * Second overload; its labels are read by loadLabels for the rebate and payable amounts.
	 */
	public void setLabels(JLabel L_Rebate, JLabel L_Payable) {
		this.L_Rebate = L_Rebate;
		this.L_Payable = L_Payable;
	}




	long id = 0;

	InvVoucherMaster master;

	int displayCard = 1;

	String[] cards = { "card_1", "card_2" };
	/**
	 * Locale.ROOT symbols keep '.' as the decimal separator whatever the default locale, so the
	 * same text prints on any machine.
	 */
	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
}
