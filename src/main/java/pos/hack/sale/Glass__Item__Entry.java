/*
 * Fills and totals one sale line on an entry form. Load_UnitPrice and Load_SubUnitPrice copy a
 * batch's price and per-unit charges (levy, fees, VAT, LPL, BL) into the form, either for a whole
 * unit or for one sub-unit. setItemTotal then reads the quantity, price, levy, fees and VAT amount
 * back from those fields and writes the line amount and the grand total. The three methods share
 * only the df formatter, so every text they write can be parsed back as a number.
 */
package pos.hack.sale;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.tipple.db.models.ViewInventory_Batch;

public class Glass__Item__Entry {

	public Glass__Item__Entry() {
	}

	public void setItemTotal(JTextField TF_ItemTotal, JTextField TF_TotalAmount, JTextField TF_Qnty,
			JTextField TF_Price, JLabel L_AdvLavy, JLabel L_Fees, JLabel L_VatAmount) {

		// An empty field counts as zero; any other text must be a plain decimal number, or the
		// BigDecimal constructor throws NumberFormatException.
		BigDecimal qnty = (TF_Qnty.getText().isEmpty()) ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());

		BigDecimal price = (TF_Price.getText().isEmpty()) ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());

		BigDecimal advLavy = (L_AdvLavy.getText().isEmpty()) ? new BigDecimal("0")
				: new BigDecimal(L_AdvLavy.getText());

		BigDecimal fees = (L_Fees.getText().isEmpty()) ? new BigDecimal("0") : new BigDecimal(L_Fees.getText());

		BigDecimal vatAmount = (L_VatAmount.getText().isEmpty()) ? new BigDecimal("0")
				: new BigDecimal(L_VatAmount.getText());

		// UNLIMITED keeps the products exact, so rounding happens only once, when df formats the
		// result.
		MathContext mc = MathContext.UNLIMITED;

		BigDecimal amount = qnty.multiply(price, mc);

		BigDecimal t_advLavy = qnty.multiply(advLavy, mc);

		BigDecimal t_fees = qnty.multiply(fees, mc);

		BigDecimal t_vat = qnty.multiply(vatAmount, mc);

		// For quantity 2, price 10.50, levy 1.25, fees 0.50 and VAT 0.75: amount 21.00, total
		// 21.00 + 2.50 + 1.00 + 1.50 = 26.00.
		BigDecimal total = amount.add(t_advLavy).add(t_fees).add(t_vat);

		// The item total shows only quantity × price; levy, fees and VAT are added only into the
		// total amount.
		TF_ItemTotal.setText(df.format(amount.doubleValue()));
		TF_TotalAmount.setText(df.format(total.doubleValue()));

	}

	public void Load_UnitPrice(ViewInventory_Batch batch, JTextField TF_Price, JLabel L_AdvLavy, JLabel L_TransportFee,
			JLabel L_VatPercentage, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
		TF_Price.setText(df.format(batch.getSelling_price()));
		L_AdvLavy.setText(df.format(batch.getAdv_lavy_in_unit()));
		L_TransportFee.setText(df.format(batch.getFees_in_unit()));
		L_VatPercentage.setText(df.format(batch.getVat_percentage()));
		L_VatAmount.setText(df.format(batch.getVat_in_unit()));
		L_LPL.setText(df.format(batch.getLpl_in_unit()));
		L_Bl.setText(df.format(batch.getBl_in_unit()));

	}

	public void Load_SubUnitPrice(ViewInventory_Batch batch, JTextField TF_Price, JLabel L_AdvLavy, JLabel L_TransportFee,
			JLabel L_VatPercentage, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {

		BigDecimal Price = new BigDecimal(batch.getSelling_price());

		// Splits the pack price into a per-sub-unit price at three decimals, then shows it at two.
		// For example, 100 / 12 gives 8.333, which is shown as 8.33. A sub-unit value of zero
		// makes divide throw ArithmeticException.
		BigDecimal suPrice = Price.divide(new BigDecimal(batch.getSub_unit_value()), 3, RoundingMode.HALF_EVEN);

		TF_Price.setText(df.format(suPrice.doubleValue()));

		L_AdvLavy.setText(df.format(batch.getAdv_lavy_in_sub_unit()));
		L_TransportFee.setText(df.format(batch.getFees_in_subunit()));
		L_VatPercentage.setText(df.format(batch.getVat_percentage()));
		L_VatAmount.setText(df.format(batch.getVat_in_sub_unit()));
		L_LPL.setText(df.format(batch.getLpl_in_sub_unit()));
		L_Bl.setText(df.format(batch.getBl_in_sub_unit()));

	}

	/**
	 * Locale.ROOT keeps '.' as the decimal separator, so setItemTotal can read these texts back
	 * with new BigDecimal.
	 */
	DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
}
