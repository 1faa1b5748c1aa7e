/*
 * Declares an empty class with no fields or methods.
 */
package px.tipple.db.models;

public class SaleMaster {
}
