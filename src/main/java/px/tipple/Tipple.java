package px.tipple;

import com.peasx.desktop.db2.query.Db;

import java.awt.Dimension;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import inventory.reports.stockio.ui.Stock_IO_Filter_Size;
import inventory.ui.pricing.Price_List;
import inventory.ui.pricing.Profit_Estimation;
import inventory.ui.stock.Closing_Stock_Mrp;
import inventory.ui.stock.Nagative_Stock;
import inventory.ui.stock.Stock_IO_Grouped;
import inventory.ui.stock.Stock_Ledger_Analysis;
import inventory.ui.stock.Stock_Value;

import pos.report.stkJournal.ui.Transfer_Datewise;
import pos.report.stockio.ui.Breakage_Item_Summary;
import pos.report.stockio.ui.Breakage_Packing;
import pos.report.stockio.ui.Proforma_Item_Summary;
import pos.report.stockio.ui.Purchase_Item_Category;
import pos.report.stockio.ui.Purchase_Item_Group;
import pos.report.stockio.ui.Purchase_Item_Summary;
import pos.report.stockio.ui.Purchase_Order_Item_Summary;
import pos.report.stockio.ui.Sale_By_Category;
import pos.report.stockio.ui.Sale_By_ML;
import pos.report.stockio.ui.Sale_Item_Category;
import pos.report.stockio.ui.Sale_Item_Group;
import pos.ui.purchase.Item_List_ByParty;
import pos.ui.purchase.Item_Summary_ByParty;
import pos.ui.purchase.Purchase_Annexure;
import pos.ui.purchase.Purchase_Monthly;
import pos.ui.purchase.Purchase_Yearly_Graph;
import pos.ui.purchase.Tax_Summary_Excise;
import pos.ui.purchase.Tcs_Report;
import pos.ui.rebate.Datewise;
import pos.ui.sale.Item_Summary_Details;
import pos.ui.sale.Itemwise;
import pos.ui.sale.Sale_Monthly;
import pos.ui.sale.Sale_Yearly_Graph;

import preference.ui.Preference_Setup_Sale;

import px.accounts.v3ui.account.ledger.ui.Ledger_New;
import px.tipple.acc.groups.LedgerGroup_List;
import px.tipple.acc.groups.LedgerGroup_Summary;
import px.tipple.acc.ledger.Ledger_DebtorNCreditor;
import px.tipple.acc.ledger.Ledger_ViewAll;
import px.tipple.acc.ledger.Ledger_ViewByGroup;
import px.tipple.acc.pl_acc.ui.PL_Account;

