/*
 * Empty interface in the pos.utils package that declares no members.
 */
package pos.utils;

public interface POSVouchers {
}
