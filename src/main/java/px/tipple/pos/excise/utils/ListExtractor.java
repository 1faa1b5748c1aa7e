/*
 * Filters a list of voucher lines and pulls distinct id or packing values out of it; every method
 * only reads the list given to the constructor and builds a new list to return.
 */
package px.tipple.pos.excise.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import px.tipple.db.models.pos.InvVoucher;

public class ListExtractor {

	public ListExtractor(ArrayList<InvVoucher> itemList) {
		this.itemList = itemList;
	}

	public ArrayList<InvVoucher> getIOOnly() {

		ArrayList<InvVoucher> ioOnly = new ArrayList<InvVoucher>();

		for (InvVoucher vch : itemList) {
			if (!vch.getIoType().equals("I") && !vch.getIoType().equals("O"))
				continue;
			ioOnly.add(vch);
		}

		return ioOnly;

	}

	public ArrayList<InvVoucher> getSalePurchaseOnly() {

		ArrayList<InvVoucher> ioOnly = new ArrayList<InvVoucher>();

		for (InvVoucher vch : itemList) {
			// Same filter on voucher type, keeping only SALE and PURCHASE lines.
			if (!vch.getVchType().equals("SALE") && !vch.getVchType().equals("PURCHASE"))
				continue;
			ioOnly.add(vch);
		}

		return ioOnly;
	}

	public ArrayList<Long> getItemIds() {

		ArrayList<Long> ids = new ArrayList<Long>();

		for (InvVoucher vch : itemList) {
			ids.add(vch.getItemId());
		}

		// Duplicates are dropped through a HashSet, so the returned order need not follow the
		// vouchers; the category, group and size methods below do the same.
		Set<Long> distinct = new HashSet<Long>(ids);
		ids = new ArrayList<Long>(distinct);

		return ids;

	}

	public ArrayList<Long> getCatIds() {

		ArrayList<Long> ids = new ArrayList<Long>();

		for (InvVoucher vch : itemList) {
			ids.add(vch.getCategoryId());
		}

		Set<Long> distinct = new HashSet<Long>(ids);
		ids = new ArrayList<Long>(distinct);
		
		return ids;

	}

	public ArrayList<Long> getGroupIds() {

		ArrayList<Long> ids = new ArrayList<Long>();

		for (InvVoucher vch : itemList) {
			ids.add(vch.getGroupId());
		}
		
		Set<Long> distinct = new HashSet<Long>(ids);
		ids = new ArrayList<Long>(distinct);

		return ids;

	}

	public ArrayList<Integer> getSizeList() {

		ArrayList<Integer> ids = new ArrayList<Integer>();

		for (InvVoucher vch : itemList) {
			ids.add(vch.getPacking());
		}
		
		Set<Integer> distinct = new HashSet<Integer>(ids);
		ids = new ArrayList<Integer>(distinct);

		return ids;

	}

	ArrayList<InvVoucher> itemList = new ArrayList<InvVoucher>();
}
