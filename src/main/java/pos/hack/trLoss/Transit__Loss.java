/*
 * Builds transit-loss voucher lines from a list of purchase vouchers. The item combo is filled
 * from that list, and choosing an item copies its billed quantity, unit and amount into the given
 * fields and loads its two units. Save loads per-unit or per-sub-unit prices, taxes, fees and
 * volumes into fields, and getInvVoucher multiplies them by the typed quantity. The table, combos,
 * save button and quantity field must be set before moveFocus or setupTable is called.
 */
package pos.hack.trLoss;

import globals.ComboBox_KeyPress;
import globals.MoveFocus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pos.hack.common.Table;

import px.tipple.db.models.ViewInventory_Batch;
import px.tipple.db.models.pos.InvVoucher;

import styles.ComboBoxItem;
import styles.TableHead;

public class Transit__Loss {

	/**
	 * Per-unit figures written by Load_UnitPrice or Load_SubUnitPrice and read by getInvVoucher.
	 */
	double vatPercentage;
	double vatPerUnit;
	double advLavyPerUnit;
	double FeesPerUnit;
	double productValue;
	double price;
	double bl;
	double lpl;

	public Transit__Loss(long masterId, ArrayList<InvVoucher> purchaselist) {
		this.masterId = masterId;
		this.purchaselist = purchaselist;
	}

	public void setupTable() {
		// The table header is styled on a separate thread.
		new Thread(new TableHead(table)).start();

	}

