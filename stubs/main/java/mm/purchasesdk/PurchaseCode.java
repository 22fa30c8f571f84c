/*
 * Stand-in for China Mobile's MM billing SDK (a billing service, not rebuilt): the result codes
 * MoveFee reads and the ones the stand-in Purchase reports.
 */
package mm.purchasesdk;

public class PurchaseCode {
    public static final int INIT_OK = 100;
    public static final int INIT_NO_APPINFO = 101;
    public static final int ORDER_OK = 102;
    public static final int AUTH_OK = 103;
    public static final int WEAK_ORDER_OK = 104;
    public static final int ORDER_UNPAID = 105;
}
