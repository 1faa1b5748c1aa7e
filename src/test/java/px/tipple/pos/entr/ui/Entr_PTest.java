package px.tipple.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static px.tipple.TestShop.addItem;
import static px.tipple.TestShop.newItem;
import static px.tipple.TestShop.newParty;
import static px.tipple.TestShop.pickParty;
import static px.tipple.TestShop.saved;
import static px.tipple.TestShop.stock;

import com.peasx.desktop.db2.query.DbLoader;

import org.junit.jupiter.api.Test;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;
import px.tipple.db.pos.loaders.vchMaster.MasterLoader;

class Entr_PTest {

    @Test
    void aPurchaseRaisesTheStockAndPostsTheParty() {
        long rum = newItem("RUM", 500, 4800, 10);
        long gin = newItem("GIN", 300, 3000, 0);
        Ledgers supplier = newParty("SUPPLIER", 25);

        Entr_P entry = new Entr_P();
        pickParty(entry, supplier);
        addItem(entry, rum, 2, true, 4800);
        addItem(entry, gin, 6, false, 0);
        long id = saved(entry);

        assertEquals(34, stock(rum, 1));
        assertEquals(6, stock(gin, 1));
        assertEquals(supplier.getId(), new MasterLoader().byId(id).get().getLedgerId());
        double total = new MasterLoader().byId(id).get().getGrandTotal();
        assertEquals(total, new DbLoader().setQuery("SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ?")
                .bindParam(1, supplier.getId()).getDoubleValue(1), 0.001);
        assertEquals("Cr", new LedgerLoader().getLedger(supplier.getId()).getCrdr());
    }
}
