/*
 * Callback contract for receiving a newly chosen stock valuation code.
 */
package px.tipple.inv.stock.part;

public interface Valuation_Methods {

	void onValuaMethodChange(String valuaMethod);

}
