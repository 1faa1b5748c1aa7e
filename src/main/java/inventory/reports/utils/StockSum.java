/*
 * Totals stock quantities and values across a list of InvStock items; sumAll fills the totals and
 * the getters read them afterwards.
 */
package inventory.reports.utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import px.tipple.db.models.InvStock;

public class StockSum {

	public StockSum(ArrayList<InvStock> list) {
		this.list = list;
	}

	public void sumAll() {
		
		// Totals are reset on every call, so calling sumAll again after the list changes does not
		// double count; before the first call the value getters return null.
		opValue = BigDecimal.ZERO;
		inValue = BigDecimal.ZERO;
		outValue = BigDecimal.ZERO;
		lostValue = BigDecimal.ZERO;
		clValue = BigDecimal.ZERO;
		
		opening =0;
		inward =0 ;
		outward=0;
		lost=0;
		closing=0;
		
		// An empty list leaves every total at zero.
		if (getList().isEmpty()) {
			return;
		}

		for (InvStock stk : getList()) {

			opening += stk.getOpeningStock();
			inward += stk.getInwardStock();
			outward += stk.getOutwardStock();
			lost += stk.getLostStock();
			closing += stk.getClosingStock();

			// new BigDecimal of a double keeps the double's exact binary value, so sums can carry
			// long fractions until formatted.
			opValue = getOpValue().add(new BigDecimal(stk.getOpeningValue()));
			inValue = getInValue().add(new BigDecimal(stk.getInwardValue()));
			outValue = getOutValue().add(new BigDecimal(stk.getOutwardValue()));
			lostValue = getLostValue().add(new BigDecimal(stk.getLostValue()));
			clValue = getClValue().add(new BigDecimal(stk.getClosingValue()));
		}
	}

	public int getOpening() {
		return opening;
	}

	public int getInward() {
		return inward;
	}

	public int getOutward() {
		return outward;
	}

	public int getLost() {
		return lost;
	}

	public int getClosing() {
		return closing;
	}

	public BigDecimal getOpValue() {
		return opValue;
	}

	public BigDecimal getInValue() {
		return inValue;
	}

	public BigDecimal getOutValue() {
		return outValue;
	}

	public BigDecimal getLostValue() {
		return lostValue;
	}

	public BigDecimal getClValue() {
		return clValue;
	}

	public ArrayList<InvStock> getList() {
		return list;
	}

	int opening;
	int inward;
	int outward;
	int lost;
	int closing;

	BigDecimal opValue;
	BigDecimal inValue;
	BigDecimal outValue;
	BigDecimal lostValue;
	BigDecimal clValue;

	ArrayList<InvStock> list;
}
