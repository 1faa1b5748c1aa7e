/*
 * Draws a bar chart of purchases over the last twelve months. Render builds the month labels,
 * fetches two per-month series from Purchase_Counter (the invoice count series and the amount
 * series) and passes labels, series and column titles to ChatPanel. Each series makes one query
 * per month and passes whole-number strings to the chart.
 */
package pos.hack.purchase;

import bar.barPanel.ChatPanel;

import globals.DateSetter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;

import px.tipple.db.pos.purchase.Purchase_Counter;

public class Purchase__Yearly__Graph {

	JPanel ParentPanel;

	public Purchase__Yearly__Graph(JPanel ParentPanel) {
		this.ParentPanel = ParentPanel;
	}

	public void Render() {

		List<String> xList = getMonths();
		List<String> yList = getTotalInvoice(xList);
		List<String> yList_2 = getGrandTotal(xList);

		ArrayList<List<String>> list = new ArrayList<List<String>>();
		list.add(yList);
		list.add(yList_2);

		// The first title names the x axis, and the other two match the order in which the series
		// were added to list.
		String[] Categories = { "MONTH", "ITEM TOTAL", "GRAND TOTAL" };
		ChatPanel gr = new ChatPanel(ParentPanel, Categories, xList, list);
		gr.Render(false);
	}

	public List<String> getTotalInvoice(List<String> xlist) {
		DateSetter ds = new DateSetter();

		List<String> list = new ArrayList<String>();
		for (int i = 0; i < xlist.size(); i++) {
			long[] millis = ds.getFirstAndLastMillisOfMonth(xlist.get(i), "MMM yyyy");
			long first = millis[0];
			long last = millis[1];

			double Total = new Purchase_Counter().gettotalInvoice(first, last);
			// The cast to int drops the fraction toward zero, so 1234.99 is charted as 1234.
			list.add(Integer.toString((int) Total));
		}
		return list;
	}

	public List<String> getGrandTotal(List<String> xlist) {
		DateSetter ds = new DateSetter();

		List<String> list = new ArrayList<String>();
		for (int i = 0; i < xlist.size(); i++) {
			long[] millis = ds.getFirstAndLastMillisOfMonth(xlist.get(i), "MMM yyyy");
			long first = millis[0];
			long last = millis[1];

			double Total = new Purchase_Counter().gettotalAmount(first, last);
			list.add(Integer.toString((int) Total));
		}
		return list;
	}

	/**
	 * Oldest month first and the current month last, with offsets running from -11 to 0.
	 */
	private List<String> getMonths() {

		long now = System.currentTimeMillis();
		List<String> monthList = new ArrayList<String>();

		for (int i = 12; i > 0; i--) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(now);
			cal.add(Calendar.MONTH, (-i + 1));
			String Month = monthYear.format(cal.getTime());
			monthList.add(Month);
		}
		return monthList;
	}

	/**
	 * The "MMM yyyy" pattern must stay the same as the one passed to getFirstAndLastMillisOfMonth
	 * above, or the labels cannot be turned back into month ranges.
	 */
	SimpleDateFormat monthYear = new SimpleDateFormat("MMM yyyy");

}
