/*
 * Declares an empty class; instances hold no fields or methods.
 */
package px.tipple.db.models;

public class InvStockValue {
}