import px.tipple.inv.entr.ui.Category_Add;
import px.tipple.inv.entr.ui.Excel_Import;
import px.tipple.inv.entr.ui.Inventory_Master;
import px.tipple.inv.groups.ui.InvGroup_List;
import px.tipple.inv.master.ui.All_Items;
import px.tipple.inv.master.ui.BL_N_Lpl_Master;
import px.tipple.inv.rol.ui.ReorderLevel;
import px.tipple.inv.rol.ui.StockForeCasting;
import px.tipple.inv.stmt.Stmt_with_VchType;
import px.tipple.inv.stock.part.ValuationMethod;
import px.tipple.inv.stock.part.Valuation_Setting;
import px.tipple.inv.stock.ui.Closing_Stock;
import px.tipple.inv.stock.ui.Closing_Stock_Category;
import px.tipple.inv.stock.ui.Inv_Statement_Summary;
import px.tipple.inv.stock.ui.Inv_Transection_Statement;
import px.tipple.inv.stock.ui.LowStock_Filter;
import px.tipple.inv.stock.ui.Stock_Summary;
import px.tipple.inv.stockio.cats.Stock_IO_Category;
import px.tipple.inv.stockio.size.Stock_IO_Packing;
import px.tipple.inv.stockio.ui.StockIO_Datewise;
import px.tipple.pos.adjust.Adjst_Datewise;
import px.tipple.pos.brkg.ui.BRKG_Datewise;
import px.tipple.pos.entr.ui.Entr_Brkgs;
import px.tipple.pos.entr.ui.Entr_CSale;
import px.tipple.pos.entr.ui.Entr_P;
import px.tipple.pos.entr.ui.Entr_PI;
import px.tipple.pos.entr.ui.Entr_PO;
import px.tipple.pos.entr.ui.Entr_SIn;
import px.tipple.pos.entr.ui.Entr_SO;
import px.tipple.pos.entr.ui.Entr_SOut;
import px.tipple.pos.entr.ui.Entr_SR;
import px.tipple.pos.entr.ui.Entr_Sale;
import px.tipple.pos.entr.ui.Entr_StockJournal;
import px.tipple.pos.entr.ui.XL_Import_S;
import px.tipple.pos.excise.assam.Excise_Transaction_Statement;
import px.tipple.pos.excise.assam.UploadHistory;
import px.tipple.pos.excise.meghalaya.ui.Excise_Inv_Statement_By_Brand;
import px.tipple.pos.excise.ui.Excise_IO_Category;
import px.tipple.pos.excise.ui.Excise_IO_Group;
import px.tipple.pos.excise.ui.Excise_IO_Items;
import px.tipple.pos.excise.ui.Excise_IO_Size;
import px.tipple.pos.excise.ui.Excise_I_Category;
import px.tipple.pos.excise.ui.Excise_I_Datewise;
import px.tipple.pos.excise.ui.Excise_I_Group;
import px.tipple.pos.excise.ui.Excise_I_Packing;
import px.tipple.pos.excise.ui.Excise_O_Category;
import px.tipple.pos.excise.ui.Excise_O_Datewise;
import px.tipple.pos.excise.ui.Excise_O_Group;
import px.tipple.pos.excise.ui.Excise_O_Packing;
import px.tipple.pos.purchase.ui.P_Datewise;
import px.tipple.pos.sale.ui.Receipt_FromSale;
import px.tipple.pos.sale.ui.Receipt_LezerSummary;
import px.tipple.pos.sale.ui.Sale_Item_Summary;
import px.tipple.pos.sr.ui.SR_ItemSummary;
import px.tipple.pos.sr.ui.SR_MonthlySummary;

import uiAction.win.WindowOpener;

public class Tipple extends JFrame {

    private static final long SUNDRY_DEBTORS = 26;

