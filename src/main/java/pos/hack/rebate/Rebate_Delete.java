package pos.hack.rebate;

public class Rebate_Delete {

    long masterId, partyLedgerId, rebateLedgerId;
    
    public Rebate_Delete(long masterId){
        this.masterId = masterId;
    }

    public boolean delete(String VoucherType){
        boolean ok = false;
        
        
        return ok;
    }
}
