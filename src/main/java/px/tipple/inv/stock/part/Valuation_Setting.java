package px.tipple.inv.stock.part;

import preference.models.Preference;

// Keeps the valuation method chosen on ValuationMethod (INC_TAX, EXC_TAX or MRP) as setting 1005,
// by which the stock summary values its rows.
public class Valuation_Setting implements Valuation_Methods {

    @Override
    public void onValuaMethodChange(String valuaMethod) {
        Preference.setValue(1005, valuaMethod);
    }
}