    public Tipple() {
        super("Tipple");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setJMenuBar(menuBar);
        setContentPane(desktop);
        setPreferredSize(new Dimension(1280, 800));
        pack();
        setLocationRelativeTo(null);
        item(entry, "Purchase", Entr_P::new);
        item(entry, "Sale", Entr_Sale::new);
        item(entry, "Counter Sale", Entr_CSale::new);
        item(entry, "Sale Order", Entr_SO::new);
        item(entry, "Proforma Invoice", Entr_PI::new);
        item(entry, "Purchase Order", Entr_PO::new);
        item(entry, "Import Sales", XL_Import_S::new);
        item(entry, "Stock In", Entr_SIn::new);
        item(entry, "Stock Out", Entr_SOut::new);
        item(entry, "Sale Return", Entr_SR::new);
        item(entry, "Breakage", Entr_Brkgs::new);
        item(entry, "Stock Journal", Entr_StockJournal::new);
        item(purchaseReports, "Rebates", Datewise::new);
        item(inventory, "New Item", Inventory_Master::new);
        item(inventory, "All Items", All_Items::new);
        item(inventory, "Item Groups", InvGroup_List::new);
        item(inventory, "New Category", Category_Add::new);
        item(inventory, "Price List", Price_List::new);
        item(inventory, "Profit Estimation", Profit_Estimation::new);
        item(inventory, "BL and LPL Master", BL_N_Lpl_Master::new);
        item(inventory, "Reorder Level", ReorderLevel::new);
        item(inventory, "Stock Forecasting", StockForeCasting::new);
        item(inventory, "Import Items", Excel_Import::new);
        item(stock, "Closing Stock", Closing_Stock::new);
        item(stock, "Closing Stock by Category", Closing_Stock_Category::new);
        item(stock, "Closing Stock by MRP", Closing_Stock_Mrp::new);
        item(stock, "Closing Stock by Size", Stock_IO_Filter_Size::new);
        item(stock, "Negative Stock", Nagative_Stock::new);
        item(stock, "Low Stock", LowStock_Filter::new);
        item(stock, "Stock Summary", Stock_Summary::new);
        item(stock, "Stock Value", Stock_Value::new);
        item(stock, "Stock In/Out by Date", StockIO_Datewise::new);
        item(stock, "Stock In/Out by Category", Stock_IO_Category::new);
        item(stock, "Stock In/Out by Group", Stock_IO_Grouped::new);
        item(stock, "Stock In/Out by Size", Stock_IO_Packing::new);
        item(stock, "Stock Ledger Analysis", Stock_Ledger_Analysis::new);
        item(stock, "Inventory Statement Summary", Inv_Statement_Summary::new);
        item(stock, "Inventory Transaction Statement", Inv_Transection_Statement::new);
        item(stock, "Statement with Voucher Type", Stmt_with_VchType::new);
        item(stock, "Valuation Method", () -> new ValuationMethod(new Valuation_Setting()));
        item(saleReports, "Sales Datewise", px.tipple.pos.sale.ui.Datewise::new);
        item(saleReports, "Sales Partywise", pos.ui.sale.Partywise::new);
        item(saleReports, "Party Summary", pos.ui.sale.Party_Summery::new);
        item(saleReports, "Itemwise", Itemwise::new);
        item(saleReports, "Item Summary Details", Item_Summary_Details::new);
        item(saleReports, "Monthly", Sale_Monthly::new);
        item(saleReports, "Yearly Graph", Sale_Yearly_Graph::new);
        item(saleReports, "Receipts from Sales", Receipt_FromSale::new);
        item(saleReports, "Receipts by Ledger", Receipt_LezerSummary::new);
        item(saleReports, "Sale Item Summary", Sale_Item_Summary::new);
        item(saleReports, "Sales by Category", Sale_By_Category::new);
        item(saleReports, "Sales by ML", Sale_By_ML::new);
        item(saleReports, "Sale Item Category", Sale_Item_Category::new);
        item(saleReports, "Sale Item Group", Sale_Item_Group::new);
        item(saleReports, "Proforma Item Summary", Proforma_Item_Summary::new);
        item(saleReports, "Sale Return Datewise", pos.ui.sale_return.Datewise::new);
        item(saleReports, "Sale Return Partywise", pos.ui.sale_return.Partywise::new);
        item(saleReports, "Sale Return Party Summary", pos.ui.sale_return.Party_Summery::new);
        item(saleReports, "Sale Return Item Summary", SR_ItemSummary::new);
        item(saleReports, "Sale Return Monthly Summary", SR_MonthlySummary::new);
        item(purchaseReports, "Purchases Datewise", P_Datewise::new);
        item(purchaseReports, "Purchases Partywise", pos.ui.purchase.Partywise::new);
        item(purchaseReports, "Party Summary", pos.ui.purchase.Party_Summery::new);
        item(purchaseReports, "Item List by Party", Item_List_ByParty::new);
        item(purchaseReports, "Item Summary by Party", Item_Summary_ByParty::new);
        item(purchaseReports, "Monthly", Purchase_Monthly::new);
        item(purchaseReports, "Yearly Graph", Purchase_Yearly_Graph::new);
        item(purchaseReports, "Annexure", Purchase_Annexure::new);
        item(purchaseReports, "Excise Tax Summary", Tax_Summary_Excise::new);
        item(purchaseReports, "TCS Report", Tcs_Report::new);
        item(purchaseReports, "Purchases by Category", Purchase_Item_Category::new);
        item(purchaseReports, "Purchases by Group", Purchase_Item_Group::new);
        item(purchaseReports, "Purchase Item Summary", Purchase_Item_Summary::new);
        item(otherReports, "Proforma Datewise", pos.ui.proforma.Datewise::new);
        item(otherReports, "Proforma Partywise", pos.ui.proforma.Partywise::new);
        item(otherReports, "Proforma Party Summary", pos.ui.proforma.Party_Summery::new);
        item(otherReports, "Purchase Order Partywise", pos.ui.purchase_order.Partywise::new);
        item(otherReports, "Purchase Order Party Summary", pos.ui.purchase_order.Party_Summery::new);
        item(otherReports, "Purchase Order Item Summary", Purchase_Order_Item_Summary::new);
        item(otherReports, "Breakage Datewise", BRKG_Datewise::new);
        item(otherReports, "Breakage Item Summary", Breakage_Item_Summary::new);
        item(otherReports, "Breakage by Packing", Breakage_Packing::new);
        item(otherReports, "Adjustments Datewise", Adjst_Datewise::new);
        item(otherReports, "Transfers Datewise", Transfer_Datewise::new);
        item(excise, "Inward by Category", Excise_I_Category::new);
        item(excise, "Outward by Category", Excise_O_Category::new);
        item(excise, "Inward by Group", Excise_I_Group::new);
        item(excise, "Outward by Group", Excise_O_Group::new);
        item(excise, "Inward by Packing", Excise_I_Packing::new);
        item(excise, "Outward by Packing", Excise_O_Packing::new);
        item(excise, "Inward Datewise", Excise_I_Datewise::new);
        item(excise, "Outward Datewise", Excise_O_Datewise::new);
        item(excise, "Inward and Outward by Category", Excise_IO_Category::new);
        item(excise, "Inward and Outward by Group", Excise_IO_Group::new);
        item(excise, "Inward and Outward by Item", Excise_IO_Items::new);
        item(excise, "Inward and Outward by Size", Excise_IO_Size::new);
        item(excise, "Assam Transaction Statement", Excise_Transaction_Statement::new);
        item(excise, "Assam Upload History", UploadHistory::new);
        item(excise, "Meghalaya Statement by Brand", Excise_Inv_Statement_By_Brand::new);
        item(accounts, "All Ledgers", Ledger_ViewAll::new);
        item(accounts, "Ledgers by Group", () -> new Ledger_ViewByGroup(SUNDRY_DEBTORS));
        item(accounts, "Debtors and Creditors", Ledger_DebtorNCreditor::new);
        item(accounts, "Ledger Groups", LedgerGroup_List::new);
        item(accounts, "Group Summary", LedgerGroup_Summary::new);
        item(accounts, "New Ledger", Ledger_New::new);
        item(accounts, "Profit and Loss", PL_Account::new);
        item(settings, "Sale Preferences", Preference_Setup_Sale::new);
    }

    private JMenu menu(String name) {
        JMenu menu = new JMenu(name);
        menuBar.add(menu);
        return menu;
    }

    private void item(JMenu menu, String name, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> new WindowOpener().openDown(desktop, screen.get()));
        menu.add(item);
    }

    public static void main(String[] args) {
        Db.get();
        SwingUtilities.invokeLater(() -> new Tipple().setVisible(true));
    }

    private final JDesktopPane desktop = new JDesktopPane();
    private final JMenuBar menuBar = new JMenuBar();
    private final JMenu entry = menu("Entry");
    private final JMenu inventory = menu("Inventory");
    private final JMenu stock = menu("Stock");
    private final JMenu saleReports = menu("Sale Reports");
    private final JMenu purchaseReports = menu("Purchase Reports");
    private final JMenu otherReports = menu("Other Reports");
    private final JMenu excise = menu("Excise");
    private final JMenu accounts = menu("Accounts");
    private final JMenu settings = menu("Settings");
}
