package px.tipple.db.pos.vchitem;

// Transfer_Reconcile only creates one; it reads its rows through VoucherLoader.
public class InvVoucher_Loader {

    public InvVoucher_Loader() {
    }
}
