/*
 * Prints the current POS voucher from Jasper report files, either in a preview window or straight
 * to the printer. Each public entry point stores a report name in fileType and then calls
 * printWithPreview or printSilent. Both read that field and build the report parameters afresh
 * from the master's id through POS_PrintMap.
 */
package px.tipple.pos.entr.util;

import com.peasx.desktop.print.preview.ui.PrintPreview;
import com.peasx.desktop.print.preview.ui.PrintSilent;

import java.util.Map;

import javax.swing.JInternalFrame;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

public class POS_Print {

    /**
     * Report base names. Both print paths append ".jasper", and only the silent path also prefixes
     * "info/print/".
     */
    public static String TAX_INVOICE = "invoice";
    public static String POS_INVOICE = "pos_invoice";
    public static String PURCHASE_INVOICE = "purchase_inv";
    public static String SALE_RETURN = "sale_return_inv";
    public static String PURCHASE_RETURN = "purchase_return_inv";
    public static String SALE_ORDER = "sale_order";
    public static String PURCHASE_ORDER = "purchase_order";
    public static String CHALLAN = "challan";
    public static String PROFORMA = "proforma";
    public static String QUOTATION = "quotation";

    POS_Components posComponent;
    JInternalFrame frame;

    /**
     * Shared by every print call, so the last value set is the one the Ctrl+P shortcut uses.
     */
    String fileType = "";

    public POS_Print(JInternalFrame frame, POS_Components posComponent) {
        this.frame = frame;
        this.posComponent = posComponent;
    }

    /**
     * Binds Ctrl+P on the frame to a silent print that runs only while auto-save is on. The lambda
     * reads fileType when the key is pressed, so a later call such as Sale(false) changes what the
     * shortcut prints.
     */
    public void printWithShortcut(String FileType) {
        fileType = FileType;
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setCTRL_P(() -> {
            if (posComponent.isAutoSave()) {
                printSilent();
            }
        });
    }

    public void Sale(boolean showPreview) {
        this.fileType = TAX_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleOrder(boolean showPreview) {
        this.fileType = SALE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Purchase(boolean showPreview) {
        this.fileType = PURCHASE_INVOICE;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseOrder(boolean showPreview) {
        this.fileType = PURCHASE_ORDER;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void PurchaseReturn(boolean showPreview) {
        this.fileType = PURCHASE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void SaleReturn(boolean showPreview) {
        this.fileType = SALE_RETURN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Challan(boolean showPreview) {
        this.fileType = CHALLAN;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    public void Proforma(boolean showPreview) {
        this.fileType = PROFORMA;
        if (showPreview) {
            printWithPreview();
        } else {
            printSilent();
        }
    }

    private void printWithPreview() {
        // Passes the bare name plus ".jasper", without the "info/print/" folder that printSilent
        // adds.
        new WindowOpener(frame).Open(new PrintPreview(fileType, fileType + ".jasper", getMap(), true));
    }

    private void printSilent() {
        String fileName = "info/print/" + fileType + ".jasper";
        PrintSilent pp = new PrintSilent();
        pp.print(fileName, getMap(), true);
    }

    public void savePDF() {
        //do nothing
    }

    /**
     * Built anew on every print, so the parameters follow the master's current id.
     */
    private Map getMap() {
        return new POS_PrintMap(posComponent.getMaster().getId()).getMap();
    }

}