	public void moveFocus(JTextField TF_Billed, JTextField TF_Billed_Unit, JTextField TF_Amount) {

		// Items are added in list order, so the combo index used on Enter maps straight back into
		// purchaselist.
		for (InvVoucher vch : purchaselist) {

			ComboBoxItem item = new ComboBoxItem(vch.getId(), vch.getItemName() + " " + vch.getPacking());
			cBoxItem.addItem(item);
		}

		AutoCompleteDecorator.decorate(cBoxItem);
		AutoCompleteDecorator.decorate(cBoxUnit);

		// Enter in the quantity field moves focus to the unit combo, and Enter there moves it to
		// the save button.
		TFQnty.addActionListener(new MoveFocus(TFQnty, cBoxUnit));

		new ComboBox_KeyPress(cBoxItem).setTextField(TFQnty).Move_ToTextField(new ComboBox_KeyPress.RunOnEnter() {
			public void Run() {

				vch = purchaselist.get(cBoxItem.getSelectedIndex());

				itemId = vch.getItemId();
				batchNo = vch.getBatchNo();
				TF_Billed.setText("" + vch.getQntyShipped());
				TF_Billed_Unit.setText("" + vch.getUnit());
				TF_Amount.setText("" + vch.getShippedAmount());

				LoadItemDetail();

			}
		});

		new ComboBox_KeyPress(cBoxUnit).setButton(BtnSave).Move_ToButton();

		BtnSave.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Index 0 is the sub unit because LoadItemDetail adds altUnit first.
				if (cBoxUnit.getSelectedIndex() == 0) {
					Load_SubUnitPrice();
				} else {
					Load_UnitPrice();
				}

			}
		});

	}

	// ★★★★★★★★★★★★ ITEM ★★★★★★★★★★★★★★★★★//

	private void LoadItemDetail() {

		unit = item.getUnit();
		altUnit = item.getSub_unit();
		altUnitValue = item.getSub_unit_value();

		// The unit combo is emptied first, so selecting another item replaces its units instead of
		// adding to them.
		cBoxUnit.removeAllItems();
		cBoxUnit.addItem(altUnit);
		cBoxUnit.addItem(unit);

	}

	/**
	 * The quantity text must parse as an integer, or Integer.parseInt throws
	 * NumberFormatException. For example, a price of 50 and a quantity of 3 give billed, shipped
	 * and total amounts of 150, and bl 0.75 gives 2.25.
	 */
	public InvVoucher getInvVoucher() {
		InvVoucher vch = new InvVoucher();

		vch.setItemId(item.getId());
		vch.setItemName(item.getName());
		vch.setShortName(item.getShort_name());
		vch.setCode(item.getCode());
		vch.setInvType(item.getInv_type());
		vch.setGroupName(item.getGroup_name());
		vch.setCategoryName(item.getCategory_name());
		vch.setPacking(item.getPacking());
		vch.setMrp(item.getMrp());

		vch.setPricePerUnit(price);
		vch.setVatPercentage(vatPercentage);
		vch.setVatPerUnit(vatPerUnit);
		vch.setAdvLavyPerUnit(advLavyPerUnit);
		vch.setFeesPerUnit(FeesPerUnit);
		vch.setgFeesPerUnit(0.0);
		vch.setProductValue(productValue);

		vch.setUnit(cBoxUnit.getSelectedItem().toString());
		vch.setBatchNo(batchNo);
		vch.setQntyBilledd(Integer.parseInt(TFQnty.getText()));
		vch.setQntyShipped(Integer.parseInt(TFQnty.getText()));
		vch.setQntyBl(bl * Double.parseDouble(TFQnty.getText()));
		vch.setQntyLpl(lpl * Double.parseDouble(TFQnty.getText()));
		vch.setVatAmount(vatPerUnit * Double.parseDouble(TFQnty.getText()));
		vch.setAdvLavyAmount(advLavyPerUnit * Double.parseDouble(TFQnty.getText()));
		vch.setFees(FeesPerUnit * Double.parseDouble(TFQnty.getText()));
		vch.setgFees(0.0);
		vch.setItemTotal(productValue * Integer.parseInt(TFQnty.getText()));
		vch.setBilledAmount(price * Integer.parseInt(TFQnty.getText()));
		vch.setShippedAmount(price * Integer.parseInt(TFQnty.getText()));
		vch.setTotalAmount(price * Integer.parseInt(TFQnty.getText()));

		return vch;
	}

	/**
	 * Main-unit figures are taken as stored.
	 */
	public void Load_UnitPrice() {
		productValue = item.getCost_without_tax();

		price = item.getStandard_cost();
		advLavyPerUnit = item.getAdv_lavy_in_unit();
		FeesPerUnit = item.getFees_in_unit();
		FeesPerUnit = item.getFees_in_unit();
		vatPercentage = item.getVat_percentage();
		vatPerUnit = item.getVat_in_unit();
		bl = item.getBl_in_unit();
		lpl = item.getLpl_in_unit();

	}

	public void Load_SubUnitPrice() {

		// Sub-unit costs are the unit costs divided by the number of sub units, e.g. a cost of
		// 1200 with 12 sub units gives 100 each.
		productValue = item.getCost_without_tax() / altUnitValue;

		price = item.getStandard_cost() / altUnitValue;
		advLavyPerUnit = item.getAdv_lavy_in_sub_unit();
		FeesPerUnit = item.getFees_in_subunit();

		FeesPerUnit = item.getFees_in_subunit();
		vatPercentage = item.getVat_percentage();
		vatPerUnit = item.getVat_in_sub_unit();
		bl = item.getBl_in_sub_unit();
		lpl = item.getLpl_in_sub_unit();
	}

	public void PopulateTable(ArrayList<InvVoucher> list) {
		// Clears the old rows first, and the cast requires a DefaultTableModel.
		new Table(table).ClearRows();
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		if (list.size() > 0) {

			for (InvVoucher item : list) {

				// Each row holds the voucher id, the item id, the name with packing and " ML", the
				// billed quantity and the unit.
				model.addRow(new Object[] { item.getId(), item.getItemId(),
						item.getItemName() + " " + item.getPacking() + " ML", item.getQntyBilledd(), item.getUnit() });
			}
		}

	}

	// ********************************************************//
	// =★★★★★★★ PROPERTYS ★★★★★★★★★★★★★★★★=//

	long masterId = 0;
	/**
	 * Set when an item is chosen and copied into every voucher line built afterwards.
	 */
	long itemId = 0;
	String batchNo = "";
	String unit = "";
	String altUnit = "";
	/**
	 * Number of sub units in one unit, used as the divisor in Load_SubUnitPrice.
	 */
	int altUnitValue = 0;
	ArrayList<InvVoucher> purchaselist;
	InvVoucher vch;
	ViewInventory_Batch item;
	// ▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃ UI ▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃▃//

	JTable table;
	JComboBox cBoxItem;
	JComboBox cBoxUnit;
	JButton BtnSave;
	JTextField TFQnty;

	public void setTable(JTable table) {
		this.table = table;
	}

	public void setComboBox(JComboBox cBoxItem, JComboBox cBoxUnit) {

		this.cBoxItem = cBoxItem;
		this.cBoxUnit = cBoxUnit;

	}

	public void setSaveButton(JButton BtnSave) {
		this.BtnSave = BtnSave;

	}

	public void setQntyTextField(JTextField TFQnty) {
		this.TFQnty = TFQnty;

	}

}
