/*
 * Declares an empty public class named Sale with no members.
 */
package pos.hack.sale;

public class Sale {


}
